/*
 * Builds the "Pour vous" section of the EPG screen from the locally stored animation response and
 * routes taps on its items. Only home entries whose name equals FOR_YOU_ZONE are used. Each of
 * their zones reaches the EpgForYouView as a filtered, position-sorted row. init must run before
 * getForYouContent so that DownloadForYouDataTask reports back to this presenter; a download
 * failure asks the view to hide everything. Clicks come back through animationClicked, which turns
 * the element's type into a view navigation, an external link with an analytics exit event, or a
 * live channel lookup through GetEpgEntryForDefaultChannelTask.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import android.text.TextUtils;

import com.atinternet.tracker.Gesture;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.animation.model.AnimationResponse;
import com.sollevia.bouygues.btv.animation.model.AnimationType;
import com.sollevia.bouygues.btv.animation.model.HomeData;
import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.animation.model.home.ZoneData;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.adapter.AnimationClickListener;
import com.sollevia.bouygues.btv.epg.adapter.item.AnimationItem;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgUtilService;
import com.sollevia.bouygues.btv.epg.task.DownloadForYouDataTask;
import com.sollevia.bouygues.btv.leankr.model.ChannelItem;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class EpgForYouPresenter implements DownloadForYouDataTask.DownloadForYouDataTaskCallback, AnimationClickListener {

    /**
     * Compared with a case-sensitive equals against each HomeData name, so only an exact match is
     * shown.
     */
    public static final String FOR_YOU_ZONE = "Pour vous";

    /**
     * Set through setEpgForYouView and read without a null check on every path, so it must be set
     * before content is requested or any callback or click arrives.
     */
    EpgForYouView epgForYouView;

    private final DownloadForYouDataTask downloadForYouDataTask;
    private final AnimationPreferences animationPreferences;
    private final GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask;
    private final AuthService authService;
    private final EpgUtilService epgUtilService;
    private final AtInternetTracker atInternetTracker;

    public void setEpgForYouView(EpgForYouView epgForYouView) {
        this.epgForYouView = epgForYouView;
    }

    @Inject
    public EpgForYouPresenter(DownloadForYouDataTask downloadForYouDataTask,
                              AnimationPreferences animationPreferences,
                              GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask,
                              AuthService authService,
                              EpgUtilService epgUtilService,
                              AtInternetTracker atInternetTracker) {
        this.downloadForYouDataTask = downloadForYouDataTask;
        this.animationPreferences = animationPreferences;
        this.getEpgEntryForDefaultChannelTask = getEpgEntryForDefaultChannelTask;
        this.authService = authService;
        this.epgUtilService = epgUtilService;
        this.atInternetTracker = atInternetTracker;
    }

    /**
     * Must run before getForYouContent, otherwise the task's success and failed results do not
     * reach this instance.
     */
    public void init() {
        downloadForYouDataTask.setCallback(this);
    }

    /**
     * The download is started but not awaited: the rows are built straight away from whatever
     * animation response is stored when this runs.
     */
    public void getForYouContent() {
        downloadForYouDataTask.execute();
        getAnimationElementsForScreen();
    }

    @Override
    public void success(List<ChannelItem> result) {

    }

    @Override
    public void failed(ApiException apiException) {
        // Any API error from the download ends here, including after getAnimationElementsForScreen
        // has already delivered rows.
        epgForYouView.hideAll();
    }


    /**
     * Walks stored response, then default data, then the home list, and returns silently if any
     * level is null or the list is empty. Each non-empty zone of a matching home entry produces
     * one onAnimationFind call with that zone's title. A zone whose elements are all filtered out
     * produces no call at all.
     */
    protected void getAnimationElementsForScreen() {
        AnimationResponse animationResponse = animationPreferences.getAnimation();
        if (animationResponse != null && animationResponse.getDefaultData() != null) {
            List<HomeData> homeAnimations = animationResponse.getDefaultData().getHome();
            if (homeAnimations != null && !homeAnimations.isEmpty()) {
                ImmutableList<HomeData> homeDatas =
                        FluentIterable.from(homeAnimations)
                                .filter((input) -> {return input != null && input.getName().equals(FOR_YOU_ZONE); })
                                .toList();

                for (HomeData homeData : homeDatas) {
                    for (final ZoneData zoneData : homeData.getZoneData()) {
                        // For each zone, elements rejected by EpgUtilService.filterAnimations are
                        // dropped, the rest are wrapped in AnimationItem, and they are sorted
                        // ascending by position; for example, positions 3, 1, 2 reach the view as
                        // 1, 2, 3.
                        ImmutableList<AnimationItem> animationItems =
                                FluentIterable.from(zoneData.getAnimationElementData())
                                        .filter(input -> epgUtilService.filterAnimations(input))
                                        .transform(element -> new AnimationItem(element))
                                        .toSortedList((left, right) -> left.getData().getPosition() - right.getData().getPosition());
                        if (!animationItems.isEmpty()) {
                            // The items are copied into a mutable LinkedList typed as EpgListItem,
                            // because the view takes a List<EpgListItem> and an
                            // ImmutableList<AnimationItem> is not assignable to that type.
                            epgForYouView.onAnimationFind(new LinkedList<EpgListItem>(animationItems), zoneData.getTitle());
                        }
                    }
                }
            }
        }
    }

    /**
     * Flattens every animation element of every zone of the given home entries into one list,
     * keeping encounter order, with no filtering or sorting.
     */
    protected List<AnimationElementData> extractAnimationElements(ImmutableList<HomeData> homeDatas) {
        List<AnimationElementData> animationElementDatas = new LinkedList<>();
        for (HomeData homeData : homeDatas) {
            for (ZoneData zoneData : homeData.getZoneData()) {
                animationElementDatas.addAll(zoneData.getAnimationElementData());
            }
        }
        return animationElementDatas;
    }

    @Override
    public void animationClicked(AnimationElementData animationElementData) {
        AnimationType animationType = animationElementData.getType();
        if (animationType != null) {
            switch (animationType) {
                case EXTERNAL_URL: {
                    String title = animationElementData.getTitle();
                    // The tracking event is sent only when the element has a title, but the link
                    // is opened either way.
                    if (!TextUtils.isEmpty(title)) {
                        atInternetTracker.sendEventTrackerEvent(title, AtInternetEnums.ANIMATION_CHAPTER_1, Gesture.Action.Exit);
                    }
                    epgForYouView.startExternalUrl(animationElementData.getData());
                    break;
                }
                case TV_LIVE:
                    startFullScreenPlayer(animationElementData.getData());
                    break;
                // Tab indexes used here are 0 for HOME_NOW, 1 for HOME_EVENING and 2 for
                // HOME_PERSONAL.
                case HOME_EVENING:
                    epgForYouView.changeEpgTab(1);
                    break;
                case HOME_NOW:
                    epgForYouView.changeEpgTab(0);
                    break;
                case HOME_PERSONAL:
                    epgForYouView.changeEpgTab(2);
                    break;
                case REPLAY:
                    epgForYouView.requestReplayPage(animationElementData.getData());
                    break;
                case RADIO:
                    epgForYouView.changeHomePage(PageType.RADIO);
                    break;
                case REMOTE:
                    epgForYouView.changeHomePage(PageType.REMOTE);
                    break;
                case SETTINGS:
                    epgForYouView.showSettings();
                    break;
                case INTERSTITIAL:
                    epgForYouView.showInterstitial(animationElementData);
                    break;
                case PVR:
                    epgForYouView.startPvrRecordedScreen();
                    break;
                case EPG:
                    epgForYouView.changeHomePage(PageType.TV_GUIDE);
                    break;
            }
        }
    }

    /**
     * Parses the channel number, shows progress, and then configures and runs the shared task. On
     * success, the view opens the player with the returned entry and then hides progress. Errors
     * go to the view's handleException.
     */
    private void startFullScreenPlayer(String pdsChannelNumberStr) {
        try {
            // Parsing happens before showProgress, so bad input leaves no spinner: "12" gives
            // channel 12, while "abc" throws NumberFormatException, which is only logged below.
            Integer pdsChannelNumber = Integer.parseInt(pdsChannelNumberStr);
            epgForYouView.showProgress();
            // The task is a single injected instance, so the channel number and callback are
            // overwritten on each tap before execute.
            getEpgEntryForDefaultChannelTask.setPdsChannelNumber(pdsChannelNumber);
            getEpgEntryForDefaultChannelTask.setCallback(new AsyncCallbackWrapper<EpgEntry>(
                    new com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper.Success<EpgEntry>() {
                        @Override
                        public void success(EpgEntry epgEntry) {
                            epgForYouView.startFullScreenPlayer(epgEntry);
                            epgForYouView.hideProgress();
                        }
                    },
                    epgForYouView::handleException));

            getEpgEntryForDefaultChannelTask.execute();

        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
