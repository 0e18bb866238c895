package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.animation.service.TestAnimationProvider;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.ProxyPreferences;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.UpdateContextService;
import com.sollevia.bouygues.btv.core.async.RunnableExecutor;
import com.sollevia.bouygues.btv.epg.repository.SyncedEpgFrameRepository;
import com.sollevia.bouygues.btv.epg.service.SyncEpgFrameService;
import com.sollevia.bouygues.btv.epg.service.TonightSecondSectionSupplementService;
import com.sollevia.bouygues.btv.guide.presenter.TvGuidePresenter;
import com.sollevia.bouygues.btv.guide.service.TvGuideService;
import com.sollevia.bouygues.btv.hssplayer.activity.SubscribeChannelActivity;
import com.sollevia.bouygues.btv.hssplayer.presenter.SubscribeChannelPresenter;
import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.notifications.service.SalesForceClientTargetingLoadService;
import com.sollevia.bouygues.btv.notifications.service.SalesForceConfigurationService;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragment;
import com.sollevia.bouygues.btv.player.service.ScreenOrientationListener;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;
import com.sollevia.bouygues.btv.player.task.RegisterDeviceTask;
import com.sollevia.bouygues.btv.player.widget.VolumeAndBrightnessControlsOverlay;
import com.sollevia.bouygues.btv.radio.activity.RadioFilterActivity;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControlAndroidService;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControllingIntentService;
import com.sollevia.bouygues.btv.radio.fragment.RadioDetailsFragment;
import com.sollevia.bouygues.btv.radio.fragment.RadioFragment;
import com.sollevia.bouygues.btv.radio.presenter.RadioDetailsPresenter;
import com.sollevia.bouygues.btv.radio.presenter.RadioFilterPresenter;
import com.sollevia.bouygues.btv.radio.presenter.RadioPresenter;
import com.sollevia.bouygues.btv.radio.repository.RadioEntryRepository;
import com.sollevia.bouygues.btv.radio.service.RadioApiClientFactory;
import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;
import com.sollevia.bouygues.btv.radio.service.RadioMediaResolver;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.radio.service.RadioVersionPreferences;
import com.sollevia.bouygues.btv.radio.task.PodcastDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioCategoriesDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioOnAirDataDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioPdsDataDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioPdsVersionDownloadTask;
import com.sollevia.bouygues.btv.radio.widget.RadioGuosWidget;
import com.sollevia.bouygues.btv.remote.fragment.RemoteFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMiamiFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMultipleConnectionFragment;
import com.sollevia.bouygues.btv.remote.miami.RemotePreferences;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMiamiPresenter;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMultipleConnectionPresenter;
import com.sollevia.bouygues.btv.remote.presenter.RemotePresenter;
import com.sollevia.bouygues.btv.remote.sensation.apiclient.SensationApiClient;
import com.sollevia.bouygues.btv.remote.sensation.service.RemoteSensationPreferences;
import com.sollevia.bouygues.btv.remote.sensation.service.SensationDataDownloadService;
import com.sollevia.bouygues.btv.remote.task.SensationDataDownloadTask;
import com.sollevia.bouygues.btv.replay.fragment.ReplayBroadcastFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayChannelsFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayDetailsFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayProgramFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsBaseFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsFragment;
import com.sollevia.bouygues.btv.replay.presenter.ReplayChannelsPresenter;
import com.sollevia.bouygues.btv.replay.presenter.ReplaySectionsPresenter;
import com.sollevia.bouygues.btv.replay.service.ReplayPreferences;
import com.sollevia.bouygues.btv.replay.service.ReplayService;
import com.sollevia.bouygues.btv.rpvr.activity.RecordedChannelsListActivity;
import com.sollevia.bouygues.btv.rpvr.fragment.RecordedChannelsListFragment;
import com.sollevia.bouygues.btv.rpvr.presenter.RecordedChannelsListPresenter;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxErrorResolver;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxRequestService;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;
import com.sollevia.bouygues.btv.rpvr.task.ScheduleEpgRecordingCancelingConflictingRecordsTask;
import com.sollevia.bouygues.btv.rpvr.task.ToggleEpgRecordPlanningTask;
import com.sollevia.bouygues.btv.search.activity.SearchActivity;
import com.sollevia.bouygues.btv.search.fragment.SearchFragment;
import com.sollevia.bouygues.btv.search.presenter.SearchPresenter;
import com.sollevia.bouygues.btv.settings.activity.SettingsActivity;
import com.sollevia.bouygues.btv.settings.fragment.RateUsFragmentDialog;
import com.sollevia.bouygues.btv.settings.fragment.SettingsFragment;
import com.sollevia.bouygues.btv.settings.presenter.SettingsPresenter;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService;
import com.sollevia.bouygues.btv.settings.service.RateUsPreferences;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.splash.activity.SplashActivity;
import com.sollevia.bouygues.btv.splash.fragment.SplashFragment;
import com.sollevia.bouygues.btv.splash.presenter.SplashPresenter;
import com.sollevia.bouygues.btv.startOver.StartOverPreferences;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import com.sollevia.bouygues.btv.startOver.service.StartOverTimeDiffService;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionFavouriteFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionNowFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionThemeChannelsFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionsFragment;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionFavouritePresenter;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionNowPresenter;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionThemePresenter;
import com.sollevia.bouygues.btv.terms.fragment.TermsOfUseFragment;
import com.sollevia.bouygues.btv.terms.presenter.TermsOfUsePresenter;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;
import com.sollevia.bouygues.btv.trailer.activity.TrailerPlayerActivity;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivity;
import com.sollevia.bouygues.btv.tutorial.adapter.TutorialPagerAdapter;
import com.sollevia.bouygues.btv.tutorial.presenter.TutorialPresenter;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences;
import com.sollevia.bouygues.btv.tv.fragment.TvFragment;
import com.sollevia.bouygues.btv.tv.presenter.TvPresenter;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;
import com.sollevia.bouygues.btv.utils.TimeUtils;
import com.sollevia.bouygues.btv.utils.ValidationUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger component that implements ApplicationComponent. Each Provider field supplies instances of
 * one type through get(), and each MembersInjector field fills the injectable members of an object
 * that already exists, such as an activity, fragment, widget or Android service that the platform
 * creates itself. The class is final and its constructor is private, so the only way to get an
 * instance is through builder().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * None of these fields can be final because they are assigned inside the initialize methods
   * rather than in the constructor body. Each one stays null until the initialize call that
   * assigns it has run, so nothing should read a field while construction is still in progress.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<SplashFragment> splashFragmentMembersInjector;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<TutorialActivity> tutorialActivityMembersInjector;

  private Provider<TutorialPresenter> tutorialPresenterProvider;

  private Provider<TutorialPagerAdapter> tutorialPagerAdapterProvider;

  private MembersInjector<RecordedChannelsListActivity> recordedChannelsListActivityMembersInjector;

  private MembersInjector<SubscribeChannelActivity> subscribeChannelActivityMembersInjector;

  private Provider<RecordedChannelsListPresenter> recordedChannelsListPresenterProvider;

  private Provider<SubscribeChannelPresenter> subscribeChannelPresenterProvider;

  private Provider<PushNotificationService> pushNotificationServiceProvider;

  private Provider<RemotePresenter> remotePresenterProvider;

  private MembersInjector<RemoteFragment> remoteFragmentMembersInjector;

  private Provider<RemoteMultipleConnectionPresenter> remoteMultipleConnectionPresenterProvider;

  private MembersInjector<RemoteMultipleConnectionFragment>
      remoteMultipleConnectionFragmentMembersInjector;

  private Provider<RemotePreferences> remotePreferencesProvider;

  private Provider<RemoteMiamiPresenter> remoteMiamiPresenterProvider;

  private MembersInjector<RemoteMiamiFragment> remoteMiamiFragmentMembersInjector;

  /**
   * This field holds a Provider of TestAnimationProvider, not a TestAnimationProvider instance.
   * Call get() on it to obtain the object.
   */
  private Provider<TestAnimationProvider> testAnimationProvider;

  private MembersInjector<TvFragment> tvFragmentMembersInjector;

  private Provider<TvPresenter> tvPresenterProvider;

  private Provider<VolumeControlService> volumeControlServiceProvider;

  private Provider<ScreenOrientationListener> screenOrientationListenerProvider;

  private MembersInjector<VolumeAndBrightnessControlsOverlay>
      volumeAndBrightnessControlsOverlayMembersInjector;

  private MembersInjector<TopPlayerFragment> topPlayerFragmentMembersInjector;

  private Provider<RegisterDeviceTask> registerDeviceTaskProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private Provider<RemoteSensationPreferences> remoteSensationPreferencesProvider;

  private Provider<SensationApiClient> sensationApiClientProvider;

  private Provider<SensationDataDownloadService> sensationDataDownloadServiceProvider;

  private Provider<SensationDataDownloadTask> sensationDataDownloadTaskProvider;

  private MembersInjector<TrailerPlayerActivity> trailerPlayerActivityMembersInjector;

  private MembersInjector<ReplaySectionsFragment> replaySectionsFragmentMembersInjector;

  private Provider<ReplayService> replayServiceProvider;
  private MembersInjector<ReplaySectionsBaseFragment> replaySectionsBaseFragmentMembersInjector;

  private Provider<ReplayChannelsPresenter> replayChannelsPresenterProvider;

  private MembersInjector<ReplayChannelsFragment> replayChannelsFragmentMembersInjector;

  private Provider<ReplaySectionsPresenter> replaySectionsPresenterProvider;

  private MembersInjector<ReplayDetailsFragment> replayDetailsFragmentMembersInjector;

  private MembersInjector<ReplayBroadcastFragment> replayBroadcastFragmentMembersInjector;

  private MembersInjector<ReplayProgramFragment> replayProgramFragmentMembersInjector;

  private MembersInjector<SuggestionsFragment> suggestionsFragmentMembersInjector;

  private Provider<TvGuideService> tvGuideServiceProvider;

  private Provider<TonightSecondSectionSupplementService>
      tonightSecondSectionSupplementServiceProvider;

  private Provider<TvGuidePresenter> tvGuidePresenterProvider;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider<RateUsDialogService> rateUsDialogServiceProvider;

  private Provider<RateUsPreferences> rateUsPreferencesProvider;

  private MembersInjector<RateUsFragmentDialog> rateUsFragmentDialogMembersInjector;

  private Provider<UpdateContextService> updateContextServiceProvider;

  private Provider<RunnableExecutor> runnableExecutorProvider;

  private Provider<SyncedEpgFrameRepository> syncedEpgFrameRepositoryProvider;

  private Provider<SyncEpgFrameService> syncEpgFrameServiceProvider;

  private Provider<TimeUtils> timeUtilsProvider;

  private Provider<ThemeModesUtils> themeModesUtilsProvider;

  private Provider<ValidationUtils> validationUtilsProvider;

  private Provider<StartOverService> startOverServiceProvider;

  private Provider<StartOverTimeDiffService> startOverTimeDiffServiceProvider;

  private MembersInjector<RecordedChannelsListFragment> recordedChannelsListFragmentMembersInjector;

  private Provider<ToggleEpgRecordPlanningTask> toggleEpgRecordPlanningTaskProvider;

  private Provider<ScheduleEpgRecordingCancelingConflictingRecordsTask>
      scheduleEpgRecordingCancelingConflictingRecordsTaskProvider;

  private Provider<RpvrBoxRequestService> rpvrBoxRequestServiceProvider;

  private Provider<RpvrBoxService> rpvrBoxServiceProvider;

  private Provider<RpvrBoxErrorResolver> rpvrBoxErrorResolverProvider;

  private Provider<StartOverPreferences> startOverPreferencesProvider;

  private Provider<TutorialPreferences> tutorialPreferencesProvider;

  private MembersInjector<TermsOfUseFragment> termsOfUseFragmentMembersInjector;

  private Provider<TermsOfUsePresenter> termsOfUsePresenterProvider;

  private Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider;

  private Provider<SuggestionThemePresenter> suggestionThemePresenterProvider;

  private Provider<SuggestionFavouritePresenter> suggestionFavouritePresenterProvider;

  private Provider<SuggestionNowPresenter> suggestionNowPresenterProvider;

  private MembersInjector<SuggestionNowFragment> suggestionNowFragmentMembersInjector;

  private MembersInjector<SuggestionFavouriteFragment> suggestionFavouriteFragmentMembersInjector;

  private MembersInjector<SuggestionThemeChannelsFragment>
      suggestionThemeChannelsFragmentMembersInjector;

  private Provider<ReplayPreferences> replayPreferencesProvider;

  private MembersInjector<RadioFragment> radioFragmentMembersInjector;

  private MembersInjector<RadioFilterActivity> radioFilterActivityMembersInjector;

  private Provider<RadioFilterPresenter> radioFilterPresenterProvider;

  private MembersInjector<RadioDetailsFragment> radioDetailsFragmentMembersInjector;

  private Provider<RadioDetailsPresenter> radioDetailsPresenterProvider;

  private Provider<RadioEntryRepository> radioEntryRepositoryProvider;

  private MembersInjector<RadioGuosWidget> radioGuosWidgetMembersInjector;

  private Provider<SettingPreferences> settingPreferencesProvider;

  private Provider<SalesForceClientTargetingLoadService> salesForceClientTargetingLoadServiceProvider;

  private Provider<RadioPresenter> radioPresenterProvider;

  private Provider<SalesForceConfigurationService> salesForceConfigurationServiceProvider;

  private Provider<ProxyPreferences> proxyPreferencesProvider;

  private Provider<RadioVersionPreferences> radioVersionPreferencesProvider;

  private Provider<RadioApiClientFactory> radioApiClientFactoryProvider;

  private Provider<RadioPdsDataDownloadTask> radioPdsDataDownloadTaskProvider;

  private Provider<RadioPdsVersionDownloadTask> radioPdsVersionDownloadTaskProvider;

  private Provider<RadioOnAirDataDownloadTask> radioOnAirDataDownloadTaskProvider;

  private Provider<RadioCategoriesDownloadTask> radioCategoriesDownloadTaskProvider;

  private Provider<RadioDataDownloadService> radioDataDownloadServiceProvider;

  private Provider<RadioMediaResolver> radioMediaResolverProvider;

  /**
   * RadioPlayerService has both a Provider and a MembersInjector. The Provider is for instances
   * this graph builds, and the injector below is for instances that something else creates and
   * only needs to have their members filled.
   */
  private Provider<RadioPlayerService> radioPlayerServiceProvider;

  private MembersInjector<RadioPlayerService> radioPlayerServiceMembersInjector;

  private Provider<PodcastDownloadTask> podcastDownloadTaskProvider;

  private MembersInjector<RadioControlAndroidService> radioControlAndroidServiceMembersInjector;

  private MembersInjector<RadioControllingIntentService>
      radioControllingIntentServiceMembersInjector;

  /**
   * Builds the whole graph at once, so every Provider and MembersInjector is in place before any
   * ApplicationComponent method can be called on the new instance.
   */
  private DaggerApplicationComponent(Builder builder) {
    // This check only runs when Java assertions are enabled. With assertions off, a null builder
    // goes on into initialize unchecked.
    assert builder != null;
    // Assignment is split across six methods that all read the same builder and run in this fixed
    // order. A field assigned in a later method is still null while an earlier one runs, so moving
    // a binding between these methods can change which fields it sees as assigned.
    initialize(builder);
    initialize1(builder);
    initialize2(builder);
    initialize3(builder);
    initialize4(builder);
    initialize5(builder);
  }

  /**
   * Returns a new Builder on every call, so separate builders never share state. Each component
   * built from one has its own set of Provider and MembersInjector fields.
   */
  public static Builder builder() {
    return new Builder();
  }
}
