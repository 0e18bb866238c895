package fr.allano.milka.gbdd.provider.content;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.provider.columns.RpvrChannelColumns;

/**
 * Description : table entry to map with table channel in database.
 *
 */
public class RpvrChannel extends AbstractBytelContent implements RpvrChannelColumns {

    /** table name for channel in database */
    public static final String TABLE_NAME = "channel";

    // Based uri for channel table
    public static final Uri CONTENT_URI =
            Uri.parse(AbstractBytelContent.CONTENT_URI + "/" + TABLE_NAME);

    // Separator between column names in SQL requests
    private static final String SQL_APPEND_PARAMETER = ", ";

    // Selection query fragments
    public static final String IS_FAVORITE_SELECTION = "favorite= 1";

    /**
     * Takes one argument, the EPG ID as a string; restoreChannelWithEpgId binds it here.
     */
    public static final String EPG_ID_SELECTION = "epgId =?";

    /**
     * Fill %s with one ? per EPG ID, for example epgId IN (?, ?), and bind each ID as its own
     * argument.
     */
    public static final String EPG_ID_LIST_SELECTION = "epgId IN (%s)";

    /**
     * Keeps only the rows whose themeKey differs from the bound argument.
     */
    public static final String NO_DEFAULT_THEME_SELECTION = "themeKey <> ?";

    public static final String SELECTION_NAME = "name= ?";

    public static final String SELECTION_LIKE_NAME = "name LIKE '%' || ? || '%'";

    // Sort order used in selecton queries
    public static final String SORT_ORDER_POSITION_ID = "position_id ASC";

    /**
     * Each Zap sort order uses the same column as the CHANNELS_FOR selection for that network, so
     * the two are used as a pair.
     */
    public static final String SORT_ORDER_ZAP_ADSL = "ZapADSL ASC";

    public static final String SORT_ORDER_ZAP_CABLE = "ZapCABLE ASC";

    public static final String SORT_ORDER_ZAP_FTTH = "ZapFTTH ASC";

    public static final String EPG_ID_SORT_ORDER = "epgId ASC";

    // Channel selections per access network
    public static final String CHANNELS_FOR_FTTH = "ZapFTTH >-1 ";

    /**
     * Each of these selections keeps only rows whose zap value is 0 or more, so a channel with -1
     * drops out of that network's list. The trailing space lets another clause be appended
     * directly.
     */
    public static final String CHANNELS_FOR_CABLE = "ZapCABLE >-1 ";

    public static final String CHANNELS_FOR_ADSL = "ZapADSL >-1 ";

    /**
     * The same rule applied to zapping_number.
     */
    public static final String CHANNELS_FOR_OTHER = "zapping_number >-1 ";

    // Index of columns in loaded cursor
    /** index of column ID */
    public static final int CONTENT_ID_COLUMN = 0;

    /** index of column EPG ID */
    public static final int CONTENT_EPG_ID_COLUMN = 1;

    /** index of column name */
    public static final int CONTENT_NAME_COLUMN = 2;

    /** index of column service plan ID */
    public static final int CONTENT_SERVICE_PLAN_ID_COLUMN = 3;

    /** index of column logo URL */
    public static final int CONTENT_LOGO_URL_COLUMN = 4;

    /** index of column streaming URL */
    public static final int CONTENT_STREAMING_URL_COLUMN = 5;

    /** index of column has EPG information */
    public static final int CONTENT_HAS_EPG_INFORMATION_COLUMN = 6;

    /** index of favorite EPG */
    public static final int CONTENT_FAVORITE_COLUMN = 7;

    /** index of column description */
    public static final int CONTENT_DESCRIPTION_COLUMN = 8;

    /** index of column position id */
    public static final int CONTENT_POSITION_ID_COLUMN = 9;

    /** index of column zapping number */
    public static final int CONTENT_ZAPPING_NUMBER_COLUMN = 10;

    /** index of column logo URL big */
    public static final int CONTENT_LOGO_BIG_COLUMN = 11;

    /** index of column logo URL small */
    public static final int CONTENT_LOGO_SMALL_COLUMN = 12;

    /** index of column broadcast right */
    public static final int CONTENT_BROADCAST_RIGHT_COLUMN = 13;

    /** index of column DRM options */
    public static final int CONTENT_DRM_OPTIONS_COLUMN = 14;

    /** index of column protection level */
    public static final int CONTENT_PROTECTION_LEVEL_COLUMN = 15;

    /** index of private data 1 */
    public static final int CONTENT_PRIVATE_DATA_1_COLUMN = 16;

