/*
 * Turns events from the full-screen controls, the details fragment and the next-item countdown
 * into calls on FullScreenPlayerView. Three pieces of state steer that routing: detailsPageVisible
 * mutes control-visibility handling while a details page is open, pendingHssPlayItem holds a
 * theme-channel item until its countdown ends, and chromecastEnabled chooses between showing
 * suggestions and Chromecast progress. The view must be set before any method runs, since nearly
 * every method calls it directly. Favourite status is read and toggled through
 * EpgDetailsPreferences, keyed by channel number.
 */
package com.sollevia.bouygues.btv.player.presenter;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragmentListener;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.player.widget.NextItemPendingView;
import com.sollevia.bouygues.btv.player.widget.PlayerFullScreenWidget;
import com.sollevia.bouygues.btv.replay.model.Broadcast;

import javax.inject.Inject;

import lombok.Setter;

public class FullScreenPlayerPresenter implements PlayerFullScreenWidget.PlayerFullScreenControlsListener, EpgDetailsFragmentListener, NextItemPendingView.CountdownCompletedListener {

    /**
     * Assigned through the Lombok setter; calls made before it is set fail on a null view.
     */
    @Setter
    FullScreenPlayerView fullScreenPlayerView;
    private final EpgDetailsPreferences epgDetailsPreferences;
    /**
     * Set by onInfoClick and cleared by closeDetailsView or suggestionEpgClicked; while it is
     * true, onControlsVisibilityChanged does nothing.
     */
    private boolean detailsPageVisible;
    /**
     * Written only on the non-EPG path of loadNext and read by countdownCompleted; if the
     * countdown ends before any such loadNext, null is passed on to the view.
     */
    private HssPlayItem pendingHssPlayItem;
    /**
     * Turned on from outside through the setter and turned off by stopChromecastProgress.
     */
    @Setter
    private boolean chromecastEnabled;

    @Inject
    public FullScreenPlayerPresenter(EpgDetailsPreferences epgDetailsPreferences) {
        this.epgDetailsPreferences = epgDetailsPreferences;
    }

    /**
     * A null entry closes the player instead of playing anything.
     */
    public void start(EpgEntry epg) {
        if (epg == null) {
            fullScreenPlayerView.closeCurrentView();
        } else {
            fullScreenPlayerView.playEpgWithPlayer(epg);
            fullScreenPlayerView.updateFavouriteIcon(epg);
        }
    }

    public void start(Broadcast broadcast) {
        if (broadcast == null) {
            fullScreenPlayerView.closeCurrentView();
        } else {
            fullScreenPlayerView.playBroadcastWithPlayer(broadcast);
        }
    }

    @Override
    public void onInfoClick(HssPlayItem hssPlayItem) {
        detailsPageVisible = true;
        if (hssPlayItem.isEpgEntry()) {
            fullScreenPlayerView.showEpgDetails(hssPlayItem.getEpgEntry());
        } else {
            fullScreenPlayerView.showBroadcastDetails(hssPlayItem.getBroadcast());
        }
        // Suggestions are hidden here, and because detailsPageVisible is now true,
        // control-visibility changes cannot bring them back until the details page is closed.
        fullScreenPlayerView.hideSuggestions();
        fullScreenPlayerView.fadeControls();
    }

    @Override
    public void onSearchClick() {
    }

    @Override
    public void onFavouriteClick() {
        fullScreenPlayerView.onFavouriteClick();
    }

    @Override
    public void onFullScreenClick(HssPlayItem hssPlayItem) {
    }

    @Override
    public void loadNext(HssPlayItem hssPlayItem, boolean goBackToLife) {
        // EPG items load at once; any other item is parked and only a countdown notice is shown.
        if (hssPlayItem.isEpgEntry()) {
            fullScreenPlayerView.loadNext(hssPlayItem, goBackToLife);
        } else {
            // Theme channel items wait for the countdown before loading
            pendingHssPlayItem = hssPlayItem;
            // The view is given the next playlist item for display, while the current item is what
            // gets stored and later passed to loadNext.
            fullScreenPlayerView.showLoadingNextThemeChannelItem(hssPlayItem.getNextPlayListItem());
        }
    }

