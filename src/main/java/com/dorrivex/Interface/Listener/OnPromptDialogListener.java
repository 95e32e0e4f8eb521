/*
 * Receives the dialog choice as a boolean and returns a boolean to the caller.
 */
package com.dorrivex.Interface.Listener;

public interface OnPromptDialogListener {
    boolean onDialogClick(boolean ok);
}