    /** index of private data 2 */
    public static final int CONTENT_PRIVATE_DATA_2_COLUMN = 17;

    /** index of Zap order for ADSL devices */
    public static final int CONTENT_ZAP_ADSL_COLUMN = 18;

    /** index of Zap order for Cable devices */
    public static final int CONTENT_ZAP_CABLE_COLUMN = 19;

    /** index of Zap order for FTTH devices */
    public static final int CONTENT_ZAP_FTTH_COLUMN = 20;

    /** index of RPVR online possibility */
    public static final int CONTENT_RPVR_COLUMN = 21;

    /** index of Theme key */
    public static final int CONTENT_THEME_KEY_COLUMN = 22;

    /** index of 2G network flag */
    public static final int CONTENT_RESEAU2G_COLUMN = 23;

    /** index of 3G network flag */
    public static final int CONTENT_RESEAU3G_COLUMN = 24;

    /** index of 4G network flag */
    public static final int CONTENT_RESEAU4G_COLUMN = 25;

    /** index of wifi flag */
    public static final int CONTENT_WIFI_COLUMN = 26;

    /** index of wifi Bbox flag */
    public static final int CONTENT_WIFI_BBOX_COLUMN = 27;

    /** index of column streamingUrl3G URL */
    public static final int CONTENT_STREAMING_URL_3G_COLUMN = 28;

    /** index of column streamingUrl3GUnauthenticated URL */
    public static final int CONTENT_STREAMING_URL_3G_UNAUTHENTICATED_COLUMN = 29;

    // Full projection used to load cursor
    public static final String[] CONTENT_PROJECTION =
            new String[] { "_id", "epgId", "name", "servicePlanId", "logoUrl", "streamingUrl",
                    "hasEpgInformation", "favorite", "description", "position_id", "zapping_number",
                    "logoBig", "logoSmall", "broadcastRight", "drmOptions", "protectionLevel",
                    "privateData1", "privateData2", "ZapADSL", "ZapCABLE", "ZapFTTH", "RPVR",
                    "themeKey", "reseau2G", "reseau3G", "reseau4G", "wifi", "wifiBbox",
                    "streamingUrl3G", "streamingUrl3GUnauthenticated" };

    // Limited projection used to load cursor
    public static final String[] LIMITED_PROJECTION = new String[] { "epgId", "logoUrl" };

    /** index of ID in cursor in limited projection case */
    public final static int LIMITED_EPG_ID_COLUMN = 0;

    /** index of Logo URL in cursor in limited projection case */
    public final static int LIMITED_LOGO_URL_COLUMN = 1;

    /** index of name in cursor for common projection case */
    public final static int COMMON_PROJECTION_COLUMN_NAME = 1;

    // Common projection used to load cursor
    public static final String[] COMMON_PROJECTION_NAME = new String[] { "_id", "name" };

    /** index of name in cursor for list projection case */
    public final static int LIST_PROJECTION_COLUMN_NAME = 1;

    /** index of epg id in cursor for list projection case */
    public final static int LIST_PROJECTION_COLUMN_EPG = 2;

    // Common projection used to load cursor
    public static final String[] LIST_PROJECTION_NAME =
            new String[] { "_id", "name", "epgId", "logoUrl" };

    /** index of logo URL in cursor for Logo projection case */
    public final static int LOGO_PROJECTION_LOGO_URL_COLUMN = 1;

    /** index of name in cursor for Logo projection case */
    public final static int LOGO_PROJECTION_NAME_COLUMN = 2;

    /** index of logo URL in cursor for list projection case */
    public final static int LIST_PROJECTION_COLUMN_LOGO = 3;

    // Common projection used to load cursor
    public static final String[] LOGO_PROJECTION = new String[] { "_id", "logoUrl", "name" };

    /** Local variable for epg ID */
    public int mEpgId;

    /** Local variable for channel name */
    public String mName;

    /** Local variable for service plan ID */
    public int mServicePlanId;

    /** Local variable for logo URL */
    public String mLogoUrl;

    /** Local variable for HD streaming URL */
    public String mStreamingHdUrl;

    /** Local variable for 3G streaming URL */
    public String mStreaming3GUrl;

    /**
     * Written and read as streamingUrl3GUnauthenticated, the last column both of
     * CONTENT_PROJECTION and of the bulk insert.
     */
    public String mStreaming3GUnauthenticatedUrl;

    /** Local variable for 'has EPG information for this channel' */
    public boolean mHasEpgInformation;

