/*
 * Hosts the home screen: a pager of top-level pages, a bottom tab bar, a shared player container,
 * a radio mini player and a cast mini controller. initLayout adds the tab bar, builds the pager
 * adapter and then shows the page stored in currentPageType. Every page switch, from tabs, radio
 * requests, refreshes or activity results, funnels through showPage(PageType, RadioPdsEntry). That
 * method resets per-page state, posts HomePageChanged on the event bus, moves the pager and
 * decides whether the shared player and radio widget are shown. The presenter and the event bus
 * subscription are active only between onResume and onPause.
 */
package com.sollevia.bouygues.btv.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cytavex.hss.player.CytavexHSSPlayerView;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.cast.fragment.CastMiniControllerActionListener;
import com.sollevia.bouygues.btv.cast.fragment.CastMiniControllerFragment;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.fragment.BaseParentFragment;
import com.sollevia.bouygues.btv.core.fragment.provider.ChildFragmentProvider;
import com.sollevia.bouygues.btv.core.fragment.provider.ChildFragmentProviderWrapper;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.guos.event.GuosInAppClosedEvent;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.guos.widget.PlayerSharedInstanceContainer;
import com.sollevia.bouygues.btv.home.adapter.HomePagesAdapter;
import com.sollevia.bouygues.btv.home.event.HomePageChanged;
import com.sollevia.bouygues.btv.home.event.RequestPageIconChangeEvent;
import com.sollevia.bouygues.btv.home.presenter.HomeFragmentPresenter;
import com.sollevia.bouygues.btv.home.presenter.HomeFragmentView;
import com.sollevia.bouygues.btv.home.service.CurrentHomePageProvider;
import com.sollevia.bouygues.btv.home.utils.AppFirstTimeLaunch;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.pager.fragment.BottomTabActionListener;
import com.sollevia.bouygues.btv.pager.fragment.BottomTabFragment;
import com.sollevia.bouygues.btv.pager.model.CurrentPageType;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.player.event.OpenFullScreenPlayerEvent;
import com.sollevia.bouygues.btv.player.event.StartingPlayerRequestedAfterImplicitAuthEvent;
import com.sollevia.bouygues.btv.player.event.StoppingPlayerRequestedAfterDeauthenticationEvent;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget;
import com.sollevia.bouygues.btv.radio.fragment.RadioFragment;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.radio.widget.RadioGuosWidget;
import com.sollevia.bouygues.btv.replay.fragment.ReplayChannelsFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayDetailsFragment;
import com.sollevia.bouygues.btv.tv.fragment.TvFragment;
import com.sollevia.bouygues.btv.tv.fragment.TvFragmentListener;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseParentFragment<HomeFragmentActionListener>
        implements BottomTabActionListener, TvFragmentListener, HomeFragmentView, CastMiniControllerActionListener {

    public static final String HOME_FRAGMENT = "HomeFragment";

    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.cast_controller_container) ViewGroup castContainer;
    /**
     * Shared player container; showPage and onResume either request a player for it or strip its
     * player view, depending on the page and playback state.
     */
    @BindView(R.id.guos_container) PlayerSharedInstanceContainer playerSharedInstanceContainer;
    @BindView(R.id.radio_guos_view) RadioGuosWidget radioGuosWidget;

    @Inject PlayerWidgetInstanceManager playerWidgetInstanceManager;
    @Inject AtInternetTracker atInternetTracker;
    @Inject CurrentHomePageProvider currentHomePageProvider;
    @Inject AuthService authService;
    @Inject ActivityClassProvider activityClassProvider;
    @Inject GeneralConfigurationService generalConfigurationService;
    @Inject HomeFragmentPresenter homeFragmentPresenter;
    @Inject EventBus eventBus;
    @Inject CastService castService;
    @Inject AppFirstTimeLaunch appFirstTimeLaunch;
    @Inject RadioPlayerService radioPlayerService;
    @Inject EpgPreferences epgPreferences;
    @Inject CurrentPlayingItemService currentPlayingItemService;
    @Inject KPITimeLoggers kpiTimeLoggers;
    /**
     * Injected holder of the page last shown; showPage reads it as the previous page before
     * overwriting it, and initLayout, onResume and isHomePageVisible read it too.
     */
    @Inject CurrentPageType currentPageType;

    /**
     * Created in initLayout; getFragmentFromPager dereferences it, so page lookups must not happen
     * before initLayout has run.
     */
    private HomePagesAdapter adapter;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public Class<HomeFragmentActionListener> getActionListenerClass() {
        return HomeFragmentActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        // Must run before any @Inject field is read, since those fields are only populated by this
        // inject call.
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initLayout() {
        // Order matters: the adapter must exist before showPage, because showPage looks page
        // fragments up through it and moves the pager.
        addChildFragments();
        initPagerAdapter();
        showPage(currentPageType.getCurrentPageType());
    }

    private void initPagerAdapter() {
        adapter = new HomePagesAdapter(getChildFragmentManager(), this);
        viewPager.setAdapter(adapter);
        // Setting the limit to the page count keeps all page fragments alive while unselected, so
        // direct calls on them from showPage reach live instances.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    private void addChildFragments() {
        // The listener is set both on the fragment returned here and in the provider's onCreated
        // callback, covering an existing tab fragment as well as a freshly built one.
        Fragment fragment = replaceFragmentIfNotAdded(R.id.bottom_tab_fragment_container,
                                                      "BottomTabFragment", getBottomTabFragmentProvider());
        if (fragment != null && (fragment instanceof BottomTabFragment)) {
            BottomTabFragment frag = (BottomTabFragment) fragment;
            frag.setActionListener(this);
        }
    }

    @NonNull
    private ChildFragmentProviderWrapper<BottomTabFragment> getBottomTabFragmentProvider() {
        return new ChildFragmentProviderWrapper<BottomTabFragment>(
                new ChildFragmentProvider() {
                    @Override
                    public BaseChildFragment getFragmentInstance() {
                        // The tab bar is built with the stored page, so its selection matches the
                        // page that initLayout then shows.
                        return BottomTabFragment.newInstance(currentPageType.getCurrentPageType());
                    }
                }, new ChildFragmentProviderWrapper.OnChildFragmentCreated() {
            @Override
            public void onCreated(Object o) {
                ((BottomTabFragment)o).setActionListener(HomeFragment.this);
            }
        });
    }

    @Override
    protected void startAsyncOperation() {

    }

    @Override
    public void showPage(PageType pageType) {
        showPage(pageType, null);
    }

    /**
     * Checks against currentPageType before it is overwritten compare the previous page with the
     * new one. Example: going from REPLAY to TV_GUIDE restarts EPG playback on the TV fragment,
     * skips the replay reset, posts HomePageChanged with a null entry, moves the pager to
     * TV_GUIDE's ordinal and sends the guide tracker event. radioPdsEntry is forwarded only when
     * pageType is RADIO.
     */
    public void showPage(PageType pageType, RadioPdsEntry radioPdsEntry) {
        // The whole block, including the currentHomePageProvider update, is skipped while the TV
        // home fragment is absent from the adapter's map.
        if (getFragmentFromPager(PageType.TV_HOME) != null) {
            // Leaving REPLAY or REMOTE restarts EPG playback on the TV page, even when the same
            // page is selected again.
            if (currentPageType.getCurrentPageType() == PageType.REPLAY || currentPageType.getCurrentPageType() == PageType.REMOTE) {
                ((TvFragment) getFragmentFromPager(PageType.TV_HOME)).playEpg();
            }

            if (pageType == PageType.REPLAY) {
                // Requires the REPLAY page fragment to be in the adapter's map whenever TV_HOME
                // is; the details fragment is looked up by tag in its child manager.
                Fragment replayVideoFragment = getFragmentFromPager(PageType.REPLAY).getChildFragmentManager().findFragmentByTag("ReplayDetailsFragment");
                if (replayVideoFragment != null) {
                    ((ReplayDetailsFragment) replayVideoFragment).resetPlayer();
                }
            }

            currentHomePageProvider.setPageType(pageType);
            if (pageType == PageType.REPLAY) {
                // When the feature flag is on and the user is not authenticated, the explicit
                // login screen is started with request code 2323, handled in onActivityResult; the
                // page switch below still proceeds. Re-selecting REPLAY while already on it
                // instead returns to the channel list.
                if (!authService.isAuthenticated() && generalConfigurationService.getFeatureReplayAuthRestriction()) {
                    startAuthenticationActivity();
                } else if (currentPageType.getCurrentPageType() == PageType.REPLAY) {
                    ((ReplayChannelsFragment) getFragmentFromPager(PageType.REPLAY)).goBackToReplayChannels();
                }
            }
        }

        // Only RADIO carries the chosen entry in HomePageChanged. Re-selecting RADIO while on it
        // returns the radio page to its root fragment.
        if (pageType == PageType.RADIO) {
            eventBus.post(new HomePageChanged(pageType, radioPdsEntry));
            if (currentPageType.getCurrentPageType() == PageType.RADIO && getFragmentFromPager(PageType.RADIO) != null)
                ((RadioFragment) getFragmentFromPager(PageType.RADIO)).goBackToRadioFragment();
            atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_RADIO, AtInternetEnums.PAGE_LEVEL_3);
        } else {
            eventBus.post(new HomePageChanged(pageType, null));
        }

        // From here on currentPageType holds the new page.
        currentPageType.setCurrentPageType(pageType);
        // The pager index is the enum ordinal, so the adapter's page order must match PageType's
        // declaration order.
        viewPager.setCurrentItem(pageType.ordinal());
        //Hide radio mini player on the home page, show it on other pages while radio is playing
        if (pageType == PageType.TV_HOME && radioPlayerService.isPlayingOrPreparing()) {
            radioGuosWidget.setVisibility(View.GONE);
        } else {
            if (radioPlayerService.isPlayingOrPreparing()) {
                radioGuosWidget.setVisibility(View.VISIBLE);
                radioGuosWidget.updateHightLightStateBasedOnRadioPlayerService();
            } else {
                radioGuosWidget.setVisibility(View.GONE);
            }
        }
        // The shared player is dismissed when any of these holds: the page disallows it, radio is
        // playing, keepPlayer is off and progress is -1, or the player is still in INIT state. On
        // TV_HOME the view stays in the container, but GuosInAppClosedEvent is still posted.
        // Otherwise a player is requested unless a cast session is connected. Example: TV_GUIDE
        // with radio playing removes the view and posts the event.
        if (!pageType.isAllowPlayerGousView() || radioPlayerService.isPlaying() ||
                (!epgPreferences.getKeepPlayer() && currentPlayingItemService.getProgress() == -1) ||
                currentPlayingItemService.getState().equals(CytavexHSSPlayerView.State.INIT)) {
            if (pageType != PageType.TV_HOME) {
                playerSharedInstanceContainer.removePlayerView();
            }
            eventBus.post(new GuosInAppClosedEvent());
        } else {
            if (!castService.isChromecastConnected()) {
                playerSharedInstanceContainer.requestPlayer();
            }
        }
        if (pageType == PageType.TV_GUIDE)
            atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_GUIDE_TV, AtInternetEnums.PAGE_LEVEL_8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code other than 2323, the one used by startAuthenticationActivity, returns
        // to TV home. For 2323, only a result other than RESULT_OK does. The icon change is posted
        // through a main-thread Handler, so it runs after the current callback returns rather than
        // inside it.
        if (requestCode != 2323) {
            showPage(PageType.TV_HOME);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    eventBus.post(new RequestPageIconChangeEvent(PageType.TV_HOME));
                }
            });
        } else if (resultCode != Activity.RESULT_OK) {
            showPage(PageType.TV_HOME);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    eventBus.post(new RequestPageIconChangeEvent(PageType.TV_HOME));
                }
            });
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startAuthenticationActivity() {
        Intent intent = new Intent(getActivity(),
                activityClassProvider.getExplicitAuthenticationActivityClass());
        intent.putExtra("auth mode", PfsProxyService.AuthenticationLoginMode.FIXED);
        startActivityForResult(intent, 2323);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-request the shared player after returning, if the current page allows it and no cast
        // session is connected.
        if (currentPageType.getCurrentPageType().isAllowPlayerGousView() && !castService.isChromecastConnected()) {
            playerSharedInstanceContainer.requestPlayer();
        }

        // Refreshed only off TV home, because showPage hides the radio widget on that page.
        if (!isHomePageVisible()) {
            radioGuosWidget.updateHightLightStateBasedOnRadioPlayerService();
        }

        homeFragmentPresenter.start(this);
        // Paired with unregister in onPause, so the @Subscribe handlers below fire only while
        // resumed; greenrobot EventBus throws if the same subscriber is registered twice.
        eventBus.register(this);

        // The flag is cleared right after tracking, so the first-launch event is sent on one
        // resume only.
        if (appFirstTimeLaunch.isAppFirstTimeLaunch()) {
            atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_MAINTENANT, AtInternetEnums.PAGE_LEVEL_4);
            appFirstTimeLaunch.setAppFirstTimeLaunch(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        homeFragmentPresenter.stop();
        eventBus.unregister(this);
    }

    @Override
    public boolean isHomePageVisible() {
        return currentPageType.getCurrentPageType().equals(PageType.TV_HOME);
    }

    @Override
    public void openRadioTab(RadioPdsEntry radioPdsEntry) {
        showPage(PageType.RADIO, radioPdsEntry);
        eventBus.post(new RequestPageIconChangeEvent(PageType.RADIO));
    }

    @Override
    public void refreshPlayer() {
        showPage(PageType.TV_HOME);
    }

    /**
     * Returns null for a page type not in the adapter's map. Callers in showPage cast the result
     * to concrete page classes, so each map entry must match its page type.
     */
    public Fragment getFragmentFromPager(PageType pageType) {
        return adapter.getFragments().get(pageType);
    }

    @Override
    public void onConnectedToCast(final HssPlayItem hssPlayItem) {
        createCastControllerFragment(hssPlayItem, false);
    }

    private void createCastControllerFragment(final HssPlayItem hssPlayItem, Boolean now) {
        // A recreation first pops the controller in place off the back stack, so a new one is made
        // for the item.
        if (now) {
            getChildFragmentManager().popBackStackImmediate(CastMiniControllerFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        Fragment fragment = replaceFragmentIfNotAdded(R.id.cast_controller_container,
                CastMiniControllerFragment.TAG, new ChildFragmentProvider() {
                    @Override
                    public BaseChildFragment getFragmentInstance() {
                        return CastMiniControllerFragment.newInstance(hssPlayItem);
                    }
                });
        // The listener is set on whatever fragment replaceFragmentIfNotAdded returns, whether it
        // was reused or newly built.
        if (fragment instanceof CastMiniControllerFragment) {
            CastMiniControllerFragment castMiniControllerFragment = (CastMiniControllerFragment) fragment;
            castMiniControllerFragment.setActionListener(this);
        }
    }

    @Override
    public void recreateMiniController(HssPlayItem hssPlayItem) {
        createCastControllerFragment(hssPlayItem, true);
    }

    @Override
    public void onNewVideo(HssPlayItem hssPlayItem) {
    }

    @Override
    public void onDisconnectedFromCast() {
        // The mini controller is removed by its tag before the restart event is posted.
        removeFragment(CastMiniControllerFragment.TAG);
        eventBus.post(new StartingPlayerRequestedAfterImplicitAuthEvent());
    }

    @Override
    public void onNonCastableVideo() {

    }

    @Override
    public void onBeginPlayOnCast() {
    }

    @Override
    public ViewGroup getCastMiniControllerContainer() {
        return castContainer;
    }

    /**
     * Delivered on the main thread because it touches the player container's views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoppingPlayerRequestedAfterDeauthenticationEvent event) {
        playerSharedInstanceContainer.removePlayerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenFullScreenPlayerEvent event) {
        switchPlayerToFullScreen(event.isRotationRight());
    }

    /**
     * Does nothing while the fragment has no context. Otherwise it starts the rotation timer,
     * stops the shared widget if one is available, sets the static flag and starts the full-screen
     * activity. It requires currentPlayingItemService to hold a play item, since its EPG entry is
     * read unconditionally.
     */
    private void switchPlayerToFullScreen(boolean isRotationRight) {
        if (getContext() != null) {
            kpiTimeLoggers.startTimerForRotation();
            playerSharedInstanceContainer.runIfAvailable(new PlayerSharedInstanceContainer.PlayerAvailableRunnable() {
                @Override
                public void run(PlayerSharedWidget widget) {
                    widget.stopPlaying();
                }
            });
            // A static field, so the value is shared process-wide rather than passed in the
            // intent.
            FullScreenPlayerActivity.shouldLoadOldUrl = true;
            Intent intent = new Intent(getContext(), FullScreenPlayerActivity.class);
            intent.putExtra("ORIENTATION_KEY", isRotationRight);
            intent.putExtra("FullScreenPlayerActivity.epgEntryKey", currentPlayingItemService.getHssPlayItem().getEpgEntry());
            startActivity(intent);
        }
    }
}
