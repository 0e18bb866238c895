/*
 * Supplies HSSApplication's configuration hooks: fixed player parameters, a custom security
 * handler that is initialized on demand, and logging of whether initialization succeeded.
 */
package com.sollevia.bouygues.btv;

import com.cytavex.hss.HSSApplication;
import com.cytavex.hss.HSSParams;
import com.cytavex.hss.handlers.HSSSecurityHandler;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.hssplayer.security.CustomHSSSecurityHandler;

public class HSSPlayerApplication extends HSSApplication {

    @Override
    public byte[] getLicense() {
        return null;
    }

    @Override
    public HSSParams getHSSParams() {
        // A new HSSParams is built on every call. Downloads are limited to one at a time and pause
        // during playback, libraries are not fetched right away, and both log flags are off.
        HSSParams params = new HSSParams();
        params.autoDeleteExpired = true;
        params.pauseDownloadsWhenPlaying = true;
        params.downloadLibsRightAway = false;
        params.autoSelectSaveLocation = true;
        params.maxSimultaneousDownloads = 1;
        params.hssLogsEnabled = false;
        params.playerLogsEnabled = false;
        return params;
    }

    @Override
    public HSSSecurityHandler getHSSSecurityHandler() {
        // initialize must run before getInstance; it runs again each time this method is called.
        CustomHSSSecurityHandler.initialize(this);
        return CustomHSSSecurityHandler.getInstance();
    }

    @Override
    public void onHSSInitialized() {
        Logger.info("onHSSInitialized");
    }

    @Override
    public void onHSSInitializeFailed(int reason) {
        // The numeric reason is logged as is, without interpretation.
        Logger.error("could not initialize because of reason " + reason);
    }
}