    /** Local variable for favorite channel information */
    public boolean mIsFavorite;

    /** Local variable for channel description */
    public String mDescription;

    /** Local variable for position ID */
    public int mPositionId;

    /** Local variable for zapping number ID */
    public int mZappingNumberId;

    /** Local variable for logo Big URL */
    public String mBigLogoUrl;

    /** Local variable for logo small URL */
    public String mSmallLogoUrl;

    /** Local variable for broadcast right */
    public boolean mBroadcastRight;

    /** Local variable for DRM options */
    public String mDRMOptions;

    /** Local variable for protection level */
    public int mProtectionLevel;

    /** Local variable for Private DATA 1 */
    public String mPrivateData1;

    /** Local variable for Private DATA 2 */
    public String mPrivateData2;

    /** VChannel order when using ADSL TV */
    public int mZapADSL;

    /** VChannel order when using cable TV */
    public int mZapCABLE;

    /** VChannel order when using FTTH TV */
    public int mZapFTTH;

    /** Is channel available with RPVR offer */
    public boolean mRPVR;

    /**
     * Matched against NO_DEFAULT_THEME_SELECTION; it is the only column stored and read as a long.
     */
    public long mThemeKey;

    /**
     * The five network flags below are put as Boolean objects and read back as true only when the
     * column holds exactly 1.
     */
    public boolean mReseau2G;

    public boolean mReseau3G;

    public boolean mReseau4G;

    public boolean mWifi;

    public boolean mWifiBbox;

    /** Theme associated to the Channel */
    public int mThemeEpgId;

    /**
     * Points the instance at the channel table.
     */
    public RpvrChannel() {
        // init the base uri
        mBaseUri = CONTENT_URI;
    }

    /**
     * 
     * Build a VChannel object based on input TvChannel
     * 
     * @param pTvChannel TvChannel to store in database
     * @return ContentValues object containing ready to store VChannel data
     */
    public static ContentValues toContentValues(TvChannel pTvChannel) {
        // Holds only epgId, name and favorite; every other channel column is left out of these
        // values.
        ContentValues lContentValues = new ContentValues();

        // Set epg ID
        lContentValues.put("epgId", pTvChannel.mEpgId);

        // Set channel name
        lContentValues.put("name", pTvChannel.mName);

        // Set favorite flag
        lContentValues.put("favorite", pTvChannel.mIsFavorite ? 1 : 0);

        return lContentValues;
    }

    /**
     * Store an Object in cursor form.
     *
     * @param pContext Android context
     *
     * @return Object data
     */
    @Override
    public ContentValues toContentValues(Context pContext) {

        // Writes every column of CONTENT_PROJECTION except _id. restore treats only 1 as true, so
        // hasEpgInformation, favorite and broadcastRight are converted to 1 or 0 here.
        ContentValues lContentValues = new ContentValues();
        // Store content item attributes
        lContentValues.put("epgId", mEpgId);
        lContentValues.put("name", mName);
        lContentValues.put("servicePlanId", mServicePlanId);
        lContentValues.put("logoUrl", mLogoUrl);
        lContentValues.put("streamingUrl", mStreamingHdUrl);
        lContentValues.put("streamingUrl3G", mStreaming3GUrl);
        lContentValues.put("streamingUrl3GUnauthenticated", mStreaming3GUnauthenticatedUrl);
        lContentValues.put("hasEpgInformation", mHasEpgInformation ? 1 : 0);
        lContentValues.put("favorite", mIsFavorite ? 1 : 0);
        lContentValues.put("description", mDescription);
        lContentValues.put("position_id", mPositionId);
        lContentValues.put("zapping_number", mZappingNumberId);
        lContentValues.put("logoBig", mBigLogoUrl);
        lContentValues.put("logoSmall", mSmallLogoUrl);
        lContentValues.put("broadcastRight", mBroadcastRight ? 1 : 0);
        lContentValues.put("drmOptions", mDRMOptions);
        lContentValues.put("protectionLevel", mProtectionLevel);
        lContentValues.put("privateData1", mPrivateData1);
        lContentValues.put("privateData2", mPrivateData2);

        lContentValues.put("ZapADSL", mZapADSL);
        lContentValues.put("ZapCABLE", mZapCABLE);
        lContentValues.put("ZapFTTH", mZapFTTH);
        // RPVR and the network flags go in as Boolean objects; bindValuesInBulkInsert reads them
        // back with getAsBoolean and binds 1 or 0.
        lContentValues.put("RPVR", mRPVR);

        lContentValues.put("themeKey", mThemeKey);

        lContentValues.put("reseau2G", mReseau2G);
        lContentValues.put("reseau3G", mReseau3G);
        lContentValues.put("reseau4G", mReseau4G);
        lContentValues.put("wifi", mWifi);
        lContentValues.put("wifiBbox", mWifiBbox);

        return lContentValues;
    }

