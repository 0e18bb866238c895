/*
 * Base home screen activity: it checks Play Services, sets the fragment container layout, binds
 * itself as the presenter's view, starts the presenter and initializes casting. The presenter
 * calls back through HomeView methods such as showMainHomeView, which adds the HomeFragment under
 * a fixed tag. onBackPressed routes the back key by the current bottom tab, either calling
 * listeners that fragments registered under their tags through registerBackListener or posting
 * page-change events on the event bus. Bus subscriptions show an error dialog when unpausing fails
 * and open the language dialog.
 */
package com.sollevia.bouygues.btv.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.authentication.fragment.AuthenticationFragmentListener;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.home.event.RequestPageChangeEvent;
import com.sollevia.bouygues.btv.home.fragment.HomeFragment;
import com.sollevia.bouygues.btv.home.fragment.HomeFragmentActionListener;
import com.sollevia.bouygues.btv.home.presenter.HomeContract;
import com.sollevia.bouygues.btv.home.presenter.HomePresenter;
import com.sollevia.bouygues.btv.home.utils.OnBackPressedListener;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.pager.service.BottomTabService;
import com.sollevia.bouygues.btv.player.event.OpenLanguageDialogEvent;
import com.sollevia.bouygues.btv.player.event.PlayVideoAfterOnResumeEvent;
import com.sollevia.bouygues.btv.player.event.UnPauseVideoEvent;
import com.sollevia.bouygues.btv.radio.fragment.RadioFragment;
import com.sollevia.bouygues.btv.radio.fragment.RadioFragmentActionListener;
import com.sollevia.bouygues.btv.remote.fragment.RemoteFragmentActionListener;
import com.sollevia.bouygues.btv.replay.fragment.ReplayFragmentActionListener;
import com.sollevia.bouygues.btv.settings.dialog.LanguageSettingDialog;
import com.sollevia.bouygues.btv.settings.fragment.SettingsFragmentActionListener;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService;
import com.sollevia.bouygues.btv.tv.fragment.TvFragment;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class HomeActivity extends BaseActivity implements AuthenticationFragmentListener, HomeFragmentActionListener, HomeContract.HomeView,
        ReplayFragmentActionListener, RadioFragmentActionListener, RemoteFragmentActionListener, SettingsFragmentActionListener {

    @Inject
    HomePresenter homePresenter;
    @Inject
    RateUsDialogService rateUsDialogService;
    @Inject
    BottomTabService bottomTabService;
    @Inject
    EventBus eventBus;
    @Inject
    CastService castService;
    @Inject
    ActivityClassProvider activityClassProvider;

    /**
     * Keyed by fragment tag, and a later registration under the same tag replaces the earlier one;
     * onBackPressed reads the TvFragment, RadioFragment and TvGuideFragment entries.
     */
    private HashMap<String, OnBackPressedListener> onBackPressedListenerHashMap = new HashMap<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homePresenter.checkPlayServices(this);
        setContentView(R.layout.activity_fragment_container);
        // The view is set before start so the presenter has a view to call back into.
        homePresenter.setHomeView(this);
        homePresenter.start();
        castService.initialize(this);
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    public void onAuthenticated() {
        showMainHomeView();
    }

    @Override
    public void showMainHomeView() {
        // The tag HomeFragment is the key the private lookups below use to find this fragment.
        addFragmentIfNotAdded(R.id.fragment_container, "HomeFragment", HomeFragment::newInstance);
    }

    @Override
    public void refreshEpgTonight() {
        // Posts the same event that onResume posts.
        eventBus.post(new PlayVideoAfterOnResumeEvent());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        rateUsDialogService.checkIfTimeToShowRatingDialogAndStartTimer();
        // Every resume posts PlayVideoAfterOnResumeEvent, after the rating-dialog timer check.
        eventBus.post(new PlayVideoAfterOnResumeEvent());
    }

    @Override
    public void onBackPressed() {
        // Branch order matters: REMOTE always returns to TV home, and REPLAY does so only when its
        // page's child back stack count is 0; REPLAY with, say, two nested entries fails here,
        // then the TV filter and radio checks, and ends in the empty REPLAY branch.
        if (bottomTabService.getPageType() == PageType.REMOTE || (bottomTabService.getPageType() == PageType.REPLAY && isReplayNestedFragmentsClosed())) {
            eventBus.post(new RequestPageChangeEvent(PageType.TV_HOME));
        } else if (onBackPressedListenerHashMap != null && onBackPressedListenerHashMap.containsKey("TvFragment") && isFilterShowed()) {
            onBackPressedListenerHashMap.get("TvFragment").onBackPressed();
        } else if (onBackPressedListenerHashMap != null && onBackPressedListenerHashMap.containsKey("RadioFragment") && (isRadioDetailShown() || isPodcastGroupShown())) {
            onBackPressedListenerHashMap.get("RadioFragment").onBackPressed();
        } else if (bottomTabService.getPageType() == PageType.RADIO) {
            eventBus.post(new RequestPageChangeEvent(PageType.TV_HOME));
        } else if (bottomTabService.getPageType() == PageType.TV_GUIDE) {
            // The TvGuideFragment listener reports whether it handled back; false sends the user
            // to TV home. It must have been registered before this point.
            if (!onBackPressedListenerHashMap.get("TvGuideFragment").onBackPressed()) {
                eventBus.post(new RequestPageChangeEvent(PageType.TV_HOME));
            }
        } else if (bottomTabService.getPageType() == PageType.REPLAY) {
            //do nothing
        } else {
            // Only the remaining tabs reach the default Activity back handling.
            super.onBackPressed();
        }
    }

    private boolean isReplayNestedFragmentsClosed() {
        // Finds HomeFragment by the tag used in showMainHomeView and reads the child back stack of
        // its REPLAY pager page.
        final HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        return homeFragment.getFragmentFromPager(PageType.REPLAY).getChildFragmentManager().getBackStackEntryCount() == 0;
    }

    public void registerBackListener(String tag, OnBackPressedListener onBackPressedListener) {
        onBackPressedListenerHashMap.put(tag, onBackPressedListener);
    }

    private boolean isFilterShowed() {
        // The casts assume the TV_HOME pager page is a TvFragment and the tagged fragment is a
        // HomeFragment.
        TvFragment tvFragment = ((TvFragment) ((HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment")).getFragmentFromPager(PageType.TV_HOME));
        return tvFragment.isShowingFilters();
    }

    private boolean isRadioDetailShown() {
        RadioFragment radioFragment = ((RadioFragment) ((HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment")).getFragmentFromPager(PageType.RADIO));
        return radioFragment.isShowingRadioDetails();
    }

    private boolean isPodcastGroupShown() {
        RadioFragment radioFragment = ((RadioFragment) ((HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment")).getFragmentFromPager(PageType.RADIO));
        return radioFragment.isShowingPodcast();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnPauseVideoEvent messageEvent) {
        // ThreadMode.MAIN delivers this on the main thread, where the dialog can be shown.
        showErrorDialog(getString(R.string.error_message_un_pause_video), "", getString(R.string.ok));
    }

    @Override
    protected void onApplicationResumedFromBackground() {
        Logger.debug("RESUMED FROM BACKGROUND");
        // Resuming from background is handled by the presenter.
        homePresenter.applicationResumedFromBackground();
    }

    @Override
    public void showInterstitial() {
        // The target class comes from activityClassProvider, not a fixed class.
        startActivity(new Intent(this, activityClassProvider.getInterstitialActivityClass()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenLanguageDialogEvent openLanguageDialogEvent) {
        // The event carries the dialog itself, which is shown under LanguageSettingDialog.TAG.
        openLanguageDialogEvent.getLanguagePlayerDialog().show(getSupportFragmentManager(), LanguageSettingDialog.TAG);
    }
}
