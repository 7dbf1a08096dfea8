/*
 * Turns orientation-sensor changes into shake callbacks. After register, each reading's X value is
 * compared with the last one, and a jump of more than 1 calls the listener.
 */
package com.quadevik.activity.paonanxiche.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
	private Context context;
	private SensorManager sensorManager;
	private Sensor sensor;
	private OnShakeListener listener;
	private float lastValue;

	public ShakeDetector(Context context) {
		this.context = context;
	}

	/**
	 * If there is no sensor service or no orientation sensor, nothing is registered and no
	 * callbacks arrive.
	 */
	public void register() {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		}
		if (sensor != null) {
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_UI);
		}
	}

	/**
	 * sensorManager is only set in register, so register must run before this.
	 */
	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// DATA_X is index 0; for the orientation sensor, that value is the azimuth in degrees.
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			float value = event.values[SensorManager.DATA_X];
			// Example: last 10, new 11.5, difference 1.5 > 1, so onShake(11.5) is called. A steady
			// drift of 1 or less per event never fires. The first reading is compared with 0.
			if (Math.abs(value - lastValue) > 1) {
				// setListener must be called before readings arrive, or this call throws.
				listener.onShake(value);
			}
			lastValue = value;
		}
	}

	public void setListener(OnShakeListener listener) {
		this.listener = listener;
	}

	public interface OnShakeListener {
		void onShake(float value);
	}
}
