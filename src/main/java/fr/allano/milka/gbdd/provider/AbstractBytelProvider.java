/*
 * Exposes a SQLite database of channels, themes, programs, web history, web favorites and a
 * program-load cache through Android's ContentProvider interface. Each request URI is turned into
 * a match code by the shared UriMatcher; shifting that code right by BASE_SHIFT gives an index
 * into TABLE_NAMES, so one switch arm can serve several tables. query, insert, bulkInsert, update
 * and delete all get the lazily opened writable database from getDatabase, which builds it through
 * the inner DatabaseHelper. That helper creates every table on first open and drops and recreates
 * them all when DATABASE_VERSION changes. setUriMatcherContent must run after BYTEL_AUTHORITY is
 * assigned and before the first request, because the matcher reads the authority when each path is
 * registered.
 */
package fr.allano.milka.gbdd.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import fr.allano.milka.gbdd.config.Config;
import fr.allano.milka.gbdd.provider.content.AbstractBytelContent;
import fr.allano.milka.gbdd.provider.content.RpvrCacheProgramsLoaded;
import fr.allano.milka.gbdd.provider.content.RpvrChannel;
import fr.allano.milka.gbdd.provider.content.RpvrProgram;
import fr.allano.milka.gbdd.provider.content.RpvrTheme;

/**
 * The class is concrete despite its name; getReadableDatabase instantiates it directly so that it
 * can build an inner DatabaseHelper.
 */
public class AbstractBytelProvider extends ContentProvider {
    /**
     * Authority under which every path is registered; it is not final and is read when
     * setUriMatcherContent runs, so it has to be set before that call.
     */
    public static String BYTEL_AUTHORITY;

    private static final String TAG = AbstractBytelProvider.class.getSimpleName();

    // Indexed by (match code >> BASE_SHIFT)
    private static final String[] TABLE_NAMES = new String[] {
            "channel", "theme", "program", "history", "favorite", "cache_program_loaded"
    };
    /**
     * Shifting this code by BASE_SHIFT gives 9, which lies past the end of TABLE_NAMES; the raw
     * query branch never indexes the table array.
     */
    protected static final int RAWQUERY_ID = 36864;

    /**
     * Each match code keeps its table index in the bits from BASE_SHIFT upward and a variant in
     * the low bits: CHANNEL_ID is 1 (table 0, variant 1), THEME_ID 4097 is 1<<12 plus 1, and
     * CURRENT_PROGRAMS 8194 is table 2, variant 2.
     */
    protected static final int CHANNEL = 0;
    protected static final int THEME = 4096;
    protected static final int PROGRAM = 8192;
    protected static final int CACHE_PROGRAMS_LOADED = 20480;
    protected static final int CHANNEL_ID = 1;
    protected static final int THEME_ID = 4097;
    protected static final int PROGRAM_ID = 8193;
    protected static final int CURRENT_PROGRAMS = 8194;
    /**
     * 12288 >> 12 = 3 and 16384 >> 12 = 4, which are the history and favorite slots of
     * TABLE_NAMES; CACHE_PROGRAMS_LOADED (20480) maps to slot 5 in the same way.
     */
    protected static final int WEBHISTORY = 12288;
    protected static final int WEBFAVORITE = 16384;
    private static final int CHANNEL_BASE = 0;
    private static final int THEME_BASE = 4096;
    private static final int PROGRAM_BASE = 8192;

    protected static final String RAW_QUERY_ACTION = "rawquery";
    /**
     * Passed to SQLiteOpenHelper; raising it makes the next open call onUpgrade, which drops and
     * rebuilds every table and loses the stored rows.
     */
    public static final int DATABASE_VERSION = 11;

    /**
     * 2^12 = 4096, so every code from 0 to 4095 belongs to table 0, codes 4096 to 8191 belong to
     * table 1, and so on.
     */
    private static final int BASE_SHIFT = 12;
    protected static final String DATABASE_NAME = "BytelProvider.db";
    /**
     * Prefix and joiner that whereWithId uses to combine an id filter with a caller's selection.
     */
    public static final String SQL_ID_EQ = "_id=";
    public static final String SQL_AND = " AND (";

    public static Uri RAW_QUERY_URI;
    public static Uri INTEGRITY_CHECK_URI;

