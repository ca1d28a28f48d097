/*
 * Turns each light sensor reading into a level from 1 to 4. It sends the level and the raw value
 * to the ad web view through its light JavaScript template, holding the view's lock while the
 * shared fields change.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class LightSensorListener implements SensorEventListener {
	private AdWebView webView;

	LightSensorListener(AdWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		synchronized (webView.temperatureLock) {
			webView.temperatureValue = event.values[0];
			// The bands are below 100, 100 to under 400, 400 to under 10000, and 10000 up. A
			// reading of 250 gives level 2, and NaN matches no band, so the old level stays.
			if (webView.temperatureValue < 100.0F)
				webView.sensorAccuracy = 1;
			else if (webView.temperatureValue >= 100.0F
					&& webView.temperatureValue < 400.0F)
				webView.sensorAccuracy = 2;
			else if (webView.temperatureValue >= 400.0F
					&& webView.temperatureValue < 10000.0F)
				webView.sensorAccuracy = 3;
			else if (webView.temperatureValue >= 10000.0F)
				webView.sensorAccuracy = 4;

			webView.loadUrlWhenReady(webView.hasLight, String.format(
					webView.lightJsTemplate,
					new Object[] { Integer.valueOf(webView.sensorAccuracy),
							Float.valueOf(webView.temperatureValue) }));

		}
	}
}
