package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.authentication.fragment.InformationDialog;
import com.sollevia.bouygues.btv.cast.provider.CastOptionsProvider;
import com.sollevia.bouygues.btv.connectivity.network.EpgDiffRefreshIntentService;
import com.sollevia.bouygues.btv.epg.alarm.EpgSyncIntentService;
import com.sollevia.bouygues.btv.epgDetails.alarm.EpgAlarmService;
import com.sollevia.bouygues.btv.faq.fragment.FaqFragment;
import com.sollevia.bouygues.btv.guide.widget.DayView;
import com.sollevia.bouygues.btv.guos.androidservice.GuosAndroidService;
import com.sollevia.bouygues.btv.guos.widget.DraggableResizableGuosContainer;
import com.sollevia.bouygues.btv.guos.widget.PlayerHomeTopContainer;
import com.sollevia.bouygues.btv.guos.widget.PlayerSharedInstanceContainer;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView;
import com.sollevia.bouygues.btv.hssplayer.view.CustomSeekBar;
import com.sollevia.bouygues.btv.hssplayer.view.PlayerCustomSeekBar;
import com.sollevia.bouygues.btv.player.widget.NextItemPendingView;
import com.sollevia.bouygues.btv.player.widget.PlayerFullScreenWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerRatioLinearLayout;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedControlsWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerWidget;
import com.sollevia.bouygues.btv.player.widget.VolumeAndBrightnessControlsOverlay;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControlAndroidService;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControllingIntentService;
import com.sollevia.bouygues.btv.radio.layout.PlayerRadioLayout;
import com.sollevia.bouygues.btv.radio.widget.HomeScreenRadioGuosWidget;
import com.sollevia.bouygues.btv.radio.widget.RadioGuosWidget;
import com.sollevia.bouygues.btv.remote.view.CodeLinearLayout;
import com.sollevia.bouygues.btv.replay.fragment.ReplayBroadcastFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayDetailsFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsFragment;
import com.sollevia.bouygues.btv.replay.view.ExtractRatioRelativeLayout;
import com.sollevia.bouygues.btv.rpvr.fragment.RecordedChannelsListFragment;
import com.sollevia.bouygues.btv.settings.dialog.LanguagePlayerDialog;
import com.sollevia.bouygues.btv.settings.dialog.LanguageSettingDialog;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Fills the injectable members of framework-created objects such as fragments, services, views and
 * dialogs, which cannot take dependencies through a constructor. Each object must call its
 * matching inject method before it reads any injected field.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * One injector per supported type, each used only by the inject overload for that type. Two
     * overloads use a no-op injector instead and have no field here.
     */
    private MembersInjector<ReplaySectionsFragment> replaySectionsFragmentMembersInjector;

    private MembersInjector<ReplayBroadcastFragment> replayBroadcastFragmentMembersInjector;

    private MembersInjector<ReplayDetailsFragment> replayDetailsFragmentMembersInjector;

    private MembersInjector<FaqFragment> faqFragmentMembersInjector;

    private MembersInjector<EpgSyncIntentService> epgSyncIntentServiceMembersInjector;

    private MembersInjector<EpgDiffRefreshIntentService>
            epgDiffRefreshIntentServiceMembersInjector;

    private MembersInjector<EpgAlarmService> epgAlarmServiceMembersInjector;

    private MembersInjector<GuosAndroidService> guosAndroidServiceMembersInjector;

    private MembersInjector<RadioControlAndroidService>
            radioControlAndroidServiceMembersInjector;

    private MembersInjector<RadioControllingIntentService>
            radioControllingIntentServiceMembersInjector;

    private MembersInjector<RecordedChannelsListFragment>
            recordedChannelsListFragmentMembersInjector;

    private MembersInjector<PlayerWidget> playerWidgetMembersInjector;

    private MembersInjector<PlayerSharedWidget> playerSharedWidgetMembersInjector;

    private MembersInjector<CustomHSSPlayerView> customHSSPlayerViewMembersInjector;

    private MembersInjector<PlayerFullScreenWidget> playerFullScreenWidgetMembersInjector;

    private MembersInjector<VolumeAndBrightnessControlsOverlay>
            volumeAndBrightnessControlsOverlayMembersInjector;

    private MembersInjector<PlayerRatioLinearLayout> playerRatioLinearLayoutMembersInjector;

    private MembersInjector<DraggableResizableGuosContainer>
            draggableResizableGuosContainerMembersInjector;

    private MembersInjector<PlayerSharedInstanceContainer>
            playerSharedInstanceContainerMembersInjector;

    private MembersInjector<PlayerHomeTopContainer> playerHomeTopContainerMembersInjector;

    private MembersInjector<RadioGuosWidget> radioGuosWidgetMembersInjector;

    private MembersInjector<HomeScreenRadioGuosWidget> homeScreenRadioGuosWidgetMembersInjector;

    private MembersInjector<ExtractRatioRelativeLayout> extractRatioRelativeLayoutMembersInjector;

    private MembersInjector<NextItemPendingView> nextItemPendingViewMembersInjector;

    private MembersInjector<CustomSeekBar> customSeekBarMembersInjector;

    private MembersInjector<PlayerCustomSeekBar> playerCustomSeekBarMembersInjector;

    private MembersInjector<PlayerRadioLayout> playerRadioLayoutMembersInjector;

    private MembersInjector<CodeLinearLayout> codeLinearLayoutMembersInjector;

    private MembersInjector<DayView> dayViewMembersInjector;

    private MembersInjector<LanguageSettingDialog> languageSettingDialogMembersInjector;

    private MembersInjector<LanguagePlayerDialog> languagePlayerDialogMembersInjector;

    private MembersInjector<CastOptionsProvider> castOptionsProviderMembersInjector;

    /**
     * Java picks the overload by the argument's static type when the call is compiled. A subclass
     * instance passed through a variable of its parent type gets only the parent's members
     * injected. Callers should pass the most specific type that has its own overload.
     */
    @Override
    public void inject(ReplaySectionsFragment replaySectionsFragment) {
        replaySectionsFragmentMembersInjector.injectMembers(replaySectionsFragment);
    }

    @Override
    public void inject(ReplayBroadcastFragment replayBroadcastFragment) {
        replayBroadcastFragmentMembersInjector.injectMembers(replayBroadcastFragment);
    }

    @Override
    public void inject(ReplayDetailsFragment replayDetailsFragment) {
        replayDetailsFragmentMembersInjector.injectMembers(replayDetailsFragment);
    }

    @Override
    public void inject(FaqFragment faqFragment) {
        faqFragmentMembersInjector.injectMembers(faqFragment);
    }

    @Override
    public void inject(EpgSyncIntentService epgSyncIntentService) {
        epgSyncIntentServiceMembersInjector.injectMembers(epgSyncIntentService);
    }

    @Override
    public void inject(EpgDiffRefreshIntentService epgDiffRefreshIntentService) {
        epgDiffRefreshIntentServiceMembersInjector.injectMembers(epgDiffRefreshIntentService);
    }

    @Override
    public void inject(EpgAlarmService epgAlarmService) {
        epgAlarmServiceMembersInjector.injectMembers(epgAlarmService);
    }

    @Override
    public void inject(GuosAndroidService guosAndroidService) {
        guosAndroidServiceMembersInjector.injectMembers(guosAndroidService);
    }

    @Override
    public void inject(RadioControlAndroidService radioControlAndroidService) {
        radioControlAndroidServiceMembersInjector.injectMembers(radioControlAndroidService);
    }

    @Override
    public void inject(
            RadioControllingIntentService radioControllingIntentService) {
        radioControllingIntentServiceMembersInjector.injectMembers(
                radioControllingIntentService);
    }

    @Override
    public void inject(RecordedChannelsListFragment recordedChannelsListFragment) {
        recordedChannelsListFragmentMembersInjector.injectMembers(recordedChannelsListFragment);
    }

    @Override
    public void inject(PlayerWidget playerWidgetView) {
        playerWidgetMembersInjector.injectMembers(playerWidgetView);
    }

    @Override
    public void inject(PlayerSharedWidget playerSharedWidget) {
        playerSharedWidgetMembersInjector.injectMembers(playerSharedWidget);
    }

    @Override
    public void inject(CustomHSSPlayerView customHSSPlayerView) {
        customHSSPlayerViewMembersInjector.injectMembers(customHSSPlayerView);
    }

    @Override
    public void inject(PlayerFullScreenWidget playerFullScreenWidget) {
        playerFullScreenWidgetMembersInjector.injectMembers(playerFullScreenWidget);
    }

    @Override
    public void inject(
            VolumeAndBrightnessControlsOverlay volumeAndBrightnessControlsOverlay) {
        volumeAndBrightnessControlsOverlayMembersInjector.injectMembers(
                volumeAndBrightnessControlsOverlay);
    }

    @Override
    public void inject(PlayerRatioLinearLayout playerRatioLinearLayout) {
        playerRatioLinearLayoutMembersInjector.injectMembers(playerRatioLinearLayout);
    }

    @Override
    public void inject(DraggableResizableGuosContainer draggableResizableGuosContainer) {
        draggableResizableGuosContainerMembersInjector.injectMembers(
                draggableResizableGuosContainer);
    }

    @Override
    public void inject(PlayerSharedInstanceContainer playerSharedInstanceContainer) {
        playerSharedInstanceContainerMembersInjector.injectMembers(playerSharedInstanceContainer);
    }

    @Override
    public void inject(PlayerHomeTopContainer playerHomeTopContainer) {
        playerHomeTopContainerMembersInjector.injectMembers(playerHomeTopContainer);
    }

    @Override
    public void inject(RadioGuosWidget radioGuosWidget) {
        radioGuosWidgetMembersInjector.injectMembers(radioGuosWidget);
    }

    @Override
    public void inject(HomeScreenRadioGuosWidget homeScreenRadioGuosWidget) {
        homeScreenRadioGuosWidgetMembersInjector.injectMembers(homeScreenRadioGuosWidget);
    }

    @Override
    public void inject(ExtractRatioRelativeLayout extractRatioRelativeLayout) {
        extractRatioRelativeLayoutMembersInjector.injectMembers(extractRatioRelativeLayout);
    }

    @Override
    public void inject(NextItemPendingView nextItemPendingView) {
        nextItemPendingViewMembersInjector.injectMembers(nextItemPendingView);
    }

    @Override
    public void inject(CustomSeekBar customSeekBar) {
        customSeekBarMembersInjector.injectMembers(customSeekBar);
    }

    @Override
    public void inject(PlayerCustomSeekBar playerCustomSeekBar) {
        playerCustomSeekBarMembersInjector.injectMembers(playerCustomSeekBar);
    }

    @Override
    public void inject(PlayerRadioLayout playerRadioLayout) {
        playerRadioLayoutMembersInjector.injectMembers(playerRadioLayout);
    }

    @Override
    public void inject(PlayerSharedControlsWidget playerSharedControlsWidget) {
        // This type gets no members injected. The no-op injector leaves the instance untouched,
        // unlike the other overloads, which delegate to a stored per-type injector. Adding
        // injected fields to this type would need a real injector here.
        MembersInjectors.<PlayerSharedControlsWidget>noOp()
                .injectMembers(playerSharedControlsWidget);
    }

    @Override
    public void inject(CodeLinearLayout codeLinearLayout) {
        codeLinearLayoutMembersInjector.injectMembers(codeLinearLayout);
    }

    @Override
    public void inject(DayView dayView) {
        dayViewMembersInjector.injectMembers(dayView);
    }

    @Override
    public void inject(LanguageSettingDialog languageSettingDialog) {
        languageSettingDialogMembersInjector.injectMembers(languageSettingDialog);
    }

    @Override
    public void inject(LanguagePlayerDialog languagePlayerDialog) {
        languagePlayerDialogMembersInjector.injectMembers(languagePlayerDialog);
    }

    @Override
    public void inject(InformationDialog informationDialog) {
        // As with the shared controls widget, the no-op injector leaves the dialog untouched. Any
        // fields it marks for injection stay unset after this call.
        MembersInjectors.<InformationDialog>noOp().injectMembers(informationDialog);
    }

    @Override
    public void inject(CastOptionsProvider castOptionsProvider) {
        castOptionsProviderMembersInjector.injectMembers(castOptionsProvider);
    }

    /**
     * Collects the one module the component needs before it is created. The builder is not tied to
     * a single component: build can be called again and creates a new one each time.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        /**
         * The constructor is private, so a builder can only be created from inside this class.
         */
        private Builder() {
        }

        /**
         * The module is required. Building without ever setting it fails here with an
         * IllegalStateException rather than producing a partly wired component.
         */
        public ApplicationComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException("applicationModule must be set");
            }
            return new DaggerApplicationComponent(this);
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // A null module is rejected at the call that passes it, with a NullPointerException
            // naming the argument. It therefore never reaches build, where it would be reported as
            // "must be set" and hide the real caller.
            if (applicationModule == null) {
                throw new NullPointerException("applicationModule");
            }
            // A second call replaces the earlier module; only the last one set is used by build.
            this.applicationModule = applicationModule;
            // Returns the same builder so the setter can be chained straight into build.
            return this;
        }
    }
}
