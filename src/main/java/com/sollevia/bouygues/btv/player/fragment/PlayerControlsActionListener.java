/*
 * Callbacks that player controls raise toward their host: fullscreen and mute toggles, EPG
 * playback (optionally from the start), error dialogs, and showing, hiding or locking the control
 * layers.
 */
package com.sollevia.bouygues.btv.player.fragment;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

public interface PlayerControlsActionListener {

    public void onFullscreen();
    public void onPlayEpg(EpgEntry epgEntry, boolean playFromBeginning);
    public void onMuteChange();
    public void onCloseGuos();
    public void showErrorDialogMessage(String mainMessage, String additionalMessage);
    public void onInitControlLayout();
    public void showFullScreenControls();
    public void hideFullScreenControls();
    public void lockPlayerMiddleAndBottomControlsHidden();
    public void unlockPlayerMiddleAndBottomControlsHidden();
}
