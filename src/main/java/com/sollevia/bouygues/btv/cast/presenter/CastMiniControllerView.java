package com.sollevia.bouygues.btv.cast.presenter;

import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import java.util.List;

/**
 * Extends CastStateListener so one view object can also be registered for cast state changes.
 */
public interface CastMiniControllerView extends CastService.CastStateListener {
    /**
     * The second argument takes a View visibility value, View.VISIBLE or View.INVISIBLE here.
     */
    void updatePlayPause(int play, int visibility);

    void setLoadingVisibility(boolean visibility);

    void onChannelsLoaded(List<EpgEntry> epgEntries);
}