    /**
     * Static, so every instance shares it; with NO_MATCH, an unregistered URI matches as -1, and
     * each switch sends that to its default arm, which throws IllegalArgumentException.
     */
    protected static final UriMatcher sURIMatcher 	= new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Cached writable connection, opened on first use by getDatabase and reused by every later
     * request on this instance.
     */
    private SQLiteDatabase mDatabase;

    /**
     * Registers each path with its match code; "#" matches only a numeric segment, so "channel/42"
     * gives CHANNEL_ID, while the literal "program/current" cannot collide with "program/#".
     */
    protected static void setUriMatcherContent() {
        sURIMatcher.addURI(BYTEL_AUTHORITY, "channel", CHANNEL);
        sURIMatcher.addURI(BYTEL_AUTHORITY, "channel" + "/#", CHANNEL_ID);
        sURIMatcher.addURI(BYTEL_AUTHORITY, "theme", THEME);
        sURIMatcher.addURI(BYTEL_AUTHORITY, "theme" + "/#", THEME_ID);
        sURIMatcher.addURI(BYTEL_AUTHORITY, "program", PROGRAM);
        sURIMatcher.addURI(BYTEL_AUTHORITY, "program" + "/#", PROGRAM_ID);
        sURIMatcher.addURI(BYTEL_AUTHORITY, "cache_program_loaded", CACHE_PROGRAMS_LOADED);
        sURIMatcher.addURI(BYTEL_AUTHORITY, "program" + "/current", CURRENT_PROGRAMS);
        sURIMatcher.addURI(BYTEL_AUTHORITY, "history", WEBHISTORY);
        sURIMatcher.addURI(BYTEL_AUTHORITY, "favorite", WEBFAVORITE);
        sURIMatcher.addURI(BYTEL_AUTHORITY, AbstractBytelProvider.RAW_QUERY_ACTION, RAWQUERY_ID);
    }

    /**
     * Builds the index name from the lower-cased table and the field: ("channel", "epgId") yields
     * "create index channel_epgId on channel (epgId);". Running it twice for the same pair fails,
     * because that index name already exists.
     */
    final static String createIndex(String table, String field) {
        StringBuffer str = new StringBuffer();
        str.append("create index ");
        str.append(table.toLowerCase()); str.append('_');
        str.append(field); str.append(" on ");
        str.append(table); str.append(" (");
        str.append(field); str.append(");");
        return str.toString();
    }

    /**
     * Builds the column list first and puts the create prefix in front of it only when executing,
     * then adds three indexes and a delete trigger.
     */
    final static void createChannelTable(SQLiteDatabase sqlDatabase) {
        StringBuilder stb = new StringBuilder();
        stb.append(" (");
        stb.append("_id").append(" integer primary key autoincrement, ");
        stb.append("epgId").append(" integer, ");
        stb.append("name").append(" text, ");
        stb.append("servicePlanId").append(" integer, ");
        stb.append("logoUrl").append(" text, ");
        stb.append("streamingUrl").append(" text, ");
        stb.append("hasEpgInformation").append(" integer, ");
        stb.append("favorite").append(" integer, ");
        stb.append("description").append(" text, ");
        stb.append("position_id").append(" integer, ");
        stb.append("zapping_number").append(" integer, ");
        stb.append("logoBig").append(" text, ");
        stb.append("logoSmall").append(" text, ");
        stb.append("broadcastRight").append(" integer, ");
        stb.append("drmOptions").append(" integer, ");
        stb.append("protectionLevel").append(" integer, ");
        stb.append("privateData1").append(" text, ");
        stb.append("privateData2").append(" text, ");
        stb.append("ZapADSL").append(" integer, ");
        stb.append("ZapCABLE").append(" integer, ");
        stb.append("ZapFTTH").append(" integer, ");
        stb.append("RPVR").append(" integer, ");
        stb.append("themeKey").append(" integer, ");
        stb.append("reseau2G").append(" integer, ");
        stb.append("reseau3G").append(" integer, ");
        stb.append("reseau4G").append(" integer, ");
        stb.append("wifi").append(" integer, ");
        stb.append("wifiBbox").append(" integer, ");
        stb.append("streamingUrl3G").append(" text, ");
        stb.append("streamingUrl3GUnauthenticated").append(" text ");
        stb.append(");");
        sqlDatabase.execSQL("create table " + "channel" + stb.toString());
        sqlDatabase.execSQL(createIndex("channel", "epgId"));
        sqlDatabase.execSQL(createIndex("channel", "themeKey"));
        sqlDatabase.execSQL(createIndex("channel", "hasEpgInformation"));

        // Before-delete trigger: removing a channel row first deletes every program row whose
        // channelKey equals that channel's old _id, so program rows do not outlive their channel.
        stb = new StringBuilder("create trigger channel_delete before delete on ").append("channel");
        stb.append(" begin delete from ").append("program");
        stb.append(" where ").append("channelKey");
        stb.append("=old.").append("_id"); stb.append("; end");
        sqlDatabase.execSQL(stb.toString());
    }

