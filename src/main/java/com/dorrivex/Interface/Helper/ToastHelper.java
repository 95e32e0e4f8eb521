/*
 * Shows a short Toast with ContextHelper's Context; call it on a thread with a Looper, normally
 * the main one.
 */
package com.dorrivex.Interface.Helper;

import android.widget.Toast;

/**
 * 短提示, 使用ContextHelper中的Context
 */
public class ToastHelper {

    public static void showShort(String message) {
        Toast.makeText(ContextHelper.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
