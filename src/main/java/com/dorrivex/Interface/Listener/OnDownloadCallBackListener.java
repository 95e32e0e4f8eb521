/*
 * Reports the outcome of a download: raw bytes on success, or an error message.
 */
package com.dorrivex.Interface.Listener;

public interface OnDownloadCallBackListener {
    void onFailure(String error);

    void onSuccess(byte[] data);
}
