package com.quasano.peonylespark.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps the latest acceleration without gravity; AccelerometerListener sends it with the
 * motion event.
 */
final class LinearAccelListener implements SensorEventListener {
    private final AdWebView webView;

    LinearAccelListener(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (webView.sensorLock) {
            System.arraycopy(event.values, 0, webView.linearAccelValues, 0, 3);
        }
    }
}
