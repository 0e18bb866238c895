/*
 * Same row layout as AbstractRpvrWeb, with its own index constants and a loose equality check.
 * isEquivalent treats two entries as the same page when their titles and URLs match, whatever
 * their ids or add times.
 */
package fr.allano.milka.gbdd.provider.content;

import android.graphics.Bitmap;

import fr.allano.milka.gbdd.provider.columns.RpvrWebColumns;
import fr.solvanor.nftools.StringTools;

public abstract class AbstractRpvrWebContent extends AbstractBytelContent implements RpvrWebColumns {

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
     * Each index is a position in CONTENT_PROJECTION, where _ID is column 0.
     */
    public static final int CONTENT_WEB_ITEM_TITLE_COLUMN = 1;
    public static final int CONTENT_WEB_ITEM_URL_COLUMN = 2;
    public static final int CONTENT_WEB_ITEM_IMAGE_NAME_COLUMN = 3;
    public static final int CONTENT_WEB_ITEM_ADD_TIME_COLUMN = 4;

    public long mAddTime;
    public String mTitle;
    public String mUrl;
    public String mImageName;
    public Bitmap mBitmap;

    @Override
    public String toString() {
        return mTitle;
    }

    /**
     * Only title and URL are compared, so _ID, add time, image name and bitmap are ignored. Two
     * rows for the same page added at different times therefore match. A null argument returns
     * false.
     */
    public boolean isEquivalent(final AbstractRpvrWebContent obj) {
        return obj != null
        && StringTools.areEquals(mTitle, obj.mTitle)
        && StringTools.areEquals(mUrl, obj.mUrl);
    }

}
