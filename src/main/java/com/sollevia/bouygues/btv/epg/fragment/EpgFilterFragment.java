/*
 * Shows a filter screen with three pick lists (types, genres and favourites) and passes the user's
 * picks to the hosting action listener when the screen is left. newInstance copies the four string
 * lists into the argument bundle, and onCreate reads them back. initLayout sets up the toolbar,
 * registers this fragment as the presenter's view and starts the presenter with the genre list.
 * The presenter answers through showPdsTypes, showEpgGenres and showFavourites; each fills one
 * FilterView and restores the picks read in onCreate. Both the toolbar back icon and a
 * HomePageChanged event send the current picks out through applyFilters.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.atinternet.tracker.Gesture;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.widget.FilterView;
import com.sollevia.bouygues.btv.core.widget.FilterViewInterface;
import com.sollevia.bouygues.btv.epg.presenter.EpgFilterPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgFilterView;
import com.sollevia.bouygues.btv.home.event.HomePageChanged;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpgFilterFragment extends BaseChildFragment<EpgFilterActionListener> implements EpgFilterView, FilterViewInterface {

    public static final String EPG_FILTER_FRAGMENT = "EpgFilterFragment";

    /**
     * Bundle keys: newInstance writes the four lists under these keys and onCreate reads them
     * back.
     */
    public static final String EPG_GENRES = "EpgGenres";
    public static final String PICKED_TYPES = "pickedTypes";
    public static final String PICKED_GENRES = "pickedGenres";
    public static final String PICKED_FAVOURITES = "pickedFavourites";

    @BindView(R.id.pds_types_filter_view)
    FilterView pdsTypesFilterView;

    @BindView(R.id.epg_genre_fileter_view)
    FilterView epgGenreFilterView;

    /**
     * Only showFavourites makes this view and its label visible; nothing in this class hides them
     * again.
     */
    @BindView(R.id.epg_favourites_fileter_view)
    FilterView epgFavoutitesFilterView;

    @BindView(R.id.epg_favourites_label)
    TextView epgFavouritesLabel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    EpgFilterPresenter epgFilterPresenter;
    @Inject
    AtInternetTracker atInternetTracker;
    @Inject
    ThemeModesUtils themeModesUtils;
    @Inject
    EventBus eventBus;

    /**
     * Read from the arguments in onCreate. genres is handed to the presenter, and the three picked
     * lists are reapplied as selections when the presenter delivers items.
     */
    private List<String> genres;
    private List<String> pickedTypes;
    private List<String> pickedGenres;
    private List<String> pickedFavourites;

    /**
     * Each list is copied into a LinkedList, which is Serializable, so later changes to the
     * caller's lists do not reach the bundle. A null list throws NullPointerException from the
     * LinkedList constructor.
     */
    public static EpgFilterFragment newInstance(List<String> genres, List<String> pickedTypes, List<String> pickedGenres, List<String> pickedFavourites) {
        Bundle args = new Bundle();

        args.putSerializable(EpgFilterFragment.EPG_GENRES, new LinkedList<>(genres));
        args.putSerializable(EpgFilterFragment.PICKED_TYPES, new LinkedList<>(pickedTypes));
        args.putSerializable(EpgFilterFragment.PICKED_GENRES, new LinkedList<>(pickedGenres));
        args.putSerializable(EpgFilterFragment.PICKED_FAVOURITES, new LinkedList<>(pickedFavourites));

        EpgFilterFragment epgFilterFragment = new EpgFilterFragment();
        epgFilterFragment.setArguments(args);
        return epgFilterFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unchecked casts of the LinkedLists stored by newInstance, so the fragment must be
        // created through newInstance for getArguments() to hold these keys.
        genres = (List<String>) getArguments().getSerializable(EpgFilterFragment.EPG_GENRES);
        pickedTypes = (List<String>) getArguments().getSerializable(EpgFilterFragment.PICKED_TYPES);
        pickedGenres = (List<String>) getArguments().getSerializable(EpgFilterFragment.PICKED_GENRES);
        pickedFavourites = (List<String>) getArguments().getSerializable(EpgFilterFragment.PICKED_FAVOURITES);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends a screen-view event on every resume, so each return to this screen is counted
        // again.
        atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_FILTER_LES_CHAINES, AtInternetEnums.PAGE_LEVEL_4);

        // Registration lasts only from onResume to onPause, so HomePageChanged is handled only
        // while the screen is in front. The two calls must stay paired, because EventBus throws if
        // the same subscriber is registered twice.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        eventBus.unregister(this);
    }

    @Override
    public Class<EpgFilterActionListener> getActionListenerClass() {
        return EpgFilterActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields through the application component. initLayout and onResume use
        // those fields, so injection has to happen before them.
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epg_filter;
    }

    @Override
    protected void initLayout() {
        setupToolbar();
        // The view is set before start so the presenter's show callbacks have a target.
        epgFilterPresenter.setEpgFilterView(this);
        epgFilterPresenter.start(genres);
        // Each FilterView reports item taps back through onFilterClick, which only sends
        // analytics.
        pdsTypesFilterView.setFilterViewInterface(this);
        epgGenreFilterView.setFilterViewInterface(this);
        epgFavoutitesFilterView.setFilterViewInterface(this);
    }

    private void setupToolbar() {
        getBaseActivity().setSupportActionBar(toolbar);
        // The title is cleared so the toolbar shows only the navigation icon.
        toolbar.setTitle(null);

        // The back icon variant follows the current theme mode: one drawable for light mode and
        // another for every other mode.
        if (themeModesUtils.isLightMode()) {
            toolbar.setNavigationIcon(R.drawable.ic_back_regular);

        } else {
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        }


        // The back icon does not close the screen itself; it only sends the picks, and the
        // listener decides what happens next.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFilters();
            }
        });

    }

    /**
     * Builds new LinkedLists from each FilterView's picks. The listener receives its own list
     * objects, in the order types, genres, favourites.
     */
    private void applyFilters() {
        fragmentActionListener.applyFilters(new LinkedList<>(pdsTypesFilterView.getPickedItems()),
                new LinkedList<>(epgGenreFilterView.getPickedItems()),
                new LinkedList<>(epgFavoutitesFilterView.getPickedItems()));
    }

    @Override
    public void showPdsTypes(List<String> types) {
        // Types allow only one pick. Single-select mode is set before the items and the earlier
        // picks are loaded.
        pdsTypesFilterView.setSingleSelect(true);
        pdsTypesFilterView.setItems(types);
        pdsTypesFilterView.setPickedItems(pickedTypes);
    }

    @Override
    public void showEpgGenres(List<String> genres) {
        epgGenreFilterView.setItems(genres);
        epgGenreFilterView.setPickedItems(pickedGenres);
    }

    @Override
    public void showFavourites(List<String> favourites) {
        epgFavouritesLabel.setVisibility(View.VISIBLE);
        epgFavoutitesFilterView.setVisibility(View.VISIBLE);
        epgFavoutitesFilterView.setItems(favourites);
        epgFavoutitesFilterView.setPickedItems(pickedFavourites);
    }

    @Override
    public void onFilterClick(String item) {
        // Every tap on any of the three filter views sends a touch event named after the tapped
        // item's text.
        atInternetTracker.sendEventTrackerEvent(item, AtInternetEnums.FILTER_CHAPTER_1, AtInternetEnums.PAGE_LEVEL_4, Gesture.Action.Touch);
    }

    /**
     * Delivered on the main thread because applyFilters reads the FilterViews. A home page change
     * sends the current picks just as the back icon does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomePageChanged event) {
        applyFilters();
    }
}
