/*
 * Hosts the suggestion pager shown over the player. After injection it builds a pager adapter of
 * child pages, a tab strip tied to that pager, and a swipe handle whose touches go to the parent
 * listener. Selecting or reselecting a tab asks the parent to expand. collapseView and expandView
 * toggle the pager's visibility, and expandView only acts when the player is full screen. A click
 * on a guide entry goes to the parent unless it is on the channel already playing.
 */
package com.sollevia.bouygues.btv.suggestion.parent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.task.GetFiltersThatContainsAnyChannel;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.player.model.CurrentPlayerType;
import com.sollevia.bouygues.btv.player.service.CommonPlayerInstanceManager;
import com.sollevia.bouygues.btv.suggestion.adapter.SuggestionPagerAdapter;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionChildFragmentListener;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionFragmentActionListener;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import javax.inject.Inject;

public class SuggestionsFragment extends BaseChildFragment<SuggestionFragmentActionListener> implements SuggestionChildFragmentListener, SuggestionContract.View {

    public static final String SUGGESTIONS_FRAGMENT = "SuggestionsFragment";

    @BindView(R.id.suggestion_view_pager)
    ViewPager suggestionViewPager;

    @BindView(R.id.tab_layout_container)
    ViewGroup tabLayoutContainer;

    @BindView(R.id.suggestion_horizontal_swipe_image)
    ImageView suggestionHorizontalSwipeImage;

    @BindView(R.id.suggestion_main_linear)
    LinearLayout suggestionMainLinear;

    /**
     * This field is inflated in showTabLayout rather than bound, so it stays null until initLayout
     * runs.
     */
    TabLayout tabLayout;

    @Inject
    DisplayUtils displayUtils;
    @Inject
    LeankrService leankrService;
    @Inject
    ImageLoader imageLoader;
    @Inject
    SuggestionPresenter presenter;
    @Inject
    GeneralConfigurationService generalConfigurationService;
    @Inject
    CurrentPlayingItemService currentPlayingItemService;
    @Inject
    EpgEntryRepository epgEntryRepository;
    @Inject
    EpgDetailsPreferences epgDetailsPreferences;
    @Inject
    GetFiltersThatContainsAnyChannel getFiltersThatContainsAnyChannel;
    @Inject
    CurrentPlayerType currentPlayerType;
    @Inject
    CommonPlayerInstanceManager commonPlayerInstanceManager;

    private SuggestionPagerAdapter adapter;

    public static SuggestionsFragment newInstance() {
        // Attaching an empty bundle means getArguments() returns a non-null bundle for this
        // fragment.
        Bundle args = new Bundle();
        SuggestionsFragment fragment = new SuggestionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Class getActionListenerClass() {
        return SuggestionFragmentActionListener.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggestion;
    }

    @Override
    protected void injectDependencies() {
        // This fills the @Inject fields from the application component, and initLayout reads them,
        // so injection has to happen before initLayout.
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected void initLayout() {
        presenter.attachView(this);
        presenter.start();

        // setupTabsAdapter must run before showTabLayout, because setupWithViewPager reads the
        // pager's adapter to create the tabs.
        setupTabsAdapter();
        showTabLayout();

        // Returning true consumes every touch on the swipe image, and the raw event is handed to
        // the parent listener.
        suggestionHorizontalSwipeImage.setOnTouchListener((v, event) -> {
            fragmentActionListener.onTouchListener(event);
            return true;
        });
    }

    private void setupTabsAdapter() {
        adapter = new SuggestionPagerAdapter(getActivity(), getChildFragmentManager(), this, getFiltersThatContainsAnyChannel);
        suggestionViewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays alive once created. For
        // example, with 4 pages, switching tabs never destroys one.
        suggestionViewPager.setOffscreenPageLimit(adapter.getCount());
    }

    private void showTabLayout() {
        // The strip is inflated without attaching so it can be added explicitly. Removing the
        // container's children first keeps it to a single strip if initLayout runs again.
        tabLayout = (TabLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_fullscreen_tab_layout, tabLayoutContainer, false);
        tabLayoutContainer.removeAllViews();
        tabLayoutContainer.addView(tabLayout);
        tabLayout.setupWithViewPager(suggestionViewPager);
        // Reselect is handled like select, so tapping the current tab still expands the view;
        // unselect needs no action.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                filterTabSelected();
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {
                filterTabSelected();
            }
        });
    }

    private void filterTabSelected() {
        fragmentActionListener.expandView();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgressMessage(String message) {

    }

    @Override
    public void epgClicked(EpgEntry epgEntry) {

        // This compares the clicked entry's channel number with that of the entry in the current
        // play item, and the same channel returns early so the parent is not asked to reopen what
        // is playing. The play item and its entry are dereferenced, so both must exist when a
        // click arrives.
        boolean itemOpenedIsTheSame = epgEntry.getEpgChannelNumber() == currentPlayingItemService.getHssPlayItem().getEpgEntry().getEpgChannelNumber();
        if (itemOpenedIsTheSame) {
            return;
        }

        fragmentActionListener.epgClicked(epgEntry);
    }

    public void collapseView() {
        // GONE rather than INVISIBLE, so the pager takes no space in the layout.
        suggestionViewPager.setVisibility(View.GONE);
    }

    public void expandView() {
        // Outside full screen the call is ignored and the pager keeps whatever visibility it had.
        if (!currentPlayerType.isPlayerInFullscreen()) {
            return;
        }
        suggestionViewPager.setVisibility(View.VISIBLE);
    }
    /**
     * Hiding the controls always collapses the pager.
     */
    public void onHideControls() {
        collapseView();
    }
}
