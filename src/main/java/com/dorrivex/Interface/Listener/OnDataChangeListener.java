/*
 * Notifies that data changed and says whether everything must be refreshed.
 */
package com.dorrivex.Interface.Listener;

public interface OnDataChangeListener {
    void onDataChagne(boolean refreshAll);
}
