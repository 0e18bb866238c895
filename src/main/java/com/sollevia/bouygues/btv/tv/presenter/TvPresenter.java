/*
 * Decides whether the TV screen shows the player or a placeholder, and loads the programme-guide
 * entry for the channel to show. start shows the player when the keep-player preference is set or
 * the current progress is anything but -1, then calls openChannel. openChannel and
 * openPreviousChannel both reuse one injected task: they set its channel number from preferences,
 * attach a callback and execute it. The result reaches handleEpgEntryResult, which applies the
 * same test as start to choose between playing the entry and showing the placeholder. setTvView
 * must run before start or either open method, since tvView is dereferenced without a check.
 */
package com.sollevia.bouygues.btv.tv.presenter;

import com.sollevia.bouygues.btv.cast.service.CastEpgEventsService;
import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import javax.inject.Inject;

public class TvPresenter {

    private final EpgPreferences epgPreferences;
    /**
     * One shared task instance, so each open call overwrites the channel number and callback set
     * by the previous call.
     */
    private final GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask;
    private final CurrentlyPlayedEpgCacheService currentlyPlayedEpgCacheService;
    private final SettingPreferences settingPreferences;
    private final CastEpgEventsService castEpgEventsService;
    private final CurrentPlayingItemService currentPlayingItemService;

    /**
     * Set only through setTvView; not cleared by this class.
     */
    private TvView tvView;

    @Inject
    public TvPresenter(EpgPreferences epgPreferences, GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask,
                       CurrentlyPlayedEpgCacheService currentlyPlayedCache, SettingPreferences settingPreferences,
                       CastEpgEventsService castEpgEventsService, CurrentPlayingItemService currentPlayingItemService) {
        this.epgPreferences = epgPreferences;
        this.getEpgEntryForDefaultChannelTask = getEpgEntryForDefaultChannelTask;
        this.currentlyPlayedEpgCacheService = currentlyPlayedCache;
        this.settingPreferences = settingPreferences;
        this.castEpgEventsService = castEpgEventsService;
        this.currentPlayingItemService = currentPlayingItemService;
    }

    public void setTvView(TvView tvView) {this.tvView = tvView;}

    public void start() {
        if (epgPreferences.getKeepPlayer() || currentPlayingItemService.getProgress() != -1) {
            tvView.showPlayer();
        }
        openChannel();
    }

    public void openChannel() {
        int psdChannelNumber = epgPreferences.getPdsChannelNumber();

        // A stored value of -1 skips the setter, leaving the task's channel number as it was.
        if (psdChannelNumber != -1) {
            getEpgEntryForDefaultChannelTask.setPdsChannelNumber(psdChannelNumber);
        }
        // Success goes to handleEpgEntryResult; any failure is handed to the view's
        // handleException.
        getEpgEntryForDefaultChannelTask.setCallback(new AsyncCallbackWrapper<>(
                (AsyncCallbackWrapper.Success<EpgEntry>) epgEntry -> handleEpgEntryResult(epgEntry),
                tvView::handleException));
        getEpgEntryForDefaultChannelTask.execute();
    }

    public void openPreviousChannel() {
        // Same flow as openChannel but keyed on the last channel played.
        int psdChannelNumber = epgPreferences.getLastPdsChannelNumberPlayed();

        if (psdChannelNumber != -1) {
            getEpgEntryForDefaultChannelTask.setPdsChannelNumber(psdChannelNumber);
        }
        getEpgEntryForDefaultChannelTask.setCallback(new AsyncCallbackWrapper<>(
                epgEntry -> {
                    handleEpgEntryResult(epgEntry);
                    // Runs after handleEpgEntryResult, and is called even when the entry is null.
                    tvView.selectPreviousEpg(epgEntry);
                },
                tvView::handleException));
        getEpgEntryForDefaultChannelTask.execute();
    }

    /**
     * With the player active, a null entry does nothing; otherwise the placeholder is shown with
     * the entry as given, null included.
     */
    final void handleEpgEntryResult(EpgEntry epgEntry) {
        if (epgPreferences.getKeepPlayer() || currentPlayingItemService.getProgress() != -1) {
            if (epgEntry != null) {
                tvView.playEpg(epgEntry);
            }
        } else {
            tvView.showPlayerPlaceholder(epgEntry);
        }
    }

    /**
     * Forwards to the cast events service, which keeps the listener; callers should pair it with
     * removeCastEpgEventOccurredListener.
     */
    public void addCastEpgEventOccurredListener(CastEpgEventsService.OnCastEpgEventOccurred listener) {
        castEpgEventsService.addCastEpgEventOccurredListener(listener);
    }

    public void removeCastEpgEventOccurredListener(CastEpgEventsService.OnCastEpgEventOccurred listener) {
        castEpgEventsService.removeCastEpgEventOccurredListener(listener);
    }
}
