/*
 * Turns accelerometer readings into shake events for an OnShakeListener. The constructor registers
 * with the default accelerometer at game rate right away, and stop unregisters. The listener must
 * be set before the first shake, because onSensorChanged calls it without a check.
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ShakeDetector implements SensorEventListener{
	
	private Context context;
	private SensorManager sensorManager;
	private Sensor sensor;
	private OnShakeListener listener;
	private long lastTime;
	private float lastX,lastY,lastZ;

	public ShakeDetector(Context context) {
		this.context = context;
		sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager!=null)
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if(sensor!=null)
			sensorManager.registerListener(this, sensor,SensorManager.SENSOR_DELAY_GAME);
	}
	
	public final void stop() {
		sensorManager.unregisterListener(this);
	}
	
	public final void setListener(OnShakeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	@Override
	public final void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		long deltaTime = currentTime - lastTime;
		// Ignores events within 50 ms of the last accepted one; lastTime starts at 0, so the first
		// event always passes.
		if(deltaTime<50)
			return;
		lastTime = currentTime;
		
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		// Change in acceleration per millisecond, scaled by 10000. Example: a delta vector of
		// length 25 over 50 ms gives 25/50*10000 = 5000, exactly the threshold.
		double speed = Math.sqrt(deltaX*deltaX + deltaY*deltaY + deltaZ*deltaZ)/deltaTime*10000;
		if(speed>=5000){
			this.listener.onShake();
		}
	}

}
