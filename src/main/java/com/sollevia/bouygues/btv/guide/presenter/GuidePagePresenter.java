/*
 * Loads and shows the programme guide for one channel on one day, one slice of the day at a time.
 * start fixes the day offset and channel entry, then loads the stored DayTime or EVENING. Each
 * loadMoreData request from scrolling loads another DayTime. The dayTimes field records the slices
 * already requested, kept sorted. It decides whether results replace the list or are added in
 * front of or behind what is shown. The view must be set before start.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.guide.adapter.item.GuideEpgListItem;
import com.sollevia.bouygues.btv.guide.adapter.viewholder.GuideEpgListener;
import com.sollevia.bouygues.btv.guide.model.DayTime;
import com.sollevia.bouygues.btv.guide.recycler.GuideRecyclerScrollListener;
import com.sollevia.bouygues.btv.guide.service.GuideItemService;
import com.sollevia.bouygues.btv.guide.service.GuidePreferences;
import com.sollevia.bouygues.btv.guide.service.TvGuideService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class GuidePagePresenter implements GuideEpgListener, GuideRecyclerScrollListener.GuideScrollListener {

    private final TvGuideService tvGuideService;
    private final GuidePreferences guidePreferences;
    private final GuideItemService guideItemService;

    GuidePageView view;

    private int dayOffset;
    /**
     * Slices requested so far, in the order DayTime.sortToMutable gives; it starts empty, and each
     * loadEpg call adds its slice.
     */
    private List<DayTime> dayTimes = new LinkedList<>();
    private PdsEntry pdsEntry;

    public void setView(GuidePageView view) {
        this.view = view;
    }

    @Inject
    public GuidePagePresenter(TvGuideService tvGuideService,
                              GuidePreferences guidePreferences,
                              GuideItemService guideItemService) {
        this.tvGuideService = tvGuideService;
        this.guidePreferences = guidePreferences;
        this.guideItemService = guideItemService;
    }

    public void start(int dayOffset, PdsEntry pdsEntry) {
        this.dayOffset = dayOffset;
        this.pdsEntry = pdsEntry;

        view.showProgress();
        view.showPdsImage(pdsEntry.getLogoUrl());


        // EVENING is the default when no day time has been stored.
        DayTime dateTime = Optional.fromNullable(guidePreferences.getDayTime()).or(DayTime.EVENING);
        loadEpg(dateTime);
    }

    private void loadEpg(DayTime dayTime) {
        // The service receives the list as it was before this slice is added, so on the first call
        // it is empty.
        tvGuideService.getEpgEntries(dayTime, dayTimes, dayOffset, pdsEntry)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(epgEntries -> showItems(dayTime, epgEntries))
                .doOnComplete(() -> view.hideProgress())
                .doOnError(view::handleThrowable)
                .subscribe(epgEntries -> { }, throwable -> { });

        // The slice is added to a copy, so the list already handed to the service is not changed.
        // When loadEpg runs on the main thread, this update happens before results are delivered
        // there, so showItems sees the new slice in dayTimes.
        dayTimes = new LinkedList<>(dayTimes);
        dayTimes.add(dayTime);
        dayTimes = DayTime.sortToMutable(dayTimes);
    }

    private void showItems(DayTime dayTime, List<EpgEntry> epgEntries) {
        if (epgEntries != null) {
            List<GuideEpgListItem> items = guideItemService.getItems(epgEntries, dayTime, dayTimes);
            // A size of one means this is the first slice, so the list is replaced and scrolled:
            // to prime time for EVENING, otherwise to the start of the slice.
            if (dayTimes.size() == 1) {
                view.showEpg(items);
                if (dayTimes.get(0) == DayTime.EVENING) {
                    //scroll to prime time for the evening
                    view.scrollToPrimeTime(items, dayTime);
                } else {
                    //scroll to the beginning of the selected dayTime
                    view.scrollToBeginOfDayTime(items, dayTime);
                }
            } else {
                // With several slices, the one that sorts first goes in front of what is shown and
                // any other goes behind. For example, a newly loaded slice that sorts before all
                // others is at index 0 and is prepended.
                if (dayTimes.indexOf(dayTime) == 0) {
                    //show epg entries in front of the prior items
                    view.showEpgInFront(items);
                } else {
                    //show epg entries behind the prior items
                    view.showEpgInBack(items);
                }
            }
        }
    }

    @Override
    public void epgClicked(EpgEntry epgEntry) {
        view.onEpgClick(epgEntry);
    }

    @Override
    public void loadMoreData(DayTime dayTime) {
        loadEpg(dayTime);
    }
}