    /**
     * Restore an Object with cursor.
     *
     * @param pCursor cursor to parse
     * @return Object data
     */
    @Override
    public RpvrChannel restore(Cursor pCursor) {

        // Store the uri
        mBaseUri = CONTENT_URI;

        // Then set the content object
        mEpgId = pCursor.getInt(CONTENT_EPG_ID_COLUMN);
        // restore reads by fixed index, so the cursor must come from a CONTENT_PROJECTION query
        // and sit on a row. A shorter projection such as LIST_PROJECTION_NAME puts other columns
        // at these indexes. Index 0, _id, is not read here.
        mName = pCursor.getString(CONTENT_NAME_COLUMN);
        mServicePlanId = pCursor.getInt(CONTENT_SERVICE_PLAN_ID_COLUMN);
        mLogoUrl = pCursor.getString(CONTENT_LOGO_URL_COLUMN);
        mStreamingHdUrl = pCursor.getString(CONTENT_STREAMING_URL_COLUMN);
        mStreaming3GUrl = pCursor.getString(CONTENT_STREAMING_URL_3G_COLUMN);
        mStreaming3GUnauthenticatedUrl = pCursor
                .getString(CONTENT_STREAMING_URL_3G_UNAUTHENTICATED_COLUMN);
        // Only the value 1 reads as true; 0 or any other number reads as false.
        mHasEpgInformation = 1 == pCursor.getInt(CONTENT_HAS_EPG_INFORMATION_COLUMN);
        mIsFavorite = 1 == pCursor.getInt(CONTENT_FAVORITE_COLUMN);
        mDescription = pCursor.getString(CONTENT_DESCRIPTION_COLUMN);
        mPositionId = pCursor.getInt(CONTENT_POSITION_ID_COLUMN);
        mZappingNumberId = pCursor.getInt(CONTENT_ZAPPING_NUMBER_COLUMN);
        mBigLogoUrl = pCursor.getString(CONTENT_LOGO_BIG_COLUMN);
        mSmallLogoUrl = pCursor.getString(CONTENT_LOGO_SMALL_COLUMN);
        mBroadcastRight = 1 == pCursor.getInt(CONTENT_BROADCAST_RIGHT_COLUMN);
        mDRMOptions = pCursor.getString(CONTENT_DRM_OPTIONS_COLUMN);
        mProtectionLevel = pCursor.getInt(CONTENT_PROTECTION_LEVEL_COLUMN);
        mPrivateData1 = pCursor.getString(CONTENT_PRIVATE_DATA_1_COLUMN);
        mPrivateData2 = pCursor.getString(CONTENT_PRIVATE_DATA_2_COLUMN);

        mZapADSL = pCursor.getInt(CONTENT_ZAP_ADSL_COLUMN);
        mZapCABLE = pCursor.getInt(CONTENT_ZAP_CABLE_COLUMN);
        mZapFTTH = pCursor.getInt(CONTENT_ZAP_FTTH_COLUMN);
        mRPVR = 1 == pCursor.getInt(CONTENT_RPVR_COLUMN);

        mThemeKey = pCursor.getLong(CONTENT_THEME_KEY_COLUMN);

        mReseau2G = 1 == pCursor.getInt(CONTENT_RESEAU2G_COLUMN);
        mReseau3G = 1 == pCursor.getInt(CONTENT_RESEAU3G_COLUMN);
        mReseau4G = 1 == pCursor.getInt(CONTENT_RESEAU4G_COLUMN);
        mWifi = 1 == pCursor.getInt(CONTENT_WIFI_COLUMN);
        mWifiBbox = 1 == pCursor.getInt(CONTENT_WIFI_BBOX_COLUMN);

        return this;
    }

