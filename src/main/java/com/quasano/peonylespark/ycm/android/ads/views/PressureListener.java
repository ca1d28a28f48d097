package com.quasano.peonylespark.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Locale;

/**
 * Sends the air pressure (hPa).
 */
final class PressureListener implements SensorEventListener {
    private final AdWebView webView;

    PressureListener(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        webView.loadUrlWhenReady(webView.hasPressure,
                String.format(Locale.US, webView.pressureJsTemplate, event.values[0]));
    }
}
