/*
 * Defines what a massage-device model must supply. It provides factories that wrap single device
 * commands in BluetoothCommandThread objects, which a caller then starts through
 * startBluetoothCommandThread. It also covers direct command sending, firmware file download,
 * remote version lookup and disconnect. State decoded from the device reaches the caller through
 * the registered OnChangeListener, and the text for the command in flight is read back through
 * getProgressMessage.
 */
package com.dorrivex.Interface.Views.ControlCenter.Massage;

import com.dorrivex.Interface.Bean.MassageBean;
import com.dorrivex.Interface.Bean.UpdateFileBean;
import com.dorrivex.Interface.Bluetooth.BluetoothCommandThread;
import com.dorrivex.Interface.Bluetooth.MassageCommand;
import com.dorrivex.Interface.Listener.OnBluetoothListener;
import com.dorrivex.Interface.Listener.OnBluetoothVersionListener;
import com.dorrivex.Interface.Listener.OnDownloadCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public interface IMassageModel {

    /**
     * Receives the whole decoded device state each time a status frame arrives; MassageModelImapl
     * passes the same bean object on every call.
     */
    interface OnChangeListener {
        void refreshView(MassageBean massageBean);
    }

    void close();

    void getVersion(OnBluetoothVersionListener onBluetoothVersionLister);

    BluetoothCommandThread getLigatureThread(OnBluetoothListener bluetoothListener);

    BluetoothCommandThread getReadVersionLengthThread(OnBluetoothListener bluetoothListener);

    BluetoothCommandThread getReadVersionThread(OnBluetoothListener bluetoothListener);

    BluetoothCommandThread getResetToIAPThread(OnBluetoothListener bluetoothListener);

    BluetoothCommandThread getGetInformationThread(OnBluetoothListener bluetoothListener);

    BluetoothCommandThread getEraseVersionThread(OnBluetoothListener bluetoothListener);

    BluetoothCommandThread getEraseAPThread(OnBluetoothListener bluetoothListener);

    /**
     * Returns one thread per fixed-size slice of the firmware image, in image order, all reporting
     * to the same listener.
     */
    ArrayList<BluetoothCommandThread> getSendBinFileThread(byte[] data,OnBluetoothListener bluetoothListener);

    void sendCommand(String commandName, MassageCommand command);

    void downUpdateFile(UpdateFileBean updateFileBean, OnDownloadCallBackListener downloadListener);

    String getProgressMessage();

    /**
     * dataLength is the byte count of the image whose CRC16 the device is asked to check.
     */
    BluetoothCommandThread getVerifyApImageThread(int dataLength, OnBluetoothListener bluetoothListener);

    BluetoothCommandThread getVerifyAPVersionThread(byte[] data, String version, OnBluetoothListener bluetoothListener);

    BluetoothCommandThread getResetToAPThread(OnBluetoothListener bluetoothListener);

    void checkVersion(OnObjectCallBackListener<UpdateFileBean> onObjectCallBackListener);

    void disconnect();

    void setOnChangeListener(OnChangeListener onChangeListener);

    void startBluetoothCommandThread(BluetoothCommandThread bluetoothCommandThread);
}
