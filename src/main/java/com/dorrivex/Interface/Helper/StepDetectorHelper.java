/*
 * Turns accelerometer events into a running step count in the static CURRENT_SETP, which every
 * instance adds to, and calls its listener after each counted step. Event timestamps in
 * nanoseconds are cut to milliseconds for the spacing check.
 */
package com.dorrivex.Interface.Helper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 加速度计步: 合加速度越过上阈值记一步, 回落到重力以下后才能记下一步, 两步至少相隔250毫秒
 */
public class StepDetectorHelper implements SensorEventListener {

    /** 累计步数 */
    public static int CURRENT_SETP = 0;

    private static final float STEP_THRESHOLD = 11.5f;
    private static final float RESET_THRESHOLD = 9.8f;
    private static final long MIN_INTERVAL = 250;

    private OnStepChangeListener listener;
    private boolean isPeak;
    /**
     * Starting at -MIN_INTERVAL lets the first peak count for any timestamp of zero or more, since
     * time - (-250) >= 250.
     */
    private long lastStepTime = -MIN_INTERVAL;

    public StepDetectorHelper(OnStepChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        long time = event.timestamp / 1000000;
        // A peak that comes too soon still sets isPeak, so it is dropped rather than counted
        // later; e.g. peaks at 1000 ms and 1200 ms count once.
        if (!isPeak && magnitude > STEP_THRESHOLD) {
            isPeak = true;
            if (time - lastStepTime >= MIN_INTERVAL) {
                lastStepTime = time;
                CURRENT_SETP++;
                listener.onChage();
            }
        } else if (isPeak && magnitude < RESET_THRESHOLD) {
            isPeak = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnStepChangeListener {
        void onChage();
    }
}
