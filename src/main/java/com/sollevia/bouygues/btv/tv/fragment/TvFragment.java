/*
 * Runs the TV tab of the home screen: an EPG list fills the scroll area, above it sits either a
 * top player or a blurred placeholder image, a filter screen can temporarily replace the list, and
 * on tablets a side pane shows programme details. The fragment hands itself to TvPresenter as its
 * TvView in initLayout and starts the presenter from onResume, applyFilters and playEpg(). Its
 * TvView methods then switch between the player and the placeholder. Three flags carry state
 * between these steps: whether filters are open, whether the player rather than the placeholder is
 * shown, and whether the next playback follows a resume. Cast EPG callbacks and EventBus
 * subscriptions are attached in onResume and detached in onPause, so channel-opening events are
 * handled only while the fragment is resumed.
 */
package com.sollevia.bouygues.btv.tv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.cytavex.hss.player.CytavexHSSPlayerView;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.service.CastEpgEventsService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.fragment.EpgFilterActionListener;
import com.sollevia.bouygues.btv.epg.fragment.EpgFilterFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFragmentListener;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragment;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragmentListener;
import com.sollevia.bouygues.btv.home.activity.HomeActivity;
import com.sollevia.bouygues.btv.home.event.HomePageChanged;
import com.sollevia.bouygues.btv.home.event.OpenPreviousChannelEvent;
import com.sollevia.bouygues.btv.home.utils.OnBackPressedListener;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.player.event.SelectPreviousItemEvent;
import com.sollevia.bouygues.btv.player.event.StartingPlayerRequestedAfterImplicitAuthEvent;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragment;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragmentListener;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.settings.event.StartPlayingAfterEnablingKeepPlayerOptionEvent;
import com.sollevia.bouygues.btv.tv.presenter.TvPresenter;
import com.sollevia.bouygues.btv.tv.presenter.TvView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TvFragment extends BaseChildFragmentWithTopPlayer<TvFragmentListener> implements EpgFragmentListener,
        EpgFilterActionListener, TvView, EpgDetailsFragmentListener, TopPlayerFragmentListener, OnBackPressedListener {

    /**
     * Key under which this fragment registers itself with HomeActivity as a back-press listener in
     * onCreate.
     */
    public static final String TV_FRAGMENT = "TvFragment";

    @BindView(R.id.tv_scroll_content) LinearLayout tvScrollContent;
    @BindView(R.id.placeholder_container) RelativeLayout playerPlaceholderContainer;
    @BindView(R.id.placeholder_image_view) ImageView placeHolderImageView;
    @BindView(R.id.nested_scroll_view) NestedScrollView nestedScrollView;
    @BindView(R.id.details_container) FrameLayout detailsContainer;

    @Inject TvPresenter tvPresenter;
    @Inject OrientationConfigService orientationConfigService;
    @Inject CurrentPlayingItemService currentPlayingItemService;
    @Inject ImageLoader imageLoader;
    @Inject ActivityClassProvider activityClassProvider;
    @Inject EpgMediaResolver epgMediaResolver;
    @Inject RadioPlayerService radioPlayerService;
    @Inject CastService castService;
    @Inject EventBus eventBus;

    /**
     * True from showFilters until applyFilters or onBackPressed closes the filter screen; while
     * true, onResume neither starts the presenter nor sets isFromResumeStare.
     */
    private boolean isShowingFilters = false;
    /**
     * Set true by showPlayerFragment and false by showPlayerPlaceholder; when the filter screen
     * closes it decides whether to bring back the app bar and player or to pad the content below
     * the status bar.
     */
    private boolean isTvPlayerVisible;
    /**
     * Set in onResume and passed to openEpgOnPlayer by the next playEpg(EpgEntry), which then
     * clears it; onPlayEpgClick also clears it, so only the first playback after a resume carries
     * true.
     */
    private boolean isFromResumeStare;
    /**
     * Kept as a field so onPause removes the same listener instance that onResume added.
     */
    private CastEpgEventsService.OnCastEpgEventOccurred onCastEpgEventOccurred;
    private EpgFragment epgFragment;
    private EpgDetailsFragment epgDetailsFragment;

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv;
    }

    @Override
    protected void initLayout() {
        // The presenter gets its view before the EPG list is placed, then the time buttons are
        // hidden and app bar scroll offsets are forwarded to the inherited handler.
        tvPresenter.setTvView(this);
        showEpgFragment();
        hideTimeButtons();
        getAppBarContainer().addOnOffsetChangedListener(((appBarLayout, verticalOffset) -> handleOffsetChangeListener(appBarLayout, verticalOffset)));
    }

    /**
     * Display the player fragment.
     */
    private void showPlayerFragment() {
        isTvPlayerVisible = true;
        getAppBarContainer().setVisibility(View.VISIBLE);
        enableNestedScrollBehaviour(nestedScrollView);
        tvScrollContent.setVisibility(View.VISIBLE);
        playerPlaceholderContainer.setVisibility(View.GONE);
        resetContentPadding();

        // When the fragment is not on top, only the flag, app bar, scrolling and padding change
        // and no player transaction is made.
        if (isFragmentStillOnTop()) {
            // The tag lets an already added player be reused; the null and type checks guard the
            // cast before the result is cached in the inherited playerFragment, which showFilters,
            // playEpg() and the HomePageChanged handler read.
            Fragment f = replaceFragmentIfNotAdded(R.id.tv_player_content, "PlayerFragment", TopPlayerFragment::newInstance);
            if (f != null && (f instanceof TopPlayerFragment)) {
                playerFragment = (TopPlayerFragment) f;
                playerFragment.setActionListener(this);
            }
        }
    }

    /**
     * Display the EPG fragment.
     */
    private void showEpgFragment() {
        // Same reuse-by-tag pattern as the player; the cached epgFragment later receives the
        // filters chosen in applyFilters.
        Fragment f = replaceFragmentIfNotAdded(R.id.tv_scroll_content, "EpgFragment", EpgFragment::newInstance);
        if (f != null && (f instanceof EpgFragment)) {
            epgFragment = (EpgFragment) f;
            ((EpgFragment) f).setActionListener(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HomeActivity) getActivity()).registerBackListener(TV_FRAGMENT, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while the filter screen is open starts no playback, so the filters stay on
        // screen undisturbed.
        if (!isShowingFilters) {
            isFromResumeStare = true;
            // The presenter is not started while radio is playing.
            if (!radioPlayerService.isPlaying()) {
                tvPresenter.start();
            }
        }

        // A fresh listener per resume: an info tap from the cast side opens details the same way a
        // local tap does, and a play tap goes straight to playEpg(EpgEntry).
        onCastEpgEventOccurred = new CastEpgEventsService.OnCastEpgEventOccurred() {
            @Override
            public void onEpgInfoClicked(EpgEntry epgEntry) {
                TvFragment.this.onDetailEpgClick(epgEntry);
            }

            @Override
            public void onEpgClicked(EpgEntry epgEntry) {
                TvFragment.this.playEpg(epgEntry);
            }
        };
        tvPresenter.addCastEpgEventOccurredListener(onCastEpgEventOccurred);
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        tvPresenter.removeCastEpgEventOccurredListener(onCastEpgEventOccurred);
        eventBus.unregister(this);
    }

    public static TvFragment newInstance() {
        return new TvFragment();
    }

    @Override
    public void setActionListener(TvFragmentListener actionListener) {
        super.setActionListener(actionListener);
    }

    @Override
    public Class<TvFragmentListener> getActionListenerClass() {
        return TvFragmentListener.class;
    }

    @Override
    public void showFilters(List<String> allGenres, List<String> pickedTypes, List<String> pickedGenres, List<String> pickedFavourites) {
        // Set before the transaction so onResume and onBackPressed see the filter screen as open.
        isShowingFilters = true;
        EpgFilterFragment epgFilterFragment = EpgFilterFragment.newInstance(allGenres, pickedTypes, pickedGenres, pickedFavourites);
        epgFilterFragment.setActionListener(this);
        getAppBarContainer().setVisibility(View.GONE);
        disableNestedScrollBehaviour(nestedScrollView);
        resetContentPadding();

        // The list swap and player removal share one transaction on the back stack, so a single
        // popBackStack in applyFilters or onBackPressed reverses both, bringing back the EPG list
        // and the player fragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.tv_scroll_content, epgFilterFragment, "EpgFilterFragment");
        if (playerFragment != null) {
            transaction.remove(playerFragment);
        }

        transaction.addToBackStack("EpgFilterFragment")
                .commit();
    }

    @OnClick(R.id.settings_container)
    public void onSettingsClick() {
        Intent intent = new Intent(getContext(), activityClassProvider.getSettingsActivityClass());
        getContext().startActivity(intent);
    }

    @Override
    public void onPlayEpgClick(EpgEntry epgEntry) {
        // Plays only when no EPG entry is current, the tapped entry is on a different channel, or
        // radio is playing or preparing. For example, with channel 5 current and radio idle,
        // tapping a channel 5 entry does nothing, while tapping channel 7 plays it.
        if (currentPlayingItemService.getHssPlayItem().getEpgEntry() == null
                || epgEntry.getEpgChannelNumber() != currentPlayingItemService.getHssPlayItem().getEpgEntry().getEpgChannelNumber()
                || radioPlayerService.isPlayingOrPreparing()) {
            // Cleared so this playback is not passed to the player as following a resume.
            isFromResumeStare = false;
            playEpg(epgEntry);
        }
    }

    @Override
    public void onDetailEpgClick(EpgEntry epgEntry) {
        // Tablets show details in the side pane with the reminder option; phones open a separate
        // details activity.
        if (orientationConfigService.isTablet()) {
            showEpgDetailsInSideBar(epgEntry, true);
        } else {
            startEpgDetailsActivity(epgEntry);
        }
    }

    @Override
    public void playEpg() {
        // Restarts the presenter when there is no player or it is not playing; an already playing
        // player is left untouched.
        if (playerFragment == null) {
            tvPresenter.start();
        } else if (!playerFragment.isPlaying()) {
            tvPresenter.start();
        }
    }

    @Override
    public void showEpgDetailsInSideBar(EpgEntry epgEntry, boolean isReminderVisible) {
        // A new details fragment replaces any previous one in the pane; keeping the reference lets
        // closeDetailsView remove it.
        detailsContainer.setVisibility(View.VISIBLE);
        epgDetailsFragment = EpgDetailsFragment.newInstance(epgEntry, isReminderVisible);
        epgDetailsFragment.setActionListener(this);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.details_container, epgDetailsFragment, "EPG_DATA")
                .commit();
    }

    @Override
    public void openRadio(RadioPdsEntry radioPdsEntry) {
        fragmentActionListener.openRadioTab(radioPdsEntry);
    }

    @Override
    public boolean isViewWithTopPlayerVisible() {
        // With no host listener attached, the view is treated as visible.
        return fragmentActionListener == null ? true : fragmentActionListener.isHomePageVisible();
    }

    @Override
    public void refreshPlayer() {
        fragmentActionListener.refreshPlayer();
    }

    private void startEpgDetailsActivity(EpgEntry epgEntry) {
        Intent intent = new Intent(getActivity(), activityClassProvider.getEpgDetailsActivityClass());
        // The entry is passed to the details activity under this extra key.
        intent.putExtra("EpgDetailsActivity.EPG_DATA", epgEntry);
        startActivity(intent);
    }

    /**
     * Hide the filters and apply the searching algorithm.
     *
     * @param types      a list of existing EPG types to display.
     * @param genres     a list of existing EPG genres to display.
     * @param favourites a list of existing EPG favourites to display.
     */
    @Override
    public void applyFilters(List<String> types, List<String> genres, List<String> favourites) {
        // Popping the back stack undoes the showFilters transaction and restores the list and the
        // player fragment. The presenter is restarted only when the player was showing; otherwise
        // the placeholder layout gets its status-bar padding back.
        isShowingFilters = false;
        getChildFragmentManager().popBackStack();

        if (isTvPlayerVisible) {
            getAppBarContainer().setVisibility(View.VISIBLE);
            tvPresenter.start();
            resetContentPadding();
        } else {
            setContentPaddingBelowStatusBar();
        }

        // The filters are applied only if the EPG fragment was cached by showEpgFragment.
        if (epgFragment != null) {
            epgFragment.applyFilters(types, genres, favourites);
        }
    }

    @Override
    public void showPlayer() {
        showPlayerFragment();
    }

    @Override
    public void playEpg(EpgEntry epgEntry) {
        // Ignored unless the fragment is attached and visible to the user; isFromResumeStare then
        // stays set for a later call. After onResume the first call passes true and every later
        // call passes false.
        if (isAdded() && getUserVisibleHint()) {
            showPlayer();
            openEpgOnPlayer(epgEntry, isFromResumeStare);
            isFromResumeStare = false;
        }
    }

    @Override
    public void showPlayerPlaceholder(EpgEntry epgEntry) {
        // Mirrors showPlayerFragment: the player fragment is removed, the content is padded below
        // the status bar and the placeholder container is shown.
        isTvPlayerVisible = false;

        getAppBarContainer().setVisibility(View.VISIBLE);
        enableNestedScrollBehaviour(nestedScrollView);
        setContentPaddingBelowStatusBar();

        if (playerFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(playerFragment)
                    .commit();
        }

        playerPlaceholderContainer.setVisibility(View.VISIBLE);

        // A null entry or an absent image URL leaves the placeholder image unchanged.
        if (epgEntry != null) {
            Optional<String> url = epgMediaResolver.getEpgEntryImageUrlOrDefault(epgEntry);
            if (url.isPresent()) {
                imageLoader.loadBlurredPlayerBackground(url.get(), placeHolderImageView);
            }
        }
    }

    @Override
    public void selectPreviousEpg(EpgEntry previousEpg) {
        // Broadcast on the event bus instead of calling a listener directly.
        eventBus.post(new SelectPreviousItemEvent(previousEpg));
    }

    private void resetContentPadding() {
        nestedScrollView.setPadding(0, 0, 0, 0);
    }

    private void setContentPaddingBelowStatusBar() {
        // Guarded because this runs after fragment transactions and may be reached when the view
        // or context is no longer available.
        if (nestedScrollView != null && getContext() != null) {
            nestedScrollView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.status_bar_height_top_margin), 0, 0);
        }
    }

    @Override
    public void closeDetailsView() {
        // Only tablets use the side pane, so on phones nothing is closed.
        if (orientationConfigService.isTablet()) {
            detailsContainer.setVisibility(View.GONE);
            if (epgDetailsFragment != null) {
                getChildFragmentManager().beginTransaction()
                        .remove(epgDetailsFragment)
                        .commit();
            }
        }
    }

    public boolean isShowingFilters() {
        return isShowingFilters;
    }

    @Override
    public boolean onBackPressed() {
        // Same restore steps as applyFilters, but the player is shown directly rather than
        // restarting the presenter, and no filters are applied.
        if (isShowingFilters) {
            isShowingFilters = false;
            getChildFragmentManager().popBackStack();
            if (isTvPlayerVisible) {
                getAppBarContainer().setVisibility(View.VISIBLE);
                showPlayer();
                resetContentPadding();
            } else {
                setContentPaddingBelowStatusBar();
            }
        }

        // Returns true in every case, including when no filter screen was open.
        return true;
    }

    /**
     * Delivered on the main thread, so the presenter is driven from UI code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartingPlayerRequestedAfterImplicitAuthEvent event) {
        tvPresenter.openChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartPlayingAfterEnablingKeepPlayerOptionEvent event) {
        tvPresenter.openChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenPreviousChannelEvent event) {
        tvPresenter.openPreviousChannel();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomePageChanged event) {
        // Reopens the channel only when the TV home page becomes current, radio is neither playing
        // nor preparing, the shared playing-item state reports PLAYING, this fragment's own player
        // is absent or idle, and no Chromecast is connected.
        if (event.getPageType() == PageType.TV_HOME && !radioPlayerService.isPlayingOrPreparing() &&
                currentPlayingItemService.getState().equals(CytavexHSSPlayerView.State.PLAYING) &&
                (playerFragment == null || !playerFragment.isPlaying()) && !castService.isChromecastConnected()) {
            tvPresenter.openChannel();
        }
    }

}
