/*
 * Base for a web entry row: a title, URL, image name and add time, plus a bitmap kept only in
 * memory. It provides the projection and the matching cursor column indexes, and toString shows
 * the title.
 */
package fr.allano.milka.gbdd.provider.content;

import android.graphics.Bitmap;

import fr.allano.milka.gbdd.provider.columns.RpvrWebColumns;

public abstract class AbstractRpvrWeb extends AbstractBytelContent implements RpvrWebColumns {

    /*  --------------  *
     * Media Projection *
     * --------------- */

    public static final String[] CONTENT_PROJECTION = new String[]{
        _ID,
        TITLE,
        URL,
        IMAGE_NAME,
        ADD_TIME
    };

    /**
     * Each index is a position in CONTENT_PROJECTION, with _ID at 0, so reordering the array means
     * updating these.
     */
    public static final int CONTENT_HISTORY_TITLE_COLUMN = 1;
    public static final int CONTENT_HISTORY_URL_COLUMN = 2;
    public static final int CONTENT_HISTORY_IMAGE_NAME_COLUMN = 3;
    public static final int CONTENT_HISTORY_ADD_TIME = 4;

    public long mAddTime;
    public String mTitle;
    public String mUrl;
    public String mImageName;
    /**
     * This field has no column in CONTENT_PROJECTION, so it is never filled from a cursor.
     */
    public Bitmap mBitmap;

    @Override
    public String toString() {
        return mTitle;
    }

}
