package fr.allano.radioepg.model;

/**
 * A programme on air on a radio: its author, description and cover picture.
 */
public class OnAir {

    public String mAuthor;
    public String mDescription;
    public String mCoverUrl;
}
