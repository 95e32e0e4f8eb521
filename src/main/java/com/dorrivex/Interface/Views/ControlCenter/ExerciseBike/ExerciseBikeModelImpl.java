/*
 * Turns raw Bluetooth frames from an exercise bike into an ExerciseBikeBean and sends button
 * commands back to it. Connection handling and write come from BluetoothManager. refreshData
 * decodes frames into a single bean, which the listener then receives.
 */
package com.dorrivex.Interface.Views.ControlCenter.ExerciseBike;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.dorrivex.Interface.Bean.ExerciseBikeBean;
import com.dorrivex.Interface.Bluetooth.BluetoothManager;
import com.dorrivex.Interface.Bluetooth.ExerciseBikeBluetoothCommand;
import com.dorrivex.Interface.Helper.ByteHelper;

public class ExerciseBikeModelImpl extends BluetoothManager implements IExerciseBikeModel {
    private OnChangeListener onChangeListener;
    /**
     * One bean is reused for every frame, so each listener gets the same object mutated in place
     * rather than a fresh copy.
     */
    private ExerciseBikeBean exerciseBikeBean = new ExerciseBikeBean();

    public ExerciseBikeModelImpl(Context context, BluetoothDevice device, OnConnectionStateChangeListener onConnectionStateChangeListener) {
        super(context, device, onConnectionStateChangeListener);
    }

    @Override
    public void refreshData(byte[] data) {
        // Frames of any length other than 13 bytes are ignored: no fields change and no listener
        // is called.
        if (data.length == 13) {
            // Byte 12 holds flags: bit 0 is power, bit 1 massage and bit 2 heating. For example,
            // 0x05 gives power on, massage off and heating on.
            exerciseBikeBean.setPower((data[12] & 0x01) == 0x01);
            exerciseBikeBean.setSportMode(data[2]);
            exerciseBikeBean.setGear(data[3]);
            // Multi-byte values are built by ByteHelper.toInt: time from bytes 4 to 6, speed from
            // bytes 7 and 8, and total mileage from bytes 9 and 10.
            exerciseBikeBean.setTime(ByteHelper.toInt(data[4], data[5], data[6]));
            exerciseBikeBean.setSpeed(ByteHelper.toInt(data[7], data[8]));
            exerciseBikeBean.setTotalMileage(ByteHelper.toInt(data[9], data[10]));
            exerciseBikeBean.setMassage((data[12] & 0x02) == 0x02);
            exerciseBikeBean.setHeating((data[12] & 0x04) == 0x04);
            // Frames that arrive before setOnChangeListener still update the bean; they are just
            // not reported.
            if (onChangeListener != null) {
                onChangeListener.refreshView(exerciseBikeBean);
            }
        }
    }

    @Override
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    public boolean sendCommand(ExerciseBikeBluetoothCommand command) {
        return write(command.getValue());
    }

}
