/*
 * Contract for the exercise bike's Bluetooth model: sending commands, disconnecting, and reporting
 * each decoded frame to a single OnChangeListener.
 */
package com.dorrivex.Interface.Views.ControlCenter.ExerciseBike;

import com.dorrivex.Interface.Bean.ExerciseBikeBean;
import com.dorrivex.Interface.Bluetooth.ExerciseBikeBluetoothCommand;

public interface IExerciseBikeModel {
    /**
     * Receives the bean after each valid frame. In ExerciseBikeModelImpl it is the same bean
     * instance every time.
     */
    interface OnChangeListener {
        void refreshView(ExerciseBikeBean exerciseBikeBean);
    }

    /**
     * ExerciseBikeModelImpl does not declare this itself, so it must come from BluetoothManager.
     */
    void disconnect();

    void setOnChangeListener(OnChangeListener onChangeListener);

    /**
     * Returns the result of the Bluetooth write for the command's value.
     */
    boolean sendCommand(ExerciseBikeBluetoothCommand command);

}
