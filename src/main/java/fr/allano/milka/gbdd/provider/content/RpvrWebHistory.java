package fr.allano.milka.gbdd.provider.content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content for Web history. Represents web history as a database table entry.
 *
 */
public class RpvrWebHistory extends AbstractRpvrWebContent {

    /** name for history table in the database */
    public static final String TABLE_NAME = "history";

    /** Based URI for history URL information */
    public static final Uri CONTENT_URI = Uri.parse(AbstractBytelContent.CONTENT_URI + "/" + TABLE_NAME);

    /**
     * Store content item attributes as ContentValues.
     * 
     * @param pContext Android context
     * 
     * @return ContentValues object containing item information
     */
    @Override
    public ContentValues toContentValues(Context pContext) {
        ContentValues lContentValues = new ContentValues();

        // Store values
        lContentValues.put("title", mTitle);
        // Writes title, url, imageName and addTime only; mId is never written into these values,
        // so the stored row id comes from the table.
        lContentValues.put("url", mUrl);
        lContentValues.put("imageName", mImageName);
        lContentValues.put("addTime", mAddTime);

        return lContentValues;
    }

    /**
     * Restore Web history content from cursor.
     * 
     * @param pCursor SQL cursor containing Web history data (on first row)
     * 
     * @return Restored web history object
     */
    @Override
    public RpvrWebHistory restore(Cursor pCursor) {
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