    /**
     * 
     * Compute and return bulk insert String for bulk insert
     * 
     * @return Bulk insert command String
     */
    public static String getBulkInsertString() {

        // Columns follow CONTENT_PROJECTION without _id, so the column at projection index n is
        // parameter n, counted from 1. For example, streamingUrl3G at index 28 is parameter 28. A
        // new column needs an entry here, a placeholder and a bind, in matching order.
        StringBuilder lBuilder = new StringBuilder();

        // Add the 'insert into' section
        lBuilder.append("INSERT INTO ").append(TABLE_NAME).append(" ( ").append("epgId")
                .append(SQL_APPEND_PARAMETER).append("name").append(SQL_APPEND_PARAMETER)
                .append("servicePlanId").append(SQL_APPEND_PARAMETER).append("logoUrl")
                .append(SQL_APPEND_PARAMETER).append("streamingUrl").append(SQL_APPEND_PARAMETER)
                .append("hasEpgInformation").append(SQL_APPEND_PARAMETER).append("favorite")
                .append(SQL_APPEND_PARAMETER).append("description").append(SQL_APPEND_PARAMETER)
                .append("position_id").append(SQL_APPEND_PARAMETER).append("zapping_number")
                .append(SQL_APPEND_PARAMETER).append("logoBig").append(SQL_APPEND_PARAMETER)
                .append("logoSmall").append(SQL_APPEND_PARAMETER).append("broadcastRight")
                .append(SQL_APPEND_PARAMETER).append("drmOptions").append(SQL_APPEND_PARAMETER)
                .append("protectionLevel").append(SQL_APPEND_PARAMETER).append("privateData1")
                .append(SQL_APPEND_PARAMETER).append("privateData2").append(SQL_APPEND_PARAMETER)
                .append("ZapADSL").append(SQL_APPEND_PARAMETER).append("ZapCABLE")
                .append(SQL_APPEND_PARAMETER).append("ZapFTTH").append(SQL_APPEND_PARAMETER)
                .append("RPVR").append(SQL_APPEND_PARAMETER).append("themeKey")
                .append(SQL_APPEND_PARAMETER).append("reseau2G").append(SQL_APPEND_PARAMETER)
                .append("reseau3G").append(SQL_APPEND_PARAMETER).append("reseau4G")
                .append(SQL_APPEND_PARAMETER).append("wifi").append(SQL_APPEND_PARAMETER)
                .append("wifiBbox").append(SQL_APPEND_PARAMETER).append("streamingUrl3G")
                .append(SQL_APPEND_PARAMETER).append("streamingUrl3GUnauthenticated")
                .append(" ) ");

        // One placeholder per column listed above, 29 in all; the last one closes the list.
        lBuilder.append(" VALUES ( ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?, ");
        lBuilder.append("?)");

        return lBuilder.toString();
    }

