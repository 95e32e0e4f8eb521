/*
 * Single no-argument callback fired when an operation has finished.
 */
package com.dorrivex.Interface.Listener;

public interface OnFinishListener {
    void onFinish();
}
