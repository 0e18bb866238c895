package com.sollevia.bouygues.btv.hssplayer.service;

import org.joda.time.DateTime;

import javax.inject.Inject;

/**
 * Position, in milliseconds, of a moment of a live programme in the cast receiver's live window
 * (the last windowMillis before now): a moment a minute ago in a 15-minute window is at 14 minutes.
 * Moments before the window give 0, later ones the window's end.
 */
public class CalculateTimeShiftForChromecastPlayerService {

    @Inject
    public CalculateTimeShiftForChromecastPlayerService() {
    }

    public int calculateTimeShift(long targetTimeMillis, long windowMillis) {
        long position = windowMillis - (DateTime.now().getMillis() - targetTimeMillis);
        return (int) Math.max(0, Math.min(windowMillis, position));
    }
}
