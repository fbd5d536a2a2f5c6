/*
 * Turns accelerometer readings into shake events. It compares the size of the acceleration vector
 * with Earth's gravity and calls the listener at most once every GAP_MS. Listening begins in the
 * constructor and ends with stop(); start() can register again after stop().
 */
package com.belbevik.core.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/** Shake detector on the accelerometer; listens from construction until stop(). */
public class SensorManagerHelper implements SensorEventListener {
    /** Acceleration beyond gravity (m/s²) that counts as a shake. */
    private static final float SHAKE = 8f;
    /**
     * Shortest time, in ms, between two reported shakes.
     */
    private static final long GAP_MS = 500;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    /**
     * Starting at -GAP_MS lets the very first shake through, since elapsedRealtime is already
     * positive.
     */
    private long lastShake = -GAP_MS;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The constructor starts listening, so a new helper uses the sensor until stop() is
        // called.
        start();
    }

    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device with no accelerometer is left silent, and no error is raised.
        if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // At rest the vector length is about 9.81, giving roughly 0; a reading of (15, 8, 9) has
        // length sqrt(370) ≈ 19.24, which is ≈ 9.43 beyond gravity and counts as a shake. Because
        // of abs, a near-free-fall reading of length 0 also gives 9.81.
        double beyond = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        long now = SystemClock.elapsedRealtime();
        // Readings that arrive before a listener is set are ignored and do not update lastShake.
        if (beyond > SHAKE && now - lastShake > GAP_MS && onShakeListener != null) {
            lastShake = now;
            onShakeListener.onShake(x, y, z);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake(float x, float y, float z);
    }
}
