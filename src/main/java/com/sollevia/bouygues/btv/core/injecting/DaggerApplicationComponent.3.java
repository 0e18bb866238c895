package com.sollevia.bouygues.btv.core.injecting;

import android.content.Context;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.BouyguesApplication_MembersInjector;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker_Factory;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences_Factory;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.authentication.service.AuthService_Factory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigApiClientFactory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigApiClientFactory_Factory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences_Factory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService_Factory;
import com.sollevia.bouygues.btv.connectivity.apiclient.AppleCountryServiceClient;
import com.sollevia.bouygues.btv.connectivity.apiclient.BouyguesNetworkVerificationClient;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService_Factory;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService_Factory;
import com.sollevia.bouygues.btv.connectivity.network.NetworkStateChangeListener;
import com.sollevia.bouygues.btv.connectivity.network.NetworkStateChangeListener_Factory;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsLoggerInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsProxyInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.SecureStorageInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyErrorResolverService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyErrorResolverService_Factory;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService_Factory;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.ProxyCallListener_Factory;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.ProxyPreferences;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.ProxyPreferences_Factory;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.UpdateContextService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.UpdateContextService_Factory;
import com.sollevia.bouygues.btv.connectivity.task.CheckIfNetworkValid;
import com.sollevia.bouygues.btv.connectivity.task.CheckIfNetworkValid_Factory;
import com.sollevia.bouygues.btv.core.activity.ActivityContextProvider;
import com.sollevia.bouygues.btv.core.activity.ActivityContextProvider_Factory;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.activity.BaseActivity_MembersInjector;
import com.sollevia.bouygues.btv.core.background.BackgroundTimeService;
import com.sollevia.bouygues.btv.core.background.BackgroundTimeService_Factory;
import com.sollevia.bouygues.btv.core.config.ConfigService;
import com.sollevia.bouygues.btv.core.config.ConfigService_Factory;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService_Factory;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper_Factory;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver_Factory;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider_Factory;
import com.sollevia.bouygues.btv.core.presenter.BaseActivityPresenter;
import com.sollevia.bouygues.btv.core.presenter.BaseActivityPresenter_Factory;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory_Factory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory_Factory;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository_Factory;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgSyncDateService;
import com.sollevia.bouygues.btv.epg.service.EpgSyncDateService_Factory;
import com.sollevia.bouygues.btv.epg.service.PdsApiClient;
import com.sollevia.bouygues.btv.epg.service.PdsApiClient_Factory;
import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager;
import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager_Factory;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager_Factory;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialPreferences;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialPreferences_Factory;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences_Factory;
import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.notifications.service.PushNotificationService_Factory;
import com.sollevia.bouygues.btv.notifications.service.SalesForceClientTargetingLoadService;
import com.sollevia.bouygues.btv.notifications.service.SalesForceClientTargetingLoadService_Factory;
import com.sollevia.bouygues.btv.notifications.service.SalesForceConfigurationService;
import com.sollevia.bouygues.btv.notifications.service.SalesForceConfigurationService_Factory;
import com.sollevia.bouygues.btv.player.service.ErrorMessageParsingService;
import com.sollevia.bouygues.btv.player.service.ErrorMessageParsingService_Factory;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import com.sollevia.bouygues.btv.player.service.PlayerService_Factory;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxErrorResolver;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxErrorResolver_Factory;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxRequestService;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxRequestService_Factory;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService_Factory;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService_Factory;
import com.sollevia.bouygues.btv.settings.service.RateUsPreferences;
import com.sollevia.bouygues.btv.settings.service.RateUsPreferences_Factory;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences_Factory;
import com.sollevia.bouygues.btv.settings.task.DeAuthenticateTask;
import com.sollevia.bouygues.btv.settings.task.DeAuthenticateTask_Factory;
import com.sollevia.bouygues.btv.splash.activity.SplashActivity;
import com.sollevia.bouygues.btv.splash.activity.SplashActivity_MembersInjector;
import com.sollevia.bouygues.btv.startOver.StartOverPreferences;
import com.sollevia.bouygues.btv.startOver.StartOverPreferences_Factory;
import com.sollevia.bouygues.btv.utils.DeviceUtils;
import com.sollevia.bouygues.btv.utils.DeviceUtils_Factory;
import com.sollevia.bouygues.btv.utils.EncryptionUtils;
import com.sollevia.bouygues.btv.utils.EncryptionUtils_Factory;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dependency graph for the application. Each provider field is filled once in initialize() and
 * then only read, so one component instance owns one copy of every scoped object below.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Injects update-context, Sales Force configuration, push notification and tracking services
   * into the application object. It is built only after all four of those providers exist.
   */
  private MembersInjector<BouyguesApplication> bouyguesApplicationMembersInjector;

  private Provider<Context> applicationContextProvider;

  private Provider<PfsProxyInterface> pfsProxyProvider;

  private Provider<PfsLoggerInterface> loggerProvider;

  private Provider<SecureStorageInterface> SecureStorageProvider;

  private Provider<Gson> gsonProvider;

  private Provider<PfsProxyErrorResolverService> pfsProxyErrorResolverServiceProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<AuthModePreferences> authModePreferencesProvider;

  private Provider<OrientationConfigService> orientationConfigServiceProvider;

  private Provider<SettingPreferences> settingPreferencesProvider;

  private Provider<DeviceUtils> deviceUtilsProvider;

  private Provider<PfsProxyService> pfsProxyServiceProvider;

  private Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;

  private Provider<ApiClientFactory> apiClientFactoryProvider;

  private Provider<AppleCountryServiceClient> appleCountryServiceClientProvider;

  private Provider<GsmService> gsmServiceProvider;

  private Provider<BouyguesNetworkVerificationClient> bouyguesNetworkVerificationClientProvider;

  private Provider<NetworkService> networkServiceProvider;

  private Provider<RpvrBoxErrorResolver> rpvrBoxErrorResolverProvider;

  private Provider<EpgPreferences> epgPreferencesProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  private Provider<RpvrBoxRequestService> rpvrBoxRequestServiceProvider;

  private Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  private Provider<RpvrBoxService> rpvrBoxServiceProvider;

  private Provider<AuthService> authServiceProvider;

  private Provider<EncryptionUtils> encryptionUtilsProvider;

  private Provider<GeneralConfigPreferences> generalConfigPreferencesProvider;

  private Provider<GeneralConfigApiClientFactory> generalConfigApiClientFactoryProvider;

  private Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private Provider<ErrorMessageParsingService> errorMessageParsingServiceProvider;

  private Provider<StartOverPreferences> startOverPreferencesProvider;

  private Provider<PdsApiClient> pdsApiClientProvider;

  private Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider;

  private Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider;

  private Provider<DeAuthenticateTask> deAuthenticateTaskProvider;

  private Provider<PlayerService> playerServiceProvider;

  private Provider<ProxyPreferences> proxyPreferencesProvider;

  private Provider<SalesForceClientTargetingLoadService> salesForceClientTargetingLoadServiceProvider;

  private Provider<NotificationPreferences> notificationPreferencesProvider;

  private Provider<SalesForceConfigurationService> salesForceConfigurationServiceProvider;

  private Provider<UpdateContextService> updateContextServiceProvider;

  private Provider<PushNotificationService> pushNotificationServiceProvider;

  private Provider<AtInternetTracker> atInternetTrackerProvider;

  private Provider<NetworkStateChangeListener> networkStateChangeListenerProvider;

  private Provider<BackgroundTimeService> backgroundTimeServiceProvider;

  private Provider<ActivityContextProvider> activityContextProvider;

  private Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider;

  private Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;

  private Provider<RateUsPreferences> rateUsPreferencesProvider;

  private Provider<RateUsDialogService> rateUsDialogServiceProvider;

  private Provider<BaseActivityPresenter> baseActivityPresenterProvider;

  private Provider<ConfigService> configServiceProvider;

  private Provider<EpgSyncDateService> epgSyncDateServiceProvider;

  private Provider<ThemeModesUtils> themeModesUtilsProvider;

  /**
   * Shared by splashActivityMembersInjector as its supertype injector, so BaseActivity fields are
   * also filled whenever a SplashActivity is injected.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private Provider<ActivityClassProvider> activityClassProvider;

  /**
   * Built on top of baseActivityMembersInjector, so it must be assigned after it.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<InterstitialPreferences> interstitialPreferencesProvider;

  private Provider<CheckIfNetworkValid> checkIfNetworkValidProvider;

  /**
   * Providers are wired strictly in dependency order. Each factory receives the current value of a
   * field, not the field itself, so using a provider before its assignment passes null into the
   * factory. Moving any block above one of its inputs breaks the graph. Wrapping a factory in
   * ScopedProvider caches the first object it returns, one per component. Factories left unwrapped
   * build a new object on every get().
   */
  private void initialize(final Builder builder) {
    // Scoped so every consumer sees the same application Context. Almost every later provider
    // depends on this one, so it comes first.
    this.applicationContextProvider =
        ScopedProvider.create(
            ApplicationModule_ApplicationContextFactory.create(builder.applicationModule));
    // Module-backed providers read builder.applicationModule at creation time. The module object
    // held by the builder is the one used for the component's whole life.
    this.pfsProxyProvider =
        ScopedProvider.create(
            ApplicationModule_PfsProxyFactory.create(builder.applicationModule));
    this.loggerProvider =
        ScopedProvider.create(
            ApplicationModule_LoggerFactory.create(builder.applicationModule));
    this.SecureStorageProvider =
        ScopedProvider.create(
            ApplicationModule_SecureStorageFactory.create(builder.applicationModule));
    this.gsonProvider =
        ScopedProvider.create(
            ApplicationModule_GsonFactory.create(builder.applicationModule));
    // Needs gsonProvider, which is assigned just above.
    this.pfsProxyErrorResolverServiceProvider =
        ScopedProvider.create(
            PfsProxyErrorResolverService_Factory.create(gsonProvider));
    this.eventBusProvider =
        ScopedProvider.create(
            ApplicationModule_EventBusFactory.create(builder.applicationModule));
    // Unscoped. Each get() builds a fresh AuthModePreferences from the shared Context and Gson.
    // Any state kept inside the object itself is not shared between the objects that receive one.
    // noOp() means there are no inherited fields to inject.
    this.authModePreferencesProvider =
        AuthModePreferences_Factory.create(
            MembersInjectors.<AuthModePreferences>noOp(),
            applicationContextProvider,
            gsonProvider);
    this.orientationConfigServiceProvider =
        ScopedProvider.create(
            OrientationConfigService_Factory.create(applicationContextProvider));
    this.settingPreferencesProvider =
        SettingPreferences_Factory.create(
            MembersInjectors.<SettingPreferences>noOp(),
            applicationContextProvider,
            gsonProvider);
    // Depends on the orientation and setting providers, so those two must be assigned first. The
    // scoped instance keeps the single SettingPreferences it was given at first use.
    this.deviceUtilsProvider =
        ScopedProvider.create(
            DeviceUtils_Factory.create(
                orientationConfigServiceProvider,
                applicationContextProvider,
                settingPreferencesProvider));
    // Needs deviceUtilsProvider and authModePreferencesProvider, so it sits after both.
    // ProxyCallListener_Factory is created inline and never stored. Because this provider is
    // scoped, only the first PfsProxyService is built, and it gets one listener.
    this.pfsProxyServiceProvider =
        ScopedProvider.create(
            PfsProxyService_Factory.create(
                applicationContextProvider,
                pfsProxyProvider,
                loggerProvider,
                SecureStorageProvider,
                ProxyCallListener_Factory.create(),
                pfsProxyErrorResolverServiceProvider,
                eventBusProvider,
                authModePreferencesProvider,
                deviceUtilsProvider));
    // Both HTTP-based chains share this one client factory. One is the Retrofit-style
    // ApiClientFactory, the other is GeneralConfigApiClientFactory.
    this.customOkHttpClientFactoryProvider =
        ScopedProvider.create(
            CustomOkHttpClientFactory_Factory.create(deviceUtilsProvider));
    // Needs both Gson and the OkHttp client factory, so it comes after them.
    this.apiClientFactoryProvider =
        ScopedProvider.create(
            ApiClientFactory_Factory.create(gsonProvider, customOkHttpClientFactoryProvider));
    // Module method that also needs apiClientFactoryProvider. That is why it cannot sit with the
    // other module providers at the top.
    this.appleCountryServiceClientProvider =
        ScopedProvider.create(
            ApplicationModule_AppleCountryServiceClientFactory.create(
                builder.applicationModule, apiClientFactoryProvider));
    this.gsmServiceProvider =
        ScopedProvider.create(
            GsmService_Factory.create(
                applicationContextProvider,
                appleCountryServiceClientProvider,
                settingPreferencesProvider));
    this.bouyguesNetworkVerificationClientProvider =
        ScopedProvider.create(
            ApplicationModule_BouyguesNetworkVerificationClientFactory.create(
                builder.applicationModule, apiClientFactoryProvider));
    this.networkServiceProvider =
        ScopedProvider.create(
            NetworkService_Factory.create(
                applicationContextProvider, bouyguesNetworkVerificationClientProvider, gsonProvider));
    // Takes only Gson. It is placed here, ahead of rpvrBoxServiceProvider, which consumes it.
    this.rpvrBoxErrorResolverProvider =
        ScopedProvider.create(RpvrBoxErrorResolver_Factory.create(gsonProvider));
    this.epgPreferencesProvider =
        ScopedProvider.create(
            EpgPreferences_Factory.create(
                MembersInjectors.<EpgPreferences>noOp(), applicationContextProvider, gsonProvider));
    // The database helper depends on EPG preferences, so epgPreferencesProvider must be assigned
    // first. Both repositories below then share this one scoped helper.
    this.databaseHelperProvider =
        ScopedProvider.create(
            DatabaseHelper_Factory.create(
                MembersInjectors.<DatabaseHelper>noOp(), applicationContextProvider, epgPreferencesProvider));
    this.epgEntryRepositoryProvider =
        ScopedProvider.create(
            EpgEntryRepository_Factory.create(
                MembersInjectors.<EpgEntryRepository>noOp(), databaseHelperProvider));
    // Takes no dependencies but is scoped, so all users share one request service.
    this.rpvrBoxRequestServiceProvider =
        ScopedProvider.create(RpvrBoxRequestService_Factory.create());
    this.pdsEntryRepositoryProvider =
        ScopedProvider.create(
            PdsEntryRepository_Factory.create(
                MembersInjectors.<PdsEntryRepository>noOp(), databaseHelperProvider));
    // The last of its six inputs, pdsEntryRepositoryProvider, is assigned just above. AuthService
    // depends on this provider, which fixes this block's place before authServiceProvider.
    this.rpvrBoxServiceProvider =
        ScopedProvider.create(
            RpvrBoxService_Factory.create(
                pfsProxyServiceProvider,
                rpvrBoxErrorResolverProvider,
                gsonProvider,
                epgEntryRepositoryProvider,
                rpvrBoxRequestServiceProvider,
                pdsEntryRepositoryProvider));
    // AuthService sits after network, proxy and RPVR services because it needs all three. Most
    // later services (sync trigger, player, tracking, presenter) depend on it.
    this.authServiceProvider =
        ScopedProvider.create(
            AuthService_Factory.create(
                pfsProxyServiceProvider,
                networkServiceProvider,
                authModePreferencesProvider,
                eventBusProvider,
                rpvrBoxServiceProvider));
    this.encryptionUtilsProvider =
        ScopedProvider.create(
            EncryptionUtils_Factory.create());
    this.generalConfigPreferencesProvider =
        ScopedProvider.create(
            GeneralConfigPreferences_Factory.create(
                MembersInjectors.<GeneralConfigPreferences>noOp(), applicationContextProvider, gsonProvider));
    // Unscoped. Every get() makes a new client factory, but the scoped GeneralConfigurationService
    // below only calls it once and keeps that single instance.
    this.generalConfigApiClientFactoryProvider =
        GeneralConfigApiClientFactory_Factory.create(
            MembersInjectors.<GeneralConfigApiClientFactory>noOp(), gsonProvider, customOkHttpClientFactoryProvider);
    this.generalConfigurationServiceProvider =
        ScopedProvider.create(
            GeneralConfigurationService_Factory.create(
                generalConfigPreferencesProvider,
                generalConfigApiClientFactoryProvider,
                orientationConfigServiceProvider));
    // Unscoped. Each consumer gets its own parser. Only the scoped PlayerService uses it here, so
    // in practice one is made.
    this.errorMessageParsingServiceProvider =
        ErrorMessageParsingService_Factory.create(gsonProvider);
    this.startOverPreferencesProvider =
        StartOverPreferences_Factory.create(
            MembersInjectors.<StartOverPreferences>noOp(), applicationContextProvider, gsonProvider);
    this.pdsApiClientProvider =
        ScopedProvider.create(
            PdsApiClient_Factory.create(
                pfsProxyServiceProvider,
                generalConfigurationServiceProvider,
                deviceUtilsProvider,
                epgPreferencesProvider,
                gsonProvider,
                startOverPreferencesProvider));
    this.generalApiErrorResponseResolverProvider =
        ScopedProvider.create(GeneralApiErrorResponseResolver_Factory.create());
    this.epgAndPdsDiffSyncTriggerServiceProvider =
        ScopedProvider.create(
            EpgAndPdsDiffSyncTriggerService_Factory.create(
                applicationContextProvider, epgPreferencesProvider, authServiceProvider));
    // Unscoped task. A new DeAuthenticateTask is produced per get(). Its inputs, the auth and
    // sync-trigger services, are scoped and so are shared.
    this.deAuthenticateTaskProvider =
        DeAuthenticateTask_Factory.create(
            MembersInjectors.<DeAuthenticateTask>noOp(),
            authServiceProvider,
            epgAndPdsDiffSyncTriggerServiceProvider);
    // Widest fan-in in the graph, with twelve inputs. Every provider passed here must already be
    // assigned. Among them are deAuthenticateTaskProvider and pdsApiClientProvider, which were
    // built just above.
    this.playerServiceProvider =
        ScopedProvider.create(
            PlayerService_Factory.create(
                pfsProxyServiceProvider,
                gsmServiceProvider,
                authServiceProvider,
                gsonProvider,
                encryptionUtilsProvider,
                generalConfigurationServiceProvider,
                orientationConfigServiceProvider,
                errorMessageParsingServiceProvider,
                pdsApiClientProvider,
                epgPreferencesProvider,
                generalApiErrorResponseResolverProvider,
                deAuthenticateTaskProvider));
    this.proxyPreferencesProvider =
        ProxyPreferences_Factory.create(
            MembersInjectors.<ProxyPreferences>noOp(), applicationContextProvider, gsonProvider);
    this.salesForceClientTargetingLoadServiceProvider =
        SalesForceClientTargetingLoadService_Factory.create(
            pfsProxyServiceProvider, authServiceProvider, generalConfigurationServiceProvider, gsonProvider);
    this.notificationPreferencesProvider =
        NotificationPreferences_Factory.create(
            MembersInjectors.<NotificationPreferences>noOp(), applicationContextProvider, gsonProvider);
    this.salesForceConfigurationServiceProvider =
        ScopedProvider.create(
            SalesForceConfigurationService_Factory.create(
                notificationPreferencesProvider, settingPreferencesProvider));
    // Depends on playerServiceProvider and both Sales Force providers. It therefore has to follow
    // all of them.
    this.updateContextServiceProvider =
        ScopedProvider.create(
            UpdateContextService_Factory.create(
                pfsProxyServiceProvider,
                playerServiceProvider,
                generalConfigurationServiceProvider,
                proxyPreferencesProvider,
                salesForceClientTargetingLoadServiceProvider,
                salesForceConfigurationServiceProvider));
    this.pushNotificationServiceProvider =
        PushNotificationService_Factory.create(
            notificationPreferencesProvider, salesForceConfigurationServiceProvider);
    this.atInternetTrackerProvider =
        ScopedProvider.create(
            AtInternetTracker_Factory.create(applicationContextProvider, authServiceProvider));
    // Assigned only once every provider it injects exists. If it moved earlier, the application
    // would receive nulls for whichever services were not yet built.
    this.bouyguesApplicationMembersInjector =
        BouyguesApplication_MembersInjector.create(
            MembersInjectors.<BouyguesApplication>noOp(),
            updateContextServiceProvider,
            salesForceConfigurationServiceProvider,
            pushNotificationServiceProvider,
            atInternetTrackerProvider);
    // Must precede networkStateChangeListenerProvider, which takes it as an input.
    this.checkIfNetworkValidProvider =
        CheckIfNetworkValid_Factory.create(
            MembersInjectors.<CheckIfNetworkValid>noOp(),
            generalConfigurationServiceProvider,
            gsmServiceProvider);
    // Scoped listener. The one instance keeps the single CheckIfNetworkValid it received, even
    // though that provider is unscoped.
    this.networkStateChangeListenerProvider =
        ScopedProvider.create(
            NetworkStateChangeListener_Factory.create(applicationContextProvider, eventBusProvider, checkIfNetworkValidProvider));
    this.backgroundTimeServiceProvider =
        ScopedProvider.create(BackgroundTimeService_Factory.create());
    // Needs the background time service created just above. The widget manager, rate-us service
    // and BaseActivity injector all share this one scoped provider.
    this.activityContextProvider =
        ScopedProvider.create(ActivityContextProvider_Factory.create(backgroundTimeServiceProvider));
    this.alertWindowPermissionManagerProvider =
        ScopedProvider.create(AlertWindowPermissionManager_Factory.create(applicationContextProvider));
    this.playerWidgetInstanceManagerProvider =
        ScopedProvider.create(
            PlayerWidgetInstanceManager_Factory.create(
                applicationContextProvider,
                alertWindowPermissionManagerProvider,
                activityContextProvider,
                settingPreferencesProvider,
                atInternetTrackerProvider));
    this.rateUsPreferencesProvider =
        RateUsPreferences_Factory.create(
            MembersInjectors.<RateUsPreferences>noOp(), applicationContextProvider, gsonProvider);
    this.rateUsDialogServiceProvider =
        ScopedProvider.create(
            RateUsDialogService_Factory.create(
                rateUsPreferencesProvider, generalConfigurationServiceProvider, activityContextProvider));
    this.baseActivityPresenterProvider =
        BaseActivityPresenter_Factory.create(
            generalConfigurationServiceProvider, authServiceProvider, applicationContextProvider);
    this.configServiceProvider =
        ScopedProvider.create(ConfigService_Factory.create(applicationContextProvider));
    this.epgSyncDateServiceProvider =
        ScopedProvider.create(
            EpgSyncDateService_Factory.create(configServiceProvider, epgPreferencesProvider));
    this.themeModesUtilsProvider =
        ScopedProvider.create(ThemeModesUtils_Factory.create(settingPreferencesProvider));
    // Injects thirteen fields into every BaseActivity. All listed providers, including
    // networkServiceProvider from much earlier, must be assigned before this point.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            eventBusProvider,
            orientationConfigServiceProvider,
            networkStateChangeListenerProvider,
            activityContextProvider,
            alertWindowPermissionManagerProvider,
            playerWidgetInstanceManagerProvider,
            rateUsDialogServiceProvider,
            baseActivityPresenterProvider,
            epgSyncDateServiceProvider,
            settingPreferencesProvider,
            generalConfigurationServiceProvider,
            themeModesUtilsProvider,
            networkServiceProvider);
    this.activityClassProvider =
        ScopedProvider.create(
            ActivityClassProvider_Factory.create(applicationContextProvider, orientationConfigServiceProvider));
    // Passing baseActivityMembersInjector as the first argument chains injection, so BaseActivity
    // fields are filled along with the splash-specific ones.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            baseActivityMembersInjector,
            activityClassProvider,
            notificationPreferencesProvider,
            orientationConfigServiceProvider,
            rateUsDialogServiceProvider);
    // Assigned last. No injector or factory in this method takes it as an input, so its position
    // does not affect the wiring order.
    this.interstitialPreferencesProvider =
        ScopedProvider.create(
            InterstitialPreferences_Factory.create(
                MembersInjectors.<InterstitialPreferences>noOp(), applicationContextProvider, gsonProvider));
  }
}