    /**
     * Assignate value to an SQLiteStatement for Bulk insert usage.
     *
     * @param pStatement SQLite statement
     * @param pContentValues values to bind
     */
    public static void bindValuesInBulkInsert(SQLiteStatement pStatement,
            ContentValues pContentValues) {

        // SQLite parameters start at 1. pContentValues must hold every key read below: the
        // getAsInteger, getAsLong and getAsBoolean results are unboxed, so a missing or
        // unconvertible value throws NullPointerException.
        int lIndex = 1;
        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("epgId"));
        // bindString rejects null, so name and logoUrl must be present and non-null. The other
        // strings go through a null check or mesmerize.
        pStatement.bindString(lIndex++, pContentValues.getAsString("name"));
        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("servicePlanId"));
        pStatement.bindString(lIndex++, pContentValues.getAsString("logoUrl"));

        String streamingHdUrl = pContentValues.getAsString("streamingUrl");
        if (streamingHdUrl == null)
            streamingHdUrl = "";
        pStatement.bindString(lIndex++, streamingHdUrl);

        // The 3G streaming URLs are the last two columns of the insert request
        String streaming3GUrl = pContentValues.getAsString("streamingUrl3G");
        if (streaming3GUrl == null)
            streaming3GUrl = "";
        // Bound by absolute position, not lIndex. Because the insert omits _id, projection index
        // 28 is parameter 28, the second-to-last placeholder. lIndex does not move, so the next
        // bind still lands on 6 for hasEpgInformation.
        pStatement.bindString(CONTENT_STREAMING_URL_3G_COLUMN, streaming3GUrl);

        String streaming3GUnauthenticatedUrl = pContentValues
                .getAsString("streamingUrl3GUnauthenticated");
        if (streaming3GUnauthenticatedUrl == null)
            streaming3GUnauthenticatedUrl = "";
        // Projection index 29 is parameter 29, the last placeholder.
        pStatement.bindString(CONTENT_STREAMING_URL_3G_UNAUTHENTICATED_COLUMN,
                streaming3GUnauthenticatedUrl);

        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("hasEpgInformation"));

        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("favorite"));

        pStatement.bindString(lIndex++, mesmerize(pContentValues.getAsString("description")));

        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("position_id"));

        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("zapping_number"));

        pStatement.bindString(lIndex++, mesmerize(pContentValues.getAsString("logoBig")));

        pStatement.bindString(lIndex++, mesmerize(pContentValues.getAsString("logoSmall")));

        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("broadcastRight"));

        pStatement.bindString(lIndex++, mesmerize(pContentValues.getAsString("drmOptions")));

        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("protectionLevel"));

        pStatement.bindString(lIndex++, mesmerize(pContentValues.getAsString("privateData1")));

        pStatement.bindString(lIndex++, mesmerize(pContentValues.getAsString("privateData2")));

        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("ZapADSL"));

        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("ZapCABLE"));

        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("ZapFTTH"));

        // Bound as 1 or 0 so that the 1 == getInt test in restore reads it back.
        pStatement.bindLong(lIndex++, pContentValues.getAsBoolean("RPVR") ? 1 : 0);

        pStatement.bindLong(lIndex++, pContentValues.getAsLong("themeKey"));

        pStatement.bindLong(lIndex++, pContentValues.getAsBoolean("reseau2G") ? 1 : 0);

        pStatement.bindLong(lIndex++, pContentValues.getAsBoolean("reseau3G") ? 1 : 0);

        pStatement.bindLong(lIndex++, pContentValues.getAsBoolean("reseau4G") ? 1 : 0);

        pStatement.bindLong(lIndex++, pContentValues.getAsBoolean("wifi") ? 1 : 0);

        // wifiBbox is parameter 27. Parameters 28 and 29 were bound earlier, so all 29
        // placeholders are now set.
        pStatement.bindLong(lIndex++, pContentValues.getAsBoolean("wifiBbox") ? 1 : 0);
    }

    /**
     * Mesmerize input String .
     *
     * @param pString String to mesmerize
     * @return mesmerized String
     */
    private static final String mesmerize(String pString) {
        // Maps null to an empty string because bindString rejects null. Any non-null input is
        // returned unchanged.
        String out = pString;
        if (out == null) {
            out = "";
        }
        return out;
    }

    /**
     * Get VChannel object store in input cursor.
     *
     * @param pCursor cursor containing VChannel data (on first row)
     * @return vChannel object
     */
    private static RpvrChannel restoreChannelWithCursor(Cursor pCursor) {
        // pCursor must be non-null. It is closed on every path, including an empty result, so
        // callers must not use it afterwards. With no row the result is null; only the first row
        // is restored.
        try {
            // Go to first if possible
            if (!pCursor.moveToFirst())
                return null;

            // restore VChannel information
            return getContent(pCursor, RpvrChannel.class);
        } finally {
            if (null != pCursor) {
                pCursor.close();
            }
        }
    }

    /**
     * Get SQL IN where clause for list argument
     * 
     * @param lstChannelsEpgId Epg Id to check 
     * @return the where IN list statement
     */
    public static String getWhereListRequestPart(final String lstChannelsEpgId) {
        // lstChannelsEpgId is inserted as-is and must already be a comma-separated list: "3, 7"
        // gives "epgId IN(3, 7)".
        return "epgId IN(" + lstChannelsEpgId + ")";
    }

    /**
     * Get VChannel information with ID 
     * 
     * @param pContext Android context
     * @param pId Channel ID
     * @return Channel information 
     */
    public static RpvrChannel restoreChannelWithId(Context pContext, long pId) {

        // Build URI without filter
        Uri lUri = ContentUris.withAppendedId(CONTENT_URI, pId);

        // Load channel with content resolver
        Cursor lCursor = pContext.getContentResolver().query(lUri, CONTENT_PROJECTION, null, null,
                null);

        // Return cursor result
        return restoreChannelWithCursor(lCursor);
    }

    /**
     * 
     * Get VChannel information with Epg ID.
     * 
     * @param pContext Android context
     * @param pEpgId Channel epg ID
     * 
     * @return VChannel information 
     */
    public static RpvrChannel restoreChannelWithEpgId(Context pContext, String pEpgId) {

        // Build URI without filter
        Uri lUri = CONTENT_URI;

        // Load channel with content resolver
        Cursor lCursor = pContext.getContentResolver().query(lUri, CONTENT_PROJECTION,
                EPG_ID_SELECTION, new String[] { pEpgId }, null);

        // Return cursor result
        return restoreChannelWithCursor(lCursor);
    }
}
