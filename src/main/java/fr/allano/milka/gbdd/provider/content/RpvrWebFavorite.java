package fr.allano.milka.gbdd.provider.content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content for Web favorite. Represents web favorites as a database table entry.
 *
 */
public class RpvrWebFavorite extends AbstractRpvrWebContent {

    /** name for favorite table in the database */
    public static final String TABLE_NAME = "favorite";

    /** Based URI for favorite URL information */
    public static final Uri CONTENT_URI = Uri.parse(AbstractBytelContent.CONTENT_URI + "/" + TABLE_NAME);

    /**
     * Store content item attributes in cursor.
     * 
     * @return data as ContentValues
     */
    @Override
    public ContentValues toContentValues(Context pContext) {
        // Writes title, url, imageName and addTime only; mId is never written into these values.
        ContentValues lContentValues = new ContentValues();

        // Store values
        lContentValues.put("title", mTitle);
        lContentValues.put("url", mUrl);
        lContentValues.put("imageName", mImageName);
        lContentValues.put("addTime", mAddTime);

        return lContentValues;
    }

    /**
     * Restore Web favorite content from cursor.
     * 
     * @param pCursor SQL cursor containing Web favorite data (on first row)
     * @return current Content
     */
    @Override
    public RpvrWebFavorite restore(Cursor pCursor) {
        // Then set the content object
        mId = pCursor.getLong(0);
        // Reads by fixed index 0 to 4, so the cursor columns must come in the order _id, title,
        // url, imageName, addTime. Index 0 fills mId, which toContentValues does not write.
        mTitle = pCursor.getString(1);
        mUrl = pCursor.getString(2);
        mImageName = pCursor.getString(3);
        mAddTime = pCursor.getLong(4);
        return this;
    }
}
