package com.sollevia.bouygues.btv.core.injecting;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.authentication.activity.ExplicitAuthenticationActivity;
import com.sollevia.bouygues.btv.authentication.fragment.AuthenticationFragment;
import com.sollevia.bouygues.btv.cast.dialog.BtvMediaRouteControllerDialogFragment;
import com.sollevia.bouygues.btv.cast.fragment.CastMiniControllerFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFilterFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgForYouFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgPlayingNowFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgTonightFragment;
import com.sollevia.bouygues.btv.epgDetails.activity.BaseEpgDetailsActivity;
import com.sollevia.bouygues.btv.epgDetails.activity.EpgDetailsActivity;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragment;
import com.sollevia.bouygues.btv.faq.activity.FaqActivity;
import com.sollevia.bouygues.btv.guide.fragment.DatePickerFragment;
import com.sollevia.bouygues.btv.guide.fragment.GuideFilterFragment;
import com.sollevia.bouygues.btv.guide.fragment.GuideFragment;
import com.sollevia.bouygues.btv.guide.fragment.GuidePageFragment;
import com.sollevia.bouygues.btv.home.activity.HomeActivity;
import com.sollevia.bouygues.btv.home.fragment.HomeFragment;
import com.sollevia.bouygues.btv.hssplayer.activity.SubscribeChannelActivity;
import com.sollevia.bouygues.btv.interstitial.activity.InterstitialActivity;
import com.sollevia.bouygues.btv.pager.fragment.BottomTabFragment;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragment;
import com.sollevia.bouygues.btv.radio.activity.RadioFilterActivity;
import com.sollevia.bouygues.btv.radio.fragment.PodcastDetailsFragment;
import com.sollevia.bouygues.btv.radio.fragment.RadioDetailsFragment;
import com.sollevia.bouygues.btv.radio.fragment.RadioFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMiamiFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMultipleConnectionFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteParingFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteSensationFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayChannelsFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayProgramFragment;
import com.sollevia.bouygues.btv.rpvr.activity.RecordedChannelsListActivity;
import com.sollevia.bouygues.btv.search.activity.SearchActivity;
import com.sollevia.bouygues.btv.search.fragment.SearchFragment;
import com.sollevia.bouygues.btv.settings.activity.SettingsActivity;
import com.sollevia.bouygues.btv.settings.fragment.RateUsFragmentDialog;
import com.sollevia.bouygues.btv.settings.fragment.SettingsFragment;
import com.sollevia.bouygues.btv.splash.activity.SplashActivity;
import com.sollevia.bouygues.btv.splash.fragment.SplashFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionFavouriteFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionLikeFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionNowFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionThemeChannelsFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionsFragment;
import com.sollevia.bouygues.btv.terms.fragment.TermsOfUseFragment;
import com.sollevia.bouygues.btv.trailer.activity.TrailerPlayerActivity;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivity;
import com.sollevia.bouygues.btv.tv.fragment.TvFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

