/*
 * Hosts the program guide's tabbed pager: a ViewPager fed by EpgViewPagerAdapter, with a TabLayout
 * inflated into a container and linked to it. Child list pages report user actions through the
 * EpgListFragmentActionListener methods; play, detail and filter-screen requests are passed up
 * unchanged to the host listener, while applied filters are also recorded per page in
 * epgFragmentFilterStates. That list is written to the saved-state Bundle and, after restoration,
 * handed back to the adapter. Page selections, explicit page changes and a TV_HOME page event send
 * a screen-tracking hit for the visible tab, and the event bus subscription lasts only from
 * onResume to onPause.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.EpgFragmentFilterState;
import com.sollevia.bouygues.btv.epg.viewpager.EpgViewPagerAdapter;
import com.sollevia.bouygues.btv.home.event.HomePageChanged;
import com.sollevia.bouygues.btv.pager.model.PageType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpgFragment extends BaseChildFragment<EpgFragmentListener> implements EpgListFragmentActionListener {

    public static final String HOME_VIEW_PAGER_FRAGMENT_TAG = "EpgFragment";
    /**
     * Bundle key for the saved per-page filter list; onSaveInstanceState and onViewStateRestored
     * must use the same key.
     */
    private static final String FILTERS_STATE = "FILTERS_STATE";

    /**
     * Receives screen-tracking hits from sendScreenTrackEvent; set by the injector during
     * injectDependencies.
     */
    @Inject
    AtInternetTracker atInternetTracker;
    /**
     * Registered in onResume and unregistered in onPause, so HomePageChanged events reach
     * onMessageEvent only while the fragment is resumed.
     */
    @Inject
    EventBus eventBus;

    /**
     * Set by EpgFragment_ViewBinding and cleared on unbind, which is why changeEpgPage and
     * applyFilters check it for null.
     */
    @BindView(R.id.viewPager_epg)
    ViewPager viewPager;

    @BindView(R.id.tab_layout_container)
    ViewGroup tabLayoutContainer;

    /**
     * Replaced on every setupTabLayout call, so it always refers to the most recently inflated tab
     * layout.
     */
    private TabLayout tabLayout;
    /**
     * Survives view recreation: initLayout builds it only when null and reattaches the same
     * instance to each new ViewPager.
     */
    private EpgViewPagerAdapter adapter;
    /**
     * Holds at most one entry per page index, because addToFilterState drops an older entry for
     * the same page before appending; its Parcelable elements let it go into the saved-state
     * Bundle.
     */
    private ArrayList<EpgFragmentFilterState> epgFragmentFilterStates = new ArrayList<>();

    public static EpgFragment newInstance() {
        return new EpgFragment();
    }

    @Override
    public Class<EpgFragmentListener> getActionListenerClass() {
        return EpgFragmentListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epg;
    }

    @Override
    protected void initLayout() {
        // Only the first layout pass builds the adapter; later passes reuse it with the child
        // fragment manager it was given.
        if(adapter == null) {
            adapter = new EpgViewPagerAdapter(getChildFragmentManager(), getContext(), this);
        }
        viewPager.setAdapter(adapter);
        // Setting the off-screen limit to the page count keeps every page's fragment alive while
        // another tab is shown.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping or tapping a tab ends here, so each page change the pager reports yields
                // a tracking hit.
                sendScreenTrackEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setupTabLayout();
    }

    private void setupTabLayout() {
        // Inflated without attaching so the container can be emptied first; setupWithViewPager
        // then rebuilds the tabs from the adapter's page titles.
        tabLayout = (TabLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_epg_tab_layout, tabLayoutContainer, false);
        tabLayoutContainer.removeAllViews();
        tabLayoutContainer.addView(tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected boolean shouldReInitializeLayout() {
        return false;
    }

    @Override
    public void showFilters(List<String> allGenres, List<String> pickedTypes, List<String> pickedGenres, List<String> pickedFavourites) {
        // Passes the child page's filter request up to the host listener unchanged.
        fragmentActionListener.showFilters(allGenres, pickedTypes, pickedGenres, pickedFavourites);
    }

    @Override
    public void changeEpgPage(int selectedPosition) {
        // Before binding or after unbind the request is ignored rather than failing.
        if (viewPager != null) {
            viewPager.setCurrentItem(selectedPosition);

            sendScreenTrackEvent(selectedPosition);
        }
    }

    /**
     * Maps tab index to an analytics page: 0, 1 and 2 each send their own page constant at level
     * 4; any other index sends nothing.
     */
    private void sendScreenTrackEvent(int selectedPosition) {
        switch (selectedPosition) {
            case 0:
                atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_MAINTENANT,
                        AtInternetEnums.PAGE_LEVEL_4);
                break;
            case 1:
                atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_CE_SOIR,
                        AtInternetEnums.PAGE_LEVEL_4);
                break;
            case 2:
                atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_POUR_VOUS,
                        AtInternetEnums.PAGE_LEVEL_4);
                break;
        }
    }

    @Override
    public void applyFilters(List<String> selectedPdsTypes, List<String> selectedGenres, List<String> selectedFavourites) {
        // If the view or adapter is not ready, the filters are neither recorded nor applied.
        if(viewPager != null && adapter != null) {
            int currentItem = viewPager.getCurrentItem();
            // Filters go only to the page currently shown; the other pages keep whatever they had.
            BaseEpgListFragment currentFragment = adapter.getCurrentFragment(currentItem);
            if(currentFragment != null) {
                // Snapshot of the chosen filters tagged with the page index, for example page 1
                // with its three lists, which replaces any earlier page-1 entry.
                EpgFragmentFilterState epgFragmentFilterState = EpgFragmentFilterState.builder()
                        .page(currentItem)
                        .pdsTypes(selectedPdsTypes)
                        .epgGenres(selectedGenres)
                        .favourites(selectedFavourites)
                        .build();

                addToFilterState(epgFragmentFilterState);

                currentFragment.applyFilters(selectedPdsTypes, selectedGenres, selectedFavourites);
            }
            // The tab layout is rebuilt even when no current fragment was found.
            setupTabLayout();
        }
    }

    /**
     * Replaces any entry for the same page, then appends. The Iterator's remove is used because
     * removing from the list inside a for-each would throw ConcurrentModificationException.
     * Example: entries for pages 0 and 1 plus a new page-1 state leave page 0 followed by the new
     * page 1.
     */
    public void addToFilterState(EpgFragmentFilterState newEpgFragmentFilterState) {
        for (Iterator<EpgFragmentFilterState> iterator = epgFragmentFilterStates.iterator(); iterator.hasNext(); ) {
            EpgFragmentFilterState epgFragmentFilterState = iterator.next();
            if(epgFragmentFilterState.getPage() == newEpgFragmentFilterState.getPage()) {
                iterator.remove();
            }
        }
        epgFragmentFilterStates.add(newEpgFragmentFilterState);
    }

    /**
     * Play and detail clicks from a child page go straight to the host listener.
     */
    @Override
    public void onPlayEpgClick(EpgEntry epgEntry) {
        fragmentActionListener.onPlayEpgClick(epgEntry);
    }

    @Override
    public void onDetailEpgClick(EpgEntry epgEntry) {
        fragmentActionListener.onDetailEpgClick(epgEntry);
    }

    @Override
    public void playEpg() {
        fragmentActionListener.playEpg();
    }

    /**
     * Runs on the main thread while resumed; returning to the TV home page fires no pager
     * callback, so the current tab is tracked here instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomePageChanged homePageChanged) {
        if (homePageChanged.getPageType() == PageType.TV_HOME) {
            sendScreenTrackEvent(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the per-page filter list so it survives recreation of the fragment.
        outState.putParcelableArrayList(FILTERS_STATE, epgFragmentFilterStates);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only a bundle written by onSaveInstanceState carries the key; on first creation the list
        // stays empty. The restored list replaces the field and is passed to the adapter's
        // applyFilters.
        if(savedInstanceState != null && savedInstanceState.containsKey(FILTERS_STATE)) {
            epgFragmentFilterStates = savedInstanceState.getParcelableArrayList(FILTERS_STATE);
            adapter.applyFilters(epgFragmentFilterStates);
        }
    }
}
