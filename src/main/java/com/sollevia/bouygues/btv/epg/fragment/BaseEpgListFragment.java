/*
 * Abstract fragment that shows EPG entries in a RecyclerView grid and passes user actions to its
 * host listener. showEntries builds an adapter with the presenter that a subclass supplies. It
 * then matches the adapter's highlight to the radio player state, restores the last picked
 * position and installs a grid whose span for each item comes from the adapter. Clicks are routed
 * by the list type given to setEpgListType. Presenter callbacks start activities or post EventBus
 * page events, and each one first checks that the fragment still has a context or activity. The
 * fragment listens to the radio player from onResume until onPause.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.adapter.EpgEntryAdapter;
import com.sollevia.bouygues.btv.epg.adapter.EpgListEventListener;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.presenter.BaseEpgListPresenter;
import com.sollevia.bouygues.btv.epg.presenter.BaseEpgView;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.home.event.RequestPageChangeEvent;
import com.sollevia.bouygues.btv.home.event.RequestReplayPageEvent;
import com.sollevia.bouygues.btv.interstitial.activity.InterstitialActivity;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.radio.service.RadioServiceActionListener;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEpgListFragment extends BaseChildFragment<EpgListFragmentActionListener> implements EpgListEventListener, BaseEpgView, RadioServiceActionListener {

    /**
     * List types matched in itemClicked. Any other value, including the default 0 when
     * setEpgListType is never called, makes a click only record its position.
     */
    public static final int PLAYING_NOW_EPG_TYPE = 1;
    public static final int TONIGHT_EPG_TYPE = 2;
    public static final int FOR_YOU_EPG_TYPE = 3;
    @Inject
    DateFormatter dateFormatter;
    @Inject
    EpgMediaResolver epgMediaResolver;
    @Inject
    ImageLoader imageLoader;
    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    EpgPreferences epgPreferences;
    @Inject
    EventBus eventBus;
    @Inject
    RadioPlayerService radioPlayerService;
    @Inject
    KPITimeLoggers kpiTimeLoggers;
    @Inject
    ThemeModesUtils themeModesUtils;
    @Inject
    ActivityClassProvider activityClassProvider;
    /**
     * Null until the first showEntries, then replaced on every call.
     */
    protected EpgEntryAdapter adapter;
    /**
     * One-shot flag that subclasses set. The next showEntries starts the update service once and
     * clears the flag.
     */
    protected boolean shouldStartAdapterUpdateService;
    private GridLayoutManager gridLayoutManager;
    private int epgListType;
    /**
     * -1 means nothing is picked. A click sets it, onPause resets it, and each new adapter
     * receives it, so a list rebuilt while the fragment is resumed keeps the pick.
     */
    private int currentlyPickedPosition = -1;

    protected void showEntries(List<EpgListItem> epgEntryList, RecyclerView recyclerView) {
        adapter = buildAdapter(epgEntryList);

        // Must come after the adapter is assigned, because the method does nothing while the
        // adapter is null.
        updateHightLightStateBasedOnRadioPlayerService();

        adapter.setLastPickedEpgPosition(currentlyPickedPosition);
        recyclerView.setAdapter(adapter);

        // The column count is read on every call, so each rebuild uses the current value.
        gridLayoutManager = new GridLayoutManager(getActivity(), orientationConfigService.getGeneralAdapterColumnCount());
        // A new lookup is bound to this adapter. With 3 columns, an item whose span is 3 takes a
        // full row.
        gridLayoutManager.setSpanSizeLookup(getSpanSizeLookup(adapter));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        if (shouldStartAdapterUpdateService) {
            adapter.startUpdateListService();
            shouldStartAdapterUpdateService = false;
        }
    }

    protected void showEntriesAndScrollToChannelPosition(List<EpgListItem> upcomingListItems, RecyclerView recyclerView, int psdChannelNumber) {
        showEntries(upcomingListItems, recyclerView);
        // Must follow showEntries, which creates the layout manager and adapter that the scroll
        // uses.
        scrollToSpecificEpg(psdChannelNumber);
    }

    @NonNull
    protected EpgEntryAdapter buildAdapter(List<EpgListItem> epgListFragmentEntries) {
        return new EpgEntryAdapter(getActivity(), epgListFragmentEntries, dateFormatter,
                epgMediaResolver, imageLoader, this, getPresenter(), epgPreferences, themeModesUtils);
    }

    /**
     * Fails with a NullPointerException if called before showEntries, because gridLayoutManager
     * and adapter are still null.
     */
    public void scrollToSpecificEpg(int pdsChannelNumber) {
        gridLayoutManager.scrollToPosition(adapter.indexOf(pdsChannelNumber));
    }

    @NonNull
    private GridLayoutManager.SpanSizeLookup getSpanSizeLookup(EpgEntryAdapter adapter) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemSpan(position);
            }
        };
    }

    @Override
    public void itemClicked(EpgEntry epgEntry, int position) {
        // Stored before the switch, so even a list type with no action remembers the pick.
        currentlyPickedPosition = position;
        switch (epgListType) {
            case PLAYING_NOW_EPG_TYPE:
            case FOR_YOU_EPG_TYPE:
                // The timer starts before the listener call, so the zapping time includes the
                // listener's work.
                kpiTimeLoggers.startTimerForZapping();
                fragmentActionListener.onPlayEpgClick(epgEntry);
                break;
            case TONIGHT_EPG_TYPE:
                fragmentActionListener.onDetailEpgClick(epgEntry);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so a list rebuilt after resume starts with no picked item.
        currentlyPickedPosition = -1;
        // Pairs with the registration in onResume, so radio callbacks arrive only while the
        // fragment is resumed.
        radioPlayerService.unregisterActionListener(this);
    }

    @Override
    public void showFilterView(List<String> epgFilterGenres, List<String> epgFilterableGenres, List<String> epgFilterableTypes, List<String> epgFilterableFavorites) {
        fragmentActionListener.showFilters(epgFilterGenres, epgFilterableGenres, epgFilterableTypes, epgFilterableFavorites);
    }

    public void setEpgListType(int epgListType) {
        this.epgListType = epgListType;
    }

    @Override
    public void startExternalUrl(String url) {
        // With no context, for example when the fragment is detached, the URL is ignored.
        if (getContext() != null) {
            // Errors from parsing or starting the activity, such as no app to handle the URL, are
            // logged, not thrown.
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(browserIntent);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public void changeEpgTab(int epgPagerTabPosition) {
        fragmentActionListener.changeEpgPage(epgPagerTabPosition);
    }

    @Override
    public void changeHomePage(PageType pageType) {
        if (getBaseActivity() != null) {
            eventBus.post(new RequestPageChangeEvent(pageType));
        }
    }

    @Override
    public void requestReplayPage(String uniqueID) {
        if (getBaseActivity() != null) {
            // The page change event is posted before the replay request that carries the unique
            // ID.
            changeHomePage(PageType.REPLAY);
            eventBus.post(new RequestReplayPageEvent(uniqueID));
        }
    }

    @Override
    public void showInterstitial(AnimationElementData animationElementData) {
        if (getContext() != null) {
            final Intent intent = new Intent(getContext(), InterstitialActivity.class);
            // The data extra is always set. The sub-type and sub-data extras are added only when
            // they are non-null, so the receiver sees them as absent rather than as null.
            intent.putExtra("InterstitialActivity.AnimationUrl", animationElementData.getData());
            if (animationElementData.getSubType() != null)
                intent.putExtra("InterstitialActivity.AnimationType", animationElementData.getSubType());
            if (animationElementData.getSubData() != null)
                intent.putExtra("InterstitialActivity.AnimationData", animationElementData.getSubData());

            getContext().startActivity(intent);
        }
    }

    @Override
    public void showSettings() {
        if (getContext() != null) {
            final Intent intent = new Intent(getContext(), activityClassProvider.getSettingsActivityClass());
            getContext().startActivity(intent);
        }
    }

    abstract public void applyFilters(List<String> epgSelectedTypes, List<String> epgSelectedGenres, List<String> epgSelectedFavorites);

    @Override
    public void startFullScreenPlayer(EpgEntry result) {
        if (getContext() != null) {
            final Intent intent = new Intent(getContext(), FullScreenPlayerActivity.class);
            // Static flag on the player class. It is set before launch and stays set for every
            // player instance until other code changes it.
            FullScreenPlayerActivity.shouldLoadOldUrl = true;
            // For this putExtra overload to compile, EpgEntry must be Parcelable or Serializable.
            intent.putExtra("FullScreenPlayerActivity.epgEntryKey", result);
            getContext().startActivity(intent);
        }
    }

    /**
     * Called each time an adapter is built.
     */
    abstract protected BaseEpgListPresenter getPresenter();

    @Override
    public void onResume() {
        super.onResume();
        radioPlayerService.registerActionListener(this);
    }

    @Override
    public void updateHightLightStateBasedOnRadioPlayerService() {
        if (adapter != null) {
            // Highlight is off while the radio is playing or preparing. Before the first
            // showEntries, this call does nothing.
            adapter.setEnableHighlight(!radioPlayerService.isPlayingOrPreparing());
        }
    }
}
