/*
 * Presenter contract for the exercise bike screen: one method per bike button, setBluetoothDevice
 * to open the connection, and onDestroy to close it.
 */
package com.dorrivex.Interface.Views.ControlCenter.ExerciseBike;

import android.bluetooth.BluetoothDevice;

public interface IExerciseBikePresenter {
    void onDestroy();

    void power();

    void warmUp();

    void mountainClimbing();

    void climbing();

    void cardiopulmonery();

    void beautifulButtock();

    void beauitifulLeg();

    void theWaist();

    void fatBurn();

    void heating();

    void massage();

    void resistanceReducion();

    void resistancePlue();

    /**
     * Must be called before the button methods, because it creates the model they send commands
     * through.
     */
    void setBluetoothDevice(BluetoothDevice bluetoothDevice);
}
