// Stand-in for the com.github.nisrulz.sensey library (not served by any registry): shake
// detection on accelerometer readings. A reading whose force beyond gravity exceeds the threshold
// (m/s²) starts or prolongs a shake; the shake stops once no such reading came for the given time.
package com.github.nisrulz.sensey;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

public class ShakeDetector implements SensorEventListener {
    private final float threshold;
    private final long timeBeforeDeclaringShakeStopped;
    private final ShakeListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shaking;
    private final Runnable stop = new Runnable() {
        @Override
        public void run() {
            shaking = false;
            listener.onShakeStopped();
        }
    };

    ShakeDetector(float threshold, long timeBeforeDeclaringShakeStopped, ShakeListener listener) {
        this.threshold = threshold;
        this.timeBeforeDeclaringShakeStopped = timeBeforeDeclaringShakeStopped;
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (force > threshold) {
            if (!shaking) {
                shaking = true;
                listener.onShakeDetected();
            }
            handler.removeCallbacks(stop);
            handler.postDelayed(stop, timeBeforeDeclaringShakeStopped);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Drops a pending stop, so nothing is reported after detection ends. */
    void cancel() {
        handler.removeCallbacks(stop);
        shaking = false;
    }

    public interface ShakeListener {
        void onShakeDetected();

        void onShakeStopped();
    }
}
