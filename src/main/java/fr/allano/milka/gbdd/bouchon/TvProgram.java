/*
 * Program model filled from a database RpvrProgram. setData copies each field, converts the next
 * schedule recursively into a chain of TvProgram, and derives the display duration text from the
 * duration in milliseconds. Start and end times are formatted on first request through
 * DateUtilsGRES and cached in private fields. equals compares most content fields by value, and
 * hashCode uses only the program id and the start time, both of which equals also compares.
 */
package fr.allano.milka.gbdd.bouchon;

import android.text.TextUtils;
import android.util.Log;

import fr.allano.milka.gbdd.provider.content.RpvrProgram;
import fr.allano.milka.gres.util.DateUtilsGRES;

public class TvProgram {

    private static final String TIME_PATTERN = "HH'h'mm";
    public long mDbId;
    public String mProgramId;
    /**
     * The following airing, or null; setData builds it from the row's own next schedule.
     */
    public TvProgram mNextSchedule;
    public String mTitle;
    public String mSubtitle;
    /**
     * Time since January 1, 1970 00:00:00.0 UTC
     */
    public long mStartTime;
    /**
     * Time since January 1, 1970 00:00:00.0 UTC
     */
    public long mEndTime;
    /**
     * Duration in milliseconds; mDuration holds its hours-and-minutes text.
     */
    public long mDurationTime;
    public String mDuration;
    public String mCategory;
    public String mCsaCode;
    public String mCountry;
    public String mArtists;
    public String mProducers;
    public String mProductionDate;
    public String mDescription;
    public String mSummaryShort;
    public String mSummaryLong;
    public String mImageUrl;
    public boolean mHasFullDescription;
    /**
     * True when a notification alert has been configured
     */
    public boolean mHasNotification;
    public long mAlertTime;
    public String mSeriesInformation;
    public String mSeriesSeason;
    public String mSeriesEpisode;
    public boolean mSeriesIsLastEpisode;
    public long mChannelKey;
    /**
     * Kept as String for display, no verifications has been done on value
     */
    public String mPublicRank;
    /**
     * Kept as String for display, no verifications has been done on value
     */
    public String mPressRank;

    /**
     * Stays 0 until setData copies the row's level.
     */
    public int mPrimeTimeLevel = 0;

    /*
     * Cached values
     */
    private String mStartTimeString;
    /**
     * Both caches start null and are filled by the matching getter on its first call with a
     * positive time.
     */
    private String mEndTimeString;

    public TvProgram() {
    }

    /**
     * A null row throws a NullPointerException, because setData reads its fields.
     */
    public TvProgram(RpvrProgram programFromDB) {
        setData(programFromDB);
    }

    /**
     * Fill properties using provided RpvrProgram
     *
     * @param programFromDB DB Object
     */
    public void setData(RpvrProgram programFromDB) {
        this.mDbId = programFromDB.mId;
        // The program id is kept as text, converted with String.valueOf.
        this.mProgramId = String.valueOf(programFromDB.mProgramId);
        // Each level of the chain calls the TvProgram constructor, which runs setData again, so
        // the whole next-schedule chain is copied down to the first null.
        if (programFromDB.mNextSchedule != null) {
            this.mNextSchedule = new TvProgram(programFromDB.mNextSchedule);
        } else {
            this.mNextSchedule = null;
        }

        this.mTitle = programFromDB.mTitle;
        this.mSubtitle = programFromDB.mSubtitle;
        this.mStartTime = programFromDB.mStartTime;
        this.mEndTime = programFromDB.mEndTime;
        this.mDurationTime = programFromDB.mDurationTime;
        // Derived from the duration copied just above, so it must come after that assignment.
        this.mDuration = computeDurationTimeStr(this.mDurationTime);
        this.mCategory = programFromDB.mCategory;
        this.mCsaCode = programFromDB.mCsaCode;
        this.mCountry = programFromDB.mCountry;
        this.mArtists = programFromDB.mArtists;
        this.mProducers = programFromDB.mProducers;
        this.mProductionDate = programFromDB.mProductionDate;
        this.mDescription = programFromDB.mDescription;
        this.mSummaryShort = programFromDB.mSummaryShort;
        this.mSummaryLong = programFromDB.mSummaryLong;
        this.mImageUrl = programFromDB.mImageUrl;
        this.mHasFullDescription = programFromDB.mHasFullDescription;
        this.mHasNotification = programFromDB.mHasNotification;
        this.mAlertTime = programFromDB.mNotificationAlertTime;
        this.mSeriesInformation = programFromDB.mSeriesInformation;
        this.mSeriesSeason = programFromDB.mSeriesSeason;
        this.mSeriesEpisode = programFromDB.mSeriesEpisode;
        this.mSeriesIsLastEpisode = programFromDB.mSeriesIsLastEpisode;
        this.mChannelKey = programFromDB.mChannelKey;
        this.mPublicRank = programFromDB.mPublicRank;
        this.mPressRank = programFromDB.mPressRank;
        this.mPrimeTimeLevel = programFromDB.mPrimeTimeLevel;
        // A channel key of 0 is only logged; the program is still filled and usable.
        if (this.mChannelKey == 0) {
            Log.e("TvProgram", "Potential error, mChannelKey is null");
        }

    }

