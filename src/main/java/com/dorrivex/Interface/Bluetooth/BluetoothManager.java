/*
 * Owns one BLE GATT connection, sends command frames and routes the device's notifications. The
 * constructor calls connectGatt with this object as the callback. A connected state triggers
 * service discovery, and onServicesDiscovered takes the last service's sixth and seventh
 * characteristics as the write and notify channels, enables notifications, and tells the
 * OnConnectionStateChangeListener that the link is ready. A command chain starts through
 * startBluetoothCommandThread. While a thread is set, notifications whose third byte is 'O' or 'F'
 * go to that thread's listener, and the chain advances when the listener returns true. All other
 * notifications go to refreshData.
 */
package com.dorrivex.Interface.Bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.dorrivex.Interface.Helper.ByteHelper;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Listener.OnBluetoothListener;
import com.dorrivex.Interface.R;

import java.util.List;
import java.util.UUID;

public class BluetoothManager extends BluetoothGattCallback {
    /**
     * Indexed by the reply's error code minus one; the last entry doubles as the message for codes
     * outside the array.
     */
    public static final String[] ERROR_MESSAGE = ContextHelper.getStringArray(R.array.updata_error);//错误描述
    /**
     * The UUID descriptor used to enable notifications/indications
     */
    protected static final UUID CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The command whose replies are awaited; it is set to null when a chain ends, after which
     * 'O'/'F' replies go to refreshData.
     */
    private BluetoothCommandThread commandThread;//蓝牙命令线程
    private String mBluetoothDeviceAddress;//蓝牙地址
    private BluetoothGatt mBluetoothGatt;//蓝牙GATT
    private OnConnectionStateChangeListener connectionStateChangeListener;//当蓝牙出接状态改变时，调用的监听器
    /**
     * Set true only after discovery finds the needed characteristics; startBluetoothCommandThread
     * does nothing while it is false.
     */
    private boolean isConnected;//是否已经连接上蓝牙
    private BluetoothGattCharacteristic writeCharacteristics,//写入
            readCharacteristics;//返回

