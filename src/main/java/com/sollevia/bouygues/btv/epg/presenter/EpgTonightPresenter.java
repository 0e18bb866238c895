/*
 * Loads tonight's programme guide and turns it into two item lists for EpgTonightView. reload
 * copies the picked filters and passes types and genres to GetTonightEpgTask. On success it builds
 * each part as filter bar, optional picked-filters row, part toggle, entries, then animation
 * items. Favourites are applied here, not by the task. setEpgTonightView must be called before
 * start or reload, since both use the view directly.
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
import com.sollevia.bouygues.btv.epg.adapter.item.ListTypeToggleItem;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgUtilService;
import com.sollevia.bouygues.btv.epg.task.GetTonightEpgTask;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.epgDetails.service.FavoriteChannelList;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of tonight's listing: two parts (prime time, then the second part of the evening),
 * each headed by the filter bar and the toggle between the parts.
 */
public class EpgTonightPresenter extends BaseEpgListPresenter {

    /**
     * The animation zone of this screen, matched exactly.
     */
    public static final String TONIGHT_ZONE = "Ce soir";

    /**
     * Shared by every reload; each call replaces its filters and callback before executing it.
     */
    private final GetTonightEpgTask getTonightEpgTask;
    private EpgTonightView epgTonightView;

    @Inject
    public EpgTonightPresenter(GetTonightEpgTask getTonightEpgTask,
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
        this.getTonightEpgTask = getTonightEpgTask;
    }

    public void setEpgTonightView(EpgTonightView epgTonightView) {
        // Set in both fields so base-class code and this class talk to the same view.
        this.baseEpgView = epgTonightView;
        this.epgTonightView = epgTonightView;
    }

    public void start() {
        // Reloads with the filters the presenter already holds.
        reload(pickedTypes, pickedGenres, pickedFavourites);
    }

    @Override
    public void reload(List<String> pickedTypes, List<String> pickedGenres, List<String> pickedFavourites) {
        // Copies decouple the presenter from the caller's lists, which may change afterwards.
        this.pickedTypes = new LinkedList<>(pickedTypes);
        this.pickedGenres = new LinkedList<>(pickedGenres);
        this.pickedFavourites = new LinkedList<>(pickedFavourites);

        epgTonightView.showProgress();
        getTonightEpgTask.setPickedTypes(this.pickedTypes);
        getTonightEpgTask.setPickedGenres(this.pickedGenres);
        getTonightEpgTask.setCallback(new GetTonightEpgTask.GetTonightEpgListener() {
            @Override
            public void success(GetTonightEpgTask.TonightEpgResult result) {
                epgTonightView.hideProgress();
                // The explicit outer qualifier reads the copied fields, not the shadowing
                // parameters. allEpgEntries is captured on the first result and then refreshed
                // only by loads with no type or genre picked. Favourites do not count here, since
                // the task never sees them. Example: a first load with genre X picked stores the
                // filtered set; a later load with no type or genre replaces it with the full one.
                if (allEpgEntries == null || (EpgTonightPresenter.this.pickedTypes.isEmpty() && EpgTonightPresenter.this.pickedGenres.isEmpty())) {
                    allEpgEntries = result.getAllEntries();
                }
                epgTonightView.showEpgItems(buildItems(result.getFirstPart(), true), buildItems(result.getSecondPart(), false));
            }

            @Override
            public void failed(ApiException apiException) {
                epgTonightView.hideProgress();
                // Progress is hidden before the error is passed on, whatever the view does with
                // it.
                epgTonightView.handleException(apiException);
            }
        });
        getTonightEpgTask.execute();
    }

    @Override
    protected void reloadAfterFilterChange(List<String> pickedTypes, List<String> pickedGenres, List<String> pickedFavourites) {
        // Filter changes go through the view, which receives the new lists; this presenter does
        // not reload here itself.
        epgTonightView.reloadFilters(pickedTypes, pickedGenres, pickedFavourites);
    }

    private List<EpgListItem> buildItems(List<EpgEntry> entries, boolean firstPart) {
        List<EpgListItem> items = new LinkedList<>();
        // Header items are given the column count of the current orientation.
        int columns = orientationConfigService.getGeneralAdapterColumnCount();
        items.add(new FilterItem(columns));
        addPickedFiltersItemIfNeeded(items);
        items.add(new ListTypeToggleItem(firstPart, columns));
        // With no favourite picked, the entries pass through untouched; any pick switches to the
        // favourite-channel filter, whatever the picked values are.
        addEntriesToItemList(pickedFavourites.isEmpty() ? entries : filterFavourites(entries), items);
        addAnimationItems(items);
        return items;
    }

    /**
     * Keeps the programmes of the favourite channels (none when there is no favourite).
     */
    private List<EpgEntry> filterFavourites(List<EpgEntry> entries) {
        FavoriteChannelList favorites = epgDetailsPreferences.getFavoriteChannel();
        if (favorites == null) {
            return ImmutableList.of();
        }
        // Matches each entry's EPG channel number against the favourite list; for example,
        // favourites [1, 6] keep entries on channels 1 and 6 and drop one on channel 2. The result
        // is an ImmutableList.
        return FluentIterable.from(entries).filter(entry -> favorites.getChannelList().contains(entry.getEpgChannelNumber())).toList();
    }

    @Override
    protected List<AnimationElementData> getAnimationElementsForScreen(List<HomeData> homeAnimations) {
        // Null entries are skipped, and equals is called on the constant, so a null name just
        // fails the match; only zones named exactly TONIGHT_ZONE pass, case included.
        ImmutableList<HomeData> homeDatas = FluentIterable.from(homeAnimations).filter(input -> input != null && TONIGHT_ZONE.equals(input.getName())).toList();
        return extractAnimationElements(homeDatas);
    }

    /**
     * After the filter bar and the toggle.
     */
    @Override
    protected int getBaseAnimationItemIndex() {
        return 2;
    }
}
