/*
 * Fetches the remote version number for a given data type asynchronously, and reads the locally
 * stored version from the database. Callers can compare the two to decide whether the local data
 * needs refreshing.
 */
package fr.allano.radioepg.manager;

import android.content.Context;

import fr.allano.radioepg.config.Config;
import fr.allano.radioepg.data.VersionLoader;
import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.Version;
import fr.allano.radioepg.listener.GetVersionListener;
import fr.solvanor.template.data.NFDataLoader;

public class VersionManager extends AbstractManager {

    public VersionManager(Context ctx, RadioEPGDBHelper database) {
        super(ctx, database);
    }

    /**
     * A new loader is made for each call. The version arrives as an Integer and is unboxed into
     * the listener's int parameter.
     */
    public void getVersionFromWebService(final Config.DATA_TYPE oDATA_TYPE, final GetVersionListener oGetVersionListener) {
        final VersionLoader loader = new VersionLoader(oDATA_TYPE);
        loader.loadAsync(mContext, new NFDataLoader.IDMDataListener<Integer>() {
            @Override
            public void onDataAvailable(Integer data) {
                oGetVersionListener.onVersionRetrieved(data);
            }

            @Override
            public void onError(Integer data, int errCode, String errMsg) {
                oGetVersionListener.onError(errCode, errMsg);
            }
        });
    }

    public Version getVersionFromDb() {
        // This is a synchronous read of the version table; nothing here updates it.
        return mDatabase.mVersionTable.getVersion();
    }

}
