// Stand-in for the com.github.nisrulz.sensey library (not served by any registry): starts and
// stops shake detection on the application's accelerometer.
package com.github.nisrulz.sensey;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.HashMap;
import java.util.Map;

public class Sensey {
    private static final Sensey INSTANCE = new Sensey();
    private final Map<ShakeDetector.ShakeListener, ShakeDetector> detectors = new HashMap<>();
    private SensorManager sensorManager;

    public static Sensey getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * @param threshold                       force beyond gravity (m/s²) that counts as shaking
     * @param timeBeforeDeclaringShakeStopped quiet time (ms) after which the shake has stopped
     */
    public void startShakeDetection(int threshold, int timeBeforeDeclaringShakeStopped, ShakeDetector.ShakeListener listener) {
        stopShakeDetection(listener);
        ShakeDetector detector = new ShakeDetector(threshold, timeBeforeDeclaringShakeStopped, listener);
        detectors.put(listener, detector);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(detector, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stopShakeDetection(ShakeDetector.ShakeListener listener) {
        ShakeDetector detector = detectors.remove(listener);
        if (detector != null) {
            sensorManager.unregisterListener(detector);
            detector.cancel();
        }
    }
}
