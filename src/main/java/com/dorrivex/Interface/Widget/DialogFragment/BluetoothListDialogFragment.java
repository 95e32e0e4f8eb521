/*
 * A non-cancelable dialog that scans for Bluetooth LE devices and lists those whose name starts
 * with the filter stored in its arguments. If Bluetooth is off, it asks the system to enable it
 * and starts scanning only on success. The outcome reaches the OnItemClickListener either as the
 * picked device or as null with -1 position and id, on the cancel button, a cancel, or a refused
 * enable. Each of these exits stops the scan, and a loading view shows until the first matching
 * device is listed.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.Interface.Adapter.BluetoothDeviceAdapter;
import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.Helper.BluetoothHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.R;

public class BluetoothListDialogFragment extends BaseDialogFragment implements View.OnClickListener ,
		BluetoothAdapter.LeScanCallback, AdapterView.OnItemClickListener {

	private ListView mListView;
	private LinearLayout mLoadingLayout;
	private TextView mTextViewTitle;
	private BluetoothDeviceAdapter mAdapter;
	/**
	 * Request code that onActivityResult matches to recognise the enable-Bluetooth answer.
	 */
	private static final int REQUEST_ENABLE_BT=1024;
	private String filter;
	private OnItemClickListener onItemClickListener;
	private OnTurnBluetoothFailureListener onTurnBluetoothFailureListener;

	public interface OnItemClickListener{
		void onItemClick(BluetoothDevice device, int position, long id);
	}

	public interface OnTurnBluetoothFailureListener{
		void onFailure();
	}

	@Override
	public int getContentView() {
		return R.layout.dialog_bluetooth_list;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		// The filter comes from the arguments set by the one-argument constructor, which are also
		// restored when the system recreates the dialog.
		filter = getArguments().getString("filter");
		// Back presses and outside touches do nothing, so the dialog ends through the cancel
		// button, a pick, or the enable result.
		setCancelable(false);
		mListView= $(R.id.mListView);
		mTextViewTitle= $(R.id.mTextViewTitle);
		mLoadingLayout= $(R.id.mLoadingLayout);

		$(R.id.mCancelTextView).setOnClickListener(this);

		mAdapter=new BluetoothDeviceAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);


		// When Bluetooth is off, scanning is deferred to onActivityResult after the user agrees.
		if (BluetoothHelper.isEnabled()){
			BluetoothHelper.startScan(this);
		}else{
			startBluetooth();
		}
	}

	private void startBluetooth(){
		Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
	}

	/** Used by the system when it recreates the dialog; the filter comes back from the arguments. */
	public BluetoothListDialogFragment() {
	}

	public BluetoothListDialogFragment(String filter) {
		Bundle arguments = new Bundle();
		arguments.putString("filter", filter);
		setArguments(arguments);
	}

	public void setOnTurnBluetoothFailureListener(OnTurnBluetoothFailureListener onTurnBluetoothFailureListener) {
		this.onTurnBluetoothFailureListener = onTurnBluetoothFailureListener;
	}

	@Override
	public void onClick(View v) {
		if (onItemClickListener!=null){
			// The cancel button sends the same null device with -1 position and id that cancel and
			// a refused enable send.
			onItemClickListener.onItemClick(null,-1,-1);
		}

		BluetoothHelper.stopScan(this);
		dismiss();
		// Besides dismissing, the fragment is also removed in a separate transaction.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.remove(this).commit();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

		// A null device is treated as a Bluetooth failure: the failure listener is told and
		// nothing is listed.
		if (device==null){
			if (onTurnBluetoothFailureListener!=null){
				onTurnBluetoothFailureListener.onFailure();
			}
			return;
		}

		// Scan results may arrive off the main thread, so the adapter and views are touched only
		// on the UI thread.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (getDialog()!=null){
					synchronized (BluetoothListDialogFragment.this){
						// getDialog is checked again under the lock that onItemClick also holds,
						// so a result arriving after a pick has dismissed the dialog is dropped.
						if (getDialog()!=null){
							// Only named devices matching the prefix are added: for filter "AB",
							// "AB-01" is kept, while "XAB" and unnamed devices are skipped.
							if (!TextUtils.isEmpty(device.getName()) && device.getName().startsWith(filter)){
								mAdapter.addData(device, true);
							}
						}else{
							return;
						}
					}

					// The list replaces the loading view only once at least one device has been
					// added.
					if (!mAdapter.isEmpty()){
						mLoadingLayout.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
					}else{
						mLoadingLayout.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}
				}

			}
		});
	}

	@Override
	public synchronized void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The scan stops before reporting, so no further devices arrive while the listener runs.
		BluetoothHelper.stopScan(this);
		BluetoothDevice device = mAdapter.getItem(position);
		if (onItemClickListener!=null){
			onItemClickListener.onItemClick(device,position,id);
		}
		dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// This mirrors the cancel button: stop scanning and report the null device.
		BluetoothHelper.stopScan(this);
		if (onItemClickListener!=null){
			onItemClickListener.onItemClick(null,-1,-1);
		}
		dismiss();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A dialog that goes without a cancel or a pick (its screen closes) stops its scan too.
		BluetoothHelper.stopScan(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==REQUEST_ENABLE_BT){
			// On refusal, the toast and the null report happen only when an item listener is set.
			if (resultCode==Activity.RESULT_OK){
				BluetoothHelper.startScan(this);
			}else if (onItemClickListener!=null){
				ToastHelper.showShort(getString(R.string.toast_turn_on_bluetooth_failure));
				onItemClickListener.onItemClick(null,-1,-1);
			}
		}
	}
}
