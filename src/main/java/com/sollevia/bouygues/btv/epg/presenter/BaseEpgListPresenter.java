/*
 * Builds the item list for an EPG screen and reacts to filter-chip removals and animation clicks
 * for abstract presenters whose subclasses load the entries. Subclasses supply the reload steps,
 * the animation elements for their screen and the base index where animation cells start. The
 * shared state is the three picked-filter lists and allEpgEntries, which filterButtonClicked
 * reads. The baseEpgView field has no setter here and is not set in the constructor, so it must be
 * assigned before any method that calls the view runs. Animation clicks either switch what the
 * view shows or, for live TV, load an entry through a reusable task before opening the full-screen
 * player.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.atinternet.tracker.Gesture;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.R;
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
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.adapter.AnimationClickListener;
import com.sollevia.bouygues.btv.epg.adapter.item.AnimationItem;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgEntryListItem;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.adapter.item.PickedFiltersItem;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgUtilService;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.player.event.StopPlayerEvent;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEpgListPresenter implements PickedFiltersItem.OnFilterUpdated, AnimationClickListener {

    /**
     * Modulus for alternating animation placement: with 2, items at odd loop counts (the second,
     * fourth and so on) are inserted one index earlier.
     */
    public static final int ANIMATION_POSITION_INCREMENTATION = 2;

    protected final OrientationConfigService orientationConfigService;

    /**
     * Assigned outside this class and used without null checks by filterButtonClicked,
     * animationClicked and the player callbacks.
     */
    protected BaseEpgView baseEpgView;

    /**
     * Start empty and are mutated in place by the *Removed callbacks, then passed as-is to reload,
     * so subclasses see the same list instances.
     */
    protected List<String> pickedTypes = new LinkedList<>();
    protected List<String> pickedGenres = new LinkedList<>();
    protected List<String> pickedFavourites = new LinkedList<>();

    /**
     * Stays null until a subclass fills it; filterButtonClicked does nothing while it is null or
     * empty.
     */
    protected List<EpgEntry> allEpgEntries;

    private final EpgUtilService epgUtilService;

    private final AnimationPreferences animationPreferences;

    private final EventBus eventBus;
    private final AtInternetTracker atInternetTracker;
    private final Context context;
    private final ThemeModesUtils themeModesUtils;
    private final GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask;
    private final AuthService authService;
    protected final EpgDetailsPreferences epgDetailsPreferences;

    protected BaseEpgListPresenter(EpgUtilService epgUtilService,
                                   OrientationConfigService orientationConfigService,
                                   AnimationPreferences animationPreferences,
                                   GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask,
                                   AuthService authService,
                                   EpgDetailsPreferences epgDetailsPreferences,
                                   EventBus eventBus,
                                   AtInternetTracker atInternetTracker,
                                   Context context,
                                   ThemeModesUtils themeModesUtils) {
        this.epgUtilService = epgUtilService;
        this.orientationConfigService = orientationConfigService;
        this.animationPreferences = animationPreferences;
        this.getEpgEntryForDefaultChannelTask = getEpgEntryForDefaultChannelTask;
        this.epgDetailsPreferences = epgDetailsPreferences;
        this.authService = authService;
        this.eventBus = eventBus;
        this.atInternetTracker = atInternetTracker;
        this.context = context;
        this.themeModesUtils = themeModesUtils;
    }

    protected abstract void reload(List<String> types, List<String> genres, List<String> favourites);

    protected abstract void reloadAfterFilterChange(List<String> types, List<String> genres, List<String> favourites);

    protected abstract List<AnimationElementData> getAnimationElementsForScreen(List<HomeData> homeDatas);

    /**
     * Adds a single chip row only when at least one filter list is non-empty, passing the live
     * lists and the current column count from the orientation config.
     */
    protected void addPickedFiltersItemIfNeeded(List<EpgListItem> keyItemList) {
        if (hasFilters()) {
            PickedFiltersItem.PickedFiltersData pickedFiltersData = new PickedFiltersItem.PickedFiltersData(pickedTypes, pickedGenres, pickedFavourites);
            keyItemList.add(new PickedFiltersItem(pickedFiltersData, this, orientationConfigService.getGeneralAdapterColumnCount(), themeModesUtils));
        }
    }

    protected void addEntriesToItemList(List<EpgEntry> epgEntries, List<EpgListItem> epgListItems) {
        for (EpgEntry epgEntry : epgEntries) {
            epgListItems.add(new EpgEntryListItem(epgEntry));
        }
    }

    /**
     * Genres offered in the filter view are derived from all loaded entries, not only from those
     * currently shown.
     */
    public void filterButtonClicked() {
        if (allEpgEntries != null && !allEpgEntries.isEmpty()) {
            List<String> epgGenres = epgUtilService.extractGenres(allEpgEntries);
            baseEpgView.showFilterView(epgGenres, pickedTypes, pickedGenres, pickedFavourites);
        }
    }

    /**
     * Null-safe on each list, though the fields start as empty lists here; returns true as soon as
     * any one of the three holds a value.
     */
    protected boolean hasFilters() {
        return (pickedTypes != null && !pickedTypes.isEmpty()) || (pickedGenres != null && !pickedGenres.isEmpty()) || (pickedFavourites != null && !pickedFavourites.isEmpty());
    }

    /**
     * List.remove drops only the first equal string and does nothing if it is absent, yet both
     * reload calls still run whenever the list was non-empty.
     */
    @Override
    public void typeRemoved(String type) {
        if (pickedTypes != null && !pickedTypes.isEmpty()) {
            this.pickedTypes.remove(type);
            // reload runs before reloadAfterFilterChange, each with the already-updated lists; an
            // empty list skips both.
            reload(pickedTypes, pickedGenres, pickedFavourites);
            reloadAfterFilterChange(pickedTypes, pickedGenres, pickedFavourites);
        }
    }

    /**
     * Same flow as typeRemoved, applied to the genre list.
     */
    @Override
    public void genreRemoved(String genre) {
        if (pickedGenres != null && !pickedGenres.isEmpty()) {
            this.pickedGenres.remove(genre);
            reload(pickedTypes, pickedGenres, pickedFavourites);
            reloadAfterFilterChange(pickedTypes, pickedGenres, pickedFavourites);
        }
    }

    /**
     * Same flow as typeRemoved, applied to the favourites list.
     */
    @Override
    public void favouriteRemoved(String favourite) {
        if (pickedFavourites != null && !pickedFavourites.isEmpty()) {
            this.pickedFavourites.remove(favourite);
            reload(pickedTypes, pickedGenres, pickedFavourites);
            reloadAfterFilterChange(pickedTypes, pickedGenres, pickedFavourites);
        }
    }

    /**
     * Inserts animation cells into an already built entry list; it returns without change when
     * there is no stored animation, no default data or no home data.
     */
    protected void addAnimationItems(List<EpgListItem> epgListItems) {
        AnimationResponse animation = animationPreferences.getAnimation();

        if (animation == null || animation.getDefaultData() == null) {
            return;
        }

        List<HomeData> homeDatas = animation.getDefaultData().getHome();

        if (homeDatas == null || homeDatas.isEmpty()) {
            return;
        }

        List<AnimationElementData> animationElementDatas = getAnimationElementsForScreen(homeDatas);

        // Keeps only elements accepted by the EPG util service, wraps each in an AnimationItem and
        // sorts them by ascending data position.
        ImmutableList<AnimationItem> animationItems = FluentIterable
                .from(animationElementDatas)
                .filter(new Predicate<AnimationElementData>() {
                    @Override
                    public boolean apply(AnimationElementData animationElementData) {
                        return epgUtilService.filterAnimations(animationElementData);
                    }
                })
                .transform(new Function<AnimationElementData, AnimationItem>() {
                    @Override
                    public AnimationItem apply(AnimationElementData input) {
                        return new AnimationItem(input);
                    }
                }).toSortedList(
                        new Comparator<AnimationItem>() {
                            @Override
                            public int compare(AnimationItem o1, AnimationItem o2) {
                                return o1.getData().getPosition() - o2.getData().getPosition();
                            }
                        });

        // Every second animation item is placed one cell earlier
        int animationNumber = 0;
        // Each target index is position times the column count from resources plus the subclass
        // base index, checked against the list size as it stands after earlier insertions. For
        // example, with 2 columns, base 1 and sorted positions 1 and 2, the first item goes to 3
        // and the second is computed as 5, then moved to 4. An item is never appended at the end,
        // and a skipped item still advances animationNumber, which changes which later items are
        // shifted.
        for (AnimationItem animationItem : animationItems) {
            int position = animationItem.getData().getPosition()
                    * context.getResources().getInteger(R.integer.epg_home_screen_columns)
                    + getBaseAnimationItemIndex();
            if (position < epgListItems.size()) {
                if (animationNumber % ANIMATION_POSITION_INCREMENTATION != 0) {
                    position--;
                }

                epgListItems.add(position, animationItem);
            }
            animationNumber++;
        }
    }

    protected abstract int getBaseAnimationItemIndex();

    @NonNull
    protected List<AnimationElementData> extractAnimationElements(ImmutableList<HomeData> homeDatas) {
        List<AnimationElementData> elementsList = new LinkedList<>();

        for (HomeData homeData : homeDatas) {
            for (ZoneData zoneData : homeData.getZoneData()) {
                elementsList.addAll(zoneData.getAnimationElementData());
            }
        }

        return elementsList;
    }

    @Override
    public void animationClicked(AnimationElementData animationElementData) {
        AnimationType animationType = animationElementData.getType();

        if (animationType == null) {
            return;
        }

        switch (animationType) {
            case TV_LIVE:
                startFullScreenPlayer(animationElementData.getData());
                break;
            case HOME_NOW:
                baseEpgView.changeEpgTab(0);
                break;
            case HOME_EVENING:
                baseEpgView.changeEpgTab(1);
                break;
            case HOME_PERSONAL:
                baseEpgView.changeEpgTab(2);
                break;
            case REPLAY:
                baseEpgView.requestReplayPage(animationElementData.getData());
                break;
            case RADIO:
                baseEpgView.changeHomePage(PageType.RADIO);
                break;
            case REMOTE:
                baseEpgView.changeHomePage(PageType.REMOTE);
                break;
            case SETTINGS:
                baseEpgView.showSettings();
                break;
            case PVR:
                baseEpgView.startPvrRecordedScreen();
                break;
            case EPG:
                baseEpgView.changeHomePage(PageType.TV_GUIDE);
                break;
            // Opens the URL first; a tracking event is sent only when the element has a non-empty
            // title, which becomes the event name.
            case EXTERNAL_URL:
                baseEpgView.startExternalUrl(animationElementData.getData());

                String atInternetMessage = animationElementData.getTitle();
                if (!TextUtils.isEmpty(atInternetMessage)) {
                    atInternetTracker.sendEventTrackerEvent(atInternetMessage, AtInternetEnums.ANIMATION_CHAPTER_1, Gesture.Action.Exit);
                }
                break;
            case INTERSTITIAL:
                baseEpgView.showInterstitial(animationElementData);
                break;
            default:
                break;
        }
    }

    /**
     * The element data is parsed as a channel number; a non-numeric value throws before
     * showProgress, so only a log entry results. The shared task is reconfigured with the channel
     * and a fresh callback on every call.
     */
    private void startFullScreenPlayer(String pdsCh) {
        try {
            Integer pdsChNo = Integer.parseInt(pdsCh);
            baseEpgView.showProgress();
            getEpgEntryForDefaultChannelTask.setPdsChannelNumber(pdsChNo);
            getEpgEntryForDefaultChannelTask.setCallback(new AsyncCallbackWrapper<>(
                    new AsyncCallbackWrapper.Success<EpgEntry>() {
                        @Override
                        public void success(EpgEntry epgEntry) {
                            // A player stop event is posted before the full-screen player opens;
                            // with a null entry nothing opens, but progress is still hidden.
                            if (epgEntry != null) {
                                eventBus.post(new StopPlayerEvent());
                                baseEpgView.startFullScreenPlayer(epgEntry);
                            }
                            baseEpgView.hideProgress();
                        }
                    },
                    new AsyncCallbackWrapper.Failed() {
                        @Override
                        public void failed(ApiException apiException) {
                            baseEpgView.handleException(apiException);
                        }
                    }
            ));
            getEpgEntryForDefaultChannelTask.execute();

        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
