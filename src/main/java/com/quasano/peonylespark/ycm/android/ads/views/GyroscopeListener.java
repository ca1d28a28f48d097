package com.quasano.peonylespark.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps the latest rotation rate (rad/s); AccelerometerListener sends it with the motion
 * event.
 */
final class GyroscopeListener implements SensorEventListener {
    private final AdWebView webView;

    GyroscopeListener(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (webView.sensorLock) {
            System.arraycopy(event.values, 0, webView.gyroscopeValues, 0, 3);
        }
    }
}
