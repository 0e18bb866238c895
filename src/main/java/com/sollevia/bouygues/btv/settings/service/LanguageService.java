package com.sollevia.bouygues.btv.settings.service;

import com.cytavex.player.LgyTrack;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Audio and subtitle tracks picked for the item now playing: by the user in the language dialog
 * (temp) or reported by the player (from player). They override the stored default languages until
 * the next item is played.
 */
@Singleton
public class LanguageService {

    private LgyTrack tempAudioTrack;
    private LgyTrack tempSubtitleTrack;
    private LgyTrack tempAudioTrackFromPlayer;
    private LgyTrack tempSubtitleTrackFromPlayer;

    @Inject
    public LanguageService() {
    }

    public LgyTrack getTempAudioTrack() {
        return tempAudioTrack;
    }

    public void setTempAudioTrack(LgyTrack tempAudioTrack) {
        this.tempAudioTrack = tempAudioTrack;
    }

    public LgyTrack getTempSubtitleTrack() {
        return tempSubtitleTrack;
    }

    public void setTempSubtitleTrack(LgyTrack tempSubtitleTrack) {
        this.tempSubtitleTrack = tempSubtitleTrack;
    }

    public LgyTrack getTempAudioTrackFromPlayer() {
        return tempAudioTrackFromPlayer;
    }

    public void setTempAudioTrackFromPlayer(LgyTrack tempAudioTrackFromPlayer) {
        this.tempAudioTrackFromPlayer = tempAudioTrackFromPlayer;
    }

    public LgyTrack getTempSubtitleTrackFromPlayer() {
        return tempSubtitleTrackFromPlayer;
    }

    public void setTempSubtitleTrackFromPlayer(LgyTrack tempSubtitleTrackFromPlayer) {
        this.tempSubtitleTrackFromPlayer = tempSubtitleTrackFromPlayer;
    }

    public void clearTemporaryTracks() {
        tempAudioTrack = null;
        tempSubtitleTrack = null;
        tempAudioTrackFromPlayer = null;
        tempSubtitleTrackFromPlayer = null;
    }
}
