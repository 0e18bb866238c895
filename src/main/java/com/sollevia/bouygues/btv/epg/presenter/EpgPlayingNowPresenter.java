/*
 * Loads the programmes airing now into a list screen, filtered by picked types and genres,
 * narrowed to stored favourite channels when favourites are picked, and framed by a filter header
 * and promotional animation items. The view must be attached through setEpgPlayingNowView before
 * start, reload or reloadEpg, because each of them calls it directly. GetCurrentlyPlayedEpgTask
 * does the fetch and reports back through success or failed, and both paths end in
 * buildEpgListFromCallback, which also records the unfiltered list in allEpgEntries. A stored
 * keep-player flag decides whether each load shows or hides the keep-player question.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import android.content.Context;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.animation.model.HomeData;
import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.adapter.item.FilterItem;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.service.EpgUtilService;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.epgDetails.service.FavoriteChannelList;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EpgPlayingNowPresenter extends BaseEpgListPresenter implements GetCurrentlyPlayedEpgTask.GetCurrentlyPlayedEpgListener {

    /**
     * Matched exactly against HomeData names in getAnimationElementsForScreen, so only animation
     * zones with this exact name reach this screen.
     */
    public static final String PLAYING_NOW_ZONE = "En ce moment";
    /**
     * One task instance serves every load; its types, genres and callback are overwritten before
     * each execute.
     */
    private final GetCurrentlyPlayedEpgTask getCurrentlyPlayedEpgTask;

    private final EpgPreferences epgPreferences;
    /**
     * Same object as the base class's baseEpgView, kept with its narrower type so the keep-player
     * and scroll calls can be made.
     */
    private EpgPlayingNowView epgPlayingNowView;

    @Inject
    public EpgPlayingNowPresenter(EpgPreferences epgPreferences,
                                  GetCurrentlyPlayedEpgTask getCurrentlyPlayedEpgTask,
                                  EpgUtilService epgUtilService,
                                  OrientationConfigService orientationConfigService,
                                  AnimationPreferences animationPreferences,
                                  GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask,
                                  AuthService authService,
                                  EpgDetailsPreferences epgDetailsPreferences,
                                  EventBus eventBus,
                                  AtInternetTracker atInternetTracker,
                                  Context context,
                                  ThemeModesUtils themeModesUtils) {
        super(epgUtilService, orientationConfigService, animationPreferences, getEpgEntryForDefaultChannelTask, authService, epgDetailsPreferences, eventBus, atInternetTracker, context, themeModesUtils);
        this.epgPreferences = epgPreferences;
        this.getCurrentlyPlayedEpgTask = getCurrentlyPlayedEpgTask;
    }

    public void start() {
        // Re-runs a load with the filters already held, so the call works only once those lists
        // have been set.
        reload(pickedTypes, pickedGenres, pickedFavourites);
    }

    @Override
    public void reload(List<String> pickedTypes, List<String> pickedGenres, List<String> pickedFavourites) {
        // The held filters become fresh LinkedList copies, while the task below is given the lists
        // that were passed in.
        this.pickedTypes = new LinkedList<>(pickedTypes);
        this.pickedGenres = new LinkedList<>(pickedGenres);
        this.pickedFavourites = new LinkedList<>(pickedFavourites);

        epgPlayingNowView.showProgress();

        getCurrentlyPlayedEpgTask.setTypes(pickedTypes);
        getCurrentlyPlayedEpgTask.setGenres(pickedGenres);
        // The callback is set back to this presenter because reloadEpg may have left an anonymous
        // listener in place; the task then routes to success, which scrolls to a channel.
        getCurrentlyPlayedEpgTask.setCallback(this);

        getCurrentlyPlayedEpgTask.execute();

        // Until setKeepPlayer has stored an answer, every load asks the keep-player question
        // again.
        if (!epgPreferences.getKeepPlayerQuestionAnswered()) {
            epgPlayingNowView.showKeepPlayerQuestion();
        } else {
            epgPlayingNowView.hideKeepPlayerQuestion();
        }
    }

    @Override
    protected void reloadAfterFilterChange(List<String> pickedTypes, List<String> pickedGenres, List<String> pickedFavourites) {
        // Hands the new selections to the view, which decides when to start the next reload.
        epgPlayingNowView.reloadFilters(pickedTypes, pickedGenres, pickedFavourites);
    }

    /**
     * Refreshes the list with the held filters, without the progress indicator and without
     * scrolling, because its own listener calls reloadEpgList rather than
     * showEntriesAndScrollToChannelPosition.
     */
    public void reloadEpg() {
        getCurrentlyPlayedEpgTask.setTypes(pickedTypes);
        getCurrentlyPlayedEpgTask.setGenres(pickedGenres);

        getCurrentlyPlayedEpgTask.setCallback(new GetCurrentlyPlayedEpgTask.GetCurrentlyPlayedEpgListener() {
            @Override
            public void success(List<EpgEntry> result) {
                epgPlayingNowView.reloadEpgList(buildEpgListFromCallback(result));
            }

            @Override
            public void failed(ApiException apiException) {
                // Hides progress even though this path never showed it, so an indicator left over
                // from an earlier reload is also cleared.
                epgPlayingNowView.hideProgress();
                epgPlayingNowView.handleException(apiException);
            }
        });

        getCurrentlyPlayedEpgTask.execute();

        if (!epgPreferences.getKeepPlayerQuestionAnswered()) {
            epgPlayingNowView.showKeepPlayerQuestion();
        } else {
            epgPlayingNowView.hideKeepPlayerQuestion();
        }

    }

    @Override
    public void success(List<EpgEntry> result) {
        // Passed to the view as the channel to scroll to, so the list opens on that channel's row.
        int psdChannelNumber = epgPreferences.getPdsChannelNumber();
        List<EpgListItem> entries = buildEpgListFromCallback(result);
        epgPlayingNowView.showEntriesAndScrollToChannelPosition(entries, psdChannelNumber);
    }

    private List<EpgListItem> buildEpgListFromCallback(List<EpgEntry> result) {
        // The genres offered by the filter come from the latest list loaded without a type or
        // genre filter (or the first list, when one was already picked).
        if (allEpgEntries == null || (pickedTypes.isEmpty() && pickedGenres.isEmpty())) {
            allEpgEntries = result;
        }

        // Progress is hidden here so that both success paths clear it before the items are built.
        epgPlayingNowView.hideProgress();

        // Only decides whether filtering happens; the entries are then matched against the stored
        // favourite channels, not against the contents of pickedFavourites.
        boolean areFiltersApplicable = pickedFavourites != null && pickedFavourites.size() > 0;

        if (areFiltersApplicable) {
            result = filterFavourites(result);
        }

        return buildEpgListItems(result);
    }

    /**
     * Keeps the entries whose channel number is in the stored favourite list, for example
     * favourites of channels 1 and 5 against entries on 1, 2 and 5 keep 1 and 5. An empty result,
     * a missing favourite list or an empty one all give an empty list, so the screen then shows no
     * programmes.
     */
    private List<EpgEntry> filterFavourites(List<EpgEntry> result) {

        FavoriteChannelList favoriteChannel = epgDetailsPreferences.getFavoriteChannel();
        List<EpgEntry> filteredEntries;

        if (result.size() != 0 && favoriteChannel != null && favoriteChannel.getChannelList().size() != 0) {
            filteredEntries = FluentIterable.from(result).filter(input -> favoriteChannel.getChannelList().contains(input.getEpgChannelNumber())).toList();
        } else {
            filteredEntries = new ArrayList<>();
        }
        return filteredEntries;
    }

    private List<EpgListItem> buildEpgListItems(List<EpgEntry> result) {

        // The items are always laid out as the filter header at index 0, an optional
        // picked-filters row, then the programmes, then the animation items.
        List<EpgListItem> items = new LinkedList<>();

        // The header takes the column count of the current orientation, so it can span the whole
        // grid row.
        items.add(new FilterItem(orientationConfigService.getGeneralAdapterColumnCount()));

        addPickedFiltersItemIfNeeded(items);
        addEntriesToItemList(result, items);
        addAnimationItems(items);
        return items;
    }

    @Override
    public void failed(ApiException apiException) {
        epgPlayingNowView.hideProgress();
        epgPlayingNowView.handleException(apiException);
    }

    /**
     * Records the answer and marks the question as answered, so later reload and reloadEpg calls
     * hide it instead of showing it again.
     */
    public void setKeepPlayer(boolean keepPlayer) {
        epgPlayingNowView.hideKeepPlayerQuestion();

        epgPreferences.setKeepPlayer(keepPlayer);
        epgPreferences.setKeepPlayerQuestionAnswered(true);
    }

    /**
     * Must be called before start, reload or reloadEpg; until then both view references are null.
     */
    public void setEpgPlayingNowView(EpgPlayingNowView epgPlayingNowView) {
        this.baseEpgView = epgPlayingNowView;
        this.epgPlayingNowView = epgPlayingNowView;
    }

    @Override
    protected List<AnimationElementData> getAnimationElementsForScreen(List<HomeData> homeAnimations) {
        // Null HomeData entries are skipped, but an entry whose getName returns null throws,
        // because equals is called on that name.
        ImmutableList<HomeData> homeDatas = FluentIterable.from(homeAnimations).filter(input -> input != null && input.getName().equals(PLAYING_NOW_ZONE)).toList();
        return extractAnimationElements(homeDatas);
    }

    @Override
    protected int getBaseAnimationItemIndex() {
        // Index 1 is the slot right after the FilterItem that buildEpgListItems always places at
        // index 0.
        return 1;
    }
}
