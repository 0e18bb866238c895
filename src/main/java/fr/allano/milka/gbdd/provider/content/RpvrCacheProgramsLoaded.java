/*
 * Maps rows of cache_program_loaded, which hold an epg id, a date and a slice, to and from
 * objects. toContentValues builds the values for a write, and restore reads a cursor already
 * positioned on a row in CONTENT_PROJECTION order. getBulkInsertString builds a three-placeholder
 * INSERT, and bindValuesInBulkInsert fills a statement compiled from it, one ContentValues per
 * call. restoreThemeWithId fetches a single row by id and always closes its cursor.
 */
package fr.allano.milka.gbdd.provider.content;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import fr.allano.milka.gbdd.provider.columns.RpvrCacheProgramsLoadedColumns;

public class RpvrCacheProgramsLoaded extends AbstractBytelContent {

    /*  ------------------------ *
     *  Properties               *
     * ------------------------ */
    public static final String TABLE_NAME = "cache_program_loaded";

    public int _id;
    public int epgId;
    public long date;
    public int slice;

    public static final int CONTENT_ID_COLUMN = 0;
    /**
     * This index equals CONTENT_EPG_ID_COLUMN, so both refer to epg_id in CONTENT_PROJECTION.
     */
    public static final int COMMON_PROJECTION_COLUMN_NAME = 1;
    public static final int CONTENT_EPG_ID_COLUMN = 1;
    public static final int CONTENT_DATE_COLUMN = 2;
    public static final int CONTENT_SLICE_COLUMN = 3;

    /**
     * Appends /cache_program_loaded to the base content URI.
     */
    public static final Uri CONTENT_URI = Uri.parse(AbstractBytelContent.CONTENT_URI + "/" + TABLE_NAME);


    /*  ------------------------ *
     *  PROJECTION COLUMNS NAME  *
     * ------------------------ */
    public static final String[] CONTENT_PROJECTION = new String[]{
        _ID,
        RpvrCacheProgramsLoadedColumns.EPG_ID,
        RpvrCacheProgramsLoadedColumns.DATE,
        RpvrCacheProgramsLoadedColumns.SLICE

    };

    public RpvrCacheProgramsLoaded() {
        mBaseUri = CONTENT_URI;
    }

    @Override
    public ContentValues toContentValues(Context ctx) {
        // _id is never put, so these values do not carry the row id.
        ContentValues values = new ContentValues();
        values.put(RpvrCacheProgramsLoadedColumns.EPG_ID, epgId);
        values.put(RpvrCacheProgramsLoadedColumns.DATE, date);
        values.put(RpvrCacheProgramsLoadedColumns.SLICE, slice);
        return values;
    }

    @Override
    public RpvrCacheProgramsLoaded restore(Cursor cursor) {
        // This is set again so that an instance filled from a cursor also points at this table.
        mBaseUri = CONTENT_URI;
        // Column 0 (_id) is not read, so the _id field keeps whatever value it had before.
        epgId = cursor.getInt(CONTENT_EPG_ID_COLUMN);
        date = cursor.getLong(CONTENT_DATE_COLUMN);
        slice = cursor.getInt(CONTENT_SLICE_COLUMN);
        return this;
    }

    /**
     * Produces INSERT INTO cache_program_loaded ( epg_id, date, slice )  VALUES (?, ?, ?), with
     * placeholders 1 to 3 matching the binding order below.
     */
    public static String getBulkInsertString() {
        StringBuffer sqlRequest = new StringBuffer("INSERT INTO ");
        sqlRequest.append(TABLE_NAME);
        sqlRequest.append(" ( ");
        sqlRequest.append(RpvrCacheProgramsLoadedColumns.EPG_ID);
        sqlRequest.append(", ").append(RpvrCacheProgramsLoadedColumns.DATE);
        sqlRequest.append(", ").append(RpvrCacheProgramsLoadedColumns.SLICE);
        sqlRequest.append(" ) ");
        sqlRequest.append(" VALUES (?, ?, ?)");
        return sqlRequest.toString();
    }

    public static void bindValuesInBulkInsert(final SQLiteStatement statement, final ContentValues value) {

        // SQLite parameters are 1-based. If a key is missing, getAsInteger returns null and
        // unboxing throws NullPointerException.
        statement.bindLong(1, value.getAsInteger(RpvrCacheProgramsLoadedColumns.EPG_ID));
        // The date is bound as decimal text through getAsString; for example, a Long of 42 is
        // bound as "42".
        statement.bindString(2, value.getAsString(RpvrCacheProgramsLoadedColumns.DATE));
        statement.bindLong(3, value.getAsInteger(RpvrCacheProgramsLoadedColumns.SLICE));
    }

    /**
     * Returns null when the cursor has no rows; otherwise it builds an instance from the first row
     * only. The finally block closes the cursor on every path.
     */
    private static RpvrCacheProgramsLoaded restoreCacheProgramsWithCursor(Cursor cursor) {
        RpvrCacheProgramsLoaded theme = null;
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            theme = getContent(cursor, RpvrCacheProgramsLoaded.class);
        } finally {
            cursor.close();
        }
        return theme;
    }

    /**
     * ridMedia is appended as the row id, so 7 queries CONTENT_URI/7. The result is that row, or
     * null when no row matches.
     */
    public static RpvrCacheProgramsLoaded restoreThemeWithId(final Context ctx, long ridMedia) {
        final Uri mediaUri = ContentUris.withAppendedId(CONTENT_URI, ridMedia);
        Cursor cursor = ctx.getContentResolver().query(mediaUri, CONTENT_PROJECTION, null, null, null);
        return restoreCacheProgramsWithCursor(cursor);
    }
}
