/*
 * Lists Bluetooth devices by name in rows built from the shared list adapter base; each row shows
 * only the value of getName.
 */
package com.dorrivex.Interface.Adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class BluetoothDeviceAdapter extends BaseListAdapter<BluetoothDevice, BluetoothDeviceAdapter.ViewHolder> {

    public BluetoothDeviceAdapter(Context context) {
        super(context);
    }

    public BluetoothDeviceAdapter(Context context, ArrayList<BluetoothDevice> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getContext(), R.layout.view_bluetooth_device);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        BluetoothDevice device = getItem(i);
        // getName can return null for a device whose name is not known; TextView shows null as
        // empty text, so such rows appear blank.
        viewHolder.mBluetoothDeviceName.setText(device.getName());
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView mBluetoothDeviceName = $(R.id.mBluetoothDeviceName);

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }
}
