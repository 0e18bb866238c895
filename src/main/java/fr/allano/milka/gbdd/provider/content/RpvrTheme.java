package fr.allano.milka.gbdd.provider.content;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import fr.allano.milka.gbdd.provider.columns.RpvrThemeColumns;

/**
 * Used as a SQLITE table entry for Theme content type.
 */
public class RpvrTheme extends AbstractBytelContent implements RpvrThemeColumns {

    /** Name of the table in SQLITE database for the Theme content type */
    public static final String TABLE_NAME = "theme";

    /** Based URI for the Theme content type. */
    public static final Uri CONTENT_URI =
            Uri.parse(AbstractBytelContent.CONTENT_URI + "/" + TABLE_NAME);

    /** Index of ID column in loaded cursor */
    public static final int CONTENT_ID_COLUMN = 0;

    /** Index of Theme EPG ID column in loaded cursor */
    public static final int CONTENT_THEME_EPG_ID_COLUMN = 1;

    /** Index of name column in loaded cursor */
    public static final int CONTENT_NAME_COLUMN = 2;

    /** Defines a WHERE clause to retrieve a single row with a Theme identified by Theme EPG ID */
    public static final String THEME_EPG_ID_SELECTION = "themeEpgId =?";

    /** Defines a WHERE clause to remove the row from the theme database list */
    public static final String WITHOUT_DEFAULT_THEME_SELECTED = "themeEpgId <> -1";

    /** Theme EPG ID for the Default theme. */
    public static final int DEFAULT_THEME_EPG_ID = -1;

    /** Name for the Default theme */
    public static final String DEFAULT_THEME_EPG_NAME = "Default theme";

    /** Defines a sort order to get theme rows sorted by theme EPG ID in the loaded cursor */
    public static final String THEME_EPG_ID_SORT_ORDER = "themeEpgId ASC";

    /** Full projection used to load cursor */
    public static final String[] CONTENT_PROJECTION =
            new String[] { "_id", "themeEpgId", "name" };

    /** Index of name column in loaded cursor */
    public final static int COMMON_PROJECTION_COLUMN_NAME = 1;

    /** Common projection for the theme content type. Defines a projection to get only theme name from the theme database */
    public static final String[] COMMON_PROJECTION_NAME = new String[] { "_id", "name" };

    /** Local variable for Theme EPG ID */
    public int mThemeEpgId;

    /** Local variable for theme name */
    public String mName;

    /**
     * Creates a new instance of {@link RpvrTheme}
     */
    public RpvrTheme() {
        // init the base uri
        mBaseUri = CONTENT_URI;
    }

    /**
     * Store theme attributes as ContentValues.
     * 
     * @param pContext Android context
     * 
     * @return ContentValues containing theme data
     */
    @Override
    public ContentValues toContentValues(Context pContext) {

        // Only themeEpgId and name are written; _id is left out, matching the columns of the bulk
        // insert.
        ContentValues lContentValues = new ContentValues();

        lContentValues.put("themeEpgId", mThemeEpgId);
        lContentValues.put("name", mName);

        return lContentValues;
    }

    /**
     * Restore a theme object from a database cursor.
     * 
     * @param pCursor cursor containing theme entry (on first row)
     * 
     *  @return new theme object
     */
    @Override
    public RpvrTheme restore(Cursor pCursor) {

        // Store the uri
        mBaseUri = CONTENT_URI;

        // Then set the content object
        mThemeEpgId = pCursor.getInt(CONTENT_THEME_EPG_ID_COLUMN);
        // restore reads by fixed index, so the cursor must come from a CONTENT_PROJECTION query
        // and sit on a row. Index 0, _id, is not read here.
        mName = pCursor.getString(CONTENT_NAME_COLUMN);

        return this;
    }

    /**
     * Compute and return bulk insert String for Theme object's table.
     * @return bulk insert String.
     */
    public static String getBulkInsertString() {

        // Add the 'insert into' section
        StringBuffer lBuffer = new StringBuffer();
        // Two columns and two placeholders, in the order bindValuesInBulkInsert binds them.
        lBuffer.append("INSERT INTO ").append(TABLE_NAME).append(" ( ").append("themeEpgId")
        .append(", ").append("name").append(" ) ");

        lBuffer.append(" VALUES ( ");
        lBuffer.append("?, ");
        lBuffer.append("?");
        lBuffer.append(")");

        return lBuffer.toString();

    }

    /**
     * Assignate value of a {@link SQLiteStatement} for Bulk insert usage.
     * 
     * @param pStatement sql statement
     * @param pContentValues content values
     */
    public static void bindValuesInBulkInsert(SQLiteStatement pStatement, ContentValues pContentValues) {

        // Parameters start at 1. themeEpgId is unboxed and name goes to bindString, which rejects
        // null, so both keys must be present and name must be non-null.
        int lIndex = 1;
        pStatement.bindLong(lIndex++, pContentValues.getAsInteger("themeEpgId"));
        pStatement.bindString(lIndex++, pContentValues.getAsString("name"));

    }

    /**
     * Gets the theme content associated to a cursor.
     * 
     * @param pCursor Android cursor from the theme database
     * 
     * @return RpvrTheme a theme data object created from attributes got from the theme database
     */
    private static RpvrTheme restoreThemeWithCursor(Cursor pCursor) {
        // pCursor must be non-null. It is closed on every path, empty or not. With no row the
        // result is null; only the first row is restored.
        try {
            // Go to first if possible
            if (!pCursor.moveToFirst())
                return null;

            // restore theme information
            return getContent(pCursor, RpvrTheme.class);
        } finally {
            if (null != pCursor) {
                pCursor.close();
            }
        }
    }

    /**
     * Gets the theme content with a given theme database Id.
     * 
     * @param pContext Android context
     * @param pId 		Theme id
     * 
     * @return RpvrTheme a theme data object created from attributes got from the theme database.
     */
    public static RpvrTheme restoreThemeWithId(Context pContext, long pId) {

        // Build URI without filter
        final Uri uri = ContentUris.withAppendedId(CONTENT_URI, pId);

        // Load theme with content resolver
        final Cursor cursor = pContext.getContentResolver().query(
                uri, CONTENT_PROJECTION, null, null , null);

        // Return cursor result
        return restoreThemeWithCursor(cursor);
    }

    /**
     * Gets the theme content with a given theme Epg Id.
     * 
     * @param pContext Android context
     * @param pEpgId 		Theme Epg id
     * 
     * @return RpvrTheme a theme data object created from attributes got from the theme database.
     */
    public static RpvrTheme restoreThemeWithEpgId(Context pContext, int pEpgId) {

        // Load theme with content resolver
        final Cursor cursor = pContext.getContentResolver().query(
                CONTENT_URI, CONTENT_PROJECTION, THEME_EPG_ID_SELECTION, new String[] { String.valueOf(pEpgId) }, null);

        // Return cursor result
        return restoreThemeWithCursor(cursor);
    }
}
