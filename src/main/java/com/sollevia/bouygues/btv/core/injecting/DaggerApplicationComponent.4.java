package com.sollevia.bouygues.btv.core.injecting;

import android.content.Context;
import com.google.gson.Gson;
import com.stanfy.gsonxml.GsonXml;
import com.sollevia.bouygues.btv.animation.service.AnimationApiClientFactory;
import com.sollevia.bouygues.btv.animation.service.AnimationApiClientFactory_Factory;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences_Factory;
import com.sollevia.bouygues.btv.animation.service.AnimationService;
import com.sollevia.bouygues.btv.animation.service.AnimationService_Factory;
import com.sollevia.bouygues.btv.animation.service.TestAnimationProvider_Factory;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.activity.ExplicitAuthenticationActivity;
import com.sollevia.bouygues.btv.authentication.activity.ExplicitAuthenticationActivity_MembersInjector;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.cast.service.CastService_Factory;
import com.sollevia.bouygues.btv.cast.task.LoadNoDrmStreamUrlTask;
import com.sollevia.bouygues.btv.cast.task.LoadNoDrmStreamUrlTask_Factory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.ImageLoader_Factory;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.app.version.ApplicationVersionManager;
import com.sollevia.bouygues.btv.core.app.version.ApplicationVersionManager_Factory;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers_Factory;
import com.sollevia.bouygues.btv.core.async.RunnableExecutor_Factory;
import com.sollevia.bouygues.btv.core.background.BackgroundTimeService;
import com.sollevia.bouygues.btv.core.config.ConfigService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.date.DateFormatter_Factory;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.init.InitService;
import com.sollevia.bouygues.btv.core.init.InitService_Factory;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientWithNoBodyFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientWithNoBodyFactory_Factory;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.SyncedEpgFrameRepository_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.epg.service.EpgApiClientFactory;
import com.sollevia.bouygues.btv.epg.service.EpgApiClientFactory_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgEntryParseService;
import com.sollevia.bouygues.btv.epg.service.EpgEntryParseService_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.service.EpgRawDataDownloadService;
import com.sollevia.bouygues.btv.epg.service.EpgRawDataDownloadService_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgSyncDateService;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService_Factory;
import com.sollevia.bouygues.btv.epg.service.PdsApiClient;
import com.sollevia.bouygues.btv.epg.service.PdsChannelProvider;
import com.sollevia.bouygues.btv.epg.service.PdsChannelProvider_Factory;
import com.sollevia.bouygues.btv.epg.service.SyncEpgFrameService_Factory;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask_Factory;
import com.sollevia.bouygues.btv.epgDetails.activity.BaseEpgDetailsActivity;
import com.sollevia.bouygues.btv.epgDetails.activity.BaseEpgDetailsActivity_MembersInjector;
import com.sollevia.bouygues.btv.epgDetails.activity.EpgDetailsActivity;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences_Factory;
import com.sollevia.bouygues.btv.faq.activity.FaqActivity;
import com.sollevia.bouygues.btv.home.activity.HomeActivity;
import com.sollevia.bouygues.btv.home.activity.HomeActivity_MembersInjector;
import com.sollevia.bouygues.btv.home.model.HomeModel;
import com.sollevia.bouygues.btv.home.model.HomeModel_Factory;
import com.sollevia.bouygues.btv.home.presenter.HomePresenter;
import com.sollevia.bouygues.btv.home.presenter.HomePresenter_Factory;
import com.sollevia.bouygues.btv.hssplayer.activity.SubscribeChannelActivity_MembersInjector;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService_Factory;
import com.sollevia.bouygues.btv.hssplayer.presenter.SubscribeChannelPresenter_Factory;
import com.sollevia.bouygues.btv.interstitial.activity.InterstitialActivity;
import com.sollevia.bouygues.btv.interstitial.activity.InterstitialActivity_MembersInjector;
import com.sollevia.bouygues.btv.interstitial.presenter.InterstitialPresenter;
import com.sollevia.bouygues.btv.interstitial.presenter.InterstitialPresenter_Factory;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialPreferences;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialService;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialService_Factory;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.pager.service.BottomTabService;
import com.sollevia.bouygues.btv.pager.service.BottomTabService_Factory;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity_MembersInjector;
import com.sollevia.bouygues.btv.player.presenter.FullScreenPlayerPresenter;
import com.sollevia.bouygues.btv.player.presenter.FullScreenPlayerPresenter_Factory;
import com.sollevia.bouygues.btv.player.service.BrightnessControlService;
import com.sollevia.bouygues.btv.player.service.BrightnessControlService_Factory;
import com.sollevia.bouygues.btv.player.service.LandscapeScreenOrientationListener;
import com.sollevia.bouygues.btv.player.service.LandscapeScreenOrientationListener_Factory;
import com.sollevia.bouygues.btv.player.service.PlayerPreferences;
import com.sollevia.bouygues.btv.player.service.PlayerPreferences_Factory;
import com.sollevia.bouygues.btv.player.service.PlayerStatusService_Factory;
import com.sollevia.bouygues.btv.radio.activity.RadioFilterActivity_MembersInjector;
import com.sollevia.bouygues.btv.radio.presenter.RadioFilterPresenter_Factory;
import com.sollevia.bouygues.btv.radio.service.RadioApiClientFactory_Factory;
import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService_Factory;
import com.sollevia.bouygues.btv.radio.task.RadioCategoriesDownloadTask_Factory;
import com.sollevia.bouygues.btv.replay.service.CatchUpApiClientFactory;
import com.sollevia.bouygues.btv.replay.service.CatchUpApiClientFactory_Factory;
import com.sollevia.bouygues.btv.replay.service.ReplayPreferences_Factory;
import com.sollevia.bouygues.btv.replay.service.ReplayService_Factory;
import com.sollevia.bouygues.btv.search.activity.SearchActivity_MembersInjector;
import com.sollevia.bouygues.btv.settings.activity.SettingsActivity_MembersInjector;
import com.sollevia.bouygues.btv.splash.task.DownloadInitialDataTask;
import com.sollevia.bouygues.btv.splash.task.DownloadInitialDataTask_Factory;
import com.sollevia.bouygues.btv.startOver.service.StartOverTimeDiffService_Factory;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences_Factory;
import com.sollevia.bouygues.btv.trailer.activity.TrailerPlayerActivity_MembersInjector;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivity_MembersInjector;
import com.sollevia.bouygues.btv.tutorial.adapter.TutorialPagerAdapter_Factory;
import com.sollevia.bouygues.btv.tutorial.presenter.TutorialPresenter_Factory;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences_Factory;
import com.sollevia.bouygues.btv.tutorial.task.LoadTutorialDataTask;
import com.sollevia.bouygues.btv.tutorial.task.LoadTutorialDataTask_Factory;
import com.sollevia.bouygues.btv.utils.DateUtils;
import com.sollevia.bouygues.btv.utils.DateUtils_Factory;
import com.sollevia.bouygues.btv.utils.DeviceLockUtil;
import com.sollevia.bouygues.btv.utils.DeviceLockUtil_Factory;
import com.sollevia.bouygues.btv.utils.DeviceUtils;
import com.sollevia.bouygues.btv.utils.LinkUtils;
import com.sollevia.bouygues.btv.utils.LinkUtils_Factory;
import com.sollevia.bouygues.btv.utils.TimeUtils_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Raw calls such as MembersInjectors.noOp() without a type argument, and raw provider use, would
 * otherwise raise unchecked and raw-type warnings across the wiring below.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerApplicationComponent implements ApplicationComponent {
    // Fields wrapped in ScopedProvider return one shared instance for the life of this component.
    // The others build a new instance on every get().
    private Provider<ActivityClassProvider> activityClassProvider;
    private Provider<AnimationApiClientFactory> animationApiClientFactoryProvider;
    private Provider<AnimationPreferences> animationPreferencesProvider;
    private Provider<AnimationService> animationServiceProvider;
    private Provider<Context> applicationContextProvider;
    private Provider<ApplicationVersionManager> applicationVersionManagerProvider;
    private Provider<AtInternetTracker> atInternetTrackerProvider;
    private Provider<AuthService> authServiceProvider;
    private Provider<BackgroundTimeService> backgroundTimeServiceProvider;
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private MembersInjector<BaseEpgDetailsActivity> baseEpgDetailsActivityMembersInjector;
    private Provider<BottomTabService> bottomTabServiceProvider;
    private Provider<BrightnessControlService> brightnessControlServiceProvider;
    private Provider<CastService> castServiceProvider;
    private Provider<CatchUpApiClientFactory> catchUpApiClientFactoryProvider;
    private Provider<ConfigService> configServiceProvider;
    private Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;
    private Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;
    private Provider<CustomOkHttpClientWithNoBodyFactory> customOkHttpClientWithNoBodyFactoryProvider;
    private Provider<DatabaseHelper> databaseHelperProvider;
    private Provider<DateFormatter> dateFormatterProvider;
    private Provider<DateUtils> dateUtilsProvider;
    private Provider<DeviceLockUtil> deviceLockUtilProvider;
    private Provider<DeviceUtils> deviceUtilsProvider;
    private Provider<DownloadInitialDataTask> downloadInitialDataTaskProvider;
    private Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider;
    private Provider<EpgApiClientFactory> epgApiClientFactoryProvider;
    private MembersInjector<EpgDetailsActivity> epgDetailsActivityMembersInjector;
    private Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;
    private Provider<EpgEntryParseService> epgEntryParseServiceProvider;
    private Provider<EpgEntryRepository> epgEntryRepositoryProvider;
    private Provider<EpgMediaResolver> epgMediaResolverProvider;
    private Provider<EpgPreferences> epgPreferencesProvider;
    private Provider<EpgRawDataDownloadService> epgRawDataDownloadServiceProvider;
    private Provider<EpgSyncDateService> epgSyncDateServiceProvider;
    private Provider<EpgSyncService> epgSyncServiceProvider;
    private Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider;
    private Provider<EventBus> eventBusProvider;
    private MembersInjector<ExplicitAuthenticationActivity> explicitAuthenticationActivityMembersInjector;
    private MembersInjector<FaqActivity> faqActivityMembersInjector;
    private MembersInjector<FullScreenPlayerActivity> fullScreenPlayerActivityMembersInjector;
    private Provider<FullScreenPlayerPresenter> fullScreenPlayerPresenterProvider;
    private Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider;
    private Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
    private Provider<Gson> gsonProvider;
    private Provider<GsonXml> gsonXmlProvider;
    private MembersInjector<HomeActivity> homeActivityMembersInjector;
    private Provider<HomeModel> homeModelProvider;
    private Provider<HomePresenter> homePresenterProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<InitService> initServiceProvider;
    private MembersInjector<InterstitialActivity> interstitialActivityMembersInjector;
    private Provider<InterstitialPreferences> interstitialPreferencesProvider;
    private Provider<InterstitialPresenter> interstitialPresenterProvider;
    private Provider<InterstitialService> interstitialServiceProvider;
    private Provider<KPITimeLoggers> kPITimeLoggersProvider;
    private Provider<LandscapeScreenOrientationListener> landscapeScreenOrientationListenerProvider;
    private Provider<LinkUtils> linkUtilsProvider;
    private Provider<LoadNoDrmStreamUrlTask> loadNoDrmStreamUrlTaskProvider;
    private Provider<LoadTutorialDataTask> loadTutorialDataTaskProvider;
    private Provider<NotificationPreferences> notificationPreferencesProvider;
    private Provider<OrientationConfigService> orientationConfigServiceProvider;
    private Provider<PdsApiClient> pdsApiClientProvider;
    private Provider<PdsChannelProvider> pdsChannelProvider;
    private Provider<PdsEntryRepository> pdsEntryRepositoryProvider;
    private Provider<PlayerPreferences> playerPreferencesProvider;

    // Precondition: applicationContextProvider, gsonProvider, eventBusProvider,
    // baseActivityMembersInjector, generalConfigurationServiceProvider and the other providers
    // read here but not assigned here must already be set. Inside this method, each assignment has
    // to come before the first create call that reads it, so reordering steps can silently wire in
    // nulls.
    private void initialize1(Builder builder) {
        // The noOp injector means no field injection runs after the constructor. Only constructor
        // arguments are supplied. Unscoped, so every get() returns a fresh instance.
        this.animationPreferencesProvider =
                AnimationPreferences_Factory.create(
                        MembersInjectors.<AnimationPreferences>noOp(),
                        applicationContextProvider,
                        gsonProvider);

        // Must be assigned before the InterstitialService and InterstitialPresenter factories
        // below, which both capture it. Scoped, so they share one instance.
        this.timeUtilsProvider =
                ScopedProvider.create(TimeUtils_Factory.create());

        // Scoped, so its dependencies are resolved once, at first get(). It keeps the single
        // AnimationPreferences it was built with, while other consumers of the unscoped
        // animationPreferencesProvider each get their own.
        this.interstitialServiceProvider =
                ScopedProvider.create(
                        InterstitialService_Factory.create(
                                interstitialPreferencesProvider,
                                orientationConfigServiceProvider,
                                animationPreferencesProvider,
                                backgroundTimeServiceProvider,
                                timeUtilsProvider));

        this.imageLoaderProvider =
                ScopedProvider.create(ImageLoader_Factory.create(applicationContextProvider));

        this.linkUtilsProvider =
                ScopedProvider.create(LinkUtils_Factory.create(applicationContextProvider));

        // Unscoped: each injected InterstitialActivity gets its own presenter. The scoped service,
        // image loader, link utils and time utils inside it are shared.
        this.interstitialPresenterProvider =
                InterstitialPresenter_Factory.create(
                        interstitialServiceProvider,
                        imageLoaderProvider,
                        orientationConfigServiceProvider,
                        linkUtilsProvider,
                        timeUtilsProvider,
                        notificationPreferencesProvider);

        // The base activity injector comes first so the BaseActivity fields are injected along
        // with the subclass fields.
        this.interstitialActivityMembersInjector =
                InterstitialActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        interstitialPresenterProvider,
                        imageLoaderProvider,
                        activityClassProvider,
                        atInternetTrackerProvider);

        // Assigned before the LoadNoDrmStreamUrlTask factory, which takes it as a dependency. A
        // new task is built per get().
        this.epgToPdsConvertTaskProvider =
                EpgToPdsConvertTask_Factory.create(
                        MembersInjectors.<EpgToPdsConvertTask>noOp(),
                        pdsEntryRepositoryProvider);

        // Unscoped, but only reached here through the scoped CastService. CastService receives its
        // task provider, not a task, so it can still obtain a fresh task on each get().
        this.loadNoDrmStreamUrlTaskProvider =
                LoadNoDrmStreamUrlTask_Factory.create(
                        MembersInjectors.<LoadNoDrmStreamUrlTask>noOp(),
                        playerServiceProvider,
                        epgToPdsConvertTaskProvider,
                        generalApiErrorResponseResolverProvider);

        // Scoped, so HomePresenter, HomeActivity, BaseEpgDetailsActivity and
        // FullScreenPlayerActivity all see the same CastService instance.
        this.castServiceProvider =
                ScopedProvider.create(
                        CastService_Factory.create(
                                pdsEntryRepositoryProvider,
                                generalConfigurationServiceProvider,
                                loadNoDrmStreamUrlTaskProvider));

        // Must precede homePresenterProvider, which captures it. Unscoped, so each presenter gets
        // its own HomeModel over the shared InterstitialService.
        this.homeModelProvider =
                HomeModel_Factory.create(interstitialServiceProvider);

        this.homePresenterProvider =
                HomePresenter_Factory.create(castServiceProvider, homeModelProvider);

        this.bottomTabServiceProvider =
                ScopedProvider.create(BottomTabService_Factory.create());

        // castServiceProvider reaches HomeActivity both directly and through the presenter.
        // Because it is scoped, both paths resolve to one instance. Arguments are positional and
        // must match the parameter order of the injector's create method.
        this.homeActivityMembersInjector =
                HomeActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        homePresenterProvider,
                        rateUsDialogServiceProvider,
                        bottomTabServiceProvider,
                        eventBusProvider,
                        castServiceProvider, activityClassProvider);

        this.explicitAuthenticationActivityMembersInjector =
                ExplicitAuthenticationActivity_MembersInjector.create(baseActivityMembersInjector, authServiceProvider);

        this.searchActivityMembersInjector =
                SearchActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        activityClassProvider);

        // Must be assigned before epgDetailsActivityMembersInjector, which delegates to it.
        this.baseEpgDetailsActivityMembersInjector =
                BaseEpgDetailsActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        playerWidgetInstanceManagerProvider,
                        eventBusProvider,
                        castServiceProvider);

        // EpgDetailsActivity gets only the fields declared on BaseEpgDetailsActivity and
        // BaseActivity. Any injected field added to EpgDetailsActivity itself would not be filled
        // through this injector.
        this.epgDetailsActivityMembersInjector =
                MembersInjectors.delegatingTo(
                        baseEpgDetailsActivityMembersInjector);

        // Unscoped. The FullScreenPlayerPresenter below and FullScreenPlayerActivity's own field
        // each receive a separate EpgDetailsPreferences instance.
        this.epgDetailsPreferencesProvider =
                EpgDetailsPreferences_Factory.create(
                        MembersInjectors.<EpgDetailsPreferences>noOp(),
                        applicationContextProvider,
                        gsonProvider,
                        eventBusProvider);

        this.fullScreenPlayerPresenterProvider =
                FullScreenPlayerPresenter_Factory.create(epgDetailsPreferencesProvider);

        // Assigned before brightnessControlServiceProvider, which captures it.
        this.playerPreferencesProvider =
                PlayerPreferences_Factory.create(
                        MembersInjectors.<PlayerPreferences>noOp(),
                        applicationContextProvider,
                        gsonProvider);

        this.brightnessControlServiceProvider =
                BrightnessControlService_Factory.create(
                        applicationContextProvider,
                        playerPreferencesProvider);

        this.landscapeScreenOrientationListenerProvider =
                LandscapeScreenOrientationListener_Factory.create(
                        MembersInjectors.<LandscapeScreenOrientationListener>noOp(),
                        applicationContextProvider);

        // Must be set before currentPlayingItemServiceProvider below. Both are scoped, so
        // CurrentPlayingItemService holds the single PlayerStatusService.
        this.playerStatusServiceProvider =
                ScopedProvider.create(PlayerStatusService_Factory.create());

        this.currentPlayingItemServiceProvider =
                ScopedProvider.create(
                        CurrentPlayingItemService_Factory.create(
                                playerStatusServiceProvider));

        // Scoped on application context: one DeviceLockUtil for the component.
        this.deviceLockUtilProvider =
                ScopedProvider.create(DeviceLockUtil_Factory.create(applicationContextProvider));

        this.kPITimeLoggersProvider =
                ScopedProvider.create(KPITimeLoggers_Factory.create());

        // Fifteen positional providers, in the order of the injector's create parameters. Every
        // one of them must already be assigned at this point, including the ones taken from
        // outside this method.
        this.fullScreenPlayerActivityMembersInjector =
                FullScreenPlayerActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        fullScreenPlayerPresenterProvider,
                        epgDetailsPreferencesProvider,
                        brightnessControlServiceProvider,
                        landscapeScreenOrientationListenerProvider,
                        orientationConfigServiceProvider,
                        rateUsDialogServiceProvider,
                        castServiceProvider,
                        activityClassProvider,
                        settingPreferencesProvider,
                        atInternetTrackerProvider,
                        currentPlayingItemServiceProvider,
                        deviceLockUtilProvider,
                        eventBusProvider,
                        kPITimeLoggersProvider);

        // Unscoped presenter; it is built per SubscribeChannelActivity injection.
        this.subscribeChannelPresenterProvider =
                SubscribeChannelPresenter_Factory.create(
                        playerServiceProvider,
                        authServiceProvider,
                        generalConfigurationServiceProvider);

        this.subscribeChannelActivityMembersInjector =
                SubscribeChannelActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        subscribeChannelPresenterProvider);

        // The untyped noOp() relies on type inference from the factory parameter, which is one
        // source of the suppressed warnings. Scoped, so RadioDataDownloadService instances share
        // one API client factory.
        this.radioApiClientFactoryProvider =
                ScopedProvider.create(
                        RadioApiClientFactory_Factory.create(
                                MembersInjectors.noOp(),
                                gsonProvider,
                                customOkHttpClientFactoryProvider,
                                generalConfigurationServiceProvider));

        // Reads builder.applicationModule directly, so the builder must carry the module before
        // the component is built. Scoped: one GsonXml for the component.
        this.gsonXmlProvider =
                ScopedProvider.create(
                        ApplicationModule_GsonXmlFactory.create(builder.applicationModule));

        // Placed after gsonXmlProvider, which it captures. Unscoped, so each download task gets a
        // new service over the shared client factory and GsonXml.
        this.radioDataDownloadServiceProvider =
                RadioDataDownloadService_Factory.create(
                        radioApiClientFactoryProvider,
                        gsonXmlProvider);

        // Built per get(). The presenter at 400 receives this provider, not a fixed task.
        this.radioCategoriesDownloadTaskProvider =
                RadioCategoriesDownloadTask_Factory.create(
                        MembersInjectors.noOp(),
                        radioDataDownloadServiceProvider);

        this.radioFilterPresenterProvider =
                RadioFilterPresenter_Factory.create(radioCategoriesDownloadTaskProvider);

        // Requires themeModesUtilsProvider to be assigned before this call.
        this.radioFilterActivityMembersInjector =
                RadioFilterActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        radioFilterPresenterProvider,
                        atInternetTrackerProvider,
                        themeModesUtilsProvider);

        // Unscoped: a new resolver per injected TrailerPlayerActivity.
        this.epgMediaResolverProvider =
                EpgMediaResolver_Factory.create(
                        generalConfigurationServiceProvider);

        this.trailerPlayerActivityMembersInjector =
                TrailerPlayerActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        epgMediaResolverProvider);

        // Assigned before tutorialPresenterProvider, which captures it.
        this.loadTutorialDataTaskProvider =
                LoadTutorialDataTask_Factory.create(
                        MembersInjectors.<LoadTutorialDataTask>noOp(),
                        applicationContextProvider,
                        gsonProvider,
                        orientationConfigServiceProvider);

        this.tutorialPreferencesProvider =
                ScopedProvider.create(
                        TutorialPreferences_Factory.create(
                                MembersInjectors.noOp(),
                                applicationContextProvider,
                                gsonProvider));

        this.tutorialPresenterProvider =
                TutorialPresenter_Factory.create(loadTutorialDataTaskProvider, tutorialPreferencesProvider);

        // Unscoped. Each TutorialActivity injection gets a new adapter over the shared
        // ImageLoader.
        this.tutorialPagerAdapterProvider =
                TutorialPagerAdapter_Factory.create(
                        MembersInjectors.noOp(),
                        imageLoaderProvider);

        this.tutorialActivityMembersInjector =
                TutorialActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        tutorialPresenterProvider,
                        tutorialPagerAdapterProvider,
                        activityClassProvider);

        // FaqActivity receives only BaseActivity fields.
        this.faqActivityMembersInjector =
                MembersInjectors.delegatingTo(baseActivityMembersInjector);

        this.settingsActivityMembersInjector =
                SettingsActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        currentPlayingItemServiceProvider);

        this.termsOfUsePreferencesProvider =
                ScopedProvider.create(
                        TermsOfUsePreferences_Factory.create(
                                MembersInjectors.noOp(),
                                applicationContextProvider,
                                gsonProvider));

        this.initServiceProvider =
                ScopedProvider.create(InitService_Factory.create(applicationContextProvider));

        // Unscoped, but its only consumer here is the scoped EpgApiClientFactory, which obtains
        // one instance when it is first built.
        this.customOkHttpClientWithNoBodyFactoryProvider =
                CustomOkHttpClientWithNoBodyFactory_Factory.create(
                        MembersInjectors.<CustomOkHttpClientWithNoBodyFactory>noOp(),
                        deviceUtilsProvider);

        this.epgApiClientFactoryProvider =
                ScopedProvider.create(
                        EpgApiClientFactory_Factory.create(
                                MembersInjectors.<EpgApiClientFactory>noOp(),
                                gsonProvider,
                                customOkHttpClientWithNoBodyFactoryProvider,
                                generalConfigurationServiceProvider));

        // Scoped DateFormatter. It must be set before epgRawDataDownloadServiceProvider, which
        // captures it.
        this.dateFormatterProvider =
                ScopedProvider.create(DateFormatter_Factory.create());

        this.epgRawDataDownloadServiceProvider =
                EpgRawDataDownloadService_Factory.create(
                        epgApiClientFactoryProvider,
                        dateFormatterProvider,
                        generalConfigurationServiceProvider);

        // Scoped executor. It must be assigned before pdsChannelProvider, which takes it as a
        // dependency.
        this.runnableExecutorProvider =
                ScopedProvider.create(RunnableExecutor_Factory.create());

        // Named pdsChannelProvider, not ...Provider, but it is still a
        // Provider<PdsChannelProvider> field. Scoped, so EpgSyncService uses the one instance.
        this.pdsChannelProvider =
                ScopedProvider.create(
                        PdsChannelProvider_Factory.create(
                                pdsApiClientProvider,
                                pdsEntryRepositoryProvider,
                                epgPreferencesProvider,
                                runnableExecutorProvider));

        this.epgEntryParseServiceProvider =
                ScopedProvider.create(EpgEntryParseService_Factory.create());

        // This chain must stay in order. The repository comes first, then the frame service that
        // captures it, then epgSyncServiceProvider, which captures the frame service.
        this.syncedEpgFrameRepositoryProvider =
                ScopedProvider.create(
                        SyncedEpgFrameRepository_Factory.create(
                                MembersInjectors.noOp(),
                                databaseHelperProvider));

        this.syncEpgFrameServiceProvider =
                ScopedProvider.create(SyncEpgFrameService_Factory.create(syncedEpgFrameRepositoryProvider));

        // Captures nine providers. epgSyncDateServiceProvider, epgEntryRepositoryProvider,
        // epgPreferencesProvider, pdsEntryRepositoryProvider and
        // epgAndPdsDiffSyncTriggerServiceProvider are read here without being assigned in this
        // method, so they must already be set.
        this.epgSyncServiceProvider =
                ScopedProvider.create(
                        EpgSyncService_Factory.create(
                                epgSyncDateServiceProvider,
                                epgRawDataDownloadServiceProvider,
                                pdsChannelProvider,
                                epgEntryParseServiceProvider,
                                epgEntryRepositoryProvider,
                                epgPreferencesProvider,
                                pdsEntryRepositoryProvider,
                                epgAndPdsDiffSyncTriggerServiceProvider,
                                syncEpgFrameServiceProvider));

        // Scoped API client factory; AnimationService receives it at 540.
        this.animationApiClientFactoryProvider =
                ScopedProvider.create(
                        AnimationApiClientFactory_Factory.create(
                                MembersInjectors.<AnimationApiClientFactory>noOp(),
                                gsonProvider,
                                customOkHttpClientFactoryProvider,
                                generalConfigurationServiceProvider));

        this.dateUtilsProvider =
                ScopedProvider.create(DateUtils_Factory.create());

        // Scoped, so AnimationService and any other consumer share one instance built from
        // application context and Gson.
        this.testAnimationProvider =
                ScopedProvider.create(
                        TestAnimationProvider_Factory.create(
                                applicationContextProvider, gsonProvider));

        // All six dependencies must be assigned before this point. testAnimationProvider and
        // dateUtilsProvider are set directly above for that reason.
        this.animationServiceProvider =
                ScopedProvider.create(
                        AnimationService_Factory.create(
                                animationPreferencesProvider,
                                animationApiClientFactoryProvider,
                                generalConfigurationServiceProvider,
                                generalApiErrorResponseResolverProvider,
                                dateUtilsProvider,
                                testAnimationProvider));

        this.replayPreferencesProvider =
                ScopedProvider.create(
                        ReplayPreferences_Factory.create(
                                MembersInjectors.noOp(),
                                applicationContextProvider,
                                gsonProvider));

        // Unscoped, but ReplayService is scoped and resolves it once. Other consumers would each
        // get a new CatchUpApiClientFactory.
        this.catchUpApiClientFactoryProvider =
                CatchUpApiClientFactory_Factory.create(
                        MembersInjectors.<CatchUpApiClientFactory>noOp(),
                        gsonProvider,
                        customOkHttpClientFactoryProvider,
                        generalConfigurationServiceProvider);

        // Scoped, and it captures replayPreferencesProvider and catchUpApiClientFactoryProvider,
        // so both must be assigned above.
        this.replayServiceProvider =
                ScopedProvider.create(
                        ReplayService_Factory.create(
                                replayPreferencesProvider,
                                generalConfigurationServiceProvider,
                                catchUpApiClientFactoryProvider,
                                gsonProvider,
                                dateUtilsProvider));

        // Needs startOverPreferencesProvider and settingPreferencesProvider set before initialize1
        // reaches this step.
        this.startOverTimeDiffServiceProvider =
                ScopedProvider.create(
                        StartOverTimeDiffService_Factory.create(
                                startOverPreferencesProvider,
                                settingPreferencesProvider,
                                generalConfigurationServiceProvider));

        // A new task per get(). The four services it receives are scoped, so every task instance
        // works against the same sync, animation, replay and start-over services. All four must be
        // assigned above.
        this.downloadInitialDataTaskProvider =
                DownloadInitialDataTask_Factory.create(
                        MembersInjectors.<DownloadInitialDataTask>noOp(),
                        epgSyncServiceProvider,
                        animationServiceProvider,
                        replayServiceProvider,
                        startOverTimeDiffServiceProvider);

        // configServiceProvider must already be set. Scoped: one ApplicationVersionManager for the
        // component.
        this.applicationVersionManagerProvider =
                ScopedProvider.create(
                        ApplicationVersionManager_Factory.create(configServiceProvider));
    }
}
