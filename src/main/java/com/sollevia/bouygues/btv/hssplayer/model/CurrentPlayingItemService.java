/*
 * Holds the same current-item state as CurrentPlayingItem, but every setter except setProgress
 * stores its value and then hands this whole object to PlayerStatusService. The status service is
 * therefore told about changes to the item, state, stream type, start-over bounds and manual-seek
 * flag as they happen. A progress change is stored silently and reaches the service only through
 * the shared reference or the next notifying setter. Each setter assigns before it notifies, so
 * the service always reads the new value.
 */
package com.sollevia.bouygues.btv.hssplayer.model;

import com.cytavex.hss.player.CytavexHSSPlayerView;
import com.sollevia.bouygues.btv.player.service.PlayerStatusService;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class CurrentPlayingItemService {

    /**
     * Injected once through the constructor and receives this object on every notifying setter.
     */
    private final PlayerStatusService playerStatusService;

    private boolean progressSeekbarChangeManually;

    private HssPlayItem hssPlayItem;

    private DateTime startOverStartDate;

    private DateTime startOverEndDate;

    private float progress;

    private CytavexHSSPlayerView.State state = CytavexHSSPlayerView.State.INIT;

    private VideoStreamType videoStreamType = VideoStreamType.REGULAR_STREAM;

    @Inject
    public CurrentPlayingItemService(PlayerStatusService playerStatusService){
        this.playerStatusService = playerStatusService;
        // Starts with an empty builder-made item and progress -1, the same defaults
        // CurrentPlayingItem uses.
        this.hssPlayItem = HssPlayItem.builder().build();
        this.progress = -1;
    }

    public HssPlayItem getHssPlayItem() {
        return hssPlayItem;
    }

    public DateTime getStartOverStartDate() {
        return startOverStartDate;
    }

    public DateTime getStartOverEndDate() {
        return startOverEndDate;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isProgressSeekbarChangeManually() {
        return progressSeekbarChangeManually;
    }

    public CytavexHSSPlayerView.State getState() {
        return state;
    }

    public VideoStreamType getVideoStreamType() {
        return videoStreamType;
    }

    public void setHssPlayItem(HssPlayItem hssPlayItem) {
        this.hssPlayItem = hssPlayItem;
        // The assignment must come first, because the service reads this object during the call.
        triggerPlayerStatusServiceUpdate();
    }

    public void setStartOverStartDate(DateTime startOverStartDate) {
        this.startOverStartDate = startOverStartDate;
        triggerPlayerStatusServiceUpdate();
    }

    public void setStartOverEndDate(DateTime startOverEndDate) {
        this.startOverEndDate = startOverEndDate;
        triggerPlayerStatusServiceUpdate();
    }

    /**
     * Unlike the other setters, this one does not notify, so frequent progress updates do not call
     * the status service.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setProgressSeekbarChangeManually(boolean progressSeekbarChangeManually) {
        this.progressSeekbarChangeManually = progressSeekbarChangeManually;
        triggerPlayerStatusServiceUpdate();
    }

    public void setState(CytavexHSSPlayerView.State state) {
        this.state = state;
        triggerPlayerStatusServiceUpdate();
    }

    public void setVideoStreamType(VideoStreamType videoStreamType) {
        this.videoStreamType = videoStreamType;
        triggerPlayerStatusServiceUpdate();
    }

    /**
     * Passes this rather than a snapshot, so the service keeps seeing later changes through the
     * same reference.
     */
    private void triggerPlayerStatusServiceUpdate(){
        playerStatusService.setCurrentPlayingItem(this);
    }

}
