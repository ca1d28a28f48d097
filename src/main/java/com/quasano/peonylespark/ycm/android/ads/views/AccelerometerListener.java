package com.quasano.peonylespark.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Locale;

/**
 * Sends the device motion (acceleration with and without gravity, rotation rate in degrees/s)
 * and, once a magnetic field is known, the device orientation (beta = pitch, gamma = roll,
 * alpha = azimuth, in degrees).
 */
final class AccelerometerListener implements SensorEventListener {
    private final AdWebView webView;

    AccelerometerListener(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] g = webView.accelerometerValues;
        synchronized (webView.sensorLock) {
            System.arraycopy(event.values, 0, g, 0, 3);
            float[] a = webView.linearAccelValues;
            float[] r = webView.gyroscopeValues;
            webView.loadUrlWhenReady(webView.hasAnySensor, String.format(Locale.US, webView.motionJsTemplate,
                    a[0], a[1], a[2], g[0], g[1], g[2], deg(r[0]), deg(r[1]), deg(r[2])));
        }
        synchronized (webView.magneticLock) {
            if (SensorManager.getRotationMatrix(webView.rotationMatrix, null, g, webView.magneticValues)) {
                float[] o = SensorManager.getOrientation(webView.rotationMatrix, webView.orientationValues);
                webView.loadUrlWhenReady(webView.hasAccelerometer, String.format(Locale.US,
                        webView.orientationJsTemplate, deg(-o[1]), deg(o[2]), deg(o[0])));
            }
        }
    }

    private static float deg(float rad) {
        return (float) Math.toDegrees(rad);
    }
}
