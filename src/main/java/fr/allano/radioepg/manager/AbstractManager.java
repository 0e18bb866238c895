package fr.allano.radioepg.manager;

import android.content.Context;

import fr.allano.radioepg.db.RadioEPGDBHelper;

/** Abstract class holding the context, the database and the data status constants.
 */
abstract public class AbstractManager {

    /**
     * Data status values shared by subclasses; DATA_LOADED and DATA_ERROR must stay distinct.
     */
    public final static int DATA_LOADED = 1;
    public final static int DATA_ERROR = 2;

    protected Context mContext;
    protected RadioEPGDBHelper mDatabase;


    public AbstractManager(Context ctx, RadioEPGDBHelper database) {
        mContext = ctx;
        mDatabase = database;
    }
}
