/*
 * Base for managers holding a Context and GRES handle, with helpers that pass an error to a
 * listener only when it is non-null, using channel id 0 when none is given.
 */
package fr.allano.milka.gbdd.action;

import android.content.Context;

import fr.allano.milka.gbdd.interfaces.EPGCommonInterface;
import fr.allano.milka.gres.GRES;

public abstract class CommonManager {

    protected final GRES mGres;

    protected Context mContext;

    public CommonManager (Context context, GRES gres){
        mContext = context;
        mGres = gres;
    }

    protected final  void sendErrorToListener(EPGCommonInterface listener, int errorCode, String errorMessage, int channelId) {
        if (listener != null)
            listener.onEPGError(errorCode, errorMessage, channelId);
    }

    protected final  void sendErrorToListener(EPGCommonInterface listener, int errorCode, String errorMessage) {
        if (listener != null)
            listener.onEPGError(errorCode, errorMessage,0);
    }
}