    /**
     * The connection starts at once, and the listener is called without null checks, so it must
     * not be null.
     */
    public BluetoothManager(Context context, BluetoothDevice bluetoothDevice, OnConnectionStateChangeListener connectionStateChangeListener) {
        this.connectionStateChangeListener = connectionStateChangeListener;
        connect(context, bluetoothDevice);
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param bluetoothDevice The destination device.
     * @return Return true if the connection is initiated successfully. The connection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public boolean connect(Context context, BluetoothDevice bluetoothDevice) {
        boolean rtn = false;
        if (bluetoothDevice != null) {
            // A new GATT client is opened for the first device, for a different address, or after
            // close() has cleared mBluetoothGatt; otherwise the existing client is asked to
            // reconnect. autoConnect is false, so this is a direct connection attempt.
            if (mBluetoothDeviceAddress == null || !bluetoothDevice.getAddress().equals(mBluetoothDeviceAddress) || mBluetoothGatt == null) {
                mBluetoothGatt = bluetoothDevice.connectGatt(context, false, this);
                mBluetoothDeviceAddress = bluetoothDevice.getAddress();
                rtn = true;
            } else {
                rtn = mBluetoothGatt.connect();
            }
        }
        return rtn;
    }

    /**
     * 当蓝牙连接出接状态改变时，重新发现服务
     *
     * @param bluetoothGatt
     * @param status
     * @param newState
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        super.onConnectionStateChange(bluetoothGatt, status, newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Readiness is reported later, from onServicesDiscovered; only a discovery that fails
            // to start is reported here, as disconnected.
            if (!mBluetoothGatt.discoverServices()) {
                isConnected = false;
                connectionStateChangeListener.onConnectionStateChange(false);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            isConnected = false;
            connectionStateChangeListener.onConnectionStateChange(false);
        }
    }

    /**
     * 握手后->获取服务
     *
     * @param bluetoothGatt
     * @param status
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        super.onServicesDiscovered(bluetoothGatt, status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            List<BluetoothGattService> gattServices = bluetoothGatt.getServices();
            //选取最后一个服务
            BluetoothGattService service = null;
            if (gattServices != null && !gattServices.isEmpty()) {
                // Only the last service in the list is used, whatever its UUID.
                service = (gattServices.get(gattServices.size() - 1));
            }
            System.out.println("service = " + (service != null ? service.getUuid() : null));
            if (service != null) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                // Indices 5 and 6 need at least seven characteristics; with fewer, no state
                // changes and no callback is made.
                if (characteristics != null && characteristics.size() >= 7) {
                    writeCharacteristics = characteristics.get(5);//写入
                    readCharacteristics = characteristics.get(6);//返回
                    writeCharacteristics.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);// 设置写模式为WRITE_TYPE_DEFAULT
                    setCharacteristicNotification(readCharacteristics, true);//设置监听
                    mBluetoothGatt.readCharacteristic(readCharacteristics);
                    connectionStateChangeListener.onConnectionStateChange(true);
                    isConnected = true;
                }
            }
        } else {
            isConnected = false;
            connectionStateChangeListener.onConnectionStateChange(false);
        }
    }

    /**
     * 启动蓝牙命令线程
     *
     * @param thread
     */
    public void startBluetoothCommandThread(BluetoothCommandThread thread) {//启动线程
        this.commandThread = thread;
        // run() is called directly rather than start(), so the command executes on the calling
        // thread, which is the thread that delivered the reply when a chain advances from
        // manipulationData. Passing null clears the current command.
        if (this.commandThread != null && isConnected) {
            this.commandThread.run();
        }
    }

    /**
     * 当返回数据时，后续操作或刷新数据
     *
     * @param bluetoothGatt
     * @param characteristic
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(bluetoothGatt, characteristic);
        // The routing below reads index 2, so a notification must carry at least three bytes.
        byte[] buffer = characteristic.getValue();
        //如果是命令，保持谁发给我，我还给谁；如果主动来的，就更新
        if ((buffer[2] == 'F' || buffer[2] == 'O') && commandThread != null) {//返回'O'表示成功，'F'表示失败
            ByteHelper.printByteArray("BluetoothManager.commandResult", buffer);
            manipulationData(buffer);
        } else {
            ByteHelper.printByteArray("BluetoothManager.result", buffer);
            refreshData(buffer);
        }
    }

    /**
     * 命令操作后续操作
     *
     * @param result
     */
    public void manipulationData(byte[] result) {
        boolean isSuccess;
        // This is the thread's wrapping listener, which handles timeouts, resends and reply
        // counting before the caller's listener.
        OnBluetoothListener listener = commandThread.getListener();
        if (result[2] == 'O') {//命令成功
            isSuccess = listener.onSuccess(commandThread, result);
        } else {//命令失败
            String errorStr;
            try {
                // Error code 1 maps to ERROR_MESSAGE[0]. Code 0, a negative byte, or a code past
                // the end of the array throws an index exception and falls back to the last
                // message.
                errorStr = ERROR_MESSAGE[result[3] - 1];
            } catch (Exception e) {
                errorStr = ERROR_MESSAGE[ERROR_MESSAGE.length - 1];
            }
            isSuccess = listener.onError(commandThread, result, errorStr);
        }
        //如果这次命令执行成功，执行下一次
        if (isSuccess) {
            startBluetoothCommandThread(commandThread.getNextThread());
        }
    }

    /**
     * Empty hook that receives every notification not routed to a command thread; subclasses
     * override it to update their data.
     */
    protected void refreshData(byte[] value) {
    }

    /**
     * 设置特征监听描述
     *
     * @param characteristic
     * @param enabled
     * @return
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // Enables local delivery and writes the client configuration descriptor so that the device
        // starts sending; disabling writes two zero bytes. The result says only whether the
        // descriptor write was issued.
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID);
        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : new byte[]{0x00, 0x00});
        return mBluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * Write the value of a given characteristic from services.
     */
    public boolean write(byte[] value) {
        // Returns false until discovery has chosen the write characteristic. After a write is
        // accepted, a read of the notify characteristic is requested as well.
        if (writeCharacteristics != null && value != null) {
            writeCharacteristics.setValue(value);
            boolean success = mBluetoothGatt.writeCharacteristic(writeCharacteristics);
            if (success) {
                mBluetoothGatt.readCharacteristic(readCharacteristics);
                return true;
            }
        }
        return false;
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    public void close() {
        if (mBluetoothGatt != null) {
            // Clearing the field makes the next connect() open a fresh GATT client instead of
            // reconnecting.
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /**
     * 当蓝牙连接状态改变时，调用该接口
     */
    public interface OnConnectionStateChangeListener {
        /**
         * Called with false on disconnect or failed discovery, and with true once the
         * characteristics are set up.
         */
        void onConnectionStateChange(boolean isConnected);
    }

    public void sendCommand(String name, byte[] command) {
        ByteHelper.printByteArray("BluetoothManager.send" + name, command);
        // The result of write is dropped, so a failed send shows up only through the command
        // thread's timeout.
        write(command);
    }
}
