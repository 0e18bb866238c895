/*
 * Tells the EPG details screen whether start-over can be offered for a programme, judged from the
 * item currently playing, and passes start-over status refreshes on to the start-over service.
 */
package com.sollevia.bouygues.btv.epgDetails.model;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epgDetails.presenter.EpgDetailsContract;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.hssplayer.model.VideoStreamType;
import com.sollevia.bouygues.btv.startOver.StartOverService;

import javax.inject.Inject;

public class EpgDetailsModel implements EpgDetailsContract.Model {

    private final CurrentPlayingItemService currentPlayingItemService;
    private final StartOverService startOverService;

    @Inject
    public EpgDetailsModel(CurrentPlayingItemService currentPlayingItemService, StartOverService startOverService) {
        this.currentPlayingItemService = currentPlayingItemService;
        this.startOverService = startOverService;
    }

    /**
     * True only when the player holds an EPG entry equal to the given one and is not already on
     * the start-over stream. For example, the same entry playing live gives true, while the same
     * entry in start-over or a different entry gives false.
     */
    @Override
    public boolean isStartOverAvailableForEpgEntry(EpgEntry epgEntry) {
        HssPlayItem hssPlayItem = currentPlayingItemService.getHssPlayItem();
        return (hssPlayItem != null && hssPlayItem.isEpgEntry()
                && hssPlayItem.getEpgEntry().equals(epgEntry)
                && !(currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.START_OVER_STREAM)));
    }

    /**
     * Returns nothing; the start-over service reports the button status to its listeners.
     */
    public void checkStartOverStatus(EpgEntry epgEntry) {
       startOverService.updateStartOverButtonStatusViaInterfaceListeners(epgEntry);
    }
}
