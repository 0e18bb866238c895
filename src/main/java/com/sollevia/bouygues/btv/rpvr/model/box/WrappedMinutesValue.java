/*
 * WrappedValue whose text is a count of minutes since the Unix epoch, converting both ways between
 * that text and a Joda DateTime.
 */
package com.sollevia.bouygues.btv.rpvr.model.box;

import com.sollevia.bouygues.btv.core.log.Logger;

import org.joda.time.DateTime;

public class WrappedMinutesValue extends WrappedValue {

    /**
     * Multiplies the parsed minutes by 60,000, e.g. "28000000" becomes 1,680,000,000,000 ms. A
     * missing or non-numeric value is logged and gives null.
     */
    public DateTime getDateTime() {
        DateTime dateTime = null;
        try {
            String value = super.getValue();
            long minutesTimeStamp = Long.parseLong(value);
            long timestamp = minutesTimeStamp * 60 * 1000;
            dateTime = new DateTime(timestamp);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return dateTime;
    }

    public static WrappedMinutesValue of(DateTime dateTime) {
        // Integer division drops seconds and milliseconds, e.g. 90,500 ms becomes "1", so
        // converting back with getDateTime loses the sub-minute part.
        long minuteTimeStamp = dateTime.getMillis() / 1000 / 60;

        WrappedMinutesValue wrappedMinutesValue = new WrappedMinutesValue();
        wrappedMinutesValue.setValue(String.valueOf(minuteTimeStamp));
        return wrappedMinutesValue;
    }

}
