/*
 * Converts TV guide programs between feed Event objects, the content provider's "program" table,
 * and an in-memory object with public fields. fromEvent builds the object from a Channel and an
 * Event. toContentValues or toContentValuesForUpdate then turn it into ContentValues. For batch
 * loads, getBulkInsertString gives a prepared INSERT whose placeholders bindValuesInBulkInsert
 * fills from those values in the same column order. Reads go through the static restore helpers,
 * which query with CONTENT_PROJECTION and hand the first row to getContent, while restore reads
 * columns by the CONTENT_COLUMN_* indices that must line up with that projection. Static selection
 * strings and builders serve queries by channel, time window, keywords and prime time.
 */
package fr.allano.milka.gbdd.provider.content;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.config.Config;
import fr.allano.milka.gbdd.model.Channel;
import fr.allano.milka.gbdd.model.Event;
import fr.allano.milka.gbdd.model.ProgramInfo;
import fr.allano.milka.gbdd.model.SeriesInfo;
import fr.allano.milka.gbdd.provider.columns.RpvrProgramColumns;
import fr.solvanor.nftools.StringTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

/**
 * Start and end times are epoch milliseconds as parsed in fromEvent, and boolean fields are stored
 * as the integers 1 or 0, both on write and on read.
 */
public class RpvrProgram extends AbstractBytelContent implements
RpvrProgramColumns
{

    public static final String  TABLE_NAME                          = "program";

    /**
     * Positions of each column inside CONTENT_PROJECTION; restore reads the cursor by these
     * indices, so reordering either the constants or the projection without the other makes
     * restore read the wrong columns.
     */
    public static final int     CONTENT_COLUMN_ID                   = 0;
    public static final int     CONTENT_COLUMN_PROGRAM_ID           = 1;
    public static final int     CONTENT_COLUMN_NEXT_SCHEDULE_PROGRAM_ID = 2;
    public static final int     CONTENT_COLUMN_TITLE                = 3;
    public static final int     CONTENT_COLUMN_SUBTITLE             = 4;
    public static final int     CONTENT_COLUMN_START_TIME           = 5;
    public static final int     CONTENT_COLUMN_END_TIME             = 6;
    public static final int     CONTENT_COLUMN_DURATION_TIME        = 7;
    public static final int     CONTENT_COLUMN_DURATION             = 8;
    public static final int     CONTENT_COLUMN_CATEGORY             = 9;
    public static final int     CONTENT_COLUMN_CSA_CODE             = 10;
    public static final int     CONTENT_COLUMN_COUNTRY              = 11;
    public static final int     CONTENT_COLUMN_ARTISTS              = 12;
    public static final int     CONTENT_COLUMN_PRODUCERS            = 13;
    public static final int     CONTENT_COLUMN_PRODUCTION_DATE      = 14;
    public static final int     CONTENT_COLUMN_DESCRIPTION          = 15;
    public static final int     CONTENT_COLUMN_SUMMARY_SHORT        = 16;
    public static final int     CONTENT_COLUMN_SUMMARY_LONG         = 17;
    public static final int     CONTENT_COLUMN_IMAGE_URL            = 18;
    public static final int     CONTENT_COLUMN_HAS_FULL_DESCRIPTION = 19;
    public static final int     CONTENT_COLUMN_HAS_NOTIFICATION     = 20;
    public static final int     CONTENT_COLUMN_NOTIFICATION_ALERT_TIME      = 21;
    public static final int     CONTENT_COLUMN_SERIES_INFORMATION   = 22;
    public static final int     CONTENT_COLUMN_SERIES_SEASON        = 23;
    public static final int     CONTENT_COLUMN_SERIES_EPISODE       = 24;
    public static final int     CONTENT_COLUMN_SERIES_IS_LAST_EPISODE       = 25;
    public static final int     CONTENT_COLUMN_CHANNEL_KEY          = 26;
    public static final int     CONTENT_COLUMN_PUBLIC_RANK          = 27;
    public static final int     CONTENT_COLUMN_PRESS_RANK           = 28;
    public static final int     CONTENT_COLUMN_PRIME_TIME_LEVEL     = 29;
    
    /**
     * Appended to the base authority URI; the constructor and restore both set mBaseUri to it so
     * instances address this table.
     */
    public static final Uri     CONTENT_URI                         = Uri
            .parse(AbstractBytelContent.CONTENT_URI + "/program");

    /**
     * Positions inside MAIN_DATA_PROJECTION, a lighter projection for list screens; they are
     * independent of the CONTENT_COLUMN_* indices.
     */
    public static final int     MAIN_DATA_ID_COLUMN                 = 0;
    public static final int     MAIN_DATA_PROGRAM_ID_COLUMN         = 1;
    public static final int     MAIN_DATA_TITLE_COLUMN              = 2;
    public static final int     MAIN_DATA_START_TIME_COLUMN         = 3;
    public static final int     MAIN_DATA_END_TIME_COLUMN           = 4;
    public static final int     MAIN_DATA_DESCRIPTION_COLUMN        = 5;
    public static final int     MAIN_DATA_CATEGORY_COLUMN           = 6;
    public static final int     MAIN_DATA_CHANNEL_KEY_COLUMN        = 7;
    /**
     * Despite the name, index 8 of MAIN_DATA_PROJECTION is the hasNotification flag column.
     */
    public static final int     MAIN_DATA_NOTIFICATION_ID           = 8;
    public static final int     MAIN_DATA_IMAGE_URL_COLUMN          = 9;
    public static final int     MAIN_DATA_PRIME_TIME_LEVEL          = 10;

 
    /**
     * Takes three arguments in order: channel key, window end, window start, and matches programs
     * that start before the window ends and end at or after it starts.
     */
    public static final String  REQUEST_LAPSE_TIME                  = "channelKey= ? AND startTime < ? AND endTime >= ? ";

    /**
     * Flags are stored as 1 or 0 by toContentValues, so comparing against 1 selects the set ones.
     */
    public static final String  HAS_NOTIFICATION_SELECTION              = "hasNotification = 1";
    public static final String  HAS_FULL_DESCRIPTION_ENABLED_SELECTION  = "hasFullDescription = 1";

    /**
     * Joins the lowercased genre list in fromEvent, so the category column holds values such as
     * "film,drame".
     */
    public static final String CATEGORIES_SEPARATOR            = ",";                                                                            
    // SELECTORS

    public static final String PROGRAM_ID_SELECTION = "programId =?";
    private static final String PREVIOUS_PROGRAM_ID_SELECTION = "nextScheduleProgramId =?";
    private static final String END_TIME_BEFORE_SELECTION = "endTime < ?";

    public static final String  START_TIME_SORT_ORDER                   = "startTime ASC";
    /**
     * The LIMIT rides inside the sort order string, so when it is placed after ORDER BY the query
     * returns only the earliest matching program.
     */
    public static final String  TONIGHT_SORT_ORDER                      = "startTime ASC LIMIT 1";

    /**
     * Groups rows by channel and orders each channel's programs by start time, which suits a grid
     * with one row per channel.
     */
    public static final String  TVGUIDE_LANDSCAPE_SORT_ORDER            = "channelKey ASC, startTime ASC";

    /**
     * Filled with String.format; a list such as "1, 2, 3" gives "programId IN (1, 2, 3)".
     */
    public static final String PROGRAM_ID_LIST_SELECTION_FORMAT    = "programId IN (%s)";

    private static final String SQL_IN            = " IN (";
    private static final String SQL_AND            = ") AND ";
    private static final String SQL_LESS           = " < ";
    private static final String SQL_GT             = " > ";
    private static final String SQL_COMMA          = ", ";
    
    /**
     * Takes five arguments: channel key, window start (exclusive), window end (inclusive), wanted
     * prime time level, and a lower start bound for the fallback branch. The fallback accepts
     * programs with level 0 starting at or after that bound and lasting more than 1200000 ms, that
     * is 20 minutes, so short fillers are skipped; used with TONIGHT_SORT_ORDER it yields the
     * first match.
     */
    public static final String DB_REQUEST_TONIGHT_FOR_PRIME_TIME = 
            "channelKey=? AND " +
                "((" +
                    "startTime> ? " +
                    "AND startTime<= ? " +
                    "AND primeTimeLevel=? " +
                    ") " +
                "OR "+
                    "(" +
                    "primeTimeLevel=0 " +
                    "AND startTime>= ? " +
                    "AND durationTime > 1200000))" ;
  
    /**
     * Shared pieces used by the selection builders below.
     */
    private static final String EQUALS_STRING = "=";
    private static final String AND_STRING = " AND ";
    
    
    public String               mArtists;
    public String               mCategory;
    /**
     * Channel id from the feed; it is never written to ContentValues and only serves
     * toContentValuesForUpdate to look up mChannelKey.
     */
    public long                 mChannelEpgId;                                       // external
    /**
     * Row id of the channel in the channel table; 0 or below means not yet resolved.
     */
    public long                 mChannelKey;
    public String               mCountry;
    public String               mCsaCode;
    public String               mDescription;
    public String               mDuration;
    /**
     * Length in milliseconds computed in fromEvent, distinct from mDuration, which keeps the
     * feed's text form.
     */
    public long                 mDurationTime;
    public long                 mEndTime;
    public boolean              mHasFullDescription;
    public boolean              mHasNotification;
    public String               mImageUrl;
    public RpvrProgram          mNextSchedule;
    /**
     * Boxed so that toContentValuesForUpdate can tell an unset link (null) apart from a real id
     * and leave the stored value alone.
     */
    public Long                    mNextScheduleProgramId;
    public long                 mNotificationAlertTime;
    public String               mPressRank;
    public int                  mPrimeTimeLevel;
    public String               mProducers;
    public String               mProductionDate;
    public Long                 mProgramId;
    public String               mPublicRank;
    public String               mSeriesEpisode;
    public String               mSeriesInformation;
    public boolean              mSeriesIsLastEpisode;
    public String               mSeriesSeason;
    public long                 mStartTime;
    public String               mSubtitle;
    public String               mSummaryLong;
    public String               mSummaryShort;
    public String               mTitle;

    /**
     * Builds a selection with the values written inline instead of placeholders. Note that the
     * window end comes before the window start in the parameter list. With chanId 3, lapseEndTime
     * 2000 and lapseStartTime 1000 the result is "channelKey=3 AND startTime < 2000 AND endTime >
     * 1000", which matches programs overlapping the window. A program ending exactly at 1000 is
     * not matched.
     */
    public static String getProgramsForTimeLapseAndChannelsSelection(long chanId, long lapseEndTime,
            long lapseStartTime)
    {
        String requestStringBuilder = "channelKey" + EQUALS_STRING + chanId
                + AND_STRING
                +
                "startTime" + SQL_LESS + lapseEndTime
                + AND_STRING
                +
                "endTime" + SQL_GT + lapseStartTime;
        return requestStringBuilder;
    }
    
    /**
     * Placeholder version with inclusive bounds; arguments are channel key, window end, window
     * start, and a program that touches the window edge is matched.
     */
    public static String getProgramsForTimeLapseAndChannelSelection()
    {
        StringBuilder requestStringBuilder = new StringBuilder("channelKey")
                .append(" = ?")
                .append(AND_STRING)
                .append("startTime")
                .append(" <= ?")
                .append(AND_STRING)
                .append("endTime")
                .append(" >= ? ");
        return requestStringBuilder.toString();
    }
    
    /**
     * Channel-free overlap test taking two arguments: window end, then window start; both bounds
     * are strict.
     */
    public static String getProgramsForTimeLapseSelection(){
        
        StringBuilder requestStringBuilder = new StringBuilder("startTime")
                .append(" < ?")
                .append(AND_STRING)
                .append("endTime")
                .append(" > ? ");
        
        return requestStringBuilder.toString();
    }

    /**
     * Matches programs whose description or title contains the keyword text and that are either on
     * air at time or start after it. With time 1000, a program from 900 to 1100 or one starting at
     * 1200 matches, while one starting exactly at 1000 satisfies neither branch. The keywords are
     * quoted through escape because they are written into the SQL text rather than bound.
     */
    public static String getProgramsForKeywords(String keywords, long time)
    {
        String escapedKeyWords = escape(keywords);
        StringBuilder sb = new StringBuilder();
        sb.append(" ((description LIKE '%")
                .append(escapedKeyWords)
                .append("%' ) OR ( title  LIKE '%")
                .append(escapedKeyWords)
                .append("%' ))")
                .append(" AND (")
                .append("((startTime < ").append(time)
                .append(" ) AND ( endTime > ").append(time)
                .append(" )) OR ( startTime > ").append(time)
                .append(" ))");
        if (Config.DEBUG_LOGS_ENABLED)
        {
            Log.d("sb.toString()", "sb.toString():" + sb.toString());

        }
        return sb.toString();
    }

    /**
     * Doubles embedded single quotes via DatabaseUtils.sqlEscapeString, then drops the outer
     * quotes so the text can sit inside the LIKE pattern, for example l'ami becomes 'l''ami' and
     * then l''ami. An empty input comes back empty.
     */
    private static String escape(String keywords)
    {
        // sqlEscapeString wraps the value in quotes, which are stripped here
        String escapedString = DatabaseUtils.sqlEscapeString(keywords);
        return escapedString.substring(1, escapedString.length() - 1);
    }

    /**
     * Sets the base URI so a fresh instance addresses the program table before any restore.
     */
    public RpvrProgram()
    {
        mBaseUri = CONTENT_URI;
    }

    /**
     * Writes every column, including null strings, so an insert made from this replaces all stored
     * values; mChannelEpgId is not stored.
     */
    @Override
    public ContentValues toContentValues(Context context)
    {
        ContentValues values = new ContentValues();
        values.put("programId", mProgramId);
        values.put("nextScheduleProgramId", mNextScheduleProgramId);
        values.put("title", mTitle);
        values.put("subtitle", mSubtitle);
        values.put("startTime", mStartTime);
        values.put("endTime", mEndTime);
        values.put("durationTime", mDurationTime);
        values.put("duration", mDuration);
        values.put("category", mCategory);
        values.put("csaCode", mCsaCode);
        values.put("country", mCountry);
        values.put("artists", mArtists);
        values.put("producers", mProducers);
        values.put("description", mDescription);
        values.put("productionDate", mProductionDate);
        values.put("summaryShort", mSummaryShort);
        values.put("summaryLong", mSummaryLong);
        values.put("imageUrl", mImageUrl);
        // Booleans become 1 or 0 to match the integer comparisons in the selections and in
        // restore.
        values.put("hasFullDescription", mHasFullDescription ? 1 : 0);
        values.put("hasNotification", mHasNotification ? 1 : 0);
        values.put("notificationAlertTime", mNotificationAlertTime);
        values.put("seriesInformation", mSeriesInformation);
        values.put("seriesSeason", mSeriesSeason);
        values.put("seriesEpisode", mSeriesEpisode);
        values.put("seriesIsLastEpisode", mSeriesIsLastEpisode ? 1 : 0);
        values.put("channelKey", mChannelKey);
        values.put("publicRank", mPublicRank);
        values.put("pressRank", mPressRank);
        values.put("primeTimeLevel", mPrimeTimeLevel);
        return values;
    }

    /**
     * Builds values for an update that keeps stored data when the incoming object lacks it.
     * Strings are put only when StringTools.isSet accepts them and the next-schedule link only
     * when non-null, while times, duration, channel key, last-episode flag and prime time level
     * are always written. hasNotification and notificationAlertTime are never put, so a refresh
     * from the feed keeps an alert the user had set. This method may also query the channel table
     * and store the found key in mChannelKey, so it changes the object as well as reading it.
     */
    public ContentValues toContentValuesForUpdate(Context context)
    {
        ContentValues values = new ContentValues();
        values.put("programId", mProgramId);
        if (mNextScheduleProgramId != null)
        {
            values.put("nextScheduleProgramId", mNextScheduleProgramId);
        }
        if (StringTools.isSet(mTitle))
        {
            values.put("title", mTitle);
        }
        if (StringTools.isSet(mSubtitle))
        {
            values.put("subtitle", mSubtitle);
        }
        values.put("startTime", mStartTime);
        values.put("endTime", mEndTime);
        values.put("durationTime", mDurationTime);
        if (StringTools.isSet(mDuration))
        {
            values.put("duration", mDuration);
        }
        if (StringTools.isSet(mCategory))
        {
            values.put("category", mCategory);
        }
        if (StringTools.isSet(mCsaCode))
        {
            values.put("csaCode", mCsaCode);
        }
        if (StringTools.isSet(mCountry))
        {
            values.put("country", mCountry);
        }
        if (StringTools.isSet(mArtists))
        {
            values.put("artists", mArtists);
        }
        if (StringTools.isSet(mProducers))
        {
            values.put("producers", mProducers);
        }
        if (StringTools.isSet(mDescription))
        {
            values.put("description", mDescription);
        }
        if (StringTools.isSet(mProductionDate))
        {
            values.put("productionDate", mProductionDate);
        }
        if (StringTools.isSet(mSummaryShort))
        {
            values.put("summaryShort", mSummaryShort);
        }
        if (StringTools.isSet(mSummaryLong))
        {
            values.put("summaryLong", mSummaryLong);
        }
        if (StringTools.isSet(mImageUrl))
        {
            values.put("imageUrl", mImageUrl);
        }
        // Only a true value is written, so an update can set the full description flag but never
        // clears one already stored.
        if (mHasFullDescription)
        {
            values.put("hasFullDescription", 1);
        }
        if (StringTools.isSet(mSeriesInformation))
        {
            values.put("seriesInformation", mSeriesInformation);
        }
        if (StringTools.isSet(mSeriesSeason))
        {
            values.put("seriesSeason", mSeriesSeason);
        }
        if (StringTools.isSet(mSeriesEpisode))
        {
            values.put("seriesEpisode", mSeriesEpisode);
        }
        values.put("seriesIsLastEpisode", mSeriesIsLastEpisode ? 1 : 0);
        // Resolve the local channel key from the channel's EPG id when it is not known yet
        if (mChannelKey <= 0 && mChannelEpgId >= 0)
        {
            // Looks up the channel row whose epgId equals the feed id; the first column of
            // ID_PROJECTION is read as the key.
            Cursor c = context.getContentResolver().query(RpvrChannel.CONTENT_URI,
                    AbstractBytelContent.ID_PROJECTION,
                    "epgId" + EQUALS_STRING
                            + mChannelEpgId,
                            null,
                            null);
            // When no channel row matches, mChannelKey keeps its old value of 0 or below and that
            // value is written below.
            if (c.moveToFirst())
            {
                mChannelKey = c.getLong(0);
            }
            c.close();
        }
        values.put("channelKey", mChannelKey);
        if (StringTools.isSet(mPublicRank))
        {
            values.put("publicRank", mPublicRank);
        }
        if (StringTools.isSet(mPressRank))
        {
            values.put("pressRank", mPressRank);
        }
        values.put("primeTimeLevel", mPrimeTimeLevel);
        return values;
    }

    /**
     * Shared formatter for the feed's timestamps; the trailing 'Z' is a literal in the pattern, so
     * the zone is not parsed and fromEvent sets GMT on it before each parse.
     */
    private static SimpleDateFormat sdf               = new SimpleDateFormat(
            "yyyy-MM-dd'T'kk:mm:ss.SSS'Z'", Locale.FRANCE);
    private static final String     LOG_TAG           = RpvrProgram.class.getSimpleName();

    /**
     * Builds an unsaved program from a feed event; mChannelKey stays unset and is resolved later
     * from mChannelEpgId by toContentValuesForUpdate. hasDetails is stored as the full description
     * flag, and the notification fields start cleared.
     */
    public static RpvrProgram fromEvent(Channel channel, Event event, boolean hasDetails)
    {
        RpvrProgram rpvrProgram = new RpvrProgram();
        rpvrProgram.mChannelEpgId = channel.getEpgId();
        rpvrProgram.mProgramId = event.getEventId();
        ProgramInfo pg = event.getProgramInfo();
        rpvrProgram.mPublicRank = pg.getPublicRank();
        rpvrProgram.mPressRank = pg.getPressRank();
        // The long title is preferred and the short title is used only when the long one is null.
        rpvrProgram.mTitle = pg.getLongTitle();
        if (rpvrProgram.mTitle == null)
        {
            rpvrProgram.mTitle = pg.getShortTitle();
        }
        // Only the first subtitle entry is kept.
        if (pg.getSubtitle().size() > 0)
        {
            rpvrProgram.mSubtitle = pg.getSubtitle().get(0).toString();
        }
        try
        {
            // Both start and end are parsed inside one try, so if the end fails to parse the start
            // is already set and mEndTime stays 0.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date start = sdf.parse(event.getStartTime());
            rpvrProgram.mStartTime = start.getTime();
            Date end = sdf.parse(event.getEndTime());
            rpvrProgram.mEndTime = end.getTime();

        }
        catch (ParseException e)
        {
            // A parse failure is only logged; the program is still returned with whichever times
            // were set.
            Log.e(LOG_TAG, "Start time: " + event.getStartTime());
        }

        // With a start of 3600000 and an end of 9000000 this gives 5400000 ms, 90 minutes. After a
        // failed end parse it is negative.
        rpvrProgram.mDurationTime = rpvrProgram.mEndTime - rpvrProgram.mStartTime;

        rpvrProgram.mDuration = pg.getDuration();
        if (pg.getGenre().size() > 0)
        {
            // Genres are joined with CATEGORIES_SEPARATOR and lowercased, so ["Film", "Drame"] is
            // stored as "film,drame".
            rpvrProgram.mCategory = StringUtils.join(pg.getGenre(), CATEGORIES_SEPARATOR)
                    .toLowerCase();
        }
        rpvrProgram.mCsaCode = event.getParentalGuidance();
        if (pg.getCountryOfOrigin() != null)
        {
            rpvrProgram.mCountry = pg.getCountryOfOrigin().toString();
        }
        if (pg.getCharacterDisplay() != null)
        {
            rpvrProgram.mArtists = pg.getCharacterDisplay().toString();
        }
        // Producers are always stored as an empty string for feed programs.
        rpvrProgram.mProducers = "";

        if (pg.getLongSummary() != null)
        {
            // The long summary feeds both mDescription here and mSummaryLong below.
            rpvrProgram.mDescription = pg.getLongSummary().toString();
        }

        if (pg.getProductionDate() != null)
        {
            rpvrProgram.mProductionDate = pg.getProductionDate().toString();
        }

        if (pg.getShortSummary() != null)
        {
            rpvrProgram.mSummaryShort = pg.getShortSummary().toString();
        }

        if (pg.getLongSummary() != null)
        {
            rpvrProgram.mSummaryLong = pg.getLongSummary().toString();
        }

        if (event.getMedia().size() > 0)
        {
            // Only the first media entry is used, and its URL is relative to the image base held
            // in EPGController.sImgEpgUrl.
            rpvrProgram.mImageUrl = EPGController.sImgEpgUrl + event.getMedia().get(0).getUrl();
        }

        rpvrProgram.mHasFullDescription = hasDetails;
        rpvrProgram.mHasNotification = false;
        rpvrProgram.mPrimeTimeLevel = event.getPrimeTimeLevel();
        rpvrProgram.mNotificationAlertTime = 0;
        if (pg.getSeriesInfo() != null)
        {
            SeriesInfo sInf = pg.getSeriesInfo();
            if (sInf.getSeriesName() != null)
            {
                rpvrProgram.mSeriesInformation = sInf.getSeriesName().toString();
            }
            if (sInf.getSeasonNumber() != null)
            {
                rpvrProgram.mSeriesSeason = sInf.getSeasonNumber().toString();
            }
            if (sInf.getEpisodeNumber() != null)
            {
                rpvrProgram.mSeriesEpisode = sInf.getEpisodeNumber().toString();
            }
            if ((sInf.getSeasonNumber() != null) && (sInf.getEpisodeNumber() != null))
            {
                rpvrProgram.mSeriesIsLastEpisode = sInf.getSeasonNumber().equals(sInf.getEpisodeNumber());
            }
        }
        return rpvrProgram;
    }

    /**
     * Fills this instance from the current cursor row, which must come from a query using
     * CONTENT_PROJECTION so the CONTENT_COLUMN_* indices hit the right columns. It returns this so
     * callers can chain; the cursor is neither moved nor closed here.
     */
    @Override
    public RpvrProgram restore(Cursor c)
    {
        mBaseUri = CONTENT_URI;
        mProgramId = c.getLong(CONTENT_COLUMN_PROGRAM_ID);
        mNextScheduleProgramId = c.getLong(CONTENT_COLUMN_NEXT_SCHEDULE_PROGRAM_ID);
        mTitle = c.getString(CONTENT_COLUMN_TITLE);
        mSubtitle = c.getString(CONTENT_COLUMN_SUBTITLE);
        mStartTime = c.getLong(CONTENT_COLUMN_START_TIME);
        mEndTime = c.getLong(CONTENT_COLUMN_END_TIME);
        mDurationTime = c.getLong(CONTENT_COLUMN_DURATION_TIME);
        mDuration = c.getString(CONTENT_COLUMN_DURATION);
        mCategory = c.getString(CONTENT_COLUMN_CATEGORY);
        mCsaCode = c.getString(CONTENT_COLUMN_CSA_CODE);
        mCountry = c.getString(CONTENT_COLUMN_COUNTRY);
        mArtists = c.getString(CONTENT_COLUMN_ARTISTS);
        mProducers = c.getString(CONTENT_COLUMN_PRODUCERS);
        mProductionDate = c.getString(CONTENT_COLUMN_PRODUCTION_DATE);
        mDescription = c.getString(CONTENT_COLUMN_DESCRIPTION);
        mSummaryShort = c.getString(CONTENT_COLUMN_SUMMARY_SHORT);
        mSummaryLong = c.getString(CONTENT_COLUMN_SUMMARY_LONG);
        mImageUrl = c.getString(CONTENT_COLUMN_IMAGE_URL);
        // Flags are read back as true only when the stored integer is exactly 1.
        mHasFullDescription = 1 == c.getInt(CONTENT_COLUMN_HAS_FULL_DESCRIPTION);
        mHasNotification = 1 == c.getInt(CONTENT_COLUMN_HAS_NOTIFICATION);
        mNotificationAlertTime = c.getLong(CONTENT_COLUMN_NOTIFICATION_ALERT_TIME);
        mSeriesInformation = c.getString(CONTENT_COLUMN_SERIES_INFORMATION);
        mSeriesSeason = c.getString(CONTENT_COLUMN_SERIES_SEASON);
        mSeriesEpisode = c.getString(CONTENT_COLUMN_SERIES_EPISODE);
        mSeriesIsLastEpisode = 1 == c.getInt(CONTENT_COLUMN_SERIES_IS_LAST_EPISODE);
        mChannelKey = c.getLong(CONTENT_COLUMN_CHANNEL_KEY);
        mPublicRank = c.getString(CONTENT_COLUMN_PUBLIC_RANK);
        mPressRank = c.getString(CONTENT_COLUMN_PRESS_RANK);
        mPrimeTimeLevel = c.getInt(CONTENT_COLUMN_PRIME_TIME_LEVEL);
        return this;
    }

    /**
     * Builds a prepared INSERT listing 29 columns, without _id, so the row id is assigned by the
     * database. The column order here fixes the bind indices used by bindValuesInBulkInsert, and
     * both must change together.
     */
    public static String getBulkInsertString()
    {
        StringBuilder sqlRequest = new StringBuilder("INSERT INTO ").append(TABLE_NAME);
        sqlRequest.append(" ( ")
                .append("programId")
                .append(", ").append("nextScheduleProgramId")
                .append(", ").append("title")
                .append(", ").append("subtitle")
                .append(", ").append("startTime")
                .append(", ").append("endTime")
                .append(", ").append("durationTime")
                .append(", ").append("duration")
                .append(", ").append("category")
                .append(", ").append("csaCode")
                .append(", ").append("country")
                .append(", ").append("artists")
                .append(", ").append("producers")
                .append(", ").append("description")
                .append(", ").append("productionDate")
                .append(", ").append("summaryShort")
                .append(", ").append("summaryLong")
                .append(", ").append("imageUrl")
                .append(", ").append("hasFullDescription")
                .append(", ").append("hasNotification")
                .append(", ").append("notificationAlertTime")
                .append(", ").append("seriesInformation")
                .append(", ").append("seriesSeason")
                .append(", ").append("seriesEpisode")
                .append(", ").append("seriesIsLastEpisode")
                .append(", ").append("channelKey")
                .append(", ").append("publicRank")
                .append(", ").append("pressRank")
                .append(", ").append("primeTimeLevel")
                .append(" ) ")
                .append(" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        return sqlRequest.toString();
    }

    /**
     * Binds one row of ContentValues to a statement compiled from getBulkInsertString, with index
     * n holding the n-th listed column. Text values go through enn because bindString rejects
     * null, so missing text is stored as an empty string rather than NULL. The numeric keys must
     * be present, as toContentValues always puts them, because a null Long or Integer would fail
     * on unboxing.
     */
    public static void bindValuesInBulkInsert(SQLiteStatement stmt, ContentValues values)
    {
        // programId is bound without enn, so it has to be set in the values.
        stmt.bindString(1, values.getAsString("programId"));
        // The next-schedule link is bound as text, and an unset link becomes an empty string.
        stmt.bindString(2, enn(values.getAsString("nextScheduleProgramId")));
        stmt.bindString(3, enn(values.getAsString("title")));
        stmt.bindString(4, enn(values.getAsString("subtitle")));
        stmt.bindLong(5, values.getAsLong("startTime"));
        stmt.bindLong(6, values.getAsLong("endTime"));
        stmt.bindLong(7, values.getAsLong("durationTime"));
        stmt.bindString(8, enn(values.getAsString("duration")));//8
        stmt.bindString(9, enn(values.getAsString("category")));
        stmt.bindString(10, enn(values.getAsString("csaCode")));
        stmt.bindString(11, enn(values.getAsString("country")));
        stmt.bindString(12, enn(values.getAsString("artists"))); // 12
        stmt.bindString(13, enn(values.getAsString("producers")));
        stmt.bindString(14, enn(values.getAsString("description")));
        stmt.bindString(15, enn(values.getAsString("productionDate")));
        stmt.bindString(16, enn(values.getAsString("summaryShort")));// 16
        stmt.bindString(17, enn(values.getAsString("summaryLong")));
        stmt.bindString(18, enn(values.getAsString("imageUrl")));
        // Flags arrive as the 1 or 0 written by toContentValues.
        stmt.bindLong(19, values.getAsInteger("hasFullDescription"));
        stmt.bindLong(20, values.getAsInteger("hasNotification"));// 20
        stmt.bindLong(21, values.getAsLong("notificationAlertTime"));
        stmt.bindString(22, enn(values.getAsString("seriesInformation")));
        stmt.bindString(23, enn(values.getAsString("seriesSeason")));
        stmt.bindString(24, enn(values.getAsString("seriesEpisode")));// 24
        stmt.bindLong(25, values.getAsInteger("seriesIsLastEpisode"));
        stmt.bindLong(26, values.getAsLong("channelKey"));
        stmt.bindString(27, enn(values.getAsString("publicRank")));
        stmt.bindString(28, enn(values.getAsString("pressRank")));
        stmt.bindLong(29, values.getAsInteger("primeTimeLevel"));
    }

    /**
     * Turns null into an empty string for bindString.
     */
    private static String enn(String string)
    {
        return (null == string) ? "" : string;
    }

    /**
     * Column order here must match the CONTENT_COLUMN_* indices; productionDate comes before
     * description, unlike in the bulk insert column list, which binds by its own order.
     */
    public static final String[] CONTENT_PROJECTION                    = new String[] {
                                                                               "_id",
                                                                               "programId",
                                                                               "nextScheduleProgramId",
                                                                               "title",
                                                                               "subtitle",
                                                                               "startTime",
                                                                               "endTime",
                                                                               "durationTime",
                                                                               "duration",
                                                                               "category",
                                                                               "csaCode",
                                                                               "country",
                                                                               "artists",
                                                                               "producers",
                                                                               "productionDate",
                                                                               "description",
                                                                               "summaryShort",
                                                                               "summaryLong",
                                                                               "imageUrl",
                                                                               "hasFullDescription",
                                                                               "hasNotification",
                                                                               "notificationAlertTime",
                                                                               "seriesInformation",
                                                                               "seriesSeason",
                                                                               "seriesEpisode",
                                                                               "seriesIsLastEpisode",
                                                                               "channelKey",
                                                                               "publicRank",
                                                                               "pressRank",
                                                                               "primeTimeLevel"
                                                                       };

    /**
     * Lighter projection read through the MAIN_DATA_* indices.
     */
    public static final String[] MAIN_DATA_PROJECTION                  = new String[] {
                                                                               "_id",
                                                                               "programId",
                                                                               "title",
                                                                               "startTime",
                                                                               "endTime",
                                                                               "description",
                                                                               "category",
                                                                               "channelKey",
                                                                               "hasNotification",
                                                                               "imageUrl",
                                                                               "primeTimeLevel"
                                                                       };

    /**
     * Returns the first row via getContent, or null when the cursor is empty, and always closes
     * the cursor in finally, so callers must not use it afterwards.
     */
    private static RpvrProgram restoreProgramWithCursor(Cursor c)
    {
        try
        {
            return  c.moveToFirst() ? getContent(c,
                    RpvrProgram.class) : null;
        }
        finally
        {
            c.close();
        }
    }
    /**
     * Restores a program with its row id in the provider.
     * 
     * @param context The context.
     * @param programDbId The program's row id.
     * @return The program if found in the DB, null otherwise.
     */
    public static RpvrProgram restoreProgramWithId(Context context, long programDbId)
    {
        // The row id is appended to the URI, so no selection is needed.
        Uri u = ContentUris.withAppendedId(CONTENT_URI, programDbId);
        Cursor c = context.getContentResolver().query(u, CONTENT_PROJECTION, null,
                null, null);

        return restoreProgramWithCursor(c);
    }

    /**
     * Restores a program with its program id in the provider.
     * 
     * @param context The context.
     * @param programId The program's id.
     * @return The program if found in the DB, null otherwise.
     * @see #PROGRAM_ID_SELECTION
     */
    public static RpvrProgram restoreProgramWithProgramId(Context context, String programId)
    {
        // The program id is passed as a bound argument against PROGRAM_ID_SELECTION, so the text
        // is not inlined into SQL.
        Cursor c = context.getContentResolver().query(CONTENT_URI, CONTENT_PROJECTION, PROGRAM_ID_SELECTION,
                new String[] {programId}, null);

        return restoreProgramWithCursor(c);
    }

    /**
     * Restores the program scheduled just before the given program id.
     * 
     * @param context The context.
     * @param programId The program's id.
     * @return The previous program if found in the DB, null otherwise.
     */
    public static RpvrProgram restorePreviousProgramOfProgramId(Context context, String programId)
    {
        // The previous program is the row whose nextScheduleProgramId points at the given id; if
        // several match, only the first returned row is restored.
        Cursor c = context.getContentResolver().query(CONTENT_URI, CONTENT_PROJECTION,
                PREVIOUS_PROGRAM_ID_SELECTION, new String[] {programId}, null);

        return restoreProgramWithCursor(c);
    }
}