// Generated component: members-injector fields for the app's activities,
// fragments and application, and the inject methods that pass each target
// to its injector.
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * Each injector field serves exactly one inject overload below. A field must hold an injector
   * before its inject method runs, or that call throws NullPointerException.
   */
  private MembersInjector<BouyguesApplication> bouyguesApplicationMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<InterstitialActivity> interstitialActivityMembersInjector;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private MembersInjector<ExplicitAuthenticationActivity>
      explicitAuthenticationActivityMembersInjector;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private MembersInjector<EpgDetailsActivity> epgDetailsActivityMembersInjector;

  private MembersInjector<FullScreenPlayerActivity> fullScreenPlayerActivityMembersInjector;

  private MembersInjector<SubscribeChannelActivity> subscribeChannelActivityMembersInjector;

  private MembersInjector<RadioFilterActivity> radioFilterActivityMembersInjector;

  private MembersInjector<TrailerPlayerActivity> trailerPlayerActivityMembersInjector;

  private MembersInjector<TutorialActivity> tutorialActivityMembersInjector;

  private MembersInjector<BaseEpgDetailsActivity> baseEpgDetailsActivityMembersInjector;

  private MembersInjector<FaqActivity> faqActivityMembersInjector;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private MembersInjector<SplashFragment> splashFragmentMembersInjector;

  private MembersInjector<AuthenticationFragment> authenticationFragmentMembersInjector;

  private MembersInjector<TermsOfUseFragment> termsOfUseFragmentMembersInjector;

  private MembersInjector<TvFragment> tvFragmentMembersInjector;

  private MembersInjector<BottomTabFragment> bottomTabFragmentMembersInjector;

  private MembersInjector<RadioFragment> radioFragmentMembersInjector;

  private MembersInjector<RemoteFragment> remoteFragmentMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<EpgFragment> epgFragmentMembersInjector;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<TopPlayerFragment> topPlayerFragmentMembersInjector;

  private MembersInjector<EpgPlayingNowFragment> epgPlayingNowFragmentMembersInjector;

  private MembersInjector<EpgForYouFragment> epgForYouFragmentMembersInjector;

  private MembersInjector<EpgTonightFragment> epgTonightFragmentMembersInjector;

  private MembersInjector<EpgFilterFragment> epgFilterFragmentMembersInjector;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private MembersInjector<EpgDetailsFragment> epgDetailsFragmentMembersInjector;

  private MembersInjector<SuggestionsFragment> suggestionsFragmentMembersInjector;

  private MembersInjector<SuggestionNowFragment> suggestionNowFragmentMembersInjector;

  private MembersInjector<SuggestionThemeChannelsFragment>
      suggestionThemeChannelsFragmentMembersInjector;

  private MembersInjector<SuggestionFavouriteFragment> suggestionFavouriteFragmentMembersInjector;

  private MembersInjector<RemoteMultipleConnectionFragment>
      remoteMultipleConnectionFragmentMembersInjector;

  private MembersInjector<RemoteMiamiFragment> remoteMiamiFragmentMembersInjector;

  private MembersInjector<RateUsFragmentDialog> rateUsFragmentDialogMembersInjector;

  private MembersInjector<CastMiniControllerFragment> castMiniControllerFragmentMembersInjector;

  private MembersInjector<BtvMediaRouteControllerDialogFragment>
      btvMediaRouteControllerDialogFragmentMembersInjector;

  private MembersInjector<RecordedChannelsListActivity>
      recordedChannelsListActivityMembersInjector;

  private MembersInjector<RadioDetailsFragment> radioDetailsFragmentMembersInjector;

  private MembersInjector<PodcastDetailsFragment> podcastDetailsFragmentMembersInjector;

  private MembersInjector<GuideFragment> guideFragmentMembersInjector;

  private MembersInjector<GuidePageFragment> guidePageFragmentMembersInjector;

  private MembersInjector<DatePickerFragment> datePickerFragmentMembersInjector;

  private MembersInjector<GuideFilterFragment> guideFilterFragmentMembersInjector;

  private MembersInjector<ReplayChannelsFragment> replayChannelsFragmentMembersInjector;

  private MembersInjector<ReplayProgramFragment> replayProgramFragmentMembersInjector;

  /**
   * Java picks among these inject overloads by the compile-time type of the argument, not by the
   * object's runtime class. Each overload then calls only the injector field stored for that exact
   * type.
   */
  @Override
  public void inject(BouyguesApplication bouyguesApplication) {
    // The application object goes through the same per-type pattern as the activities and
    // fragments. Only the members its own injector knows about are set.
    bouyguesApplicationMembersInjector.injectMembers(bouyguesApplication);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(InterstitialActivity interstitialActivity) {
    interstitialActivityMembersInjector.injectMembers(interstitialActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(ExplicitAuthenticationActivity explicitAuthenticationActivity) {
    explicitAuthenticationActivityMembersInjector.injectMembers(explicitAuthenticationActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  /**
   * This overload is chosen only when the static argument type is EpgDetailsActivity. A reference
   * typed as the base class goes to the BaseEpgDetailsActivity overload instead.
   */
  @Override
  public void inject(EpgDetailsActivity infoActivity) {
    epgDetailsActivityMembersInjector.injectMembers(infoActivity);
  }

  @Override
  public void inject(FullScreenPlayerActivity fullScreenPlayerActivity) {
    fullScreenPlayerActivityMembersInjector.injectMembers(fullScreenPlayerActivity);
  }

  @Override
  public void inject(SubscribeChannelActivity subscribeChannelActivity) {
    subscribeChannelActivityMembersInjector.injectMembers(subscribeChannelActivity);
  }

  @Override
  public void inject(RadioFilterActivity radioFilterActivity) {
    radioFilterActivityMembersInjector.injectMembers(radioFilterActivity);
  }

  @Override
  public void inject(TrailerPlayerActivity trailerPlayerActivity) {
    trailerPlayerActivityMembersInjector.injectMembers(trailerPlayerActivity);
  }

  @Override
  public void inject(TutorialActivity tutorialActivity) {
    tutorialActivityMembersInjector.injectMembers(tutorialActivity);
  }

  /**
   * BaseEpgDetailsActivity has its own overload, separate from EpgDetailsActivity. A caller whose
   * reference is typed as BaseEpgDetailsActivity lands here, whatever subclass the object actually
   * is.
   */
  @Override
  public void inject(BaseEpgDetailsActivity baseEpgDetailsActivity) {
    baseEpgDetailsActivityMembersInjector.injectMembers(baseEpgDetailsActivity);
  }

  @Override
  public void inject(FaqActivity faqActivity) {
    faqActivityMembersInjector.injectMembers(faqActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(SplashFragment splashFragment) {
    splashFragmentMembersInjector.injectMembers(splashFragment);
  }

  @Override
  public void inject(AuthenticationFragment authenticationFragment) {
    authenticationFragmentMembersInjector.injectMembers(authenticationFragment);
  }

  @Override
  public void inject(TermsOfUseFragment termsOfUseFragment) {
    termsOfUseFragmentMembersInjector.injectMembers(termsOfUseFragment);
  }

  @Override
  public void inject(TvFragment tvFragment) {
    tvFragmentMembersInjector.injectMembers(tvFragment);
  }

  @Override
  public void inject(BottomTabFragment bottomTabFragment) {
    bottomTabFragmentMembersInjector.injectMembers(bottomTabFragment);
  }

  @Override
  public void inject(RadioFragment radioFragment) {
    radioFragmentMembersInjector.injectMembers(radioFragment);
  }

  @Override
  public void inject(RemoteFragment remoteFragment) {
    remoteFragmentMembersInjector.injectMembers(remoteFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(EpgFragment epgFragment) {
    epgFragmentMembersInjector.injectMembers(epgFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  @Override
  public void inject(TopPlayerFragment topPlayerFragment) {
    topPlayerFragmentMembersInjector.injectMembers(topPlayerFragment);
  }

  @Override
  public void inject(EpgPlayingNowFragment nowFragment) {
    epgPlayingNowFragmentMembersInjector.injectMembers(nowFragment);
  }

  @Override
  public void inject(EpgForYouFragment epgForYouFragment) {
    epgForYouFragmentMembersInjector.injectMembers(epgForYouFragment);
  }

  @Override
  public void inject(EpgTonightFragment epgTonightFragment) {
    epgTonightFragmentMembersInjector.injectMembers(epgTonightFragment);
  }

  @Override
  public void inject(EpgFilterFragment epgFilterFragment) {
    epgFilterFragmentMembersInjector.injectMembers(epgFilterFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  /**
   * The fragment is filled in place through epgDetailsFragmentMembersInjector. Nothing is
   * returned, so callers use the same instance afterwards.
   */
  @Override
  public void inject(EpgDetailsFragment infoFragment) {
    epgDetailsFragmentMembersInjector.injectMembers(infoFragment);
  }

  @Override
  public void inject(SuggestionsFragment suggestionsFragment) {
    suggestionsFragmentMembersInjector.injectMembers(suggestionsFragment);
  }

  @Override
  public void inject(SuggestionNowFragment suggestionNowFragment) {
    suggestionNowFragmentMembersInjector.injectMembers(suggestionNowFragment);
  }

  @Override
  public void inject(SuggestionThemeChannelsFragment suggestionThemeChannelsFragment) {
    suggestionThemeChannelsFragmentMembersInjector.injectMembers(suggestionThemeChannelsFragment);
  }

  @Override
  public void inject(SuggestionFavouriteFragment suggestionFavouriteFragment) {
    suggestionFavouriteFragmentMembersInjector.injectMembers(suggestionFavouriteFragment);
  }

  /**
   * SuggestionLikeFragment has no stored injector in this class. The shared no-op injector is used
   * instead, so this call leaves every field of the fragment exactly as the caller passed it in.
   */
  @Override
  public void inject(SuggestionLikeFragment suggestionLikeFragment) {
    MembersInjectors.<SuggestionLikeFragment>noOp().injectMembers(suggestionLikeFragment);
  }

  @Override
  public void inject(RemoteMultipleConnectionFragment remoteMultipleConnectionFragment) {
    remoteMultipleConnectionFragmentMembersInjector.injectMembers(remoteMultipleConnectionFragment);
  }

  /**
   * RemoteParingFragment is also served by the no-op injector rather than by a field. Its members
   * are not filled here, so anything it needs must be set up elsewhere.
   */
  @Override
  public void inject(RemoteParingFragment remoteParingFragment) {
    MembersInjectors.<RemoteParingFragment>noOp().injectMembers(remoteParingFragment);
  }

  @Override
  public void inject(RemoteMiamiFragment remoteMiamiFragment) {
    remoteMiamiFragmentMembersInjector.injectMembers(remoteMiamiFragment);
  }

  /**
   * RemoteSensationFragment, like the two fragments above, goes through the no-op injector. Giving
   * it a real injector would mean adding a field and switching this call to use it.
   */
  @Override
  public void inject(RemoteSensationFragment remoteSensationFragment) {
    MembersInjectors.<RemoteSensationFragment>noOp().injectMembers(remoteSensationFragment);
  }

  @Override
  public void inject(RateUsFragmentDialog rateUsFragmentDialog) {
    rateUsFragmentDialogMembersInjector.injectMembers(rateUsFragmentDialog);
  }

  @Override
  public void inject(CastMiniControllerFragment castMiniControllerFragment) {
    castMiniControllerFragmentMembersInjector.injectMembers(castMiniControllerFragment);
  }

  /**
   * The argument is passed unchanged to its injector. The call is only wrapped across two lines
   * because of its length.
   */
  @Override
  public void inject(BtvMediaRouteControllerDialogFragment btvMediaRouteControllerDialogFragment) {
    btvMediaRouteControllerDialogFragmentMembersInjector.injectMembers(
        btvMediaRouteControllerDialogFragment);
  }

  @Override
  public void inject(RecordedChannelsListActivity recordedChannelsListActivity) {
    recordedChannelsListActivityMembersInjector.injectMembers(recordedChannelsListActivity);
  }

  @Override
  public void inject(RadioDetailsFragment radioDetailsFragment) {
    radioDetailsFragmentMembersInjector.injectMembers(radioDetailsFragment);
  }

  @Override
  public void inject(PodcastDetailsFragment podcastDetailsFragment) {
    podcastDetailsFragmentMembersInjector.injectMembers(podcastDetailsFragment);
  }

  @Override
  public void inject(GuideFragment guideFragment) {
    guideFragmentMembersInjector.injectMembers(guideFragment);
  }

  @Override
  public void inject(GuidePageFragment guidePageFragment) {
    guidePageFragmentMembersInjector.injectMembers(guidePageFragment);
  }

  @Override
  public void inject(DatePickerFragment datePickerFragment) {
    datePickerFragmentMembersInjector.injectMembers(datePickerFragment);
  }

  @Override
  public void inject(GuideFilterFragment guideFilterFragment) {
    guideFilterFragmentMembersInjector.injectMembers(guideFilterFragment);
  }

  @Override
  public void inject(ReplayChannelsFragment replayChannelsFragment) {
    replayChannelsFragmentMembersInjector.injectMembers(replayChannelsFragment);
  }

  @Override
  public void inject(ReplayProgramFragment replayProgramFragment) {
    replayProgramFragmentMembersInjector.injectMembers(replayProgramFragment);
  }

}
