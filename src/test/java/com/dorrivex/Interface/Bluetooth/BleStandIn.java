package com.dorrivex.Interface.Bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.dorrivex.Interface.Helper.BluetoothHelper;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stand-in for the radio side of a BLE device (chair or bike) under Robolectric: it shows up in the
 * LE scan under its name, accepts the GATT connection with one service of seven characteristics
 * (5 written to, 6 notifying, with the 0x2902 descriptor), hands each frame written to the device
 * model and notifies the model's answers, like a device, later on the main thread.
 */
public final class BleStandIn implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    private final String address;
    private final Function<byte[], List<byte[]>> device;
    public final BluetoothDevice bluetoothDevice;
    /** False: the device does not take the connection. */
    public boolean accepts = true;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    public BleStandIn(String name, String address, Function<byte[], List<byte[]>> device) {
        this.address = address;
        this.device = device;
        bluetoothDevice = ShadowBluetoothDevice.newInstance(address);
        shadowOf(bluetoothDevice).setName(name);
        shadowOf(bluetoothDevice).setGattConnectionInterceptor(this);
    }

    /** The adapter the app holds (BluetoothHelper), switched on. */
    public static BluetoothAdapter adapter() {
        try {
            Field f = BluetoothHelper.class.getDeclaredField("mBluetoothAdapter");
            f.setAccessible(true);
            BluetoothAdapter adapter = (BluetoothAdapter) f.get(null);
            shadowOf(adapter).setEnabled(true);
            return adapter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device is in range: every running LE scan hears it. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback c : new ArrayList<>(shadowOf(adapter()).getLeScanCallbacks()))
            c.onLeScan(bluetoothDevice, -50, new byte[0]);
    }

    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        this.gatt = gatt;
        if (!accepts) return;
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (int i = 0; i < 5; i++) service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_READ, 0));
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE, 0) {
            @Override
            public boolean setValue(byte[] value) {
                for (byte[] answer : device.apply(value)) send(answer);
                return super.setValue(value);
            }
        });
        notify = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        post(() -> shadowOf(gatt).notifyConnection(address));
    }

    /** A frame from the device. */
    public void send(final byte[] frame) {
        post(() -> {
            notify.setValue(frame);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        });
    }

    /** A device that held back takes the connection after all. */
    public void accept() {
        accepts = true;
        onNewGattConnection(gatt);
    }

    /** The device goes away. */
    public void disconnect() {
        post(() -> shadowOf(gatt).notifyDisconnection(address));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
