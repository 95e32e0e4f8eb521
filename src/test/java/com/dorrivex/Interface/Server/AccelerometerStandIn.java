package com.dorrivex.Interface.Server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Stand-in for the phone's accelerometer under Robolectric: the sensor is there, and walking sends
 * for each step a push (about 1.3 g) and a fall back (below 1 g), half a second apart.
 */
public final class AccelerometerStandIn {
    private final SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private long nanos = 1000000000L;

    public AccelerometerStandIn() {
        shadowOf(manager).addSensor(sensor);
    }

    public boolean listened() {
        return !shadowOf(manager).getListeners().isEmpty();
    }

    public void walk(int steps) {
        for (int i = 0; i < steps; i++) {
            send(new float[]{2f, 12.5f, 3f});
            send(new float[]{0.5f, 8.5f, 1f});
        }
    }

    private void send(float[] values) {
        nanos += 250000000L;
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(nanos).build());
    }
}