    /**
     * Drops and then recreates the channel table. The SQLException thrown when the table does not
     * exist is swallowed, so the create still runs on a fresh or partial schema, and existing rows
     * are always lost.
     */
    final static void resetChannelTable(SQLiteDatabase sqlDatabase, int oldVersion, int newVersion) {
        try {
            sqlDatabase.execSQL("drop table ".concat("channel"));
        } catch (SQLException ex) {
        }
        createChannelTable(sqlDatabase);
    }

    final static void createThemeTable(SQLiteDatabase sqlDatabase) {
        StringBuilder stb = new StringBuilder();
        stb.append("create table ").append("theme").append(" (");
        stb.append("_id").append(" integer primary key autoincrement, ");
        stb.append("themeEpgId").append(" integer, ");
        stb.append("name").append(" text);").toString();
        sqlDatabase.execSQL(stb.toString());

        // setLength(0) empties the builder so the same instance can hold the next statement.
        stb.setLength(0);
        // Seeds one fallback theme with themeEpgId -1; the integer affinity of that column stores
        // the quoted '-1' as the integer -1, and in a fresh table the autoincrement gives this row
        // _id 1.
        stb.append("insert into ").append("theme");
        stb.append(" (").append("themeEpgId").append(",");
        stb.append("name").append(") values ( '-1',");
        stb.append(" 'Default Theme')");
        sqlDatabase.execSQL(stb.toString());

        sqlDatabase.execSQL(createIndex("theme", "themeEpgId"));

        stb.setLength(0);
        // Deleting a theme deletes the channels whose themeKey is its _id; those channel deletes
        // fire channel_delete in turn, so one theme delete also removes those channels' programs.
        stb.append("create trigger theme_delete before delete on ").append("theme");
        stb.append(" begin delete from ").append("channel");
        stb.append(" where ").append("themeKey");
        stb.append("=old.").append("_id"); stb.append("; end");
        sqlDatabase.execSQL(stb.toString());
    }

    final static void resetThemeTable(SQLiteDatabase sqlDatabase, int oldVersion, int newVersion) {
        try {
            sqlDatabase.execSQL("drop table ".concat("theme"));
        } catch (SQLException ex) {
        }
        createThemeTable(sqlDatabase);
    }

    /**
     * The declared type "long" contains none of SQLite's INT, TEXT, BLOB or REAL markers, so these
     * columns get NUMERIC affinity. The table has no index and no trigger, so its rows are
     * untouched when channels or programs are deleted.
     */
    final static void createCacheProgramsLoadedTable(SQLiteDatabase sqlDatabase) {
        StringBuilder sb = new StringBuilder();
        sb.append(" (");
        sb.append("_id").append(" integer primary key autoincrement, ");
        sb.append("epg_id").append(" long, ");
        sb.append("date").append(" long, ");
        sb.append("slice").append(" long");
        sb.append(");");
        sqlDatabase.execSQL("create table " + "cache_program_loaded" + sb.toString());
    }

    final static void resetCacheProgramsLoadedTable(SQLiteDatabase sqlDatabase, int oldVersion, int newVersion) {
        try {
            sqlDatabase.execSQL("drop table ".concat("cache_program_loaded"));
        } catch (SQLException ex) {
        }
        createCacheProgramsLoadedTable(sqlDatabase);
    }

