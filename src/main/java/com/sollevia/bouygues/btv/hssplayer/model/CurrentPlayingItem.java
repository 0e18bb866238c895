/*
 * Holds the mutable state of whatever the player is currently playing: the play item, player
 * state, stream type, start-over window bounds, progress and a flag for manual seekbar changes.
 * Every setter only stores its value and notifies no one, so readers see a change only when they
 * next call a getter. Because it is annotated @Singleton, an injector that honours that scope
 * hands every dependent the same shared instance.
 */
package com.sollevia.bouygues.btv.hssplayer.model;

import com.cytavex.hss.player.CytavexHSSPlayerView;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class CurrentPlayingItem {

    private boolean progressSeekbarChangeManually;

    /**
     * Starts at INIT and stays there until a caller reports a player state through setState.
     */
    private CytavexHSSPlayerView.State state = CytavexHSSPlayerView.State.INIT;

    @SuppressWarnings("FieldCanBeLocal")
    private VideoStreamType videoStreamType = VideoStreamType.REGULAR_STREAM;

    /**
     * Both start-over bounds stay null until set, and nothing checks that the start comes before
     * the end.
     */
    private DateTime startOverStartDate;

    private DateTime startOverEndDate;

    /**
     * The default is a builder-made item with every field null, so getHssPlayItem returns a
     * non-null object until a caller sets null.
     */
    private HssPlayItem hssPlayItem = HssPlayItem.builder().build();

    /**
     * -1 marks that no progress has been recorded yet; setProgress stores any float unchecked.
     */
    private float progress = -1;

    private static CurrentPlayingItem instance = null;

    @Inject
    public CurrentPlayingItem() {
    }

    public HssPlayItem getHssPlayItem() {
        return hssPlayItem;
    }

    public void setHssPlayItem(HssPlayItem hssPlayItem) {
        this.hssPlayItem = hssPlayItem;
    }

    public DateTime getStartOverStartDate() {
        return startOverStartDate;
    }

    public void setStartOverStartDate(DateTime startOverStartDate) {
        this.startOverStartDate = startOverStartDate;
    }

    public DateTime getStartOverEndDate() {
        return startOverEndDate;
    }

    public void setStartOverEndDate(DateTime startOverEndDate) {
        this.startOverEndDate = startOverEndDate;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean isProgressSeekbarChangeManually() {
        return progressSeekbarChangeManually;
    }

    public void setProgressSeekbarChangeManually(boolean progressSeekbarChangeManually) {
        this.progressSeekbarChangeManually = progressSeekbarChangeManually;
    }

    public CytavexHSSPlayerView.State getState() {
        return state;
    }

    public void setState(CytavexHSSPlayerView.State state) {
        this.state = state;
    }

    public VideoStreamType getVideoStreamType() {
        return videoStreamType;
    }

    public void setVideoStreamType(VideoStreamType videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

}
