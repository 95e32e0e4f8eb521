/*
 * Callbacks the massage screen exposes: listeners handed to the model for state and connection
 * changes, and hooks for update progress, the version check result and update failures.
 */
package com.dorrivex.Interface.Views.ControlCenter.Massage;

import com.dorrivex.Interface.Bluetooth.BluetoothManager;

public interface IMassageView {
    IMassageModel.OnChangeListener getOnChangeListener();

    BluetoothManager.OnConnectionStateChangeListener getOnConnectionStateChangeListener();

    void refreshProgress(int value, String description);

    void onHasVersion(boolean hasVersion);

    void onStartUpdate(int maxCount);

    void onCheckVersionError();

    void onUpdateError(String message);
}
