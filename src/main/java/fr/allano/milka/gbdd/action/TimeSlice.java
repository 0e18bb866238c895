/*
 * Splits each day into six four-hour slices and names one slice by its day timestamp and index,
 * with factories from a timestamp and a step to the following slice.
 */
package fr.allano.milka.gbdd.action;

import android.text.format.DateUtils;

import fr.allano.milka.gbdd.tools.DateUtilsGBDD;

/**
 * Tranche de temps
 */
public class TimeSlice {

    public static final int NUMBER_OF_SLICE_PER_DAY = 6;
    public static final int DAY_OFFSET = 0;
    private static final int FIRST_SLICE = 0;
    
    /**
     * Four hours in milliseconds (4 × 3600 × 1000); six slices cover 24 hours.
     */
    private static final long SLICE_DURATION = 14400000L;
    
    private final long mDayTimeStamp;
    private final int mSlice;
    
    /**
     * A timestamp before its day timestamp, or 24 hours or more after it, yields an index outside
     * 0..5 and throws here.
     */
    private TimeSlice(long dayTimeStamp, int slice) {
        if (slice < 0 || slice >= NUMBER_OF_SLICE_PER_DAY) {
            throw new RuntimeException("Invalid slice number: "  + slice);
        }
        mDayTimeStamp = dayTimeStamp;
        mSlice = slice;
    }
    
    /**
     * The index counts whole slices since the day timestamp: 9 h 30 after it gives 9.5 / 4, slice
     * 2, spanning 8 h to 12 h. With DAY_OFFSET 0 both shifts are zero.
     */
    public static TimeSlice createTimeSliceFromTimeStamp(long timeStamp) {
        timeStamp -= SLICE_DURATION * DAY_OFFSET;
        long dayTimeStamp = DateUtilsGBDD.getDayTimestampFromTimestamp(timeStamp, DAY_OFFSET);
        int slice = (int) ( (timeStamp - dayTimeStamp) / SLICE_DURATION );
        return new TimeSlice(dayTimeStamp, slice);
    }

    /**
     * Always the last slice, 20 h to 24 h after the day timestamp.
     */
    public static TimeSlice createEveningTimeSliceFromTimeStamp(long timeStamp) {
        timeStamp -= SLICE_DURATION * DAY_OFFSET;
        long dayTimeStamp = DateUtilsGBDD.getDayTimestampFromTimestamp(timeStamp, DAY_OFFSET);
        return new TimeSlice(dayTimeStamp, 5);
    }

    /**
     * After slice 5 it rolls to slice 0 of the day one DAY_IN_MILLIS later.
     */
    public TimeSlice getNextTimeSlice() {
        if (mSlice + 1 == NUMBER_OF_SLICE_PER_DAY) {
            return new TimeSlice(mDayTimeStamp + DateUtils.DAY_IN_MILLIS, FIRST_SLICE);
        } else {
            return new TimeSlice(mDayTimeStamp, mSlice + 1);
        }
    }
    
    public long getDayTimeStamp() {
        return mDayTimeStamp;
    }
    
    public int getSlice() {
        return mSlice;
    }
    
    public long getBeginTimeStamp() {
        return mDayTimeStamp + mSlice * SLICE_DURATION + DAY_OFFSET * SLICE_DURATION;
    }
    
    /**
     * Equals getBeginTimeStamp of the following slice in the same day.
     */
    public long getEndTimeStamp() {
        return mDayTimeStamp + (mSlice + 1) * SLICE_DURATION + DAY_OFFSET
                * SLICE_DURATION;
    }
    
    @Override
    public String toString() {
        return new StringBuilder(String.valueOf(mDayTimeStamp)).append("[").append(mSlice).append("]")
                .toString();
    }
}
