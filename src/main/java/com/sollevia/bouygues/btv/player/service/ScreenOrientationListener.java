/*
 * Reports switches between portrait and landscape to a single callback by combining the
 * orientation angle from OrientationEventListener with the latest accelerometer readings. A change
 * is reported only when the angle falls in the opposite band and the stored sensor values pass a
 * position check. The reported orientation is then remembered so the same band is not reported
 * twice. start enables both inputs and stop disables them.
 */
package com.sollevia.bouygues.btv.player.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import javax.inject.Inject;

public class ScreenOrientationListener extends OrientationEventListener implements SensorEventListener {

    private static final float MAX_ROTATION_ALLOWED_ROLL_VALUE = 8f;
    private static final float MAX_ROTATION_ALLOWED_PITCH_VALUE = 2f;

    private final SensorManager sensorManager;
    private OrientationChangedListener orientationChangedListener;
    /**
     * Starts as portrait, so the first change ever reported is a move into landscape.
     */
    private boolean isLastOrientationPortrait = true;

    private float lastPitchValue;
    private float lastRollValue;

    @Inject
    public ScreenOrientationListener(Context context) {
        super(context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onOrientationChanged(int angle) {
        if (orientationChangedListener != null) {
            if (angle != OrientationEventListener.ORIENTATION_UNKNOWN) {
                boolean isPortrait = isPortrait(angle);
                if (isPortrait != isLastOrientationPortrait && isGoodPositionForRotation()) {
                    orientationChangedListener.orientationChanged(isPortrait, isRotatedRight(angle));
                    isLastOrientationPortrait = isPortrait;
                }
            }
        }
    }

    /**
     * Portrait bands are 0–70, 120–240 and 290–359 degrees; for example 90 or 270 give landscape,
     * while 180 counts as portrait.
     */
    private boolean isPortrait(int angle) {
        return (angle <= 70 || angle >= 290) || (angle >= 120 && angle <= 240);
    }

    /**
     * For example 90 gives true, while 0, 180 and 270 give false.
     */
    private boolean isRotatedRight(int angle) {
        return (angle > 0 && angle < 180);
    }

    public void start(OrientationChangedListener orientationChangedListener) {
        this.orientationChangedListener = orientationChangedListener;
        enable();
        this.orientationChangedListener = orientationChangedListener;

        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        disable();

        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            lastPitchValue = event.values[1];
            lastRollValue = event.values[2];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing
    }

    /**
     * Until the first accelerometer event both values are 0, so the pitch check fails and no
     * change is reported. Example: roll 3 and pitch 5 pass, but a device lying flat, with about
     * 9.8 on the third axis, fails.
     */
    private boolean isGoodPositionForRotation() {
        return (Math.abs(lastRollValue) < MAX_ROTATION_ALLOWED_ROLL_VALUE) && (Math.abs(lastPitchValue) > MAX_ROTATION_ALLOWED_PITCH_VALUE);
    }


    public interface OrientationChangedListener {
        void orientationChanged(boolean isPortraitOrientation, boolean isRotatedRight);
    }

    public void setOrientationChangedListener(OrientationChangedListener orientationChangedListener) {
        this.orientationChangedListener = orientationChangedListener;
    }
}
