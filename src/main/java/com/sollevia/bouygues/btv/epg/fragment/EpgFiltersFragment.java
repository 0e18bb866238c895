/*
 * Screen listing channel filters for the user to pick from and confirm. Its arguments carry a
 * filter type and the filter currently in force, and initLayout hands the type to the presenter,
 * which later calls showFilters with the loaded list. Row taps arrive through filterSelected,
 * which tracks the choice and toggles the validate button against the starting filter. Validate
 * and cancel report to the host listener and then close the screen: the TV type closes by posting
 * a player-type event, and every other type pops the back stack.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.model.FilterDataResponse;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epg.adapter.EpgFiltersAdapter;
import com.sollevia.bouygues.btv.epg.presenter.EpgFiltersPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgFiltersView;
import com.sollevia.bouygues.btv.home.event.ChangePlayerTypeEvent;
import com.sollevia.bouygues.btv.home.event.HomePageChanged;
import com.sollevia.bouygues.btv.player.model.PlayerType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpgFiltersFragment extends BaseChildFragment<EpgFiltersActionListener> implements EpgFiltersView, EpgFiltersClickListener {

    public static final String EPG_FILTERS_FRAGMENT = "EpgFiltersFragment";
    public static final String EPG_CURRENT_FILTER = "CurrentFilter";
    public static final String GUIDE_FILTER = "GuideFilter";
    public static final String TV_FILTER = "TvFilter";

    @BindView(R.id.filter_recycler_view)
    RecyclerView filtersRecyclerView;

    @BindView(R.id.validate_button)
    Button validateButton;

    @Inject
    EpgFiltersPresenter epgFiltersPresenter;

    @Inject
    EventBus eventBus;
    private List<String> favourite;
    private FilterDataResponse previousFilter;
    private FilterDataResponse filterDataResponse;
    private String filterType;

    /**
     * Stores the type under EPG_FILTERS_FRAGMENT and the current filter under EPG_CURRENT_FILTER;
     * only TV_FILTER is tested later, so any other type follows the guide path.
     */
    public static EpgFiltersFragment newInstance(String filterType, FilterDataResponse filterDataResponse) {
        Bundle bundle = new Bundle();
        bundle.putString(EPG_FILTERS_FRAGMENT, filterType);
        bundle.putParcelable(EPG_CURRENT_FILTER, filterDataResponse);
        EpgFiltersFragment epgFiltersFragment = new EpgFiltersFragment();
        epgFiltersFragment.setArguments(bundle);
        return epgFiltersFragment;
    }

    @Override
    public Class<EpgFiltersActionListener> getActionListenerClass() {
        return EpgFiltersActionListener.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filters;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity())
                .getApplicationComponent()
                .inject(this);
    }

    @Override
    protected void initLayout() {

        // The type must be non-null, because onCancelClick, onValidateClick and the presenter's
        // start all call equals on it.
        filterType = getArguments().getString(EPG_FILTERS_FRAGMENT);
        // previousFilter stays the baseline for enabling validate while filterDataResponse follows
        // the user's choice; both need a genre name, since filterSelected and onValidateClick read
        // it.
        previousFilter = getArguments().getParcelable(EPG_CURRENT_FILTER);
        filterDataResponse = getArguments().getParcelable(EPG_CURRENT_FILTER);
        // The view is attached before start so that the presenter's callbacks have a target.
        epgFiltersPresenter.setEpgFiltersView(this);
        epgFiltersPresenter.start(filterType);
    }

    @OnClick(R.id.cancel_text)
    public void onCancelClick() {
        if (filterType.equals(TV_FILTER)) {
            fragmentActionListener.cancel();
            eventBus.post(new ChangePlayerTypeEvent(PlayerType.TOP));
        } else {
            fragmentActionListener.cancel();
            getFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.validate_button)
    public void onValidateClick() {
        // The favourite row is recognised only by its localized label, which matches the row that
        // showFilters inserts.
        if (filterDataResponse.getGenreName().equals(getString(R.string.details_favorite))) {
            fragmentActionListener.applyFavouriteFilter(favourite);
        } else {
            fragmentActionListener.applyFilter(filterDataResponse);
        }
        if (filterType.equals(TV_FILTER)) {
            eventBus.post(new ChangePlayerTypeEvent(PlayerType.TOP));
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void showFilters(List<FilterDataResponse> filterDataResponses, List<String> favourite) {
        final List<FilterDataResponse> filterDataResponseList = new ArrayList<>(filterDataResponses);
        // Rows end up as all-channels first, then favourites if there are any, then the loaded
        // filters: given [Sport, News] with favourites this yields [All, Favourites, Sport, News],
        // and without them [All, Sport, News].
        if (favourite != null) {
            filterDataResponseList.add(0, new FilterDataResponse(getString(R.string.details_favorite), null));
        }

        filterDataResponseList.add(0, new FilterDataResponse(getString(R.string.all_channels), null));
        this.favourite = favourite;
        // The adapter receives the current selection along with the rows.
        final EpgFiltersAdapter epgFiltersAdapter = new EpgFiltersAdapter(getContext(), filterDataResponseList, this, filterDataResponse);
        filtersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        filtersRecyclerView.setAdapter(epgFiltersAdapter);
    }

    @Override
    public void filterSelected(FilterDataResponse filterDataResponse) {
        this.filterDataResponse = filterDataResponse;
        // Validate is enabled only when the choice differs from the starting filter: opened on
        // Sport, picking News makes it pink and enabled, and picking Sport again greys and
        // disables it.
        if (!previousFilter.getGenreName().equals(filterDataResponse.getGenreName())) {
            validateButton.setBackgroundResource(R.drawable.pink_button_background);
            validateButton.setEnabled(true);
        } else {
            validateButton.setBackgroundResource(R.drawable.grey_button_background);
            validateButton.setEnabled(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions exist only between onResume and onPause, so HomePageChanged is handled
        // only while this screen is resumed.
        eventBus.register(this);
    }

    /**
     * Leaving the home page acts as a cancel, and it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomePageChanged event) {
        onCancelClick();
    }
}