    /**
     * Program rows point to their channel only through channelKey, which the channel_delete
     * trigger matches on; the five indexes are created after the table.
     */
    final static void createProgramTable(SQLiteDatabase sqlDatabase) {
        StringBuilder stb = new StringBuilder();
        stb.append("create table ").append("program");
        stb.append(" (");
        stb.append("_id").append(" integer primary key autoincrement, ");
        stb.append("programId").append(" text, ");
        stb.append("nextScheduleProgramId").append(" text, ");
        stb.append("title").append(" text, ");
        stb.append("subtitle").append(" text, ");
        stb.append("startTime").append(" integer, ");
        stb.append("endTime").append(" integer, ");
        stb.append("durationTime").append(" integer, ");
        stb.append("duration").append(" text, ");
        stb.append("category").append(" text, ");
        stb.append("csaCode").append(" text, ");
        stb.append("country").append(" text, ");
        stb.append("artists").append(" text, ");
        stb.append("producers").append(" text, ");
        stb.append("productionDate").append(" text, ");
        stb.append("description").append(" text, ");
        stb.append("summaryShort").append(" text, ");
        stb.append("summaryLong").append(" text, ");
        stb.append("imageUrl").append(" text, ");
        stb.append("hasFullDescription").append(" integer, ");
        stb.append("hasNotification").append(" integer, ");
        stb.append("notificationAlertTime").append(" integer, ");
        stb.append("seriesInformation").append(" text, ");
        stb.append("seriesSeason").append(" text, ");
        stb.append("seriesEpisode").append(" text, ");
        stb.append("seriesIsLastEpisode").append(" text, ");
        stb.append("channelKey").append(" integer, ");
        stb.append("publicRank").append(" text, ");
        stb.append("pressRank").append(" text, ");
        stb.append("primeTimeLevel").append(" text");
        stb.append(");");
        sqlDatabase.execSQL(stb.toString());

        sqlDatabase.execSQL(createIndex("program", "programId"));
        sqlDatabase.execSQL(createIndex("program", "channelKey"));
        sqlDatabase.execSQL(createIndex("program", "hasNotification"));
        sqlDatabase.execSQL(createIndex("program", "hasFullDescription"));
        sqlDatabase.execSQL(createIndex("program", "primeTimeLevel"));
    }

    final static void resetProgramTable(SQLiteDatabase sqlDatabase, int oldVersion, int newVersion) {
        try {
            sqlDatabase.execSQL("drop table ".concat("program"));
        } catch (SQLException ex) {
        }
        createProgramTable(sqlDatabase);
    }

    // Column layout shared by the web history and web favorite tables
    final static String webStructure() {
        // Returns only the parenthesised column list, so createWebHistoryTable and
        // createWebFavoriteTable each put their own table name in front of it; an edit here
        // changes the layout of both tables.
        StringBuilder stb = new StringBuilder();
        stb.append(" (");
        stb.append("_id").append(" integer primary key autoincrement, ");
        stb.append("title").append(" text, ");
        stb.append("url").append(" text, ");
        stb.append("imageName").append(" text, ");
        stb.append("addTime").append(" integer ");
        stb.append(");");
        return stb.toString();
    }
    final static void createWebHistoryTable(SQLiteDatabase sqlDatabase) {
        sqlDatabase.execSQL("create table ".concat("history").concat(AbstractBytelProvider.webStructure()));
    }

    final static void resetWebHistoryTable(SQLiteDatabase sqlDatabase, int oldVersion, int newVersion) {
        try {
            sqlDatabase.execSQL("drop table ".concat("history"));
        } catch (SQLException ex) {
        }
        createWebHistoryTable(sqlDatabase);
    }

    final static void createWebFavoriteTable(SQLiteDatabase sqlDatabase) {
        sqlDatabase.execSQL("create table ".concat("favorite").concat(AbstractBytelProvider.webStructure()));
    }

    final static void resetWebFavoriteTable(SQLiteDatabase sqlDatabase, int oldVersion, int newVersion) {
        try {
            sqlDatabase.execSQL("drop table ".concat("favorite"));
        } catch (SQLException ex) {
        }
        createWebFavoriteTable(sqlDatabase);
    }

    /**
     * Builds a separate helper on a throwaway provider instance, which is needed because
     * DatabaseHelper is an inner class tied to an outer instance. The connection it returns is not
     * the cached mDatabase. If the file does not yet exist or has an older version, the same
     * helper callbacks create or upgrade it first.
     */
    public static SQLiteDatabase getReadableDatabase(Context mContext) {
        AbstractBytelProvider dummy = new AbstractBytelProvider();
        AbstractBytelProvider.DatabaseHelper dummyHelper = dummy.new DatabaseHelper(mContext, DATABASE_NAME);
        return dummyHelper.getReadableDatabase();
    }

