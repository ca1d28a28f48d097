/*
 * Takes the first sensor value as degrees Celsius and stores it in the view's pressureValue field.
 * It then sends Fahrenheit, Celsius and Kelvin through the view's temperature JavaScript template.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class TemperatureSensorListener implements SensorEventListener {
	private AdWebView webView;

	TemperatureSensorListener(AdWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		webView.pressureValue = event.values[0];
		// For 25, the arguments are 9 * 25 / 5 + 32 = 77.0, then 25.0 and 298.15.
		this.webView.loadUrlWhenReady(this.webView.hasTemperature, String
				.format(this.webView.temperatureJsTemplate, new Object[] {
						Float.valueOf(9.0F * this.webView.pressureValue / 5.0F
								+ 32.0F),
						Float.valueOf(this.webView.pressureValue),
						Double.valueOf(273.15D + this.webView.pressureValue) }));
	}
}
