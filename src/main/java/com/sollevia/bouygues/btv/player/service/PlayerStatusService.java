/*
 * Holds the item currently being played and notifies registered listeners on the Android main
 * thread whenever a new item is set. Registration, unregistration and the notification loop share
 * the object's lock, while the current item itself is written and read without it. Callers can
 * also ask whether playback is still starting up, judged from the player state of the current
 * item.
 */
package com.sollevia.bouygues.btv.player.service;

import android.os.Handler;
import android.os.Looper;

import com.cytavex.hss.player.CytavexHSSPlayerView;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PlayerStatusService {

    private final List<VideoStatusListener> listeners = new LinkedList<>();
    private CurrentPlayingItemService currentPlayingItemService;


    @Inject
    public PlayerStatusService() {

    }

    public void setCurrentPlayingItem(CurrentPlayingItemService currentPlayingItemService) {
        this.currentPlayingItemService = currentPlayingItemService;
        callStatusChanged();
    }

    /**
     * Runs under the same lock as register and unregister, so the list cannot change while it is
     * walked; the listeners themselves run later, outside that lock.
     */
    private synchronized void callStatusChanged() {
        for (VideoStatusListener statusListener : listeners) {
            tryPostStatusChanged(statusListener);
        }
    }

    private void tryPostStatusChanged(VideoStatusListener statusListener) {
        // Each notification is a separate post to the main looper, so a listener removed after the
        // post still receives it, and an exception in one listener is logged without stopping the
        // others.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                statusListener.statusChanged();
            } catch (Exception e) {
                Logger.error(e);
            }
        });
    }

    public synchronized void registerListener(VideoStatusListener videoStatusListener) {
        listeners.add(videoStatusListener);
    }

    public synchronized void unregisterListener(VideoStatusListener videoStatusListener) {
        listeners.remove(videoStatusListener);
    }

    /**
     * Returns true only while the state is INIT or OPENING; with no current item or a null state
     * it reports false.
     */
    public boolean isPlayerLoadingContent() {
        boolean isLoading = false;
        if(currentPlayingItemService != null && currentPlayingItemService.getState() != null){
            CytavexHSSPlayerView.State state = currentPlayingItemService.getState();
            isLoading = (state == CytavexHSSPlayerView.State.INIT || state == CytavexHSSPlayerView.State.OPENING);
        }
        return isLoading;
    }

    public interface VideoStatusListener {
        void statusChanged();
    }

    public CurrentPlayingItemService getCurrentPlayingItemService() {
        return currentPlayingItemService;
    }
}
