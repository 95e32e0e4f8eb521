/*
 * Single no-argument callback fired when a result is reported.
 */
package com.dorrivex.Interface.Listener;

public interface OnPayResultListener {
    void onResult();
}
