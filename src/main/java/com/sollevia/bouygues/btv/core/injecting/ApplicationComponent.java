/*
 * Dagger component that takes every binding from ApplicationModule and offers only
 * members-injection methods. Each inject call fills the @Inject fields and methods of an object
 * that something other than Dagger created, such as the Application, an Activity, Fragment,
 * Service or View. Because the component is @Singleton, each @Singleton binding in the module is
 * created at most once per component instance and shared by all injected objects. To share those
 * objects, the app has to reuse one component. Dagger checks at build time that every member of
 * every listed type can be satisfied, and the build fails if one cannot.
 */
package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.authentication.activity.ExplicitAuthenticationActivity;
import com.sollevia.bouygues.btv.authentication.fragment.AuthenticationFragment;
import com.sollevia.bouygues.btv.authentication.fragment.InformationDialog;
import com.sollevia.bouygues.btv.cast.dialog.BtvMediaRouteControllerDialogFragment;
import com.sollevia.bouygues.btv.cast.fragment.CastMiniControllerFragment;
import com.sollevia.bouygues.btv.cast.provider.CastOptionsProvider;
import com.sollevia.bouygues.btv.connectivity.network.EpgDiffRefreshIntentService;
import com.sollevia.bouygues.btv.epg.alarm.EpgSyncIntentService;
import com.sollevia.bouygues.btv.epg.fragment.EpgFilterFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFiltersFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgForYouFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgPlayingNowFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgTonightFragment;
import com.sollevia.bouygues.btv.epgDetails.activity.BaseEpgDetailsActivity;
import com.sollevia.bouygues.btv.epgDetails.activity.EpgDetailsActivity;
import com.sollevia.bouygues.btv.epgDetails.alarm.EpgAlarmService;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragment;
import com.sollevia.bouygues.btv.faq.activity.FaqActivity;
import com.sollevia.bouygues.btv.faq.fragment.FaqFragment;
import com.sollevia.bouygues.btv.guide.fragment.DatePickerFragment;
import com.sollevia.bouygues.btv.guide.fragment.GuideFilterFragment;
import com.sollevia.bouygues.btv.guide.fragment.GuideFragment;
import com.sollevia.bouygues.btv.guide.fragment.GuidePageFragment;
import com.sollevia.bouygues.btv.guide.widget.DayView;
import com.sollevia.bouygues.btv.guos.androidservice.GuosAndroidService;
import com.sollevia.bouygues.btv.guos.widget.DraggableResizableGuosContainer;
import com.sollevia.bouygues.btv.guos.widget.PlayerHomeTopContainer;
import com.sollevia.bouygues.btv.guos.widget.PlayerSharedInstanceContainer;
import com.sollevia.bouygues.btv.home.activity.HomeActivity;
import com.sollevia.bouygues.btv.home.fragment.HomeFragment;
import com.sollevia.bouygues.btv.hssplayer.activity.SubscribeChannelActivity;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView;
import com.sollevia.bouygues.btv.hssplayer.view.CustomSeekBar;
import com.sollevia.bouygues.btv.hssplayer.view.PlayerCustomSeekBar;
import com.sollevia.bouygues.btv.interstitial.activity.InterstitialActivity;
import com.sollevia.bouygues.btv.pager.fragment.BottomTabFragment;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragment;
import com.sollevia.bouygues.btv.player.widget.NextItemPendingView;
import com.sollevia.bouygues.btv.player.widget.PlayerFullScreenWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerRatioLinearLayout;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedControlsWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerWidget;
import com.sollevia.bouygues.btv.player.widget.VolumeAndBrightnessControlsOverlay;
import com.sollevia.bouygues.btv.radio.activity.RadioFilterActivity;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControlAndroidService;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControllingIntentService;
import com.sollevia.bouygues.btv.radio.fragment.PodcastDetailsFragment;
import com.sollevia.bouygues.btv.radio.fragment.RadioDetailsFragment;
import com.sollevia.bouygues.btv.radio.fragment.RadioFragment;
import com.sollevia.bouygues.btv.radio.layout.PlayerRadioLayout;
import com.sollevia.bouygues.btv.radio.widget.HomeScreenRadioGuosWidget;
import com.sollevia.bouygues.btv.radio.widget.RadioGuosWidget;
import com.sollevia.bouygues.btv.rateUs.activity.RateUsActivity;
import com.sollevia.bouygues.btv.rateUs.fragment.RateUsFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMiamiFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMultipleConnectionFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteParingFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteSensationFragment;
import com.sollevia.bouygues.btv.remote.view.CodeLinearLayout;
import com.sollevia.bouygues.btv.replay.fragment.ReplayBroadcastFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayChannelsFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayDetailsFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayProgramFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsFragment;
import com.sollevia.bouygues.btv.replay.view.ExtractRatioRelativeLayout;
import com.sollevia.bouygues.btv.rpvr.activity.RecordedChannelsListActivity;
import com.sollevia.bouygues.btv.rpvr.fragment.RecordedChannelsListFragment;
import com.sollevia.bouygues.btv.search.activity.SearchActivity;
import com.sollevia.bouygues.btv.search.fragment.SearchFragment;
import com.sollevia.bouygues.btv.settings.activity.SettingsActivity;
import com.sollevia.bouygues.btv.settings.dialog.LanguagePlayerDialog;
import com.sollevia.bouygues.btv.settings.dialog.LanguageSettingDialog;
import com.sollevia.bouygues.btv.settings.fragment.RateUsFragmentDialog;
import com.sollevia.bouygues.btv.settings.fragment.SettingsFragment;
import com.sollevia.bouygues.btv.splash.activity.SplashActivity;
import com.sollevia.bouygues.btv.splash.fragment.SplashFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionFavouriteFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionLikeFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionNowFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionThemeChannelsFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionsFragment;
import com.sollevia.bouygues.btv.terms.activity.TermsOfUseActivity;
import com.sollevia.bouygues.btv.terms.fragment.ConsentTermsOfUseFragment;
import com.sollevia.bouygues.btv.terms.fragment.GeneralAgreementFragment;
import com.sollevia.bouygues.btv.terms.fragment.TermsOfUseFragment;
import com.sollevia.bouygues.btv.trailer.activity.TrailerPlayerActivity;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivity;
import com.sollevia.bouygues.btv.tv.fragment.TvFragment;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = ApplicationModule.class)
@Singleton
public interface ApplicationComponent {

