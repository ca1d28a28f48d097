package com.quasano.peonylespark.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Locale;

/**
 * Sends the distance the proximity sensor reports (cm).
 */
final class ProximityListener implements SensorEventListener {
    private final AdWebView webView;

    ProximityListener(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        webView.proximityValue = event.values[0];
        webView.loadUrlWhenReady(webView.hasProximity,
                String.format(Locale.US, webView.proximityJsTemplate, String.valueOf(webView.proximityValue)));
    }
}
