/*
 * Displays one channel's programme list for one day offset. newInstance stores the offset and the
 * PdsEntry in the fragment's arguments, and initLayout hands both to GuidePagePresenter.start. The
 * presenter then calls back through GuidePageView. showEpg builds the adapter and scroll listener
 * for a full list, showEpgInFront and showEpgInBack extend that adapter, the scroll methods
 * position it, and showPdsImage sets the logo. Because adapter is only created in showEpg, the
 * front and back calls depend on a full list having been shown first. onEpgClick opens the details
 * screen for a programme.
 */
package com.sollevia.bouygues.btv.guide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epgDetails.activity.BaseEpgDetailsActivity;
import com.sollevia.bouygues.btv.guide.adapter.GuideEpgAdapter;
import com.sollevia.bouygues.btv.guide.adapter.item.GuideEpgListItem;
import com.sollevia.bouygues.btv.guide.model.DayTime;
import com.sollevia.bouygues.btv.guide.presenter.GuidePagePresenter;
import com.sollevia.bouygues.btv.guide.presenter.GuidePageView;
import com.sollevia.bouygues.btv.guide.recycler.GuideRecyclerScrollListener;
import com.sollevia.bouygues.btv.guide.service.GuideItemService;

import java.util.List;

import javax.inject.Inject;

/**
 * One channel's programmes for a day of the guide, loaded a part of the day at a time as the list
 * scrolls; a tap opens the programme's details.
 */
public class GuidePageFragment extends BaseNonListenerChildFragment implements GuidePageView {

    /**
     * Argument keys. They are prefixed with the class name so they stay distinct inside the
     * Bundle.
     */
    private static final String DAY_OFFSET = "GuidePageFragment.DAY_OFFSET";
    private static final String PDS_ENTRY = "GuidePageFragment.PDS_ENTRY";

    @Inject
    GuidePagePresenter guidePagePresenter;
    @Inject
    EpgMediaResolver epgMediaResolver;
    @Inject
    DateFormatter dateFormatter;
    @Inject
    ImageLoader imageLoader;
    @Inject
    GuideItemService guideItemService;
    @Inject
    ActivityClassProvider activityClassProvider;

    private RecyclerView recyclerView;
    private GuideEpgAdapter adapter;

    /**
     * Values go through setArguments rather than fields, so Android restores them when it
     * recreates the fragment. PdsEntry travels as a Serializable.
     */
    public static GuidePageFragment newInstance(int dayOffset, PdsEntry pdsEntry) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(DAY_OFFSET, dayOffset);
        arguments.putSerializable(PDS_ENTRY, pdsEntry);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_page;
    }

    @Override
    protected void initLayout() {
        recyclerView = getRootView().findViewById(R.id.guide_epg_recycler_view);
        // scrollTo casts the layout manager to LinearLayoutManager, so this must remain a
        // LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setView must come before start, so the presenter has a view to call back into.
        guidePagePresenter.setView(this);
        guidePagePresenter.start(getArguments().getInt(DAY_OFFSET), (PdsEntry) getArguments().getSerializable(PDS_ENTRY));
    }

    @Override
    public void showEpg(List<GuideEpgListItem> items) {
        // Each full load replaces the adapter. The presenter is passed in so the adapter can
        // report events to it.
        adapter = new GuideEpgAdapter(items, dateFormatter, epgMediaResolver, imageLoader, guidePagePresenter);
        recyclerView.setAdapter(adapter);
        // Scroll listeners from an earlier showEpg hold the old adapter. Without clearing them,
        // each reload would add one more listener reporting to the presenter.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new GuideRecyclerScrollListener(guidePagePresenter, recyclerView, adapter));
    }

    @Override
    public void showEpgInFront(List<GuideEpgListItem> items) {
        // adapter is null until showEpg has run once, so the presenter must send a full list
        // first.
        adapter.addInFront(items);
    }

    @Override
    public void showEpgInBack(List<GuideEpgListItem> items) {
        adapter.addInBack(items);
    }

    @Override
    public void scrollToPrimeTime(List<GuideEpgListItem> items, DayTime selectedDayTime) {
        // GuideItemService picks the index from items and the chosen day part, and the list
        // scrolls to that index.
        scrollTo(guideItemService.getPositionForPrimeTimeOrHour(items, selectedDayTime));
    }

    @Override
    public void scrollToBeginOfDayTime(List<GuideEpgListItem> items, DayTime selectedDayTime) {
        scrollTo(guideItemService.getPositionForHour(items, selectedDayTime));
    }

    /**
     * An offset of 0 places that item's top at the top of the list rather than just making it
     * visible.
     */
    private void scrollTo(int position) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void showPdsImage(String imageUrl) {
        imageLoader.loadFitCenterInsideImage(imageUrl, (ImageView) getRootView().findViewById(R.id.guide_channel_logo));
    }

    @Override
    public void onEpgClick(EpgEntry epgEntry) {
        // The details activity class is taken from the injected provider, not named here. The
        // guide flag tells that screen it was opened from the guide.
        Intent intent = new Intent(getActivity(), activityClassProvider.getEpgDetailsActivityClass());
        intent.putExtra(BaseEpgDetailsActivity.EPG_DATA_TAG, epgEntry);
        intent.putExtra(BaseEpgDetailsActivity.FROM_GUIDE_TAG, true);
        startActivity(intent);
    }
}
