package effects;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;

/**
 * The player that goes with the device's accelerometer, made only when the device has one.
 */
public class SensorPlayers {

	public static boolean isAvailable(Context context) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		return sensorManager != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	public static MediaPlayer create(Context context) {
		return new MediaPlayer();
	}
}