    /**
     * The Application object is instantiated by Android, not by Dagger, so this method is its only
     * way to receive dependencies. Its injected fields stay null until it calls this.
     */
    void inject(BouyguesApplication bouyguesApplication);

    /**
     * Activities are created by the framework through a no-argument constructor, so constructor
     * injection is not possible. Each Activity must pass itself to its own overload before it
     * reads an injected field.
     */
    void inject(ExplicitAuthenticationActivity explicitAuthenticationActivity);

    /**
     * Fragments can be re-created by the system through their no-argument constructor, for example
     * after a configuration change. Each new instance has to be injected again, because the fields
     * are per object.
     */
    void inject(AuthenticationFragment authenticationFragment);

    void inject(InformationDialog informationDialog);

    /**
     * Dialog fragments follow the same rule as other fragments: the framework builds them, and
     * this call fills their members afterwards.
     */
    void inject(BtvMediaRouteControllerDialogFragment btvMediaRouteControllerDialogFragment);

    void inject(CastMiniControllerFragment castMiniControllerFragment);

    /**
     * An object that a library creates from a class name cannot take constructor arguments, so it
     * receives its dependencies only through a call like this one.
     */
    void inject(CastOptionsProvider castOptionsProvider);

    /**
     * IntentServices are started by Android, so they must inject themselves before they handle
     * intents, or their dependencies are still null.
     */
    void inject(EpgDiffRefreshIntentService epgDiffRefreshIntentService);

    void inject(EpgSyncIntentService epgSyncIntentService);

    void inject(EpgFilterFragment epgFilterFragment);

    void inject(EpgForYouFragment epgForYouFragment);

    void inject(EpgFragment epgFragment);

    void inject(EpgPlayingNowFragment epgPlayingNowFragment);

    void inject(EpgTonightFragment epgTonightFragment);

    /**
     * Dagger injects by the declared parameter type. Passing an EpgDetailsActivity to this
     * overload fills only the members BaseEpgDetailsActivity declares or inherits. Java picks the
     * overload from the argument's static type, so inject(this) written inside the base class
     * always lands here.
     */
    void inject(BaseEpgDetailsActivity epgDetailsActivity);

    /**
     * This overload also covers the fields declared in EpgDetailsActivity itself. To get all its
     * fields, the caller's reference must be typed as the subclass.
     */
    void inject(EpgDetailsActivity epgDetailsActivity);

    void inject(EpgAlarmService epgAlarmService);

    void inject(EpgDetailsFragment epgDetailsFragment);

    void inject(FaqActivity faqActivity);

    void inject(FaqFragment faqFragment);

    void inject(DatePickerFragment datePickerFragment);

    void inject(GuideFilterFragment guideFilterFragment);

    void inject(GuideFragment guideFragment);

    void inject(GuidePageFragment guidePageFragment);

    /**
     * Views come from layout inflation or their own constructors, so they reach the component
     * themselves. Only the members visible on the exact parameter type are set.
     */
    void inject(DayView dayView);

    /**
     * Android service lifecycle objects are created by the system, and that is why they appear in
     * this list next to the UI classes.
     */
    void inject(GuosAndroidService guosAndroidService);

    void inject(DraggableResizableGuosContainer draggableResizableGuosContainer);

    void inject(PlayerHomeTopContainer playerHomeTopContainer);

    void inject(PlayerSharedInstanceContainer playerSharedInstanceContainer);

    void inject(HomeActivity homeActivity);

    void inject(HomeFragment homeFragment);

    void inject(SubscribeChannelActivity subscribeChannelActivity);