    /**
     * @return mSummaryLong if not empty, mSummaryShort or emptyString otherwise
     */
    public String getSummary() {
        // A non-empty mSummaryLong wins. Otherwise mSummaryShort is returned, or "" when it is
        // null. An empty mSummaryShort is returned as is.
        return !TextUtils.isEmpty(mSummaryLong) ? mSummaryLong : mSummaryShort != null ? mSummaryShort : "";
    }

    /**
     * Null-tolerant comparison: two nulls are equal, and null against non-null is not.
     */
    private boolean areEquals(String string1, String string2) {
        return string1 == null ? string2 == null : string1.equals(string2);
    }

    @Override
    public boolean equals(Object object2) {

        TvProgram programToCompare = (TvProgram) object2;
        // mDbId, mDuration, mDescription, mNextSchedule and the cached time strings are left out
        // of the comparison.
        boolean equal = areEquals(mProgramId, programToCompare.mProgramId)
                && areEquals(mTitle, programToCompare.mTitle)
                && areEquals(mSubtitle, programToCompare.mSubtitle)
                && mStartTime == programToCompare.mStartTime
                && mEndTime == programToCompare.mEndTime
                && mDurationTime == programToCompare.mDurationTime
                && areEquals(mCategory, programToCompare.mCategory)
                && areEquals(mCsaCode, programToCompare.mCsaCode)
                && areEquals(mCountry, programToCompare.mCountry)
                && areEquals(mArtists, programToCompare.mArtists)
                && areEquals(mProducers, programToCompare.mProducers)
                && areEquals(mProductionDate, programToCompare.mProductionDate)
                && areEquals(mSummaryShort, programToCompare.mSummaryShort)
                && areEquals(mSummaryLong, programToCompare.mSummaryLong)
                && areEquals(mImageUrl, programToCompare.mImageUrl)
                && mHasFullDescription == programToCompare.mHasFullDescription
                && mHasNotification == programToCompare.mHasNotification
                && mAlertTime == programToCompare.mAlertTime
                && areEquals(mSeriesInformation, programToCompare.mSeriesInformation)
                && areEquals(mSeriesSeason, programToCompare.mSeriesSeason)
                && areEquals(mSeriesEpisode, programToCompare.mSeriesEpisode)
                && mSeriesIsLastEpisode == programToCompare.mSeriesIsLastEpisode
                && areEquals(mPublicRank, programToCompare.mPublicRank)
                && areEquals(mPressRank, programToCompare.mPressRank)
                && mPrimeTimeLevel == programToCompare.mPrimeTimeLevel
                && mChannelKey == programToCompare.mChannelKey;

        return equal;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit start time into an int by XOR of its high and low halves, then adds the
        // program id hash times 31; a null id counts as 0. Both inputs are compared in equals, so
        // equal programs get equal hashes.
        return (mProgramId != null ? mProgramId.hashCode() : 0) * 31 + (int) (mStartTime ^ (mStartTime >>> 32));
    }

    public boolean hasAnImage() {
        return !TextUtils.isEmpty(mImageUrl);
    }

    public String getStartTimeStr() {
        // Formats only a positive start time. For 0 or below it returns whatever is cached, which
        // is null if nothing was ever set. Once the text is set, later calls reuse it.
        if (TextUtils.isEmpty(mStartTimeString) && mStartTime > 0) {
            mStartTimeString = DateUtilsGRES.convertTimestamp(mStartTime);
        }
        return mStartTimeString;
    }

    public String getEndTimeStr() {
        // Same lazy caching as getStartTimeStr, applied to the end time.
        if (TextUtils.isEmpty(mEndTimeString) && mEndTime > 0) {
            mEndTimeString = DateUtilsGRES.convertTimestamp(mEndTime);
        }
        return mEndTimeString;
    }

    private String computeDurationTimeStr(long durationInMS) {
        StringBuilder str = new StringBuilder();
        //to minutes
        long durationInMinutes = (durationInMS / 1000) / 60;
        long hours = durationInMinutes / 60;
        str.append(hours).append("h");
        // The minutes left after whole hours, from 0 to 59 for a non-negative duration.
        long minutes = durationInMinutes - (hours * 60);
        // Pads the minutes to two digits: 65 minutes gives 1h05, 90 minutes gives 1h30, and 5
        // minutes gives 0h05.
        if (minutes < 10) {
            str.append("0");
        }
        str.append(minutes);
        return str.toString();
    }

}
