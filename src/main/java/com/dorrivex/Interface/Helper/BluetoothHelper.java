/*
 * Static wrapper over the device's default Bluetooth adapter for switching it off and for starting
 * or stopping Low Energy scans, with its own scanning flag.
 */
package com.dorrivex.Interface.Helper;

import android.bluetooth.BluetoothAdapter;

public class BluetoothHelper {
	/**
	 * Null on devices without Bluetooth. isEnabled and close check for that, while startScan and
	 * stopScan need a non-null adapter.
	 */
	private static BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Reflects only calls made through this class.
	 */
	private static boolean isScanning = false;

	private BluetoothHelper() {
	}

	/**
	 * 关闭蓝牙
	 */
	public static boolean close() {
		try {
			if (isEnabled()) {
				return mBluetoothAdapter.disable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取蓝牙状态
	 *
	 * @return 蓝牙是否可用
	 */
	public static boolean isEnabled() {
		return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
	}

	/**
	 * 开启扫描
	 *
	 * @param leScanCallback 设备扫描回调
	 */
	public static void startScan(BluetoothAdapter.LeScanCallback leScanCallback) {
		mBluetoothAdapter.startLeScan(leScanCallback);
		isScanning = true;
	}

	/**
	 * 停止扫描
	 *
	 * @param leScanCallback 设备扫描回调
	 */
	public static void stopScan(BluetoothAdapter.LeScanCallback leScanCallback) {
		mBluetoothAdapter.stopLeScan(leScanCallback);
		isScanning = false;
	}

	/**
	 * 是否正在扫描
	 */
	public static boolean isScanning() {
		return isScanning;
	}
}
