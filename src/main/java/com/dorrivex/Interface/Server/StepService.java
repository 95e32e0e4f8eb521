/*
 * Counts steps in a service: accelerometer readings go to a step detector, and each step change
 * saves distance and calories. Registration runs on a separate thread and holds the service lock,
 * as onDestroy does. The isDestroyed flag means a service destroyed first never registers.
 */
package com.dorrivex.Interface.Server;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Helper.ChartSQLiteOpenHelper;
import com.dorrivex.Interface.Helper.StepDetectorHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.Pedometer.PedometerChartModelImpl;

/**
 * 后台服务
 */
public class StepService extends Service implements StepDetectorHelper.OnStepChangeListener {
	/**
	 * Static, so it reflects the latest instance: true once the sensor listener is registered,
	 * false after destroy.
	 */
	public static Boolean isDetecting = false;
	private StepDetectorHelper stepDetectorHelper;
	/** 获取传感器管理的实例 */
	private SensorManager sensorManager;
	private ChartSQLiteOpenHelper databaseHelper;
	private boolean isDestroyed;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		databaseHelper= PedometerChartModelImpl.getIntance();
		// 开启计步线程
		new Thread(new Runnable() {
			public void run() {
				startStepDetector();
			}
		}).start();
	}

	/**
	 * 开始检测服务
	 */
	private synchronized void startStepDetector() {
		// Runs whole before or after onDestroy; after it, nothing is registered.
		if (isDestroyed) return;
		isDetecting = true;
		stepDetectorHelper = new StepDetectorHelper(this);
		// 获得传感器管理器
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(stepDetectorHelper, detectorSensor, SensorManager.SENSOR_DELAY_FASTEST);
	}

	@Override
	public synchronized void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
		isDetecting = false;
		// The helper is set only together with sensorManager, so a non-null helper means there is
		// a listener to remove.
		if (stepDetectorHelper != null)
			sensorManager.unregisterListener(stepDetectorHelper);
	}

	@Override
	public void onChage() {
		//更新历史记录
		float weight = AccountBean.getInstance().weight;
		// Example: 1000 steps at weight 60 give a mileage of 667 and calories of 60 × 667 × 0.667
		// / 1000 × 1.036 ≈ 27.65.
		float mileage = StepDetectorHelper.CURRENT_SETP * 0.667f;
		float calories = weight * mileage * 0.667f / 1000 * 1.036f;
		databaseHelper.update(mileage, calories);
	}
}
