/*
 * Keeps at most one MediaPlayer. playRadio and playPodcasts record the source and call play(),
 * which releases the previous player, builds a new one and prepares it asynchronously. The
 * prepared, completion and error callbacks then move playback to playing, to the next podcast or
 * to a full stop. Each visible change posts notifyListeners to the main thread. The preparing and
 * pausedByCall flags, the play list and its index are shared state read by the query methods.
 * pauseMedia and playMedia are the phone-call hooks.
 */
package com.sollevia.bouygues.btv.radio.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.connectivity.network.CallReceiver;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.radio.model.Podcast;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.model.RadioSourceInfo;
import com.sollevia.bouygues.btv.radio.widget.GsmCallServiceInterface;

import org.joda.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's one radio player, on Android's MediaPlayer: a station's live stream, or a list of
 * podcasts played one after another. Listeners hear of every change of state on the main thread;
 * a phone call pauses it and its end resumes it.
 */
@Singleton
public class RadioPlayerService implements GsmCallServiceInterface {

    @Inject
    AtInternetTracker atInternetTracker;
    @Inject
    CurrentPlayingItemService currentPlayingItemService;
    @Inject
    CallReceiver callReceiver;

    private final PlayerWidgetInstanceManager playerWidgetInstanceManager;
    private final DurationFormatter durationFormatter;
    private final Context context;
    /**
     * Copy-on-write, so a listener can register or unregister while notifyListeners is iterating
     * without a ConcurrentModificationException.
     */
    private final List<RadioServiceActionListener> actionListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MediaPlayer mediaPlayer;
    private RadioSourceInfo source;
    private RadioPdsEntry radioPdsEntry;
    private List<Podcast> playList = new ArrayList<>();
    /**
     * Position in playList of the current podcast; playRadio and stopAndRelease do not reset it,
     * so it only has meaning while the list is non-empty.
     */
    private int playListIndex;
    /**
     * True from play() until the prepared callback fires, and it blocks position, duration and
     * start calls that MediaPlayer rejects before preparation.
     */
    private boolean preparing;
    /**
     * Set only by pauseMedia, so playMedia resumes after a call only when that call paused
     * playback; release clears it.
     */
    private boolean pausedByCall;

    @Inject
    public RadioPlayerService(PlayerWidgetInstanceManager playerWidgetInstanceManager, DurationFormatter durationFormatter, Context context) {
        this.playerWidgetInstanceManager = playerWidgetInstanceManager;
        this.durationFormatter = durationFormatter;
        this.context = context;
        // Registers with the widget manager while still in the constructor, before the @Inject
        // fields have been filled.
        playerWidgetInstanceManager.setRadioPlayerService(this);
    }

    public void registerActionListener(RadioServiceActionListener listener) {
        // Duplicates are ignored, so a listener hears of each change once even if it registers
        // repeatedly.
        if (!actionListeners.contains(listener)) {
            actionListeners.add(listener);
        }
    }

    public void unregisterActionListener(RadioServiceActionListener listener) {
        actionListeners.remove(listener);
    }

    /**
     * Plays a station's live stream.
     */
    public void playRadio(RadioPdsEntry radioPdsEntry) {
        this.radioPdsEntry = radioPdsEntry;
        // An empty list makes isNextAvailable and isPlayListAvailable false, so the end of a live
        // stream only notifies listeners.
        playList = new ArrayList<>();
        play(RadioSourceInfo.builder().title(radioPdsEntry.getName()).isDirect(true)
                .imageUrl(radioPdsEntry.getLogo()).url(radioPdsEntry.getUnicast()).build());
    }

    /**
     * Plays the podcast at index, then the next ones of the list.
     */
    public void playPodcasts(List<Podcast> podcasts, int index) {
        this.radioPdsEntry = null;
        // The list is copied, so later changes to the caller's list do not affect navigation; an
        // index outside 0..size-1 throws IndexOutOfBoundsException from get().
        playList = new ArrayList<>(podcasts);
        playListIndex = index;
        play(new RadioSourceInfo(playList.get(index)));
    }

