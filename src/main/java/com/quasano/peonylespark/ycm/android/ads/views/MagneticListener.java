package com.quasano.peonylespark.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Locale;

/**
 * Keeps the magnetic field (used for the device orientation) and sends it with its strength
 * in microtesla.
 */
final class MagneticListener implements SensorEventListener {
    private final AdWebView webView;

    MagneticListener(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] m = webView.magneticValues;
        synchronized (webView.magneticLock) {
            System.arraycopy(event.values, 0, m, 0, 3);
        }
        double strength = Math.sqrt(m[0] * m[0] + m[1] * m[1] + m[2] * m[2]);
        webView.loadUrlWhenReady(webView.hasMagnetic, String.format(Locale.US, webView.magneticJsTemplate,
                String.valueOf(Math.round(strength)), m[0], m[1], m[2]));
    }
}