    /**
     * Synchronized so that concurrent first calls open only one connection; once mDatabase is set,
     * later calls return it and ignore the context argument.
     */
    public synchronized SQLiteDatabase getDatabase(Context context) {
        if(mDatabase != null) {
            return mDatabase;
        } else {
            DatabaseHelper dbHelper = new DatabaseHelper(context, DATABASE_NAME);
            mDatabase = dbHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        int result;
        int match = sURIMatcher.match(uri);
        Context context = getContext();
        SQLiteDatabase db = getDatabase(context);
        // For an unmatched URI the shift gives -1, but the default arm throws before TABLE_NAMES
        // is indexed.
        int minorUri = match >> BASE_SHIFT;

        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(TAG, "BytelProvider.delete: uri=" + uri + ", match is "+ match);
        }

        switch (match) {
            case CHANNEL:
            case THEME:
            case PROGRAM:
            case WEBHISTORY:
            case WEBFAVORITE:
            case CACHE_PROGRAMS_LOADED:
                result = db.delete(TABLE_NAMES[minorUri], where, whereArgs);
                break;
            case CHANNEL_ID:
            case THEME_ID:
            case PROGRAM_ID: {
                // Segment 0 is the table name and segment 1 the numeric id: "channel/7" gives "7",
                // so the delete runs with "_id=7" plus any caller condition.
                String id = uri.getPathSegments().get(1);
                result = db.delete(TABLE_NAMES[minorUri], whereWithId(id, where), whereArgs);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }

        // Observers of the request URI are notified after every matched delete, including one that
        // removed no rows.
        context.getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public String getType(Uri uri) {
        String ret;
        int match = sURIMatcher.match(uri);
        // Collection URIs get "vnd.android.cursor.dir" types and single-row URIs get
        // "vnd.android.cursor.item" types, following the Android convention for cursor MIME types.
        switch (match) {
            case CHANNEL:
                ret = "vnd.android.cursor.dir/bytel-channel";
                break;
            case CHANNEL_ID:
                ret = "vnd.android.cursor.item/bytel-channel";
                break;
            case THEME:
                ret = "vnd.android.cursor.dir/bytel-theme";
                break;
            case THEME_ID:
                ret = "vnd.android.cursor.item/bytel-theme";
                break;
            case PROGRAM:
                ret = "vnd.android.cursor.dir/bytel-program";
                break;
            case PROGRAM_ID:
                ret = "vnd.android.cursor.item/bytel-program";
                break;
            case WEBHISTORY:
                ret = "vnd.android.cursor.dir/bytel-webhistory";
                break;
            case WEBFAVORITE:
                ret = "vnd.android.cursor.dir/bytel-webfavorite";
                break;
            case RAWQUERY_ID:
                ret = "vnd.android.cursor.item/vnd.bytel.rawquery";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return ret;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = sURIMatcher.match(uri);
        Context context = getContext();
        SQLiteDatabase db = getDatabase(context);

        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(TAG, "BytelProvider.insert: uri=" + uri + ", match is "+ match);
        }

        switch (match) {
            case CHANNEL:
            case THEME:
            case PROGRAM:
            case WEBHISTORY:
            case WEBFAVORITE:
            {
                int minorUri = match >> BASE_SHIFT;
                // db.insert returns the new rowid, or -1 on error, and that number is appended to
                // the request URI to form the returned item URI. "foo" is the null-column hack,
                // which SQLiteDatabase uses only when values is empty.
                long rowID = db.insert(TABLE_NAMES[minorUri], "foo", values);
                Uri newUri = ContentUris.withAppendedId(uri, rowID);
                // The collection URI is notified, not the newly built item URI.
                context.getContentResolver().notifyChange(uri, null);
                return newUri;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {

        int match = sURIMatcher.match(uri);
        Context context = getContext();
        SQLiteDatabase db = getDatabase(context);

        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(TAG, "BytelProvider.bulkInsert: uri=" + uri + ", match is "+ match);
        }

        int numValues;

        // All rows from one call share a single transaction, so executeInsert does not commit each
        // row on its own, and a failure part-way through undoes every row of the batch.
        db.beginTransaction();
        try {
            switch (match) {
                case CHANNEL: {
                    // The INSERT supplied by RpvrChannel is compiled once and reused for each row.
                    // clearBindings after each execution means a parameter left unbound by the
                    // next row does not keep the previous row's value.
                    SQLiteStatement insertStmt = db.compileStatement(RpvrChannel.getBulkInsertString());
                    for (ContentValues value : values) {
                        RpvrChannel.bindValuesInBulkInsert(insertStmt, value);
                        insertStmt.executeInsert();
                        insertStmt.clearBindings();
                    }
                    insertStmt.close();
                    // This marks the transaction for commit. endTransaction in the finally block
                    // commits only when it is marked, so the unknown-URI throw or any insert
                    // exception ends in a rollback.
                    db.setTransactionSuccessful();
                    // Reports the length of the array, for example 50 for 50 ContentValues, rather
                    // than a count built from the executeInsert results.
                    numValues = values.length;
                    break;
                }
                case THEME: {
                    SQLiteStatement insertStmtTheme = db.compileStatement(RpvrTheme.getBulkInsertString());
                    for (ContentValues value : values) {
                        RpvrTheme.bindValuesInBulkInsert(insertStmtTheme, value);
                        insertStmtTheme.executeInsert();
                        insertStmtTheme.clearBindings();
                    }
                    insertStmtTheme.close();
                    db.setTransactionSuccessful();
                    numValues = values.length;
                    break;
                }
                case PROGRAM: {
                    SQLiteStatement insertStmtProgram = db.compileStatement(RpvrProgram.getBulkInsertString());
                    for (ContentValues value : values) {
                        RpvrProgram.bindValuesInBulkInsert(insertStmtProgram, value);
                        insertStmtProgram.executeInsert();
                        insertStmtProgram.clearBindings();
                    }
                    insertStmtProgram.close();
                    db.setTransactionSuccessful();
                    numValues = values.length;
                    break;
                }
                case CACHE_PROGRAMS_LOADED: {
                    SQLiteStatement insertStmtCacheProgramsLoaded = db.compileStatement(RpvrCacheProgramsLoaded.getBulkInsertString());
                    for (ContentValues value : values) {
                        RpvrCacheProgramsLoaded.bindValuesInBulkInsert(insertStmtCacheProgramsLoaded, value);
                        insertStmtCacheProgramsLoaded.executeInsert();
                        insertStmtCacheProgramsLoaded.clearBindings();
                    }
                    insertStmtCacheProgramsLoaded.close();
                    db.setTransactionSuccessful();
                    numValues = values.length;
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            db.endTransaction();
        }

        // Reached only after the commit, because any exception from the try block propagates past
        // this line.
        context.getContentResolver().notifyChange(uri, null);
        return numValues;
    }

    @Override
    public Cursor query(Uri url, String[] projection, String selection,
                        String[] selectionArgs, String sort) {
        // Every returned cursor is registered on this shared content URI instead of on the URI
        // that was queried.
        Uri uri = AbstractBytelContent.CONTENT_URI;

        int match = sURIMatcher.match(url);
        Context context = getContext();
        SQLiteDatabase db = getDatabase(context);
        int minorUri = match >> BASE_SHIFT;
        Cursor c;

        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(TAG, "BytelProvider.query: uri=" + url + ", match is "+ match);
        }

        switch (match) {
            case CHANNEL:
            case THEME:
            case PROGRAM:
            case WEBHISTORY:
            case WEBFAVORITE:
                if(Config.DEBUG_LOGS_ENABLED)
                    Log.d(TAG, "BytelProvider.query for table :" + TABLE_NAMES[minorUri]);
                // sort becomes ORDER BY; groupBy and having are always null, so these arms never
                // aggregate.
                c = db.query(TABLE_NAMES[minorUri], projection, selection, selectionArgs, null, null, sort);
                break;
            case CHANNEL_ID:
            case THEME_ID:
            case PROGRAM_ID:
            {
                String id = url.getPathSegments().get(1);
                c = db.query(TABLE_NAMES[minorUri], projection, whereWithId(id, selection), selectionArgs, null, null, sort);
                break;
            }
            case CACHE_PROGRAMS_LOADED: {
                // Queries the table by its literal name, which is the same as TABLE_NAMES[5].
                c = db.query("cache_program_loaded", projection, selection, selectionArgs, null, null, sort);
                break;
            }
            case RAWQUERY_ID: {
                // The selection carries the full SQL statement to run
                if (Config.DEBUG_LOGS_ENABLED){
                    Log.d(TAG, "BytelProvider.query: rawQuery is effective | query :" + selection);
                }
                // projection and sort are ignored in this branch; selectionArgs fill the "?"
                // placeholders of the raw statement itself.
                c = db.rawQuery(selection, selectionArgs);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + url);
            }
        }

        // isTemporary is false for a normal provider, so the notification URI is set on every
        // non-null cursor; a null cursor is returned as it is.
        if (c != null && !isTemporary()) {
            c.setNotificationUri(context.getContentResolver(), uri);
        }

        return c;
    }

    /**
     * Builds an id filter such as "_id=7". With the selection "name=?" it gives "_id=7 AND
     * (name=?)"; the parentheses keep an OR inside the caller's condition from loosening the id
     * filter. A null selection leaves just "_id=7".
     */
    private final String whereWithId(String id, String selection) {
        StringBuilder sb = new StringBuilder(256);
        sb.append(SQL_ID_EQ);
        sb.append(id);
        if (selection != null) {
            sb.append(SQL_AND);
            sb.append(selection);
            sb.append(')');
        }
        return sb.toString();
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String where, final String[] whereArgs) {
        int result;
        int match = sURIMatcher.match(uri);
        Context context = getContext();
        SQLiteDatabase db = getDatabase(context);

        int minorUri = match >> BASE_SHIFT;

        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(TAG, "BytelProvider.update: uri=" + uri + ", match is " + match);
        }

        switch (match) {
            case CHANNEL:
            case THEME:
            case PROGRAM:
            case WEBHISTORY:
            case WEBFAVORITE:
                // Returns the number of changed rows that SQLiteDatabase.update reports for the
                // caller's where clause.
                result = db.update(TABLE_NAMES[minorUri], values, where, whereArgs);
                break;
            case CHANNEL_ID:
            case THEME_ID:
            case PROGRAM_ID: {
                String id = uri.getPathSegments().get(1);
                result = db.update(TABLE_NAMES[minorUri], values, whereWithId(id, where), whereArgs);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }

        // As in delete, the request URI is notified after every matched update, whatever the row
        // count.
        context.getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Passes the application context to SQLiteOpenHelper, so the helper does not hold on to
     * whatever context the caller supplied.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context, String name) {
            super(context.getApplicationContext(), name, null, DATABASE_VERSION);

        }

        /**
         * SQLiteOpenHelper calls this only when the database file is first created.
         */
        public void onCreate(SQLiteDatabase sqlDatabase) {
            createAllTables(sqlDatabase);
        }

        /**
         * There is no per-version migration: any version change rebuilds every table from scratch,
         * and the version numbers are only passed along.
         */
        public void onUpgrade(SQLiteDatabase sqlDatabase, int oldVersion, int newVersion) {
            resetAllTables(sqlDatabase, oldVersion, newVersion);
        }

        public void onOpen(SQLiteDatabase sqlDatabase) {
        }

        /**
         * Creates the tables in the order theme, channel, program, then the cache and web tables,
         * so the default theme row already exists before any channel can be inserted.
         */
        private void createAllTables(SQLiteDatabase sqlDatabase) {

            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(TAG, "Creating BytelProvider database");
                Log.d(TAG, "createThemeTable start");
            }
            createThemeTable(sqlDatabase);

            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(TAG, "createThemeTable end");
                Log.d(TAG, "createChannelTable start");
            }
            createChannelTable(sqlDatabase);

            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(TAG, "createChannelTable end");
            }

            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(TAG, "createProgramTable start");
            }
            createProgramTable(sqlDatabase);

            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(TAG, "createProgramTable end");
            }
            createCacheProgramsLoadedTable(sqlDatabase);
            createWebFavoriteTable(sqlDatabase);
            createWebHistoryTable(sqlDatabase);
        }

        /**
         * Uses the same theme, channel, program order as createAllTables; dropping a table also
         * removes its indexes and triggers, and each create method then rebuilds them.
         */
        private void resetAllTables(SQLiteDatabase sqlDatabase, int oldVersion, int newVersion) {
            resetThemeTable(sqlDatabase, oldVersion, newVersion);
            resetChannelTable(sqlDatabase, oldVersion, newVersion);
            resetProgramTable(sqlDatabase, oldVersion, newVersion);
            resetWebFavoriteTable(sqlDatabase, oldVersion, newVersion);
            resetWebHistoryTable(sqlDatabase, oldVersion, newVersion);
            resetCacheProgramsLoadedTable(sqlDatabase, oldVersion, newVersion);
        }
    }
}
