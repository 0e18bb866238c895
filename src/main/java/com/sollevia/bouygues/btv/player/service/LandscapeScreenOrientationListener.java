/*
 * Filters device orientation angles and reports portrait positions to one callback. Unknown angles
 * are skipped, and sudden jumps are rejected against a two-angle history. The callback is called
 * only when the angle is in the portrait band and the latest accelerometer readings pass a tilt
 * test, and it always receives portrait as true. start() sets the callback, enables angle events
 * and registers for accelerometer updates at UI rate, and stop() turns both off. The accelerometer
 * path only stores readings, and the angle path reads them.
 */
package com.sollevia.bouygues.btv.player.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import javax.inject.Inject;

/**
 * Combines orientation angles with accelerometer readings. It calls back with portrait=true only
 * when the angle is in the portrait band and the tilt check passes.
 */
public class LandscapeScreenOrientationListener extends OrientationEventListener implements SensorEventListener {

    private static final String TAG = LandscapeScreenOrientationListener.class.getSimpleName();
    private static final boolean DEBUG = false;
    private static final int MAX_DELTA_RIGHT = 30;
    private static final int MAX_DELTA = 100;
    private static final float MAX_ROTATION_ALLOWED_ROLL_VALUE = 8;
    private static final float MAX_ROTATION_ALLOWED_PITCH_VALUE = 2;
    private OrientationChangedListener orientationChangedListener;
    /**
     * Holds the two previous known angles, the older at index 0 and the newer at index 1, with -1
     * meaning the slot is still empty.
     */
    private int[] lastAngleValues;
    private final SensorManager sensorManager;

    private float lastPitchValue;
    private float lastRollValue;


    @Inject
    public LandscapeScreenOrientationListener(final Context context) {
        super(context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lastAngleValues = new int[]{-1, -1};
    }

    public void setOrientationChangedListener(final OrientationChangedListener orientationChangedListener) {
        this.orientationChangedListener = orientationChangedListener;
    }

    @Override
    public void onOrientationChanged(final int angle) {
        // unknown angle is -1
        if (this.orientationChangedListener != null && angle != OrientationEventListener.ORIENTATION_UNKNOWN) {
            final boolean anomaly = shouldAngleBeTreatedAsAnomaly(angle);
            if (!anomaly) {
                final boolean portrait = isPortrait(angle);
                if (portrait && isGoodPositionForRotation()) {
                    this.orientationChangedListener.orientationChanged(true,
                            isRotatedRight(angle));
                }
            }
            // Anomalous angles are stored too, so a new position that persists stops counting as a
            // jump after one reading.
            storeLastAngles(angle);
        }
    }

    /**
     * The first two calls fill the empty slots, and later calls shift the newer angle down and
     * keep the latest in index 1.
     */
    private void storeLastAngles(final int angle) {
        if (lastAngleValues[0] == -1) {
            lastAngleValues[0] = angle;
        } else if (lastAngleValues[1] == -1) {
            lastAngleValues[1] = angle;
        } else {
            lastAngleValues[0] = lastAngleValues[1];
            lastAngleValues[1] = angle;
        }
    }

    /**
     * There are no anomalies until two angles are stored. For angles between 0 and 180, a reading
     * is an anomaly when it is more than 30 from both stored angles; for other angles it must be
     * more than 100 from the newer one. For example, with history 10 and 20, an angle of 70
     * differs by 50 and 60, so it is rejected.
     */
    private boolean shouldAngleBeTreatedAsAnomaly(final int angle) {
        if (lastAngleValues[0] == -1 || lastAngleValues[1] == -1) {
            return false;
        }
        final boolean rotatedRight = isRotatedRight(angle);
        return (calculateDelta(lastAngleValues[1], angle) > (rotatedRight ? MAX_DELTA_RIGHT : MAX_DELTA))
                && (!rotatedRight || calculateDelta(lastAngleValues[0], angle) > MAX_DELTA_RIGHT);
    }

    /**
     * Plain absolute difference with no wrap at 360, so 355 followed by 5 gives 350.
     */
    private int calculateDelta(final int firstAngle, final int secondAngle) {
        return Math.max(firstAngle, secondAngle) - Math.min(firstAngle, secondAngle);
    }

    private boolean isPortrait(final int angle) {
        // The portrait band is 0 to 30 or 300 to 359 degrees.
        return angle <= 30 || angle >= 300;
    }


    /**
     * Both 0 and 180 count as not rotated right.
     */
    private boolean isRotatedRight(final int angle) {
        return angle > 0 && angle < 180;
    }

    /**
     * The callback is set before enable() so that the first angle event already finds it.
     */
    public void start(final OrientationChangedListener orientationChangedListener) {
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
    public void onSensorChanged(final SensorEvent event) {
        // Keeps the y-axis and z-axis acceleration, in metres per second squared, as pitch and
        // roll.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            lastPitchValue = event.values[1];
            lastRollValue = event.values[2];
        }
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {

    }

    private boolean isGoodPositionForRotation() {
        // This passes when the z acceleration is below 8 and the y acceleration is above 2 in
        // magnitude. An upright device, with y near 9.8 and z near 0, passes; a device lying flat,
        // with z near 9.8, fails. Before the first sensor event both values are 0, so the test
        // fails.
        return Math.abs(lastRollValue) < MAX_ROTATION_ALLOWED_ROLL_VALUE && Math.abs(lastPitchValue) > MAX_ROTATION_ALLOWED_PITCH_VALUE;
    }

    /**
     * From this class, portrait is always true; isRotatedRight is true for angles strictly between
     * 0 and 180.
     */
    public interface OrientationChangedListener {
        void orientationChanged(boolean portrait, boolean isRotatedRight);
    }
}
