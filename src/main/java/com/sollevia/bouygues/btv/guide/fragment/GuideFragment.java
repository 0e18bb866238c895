/*
 * Runs the TV guide screen: a ViewPager of pages built from a list of PdsEntry items, a day header
 * that opens and closes a date picker, a filter panel and a search button. initLayout attaches the
 * presenter, which then drives the fragment through the TvGuideView callbacks, while clicks and
 * lifecycle events are passed back to it. A search result from onActivityResult goes to the
 * presenter at once if the fragment is resumed, and otherwise waits in fields until onResume. Back
 * presses close the filter panel first, then the date picker, and only then fall through to the
 * host.
 */
package com.sollevia.bouygues.btv.guide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.guide.adapter.GuidePdsPageAdapter;
import com.sollevia.bouygues.btv.guide.presenter.TvGuidePresenter;
import com.sollevia.bouygues.btv.guide.presenter.TvGuideView;
import com.sollevia.bouygues.btv.guide.service.DayOfWeekService;
import com.sollevia.bouygues.btv.home.activity.HomeActivity;
import com.sollevia.bouygues.btv.home.utils.OnBackPressedListener;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GuideFragment extends BaseNonListenerChildFragment implements TvGuideView, OnBackPressedListener {

    public static final String DAY_OFFSET = "dayOffset";
    public static final String TAG = "TvGuideFragment";
    public static final int FILTER_REQUEST_CODE = 23;
    /**
     * Passed to startActivityForResult in searchButtonClicked and matched in onActivityResult to
     * pick out the search result.
     */
    public static final int SEARCH_REQUEST_CODE = 276;

    /**
     * These fields are filled by injectDependencies through the application component; initLayout
     * and the click handlers use them, so they must be set before the layout is initialised.
     */
    @Inject
    TvGuidePresenter tvGuidePresenter;
    @Inject
    EventBus eventBus;
    @Inject
    DayOfWeekService dayOfWeekService;
    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    ActivityClassProvider activityClassProvider;
    @Inject
    AtInternetTracker atInternetTracker;

    /**
     * Bound views; the header text also acts as the toggle for the date picker.
     */
    @BindView(R.id.day_time_button)
    TextView datePickerHeaderText;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.date_picker_container)
    View datePickerContainer;
    @BindView(R.id.filter_container)
    View filterContainer;
    @BindView(R.id.filter_button)
    TextView filterButton;

    /**
     * Replaced on every displayGuideChannels call and null until the first one, which is why
     * scrollToPds checks it.
     */
    private GuidePdsPageAdapter pdsPageAdapter;

    /**
     * True only between onResume and onPause, so onActivityResult can tell whether the presenter
     * may be told about a search result right away.
     */
    private boolean resumed;
    /**
     * Set when a search result arrives while not resumed; onResume then delivers
     * searchedPdsEntryToScroll and clears this flag but leaves the entry in place.
     */
    private boolean redirectToHomeOnResume;
    private PdsEntry searchedPdsEntryToScroll;

    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_guide;
    }

    @Override
    protected void initLayout() {
        // setView comes before start so the presenter already has its view when start runs.
        tvGuidePresenter.setView(this);
        tvGuidePresenter.start();

        // The filter fragment comes from the layout; if it is not found, no listeners are set and
        // filter closing or picking never reaches the presenter.
        GuideFilterFragment filterFragment = (GuideFilterFragment) getChildFragmentManager().findFragmentById(R.id.guide_filter_fragment);

        if (filterFragment != null) {
            filterFragment.setGuideFilterClosedListener(() -> tvGuidePresenter.filterClosed());
            filterFragment.setGuideFilterPickedListener(() -> tvGuidePresenter.filterPicked());
        }

        ((HomeActivity) getActivity()).registerBackListener(TAG, this);
    }

    @Override
    public void displayGuideChannels(int dayOffset, List<PdsEntry> pdsEntries) {
        // When not attached, the same call is posted to the main thread's queue and tried again,
        // repeating until isAdded is true, because the adapter needs the child fragment manager.
        if (!isAdded()) {
            new Handler(Looper.getMainLooper()).post(() -> displayGuideChannels(dayOffset, pdsEntries));
        } else {
            // A new adapter on every call, so the pager rebuilds its pages from the new list and
            // dayOffset.
            pdsPageAdapter = new GuidePdsPageAdapter(getChildFragmentManager(), dayOffset, pdsEntries, orientationConfigService);
            viewPager.setAdapter(pdsPageAdapter);
        }
    }

    @OnClick(R.id.day_time_button)
    public void datePickerHeaderClicked() {
        // The container's visibility is the only open/closed state; VISIBLE means a click closes
        // it.
        if (datePickerContainer.getVisibility() == View.VISIBLE)
            closeDatePicker();
        else
            openDatePicker();
    }

    private void openDatePicker() {
        datePickerContainer.setVisibility(View.VISIBLE);
        // The arrow points up while open; both close paths set it back to the down arrow.
        datePickerHeaderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_up_blue_24dp, 0);
        DatePickerFragment datePickerFragment = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.date_picker_fragment);
        if (datePickerFragment != null) {
            // The presenter receives the picked date; updateView refreshes the picker each time it
            // opens, and the tracking event is sent even if the picker fragment is missing.
            datePickerFragment.setDatePickerListener(tvGuidePresenter);
            datePickerFragment.updateView();
        }
        atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_GUIDE_TV, AtInternetEnums.PAGE_LEVEL_8);
    }

    /**
     * Unlike closeDatePicker, this also tells the presenter a date was picked, between hiding the
     * container and resetting the arrow.
     */
    @Override
    public void closeAndUpdateDatePicker() {
        datePickerContainer.setVisibility(View.GONE);
        tvGuidePresenter.datePicked();
        datePickerHeaderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_blue_24dp, 0);
    }

    public void closeDatePicker() {
        datePickerContainer.setVisibility(View.GONE);
        datePickerHeaderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_blue_24dp, 0);
    }

    @Override
    public void updateDayHeader(int dayOffset) {
        datePickerHeaderText.setText(dayOfWeekService.getWeekDayOrTodayName(dayOffset));
    }

    @OnClick(R.id.filter_button)
    public void filterButton() {
        // The panel is shown even when the filter fragment is missing, but start and the tracking
        // event then do not happen.
        filterContainer.setVisibility(View.VISIBLE);
        GuideFilterFragment filterFragment = (GuideFilterFragment) getChildFragmentManager().findFragmentById(R.id.guide_filter_fragment);
        if (filterFragment != null) {
            filterFragment.start();
            atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_GUIDE_TV, AtInternetEnums.PAGE_LEVEL_8);
        }
    }

    @OnClick(R.id.search_button)
    public void searchButtonClicked() {
        // The target class comes from the provider; the extras ask for radio to be skipped and the
        // picked channel to be returned, and the presenter decides whether only channels are
        // searched.
        Intent intent = new Intent(getActivity(), activityClassProvider.getSearchActivityClass());
        intent.putExtra("CHANNELS_ONLY", tvGuidePresenter.shouldAllowSearchOnlyInChannels());
        intent.putExtra("SKIP_RADIO", true);
        intent.putExtra("RETURN_PICKED_CHANNEL", true);
        startActivityForResult(intent, SEARCH_REQUEST_CODE);
        atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_GUIDE_TV_SEARCH, AtInternetEnums.PAGE_LEVEL_8);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Delivers a search result that arrived while paused; the flag is cleared so it is not
        // sent again on the next resume.
        if(redirectToHomeOnResume && searchedPdsEntryToScroll != null){
            tvGuidePresenter.channelSearched(searchedPdsEntryToScroll);
            redirectToHomeOnResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void closeFilters() {
        filterContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        // Filter panel wins over the date picker when both are open; false means nothing was
        // closed and the host should handle the press.
        boolean handled = true;
        if (filterContainer.getVisibility() == View.VISIBLE) {
            closeFilters();
        } else if (datePickerContainer.getVisibility() == View.VISIBLE) {
            closeDatePicker();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the presenter is told; nothing extra is written to the Bundle here.
        tvGuidePresenter.savingStateOnRotation();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null Bundle means first creation, so stateRestored runs only when there really was
        // saved state.
        if (savedInstanceState != null) {
            tvGuidePresenter.stateRestored();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results without a pdsEntry extra are ignored; resultCode is not
        // checked, so any result carrying the extra is used.
        if(requestCode == SEARCH_REQUEST_CODE){
            if(data !=null && data.hasExtra("pdsEntry")){
                searchedPdsEntryToScroll = (PdsEntry) data.getSerializableExtra("pdsEntry");
                if(resumed){
                    tvGuidePresenter.channelSearched(searchedPdsEntryToScroll);
                }else{
                    redirectToHomeOnResume = true;
                }
            }

        }
    }

    @Override
    public void scrollToPds(PdsEntry pdsEntry) {
        // A scroll asked for before an adapter exists, or for an entry the adapter does not hold,
        // is dropped without effect.
        if(pdsPageAdapter != null && viewPager != null && pdsPageAdapter.hasItem(pdsEntry)) {
            int position = pdsPageAdapter.getPosition(pdsEntry);
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void highlightFilterIndicator(boolean isHighlighted) {
        // The filter button's selected state carries the highlight.
        filterButton.setSelected(isHighlighted);
    }

}