    @Override
    public void reloadEpg(HssPlayItem hssPlayItem) {
        fullScreenPlayerView.reloadEpg(hssPlayItem);
    }

    @Override
    public void countdownCompleted() {
        // The countdown path always loads with goBackToLife false.
        fullScreenPlayerView.loadNext(pendingHssPlayItem, false);
        fullScreenPlayerView.hideLoadingNextThemeIndicator();
    }

    @Override
    public void playingStarted(HssPlayItem hssPlayItem) {
        fullScreenPlayerView.playingStarted(hssPlayItem);
    }

    @Override
    public void onPlayerError(String errorText) {
        fullScreenPlayerView.showPlayerError(errorText);
    }

    @Override
    public void reloadEpgInCaseOfError(EpgEntry epg) {
        fullScreenPlayerView.reloadEpgInCaseOfError(epg);
    }

    @Override
    public void onStartOverClick() {
        fullScreenPlayerView.onStartOverClick();
    }

    @Override
    public void showErrorMessage(String title, String message) {
        fullScreenPlayerView.showErrorMessage(title, message);
    }

    @Override
    public void updatePlayerView(HssPlayItem hssPlayItem) {
        fullScreenPlayerView.updatePlayerView(hssPlayItem);
    }

    @Override
    public void onBackClick() {
        fullScreenPlayerView.closeCurrentView();
    }

    @Override
    public void onSubtitlesClick(EpgEntry epgEntry) {
    }

    @Override
    public void onFavouritesClick(EpgEntry epgEntry) {
        // Status is keyed by channel number, so every entry on the same channel shares it; the
        // icon is refreshed right after the toggle.
        epgDetailsPreferences.toggleFavouriteStatus(epgEntry.getEpgChannelNumber());
        fullScreenPlayerView.updateFavouriteIcon(epgEntry);
    }

    @Override
    public boolean isFavourite(EpgEntry epgEntry) {
        // A null entry counts as not favourite without consulting the preferences.
        return epgEntry != null && epgDetailsPreferences.isFavourite(epgEntry.getEpgChannelNumber());
    }

    @Override
    public void onControlsVisibilityChanged(boolean visible) {
        // Do not react on visibility when displaying details page
        if (!detailsPageVisible) {
            // Visible without Chromecast shows suggestions and hides progress; visible with
            // Chromecast does the reverse; hidden controls hide both.
            if (visible) {
                if (!chromecastEnabled) {
                    fullScreenPlayerView.showSuggestions();
                    fullScreenPlayerView.hideChromecastProgress();
                } else {
                    fullScreenPlayerView.hideSuggestions();
                    fullScreenPlayerView.showChromecastProgress();
                }
            } else {
                fullScreenPlayerView.hideSuggestions();
                fullScreenPlayerView.hideChromecastProgress();
            }
        }
    }

    @Override
    public void changeBottomBarContainerVisibility() {
        fullScreenPlayerView.changeBottomBarContainerVisibility();
    }

    @Override
    public void closeDetailsView() {
        // Clearing the flag lets later visibility changes update suggestions and progress again.
        detailsPageVisible = false;
        fullScreenPlayerView.hideDetailsFragment();
        fullScreenPlayerView.fadeControls();
    }

    /**
     * Clears detailsPageVisible, since the details fragment is hidden here too.
     */
    public void suggestionEpgClicked(EpgEntry epgEntry) {
        // Unlike closeDetailsView, this path does not fade the controls.
        fullScreenPlayerView.playEpgWithPlayer(epgEntry);
        detailsPageVisible = false;
        fullScreenPlayerView.hideDetailsFragment();
    }

    /**
     * Only clears the flag; the view's progress display stays as it is until the next visibility
     * change.
     */
    public void stopChromecastProgress() {
        chromecastEnabled = false;
    }
}
