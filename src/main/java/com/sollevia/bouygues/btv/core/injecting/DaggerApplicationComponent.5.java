package com.sollevia.bouygues.btv.core.injecting;

import android.content.Context;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.fragment.AuthenticationFragment;
import com.sollevia.bouygues.btv.authentication.fragment.AuthenticationFragment_MembersInjector;
import com.sollevia.bouygues.btv.authentication.presenter.AuthenticationPresenter;
import com.sollevia.bouygues.btv.authentication.presenter.AuthenticationPresenter_Factory;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.authentication.service.LoginPreferences;
import com.sollevia.bouygues.btv.authentication.service.LoginPreferences_Factory;
import com.sollevia.bouygues.btv.authentication.task.AuthenticateViaPfsProxyTask;
import com.sollevia.bouygues.btv.authentication.task.AuthenticateViaPfsProxyTask_Factory;
import com.sollevia.bouygues.btv.cast.service.CastEpgEventsService;
import com.sollevia.bouygues.btv.cast.service.CastEpgEventsService_Factory;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.CallReceiver_Factory;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.app.version.ApplicationVersionManager;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.config.ConfigService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.core.date.DurationFormatter_Factory;
import com.sollevia.bouygues.btv.core.init.InitService;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.epg.fragment.BaseEpgListFragment;
import com.sollevia.bouygues.btv.epg.fragment.BaseEpgListFragment_MembersInjector;
import com.sollevia.bouygues.btv.epg.fragment.EpgFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFragment_MembersInjector;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.home.fragment.HomeFragment;
import com.sollevia.bouygues.btv.home.fragment.HomeFragment_MembersInjector;
import com.sollevia.bouygues.btv.home.presenter.HomeFragmentPresenter;
import com.sollevia.bouygues.btv.home.presenter.HomeFragmentPresenter_Factory;
import com.sollevia.bouygues.btv.home.presenter.HomeFragmentPresenter_MembersInjector;
import com.sollevia.bouygues.btv.home.service.CurrentHomePageProvider;
import com.sollevia.bouygues.btv.home.service.CurrentHomePageProvider_Factory;
import com.sollevia.bouygues.btv.home.utils.AppFirstTimeLaunch;
import com.sollevia.bouygues.btv.home.utils.AppFirstTimeLaunch_Factory;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer_MembersInjector;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialService;
import com.sollevia.bouygues.btv.leankr.service.LeankrApiClientFactory;
import com.sollevia.bouygues.btv.leankr.service.LeankrApiClientFactory_Factory;
import com.sollevia.bouygues.btv.leankr.service.LeankrPreferences;
import com.sollevia.bouygues.btv.leankr.service.LeankrPreferences_Factory;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.leankr.service.LeankrService_Factory;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.pager.fragment.BottomTabFragment;
import com.sollevia.bouygues.btv.pager.fragment.BottomTabFragment_MembersInjector;
import com.sollevia.bouygues.btv.pager.model.CurrentPageType;
import com.sollevia.bouygues.btv.pager.model.CurrentPageType_Factory;
import com.sollevia.bouygues.btv.pager.presenter.BottomTabPresenter;
import com.sollevia.bouygues.btv.pager.presenter.BottomTabPresenter_Factory;
import com.sollevia.bouygues.btv.pager.service.BottomTabService;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragment_MembersInjector;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService_Factory;
import com.sollevia.bouygues.btv.player.service.ScreenOrientationListener_Factory;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask_Factory;
import com.sollevia.bouygues.btv.radio.fragment.RadioFragment_MembersInjector;
import com.sollevia.bouygues.btv.radio.presenter.RadioPresenter_Factory;
import com.sollevia.bouygues.btv.radio.repository.RadioEntryRepository_Factory;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService_Factory;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService_MembersInjector;
import com.sollevia.bouygues.btv.radio.service.RadioVersionPreferences_Factory;
import com.sollevia.bouygues.btv.radio.task.RadioPdsDataDownloadTask_Factory;
import com.sollevia.bouygues.btv.radio.task.RadioPdsVersionDownloadTask_Factory;
import com.sollevia.bouygues.btv.remote.fragment.RemoteFragment_MembersInjector;
import com.sollevia.bouygues.btv.remote.miami.DiscoveryManager;
import com.sollevia.bouygues.btv.remote.miami.MiamiRemoteService;
import com.sollevia.bouygues.btv.remote.miami.MiamiRemoteService_Factory;
import com.sollevia.bouygues.btv.remote.miami.RemotePreferences_Factory;
import com.sollevia.bouygues.btv.remote.presenter.RemotePresenter_Factory;
import com.sollevia.bouygues.btv.remote.sensation.service.RemoteSensationPreferences_Factory;
import com.sollevia.bouygues.btv.replay.service.LeankrReplayPreferences;
import com.sollevia.bouygues.btv.replay.service.LeankrReplayPreferences_Factory;
import com.sollevia.bouygues.btv.settings.fragment.SettingsFragment_MembersInjector;
import com.sollevia.bouygues.btv.settings.presenter.SettingsPresenter_Factory;
import com.sollevia.bouygues.btv.settings.task.DeAuthenticateTask;
import com.sollevia.bouygues.btv.settings.task.GetNetworkInformationTask;
import com.sollevia.bouygues.btv.settings.task.GetNetworkInformationTask_Factory;
import com.sollevia.bouygues.btv.splash.fragment.SplashFragment_MembersInjector;
import com.sollevia.bouygues.btv.splash.presenter.SplashPresenter_Factory;
import com.sollevia.bouygues.btv.splash.task.DownloadGeneralConfigurationTask;
import com.sollevia.bouygues.btv.splash.task.DownloadGeneralConfigurationTask_Factory;
import com.sollevia.bouygues.btv.splash.task.DownloadInitialDataTask;
import com.sollevia.bouygues.btv.terms.fragment.TermsOfUseFragment_MembersInjector;
import com.sollevia.bouygues.btv.terms.presenter.TermsOfUsePresenter_Factory;
import com.sollevia.bouygues.btv.tv.fragment.TvFragmentListener;
import com.sollevia.bouygues.btv.tv.fragment.TvFragment_MembersInjector;
import com.sollevia.bouygues.btv.tv.presenter.TvPresenter_Factory;
import com.sollevia.bouygues.btv.utils.DeviceUtils;
import com.sollevia.bouygues.btv.utils.EmailSendingUtils;
import com.sollevia.bouygues.btv.utils.EmailSendingUtils_Factory;
import com.sollevia.bouygues.btv.utils.ValidationUtils_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one provider or members injector per binding. The factories below keep the provider
 * reference they receive when created, so every field must be assigned before any factory that
 * takes it is created. A field still null at that point stays null inside that factory.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ActivityClassProvider> activityClassProvider;
  private Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider;
  private Provider<AppFirstTimeLaunch> appFirstTimeLaunchProvider;
  private Provider<Context> applicationContextProvider;
  private Provider<ApplicationVersionManager> applicationVersionManagerProvider;
  private Provider<AtInternetTracker> atInternetTrackerProvider;
  private Provider<AuthModePreferences> authModePreferencesProvider;
  private Provider<AuthService> authServiceProvider;
  private Provider<AuthenticateViaPfsProxyTask> authenticateViaPfsProxyTaskProvider;
  private MembersInjector<AuthenticationFragment> authenticationFragmentMembersInjector;
  private Provider<AuthenticationPresenter> authenticationPresenterProvider;
  /**
   * Typed for the TvFragmentListener variant because it is passed as the supertype injector of the
   * TV fragment.
   */
  private MembersInjector<BaseChildFragmentWithTopPlayer<TvFragmentListener>>
      baseChildFragmentWithTopPlayerMembersInjector;
  private MembersInjector<BaseEpgListFragment> baseEpgListFragmentMembersInjector;
  private MembersInjector<BottomTabFragment> bottomTabFragmentMembersInjector;
  private Provider<BottomTabPresenter> bottomTabPresenterProvider;
  private Provider<BottomTabService> bottomTabServiceProvider;
  private Provider<CastEpgEventsService> castEpgEventsServiceProvider;
  private Provider<CastService> castServiceProvider;
  private Provider<ConfigService> configServiceProvider;
  private Provider<CurrentHomePageProvider> currentHomePageProvider;
  private Provider<CurrentPageType> currentPageTypeProvider;
  private Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;
  private Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider;
  private Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;
  private Provider<DatabaseHelper> databaseHelperProvider;
  private Provider<DateFormatter> dateFormatterProvider;
  private Provider<DeAuthenticateTask> deAuthenticateTaskProvider;
  private Provider<DeviceUtils> deviceUtilsProvider;
  private Provider<DiscoveryManager> discoveryManagerProvider;
  private Provider<DownloadGeneralConfigurationTask> downloadGeneralConfigurationTaskProvider;
  private Provider<DownloadInitialDataTask> downloadInitialDataTaskProvider;
  private Provider<DurationFormatter> durationFormatterProvider;
  private Provider<EmailSendingUtils> emailSendingUtilsProvider;
  private Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider;
  private Provider<EpgEntryRepository> epgEntryRepositoryProvider;
  private MembersInjector<EpgFragment> epgFragmentMembersInjector;
  private Provider<EpgMediaResolver> epgMediaResolverProvider;
  private Provider<EpgPreferences> epgPreferencesProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GeneralConfigPreferences> generalConfigPreferencesProvider;
  private Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;
  private Provider<GetNetworkInformationTask> getNetworkInformationTaskProvider;
  private Provider<GsmService> gsmServiceProvider;
  private Provider<Gson> gsonProvider;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;
  private MembersInjector<HomeFragmentPresenter> homeFragmentPresenterMembersInjector;
  private Provider<HomeFragmentPresenter> homeFragmentPresenterProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<InitService> initServiceProvider;
  private Provider<InterstitialService> interstitialServiceProvider;
  private Provider<KPITimeLoggers> kPITimeLoggersProvider;
  private Provider<LeankrApiClientFactory> leankrApiClientFactoryProvider;
  private Provider<LeankrPreferences> leankrPreferencesProvider;
  private Provider<LeankrReplayPreferences> leankrReplayPreferencesProvider;
  private Provider<LeankrService> leankrServiceProvider;
  private Provider<LoginPreferences> loginPreferencesProvider;
  private Provider<MiamiRemoteService> miamiRemoteServiceProvider;
  private Provider<NetworkService> networkServiceProvider;
  private Provider<NotificationPreferences> notificationPreferencesProvider;
  private Provider<OrientationConfigService> orientationConfigServiceProvider;
  private Provider<PdsEntryRepository> pdsEntryRepositoryProvider;
  private Provider<PfsProxyService> pfsProxyServiceProvider;
  private Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;
  private Provider<PushNotificationService> pushNotificationServiceProvider;

  // Wires the providers and members injectors for the splash, authentication, TV, radio,
  // remote, settings, EPG, home and player screens.
  private void initialize2(final Builder builder) {
    // Built first because the splash presenter below takes it.
    this.downloadGeneralConfigurationTaskProvider =
        DownloadGeneralConfigurationTask_Factory.create(
            MembersInjectors.noOp(),
            generalConfigurationServiceProvider,
            gsmServiceProvider);

    // Unscoped, so every get() builds a new SplashPresenter. termsOfUsePreferencesProvider,
    // tutorialPreferencesProvider, initServiceProvider and the other providers not built in this
    // method must already be assigned when it runs.
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(
            networkServiceProvider,
            termsOfUsePreferencesProvider,
            initServiceProvider,
            downloadInitialDataTaskProvider,
            applicationVersionManagerProvider,
            applicationContextProvider,
            configServiceProvider,
            interstitialServiceProvider,
            tutorialPreferencesProvider,
            downloadGeneralConfigurationTaskProvider,
            generalConfigurationServiceProvider);

    // noOp as the supertype injector means no fields declared in a superclass of the splash
    // fragment are injected here.
    this.splashFragmentMembersInjector =
        SplashFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            splashPresenterProvider,
            atInternetTrackerProvider,
            activityClassProvider);

    // rpvrBoxServiceProvider and epgAndPdsDiffSyncTriggerServiceProvider must already be assigned
    // when this factory is created.
    this.authenticateViaPfsProxyTaskProvider =
        AuthenticateViaPfsProxyTask_Factory.create(
            MembersInjectors.noOp(),
            pfsProxyServiceProvider,
            epgAndPdsDiffSyncTriggerServiceProvider,
            rpvrBoxServiceProvider);

    // Scoped, so one ValidationUtils is shared by every authentication presenter.
    this.validationUtilsProvider =
        ScopedProvider.create(ValidationUtils_Factory.create());

    // Unscoped, so each get() creates a new LoginPreferences. The authentication presenter and the
    // settings fragment never receive the same instance.
    this.loginPreferencesProvider =
        LoginPreferences_Factory.create(
            MembersInjectors.noOp(),
            applicationContextProvider,
            gsonProvider,
            authServiceProvider,
            authModePreferencesProvider);

    // The authentication task, validation and login providers above must be assigned before this
    // line.
    this.authenticationPresenterProvider =
        AuthenticationPresenter_Factory.create(
            pfsProxyServiceProvider,
            generalConfigurationServiceProvider,
            authenticateViaPfsProxyTaskProvider,
            validationUtilsProvider,
            loginPreferencesProvider);

    // Must follow authenticationPresenterProvider, which it captures.
    this.authenticationFragmentMembersInjector =
        AuthenticationFragment_MembersInjector.create(
            MembersInjectors.noOp(), authenticationPresenterProvider, atInternetTrackerProvider);

    this.termsOfUsePresenterProvider =
        TermsOfUsePresenter_Factory.create(
            pushNotificationServiceProvider, termsOfUsePreferencesProvider);

    // Reads the same termsOfUsePreferencesProvider as the presenter above.
    this.termsOfUseFragmentMembersInjector =
        TermsOfUseFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            termsOfUsePresenterProvider,
            termsOfUsePreferencesProvider,
            atInternetTrackerProvider);

    // Must be assigned before tvFragmentMembersInjector, which takes it as its supertype injector.
    // With noOp in its place, the base class's settingPreferences field would never be injected.
    this.baseChildFragmentWithTopPlayerMembersInjector =
        BaseChildFragmentWithTopPlayer_MembersInjector.create(
            MembersInjectors.noOp(), settingPreferencesProvider);

    this.getEpgEntryForDefaultChannelTaskProvider =
        GetEpgEntryForDefaultChannelTask_Factory.create(
            MembersInjectors.noOp(), epgEntryRepositoryProvider, pdsEntryRepositoryProvider);

    // Scoped. Every new TvPresenter receives the same cache, so the currently played EPG entry
    // survives when the presenter is recreated.
    this.currentlyPlayedEpgCacheServiceProvider =
        ScopedProvider.create(CurrentlyPlayedEpgCacheService_Factory.create());

    // Scoped for the same reason: every TV presenter receives one shared cast events service.
    this.castEpgEventsServiceProvider =
        ScopedProvider.create(CastEpgEventsService_Factory.create());

    // Unscoped. A new TvPresenter is built for each injection, but its scoped dependencies are
    // shared.
    this.tvPresenterProvider =
        TvPresenter_Factory.create(
            epgPreferencesProvider,
            getEpgEntryForDefaultChannelTaskProvider,
            currentlyPlayedEpgCacheServiceProvider,
            settingPreferencesProvider,
            castEpgEventsServiceProvider,
            currentPlayingItemServiceProvider);

    // Field injector for the radio player service. CallReceiver_Factory is unscoped, so each
    // injection gets a new receiver. Because the service is scoped, this injection runs only once.
    this.radioPlayerServiceMembersInjector =
        RadioPlayerService_MembersInjector.create(
            atInternetTrackerProvider,
            currentPlayingItemServiceProvider,
            CallReceiver_Factory.create());

    // Scoped, so a single DurationFormatter serves the radio player service.
    this.durationFormatterProvider =
        ScopedProvider.create(DurationFormatter_Factory.create());

    // ScopedProvider creates one RadioPlayerService on the first get() and returns that instance
    // afterwards. The TV, home, top player and EPG list injectors therefore all share one radio
    // player. After construction, radioPlayerServiceMembersInjector fills its fields, so that
    // injector must be assigned first.
    this.radioPlayerServiceProvider =
        ScopedProvider.create(
            RadioPlayerService_Factory.create(
                radioPlayerServiceMembersInjector,
                playerWidgetInstanceManagerProvider,
                durationFormatterProvider,
                applicationContextProvider));

    this.tvFragmentMembersInjector =
        TvFragment_MembersInjector.create(
            baseChildFragmentWithTopPlayerMembersInjector,
            tvPresenterProvider,
            orientationConfigServiceProvider,
            imageLoaderProvider,
            epgMediaResolverProvider,
            activityClassProvider,
            radioPlayerServiceProvider,
            currentPlayingItemServiceProvider,
            eventBusProvider,
            castServiceProvider);

    // Unscoped, so every get() builds a new BottomTabPresenter.
    this.bottomTabPresenterProvider =
        BottomTabPresenter_Factory.create(
            bottomTabServiceProvider, authServiceProvider, eventBusProvider);

    // Must follow the presenter provider it reads.
    this.bottomTabFragmentMembersInjector =
        BottomTabFragment_MembersInjector.create(
            MembersInjectors.noOp(), bottomTabPresenterProvider, eventBusProvider);

    // Unscoped. The radio presenter and the radio fragment each get their own download task, and
    // both tasks use radioDataDownloadServiceProvider.
    this.radioPdsDataDownloadTaskProvider =
        RadioPdsDataDownloadTask_Factory.create(
            MembersInjectors.noOp(), radioDataDownloadServiceProvider);

    // Shares radioDataDownloadServiceProvider with the data download task above.
    this.radioPdsVersionDownloadTaskProvider =
        RadioPdsVersionDownloadTask_Factory.create(
            MembersInjectors.noOp(), radioDataDownloadServiceProvider);

    this.radioVersionPreferencesProvider =
        RadioVersionPreferences_Factory.create(
            MembersInjectors.noOp(), applicationContextProvider, gsonProvider);

    // Scoped. One repository wraps databaseHelperProvider for every radio presenter.
    this.radioEntryRepositoryProvider =
        ScopedProvider.create(
            RadioEntryRepository_Factory.create(
                MembersInjectors.noOp(), databaseHelperProvider));

    // The four radio providers above must be assigned before this line.
    this.radioPresenterProvider =
        RadioPresenter_Factory.create(
            radioPdsVersionDownloadTaskProvider,
            radioPdsDataDownloadTaskProvider,
            radioVersionPreferencesProvider,
            radioEntryRepositoryProvider);

    // themeModesUtilsProvider must already be assigned when this runs.
    this.radioFragmentMembersInjector =
        RadioFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            imageLoaderProvider,
            radioPdsDataDownloadTaskProvider,
            generalConfigurationServiceProvider,
            eventBusProvider,
            themeModesUtilsProvider,
            radioPresenterProvider);

    // Reads builder.applicationModule, which must be non-null. ScopedProvider keeps the single
    // DiscoveryManager it returns for the life of this component.
    this.discoveryManagerProvider =
        ScopedProvider.create(
            ApplicationModule_DiscoveryManagerFactory.create(builder.applicationModule));

    // Unscoped. Each MiamiRemoteService built below gets a new RemotePreferences.
    this.remotePreferencesProvider =
        RemotePreferences_Factory.create(
            MembersInjectors.noOp(), applicationContextProvider, gsonProvider);

    // Unscoped, while its DiscoveryManager is scoped. Every remote service instance shares one
    // discovery manager.
    this.miamiRemoteServiceProvider =
        MiamiRemoteService_Factory.create(
            MembersInjectors.noOp(),
            applicationContextProvider,
            discoveryManagerProvider,
            remotePreferencesProvider);

    this.remoteSensationPreferencesProvider =
        RemoteSensationPreferences_Factory.create(
            MembersInjectors.noOp(), applicationContextProvider, gsonProvider);

    // A new RemotePresenter is created for each get(), each with a new MiamiRemoteService.
    this.remotePresenterProvider =
        RemotePresenter_Factory.create(
            miamiRemoteServiceProvider, applicationContextProvider, remoteSensationPreferencesProvider);

    this.remoteFragmentMembersInjector =
        RemoteFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            remotePresenterProvider,
            eventBusProvider,
            networkServiceProvider,
            atInternetTrackerProvider);

    // Scoped. One EmailSendingUtils keeps these eight providers for the component's lifetime.
    this.emailSendingUtilsProvider =
        ScopedProvider.create(
            EmailSendingUtils_Factory.create(
                applicationContextProvider,
                deviceUtilsProvider,
                generalConfigurationServiceProvider,
                epgPreferencesProvider,
                pfsProxyServiceProvider,
                gsmServiceProvider,
                orientationConfigServiceProvider,
                networkServiceProvider));

    // Scoped. The LeankrService built below and the settings presenter both receive this one
    // LeankrPreferences instance.
    this.leankrPreferencesProvider =
        ScopedProvider.create(
            LeankrPreferences_Factory.create(
                MembersInjectors.noOp(), applicationContextProvider, gsonProvider));

    // Unscoped, so each LeankrService gets its own API client factory.
    this.leankrApiClientFactoryProvider =
        LeankrApiClientFactory_Factory.create(
            MembersInjectors.noOp(),
            gsonProvider,
            customOkHttpClientFactoryProvider,
            generalConfigurationServiceProvider);

    // Scoped. All LeankrService instances share one replay preferences object.
    this.leankrReplayPreferencesProvider =
        ScopedProvider.create(
            LeankrReplayPreferences_Factory.create(
                MembersInjectors.noOp(), applicationContextProvider, gsonProvider));

    // Unscoped. Every settings presenter gets a new LeankrService, whose preferences are the
    // shared scoped ones.
    this.leankrServiceProvider =
        LeankrService_Factory.create(
            generalConfigPreferencesProvider,
            leankrPreferencesProvider,
            leankrApiClientFactoryProvider,
            deviceUtilsProvider,
            gsonProvider,
            leankrReplayPreferencesProvider);

    this.getNetworkInformationTaskProvider =
        GetNetworkInformationTask_Factory.create(
            MembersInjectors.noOp(),
            networkServiceProvider);

    // deAuthenticateTaskProvider and settingPreferencesProvider must already be assigned when this
    // runs.
    this.settingsPresenterProvider =
        SettingsPresenter_Factory.create(
            eventBusProvider,
            settingPreferencesProvider,
            leankrServiceProvider,
            alertWindowPermissionManagerProvider,
            deAuthenticateTaskProvider,
            networkServiceProvider,
            applicationContextProvider,
            deviceUtilsProvider,
            leankrPreferencesProvider,
            getNetworkInformationTaskProvider);

    // Depends on emailSendingUtilsProvider, loginPreferencesProvider and
    // settingsPresenterProvider, all assigned above.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            emailSendingUtilsProvider,
            loginPreferencesProvider,
            authModePreferencesProvider,
            settingsPresenterProvider,
            activityClassProvider,
            notificationPreferencesProvider,
            pushNotificationServiceProvider,
            settingPreferencesProvider,
            eventBusProvider,
            epgPreferencesProvider,
            atInternetTrackerProvider,
            pfsProxyServiceProvider,
            themeModesUtilsProvider,
            generalConfigurationServiceProvider);

    // Uses noOp as its supertype injector, so only the tracker and event bus fields are injected.
    this.epgFragmentMembersInjector =
        EpgFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            atInternetTrackerProvider,
            eventBusProvider);

    // Scoped. One AppFirstTimeLaunch exists per component, so every home fragment sees the same
    // first-launch state.
    this.appFirstTimeLaunchProvider =
        ScopedProvider.<AppFirstTimeLaunch>create(AppFirstTimeLaunch_Factory.create());

    this.homeFragmentPresenterMembersInjector =
        HomeFragmentPresenter_MembersInjector.create(castServiceProvider);

    // castServiceProvider is passed both as a constructor argument and, through the members
    // injector, for field injection.
    this.homeFragmentPresenterProvider =
        HomeFragmentPresenter_Factory.create(
            homeFragmentPresenterMembersInjector, castServiceProvider);

    // Scoped. Every home fragment reads and writes one shared current home page holder.
    this.currentHomePageProvider =
        ScopedProvider.<CurrentHomePageProvider>create(CurrentHomePageProvider_Factory.create());

    // Scoped, so the current page type is one value shared by all its users.
    this.currentPageTypeProvider =
        ScopedProvider.<CurrentPageType>create(CurrentPageType_Factory.create());

    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            playerWidgetInstanceManagerProvider,
            appFirstTimeLaunchProvider,
            eventBusProvider,
            homeFragmentPresenterProvider,
            radioPlayerServiceProvider,
            atInternetTrackerProvider,
            currentHomePageProvider,
            currentPlayingItemServiceProvider,
            epgPreferencesProvider,
            authServiceProvider,
            activityClassProvider,
            generalConfigurationServiceProvider,
            currentPageTypeProvider,
            kPITimeLoggersProvider,
            castServiceProvider);

    // Unscoped. Every top player fragment injection gets its own ScreenOrientationListener.
    this.screenOrientationListenerProvider =
        ScreenOrientationListener_Factory.create(
            MembersInjectors.noOp(), applicationContextProvider);

    // radioPlayerServiceProvider and screenOrientationListenerProvider are read here, so both must
    // be assigned above.
    this.topPlayerFragmentMembersInjector =
        TopPlayerFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            activityClassProvider,
            orientationConfigServiceProvider,
            settingPreferencesProvider,
            castServiceProvider,
            radioPlayerServiceProvider,
            screenOrientationListenerProvider,
            currentPlayingItemServiceProvider,
            eventBusProvider,
            kPITimeLoggersProvider);

    // Uses radioPlayerServiceProvider and themeModesUtilsProvider. The radio player comes from the
    // scoped instance above; themeModesUtilsProvider must already be assigned.
    this.baseEpgListFragmentMembersInjector =
        BaseEpgListFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            epgMediaResolverProvider,
            dateFormatterProvider,
            imageLoaderProvider,
            eventBusProvider,
            orientationConfigServiceProvider,
            epgPreferencesProvider,
            radioPlayerServiceProvider,
            kPITimeLoggersProvider,
            themeModesUtilsProvider,
            activityClassProvider);
  }

}
