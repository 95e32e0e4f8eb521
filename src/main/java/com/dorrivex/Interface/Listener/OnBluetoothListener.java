package com.dorrivex.Interface.Listener;

import com.dorrivex.Interface.Bluetooth.BluetoothCommandThread;

/**
 * Override only the callbacks needed; both defaults return false, meaning no reply was made.
 */
public abstract class OnBluetoothListener {
    /**
     * @param btThread
     * @param data     接收到的数据
     * @return 是否回复成功
     */
    public boolean onSuccess(BluetoothCommandThread btThread, byte[] data) {
        return false;
    }

    /**
     * @param btThread
     * @param data     接收到的数据
     * @return 是否回复成功
     */
    public boolean onError(BluetoothCommandThread btThread, byte[] data, String errorMsg) {
        return false;
    }
}