    void inject(CustomHSSPlayerView customHSSPlayerView);

    void inject(CustomSeekBar customSeekBar);

    void inject(PlayerCustomSeekBar playerCustomSeekBar);

    void inject(InterstitialActivity interstitialActivity);

    void inject(BottomTabFragment bottomTabFragment);

    void inject(FullScreenPlayerActivity fullScreenPlayerActivity);

    void inject(TopPlayerFragment topPlayerFragment);

    void inject(NextItemPendingView nextItemPendingView);

    /**
     * Player widgets share the component's singletons, so two widgets injected from one component
     * receive the same scoped objects.
     */
    void inject(PlayerFullScreenWidget playerFullScreenWidget);

    void inject(PlayerRatioLinearLayout playerRatioLinearLayout);

    void inject(PlayerSharedControlsWidget playerSharedControlsWidget);

    void inject(PlayerSharedWidget playerSharedWidget);

    void inject(PlayerWidget playerWidget);

    void inject(VolumeAndBrightnessControlsOverlay volumeAndBrightnessControlsOverlay);

    void inject(RadioFilterActivity radioFilterActivity);

    void inject(RadioControlAndroidService radioControlAndroidService);

    void inject(RadioControllingIntentService radioControllingIntentService);

    void inject(PodcastDetailsFragment podcastDetailsFragment);

    void inject(RadioDetailsFragment radioDetailsFragment);

    void inject(RadioFragment radioFragment);

    void inject(PlayerRadioLayout playerRadioLayout);

    /**
     * Home-screen and in-app radio widgets are different types and need separate overloads, even
     * if one extends the other, because a supertype overload would leave subclass fields unset.
     */
    void inject(HomeScreenRadioGuosWidget homeScreenRadioGuosWidget);

    void inject(RadioGuosWidget radioGuosWidget);

    void inject(RemoteFragment remoteFragment);

    void inject(RemoteMiamiFragment remoteMiamiFragment);

    void inject(RemoteMultipleConnectionFragment remoteMultipleConnectionFragment);

    /**
     * The parameter type is used exactly as declared. Dagger matches this overload only for
     * arguments whose static type is RemoteParingFragment or a subtype of it.
     */
    void inject(RemoteParingFragment remoteParingFragment);

    void inject(RemoteSensationFragment remoteSensationFragment);

    void inject(CodeLinearLayout codeLinearLayout);

    void inject(ReplayBroadcastFragment replayBroadcastFragment);

    void inject(ReplayChannelsFragment replayChannelsFragment);

    void inject(ReplayDetailsFragment replayDetailsFragment);

    void inject(ReplayProgramFragment replayProgramFragment);

    void inject(ReplaySectionsFragment replaySectionsFragment);

    /**
     * Layout classes are listed like fragments; a type missing from this interface cannot be
     * injected by the component at all.
     */
    void inject(ExtractRatioRelativeLayout extractRatioRelativeLayout);

    void inject(RecordedChannelsListActivity recordedChannelsListActivity);

    void inject(RecordedChannelsListFragment recordedChannelsListFragment);

    void inject(SearchActivity searchActivity);

    void inject(SearchFragment searchFragment);

    void inject(SettingsActivity settingsActivity);

    void inject(LanguagePlayerDialog languagePlayerDialog);

    void inject(LanguageSettingDialog languageSettingDialog);

    /**
     * Dialog-style fragments in settings rely on this method like the other fragments, and each
     * new instance needs its own call.
     */
    void inject(RateUsFragmentDialog rateUsFragmentDialog);

    void inject(SettingsFragment settingsFragment);

    void inject(SplashActivity splashActivity);

    void inject(SplashFragment splashFragment);

    void inject(SuggestionFavouriteFragment suggestionFavouriteFragment);

    void inject(SuggestionLikeFragment suggestionLikeFragment);

    void inject(SuggestionNowFragment suggestionNowFragment);

    void inject(SuggestionThemeChannelsFragment suggestionThemeChannelsFragment);

    void inject(SuggestionsFragment suggestionsFragment);

    /**
     * The order of declarations has no effect; Dagger generates one injector per parameter type.
     */
    void inject(TermsOfUseFragment termsOfUseFragment);

    void inject(TrailerPlayerActivity trailerPlayerActivity);

    void inject(TutorialActivity tutorialActivity);

    void inject(TvFragment tvFragment);

    /**
     * Distinct from the EpgFilterFragment overload above. These are separate types, and overload
     * resolution keeps them apart by the argument's static type.
     */
    void inject(EpgFiltersFragment epgFiltersFragment);

    void inject(RateUsActivity rateUsActivity);

    void inject(RateUsFragment rateUsFragment);

    /**
     * Activity and fragment types from the same feature each need their own overload, since
     * injecting the activity does not inject the fragments it hosts.
     */
    void inject(TermsOfUseActivity termsOfUseActivity);

    void inject(ConsentTermsOfUseFragment consentTermsOfUseFragment);

    void inject(GeneralAgreementFragment generalAgreementFragment);

}
