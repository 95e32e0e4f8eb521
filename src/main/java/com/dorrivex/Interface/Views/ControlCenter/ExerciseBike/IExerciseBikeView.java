/*
 * What the exercise bike presenter needs from its view: a listener for connection-state changes
 * and a listener for decoded bike data.
 */
package com.dorrivex.Interface.Views.ControlCenter.ExerciseBike;

import com.dorrivex.Interface.Bluetooth.BluetoothManager;

public interface IExerciseBikeView {
    BluetoothManager.OnConnectionStateChangeListener getOnConnectionStateChangeListener();

    IExerciseBikeModel.OnChangeListener getOnChangeListener();
}
