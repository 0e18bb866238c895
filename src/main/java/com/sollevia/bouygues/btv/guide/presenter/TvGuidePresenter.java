/*
 * Drives the TV guide screen: it picks a day offset, fetches the channel entries for the saved
 * genre filter through TvGuideService and passes them to the view. Day offset, genre filter and
 * the start-from-evening flag live in GuidePreferences, so they survive screen recreation.
 * savingStateOnRotation clears that flag so the next start() keeps the previous day and filter,
 * and stateRestored sets it again. setView must be called before start or any load, because
 * loadForDayOffset calls the view straight away. Each load disposes the previous subscription, so
 * only the newest request reaches the view.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.google.common.base.Strings;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.guide.fragment.DatePickerFragment;
import com.sollevia.bouygues.btv.guide.model.DayTime;
import com.sollevia.bouygues.btv.guide.service.GuidePreferences;
import com.sollevia.bouygues.btv.guide.service.TvGuideService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class TvGuidePresenter implements DatePickerFragment.DatePickerListener {

    private final TvGuideService tvGuideService;
    private final GuidePreferences guidePreferences;
    private TvGuideView view;
    private List<PdsEntry> pdsEntries;
    /**
     * Entry searched for while absent from the loaded list; the next handlePdsResult scrolls to it
     * and clears it.
     */
    private PdsEntry scrollPendingPdsEntry;
    /**
     * Last requested offset, reused by filterPicked and channelSearched to reload the same day
     * after the filter changes.
     */
    private int dayOffset;
    private Disposable guideDisposable;

    @Inject
    public TvGuidePresenter(TvGuideService tvGuideService, GuidePreferences guidePreferences) {
        this.tvGuideService = tvGuideService;
        this.guidePreferences = guidePreferences;
    }

    public void setView(TvGuideView view) {
        this.view = view;
    }

    public void start() {
        // When the flag is set, the guide resets to offset 0, evening, with no genre filter;
        // otherwise the stored offset is loaded unchanged.
        if (guidePreferences.getShouldStartGuideFromTodayEvening()) {
            guidePreferences.setGuideFilterGenre(null);
            guidePreferences.setDayTime(DayTime.EVENING);
            guidePreferences.setDayOffset(0);
        }
        loadForDayOffset(guidePreferences.getDayOffset());
    }

    public void loadForDayOffset(final int dayOffset) {
        this.dayOffset = dayOffset;
        view.showProgress();
        view.updateDayHeader(dayOffset);
        guidePreferences.setDayOffset(dayOffset);
        String guideFilterGenre = guidePreferences.getGuideFilterGenre();
        // The indicator is lit for any non-null, non-empty genre.
        view.highlightFilterIndicator(!Strings.isNullOrEmpty(guideFilterGenre));
        // Disposing the older request stops a late result for an earlier day or filter from
        // overwriting this one.
        if (guideDisposable != null) {
            guideDisposable.dispose();
        }
        // Work runs on a new thread and results arrive on the main thread. The doOn steps do the
        // real handling; the error consumer passed to subscribe only hides progress, after
        // handleThrowable has run, and keeps errors from going unhandled. The lambda captures the
        // parameter, not the field.
        guideDisposable = tvGuideService.getGuideChannels(guideFilterGenre)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pdsEntries -> handlePdsResult(dayOffset, pdsEntries))
                .doOnError(view::handleThrowable)
                .doOnComplete(() -> view.hideProgress())
                .subscribe(ignored -> { }, throwable -> view.hideProgress());
    }

    /**
     * The list is kept for channelSearched, and the pending scroll runs only after display so the
     * target row exists.
     */
    private void handlePdsResult(int dayOffset, List<PdsEntry> pdsEntries) {
        this.pdsEntries = pdsEntries;
        view.displayGuideChannels(dayOffset, pdsEntries);
        if (scrollPendingPdsEntry != null) {
            view.scrollToPds(scrollPendingPdsEntry);
            scrollPendingPdsEntry = null;
        }
    }

    public void datePicked() {
        // Reads the offset back from preferences rather than using the field.
        int dayOffset = guidePreferences.getDayOffset();
        loadForDayOffset(dayOffset);
    }

    public void filterClosed() {
        view.closeFilters();
    }

    public void filterPicked() {
        loadForDayOffset(dayOffset);
    }

    public void savingStateOnRotation() {
        guidePreferences.setShouldStartGuideFromTodayEvening(false);
    }

    public void stateRestored() {
        guidePreferences.setShouldStartGuideFromTodayEvening(true);
    }

    public boolean shouldAllowSearchOnlyInChannels() {
        // True for every day other than today, offset 0.
        return guidePreferences.getDayOffset() != 0;
    }

    @Override
    public void datePickerValidated() {
        view.closeAndUpdateDatePicker();
    }

    public void channelSearched(PdsEntry pdsEntry) {
        // A match by equals scrolls at once. Otherwise, including before any result has arrived,
        // the genre filter is cleared, the same day is reloaded and the scroll waits for that
        // result.
        if (pdsEntries != null && pdsEntries.contains(pdsEntry)) {
            view.scrollToPds(pdsEntry);
        } else {
            scrollPendingPdsEntry = pdsEntry;
            guidePreferences.setGuideFilterGenre(null);
            loadForDayOffset(dayOffset);
        }
    }
}
