/*
 * Callback for a version query: a numeric version on success, nothing on error.
 */
package com.dorrivex.Interface.Listener;

public interface OnBluetoothVersionListener {
    void onError();

    void onSuccess(double version);
}
