package fr.allano.milka.gbdd.provider.content;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Base of the rows kept in the EPG content provider: the provider's authority and base URI, the
 * row id, and the conversions to and from the provider.
 */
public abstract class AbstractBytelContent {

    /** Must equal the authority that BuenoBytelProvider declares. */
    public static final String AUTHORITY = "fr.allano.epg.library.tvbytelprovider";
    public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY);

    public static final String _ID = "_id";
    public static final String[] ID_PROJECTION = new String[] { _ID };

    /** The table's URI, set by each subclass. */
    public Uri mBaseUri;
    /** Row id in the provider, -1 until stored or restored. */
    public long mId = -1;

    public abstract ContentValues toContentValues(Context context);

    public abstract AbstractBytelContent restore(Cursor cursor);

    /** Writes this row back to the provider: the given values, or all of them when null. */
    public int update(Context context, ContentValues values) {
        return context.getContentResolver().update(ContentUris.withAppendedId(mBaseUri, mId),
                values != null ? values : toContentValues(context), null, null);
    }

    /** A new object of the given class, restored from the cursor's current row. */
    public static <T extends AbstractBytelContent> T getContent(Cursor cursor, Class<T> klass) {
        try {
            T content = klass.newInstance();
            content.mId = cursor.getLong(0);
            content.restore(cursor);
            return content;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException(e);
        }
    }
}