    private void play(RadioSourceInfo radioSourceInfo) {
        // Releasing first makes the old player's callbacks stop before the new source and player
        // replace it.
        release();
        source = radioSourceInfo;
        preparing = true;
        CallReceiver.addGsmCallServiceInterface(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(player -> {
            preparing = false;
            player.start();
            notifyListeners();
        });
        mediaPlayer.setOnCompletionListener(player -> {
            // With 4 podcasts at index 2, index 3 plays next; at index 3 nothing follows, so
            // listeners are only told that playback ended.
            if (isNextAvailable()) {
                playPodcastAt(playListIndex + 1);
            } else {
                notifyListeners();
            }
        });
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            Logger.error("Radio player error " + what + "/" + extra + " on " + source.getUrl());
            stopAndRelease();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, android.net.Uri.parse(radioSourceInfo.getUrl()));
            // Returns at once; the prepared or error listener fires later, and until then
            // preparing stays true.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.error(e);
            // A bad URL or data source ends the whole session, clearing the source and list, and
            // returns before the preparing notification.
            stopAndRelease();
            return;
        }
        notifyListeners();
    }

    private void playPodcastAt(int index) {
        playListIndex = index;
        play(new RadioSourceInfo(playList.get(index)));
    }

    public boolean isInitialised() {
        return mediaPlayer != null;
    }

    public RadioSourceInfo getSource() {
        return source;
    }

    public RadioPdsEntry getRadioPdsEntry() {
        return radioPdsEntry;
    }

    public boolean isPreparing() {
        return mediaPlayer != null && preparing;
    }

    public boolean isPlaying() {
        // Leaves out the preparing phase, because asking MediaPlayer for its state before
        // preparation is not valid.
        return mediaPlayer != null && !preparing && mediaPlayer.isPlaying();
    }

    public boolean isPlayingOrPreparing() {
        return isPreparing() || isPlaying();
    }

    public void pausePlayer() {
        if (isPlaying()) {
            mediaPlayer.pause();
            notifyListeners();
        }
    }

    public void resumePlayer() {
        if (mediaPlayer != null && !preparing && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            notifyListeners();
        }
    }

    public void stopAndRelease() {
        // Captured before release sets the player to null, so listeners are only told when a
        // player was actually stopped.
        boolean wasInitialised = isInitialised();
        release();
        source = null;
        radioPdsEntry = null;
        playList = new ArrayList<>();
        if (wasInitialised) {
            notifyListeners();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                // A failure in reset or release is logged and the reference is dropped anyway, so
                // the next play() starts clean.
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                Logger.error(e);
            }
            mediaPlayer = null;
        }
        preparing = false;
        pausedByCall = false;
        callReceiver.unregisterActionListener(this);
    }

    public boolean isPlayListAvailable() {
        // A single podcast or a live stream, whose list is empty, does not count as a list.
        return playList.size() > 1;
    }

    public boolean isNextAvailable() {
        return playListIndex + 1 < playList.size();
    }

    public void playPrevious() throws ApiException {
        if (!isPlayListAvailable()) {
            throw ApiException.builder().apiError(ApiError.GENERAL_ERROR).message("No podcast list").build();
        }
        // At index 0, previous replays the first podcast instead of wrapping round to the last.
        playPodcastAt(playListIndex > 0 ? playListIndex - 1 : 0);
    }

    public void playNext() throws ApiException {
        if (!isNextAvailable()) {
            throw ApiException.builder().apiError(ApiError.GENERAL_ERROR).message("No next podcast").build();
        }
        playPodcastAt(playListIndex + 1);
    }

    /**
     * Position and length of the podcast being played.
     */
    public String getTimeText(Context context) {
        // Empty while nothing is prepared, because position and duration are not yet available.
        if (mediaPlayer == null || preparing) {
            return "";
        }
        return durationFormatter.printDuration(new Duration(mediaPlayer.getCurrentPosition()))
                + " / " + durationFormatter.printDuration(new Duration(Math.max(mediaPlayer.getDuration(), 0)));
    }

    @Override
    public void pauseMedia() {
        if (isPlaying()) {
            pausePlayer();
            // The flag is set only when playback was really running, so a call that comes in while
            // already paused leaves the player paused when it ends.
            pausedByCall = true;
        }
    }

    @Override
    public void playMedia() {
        if (pausedByCall) {
            pausedByCall = false;
            resumePlayer();
        }
    }

    private void notifyListeners() {
        // Posting to the main looper means listeners always run on the main thread, whichever
        // thread changed the state.
        mainHandler.post(() -> {
            for (RadioServiceActionListener listener : actionListeners) {
                listener.updateHightLightStateBasedOnRadioPlayerService();
            }
        });
    }
}
