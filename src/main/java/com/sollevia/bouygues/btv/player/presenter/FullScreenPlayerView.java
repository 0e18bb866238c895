/*
 * Lists what the full-screen player screen must do for FullScreenPlayerPresenter: playback start
 * and reload, details pages, suggestions, favourites, the theme-channel countdown notice, errors
 * and Chromecast indicators. The presenter calls these methods directly on user and player events.
 */
package com.sollevia.bouygues.btv.player.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.replay.model.Broadcast;

public interface FullScreenPlayerView extends BasePresenterView {

    void playingStarted(HssPlayItem hssPlayItem);

    void playEpgWithPlayer(EpgEntry epg);

    void playBroadcastWithPlayer(Broadcast broadcast);

    void showPlayerError(String errorText);

    void reloadEpgInCaseOfError(EpgEntry epgEntry);

    void showEpgDetails(EpgEntry epgEntry);

    void showBroadcastDetails(Broadcast broadcast);

    void showErrorMessage(String title, String message);

    void updateFavouriteIcon(EpgEntry epgEntry);

    /**
     * Receives the next playlist item of the current theme-channel item, shown while the countdown
     * runs.
     */
    void showLoadingNextThemeChannelItem(HssPlayItem hssPlayItem);

    void reloadEpg(HssPlayItem hssPlayItem);

    void hideLoadingNextThemeIndicator();

    /**
     * goBackToLife is forwarded from the controls listener, or false when called after a
     * countdown.
     */
    void loadNext(HssPlayItem hssPlayItem, boolean goBackToLife);

    void onFavouriteClick();

    void onStartOverClick();

    void updatePlayerView(HssPlayItem hssPlayItem);

    void fadeControls();

    void showSuggestions();

    void hideSuggestions();

    void hideDetailsFragment();

    void changeBottomBarContainerVisibility();

    void showChromecastSuccess();

    void hideChromecastSuccess();

    void showChromecastError();

    void showChromecastProgress();

    void hideChromecastProgress();
}
