/*
 * Holds two pairs of TimeLogger instances, one pair for zapping and one for rotation, each split
 * into DRM and non-DRM. A start method replaces both loggers of its pair with new instances, and
 * each log method forwards a message to one logger. Log calls made before the matching start
 * method has run are ignored through the null checks.
 */
package com.sollevia.bouygues.btv.core.async;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NoArgsConstructor;

@Singleton
@NoArgsConstructor(onConstructor = @__(@Inject))
public class KPITimeLoggers {

    private TimeLogger timeLoggerForZappingNonDrm;
    private TimeLogger timeLoggerForZappingDrm;
    private TimeLogger timeLoggerForRotationDrm;
    private TimeLogger timeLoggerForRotationNonDrm;

    /**
     * Calling this again discards the previous zapping loggers and starts both over.
     */
    public void startTimerForZapping() {
        timeLoggerForZappingNonDrm = new TimeLogger();
        timeLoggerForZappingDrm = new TimeLogger();
    }

    public void startTimerForRotation() {
        timeLoggerForRotationNonDrm = new TimeLogger();
        timeLoggerForRotationDrm = new TimeLogger();
    }

    public void logTimerForRotationNomDrm(String message) {
        if (timeLoggerForRotationNonDrm != null) {
            timeLoggerForRotationNonDrm.log(message);
        }
    }

    public void logTimerForRotationDrm(String message) {
        if (timeLoggerForRotationDrm != null) {
            timeLoggerForRotationDrm.log(message);
        }
    }

    public void logTimerForZappingNomDrm(String message) {
        if (timeLoggerForZappingNonDrm != null) {
            timeLoggerForZappingNonDrm.log(message);
        }
    }

    public void logTimerForZappingDrm(String message) {
        if (timeLoggerForZappingDrm != null) {
            timeLoggerForZappingDrm.log(message);
        }
    }

}
