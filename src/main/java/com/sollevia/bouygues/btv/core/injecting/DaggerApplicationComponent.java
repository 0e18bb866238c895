/*
 * Builds the application's Dagger object graph and hands each activity, fragment, view, dialog and
 * Android service its dependencies. A Builder takes an ApplicationModule; the private constructor
 * then runs seven wiring steps that turn class factories and module methods into Provider and
 * MembersInjector fields, and each inject method passes its target to one of those injectors.
 * Providers wrapped in ScopedProvider build their object on the first get() and return that same
 * object afterwards, so services such as PfsProxyService, AuthService and PlayerService are shared
 * within one component; unwrapped factories build a fresh object on each get(). Wiring itself
 * builds nothing: objects come into being lazily when an inject call reaches a provider. The steps
 * must keep their order, because each factory captures the provider references it is handed at
 * creation time.
 */
package com.sollevia.bouygues.btv.core.injecting;

import android.content.Context;

import com.google.android.tv.support.remote.discovery.Discoverer;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.ATInternetApplication;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.BouyguesApplication_MembersInjector;
import com.sollevia.bouygues.btv.animation.service.AnimationApiClientFactory;
import com.sollevia.bouygues.btv.animation.service.AnimationApiClientFactory_Factory;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences_Factory;
import com.sollevia.bouygues.btv.animation.service.AnimationService;
import com.sollevia.bouygues.btv.animation.service.AnimationService_Factory;
import com.sollevia.bouygues.btv.animation.service.TestAnimationProvider;
import com.sollevia.bouygues.btv.animation.service.TestAnimationProvider_Factory;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker_Factory;
import com.sollevia.bouygues.btv.authentication.activity.ExplicitAuthenticationActivity;
import com.sollevia.bouygues.btv.authentication.activity.ExplicitAuthenticationActivity_MembersInjector;
import com.sollevia.bouygues.btv.authentication.fragment.AuthenticationFragment;
import com.sollevia.bouygues.btv.authentication.fragment.AuthenticationFragment_MembersInjector;
import com.sollevia.bouygues.btv.authentication.fragment.InformationDialog;
import com.sollevia.bouygues.btv.authentication.presenter.AuthenticationPresenter;
import com.sollevia.bouygues.btv.authentication.presenter.AuthenticationPresenter_Factory;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences_Factory;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.authentication.service.AuthService_Factory;
import com.sollevia.bouygues.btv.authentication.service.LoginPreferences;
import com.sollevia.bouygues.btv.authentication.service.LoginPreferences_Factory;
import com.sollevia.bouygues.btv.authentication.task.AuthenticateViaPfsProxyTask;
import com.sollevia.bouygues.btv.authentication.task.AuthenticateViaPfsProxyTask_Factory;
import com.sollevia.bouygues.btv.cast.adapter.CastEpgAdapter;
import com.sollevia.bouygues.btv.cast.adapter.CastEpgAdapter_Factory;
import com.sollevia.bouygues.btv.cast.dialog.BtvMediaRouteControllerDialogFragment;
import com.sollevia.bouygues.btv.cast.dialog.BtvMediaRouteControllerDialogFragment_MembersInjector;
import com.sollevia.bouygues.btv.cast.fragment.CastMiniControllerFragment;
import com.sollevia.bouygues.btv.cast.fragment.CastMiniControllerFragment_MembersInjector;
import com.sollevia.bouygues.btv.cast.presenter.CastMiniControllerPresenter;
import com.sollevia.bouygues.btv.cast.presenter.CastMiniControllerPresenter_Factory;
import com.sollevia.bouygues.btv.cast.provider.CastOptionsProvider;
import com.sollevia.bouygues.btv.cast.provider.CastOptionsProvider_MembersInjector;
import com.sollevia.bouygues.btv.cast.service.CastEpgEventsService;
import com.sollevia.bouygues.btv.cast.service.CastEpgEventsService_Factory;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.cast.service.CastService_Factory;
import com.sollevia.bouygues.btv.cast.task.LoadNoDrmStreamUrlTask;
import com.sollevia.bouygues.btv.cast.task.LoadNoDrmStreamUrlTask_Factory;
import com.sollevia.bouygues.btv.cast.utils.CastMiniControllerAnimationHelper;
import com.sollevia.bouygues.btv.cast.utils.CastMiniControllerAnimationHelper_Factory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigApiClientFactory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigApiClientFactory_Factory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences_Factory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService_Factory;
import com.sollevia.bouygues.btv.connectivity.apiclient.AppleCountryServiceClient;
import com.sollevia.bouygues.btv.connectivity.apiclient.BouyguesNetworkVerificationClient;
import com.sollevia.bouygues.btv.connectivity.network.CallReceiver_Factory;
import com.sollevia.bouygues.btv.connectivity.network.EpgDiffRefreshIntentService;
import com.sollevia.bouygues.btv.connectivity.network.EpgDiffRefreshIntentService_MembersInjector;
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
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.ImageLoader_Factory;
import com.sollevia.bouygues.btv.core.activity.ActivityContextProvider;
import com.sollevia.bouygues.btv.core.activity.ActivityContextProvider_Factory;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.activity.BaseActivity_MembersInjector;
import com.sollevia.bouygues.btv.core.activity.BasePermissionRequestingActivity;
import com.sollevia.bouygues.btv.core.app.version.ApplicationVersionManager;
import com.sollevia.bouygues.btv.core.app.version.ApplicationVersionManager_Factory;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers_Factory;
import com.sollevia.bouygues.btv.core.async.RunnableExecutor;
import com.sollevia.bouygues.btv.core.async.RunnableExecutor_Factory;
import com.sollevia.bouygues.btv.core.background.BackgroundTimeService;
import com.sollevia.bouygues.btv.core.background.BackgroundTimeService_Factory;
import com.sollevia.bouygues.btv.core.config.ConfigService;
import com.sollevia.bouygues.btv.core.config.ConfigService_Factory;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService_Factory;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper_Factory;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.date.DateFormatter_Factory;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.core.date.DurationFormatter_Factory;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver_Factory;
import com.sollevia.bouygues.btv.core.init.InitService;
import com.sollevia.bouygues.btv.core.init.InitService_Factory;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider_Factory;
import com.sollevia.bouygues.btv.core.presenter.BaseActivityPresenter;
import com.sollevia.bouygues.btv.core.presenter.BaseActivityPresenter_Factory;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory_Factory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory_Factory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientWithNoBodyFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientWithNoBodyFactory_Factory;
import com.sollevia.bouygues.btv.epg.alarm.EpgSyncIntentService;
import com.sollevia.bouygues.btv.epg.alarm.EpgSyncIntentService_MembersInjector;
import com.sollevia.bouygues.btv.epg.fragment.BaseEpgListFragment;
import com.sollevia.bouygues.btv.epg.fragment.BaseEpgListFragment_MembersInjector;
import com.sollevia.bouygues.btv.epg.fragment.EpgFilterFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFilterFragment_MembersInjector;
import com.sollevia.bouygues.btv.epg.fragment.EpgForYouFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgForYouFragment_MembersInjector;
import com.sollevia.bouygues.btv.epg.fragment.EpgFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFragment_MembersInjector;
import com.sollevia.bouygues.btv.epg.fragment.EpgPlayingNowFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgPlayingNowFragment_MembersInjector;
import com.sollevia.bouygues.btv.epg.fragment.EpgTonightFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgTonightFragment_MembersInjector;
import com.sollevia.bouygues.btv.epg.presenter.EpgFilterPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgFilterPresenter_Factory;
import com.sollevia.bouygues.btv.epg.presenter.EpgForYouPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgForYouPresenter_Factory;
import com.sollevia.bouygues.btv.epg.presenter.EpgPlayingNowPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgPlayingNowPresenter_Factory;
import com.sollevia.bouygues.btv.epg.presenter.EpgTonightPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgTonightPresenter_Factory;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository_Factory;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository_Factory;
import com.sollevia.bouygues.btv.epg.repository.SyncedEpgFrameRepository;
import com.sollevia.bouygues.btv.epg.repository.SyncedEpgFrameRepository_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgApiClientFactory;
import com.sollevia.bouygues.btv.epg.service.EpgApiClientFactory_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgEntryParseService;
import com.sollevia.bouygues.btv.epg.service.EpgEntryParseService_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgRawDataDownloadService;
import com.sollevia.bouygues.btv.epg.service.EpgRawDataDownloadService_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgSyncDateService;
import com.sollevia.bouygues.btv.epg.service.EpgSyncDateService_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService_Factory;
import com.sollevia.bouygues.btv.epg.service.EpgUtilService;
import com.sollevia.bouygues.btv.epg.service.EpgUtilService_Factory;
import com.sollevia.bouygues.btv.epg.service.PdsApiClient;
import com.sollevia.bouygues.btv.epg.service.PdsApiClient_Factory;
import com.sollevia.bouygues.btv.epg.service.PdsChannelProvider;
import com.sollevia.bouygues.btv.epg.service.PdsChannelProvider_Factory;
import com.sollevia.bouygues.btv.epg.service.SyncEpgFrameService;
import com.sollevia.bouygues.btv.epg.service.SyncEpgFrameService_Factory;
import com.sollevia.bouygues.btv.epg.service.TonightSecondSectionSupplementService;
import com.sollevia.bouygues.btv.epg.service.TonightSecondSectionSupplementService_Factory;
import com.sollevia.bouygues.btv.epg.task.DownloadForYouDataTask;
import com.sollevia.bouygues.btv.epg.task.DownloadForYouDataTask_Factory;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask_Factory;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask_Factory;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedFavouriteEpgTask;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedFavouriteEpgTask_Factory;
import com.sollevia.bouygues.btv.epg.task.GetPdsTypesTask;
import com.sollevia.bouygues.btv.epg.task.GetPdsTypesTask_Factory;
import com.sollevia.bouygues.btv.epg.task.GetTonightEpgTask;
import com.sollevia.bouygues.btv.epg.task.GetTonightEpgTask_Factory;
import com.sollevia.bouygues.btv.epgDetails.activity.BaseEpgDetailsActivity;
import com.sollevia.bouygues.btv.epgDetails.activity.BaseEpgDetailsActivity_MembersInjector;
import com.sollevia.bouygues.btv.epgDetails.activity.EpgDetailsActivity;
import com.sollevia.bouygues.btv.epgDetails.alarm.EpgAlarmService;
import com.sollevia.bouygues.btv.epgDetails.alarm.EpgAlarmService_MembersInjector;
import com.sollevia.bouygues.btv.epgDetails.alarm.EpgNotificationService;
import com.sollevia.bouygues.btv.epgDetails.alarm.EpgNotificationService_Factory;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragment;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragmentListener;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragment_MembersInjector;
import com.sollevia.bouygues.btv.epgDetails.model.EpgDetailsModel;
import com.sollevia.bouygues.btv.epgDetails.model.EpgDetailsModel_Factory;
import com.sollevia.bouygues.btv.epgDetails.presenter.EpgDetailsPresenter;
import com.sollevia.bouygues.btv.epgDetails.presenter.EpgDetailsPresenter_Factory;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences_Factory;
import com.sollevia.bouygues.btv.epgDetails.task.GetChannelInfoTask;
import com.sollevia.bouygues.btv.epgDetails.task.GetChannelInfoTask_Factory;
import com.sollevia.bouygues.btv.epgDetails.task.GetFallowUpProgramTask;
import com.sollevia.bouygues.btv.epgDetails.task.GetFallowUpProgramTask_Factory;
import com.sollevia.bouygues.btv.faq.activity.FaqActivity;
import com.sollevia.bouygues.btv.faq.fragment.FaqFragment;
import com.sollevia.bouygues.btv.faq.fragment.FaqFragment_MembersInjector;
import com.sollevia.bouygues.btv.faq.presenter.FaqPresenter;
import com.sollevia.bouygues.btv.faq.presenter.FaqPresenter_Factory;
import com.sollevia.bouygues.btv.faq.service.FaqApiClientFactory;
import com.sollevia.bouygues.btv.faq.service.FaqApiClientFactory_Factory;
import com.sollevia.bouygues.btv.faq.service.FaqPreferences;
import com.sollevia.bouygues.btv.faq.service.FaqPreferences_Factory;
import com.sollevia.bouygues.btv.faq.service.FaqService;
import com.sollevia.bouygues.btv.faq.service.FaqService_Factory;
import com.sollevia.bouygues.btv.faq.task.LoadFaqDataTask;
import com.sollevia.bouygues.btv.faq.task.LoadFaqDataTask_Factory;
import com.sollevia.bouygues.btv.guide.fragment.DatePickerFragment;
import com.sollevia.bouygues.btv.guide.fragment.DatePickerFragment_MembersInjector;
import com.sollevia.bouygues.btv.guide.fragment.GuideFilterFragment;
import com.sollevia.bouygues.btv.guide.fragment.GuideFilterFragment_MembersInjector;
import com.sollevia.bouygues.btv.guide.fragment.GuideFragment;
import com.sollevia.bouygues.btv.guide.fragment.GuideFragment_MembersInjector;
import com.sollevia.bouygues.btv.guide.fragment.GuidePageFragment;
import com.sollevia.bouygues.btv.guide.fragment.GuidePageFragment_MembersInjector;
import com.sollevia.bouygues.btv.guide.presenter.DatePickerPresenter;
import com.sollevia.bouygues.btv.guide.presenter.DatePickerPresenter_Factory;
import com.sollevia.bouygues.btv.guide.presenter.GuideFilterPresenter;
import com.sollevia.bouygues.btv.guide.presenter.GuideFilterPresenter_Factory;
import com.sollevia.bouygues.btv.guide.presenter.GuideFilterPresenter_MembersInjector;
import com.sollevia.bouygues.btv.guide.presenter.GuidePagePresenter;
import com.sollevia.bouygues.btv.guide.presenter.GuidePagePresenter_Factory;
import com.sollevia.bouygues.btv.guide.presenter.TvGuidePresenter;
import com.sollevia.bouygues.btv.guide.presenter.TvGuidePresenter_Factory;
import com.sollevia.bouygues.btv.guide.service.DayOfWeekService;
import com.sollevia.bouygues.btv.guide.service.DayOfWeekService_Factory;
import com.sollevia.bouygues.btv.guide.service.GuideFilterService;
import com.sollevia.bouygues.btv.guide.service.GuideFilterService_Factory;
import com.sollevia.bouygues.btv.guide.service.GuideItemService;
import com.sollevia.bouygues.btv.guide.service.GuideItemService_Factory;
import com.sollevia.bouygues.btv.guide.service.GuidePreferences;
import com.sollevia.bouygues.btv.guide.service.GuidePreferences_Factory;
import com.sollevia.bouygues.btv.guide.service.TvGuideService;
import com.sollevia.bouygues.btv.guide.service.TvGuideService_Factory;
import com.sollevia.bouygues.btv.guide.widget.DayView;
import com.sollevia.bouygues.btv.guide.widget.DayView_MembersInjector;
import com.sollevia.bouygues.btv.guos.androidservice.GuosAndroidService;
import com.sollevia.bouygues.btv.guos.androidservice.GuosAndroidService_MembersInjector;
import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager;
import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager_Factory;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager_Factory;
import com.sollevia.bouygues.btv.guos.widget.DraggableResizableGuosContainer;
import com.sollevia.bouygues.btv.guos.widget.DraggableResizableGuosContainer_MembersInjector;
import com.sollevia.bouygues.btv.guos.widget.PlayerHomeTopContainer;
import com.sollevia.bouygues.btv.guos.widget.PlayerHomeTopContainer_MembersInjector;
import com.sollevia.bouygues.btv.guos.widget.PlayerSharedInstanceContainer;
import com.sollevia.bouygues.btv.guos.widget.PlayerSharedInstanceContainer_MembersInjector;
import com.sollevia.bouygues.btv.home.activity.HomeActivity;
import com.sollevia.bouygues.btv.home.activity.HomeActivity_MembersInjector;
import com.sollevia.bouygues.btv.home.fragment.HomeFragment;
import com.sollevia.bouygues.btv.home.fragment.HomeFragment_MembersInjector;
import com.sollevia.bouygues.btv.home.model.HomeModel;
import com.sollevia.bouygues.btv.home.model.HomeModel_Factory;
import com.sollevia.bouygues.btv.home.presenter.HomeFragmentPresenter;
import com.sollevia.bouygues.btv.home.presenter.HomeFragmentPresenter_Factory;
import com.sollevia.bouygues.btv.home.presenter.HomeFragmentPresenter_MembersInjector;
import com.sollevia.bouygues.btv.home.presenter.HomePresenter;
import com.sollevia.bouygues.btv.home.presenter.HomePresenter_Factory;
import com.sollevia.bouygues.btv.home.service.CurrentHomePageProvider;
import com.sollevia.bouygues.btv.home.service.CurrentHomePageProvider_Factory;
import com.sollevia.bouygues.btv.home.utils.AppFirstTimeLaunch;
import com.sollevia.bouygues.btv.home.utils.AppFirstTimeLaunch_Factory;
import com.sollevia.bouygues.btv.hssplayer.activity.SubscribeChannelActivity;
import com.sollevia.bouygues.btv.hssplayer.activity.SubscribeChannelActivity_MembersInjector;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer_MembersInjector;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService_Factory;
import com.sollevia.bouygues.btv.hssplayer.presenter.SubscribeChannelPresenter;
import com.sollevia.bouygues.btv.hssplayer.presenter.SubscribeChannelPresenter_Factory;
import com.sollevia.bouygues.btv.hssplayer.service.BandwidthService;
import com.sollevia.bouygues.btv.hssplayer.service.BandwidthService_Factory;
import com.sollevia.bouygues.btv.hssplayer.service.CalculateTimeShiftForChromecastPlayerService_Factory;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView_MembersInjector;
import com.sollevia.bouygues.btv.hssplayer.view.CustomSeekBar;
import com.sollevia.bouygues.btv.hssplayer.view.CustomSeekBar_MembersInjector;
import com.sollevia.bouygues.btv.hssplayer.view.PlayerCustomSeekBar;
import com.sollevia.bouygues.btv.hssplayer.view.PlayerCustomSeekBar_MembersInjector;
import com.sollevia.bouygues.btv.interstitial.activity.InterstitialActivity;
import com.sollevia.bouygues.btv.interstitial.activity.InterstitialActivity_MembersInjector;
import com.sollevia.bouygues.btv.interstitial.presenter.InterstitialPresenter;
import com.sollevia.bouygues.btv.interstitial.presenter.InterstitialPresenter_Factory;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialPreferences;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialPreferences_Factory;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialService;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialService_Factory;
import com.sollevia.bouygues.btv.leankr.service.LeankrApiClientFactory;
import com.sollevia.bouygues.btv.leankr.service.LeankrApiClientFactory_Factory;
import com.sollevia.bouygues.btv.leankr.service.LeankrPreferences;
import com.sollevia.bouygues.btv.leankr.service.LeankrPreferences_Factory;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.leankr.service.LeankrService_Factory;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences_Factory;
import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.notifications.service.PushNotificationService_Factory;
import com.sollevia.bouygues.btv.notifications.service.SalesForceClientTargetingLoadService;
import com.sollevia.bouygues.btv.notifications.service.SalesForceClientTargetingLoadService_Factory;
import com.sollevia.bouygues.btv.notifications.service.SalesForceConfigurationService;
import com.sollevia.bouygues.btv.notifications.service.SalesForceConfigurationService_Factory;
import com.sollevia.bouygues.btv.pager.fragment.BottomTabFragment;
import com.sollevia.bouygues.btv.pager.fragment.BottomTabFragment_MembersInjector;
import com.sollevia.bouygues.btv.pager.model.CurrentPageType;
import com.sollevia.bouygues.btv.pager.model.CurrentPageType_Factory;
import com.sollevia.bouygues.btv.pager.presenter.BottomTabPresenter;
import com.sollevia.bouygues.btv.pager.presenter.BottomTabPresenter_Factory;
import com.sollevia.bouygues.btv.pager.service.BottomTabService;
import com.sollevia.bouygues.btv.pager.service.BottomTabService_Factory;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity_MembersInjector;
import com.sollevia.bouygues.btv.player.apiclient.MaintainStreamUrlApiClient;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragment;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragment_MembersInjector;
import com.sollevia.bouygues.btv.player.presenter.FullScreenPlayerPresenter;
import com.sollevia.bouygues.btv.player.presenter.FullScreenPlayerPresenter_Factory;
import com.sollevia.bouygues.btv.player.presenter.PlayerWidgetPresenter;
import com.sollevia.bouygues.btv.player.presenter.PlayerWidgetPresenter_Factory;
import com.sollevia.bouygues.btv.player.service.BrightnessControlService;
import com.sollevia.bouygues.btv.player.service.BrightnessControlService_Factory;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService_Factory;
import com.sollevia.bouygues.btv.player.service.ErrorMessageParsingService;
import com.sollevia.bouygues.btv.player.service.ErrorMessageParsingService_Factory;
import com.sollevia.bouygues.btv.player.service.HSSAgentService;
import com.sollevia.bouygues.btv.player.service.HSSAgentService_Factory;
import com.sollevia.bouygues.btv.player.service.HSSLicenseAcquisitionService;
import com.sollevia.bouygues.btv.player.service.HSSLicenseAcquisitionService_Factory;
import com.sollevia.bouygues.btv.player.service.LandscapeScreenOrientationListener;
import com.sollevia.bouygues.btv.player.service.LandscapeScreenOrientationListener_Factory;
import com.sollevia.bouygues.btv.player.service.MaintainStreamUrlService;
import com.sollevia.bouygues.btv.player.service.MaintainStreamUrlService_Factory;
import com.sollevia.bouygues.btv.player.service.PlayerPreferences;
import com.sollevia.bouygues.btv.player.service.PlayerPreferences_Factory;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import com.sollevia.bouygues.btv.player.service.PlayerService_Factory;
import com.sollevia.bouygues.btv.player.service.PlayerStatusService;
import com.sollevia.bouygues.btv.player.service.PlayerStatusService_Factory;
import com.sollevia.bouygues.btv.player.service.ScreenOrientationListener;
import com.sollevia.bouygues.btv.player.service.ScreenOrientationListener_Factory;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;
import com.sollevia.bouygues.btv.player.service.VolumeControlService_Factory;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask_Factory;
import com.sollevia.bouygues.btv.player.task.LoadStartOverV2Task;
import com.sollevia.bouygues.btv.player.task.LoadStartOverV2Task_Factory;
import com.sollevia.bouygues.btv.player.task.LoadStreamLicenseTask;
import com.sollevia.bouygues.btv.player.task.LoadStreamLicenseTask_Factory;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlTask;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlTask_Factory;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlV2Task;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlV2Task_Factory;
import com.sollevia.bouygues.btv.player.task.RegisterDeviceTask;
import com.sollevia.bouygues.btv.player.task.RegisterDeviceTask_Factory;
import com.sollevia.bouygues.btv.player.widget.NextItemPendingView;
import com.sollevia.bouygues.btv.player.widget.NextItemPendingView_MembersInjector;
import com.sollevia.bouygues.btv.player.widget.PlayerFullScreenWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerFullScreenWidget_MembersInjector;
import com.sollevia.bouygues.btv.player.widget.PlayerRatioLinearLayout;
import com.sollevia.bouygues.btv.player.widget.PlayerRatioLinearLayout_MembersInjector;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedControlsWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget_MembersInjector;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService_Factory;
import com.sollevia.bouygues.btv.player.widget.PlayerWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerWidget_MembersInjector;
import com.sollevia.bouygues.btv.player.widget.VolumeAndBrightnessControlsOverlay;
import com.sollevia.bouygues.btv.player.widget.VolumeAndBrightnessControlsOverlay_MembersInjector;
import com.sollevia.bouygues.btv.radio.activity.RadioFilterActivity;
import com.sollevia.bouygues.btv.radio.activity.RadioFilterActivity_MembersInjector;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControlAndroidService;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControlAndroidService_MembersInjector;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControllingIntentService;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControllingIntentService_MembersInjector;
import com.sollevia.bouygues.btv.radio.fragment.PodcastDetailsFragment;
import com.sollevia.bouygues.btv.radio.fragment.PodcastDetailsFragment_MembersInjector;
import com.sollevia.bouygues.btv.radio.fragment.RadioDetailsFragment;
import com.sollevia.bouygues.btv.radio.fragment.RadioDetailsFragment_MembersInjector;
import com.sollevia.bouygues.btv.radio.fragment.RadioFragment;
import com.sollevia.bouygues.btv.radio.fragment.RadioFragment_MembersInjector;
import com.sollevia.bouygues.btv.radio.layout.PlayerRadioLayout;
import com.sollevia.bouygues.btv.radio.layout.PlayerRadioLayout_MembersInjector;
import com.sollevia.bouygues.btv.radio.presenter.PodcastDetailsPresenter;
import com.sollevia.bouygues.btv.radio.presenter.PodcastDetailsPresenter_Factory;
import com.sollevia.bouygues.btv.radio.presenter.RadioDetailsPresenter;
import com.sollevia.bouygues.btv.radio.presenter.RadioDetailsPresenter_Factory;
import com.sollevia.bouygues.btv.radio.presenter.RadioFilterPresenter;
import com.sollevia.bouygues.btv.radio.presenter.RadioFilterPresenter_Factory;
import com.sollevia.bouygues.btv.radio.presenter.RadioPresenter;
import com.sollevia.bouygues.btv.radio.presenter.RadioPresenter_Factory;
import com.sollevia.bouygues.btv.radio.repository.RadioEntryRepository;
import com.sollevia.bouygues.btv.radio.repository.RadioEntryRepository_Factory;
import com.sollevia.bouygues.btv.radio.service.RadioApiClientFactory;
import com.sollevia.bouygues.btv.radio.service.RadioApiClientFactory_Factory;
import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;
import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService_Factory;
import com.sollevia.bouygues.btv.radio.service.RadioMediaResolver;
import com.sollevia.bouygues.btv.radio.service.RadioMediaResolver_Factory;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService_Factory;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService_MembersInjector;
import com.sollevia.bouygues.btv.radio.service.RadioVersionPreferences;
import com.sollevia.bouygues.btv.radio.service.RadioVersionPreferences_Factory;
import com.sollevia.bouygues.btv.radio.task.PodcastDetailsDownloadTask;
import com.sollevia.bouygues.btv.radio.task.PodcastDetailsDownloadTask_Factory;
import com.sollevia.bouygues.btv.radio.task.PodcastDownloadTask;
import com.sollevia.bouygues.btv.radio.task.PodcastDownloadTask_Factory;
import com.sollevia.bouygues.btv.radio.task.RadioCategoriesDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioCategoriesDownloadTask_Factory;
import com.sollevia.bouygues.btv.radio.task.RadioOnAirDataDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioOnAirDataDownloadTask_Factory;
import com.sollevia.bouygues.btv.radio.task.RadioPdsDataDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioPdsDataDownloadTask_Factory;
import com.sollevia.bouygues.btv.radio.task.RadioPdsVersionDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioPdsVersionDownloadTask_Factory;
import com.sollevia.bouygues.btv.radio.widget.HomeScreenRadioGuosWidget;
import com.sollevia.bouygues.btv.radio.widget.HomeScreenRadioGuosWidget_MembersInjector;
import com.sollevia.bouygues.btv.radio.widget.RadioGuosWidget;
import com.sollevia.bouygues.btv.radio.widget.RadioGuosWidget_MembersInjector;
import com.sollevia.bouygues.btv.remote.apiclinet.FindDeviceInNetworkApiClinet;
import com.sollevia.bouygues.btv.remote.fragment.RemoteFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteFragment_MembersInjector;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMiamiFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMiamiFragment_MembersInjector;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMultipleConnectionFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMultipleConnectionFragment_MembersInjector;
import com.sollevia.bouygues.btv.remote.fragment.RemoteParingFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteSensationFragment;
import com.sollevia.bouygues.btv.remote.miami.DiscovererWrapper;
import com.sollevia.bouygues.btv.remote.miami.DiscovererWrapper_Factory;
import com.sollevia.bouygues.btv.remote.miami.DiscoveryManager;
import com.sollevia.bouygues.btv.remote.miami.MiamiDiscovererService;
import com.sollevia.bouygues.btv.remote.miami.MiamiDiscovererService_Factory;
import com.sollevia.bouygues.btv.remote.miami.MiamiRemoteService;
import com.sollevia.bouygues.btv.remote.miami.MiamiRemoteService_Factory;
import com.sollevia.bouygues.btv.remote.miami.RemotePreferences;
import com.sollevia.bouygues.btv.remote.miami.RemotePreferences_Factory;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMiamiPresenter;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMiamiPresenter_Factory;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMultipleConnectionPresenter;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMultipleConnectionPresenter_Factory;
import com.sollevia.bouygues.btv.remote.presenter.RemotePresenter;
import com.sollevia.bouygues.btv.remote.presenter.RemotePresenter_Factory;
import com.sollevia.bouygues.btv.remote.sensation.apiclient.SensationApiClient;
import com.sollevia.bouygues.btv.remote.sensation.service.RemoteSensationPreferences;
import com.sollevia.bouygues.btv.remote.sensation.service.RemoteSensationPreferences_Factory;
import com.sollevia.bouygues.btv.remote.sensation.service.SensationDataDownloadService;
import com.sollevia.bouygues.btv.remote.sensation.service.SensationDataDownloadService_Factory;
import com.sollevia.bouygues.btv.remote.service.FindDeviceInNetworkService;
import com.sollevia.bouygues.btv.remote.service.FindDeviceInNetworkService_Factory;
import com.sollevia.bouygues.btv.remote.task.SensationDataDownloadTask;
import com.sollevia.bouygues.btv.remote.task.SensationDataDownloadTask_Factory;
import com.sollevia.bouygues.btv.remote.view.CodeLinearLayout;
import com.sollevia.bouygues.btv.remote.view.CodeLinearLayout_MembersInjector;
import com.sollevia.bouygues.btv.replay.fragment.ReplayBroadcastFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayBroadcastFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.fragment.ReplayChannelsFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayChannelsFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.fragment.ReplayDetailsFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayDetailsFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.fragment.ReplayProgramFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayProgramFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsActionListener;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsBaseFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsBaseFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.presenter.ReplayBroadcastPresenter_Factory;
import com.sollevia.bouygues.btv.replay.presenter.ReplayChannelsPresenter;
import com.sollevia.bouygues.btv.replay.presenter.ReplayChannelsPresenter_Factory;
import com.sollevia.bouygues.btv.replay.presenter.ReplayDetailsPresenter_Factory;
import com.sollevia.bouygues.btv.replay.presenter.ReplayProgramPresenter_Factory;
import com.sollevia.bouygues.btv.replay.presenter.ReplaySectionsPresenter;
import com.sollevia.bouygues.btv.replay.presenter.ReplaySectionsPresenter_Factory;
import com.sollevia.bouygues.btv.replay.service.CatchUpApiClientFactory;
import com.sollevia.bouygues.btv.replay.service.CatchUpApiClientFactory_Factory;
import com.sollevia.bouygues.btv.replay.service.LeankReplayService;
import com.sollevia.bouygues.btv.replay.service.LeankReplayService_Factory;
import com.sollevia.bouygues.btv.replay.service.LeankrReplayPreferences;
import com.sollevia.bouygues.btv.replay.service.LeankrReplayPreferences_Factory;
import com.sollevia.bouygues.btv.replay.service.ReplayPreferences;
import com.sollevia.bouygues.btv.replay.service.ReplayPreferences_Factory;
import com.sollevia.bouygues.btv.replay.service.ReplayService;
import com.sollevia.bouygues.btv.replay.service.ReplayService_Factory;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsSectionsTask;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsSectionsTask_Factory;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsTask;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsTask_Factory;
import com.sollevia.bouygues.btv.replay.view.ExtractRatioRelativeLayout;
import com.sollevia.bouygues.btv.replay.view.ExtractRatioRelativeLayout_MembersInjector;
import com.sollevia.bouygues.btv.rpvr.activity.RecordedChannelsListActivity;
import com.sollevia.bouygues.btv.rpvr.fragment.RecordedChannelsListFragment;
import com.sollevia.bouygues.btv.rpvr.fragment.RecordedChannelsListFragment_MembersInjector;
import com.sollevia.bouygues.btv.rpvr.presenter.RecordedChannelsListPresenter;
import com.sollevia.bouygues.btv.rpvr.presenter.RecordedChannelsListPresenter_Factory;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxErrorResolver;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxErrorResolver_Factory;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxRequestService;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxRequestService_Factory;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService_Factory;
import com.sollevia.bouygues.btv.rpvr.task.CheckEpgPlannedForRecordingTask;
import com.sollevia.bouygues.btv.rpvr.task.CheckEpgPlannedForRecordingTask_Factory;
import com.sollevia.bouygues.btv.rpvr.task.GetRecordedChannelsTask;
import com.sollevia.bouygues.btv.rpvr.task.GetRecordedChannelsTask_Factory;
import com.sollevia.bouygues.btv.rpvr.task.ScheduleEpgRecordingCancelingConflictingRecordsTask;
import com.sollevia.bouygues.btv.rpvr.task.ScheduleEpgRecordingCancelingConflictingRecordsTask_Factory;
import com.sollevia.bouygues.btv.rpvr.task.ToggleEpgRecordPlanningTask;
import com.sollevia.bouygues.btv.rpvr.task.ToggleEpgRecordPlanningTask_Factory;
import com.sollevia.bouygues.btv.search.activity.SearchActivity;
import com.sollevia.bouygues.btv.search.activity.SearchActivity_MembersInjector;
import com.sollevia.bouygues.btv.search.fragment.SearchFragment;
import com.sollevia.bouygues.btv.search.fragment.SearchFragment_MembersInjector;
import com.sollevia.bouygues.btv.search.presenter.SearchPresenter;
import com.sollevia.bouygues.btv.search.presenter.SearchPresenter_Factory;
import com.sollevia.bouygues.btv.search.task.GetSearchResultTask;
import com.sollevia.bouygues.btv.search.task.GetSearchResultTask_Factory;
import com.sollevia.bouygues.btv.settings.activity.SettingsActivity;
import com.sollevia.bouygues.btv.settings.activity.SettingsActivity_MembersInjector;
import com.sollevia.bouygues.btv.settings.dialog.BaseLanguageDialog;
import com.sollevia.bouygues.btv.settings.dialog.BaseLanguageDialog_MembersInjector;
import com.sollevia.bouygues.btv.settings.dialog.LanguagePlayerDialog;
import com.sollevia.bouygues.btv.settings.dialog.LanguageSettingDialog;
import com.sollevia.bouygues.btv.settings.dialog.LanguageSettingDialog_MembersInjector;
import com.sollevia.bouygues.btv.settings.fragment.RateUsFragmentDialog;
import com.sollevia.bouygues.btv.settings.fragment.RateUsFragmentDialog_MembersInjector;
import com.sollevia.bouygues.btv.settings.fragment.SettingsFragment;
import com.sollevia.bouygues.btv.settings.fragment.SettingsFragment_MembersInjector;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter_Factory;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter_MembersInjector;
import com.sollevia.bouygues.btv.settings.presenter.SettingsPresenter;
import com.sollevia.bouygues.btv.settings.presenter.SettingsPresenter_Factory;
import com.sollevia.bouygues.btv.settings.service.LanguageService;
import com.sollevia.bouygues.btv.settings.service.LanguageService_Factory;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService_Factory;
import com.sollevia.bouygues.btv.settings.service.RateUsPreferences;
import com.sollevia.bouygues.btv.settings.service.RateUsPreferences_Factory;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences_Factory;
import com.sollevia.bouygues.btv.settings.task.DeAuthenticateTask;
import com.sollevia.bouygues.btv.settings.task.DeAuthenticateTask_Factory;
import com.sollevia.bouygues.btv.settings.task.GetNetworkInformationTask;
import com.sollevia.bouygues.btv.settings.task.GetNetworkInformationTask_Factory;
import com.sollevia.bouygues.btv.splash.activity.SplashActivity;
import com.sollevia.bouygues.btv.splash.activity.SplashActivity_MembersInjector;
import com.sollevia.bouygues.btv.splash.fragment.SplashFragment;
import com.sollevia.bouygues.btv.splash.fragment.SplashFragment_MembersInjector;
import com.sollevia.bouygues.btv.splash.presenter.SplashPresenter;
import com.sollevia.bouygues.btv.splash.presenter.SplashPresenter_Factory;
import com.sollevia.bouygues.btv.splash.task.DownloadGeneralConfigurationTask;
import com.sollevia.bouygues.btv.splash.task.DownloadGeneralConfigurationTask_Factory;
import com.sollevia.bouygues.btv.splash.task.DownloadInitialDataTask;
import com.sollevia.bouygues.btv.splash.task.DownloadInitialDataTask_Factory;
import com.sollevia.bouygues.btv.startOver.StartOverPreferences;
import com.sollevia.bouygues.btv.startOver.StartOverPreferences_Factory;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import com.sollevia.bouygues.btv.startOver.StartOverService_Factory;
import com.sollevia.bouygues.btv.startOver.service.StartOverTimeDiffService;
import com.sollevia.bouygues.btv.startOver.service.StartOverTimeDiffService_Factory;
import com.sollevia.bouygues.btv.suggestion.fragment.BaseSuggestionFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.BaseSuggestionFragment_MembersInjector;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionFavouriteFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionFavouriteFragment_MembersInjector;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionLikeFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionNowFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionNowFragment_MembersInjector;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionThemeChannelsFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionThemeChannelsFragment_MembersInjector;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionsFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionsFragment_MembersInjector;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionFavouritePresenter;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionFavouritePresenter_Factory;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionNowPresenter;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionNowPresenter_Factory;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionThemePresenter;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionThemePresenter_Factory;
import com.sollevia.bouygues.btv.terms.fragment.TermsOfUseFragment;
import com.sollevia.bouygues.btv.terms.fragment.TermsOfUseFragment_MembersInjector;
import com.sollevia.bouygues.btv.terms.presenter.TermsOfUsePresenter;
import com.sollevia.bouygues.btv.terms.presenter.TermsOfUsePresenter_Factory;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences_Factory;
import com.sollevia.bouygues.btv.trailer.activity.TrailerPlayerActivity;
import com.sollevia.bouygues.btv.trailer.activity.TrailerPlayerActivity_MembersInjector;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivity;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivity_MembersInjector;
import com.sollevia.bouygues.btv.tutorial.adapter.TutorialPagerAdapter;
import com.sollevia.bouygues.btv.tutorial.adapter.TutorialPagerAdapter_Factory;
import com.sollevia.bouygues.btv.tutorial.presenter.TutorialPresenter;
import com.sollevia.bouygues.btv.tutorial.presenter.TutorialPresenter_Factory;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences_Factory;
import com.sollevia.bouygues.btv.tutorial.task.LoadTutorialDataTask;
import com.sollevia.bouygues.btv.tutorial.task.LoadTutorialDataTask_Factory;
import com.sollevia.bouygues.btv.tv.fragment.TvFragment;
import com.sollevia.bouygues.btv.tv.fragment.TvFragmentListener;
import com.sollevia.bouygues.btv.tv.fragment.TvFragment_MembersInjector;
import com.sollevia.bouygues.btv.tv.presenter.TvPresenter;
import com.sollevia.bouygues.btv.tv.presenter.TvPresenter_Factory;
import com.sollevia.bouygues.btv.utils.DateUtils;
import com.sollevia.bouygues.btv.utils.DateUtils_Factory;
import com.sollevia.bouygues.btv.utils.DeviceLockUtil;
import com.sollevia.bouygues.btv.utils.DeviceLockUtil_Factory;
import com.sollevia.bouygues.btv.utils.DeviceUtils;
import com.sollevia.bouygues.btv.utils.DeviceUtils_Factory;
import com.sollevia.bouygues.btv.utils.DisplayUtils;
import com.sollevia.bouygues.btv.utils.DisplayUtils_Factory;
import com.sollevia.bouygues.btv.utils.EmailSendingUtils;
import com.sollevia.bouygues.btv.utils.EmailSendingUtils_Factory;
import com.sollevia.bouygues.btv.utils.EncryptionUtils;
import com.sollevia.bouygues.btv.utils.EncryptionUtils_Factory;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils_Factory;
import com.sollevia.bouygues.btv.utils.LinkUtils;
import com.sollevia.bouygues.btv.utils.LinkUtils_Factory;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils_Factory;
import com.sollevia.bouygues.btv.utils.TimeUtils;
import com.sollevia.bouygues.btv.utils.TimeUtils_Factory;
import com.sollevia.bouygues.btv.utils.ValidationUtils;
import com.sollevia.bouygues.btv.utils.ValidationUtils_Factory;
import com.sollevia.bouygues.btv.epg.fragment.EpgFiltersFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFiltersFragment_MembersInjector;
import com.sollevia.bouygues.btv.epg.presenter.EpgFiltersPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgFiltersPresenter_Factory;
import com.sollevia.bouygues.btv.epg.task.GetEpgFiltersThatContainAnyChannel;
import com.sollevia.bouygues.btv.epg.task.GetEpgFiltersThatContainAnyChannel_Factory;
import com.sollevia.bouygues.btv.epg.task.GetFiltersThatContainsAnyChannel;
import com.sollevia.bouygues.btv.epg.task.GetFiltersThatContainsAnyChannel_Factory;
import com.sollevia.bouygues.btv.rateUs.activity.RateUsActivity;
import com.sollevia.bouygues.btv.rateUs.fragment.RateUsFragment;
import com.sollevia.bouygues.btv.rateUs.fragment.RateUsFragment_MembersInjector;
import com.sollevia.bouygues.btv.terms.activity.TermsOfUseActivity;
import com.sollevia.bouygues.btv.terms.fragment.ConsentTermsOfUseFragment;
import com.sollevia.bouygues.btv.terms.fragment.ConsentTermsOfUseFragment_MembersInjector;
import com.sollevia.bouygues.btv.terms.fragment.GeneralAgreementFragment;
import com.sollevia.bouygues.btv.terms.fragment.GeneralAgreementFragment_MembersInjector;
import com.sollevia.bouygues.btv.terms.presenter.ConsentTermsOfUsePresenter;
import com.sollevia.bouygues.btv.terms.presenter.ConsentTermsOfUsePresenter_Factory;
import com.sollevia.bouygues.btv.terms.presenter.GeneralAgreementPresenter;
import com.sollevia.bouygues.btv.terms.presenter.GeneralAgreementPresenter_Factory;
import com.sollevia.bouygues.btv.terms.service.ConsentDataProvider;
import com.sollevia.bouygues.btv.terms.service.ConsentDataProvider_Factory;
import com.sollevia.bouygues.btv.terms.service.ConsentPreferences;
import com.sollevia.bouygues.btv.terms.service.ConsentPreferences_Factory;
import com.stanfy.gsonxml.GsonXml;
import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Generated component. Declares the provider and members-injector fields
 * that hold the injected dependencies for the application graph.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerApplicationComponent implements ApplicationComponent {

  // Scoped, so the first get() builds one PlayerService and later gets return it. Its factory
  // takes twelve providers, ending with deAuthenticateTaskProvider, which is why that task
  // provider is assigned just before it in the first step.
  private Provider<PlayerService> playerServiceProvider;

  // Unscoped: each get() constructs a new PlayerPreferences. Brightness control, volume control,
  // the controls overlay and the custom player view therefore each receive their own instance
  // rather than a shared one.
  private Provider<PlayerPreferences> playerPreferencesProvider;

  private Provider<PdsApiClient> pdsApiClientProvider;

  // Backed by ApplicationModule's GsonXml method and wrapped in ScopedProvider, so the module is
  // asked for it once. In this component only RadioDataDownloadService reads it.
  private Provider<GsonXml> gsonXmlProvider;

  // Holds a Provider of the scoped PdsChannelProvider service; the field name carries the Provider
  // suffix only once. EpgSyncService and TvGuideService both read this same instance.
  private Provider<PdsChannelProvider> pdsChannelProvider;

  private Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  private Provider<GetPdsTypesTask> getPdsTypesTaskProvider;

  // Scoped GsmService built from the context, the module's country service client and
  // SettingPreferences. PlayerService, CheckIfNetworkValid, DownloadGeneralConfigurationTask and
  // EmailSendingUtils all read this one instance.
  private Provider<GsmService> gsmServiceProvider;

  // Scoped NetworkService that wraps the module's network verification client together with Gson;
  // the base activity injector and several presenters and fragments share it.
  private Provider<NetworkService> networkServiceProvider;

  private MembersInjector<PlayerCustomSeekBar> playerCustomSeekBarMembersInjector;

  // Scoped listener built from the context, EventBus and an unscoped CheckIfNetworkValid; the base
  // activity injector receives it, so activities that go through that injector see the same
  // listener object.
  private Provider<NetworkStateChangeListener> networkStateChangeListenerProvider;

  private Provider<GetRecordedChannelsTask> getRecordedChannelsTaskProvider;

  private Provider<GetNetworkInformationTask> getNetworkInformationTaskProvider;

  private Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider;

  private Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;

  private Provider<GetSearchResultTask> getSearchResultTaskProvider;

  // Scoped InitService that needs only the application context; SplashPresenter is its single
  // reader here.
  private Provider<InitService> initServiceProvider;

  private Provider<GetReplayChannelsTask> getReplayChannelsTaskProvider;

  private Provider<GetReplayChannelsSectionsTask> getReplayChannelsSectionsTaskProvider;

  private Provider<GetCurrentlyPlayedFavouriteEpgTask> getCurrentlyPlayedFavouriteEpgTaskProvider;

  // Scoped; wraps the module's stream-URL client and is read only by the custom player view
  // injector.
  private Provider<MaintainStreamUrlService> maintainStreamUrlServiceProvider;

  // Unscoped, so each get() builds a new MiamiDiscovererService over a new DiscovererWrapper; both
  // still draw the one scoped Discoverer from the module.
  private Provider<MiamiDiscovererService> miamiDiscovererServiceProvider;

  // Unscoped: each RemotePresenter gets its own MiamiRemoteService, while the DiscoveryManager
  // inside it comes from a scoped, module-backed provider and is shared.
  private Provider<MiamiRemoteService> miamiRemoteServiceProvider;

  private Provider<FindDeviceInNetworkApiClinet> findDeviceInNetworkApiClinetProvider;

  // Unscoped service over the scoped find-device client and Gson; SensationDataDownloadTask is its
  // only consumer.
  private Provider<FindDeviceInNetworkService> findDeviceInNetworkServiceProvider;

  private MembersInjector<ExtractRatioRelativeLayout> extractRatioRelativeLayoutMembersInjector;

  private Provider<GeneralConfigPreferences> generalConfigPreferencesProvider;

  private Provider<LeankrPreferences> leankrPreferencesProvider;

  private Provider<LeankrReplayPreferences> leankrReplayPreferencesProvider;

  private Provider<LoginPreferences> loginPreferencesProvider;

  private MembersInjector<HomeScreenRadioGuosWidget> homeScreenRadioGuosWidgetMembersInjector;

  private MembersInjector<PlayerHomeTopContainer> playerHomeTopContainerMembersInjector;

  private Provider<GetChannelInfoTask> getChannelInfoTaskProvider;

  // Scoped, so the same KPITimeLoggers object reaches the full-screen player activity, home
  // fragment, top player fragment, EPG list fragments, player widget presenter and custom player
  // view.
  private Provider<KPITimeLoggers> kPITimeLoggersProvider;

  private MembersInjector<GuosAndroidService> guosAndroidServiceMembersInjector;

  private Provider<GeneralConfigApiClientFactory> generalConfigApiClientFactoryProvider;

  private Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private Provider<LeankrService> leankrServiceProvider;

  private Provider<LeankReplayService> leankReplayServiceProvider;

  private Provider<ExternalAppUtils> externalAppUtilsProvider;

  // Unscoped presenter with nineteen inputs, assigned in the fifth step because it needs tasks
  // created in the third (GetFallowUpProgramTask) and first steps (EpgToPdsConvertTask).
  private Provider<PlayerWidgetPresenter> playerWidgetPresenterProvider;

  private Provider<FullScreenPlayerPresenter> fullScreenPlayerPresenterProvider;

  // Unscoped, unlike the HSS agent service beside it: each PlayerWidgetPresenter built gets its
  // own license-acquisition service but the same agent service.
  private Provider<HSSLicenseAcquisitionService> hSSLicenseAcquisitionServiceProvider;

  private Provider<HSSAgentService> hSSAgentServiceProvider;

  private Provider<LandscapeScreenOrientationListener> landscapeScreenOrientationListenerProvider;

  private Provider<LoadStreamUrlTask> loadStreamUrlTaskProvider;

  private Provider<MaintainStreamUrlApiClient> maintainStreamUrlApiClientProvider;

  private MembersInjector<PlayerSharedInstanceContainer> playerSharedInstanceContainerMembersInjector;

  private MembersInjector<PlayerSharedWidget> playerSharedWidgetMembersInjector;

  // Scoped ImageLoader built from the context alone; it is one of the most widely injected objects
  // in this graph.
  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<GuideFilterService> guideFilterServiceProvider;

  private Provider<GuidePreferences> guidePreferencesProvider;

  private Provider<GuideItemService> guideItemServiceProvider;

  // Scoped manager built from five providers: context, alert-window permission manager,
  // ActivityContextProvider, SettingPreferences and the tracker. Activities, the home fragment,
  // the GUOS service and player containers share it.
  private Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;

  private MembersInjector<GuidePageFragment> guidePageFragmentMembersInjector;

  private Provider<GuidePagePresenter> guidePagePresenterProvider;

  // Scoped status service; CurrentPlayingItemService is built on top of it and EpgDetailsPresenter
  // reads it directly, so both see the same object.
  private Provider<PlayerStatusService> playerStatusServiceProvider;

  private Provider<LoadStreamLicenseTask> loadStreamLicenseTaskProvider;

  private Provider<LoadStreamUrlV2Task> loadStreamUrlV2TaskProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<HomePresenter> homePresenterProvider;

  private Provider<InterstitialService> interstitialServiceProvider;

  private Provider<InterstitialPreferences> interstitialPreferencesProvider;

  private MembersInjector<LanguageSettingDialog> languageSettingDialogMembersInjector;

  private MembersInjector<LanguageSettingPresenter> languageSettingPresenterMembersInjector;

  private Provider<LanguageService> languageServiceProvider;

  // Unscoped: each get() constructs a LanguageSettingPresenter from SettingPreferences and then
  // runs languageSettingPresenterMembersInjector on it to set its LanguageService.
  private Provider<LanguageSettingPresenter> languageSettingPresenterProvider;

  private MembersInjector<LanguagePlayerDialog> languagePlayerDialogMembersInjector;

  private MembersInjector<NextItemPendingView> nextItemPendingViewMembersInjector;

  private MembersInjector<PlayerRadioLayout> playerRadioLayoutMembersInjector;

  private MembersInjector<PlayerRatioLinearLayout> playerRatioLinearLayoutMembersInjector;

  // Scoped PlayerSizeService built from the context, DisplayUtils and OrientationConfigService;
  // read by the EPG and replay details fragments, the GUOS service and several player views.
  private Provider<PlayerSizeService> playerSizeServiceProvider;

  private MembersInjector<PlayerWidget> playerWidgetMembersInjector;

  private Provider<GetTonightEpgTask> getTonightEpgTaskProvider;

  // Scoped Gson from ApplicationModule. It is assigned before PfsProxyErrorResolverService and the
  // preference factories, since those capture this reference when created.
  private Provider<Gson> gsonProvider;

  private Provider<GuideFilterPresenter> guideFilterPresenterProvider;

  private MembersInjector<HomeFragmentPresenter> homeFragmentPresenterMembersInjector;

  private Provider<HomeFragmentPresenter> homeFragmentPresenterProvider;

  private Provider<HomeModel> homeModelProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<GuideFilterPresenter> guideFilterPresenterMembersInjector;

  private MembersInjector<GuideFilterFragment> guideFilterFragmentMembersInjector;

  private Provider<InterstitialPresenter> interstitialPresenterProvider;

  private Provider<LoadTutorialDataTask> loadTutorialDataTaskProvider;

  // The proxy logger comes from ApplicationModule and is scoped, so PfsProxyService, its only
  // reader, receives the module's single instance.
  private Provider<PfsLoggerInterface> loggerProvider;

  // Scoped PfsProxyService; RpvrBoxService, AuthService, PlayerService, PdsApiClient and many
  // later services are built on this one object.
  private Provider<PfsProxyService> pfsProxyServiceProvider;

  private Provider<NotificationPreferences> notificationPreferencesProvider;

  private Provider<OrientationConfigService> orientationConfigServiceProvider;

  private MembersInjector<FaqActivity> faqActivityMembersInjector;

  private Provider<FaqApiClientFactory> faqApiClientFactoryProvider;

  private Provider<FaqPreferences> faqPreferencesProvider;

  private Provider<LeankrApiClientFactory> leankrApiClientFactoryProvider;

  private Provider<FaqService> faqServiceProvider;

  private MembersInjector<PlayerFullScreenWidget> playerFullScreenWidgetMembersInjector;

  private MembersInjector<FullScreenPlayerActivity> fullScreenPlayerActivityMembersInjector;

  // Scoped resolver whose only input is Gson; it feeds PfsProxyService.
  private Provider<PfsProxyErrorResolverService> pfsProxyErrorResolverServiceProvider;

  private MembersInjector<GuideFragment> guideFragmentMembersInjector;

  private MembersInjector<FaqFragment> faqFragmentMembersInjector;

  private Provider<FaqPresenter> faqPresenterProvider;

  private Provider<LoadNoDrmStreamUrlTask> loadNoDrmStreamUrlTaskProvider;

  private MembersInjector<InterstitialActivity> interstitialActivityMembersInjector;

  // The proxy interface object from ApplicationModule, scoped so the module method runs at most
  // once per component.
  private Provider<PfsProxyInterface> pfsProxyProvider;

  private MembersInjector<ExplicitAuthenticationActivity> explicitAuthenticationActivityMembersInjector;

  private Provider<GetFallowUpProgramTask> getFallowUpProgramTaskProvider;

  private Provider<LoadFaqDataTask> loadFaqDataTaskProvider;

  private Provider<LoadStartOverV2Task> loadStartOverV2TaskProvider;

  private Provider<LinkUtils> linkUtilsProvider;

  private Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider;

  private Provider<PodcastDetailsDownloadTask> podcastDetailsDownloadTaskProvider;

  private MembersInjector<PodcastDetailsFragment> podcastDetailsFragmentMembersInjector;

  private Provider<PodcastDetailsPresenter> podcastDetailsPresenterProvider;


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

  // Holds a Provider of the scoped TestAnimationProvider, built from the context and Gson and read
  // only by AnimationService.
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

  // Scoped executor with no inputs; PdsChannelProvider is its only consumer here.
  private Provider<RunnableExecutor> runnableExecutorProvider;

  private Provider<SyncedEpgFrameRepository> syncedEpgFrameRepositoryProvider;

  private Provider<SyncEpgFrameService> syncEpgFrameServiceProvider;

  private Provider<TimeUtils> timeUtilsProvider;

  private Provider<ThemeModesUtils> themeModesUtilsProvider;

  private Provider<ValidationUtils> validationUtilsProvider;

  // Scoped StartOverService built from StartOverPreferences, GeneralConfigurationService and
  // PlayerService. EpgDetailsModel, EpgDetailsFragment, PlayerWidgetPresenter, the custom player
  // view and both seek bars share it.
  private Provider<StartOverService> startOverServiceProvider;

  private Provider<StartOverTimeDiffService> startOverTimeDiffServiceProvider;

  private MembersInjector<RecordedChannelsListFragment> recordedChannelsListFragmentMembersInjector;

  private Provider<ToggleEpgRecordPlanningTask> toggleEpgRecordPlanningTaskProvider;

  // Unscoped task over RpvrBoxService; each EpgDetailsPresenter gets a fresh one.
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

  // Unscoped; UpdateContextService, which is scoped, takes one instance when it is first built.
  private Provider<ProxyPreferences> proxyPreferencesProvider;

  private Provider<RadioVersionPreferences> radioVersionPreferencesProvider;

  private Provider<RadioApiClientFactory> radioApiClientFactoryProvider;

  private Provider<RadioPdsDataDownloadTask> radioPdsDataDownloadTaskProvider;

  private Provider<RadioPdsVersionDownloadTask> radioPdsVersionDownloadTaskProvider;

  private Provider<RadioOnAirDataDownloadTask> radioOnAirDataDownloadTaskProvider;

  private Provider<RadioCategoriesDownloadTask> radioCategoriesDownloadTaskProvider;

  private Provider<RadioDataDownloadService> radioDataDownloadServiceProvider;

  private Provider<RadioMediaResolver> radioMediaResolverProvider;

  // Scoped; its factory also receives radioPlayerServiceMembersInjector, so the single instance is
  // both constructor-injected and field-injected before it is handed out.
  private Provider<RadioPlayerService> radioPlayerServiceProvider;

  // Not used by any inject method; it is given to RadioPlayerService_Factory so that field
  // injection runs on the instance the factory constructs.
  private MembersInjector<RadioPlayerService> radioPlayerServiceMembersInjector;

  private Provider<PodcastDownloadTask> podcastDownloadTaskProvider;

  private MembersInjector<RadioControlAndroidService> radioControlAndroidServiceMembersInjector;

  private MembersInjector<RadioControllingIntentService>
      radioControllingIntentServiceMembersInjector;


  // Its superclass injector is a no-op, so injecting the application sets only the four fields
  // this injector is given.
  private MembersInjector<BouyguesApplication> bouyguesApplicationMembersInjector;

  // The application Context from ApplicationModule. It is the first field assigned because nearly
  // all preferences and many services take it.
  private Provider<Context> applicationContextProvider;

  // Scoped secure-storage object from ApplicationModule; PfsProxyService is its only reader here.
  private Provider<SecureStorageInterface> SecureStorageProvider;

  // Scoped EventBus from ApplicationModule, so publishers and subscribers across the graph hold
  // the same bus object.
  private Provider<EventBus> eventBusProvider;

  // Unscoped: pfsProxyServiceProvider is scoped, so two get() calls return one PfsProxyService,
  // but two get() calls here yield two separate AuthModePreferences objects, one for
  // PfsProxyService and one for AuthService.
  private Provider<AuthModePreferences> authModePreferencesProvider;

  private Provider<DeviceUtils> deviceUtilsProvider;

  private Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;

  private Provider<ApiClientFactory> apiClientFactoryProvider;

  private Provider<AppleCountryServiceClient> appleCountryServiceClientProvider;

  private Provider<BouyguesNetworkVerificationClient> bouyguesNetworkVerificationClientProvider;

  private Provider<EpgPreferences> epgPreferencesProvider;

  // Scoped helper built from the context and EpgPreferences; the EPG, PDS, synced-frame and radio
  // repositories all wrap this one helper.
  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  // Scoped AuthService; built after RpvrBoxService because it takes it, and read by a large share
  // of presenters and fragments.
  private Provider<AuthService> authServiceProvider;

  private Provider<EncryptionUtils> encryptionUtilsProvider;

  private Provider<ErrorMessageParsingService> errorMessageParsingServiceProvider;

  private Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider;

  private Provider<DeAuthenticateTask> deAuthenticateTaskProvider;

  private Provider<AtInternetTracker> atInternetTrackerProvider;

  private Provider<BackgroundTimeService> backgroundTimeServiceProvider;

  // Holds a Provider of the scoped ActivityContextProvider, which is built on
  // BackgroundTimeService.
  private Provider<ActivityContextProvider> activityContextProvider;

  private Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider;

  private Provider<BaseActivityPresenter> baseActivityPresenterProvider;

  private Provider<ConfigService> configServiceProvider;

  private Provider<EpgSyncDateService> epgSyncDateServiceProvider;

  // Injector for the activity base class, taking thirteen providers. Most activity injectors
  // receive it as their first argument, the injector for superclass fields, so base fields are set
  // for those activities as well.
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  // Holds a Provider of the scoped ActivityClassProvider, built from the context and
  // OrientationConfigService.
  private Provider<ActivityClassProvider> activityClassProvider;

  // Unscoped: NetworkStateChangeListener, being scoped, takes one instance at its first build.
  private Provider<CheckIfNetworkValid> checkIfNetworkValidProvider;

    private Provider<AnimationApiClientFactory> animationApiClientFactoryProvider;

    private Provider<AnimationPreferences> animationPreferencesProvider;

    private Provider<AnimationService> animationServiceProvider;

    private Provider<ApplicationVersionManager> applicationVersionManagerProvider;

    private MembersInjector<BaseEpgDetailsActivity> baseEpgDetailsActivityMembersInjector;

    private Provider<BottomTabService> bottomTabServiceProvider;

    private Provider<BrightnessControlService> brightnessControlServiceProvider;

    private Provider<CastService> castServiceProvider;

    private Provider<CatchUpApiClientFactory> catchUpApiClientFactoryProvider;

    private Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;

    private Provider<CustomOkHttpClientWithNoBodyFactory> customOkHttpClientWithNoBodyFactoryProvider;

    private Provider<DateFormatter> dateFormatterProvider;

    private Provider<DateUtils> dateUtilsProvider;

    private Provider<DeviceLockUtil> deviceLockUtilProvider;

    private Provider<DownloadInitialDataTask> downloadInitialDataTaskProvider;

    private Provider<EpgApiClientFactory> epgApiClientFactoryProvider;

    // Set to delegate to the base EPG details activity injector, so this activity receives no
    // extra fields of its own.
    private MembersInjector<EpgDetailsActivity> epgDetailsActivityMembersInjector;

    private Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;

    private Provider<EpgEntryParseService> epgEntryParseServiceProvider;

    private Provider<EpgMediaResolver> epgMediaResolverProvider;

    private Provider<EpgRawDataDownloadService> epgRawDataDownloadServiceProvider;

    private Provider<EpgSyncService> epgSyncServiceProvider;

    private Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider;

  private Provider<AppFirstTimeLaunch> appFirstTimeLaunchProvider;

  private Provider<AuthenticateViaPfsProxyTask> authenticateViaPfsProxyTaskProvider;

  private MembersInjector<AuthenticationFragment> authenticationFragmentMembersInjector;

  private Provider<AuthenticationPresenter> authenticationPresenterProvider;

  // One of three injectors for BaseChildFragmentWithTopPlayer, each built the same way from
  // SettingPreferences but typed for a different listener parameter; this one, for
  // TvFragmentListener, feeds TvFragment's injector.
  private MembersInjector<BaseChildFragmentWithTopPlayer<TvFragmentListener>>
      baseChildFragmentWithTopPlayerMembersInjector;

  private MembersInjector<BaseEpgListFragment> baseEpgListFragmentMembersInjector;

  private MembersInjector<BottomTabFragment> bottomTabFragmentMembersInjector;

  private Provider<BottomTabPresenter> bottomTabPresenterProvider;

  private Provider<CastEpgEventsService> castEpgEventsServiceProvider;

  private Provider<CurrentHomePageProvider> currentHomePageProvider;

  // Scoped with no inputs; the home fragment is its only reader.
  private Provider<CurrentPageType> currentPageTypeProvider;

  private Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider;

  private Provider<DiscoveryManager> discoveryManagerProvider;

  private Provider<DownloadGeneralConfigurationTask> downloadGeneralConfigurationTaskProvider;

  private Provider<DurationFormatter> durationFormatterProvider;

  private Provider<EmailSendingUtils> emailSendingUtilsProvider;

  private MembersInjector<EpgFragment> epgFragmentMembersInjector;

    // The EpgDetailsFragmentListener-typed copy of the top-player base injector;
    // EpgDetailsFragment's injector runs it first.
    private MembersInjector<BaseChildFragmentWithTopPlayer<EpgDetailsFragmentListener>> baseChildFragmentWithTopPlayerMembersInjector1;

    private MembersInjector<BaseSuggestionFragment> baseSuggestionFragmentMembersInjector;

    private Provider<CheckEpgPlannedForRecordingTask> checkEpgPlannedForRecordingTaskProvider;

    // The TV remote discovery library's Discoverer from ApplicationModule, scoped so
    // DiscovererWrapper instances share it.
    private Provider<Discoverer> discovererProvider;

    private Provider<DiscovererWrapper> discovererWrapperProvider;

    private Provider<DisplayUtils> displayUtilsProvider;

    private Provider<DownloadForYouDataTask> downloadForYouDataTaskProvider;

    private MembersInjector<EpgDetailsFragment> epgDetailsFragmentMembersInjector;

    private Provider<EpgDetailsModel> epgDetailsModelProvider;

    private Provider<EpgDetailsPresenter> epgDetailsPresenterProvider;

    private MembersInjector<EpgFilterFragment> epgFilterFragmentMembersInjector;

    private Provider<EpgFilterPresenter> epgFilterPresenterProvider;

    private MembersInjector<EpgForYouFragment> epgForYouFragmentMembersInjector;

    private Provider<EpgForYouPresenter> epgForYouPresenterProvider;

    private Provider<EpgNotificationService> epgNotificationServiceProvider;

    private MembersInjector<EpgPlayingNowFragment> epgPlayingNowFragmentMembersInjector;

    private Provider<EpgPlayingNowPresenter> epgPlayingNowPresenterProvider;

    private MembersInjector<EpgTonightFragment> epgTonightFragmentMembersInjector;

    private Provider<EpgTonightPresenter> epgTonightPresenterProvider;

    private Provider<EpgUtilService> epgUtilServiceProvider;

    // The ReplaySectionsActionListener-typed copy of the top-player base injector;
    // ReplayDetailsFragment's injector runs it first.
    private MembersInjector<BaseChildFragmentWithTopPlayer<ReplaySectionsActionListener>> baseChildFragmentWithTopPlayerMembersInjector2;

    private MembersInjector<BtvMediaRouteControllerDialogFragment> btvMediaRouteControllerDialogFragmentMembersInjector;

    private Provider<CastEpgAdapter> castEpgAdapterProvider;

    private Provider<CastMiniControllerAnimationHelper> castMiniControllerAnimationHelperProvider;

    private MembersInjector<CastMiniControllerFragment> castMiniControllerFragmentMembersInjector;

    private Provider<CastMiniControllerPresenter> castMiniControllerPresenterProvider;

    private MembersInjector<DatePickerFragment> datePickerFragmentMembersInjector;

    private Provider<DatePickerPresenter> datePickerPresenterProvider;

    private Provider<DayOfWeekService> dayOfWeekServiceProvider;

    private MembersInjector<EpgAlarmService> epgAlarmServiceMembersInjector;

    private MembersInjector<EpgDiffRefreshIntentService> epgDiffRefreshIntentServiceMembersInjector;

    private MembersInjector<EpgSyncIntentService> epgSyncIntentServiceMembersInjector;

  private Provider<BandwidthService> bandwidthServiceProvider;

  private MembersInjector<BaseLanguageDialog> baseLanguageDialogMembersInjector;

  private MembersInjector<CastOptionsProvider> castOptionsProviderMembersInjector;

  private MembersInjector<CodeLinearLayout> codeLinearLayoutMembersInjector;

  private MembersInjector<CustomHSSPlayerView> customHSSPlayerViewMembersInjector;

  private MembersInjector<CustomSeekBar> customSeekBarMembersInjector;

  private MembersInjector<DayView> dayViewMembersInjector;

  // Built from DisplayUtils, EventBus, PlayerSizeService and PlayerWidgetInstanceManager, the last
  // two being scoped and shared with the player widgets.
  private MembersInjector<DraggableResizableGuosContainer> draggableResizableGuosContainerMembersInjector;


  /**
   * Screens of the newer version that call inject: the terms of use, rate-us and EPG filter
   * screens, wired by initialize6.
   */
  private MembersInjector<TermsOfUseActivity> termsOfUseActivityMembersInjector;

  // Delegates to the base activity injector, so RateUsActivity gets only the base fields.
  private MembersInjector<RateUsActivity> rateUsActivityMembersInjector;

  private MembersInjector<RateUsFragment> rateUsFragmentMembersInjector;

  private Provider<ConsentPreferences> consentPreferencesProvider;

  // Holds a Provider of ConsentDataProvider; unscoped, so the consent presenter gets a new one on
  // each build.
  private Provider<ConsentDataProvider> consentDataProvider;

  private Provider<GeneralAgreementPresenter> generalAgreementPresenterProvider;

  private MembersInjector<GeneralAgreementFragment> generalAgreementFragmentMembersInjector;

  private Provider<ConsentTermsOfUsePresenter> consentTermsOfUsePresenterProvider;

  private MembersInjector<ConsentTermsOfUseFragment> consentTermsOfUseFragmentMembersInjector;

  // This and the next task provider take the same two inputs; both feed EpgFiltersPresenter.
  private Provider<GetFiltersThatContainsAnyChannel> getFiltersThatContainsAnyChannelProvider;

  private Provider<GetEpgFiltersThatContainAnyChannel> getEpgFiltersThatContainAnyChannelProvider;

  // Unscoped presenter built from the two filter tasks and the scoped favourite-EPG task, which it
  // shares with SuggestionFavouritePresenter.
  private Provider<EpgFiltersPresenter> epgFiltersPresenterProvider;

  private MembersInjector<EpgFiltersFragment> epgFiltersFragmentMembersInjector;

  // Only Builder.build calls this constructor, after checking that the module is set.
  private DaggerApplicationComponent(Builder builder) {
    // Runs only when assertions are enabled; otherwise a null builder fails at the first
    // builder.applicationModule read in initialize with a NullPointerException.
    assert builder != null;
    // Creates the module-backed roots (context, proxy, logger, storage, Gson, EventBus) and the
    // core services everything later reads. Java passes references by value, so a factory handed a
    // field that is still null keeps that null even after the field is assigned; hence each step
    // uses only fields set above it.
    initialize(builder);
    // Reads interstitialPreferencesProvider, the last field the previous step assigns, when it
    // builds InterstitialService.
    initialize1(builder);
    // Reads downloadInitialDataTaskProvider and applicationVersionManagerProvider, both assigned
    // at the end of the previous step, to build SplashPresenter.
    initialize2(builder);
    // Reads baseEpgListFragmentMembersInjector, the last assignment of the previous step, as the
    // superclass injector for the three EPG list fragments.
    initialize3(builder);
    // Reads externalAppUtilsProvider and getCurrentlyPlayedEpgTaskProvider from the previous step
    // for the rate-us dialog and cast presenter.
    initialize4(builder);
    // Reads getFallowUpProgramTaskProvider from the third step and dayOfWeekServiceProvider and
    // radioMediaResolverProvider from the fourth.
    initialize5(builder);
    // Reads getCurrentlyPlayedFavouriteEpgTaskProvider from the third step and the e-mail and
    // external-app utilities from earlier steps.
    initialize6(builder);
  }

  // Entry point: callers set the module on the returned Builder and call build(). Each build()
  // makes a separate component, so two builds yield two distinct scoped PlayerService objects.
  public static Builder builder() {
    return new Builder();
  }


  // First wiring step: sets up the root providers and the core network, authentication, EPG
  // storage and player services, then the application, base activity and splash injectors.
  private void initialize(final Builder builder) {
    // Assigned first because the preference factories and most services below capture this
    // reference.
    this.applicationContextProvider =
        ScopedProvider.create(
            ApplicationModule_ApplicationContextFactory.create(builder.applicationModule));
    // The proxy object from the module, wrapped so the module method runs at most once;
    // PfsProxyService below is built on it.
    this.pfsProxyProvider =
        ScopedProvider.create(
            ApplicationModule_PfsProxyFactory.create(builder.applicationModule));
    this.loggerProvider =
        ScopedProvider.create(
            ApplicationModule_LoggerFactory.create(builder.applicationModule));
    this.SecureStorageProvider =
        ScopedProvider.create(
            ApplicationModule_SecureStorageFactory.create(builder.applicationModule));
    // Must precede PfsProxyErrorResolverService on the next line and the preference factories,
    // which all take Gson.
    this.gsonProvider =
        ScopedProvider.create(
            ApplicationModule_GsonFactory.create(builder.applicationModule));
    // Built from Gson alone and scoped; PfsProxyService is created further down with this
    // resolver.
    this.pfsProxyErrorResolverServiceProvider =
        ScopedProvider.create(
            PfsProxyErrorResolverService_Factory.create(gsonProvider));
    this.eventBusProvider =
        ScopedProvider.create(
            ApplicationModule_EventBusFactory.create(builder.applicationModule));
    // The factory takes a members injector first; here it is a no-op, so the instance gets only
    // its constructor inputs, context and Gson. Not scoped, so each consumer receives its own
    // object.
    this.authModePreferencesProvider =
        AuthModePreferences_Factory.create(
            MembersInjectors.<AuthModePreferences>noOp(),
            applicationContextProvider,
            gsonProvider);
    // Scoped configuration service needing only the context; DeviceUtils,
    // GeneralConfigurationService and many UI injectors read it.
    this.orientationConfigServiceProvider =
        ScopedProvider.create(
            OrientationConfigService_Factory.create(applicationContextProvider));
    // Unscoped and assigned ahead of DeviceUtils, which captures it as its third input.
    this.settingPreferencesProvider =
        SettingPreferences_Factory.create(
            MembersInjectors.<SettingPreferences>noOp(),
            applicationContextProvider,
            gsonProvider);
    // Scoped; must exist before PfsProxyService and CustomOkHttpClientFactory, both of which take
    // it.
    this.deviceUtilsProvider =
        ScopedProvider.create(
            DeviceUtils_Factory.create(
                orientationConfigServiceProvider,
                applicationContextProvider,
                settingPreferencesProvider));
    // Nine inputs; ProxyCallListener_Factory.create() is passed inline because the listener has no
    // dependencies. Since the service is scoped, its one instance is built with one listener.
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
    // Scoped and built from DeviceUtils; ApiClientFactory and six feature API client factories
    // share it, while the EPG client factory uses the no-body variant instead.
    this.customOkHttpClientFactoryProvider =
        ScopedProvider.create(
            CustomOkHttpClientFactory_Factory.create(deviceUtilsProvider));
    // Scoped factory combining Gson and the HTTP client factory; the five module-backed API
    // clients in this component are all built from it.
    this.apiClientFactoryProvider =
        ScopedProvider.create(
            ApiClientFactory_Factory.create(gsonProvider, customOkHttpClientFactoryProvider));
    // Country service client from the module, built through ApiClientFactory; GsmService on the
    // next assignment consumes it.
    this.appleCountryServiceClientProvider =
        ScopedProvider.create(
            ApplicationModule_AppleCountryServiceClientFactory.create(
                builder.applicationModule, apiClientFactoryProvider));
    // Built after its three inputs exist; scoped, so PlayerService and CheckIfNetworkValid later
    // share it.
    this.gsmServiceProvider =
        ScopedProvider.create(
            GsmService_Factory.create(
                applicationContextProvider,
                appleCountryServiceClientProvider,
                settingPreferencesProvider));
    // Network verification client from the module, again built through ApiClientFactory;
    // NetworkService below wraps it.
    this.bouyguesNetworkVerificationClientProvider =
        ScopedProvider.create(
            ApplicationModule_BouyguesNetworkVerificationClientFactory.create(
                builder.applicationModule, apiClientFactoryProvider));
    // Scoped NetworkService taking the context, the verification client and Gson.
    this.networkServiceProvider =
        ScopedProvider.create(
            NetworkService_Factory.create(
                applicationContextProvider, bouyguesNetworkVerificationClientProvider, gsonProvider));
    // Scoped resolver from Gson alone; feeds RpvrBoxService.
    this.rpvrBoxErrorResolverProvider =
        ScopedProvider.create(RpvrBoxErrorResolver_Factory.create(gsonProvider));
    // Scoped, unlike most preferences here, so DatabaseHelper and the EPG services share a single
    // EpgPreferences object.
    this.epgPreferencesProvider =
        ScopedProvider.create(
            EpgPreferences_Factory.create(
                MembersInjectors.<EpgPreferences>noOp(), applicationContextProvider, gsonProvider));
    // Assigned after EpgPreferences because the helper captures that provider; the four
    // repositories built later depend on this helper.
    this.databaseHelperProvider =
        ScopedProvider.create(
            DatabaseHelper_Factory.create(
                MembersInjectors.<DatabaseHelper>noOp(), applicationContextProvider, epgPreferencesProvider));
    // Scoped repository over DatabaseHelper; read by RpvrBoxService, the sync service, the EPG
    // tasks and search.
    this.epgEntryRepositoryProvider =
        ScopedProvider.create(
            EpgEntryRepository_Factory.create(
                MembersInjectors.<EpgEntryRepository>noOp(), databaseHelperProvider));
    // Scoped with no inputs; RpvrBoxService is its only consumer.
    this.rpvrBoxRequestServiceProvider =
        ScopedProvider.create(RpvrBoxRequestService_Factory.create());
    // Scoped repository over the same DatabaseHelper as the EPG repository.
    this.pdsEntryRepositoryProvider =
        ScopedProvider.create(
            PdsEntryRepository_Factory.create(
                MembersInjectors.<PdsEntryRepository>noOp(), databaseHelperProvider));
    // Placed after both repositories and the request service because it takes all of them, six
    // inputs in total.
    this.rpvrBoxServiceProvider =
        ScopedProvider.create(
            RpvrBoxService_Factory.create(
                pfsProxyServiceProvider,
                rpvrBoxErrorResolverProvider,
                gsonProvider,
                epgEntryRepositoryProvider,
                rpvrBoxRequestServiceProvider,
                pdsEntryRepositoryProvider));
    // Built after RpvrBoxService, its fifth input; PlayerService and many later providers in turn
    // depend on AuthService.
    this.authServiceProvider =
        ScopedProvider.create(
            AuthService_Factory.create(
                pfsProxyServiceProvider,
                networkServiceProvider,
                authModePreferencesProvider,
                eventBusProvider,
                rpvrBoxServiceProvider));
    // Scoped utility with no inputs; PlayerService is its only reader.
    this.encryptionUtilsProvider =
        ScopedProvider.create(
            EncryptionUtils_Factory.create());
    // Scoped preferences; GeneralConfigurationService, LeankrService and PlayerRadioLayout all
    // read this one object.
    this.generalConfigPreferencesProvider =
        ScopedProvider.create(
            GeneralConfigPreferences_Factory.create(
                MembersInjectors.<GeneralConfigPreferences>noOp(), applicationContextProvider, gsonProvider));
    // Unscoped, but GeneralConfigurationService below is scoped and takes one instance when first
    // built.
    this.generalConfigApiClientFactoryProvider =
        GeneralConfigApiClientFactory_Factory.create(
            MembersInjectors.<GeneralConfigApiClientFactory>noOp(), gsonProvider, customOkHttpClientFactoryProvider);
    // Scoped configuration service; a large share of later services, presenters and injectors read
    // it, so it is created early in this step.
    this.generalConfigurationServiceProvider =
        ScopedProvider.create(
            GeneralConfigurationService_Factory.create(
                generalConfigPreferencesProvider,
                generalConfigApiClientFactoryProvider,
                orientationConfigServiceProvider));
    // Unscoped and without a members-injector argument; PlayerService takes one instance.
    this.errorMessageParsingServiceProvider =
        ErrorMessageParsingService_Factory.create(gsonProvider);
    // Unscoped: PdsApiClient, StartOverTimeDiffService and StartOverService each receive their own
    // StartOverPreferences.
    this.startOverPreferencesProvider =
        StartOverPreferences_Factory.create(
            MembersInjectors.<StartOverPreferences>noOp(), applicationContextProvider, gsonProvider);
    // Scoped with six inputs; assigned after GeneralConfigurationService and StartOverPreferences,
    // which it captures.
    this.pdsApiClientProvider =
        ScopedProvider.create(
            PdsApiClient_Factory.create(
                pfsProxyServiceProvider,
                generalConfigurationServiceProvider,
                deviceUtilsProvider,
                epgPreferencesProvider,
                gsonProvider,
                startOverPreferencesProvider));
    // Scoped resolver with no inputs; player and stream tasks and AnimationService share it.
    this.generalApiErrorResponseResolverProvider =
        ScopedProvider.create(GeneralApiErrorResponseResolver_Factory.create());
    // Scoped trigger taking the context, EpgPreferences and AuthService; the deauthentication,
    // sign-in and stream-loading tasks and EpgSyncService use it.
    this.epgAndPdsDiffSyncTriggerServiceProvider =
        ScopedProvider.create(
            EpgAndPdsDiffSyncTriggerService_Factory.create(
                applicationContextProvider, epgPreferencesProvider, authServiceProvider));
    // Unscoped task; PlayerService and SettingsPresenter each receive their own, both built on the
    // shared AuthService.
    this.deAuthenticateTaskProvider =
        DeAuthenticateTask_Factory.create(
            MembersInjectors.<DeAuthenticateTask>noOp(),
            authServiceProvider,
            epgAndPdsDiffSyncTriggerServiceProvider);
    // Assigned last among the services it depends on, since its factory captures all twelve inputs
    // here.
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
    // Unscoped; only UpdateContextService reads it.
    this.proxyPreferencesProvider =
        ProxyPreferences_Factory.create(
            MembersInjectors.<ProxyPreferences>noOp(), applicationContextProvider, gsonProvider);
    this.salesForceClientTargetingLoadServiceProvider =
        SalesForceClientTargetingLoadService_Factory.create(
            pfsProxyServiceProvider, authServiceProvider, generalConfigurationServiceProvider, gsonProvider);
    this.notificationPreferencesProvider =
        NotificationPreferences_Factory.create(
            MembersInjectors.<NotificationPreferences>noOp(), applicationContextProvider, gsonProvider);
    // Scoped service built from two preference providers; UpdateContextService,
    // PushNotificationService and the application injector share it.
    this.salesForceConfigurationServiceProvider =
        ScopedProvider.create(
            SalesForceConfigurationService_Factory.create(
                notificationPreferencesProvider, settingPreferencesProvider));
    // Six inputs, so it follows PlayerService and the two services just above; the application
    // injector receives it.
    this.updateContextServiceProvider =
        ScopedProvider.create(
            UpdateContextService_Factory.create(
                pfsProxyServiceProvider,
                playerServiceProvider,
                generalConfigurationServiceProvider,
                proxyPreferencesProvider,
                salesForceClientTargetingLoadServiceProvider,
                salesForceConfigurationServiceProvider));
    // Unscoped; the application injector, terms-of-use presenters and settings fragment each get
    // their own instance.
    this.pushNotificationServiceProvider =
        PushNotificationService_Factory.create(
            notificationPreferencesProvider, salesForceConfigurationServiceProvider);
    // Scoped tracker built from the context and AuthService; most screens' injectors receive this
    // one object.
    this.atInternetTrackerProvider =
        ScopedProvider.create(
            AtInternetTracker_Factory.create(applicationContextProvider, authServiceProvider));
    // Built last among its four providers, which it captures; inject(BouyguesApplication) runs it.
    this.bouyguesApplicationMembersInjector =
        BouyguesApplication_MembersInjector.create(
            MembersInjectors.<ATInternetApplication>noOp(),
            updateContextServiceProvider,
            salesForceConfigurationServiceProvider,
            pushNotificationServiceProvider,
            atInternetTrackerProvider);
    // Unscoped network check built from GeneralConfigurationService and GsmService.
    this.checkIfNetworkValidProvider =
        CheckIfNetworkValid_Factory.create(
            MembersInjectors.<CheckIfNetworkValid>noOp(),
            generalConfigurationServiceProvider,
            gsmServiceProvider);
    // Assigned after CheckIfNetworkValid, which is its third input.
    this.networkStateChangeListenerProvider =
        ScopedProvider.create(
            NetworkStateChangeListener_Factory.create(applicationContextProvider, eventBusProvider, checkIfNetworkValidProvider));
    // Scoped with no inputs; ActivityContextProvider and InterstitialService share it.
    this.backgroundTimeServiceProvider =
        ScopedProvider.create(BackgroundTimeService_Factory.create());
    this.activityContextProvider =
        ScopedProvider.create(ActivityContextProvider_Factory.create(backgroundTimeServiceProvider));
    // Scoped; the base activity injector, player widget manager, settings presenter and GUOS
    // service share this manager.
    this.alertWindowPermissionManagerProvider =
        ScopedProvider.create(AlertWindowPermissionManager_Factory.create(applicationContextProvider));
    // Needs the alert-window manager, ActivityContextProvider, SettingPreferences and the tracker,
    // so it follows all four.
    this.playerWidgetInstanceManagerProvider =
        ScopedProvider.create(
            PlayerWidgetInstanceManager_Factory.create(
                applicationContextProvider,
                alertWindowPermissionManagerProvider,
                activityContextProvider,
                settingPreferencesProvider,
                atInternetTrackerProvider));
    // Unscoped preferences; the dialog service below and two rate-us injectors each get their own.
    this.rateUsPreferencesProvider =
        RateUsPreferences_Factory.create(
            MembersInjectors.<RateUsPreferences>noOp(), applicationContextProvider, gsonProvider);
    // Scoped; the base activity, splash, home and full-screen player injectors share it.
    this.rateUsDialogServiceProvider =
        ScopedProvider.create(
            RateUsDialogService_Factory.create(
                rateUsPreferencesProvider, generalConfigurationServiceProvider, activityContextProvider));
    // Unscoped, so each activity injected through the base injector builds its own presenter,
    // while the three services inside it are shared.
    this.baseActivityPresenterProvider =
        BaseActivityPresenter_Factory.create(
            generalConfigurationServiceProvider, authServiceProvider, applicationContextProvider);
    // Scoped config service from the context; EpgSyncDateService, ApplicationVersionManager and
    // SplashPresenter read it.
    this.configServiceProvider =
        ScopedProvider.create(ConfigService_Factory.create(applicationContextProvider));
    this.epgSyncDateServiceProvider =
        ScopedProvider.create(
            EpgSyncDateService_Factory.create(configServiceProvider, epgPreferencesProvider));
    // Scoped utility built from SettingPreferences and read by many fragments and views.
    this.themeModesUtilsProvider =
        ScopedProvider.create(ThemeModesUtils_Factory.create(settingPreferencesProvider));
    // The superclass injector argument is a no-op, so BasePermissionRequestingActivity contributes
    // no fields. Every provider here is assigned above, which is why this injector closes most of
    // the first step.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BasePermissionRequestingActivity>noOp(),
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
    // Scoped; assigned after the base activity injector but before the splash injector, which
    // takes it.
    this.activityClassProvider =
        ScopedProvider.create(
            ActivityClassProvider_Factory.create(applicationContextProvider, orientationConfigServiceProvider));
    // Runs the base activity injector first, then sets four splash-specific fields.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            baseActivityMembersInjector,
            activityClassProvider,
            notificationPreferencesProvider,
            orientationConfigServiceProvider,
            rateUsDialogServiceProvider);
    // Last assignment of this step; InterstitialService in the next step captures it.
    this.interstitialPreferencesProvider =
        ScopedProvider.create(
            InterstitialPreferences_Factory.create(
                MembersInjectors.<InterstitialPreferences>noOp(), applicationContextProvider, gsonProvider));
  }

    // Second wiring step: builds interstitial, cast, home, EPG-details, full-screen player, radio
    // filter, tutorial, EPG sync, animation and replay providers, ending with the initial-data
    // task the splash screen needs.
    private void initialize1(Builder builder) {
        // Unscoped; InterstitialService, AnimationService, EPG presenters and the remote Miami
        // presenter each get their own AnimationPreferences.
        this.animationPreferencesProvider =
                AnimationPreferences_Factory.create(
                        MembersInjectors.<AnimationPreferences>noOp(),
                        applicationContextProvider,
                        gsonProvider);

        this.timeUtilsProvider =
                ScopedProvider.create(TimeUtils_Factory.create());

        // Scoped with five inputs, including BackgroundTimeService from the first step.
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

        // Unscoped, so each interstitial activity injection builds a new presenter over the shared
        // InterstitialService.
        this.interstitialPresenterProvider =
                InterstitialPresenter_Factory.create(
                        interstitialServiceProvider,
                        imageLoaderProvider,
                        orientationConfigServiceProvider,
                        linkUtilsProvider,
                        timeUtilsProvider,
                        notificationPreferencesProvider);

        // Runs the base activity injector first, then sets the presenter, image loader, activity
        // class provider and tracker.
        this.interstitialActivityMembersInjector =
                InterstitialActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        interstitialPresenterProvider,
                        imageLoaderProvider,
                        activityClassProvider,
                        atInternetTrackerProvider);

        // Unscoped conversion task over the PDS repository; the stream-loading tasks and the
        // custom player view each get their own.
        this.epgToPdsConvertTaskProvider =
                EpgToPdsConvertTask_Factory.create(
                        MembersInjectors.<EpgToPdsConvertTask>noOp(),
                        pdsEntryRepositoryProvider);

        // Unscoped; CastService, being scoped, takes one when first built.
        this.loadNoDrmStreamUrlTaskProvider =
                LoadNoDrmStreamUrlTask_Factory.create(
                        MembersInjectors.<LoadNoDrmStreamUrlTask>noOp(),
                        playerServiceProvider,
                        epgToPdsConvertTaskProvider,
                        generalApiErrorResponseResolverProvider);

        // Scoped CastService; assigned before the home presenter and activity injectors below,
        // which capture it.
        this.castServiceProvider =
                ScopedProvider.create(
                        CastService_Factory.create(
                                pdsEntryRepositoryProvider,
                                generalConfigurationServiceProvider,
                                loadNoDrmStreamUrlTaskProvider));

        // Unscoped model over InterstitialService; HomePresenter takes one per build.
        this.homeModelProvider =
                HomeModel_Factory.create(interstitialServiceProvider);

        this.homePresenterProvider =
                HomePresenter_Factory.create(castServiceProvider, homeModelProvider);

        this.bottomTabServiceProvider =
                ScopedProvider.create(BottomTabService_Factory.create());

        // Base activity injector first, then six providers including the shared CastService and
        // ActivityClassProvider.
        this.homeActivityMembersInjector =
                HomeActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        homePresenterProvider,
                        rateUsDialogServiceProvider,
                        bottomTabServiceProvider,
                        eventBusProvider,
                        castServiceProvider, activityClassProvider);

        // Base activity fields plus AuthService.
        this.explicitAuthenticationActivityMembersInjector =
                ExplicitAuthenticationActivity_MembersInjector.create(baseActivityMembersInjector, authServiceProvider);

        // Base activity fields plus ActivityClassProvider.
        this.searchActivityMembersInjector =
                SearchActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        activityClassProvider);

        // Base activity fields plus the player widget manager, EventBus and CastService; it serves
        // both inject(BaseEpgDetailsActivity) and, through delegation, inject(EpgDetailsActivity).
        this.baseEpgDetailsActivityMembersInjector =
                BaseEpgDetailsActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        playerWidgetInstanceManagerProvider,
                        eventBusProvider,
                        castServiceProvider);

        // EpgDetailsActivity gets no injector of its own; delegation reuses the base EPG details
        // injector.
        this.epgDetailsActivityMembersInjector =
                MembersInjectors.delegatingTo(
                        baseEpgDetailsActivityMembersInjector);

        // Unscoped preferences that, unlike the others, also take EventBus.
        this.epgDetailsPreferencesProvider =
                EpgDetailsPreferences_Factory.create(
                        MembersInjectors.<EpgDetailsPreferences>noOp(),
                        applicationContextProvider,
                        gsonProvider,
                        eventBusProvider);

        // Unscoped presenter over EpgDetailsPreferences; each full-screen player activity
        // injection builds its own.
        this.fullScreenPlayerPresenterProvider =
                FullScreenPlayerPresenter_Factory.create(epgDetailsPreferencesProvider);

        this.playerPreferencesProvider =
                PlayerPreferences_Factory.create(
                        MembersInjectors.<PlayerPreferences>noOp(),
                        applicationContextProvider,
                        gsonProvider);

        // Unscoped service taking the context and PlayerPreferences; the full-screen player
        // activity is its only consumer.
        this.brightnessControlServiceProvider =
                BrightnessControlService_Factory.create(
                        applicationContextProvider,
                        playerPreferencesProvider);

        // Unscoped listener; each full-screen player activity gets a new one.
        this.landscapeScreenOrientationListenerProvider =
                LandscapeScreenOrientationListener_Factory.create(
                        MembersInjectors.<LandscapeScreenOrientationListener>noOp(),
                        applicationContextProvider);

        // Scoped with no inputs; CurrentPlayingItemService on the next assignment wraps it.
        this.playerStatusServiceProvider =
                ScopedProvider.create(PlayerStatusService_Factory.create());

        // Scoped and shared by many screens and player views, so all of them track the same
        // current item object.
        this.currentPlayingItemServiceProvider =
                ScopedProvider.create(
                        CurrentPlayingItemService_Factory.create(
                                playerStatusServiceProvider));

        // Scoped utility; the full-screen player activity and GUOS service share it.
        this.deviceLockUtilProvider =
                ScopedProvider.create(DeviceLockUtil_Factory.create(applicationContextProvider));

        this.kPITimeLoggersProvider =
                ScopedProvider.create(KPITimeLoggers_Factory.create());

        // Base activity injector first, then fourteen providers, which is why this assignment
        // follows all of them in this step.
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

        // Unscoped presenter over PlayerService, AuthService and GeneralConfigurationService.
        this.subscribeChannelPresenterProvider =
                SubscribeChannelPresenter_Factory.create(
                        playerServiceProvider,
                        authServiceProvider,
                        generalConfigurationServiceProvider);

        this.subscribeChannelActivityMembersInjector =
                SubscribeChannelActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        subscribeChannelPresenterProvider);

        // Scoped radio API client factory over Gson, the HTTP client factory and
        // GeneralConfigurationService.
        this.radioApiClientFactoryProvider =
                ScopedProvider.create(
                        RadioApiClientFactory_Factory.create(
                                MembersInjectors.noOp(),
                                gsonProvider,
                                customOkHttpClientFactoryProvider,
                                generalConfigurationServiceProvider));

        // Module-backed GsonXml created here, just before the radio download service that consumes
        // it.
        this.gsonXmlProvider =
                ScopedProvider.create(
                        ApplicationModule_GsonXmlFactory.create(builder.applicationModule));

        // Unscoped: each radio task built below gets its own RadioDataDownloadService, all sharing
        // the scoped API client factory and GsonXml.
        this.radioDataDownloadServiceProvider =
                RadioDataDownloadService_Factory.create(
                        radioApiClientFactoryProvider,
                        gsonXmlProvider);

        // Unscoped task; RadioFilterPresenter takes one per build.
        this.radioCategoriesDownloadTaskProvider =
                RadioCategoriesDownloadTask_Factory.create(
                        MembersInjectors.noOp(),
                        radioDataDownloadServiceProvider);

        this.radioFilterPresenterProvider =
                RadioFilterPresenter_Factory.create(radioCategoriesDownloadTaskProvider);

        // Base activity fields, then the radio filter presenter, tracker and theme utility.
        this.radioFilterActivityMembersInjector =
                RadioFilterActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        radioFilterPresenterProvider,
                        atInternetTrackerProvider,
                        themeModesUtilsProvider);

        // Unscoped resolver over GeneralConfigurationService; many list and detail injectors
        // receive it.
        this.epgMediaResolverProvider =
                EpgMediaResolver_Factory.create(
                        generalConfigurationServiceProvider);

        // Base activity fields plus EpgMediaResolver.
        this.trailerPlayerActivityMembersInjector =
                TrailerPlayerActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        epgMediaResolverProvider);

        // Unscoped task reading from the context, Gson and OrientationConfigService.
        this.loadTutorialDataTaskProvider =
                LoadTutorialDataTask_Factory.create(
                        MembersInjectors.<LoadTutorialDataTask>noOp(),
                        applicationContextProvider,
                        gsonProvider,
                        orientationConfigServiceProvider);

        // Scoped so SplashPresenter and TutorialPresenter see the same TutorialPreferences object.
        this.tutorialPreferencesProvider =
                ScopedProvider.create(
                        TutorialPreferences_Factory.create(
                                MembersInjectors.noOp(),
                                applicationContextProvider,
                                gsonProvider));

        this.tutorialPresenterProvider =
                TutorialPresenter_Factory.create(loadTutorialDataTaskProvider, tutorialPreferencesProvider);

        // Unscoped adapter; each tutorial activity injection can build its own over the shared
        // ImageLoader.
        this.tutorialPagerAdapterProvider =
                TutorialPagerAdapter_Factory.create(
                        MembersInjectors.noOp(),
                        imageLoaderProvider);

        // Base activity fields, then presenter, adapter and ActivityClassProvider.
        this.tutorialActivityMembersInjector =
                TutorialActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        tutorialPresenterProvider,
                        tutorialPagerAdapterProvider,
                        activityClassProvider);

        // FaqActivity has no own injector; delegation applies only the base activity fields.
        this.faqActivityMembersInjector =
                MembersInjectors.delegatingTo(baseActivityMembersInjector);

        // Base activity fields plus CurrentPlayingItemService.
        this.settingsActivityMembersInjector =
                SettingsActivity_MembersInjector.create(
                        baseActivityMembersInjector,
                        currentPlayingItemServiceProvider);

        // Scoped so the splash presenter, terms presenter, terms fragment and general agreement
        // presenter share one object.
        this.termsOfUsePreferencesProvider =
                ScopedProvider.create(
                        TermsOfUsePreferences_Factory.create(
                                MembersInjectors.noOp(),
                                applicationContextProvider,
                                gsonProvider));

        this.initServiceProvider =
                ScopedProvider.create(InitService_Factory.create(applicationContextProvider));

        // Unscoped no-body HTTP client factory over DeviceUtils; only EpgApiClientFactory uses it.
        this.customOkHttpClientWithNoBodyFactoryProvider =
                CustomOkHttpClientWithNoBodyFactory_Factory.create(
                        MembersInjectors.<CustomOkHttpClientWithNoBodyFactory>noOp(),
                        deviceUtilsProvider);

        // Scoped EPG API client factory; differs from the other feature clients by using the
        // no-body HTTP factory.
        this.epgApiClientFactoryProvider =
                ScopedProvider.create(
                        EpgApiClientFactory_Factory.create(
                                MembersInjectors.<EpgApiClientFactory>noOp(),
                                gsonProvider,
                                customOkHttpClientWithNoBodyFactoryProvider,
                                generalConfigurationServiceProvider));

        this.dateFormatterProvider =
                ScopedProvider.create(DateFormatter_Factory.create());

        // Unscoped; EpgSyncService, being scoped, captures one instance on first build.
        this.epgRawDataDownloadServiceProvider =
                EpgRawDataDownloadService_Factory.create(
                        epgApiClientFactoryProvider,
                        dateFormatterProvider,
                        generalConfigurationServiceProvider);

        this.runnableExecutorProvider =
                ScopedProvider.create(RunnableExecutor_Factory.create());

        // Scoped; combines the PDS API client, repository, EPG preferences and RunnableExecutor.
        this.pdsChannelProvider =
                ScopedProvider.create(
                        PdsChannelProvider_Factory.create(
                                pdsApiClientProvider,
                                pdsEntryRepositoryProvider,
                                epgPreferencesProvider,
                                runnableExecutorProvider));

        this.epgEntryParseServiceProvider =
                ScopedProvider.create(EpgEntryParseService_Factory.create());

        // Scoped repository over the shared DatabaseHelper; SyncEpgFrameService wraps it.
        this.syncedEpgFrameRepositoryProvider =
                ScopedProvider.create(
                        SyncedEpgFrameRepository_Factory.create(
                                MembersInjectors.noOp(),
                                databaseHelperProvider));

        this.syncEpgFrameServiceProvider =
                ScopedProvider.create(SyncEpgFrameService_Factory.create(syncedEpgFrameRepositoryProvider));

        // Scoped with nine inputs; the initial data task, guide service, sync intent services and
        // recorded channels presenter all use this one EpgSyncService.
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

        // Scoped animation API client factory sharing the HTTP client factory.
        this.animationApiClientFactoryProvider =
                ScopedProvider.create(
                        AnimationApiClientFactory_Factory.create(
                                MembersInjectors.<AnimationApiClientFactory>noOp(),
                                gsonProvider,
                                customOkHttpClientFactoryProvider,
                                generalConfigurationServiceProvider));

        this.dateUtilsProvider =
                ScopedProvider.create(DateUtils_Factory.create());

        this.testAnimationProvider =
                ScopedProvider.create(
                        TestAnimationProvider_Factory.create(
                                applicationContextProvider, gsonProvider));

        // Scoped with six inputs, including the test animation provider created just above.
        this.animationServiceProvider =
                ScopedProvider.create(
                        AnimationService_Factory.create(
                                animationPreferencesProvider,
                                animationApiClientFactoryProvider,
                                generalConfigurationServiceProvider,
                                generalApiErrorResponseResolverProvider,
                                dateUtilsProvider,
                                testAnimationProvider));

        // Scoped replay preferences; ReplayService is its only reader.
        this.replayPreferencesProvider =
                ScopedProvider.create(
                        ReplayPreferences_Factory.create(
                                MembersInjectors.noOp(),
                                applicationContextProvider,
                                gsonProvider));

        // Unscoped catch-up client factory; ReplayService takes one instance at first build.
        this.catchUpApiClientFactoryProvider =
                CatchUpApiClientFactory_Factory.create(
                        MembersInjectors.<CatchUpApiClientFactory>noOp(),
                        gsonProvider,
                        customOkHttpClientFactoryProvider,
                        generalConfigurationServiceProvider);

        // Scoped; the initial data task and GetReplayChannelsTask share it.
        this.replayServiceProvider =
                ScopedProvider.create(
                        ReplayService_Factory.create(
                                replayPreferencesProvider,
                                generalConfigurationServiceProvider,
                                catchUpApiClientFactoryProvider,
                                gsonProvider,
                                dateUtilsProvider));

        // Scoped with three inputs; the initial data task is its only reader.
        this.startOverTimeDiffServiceProvider =
                ScopedProvider.create(
                        StartOverTimeDiffService_Factory.create(
                                startOverPreferencesProvider,
                                settingPreferencesProvider,
                                generalConfigurationServiceProvider));

        // Unscoped task over four scoped services; SplashPresenter in the next step captures this
        // provider.
        this.downloadInitialDataTaskProvider =
                DownloadInitialDataTask_Factory.create(
                        MembersInjectors.<DownloadInitialDataTask>noOp(),
                        epgSyncServiceProvider,
                        animationServiceProvider,
                        replayServiceProvider,
                        startOverTimeDiffServiceProvider);

        // Scoped manager over ConfigService; last assignment of this step and read by
        // SplashPresenter in the next.
        this.applicationVersionManagerProvider =
                ScopedProvider.create(
                        ApplicationVersionManager_Factory.create(configServiceProvider));
    }


  // Wires the providers and members injectors for the splash, authentication, TV, radio,
  // remote, settings, EPG, home and player screens.
  private void initialize2(final Builder builder) {
    // Unscoped task over GeneralConfigurationService and GsmService; SplashPresenter reads it.
    this.downloadGeneralConfigurationTaskProvider =
        DownloadGeneralConfigurationTask_Factory.create(
            MembersInjectors.noOp(),
            generalConfigurationServiceProvider,
            gsmServiceProvider);

    // Eleven inputs drawn from all three earlier steps, which is why the splash presenter is wired
    // only here.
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

    // Its superclass injector is a no-op, so only the presenter, tracker and activity class
    // provider are set.
    this.splashFragmentMembersInjector =
        SplashFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            splashPresenterProvider,
            atInternetTrackerProvider,
            activityClassProvider);

    // Unscoped sign-in task over PfsProxyService, the diff-sync trigger and RpvrBoxService.
    this.authenticateViaPfsProxyTaskProvider =
        AuthenticateViaPfsProxyTask_Factory.create(
            MembersInjectors.noOp(),
            pfsProxyServiceProvider,
            epgAndPdsDiffSyncTriggerServiceProvider,
            rpvrBoxServiceProvider);

    this.validationUtilsProvider =
        ScopedProvider.create(ValidationUtils_Factory.create());

    // Unscoped preferences that, besides the context and Gson, also take AuthService and
    // AuthModePreferences.
    this.loginPreferencesProvider =
        LoginPreferences_Factory.create(
            MembersInjectors.noOp(),
            applicationContextProvider,
            gsonProvider,
            authServiceProvider,
            authModePreferencesProvider);

    // Unscoped presenter with five inputs, including the sign-in task and LoginPreferences above.
    this.authenticationPresenterProvider =
        AuthenticationPresenter_Factory.create(
            pfsProxyServiceProvider,
            generalConfigurationServiceProvider,
            authenticateViaPfsProxyTaskProvider,
            validationUtilsProvider,
            loginPreferencesProvider);

    this.authenticationFragmentMembersInjector =
        AuthenticationFragment_MembersInjector.create(
            MembersInjectors.noOp(), authenticationPresenterProvider, atInternetTrackerProvider);

    // Unscoped presenter over PushNotificationService and the scoped TermsOfUsePreferences.
    this.termsOfUsePresenterProvider =
        TermsOfUsePresenter_Factory.create(
            pushNotificationServiceProvider, termsOfUsePreferencesProvider);

    // No-op superclass injector; sets presenter, preferences and tracker.
    this.termsOfUseFragmentMembersInjector =
        TermsOfUseFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            termsOfUsePresenterProvider,
            termsOfUsePreferencesProvider,
            atInternetTrackerProvider);

    // TvFragmentListener-typed top-player base injector; TvFragment's injector runs it before its
    // own fields.
    this.baseChildFragmentWithTopPlayerMembersInjector =
        BaseChildFragmentWithTopPlayer_MembersInjector.create(
            MembersInjectors.noOp(), settingPreferencesProvider);

    // Unscoped task over the EPG and PDS repositories; presenters, the player widget presenter and
    // player widgets each get their own.
    this.getEpgEntryForDefaultChannelTaskProvider =
        GetEpgEntryForDefaultChannelTask_Factory.create(
            MembersInjectors.noOp(), epgEntryRepositoryProvider, pdsEntryRepositoryProvider);

    // Scoped cache with no inputs; TvPresenter, PlayerWidgetPresenter and the custom player view
    // share it.
    this.currentlyPlayedEpgCacheServiceProvider =
        ScopedProvider.create(CurrentlyPlayedEpgCacheService_Factory.create());

    // Scoped with no inputs; TvPresenter and CastMiniControllerPresenter share it.
    this.castEpgEventsServiceProvider =
        ScopedProvider.create(CastEpgEventsService_Factory.create());

    // Unscoped presenter with six inputs; each TV fragment injection builds a new one.
    this.tvPresenterProvider =
        TvPresenter_Factory.create(
            epgPreferencesProvider,
            getEpgEntryForDefaultChannelTaskProvider,
            currentlyPlayedEpgCacheServiceProvider,
            settingPreferencesProvider,
            castEpgEventsServiceProvider,
            currentPlayingItemServiceProvider);

    // Unlike most injectors it takes no superclass injector; a CallReceiver factory with no
    // dependencies is passed inline.
    this.radioPlayerServiceMembersInjector =
        RadioPlayerService_MembersInjector.create(
            atInternetTrackerProvider,
            currentPlayingItemServiceProvider,
            CallReceiver_Factory.create());

    this.durationFormatterProvider =
        ScopedProvider.create(DurationFormatter_Factory.create());

    // The factory constructs RadioPlayerService from three providers and then applies the injector
    // above, so the one scoped instance carries both sets of dependencies.
    this.radioPlayerServiceProvider =
        ScopedProvider.create(
            RadioPlayerService_Factory.create(
                radioPlayerServiceMembersInjector,
                playerWidgetInstanceManagerProvider,
                durationFormatterProvider,
                applicationContextProvider));

    // Runs the TvFragmentListener-typed base injector first, then nine providers including the
    // scoped radio player and CastService.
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

    // Unscoped presenter over BottomTabService, AuthService and EventBus.
    this.bottomTabPresenterProvider =
        BottomTabPresenter_Factory.create(
            bottomTabServiceProvider, authServiceProvider, eventBusProvider);

    this.bottomTabFragmentMembersInjector =
        BottomTabFragment_MembersInjector.create(
            MembersInjectors.noOp(), bottomTabPresenterProvider, eventBusProvider);

    // This task and the next both wrap an unscoped RadioDataDownloadService, so each gets its own
    // download service.
    this.radioPdsDataDownloadTaskProvider =
        RadioPdsDataDownloadTask_Factory.create(
            MembersInjectors.noOp(), radioDataDownloadServiceProvider);

    this.radioPdsVersionDownloadTaskProvider =
        RadioPdsVersionDownloadTask_Factory.create(
            MembersInjectors.noOp(), radioDataDownloadServiceProvider);

    this.radioVersionPreferencesProvider =
        RadioVersionPreferences_Factory.create(
            MembersInjectors.noOp(), applicationContextProvider, gsonProvider);

    // Scoped radio repository over the shared DatabaseHelper; search reads it too.
    this.radioEntryRepositoryProvider =
        ScopedProvider.create(
            RadioEntryRepository_Factory.create(
                MembersInjectors.noOp(), databaseHelperProvider));

    // Unscoped presenter with both PDS tasks, version preferences and the radio repository.
    this.radioPresenterProvider =
        RadioPresenter_Factory.create(
            radioPdsVersionDownloadTaskProvider,
            radioPdsDataDownloadTaskProvider,
            radioVersionPreferencesProvider,
            radioEntryRepositoryProvider);

    // Receives the PDS data task directly as well as through RadioPresenter; since the task is
    // unscoped, the fragment's copy is a separate object from the presenter's.
    this.radioFragmentMembersInjector =
        RadioFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            imageLoaderProvider,
            radioPdsDataDownloadTaskProvider,
            generalConfigurationServiceProvider,
            eventBusProvider,
            themeModesUtilsProvider,
            radioPresenterProvider);

    // Module-backed discovery manager, scoped so each MiamiRemoteService shares it.
    this.discoveryManagerProvider =
        ScopedProvider.create(
            ApplicationModule_DiscoveryManagerFactory.create(builder.applicationModule));

    this.remotePreferencesProvider =
        RemotePreferences_Factory.create(
            MembersInjectors.noOp(), applicationContextProvider, gsonProvider);

    // Unscoped remote service over the context, DiscoveryManager and RemotePreferences.
    this.miamiRemoteServiceProvider =
        MiamiRemoteService_Factory.create(
            MembersInjectors.noOp(),
            applicationContextProvider,
            discoveryManagerProvider,
            remotePreferencesProvider);

    this.remoteSensationPreferencesProvider =
        RemoteSensationPreferences_Factory.create(
            MembersInjectors.noOp(), applicationContextProvider, gsonProvider);

    this.remotePresenterProvider =
        RemotePresenter_Factory.create(
            miamiRemoteServiceProvider, applicationContextProvider, remoteSensationPreferencesProvider);

    // No-op superclass injector; sets the presenter, EventBus, NetworkService and tracker.
    this.remoteFragmentMembersInjector =
        RemoteFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            remotePresenterProvider,
            eventBusProvider,
            networkServiceProvider,
            atInternetTrackerProvider);

    // Scoped with eight inputs; the settings fragment and both rate-us screens share it.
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

    // Scoped, so LeankrService and SettingsPresenter, SuggestionThemePresenter read the same
    // preferences.
    this.leankrPreferencesProvider =
        ScopedProvider.create(
            LeankrPreferences_Factory.create(
                MembersInjectors.noOp(), applicationContextProvider, gsonProvider));

    this.leankrApiClientFactoryProvider =
        LeankrApiClientFactory_Factory.create(
            MembersInjectors.noOp(),
            gsonProvider,
            customOkHttpClientFactoryProvider,
            generalConfigurationServiceProvider);

    this.leankrReplayPreferencesProvider =
        ScopedProvider.create(
            LeankrReplayPreferences_Factory.create(
                MembersInjectors.noOp(), applicationContextProvider, gsonProvider));

    // Unscoped: settings, for-you download, suggestions, theme presenter, LeankReplayService and
    // both replay channel screens each get a separate LeankrService.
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

    // Unscoped presenter with ten inputs, including its own DeAuthenticateTask and LeankrService.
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

    // No-op superclass injector, then fourteen providers; all are assigned above, within this or
    // earlier steps.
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

    // Only the tracker and EventBus are set on EpgFragment.
    this.epgFragmentMembersInjector =
        EpgFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            atInternetTrackerProvider,
            eventBusProvider);

    // Scoped first-launch helper with no inputs; only the home fragment reads it.
    this.appFirstTimeLaunchProvider =
        ScopedProvider.<AppFirstTimeLaunch>create(AppFirstTimeLaunch_Factory.create());

    // Injects CastService into HomeFragmentPresenter fields after construction.
    this.homeFragmentPresenterMembersInjector =
        HomeFragmentPresenter_MembersInjector.create(castServiceProvider);

    // Passes CastService both as a constructor input and through the members injector above, so
    // the presenter holds it twice by different routes.
    this.homeFragmentPresenterProvider =
        HomeFragmentPresenter_Factory.create(
            homeFragmentPresenterMembersInjector, castServiceProvider);

    // Scoped; HomeFragment and HomeScreenRadioGuosWidget share this provider object.
    this.currentHomePageProvider =
        ScopedProvider.<CurrentHomePageProvider>create(CurrentHomePageProvider_Factory.create());

    this.currentPageTypeProvider =
        ScopedProvider.<CurrentPageType>create(CurrentPageType_Factory.create());

    // No-op superclass injector, then fifteen providers, several of them scoped and shared with
    // the player views.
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

    // Unscoped listener; each top player fragment gets its own.
    this.screenOrientationListenerProvider =
        ScreenOrientationListener_Factory.create(
            MembersInjectors.noOp(), applicationContextProvider);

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

    // Last assignment of this step; the three EPG list fragment injectors in the next step run it
    // first as their superclass injector.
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


    // Third wiring step: EPG list, filter, search, EPG details, suggestion and remote-discovery
    // providers, ending with ExternalAppUtils for the next step.
    private void initialize3(final Builder builder) {

        // Unscoped; EpgPlayingNowPresenter, SuggestionNowPresenter and CastMiniControllerPresenter
        // each get a separate task.
        this.getCurrentlyPlayedEpgTaskProvider = GetCurrentlyPlayedEpgTask_Factory.create(MembersInjectors.<GetCurrentlyPlayedEpgTask>noOp(), epgEntryRepositoryProvider, pdsEntryRepositoryProvider);
        // Scoped utility over AuthService; the for-you, playing-now and tonight presenters share
        // it.
        this.epgUtilServiceProvider = ScopedProvider.create(EpgUtilService_Factory.create(authServiceProvider));
        // No-op members injector, then twelve constructor providers; unscoped, so each fragment
        // injection builds a new presenter.
        this.epgPlayingNowPresenterProvider = EpgPlayingNowPresenter_Factory.create(MembersInjectors.<EpgPlayingNowPresenter>noOp(), epgPreferencesProvider, getCurrentlyPlayedEpgTaskProvider, epgUtilServiceProvider, orientationConfigServiceProvider, animationPreferencesProvider, getEpgEntryForDefaultChannelTaskProvider, authServiceProvider, epgDetailsPreferencesProvider, eventBusProvider, atInternetTrackerProvider, applicationContextProvider, themeModesUtilsProvider);
        // Runs the base EPG list injector first, then the presenter, notification preferences and
        // EventBus.
        this.epgPlayingNowFragmentMembersInjector = EpgPlayingNowFragment_MembersInjector.create(baseEpgListFragmentMembersInjector, epgPlayingNowPresenterProvider, notificationPreferencesProvider, eventBusProvider);
        this.downloadForYouDataTaskProvider = DownloadForYouDataTask_Factory.create(MembersInjectors.<DownloadForYouDataTask>noOp(), leankrServiceProvider);
        // Unscoped presenter; its DownloadForYouDataTask carries its own LeankrService.
        this.epgForYouPresenterProvider = EpgForYouPresenter_Factory.create(downloadForYouDataTaskProvider, animationPreferencesProvider, getEpgEntryForDefaultChannelTaskProvider, authServiceProvider, epgUtilServiceProvider, atInternetTrackerProvider);
        // Scoped utility from the context; many later views and fragments read it.
        this.displayUtilsProvider = ScopedProvider.create(DisplayUtils_Factory.create(applicationContextProvider));
        // Base EPG list fields, then four providers.
        this.epgForYouFragmentMembersInjector = EpgForYouFragment_MembersInjector.create(baseEpgListFragmentMembersInjector, epgForYouPresenterProvider, activityClassProvider, displayUtilsProvider, eventBusProvider);
        this.tonightSecondSectionSupplementServiceProvider = ScopedProvider.create(TonightSecondSectionSupplementService_Factory.create());
        // Unscoped task pairing the EPG repository with the scoped tonight supplement service.
        this.getTonightEpgTaskProvider = GetTonightEpgTask_Factory.create(MembersInjectors.<GetTonightEpgTask>noOp(), epgEntryRepositoryProvider, tonightSecondSectionSupplementServiceProvider);
        // Same inputs as the playing-now presenter except GetTonightEpgTask in place of the
        // currently-played task and without EpgPreferences: eleven providers.
        this.epgTonightPresenterProvider = EpgTonightPresenter_Factory.create(MembersInjectors.<EpgTonightPresenter>noOp(), getTonightEpgTaskProvider, epgUtilServiceProvider, orientationConfigServiceProvider, animationPreferencesProvider, getEpgEntryForDefaultChannelTaskProvider, authServiceProvider, epgDetailsPreferencesProvider, eventBusProvider, atInternetTrackerProvider, applicationContextProvider, themeModesUtilsProvider);
        // Base EPG list fields plus the tonight presenter and EpgPreferences.
        this.epgTonightFragmentMembersInjector = EpgTonightFragment_MembersInjector.create(baseEpgListFragmentMembersInjector, epgTonightPresenterProvider, epgPreferencesProvider);
        this.getPdsTypesTaskProvider = GetPdsTypesTask_Factory.create(MembersInjectors.<GetPdsTypesTask>noOp(), pdsEntryRepositoryProvider);
        // Unscoped filter presenter over the PDS types task, context and EpgDetailsPreferences.
        this.epgFilterPresenterProvider = EpgFilterPresenter_Factory.create(getPdsTypesTaskProvider, applicationContextProvider, epgDetailsPreferencesProvider);
        this.epgFilterFragmentMembersInjector = EpgFilterFragment_MembersInjector.create(MembersInjectors.noOp(), epgFilterPresenterProvider, atInternetTrackerProvider, themeModesUtilsProvider, eventBusProvider);
        // Unscoped task reading the PDS, EPG and radio repositories, all of which share one
        // DatabaseHelper.
        this.getSearchResultTaskProvider = GetSearchResultTask_Factory.create(MembersInjectors.<GetSearchResultTask>noOp(), pdsEntryRepositoryProvider, epgEntryRepositoryProvider, radioEntryRepositoryProvider);
        this.searchPresenterProvider = SearchPresenter_Factory.create(getSearchResultTaskProvider, epgPreferencesProvider, bottomTabServiceProvider);
        // No-op superclass injector, then nine providers for the search fragment.
        this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(MembersInjectors.noOp(), searchPresenterProvider, displayUtilsProvider, themeModesUtilsProvider, epgMediaResolverProvider, dateFormatterProvider, imageLoaderProvider, epgPreferencesProvider, generalConfigurationServiceProvider, orientationConfigServiceProvider);
        // EpgDetailsFragmentListener-typed top-player base injector, built the same way as the TV
        // one.
        this.baseChildFragmentWithTopPlayerMembersInjector1 = BaseChildFragmentWithTopPlayer_MembersInjector.create(MembersInjectors.noOp(), settingPreferencesProvider);
        // Scoped guide service over both repositories, the frame sync service, EpgSyncService and
        // PdsChannelProvider.
        this.tvGuideServiceProvider = ScopedProvider.create(TvGuideService_Factory.create(epgEntryRepositoryProvider, pdsEntryRepositoryProvider, syncEpgFrameServiceProvider, epgSyncServiceProvider, pdsChannelProvider));
        // Unscoped; EpgDetailsPresenter here and PlayerWidgetPresenter in the fifth step each get
        // their own.
        this.getFallowUpProgramTaskProvider = GetFallowUpProgramTask_Factory.create(MembersInjectors.<GetFallowUpProgramTask>noOp(), epgEntryRepositoryProvider, tvGuideServiceProvider, pdsEntryRepositoryProvider);
        this.getChannelInfoTaskProvider = GetChannelInfoTask_Factory.create(MembersInjectors.<GetChannelInfoTask>noOp(), pdsEntryRepositoryProvider);
        // Unscoped notification service; each EpgDetailsPresenter receives a fresh one.
        this.epgNotificationServiceProvider = EpgNotificationService_Factory.create(applicationContextProvider);
        // This and the next two recording tasks all wrap the shared RpvrBoxService.
        this.checkEpgPlannedForRecordingTaskProvider = CheckEpgPlannedForRecordingTask_Factory.create(MembersInjectors.<CheckEpgPlannedForRecordingTask>noOp(), rpvrBoxServiceProvider);
        this.toggleEpgRecordPlanningTaskProvider = ToggleEpgRecordPlanningTask_Factory.create(MembersInjectors.noOp(), rpvrBoxServiceProvider);
        this.scheduleEpgRecordingCancelingConflictingRecordsTaskProvider = ScheduleEpgRecordingCancelingConflictingRecordsTask_Factory.create(MembersInjectors.noOp(), rpvrBoxServiceProvider);
        // Scoped; built here rather than earlier because it captures PlayerService and
        // StartOverPreferences, both from the first step.
        this.startOverServiceProvider = ScopedProvider.create(StartOverService_Factory.create(startOverPreferencesProvider, generalConfigurationServiceProvider, playerServiceProvider));
        // Unscoped model over CurrentPlayingItemService and StartOverService.
        this.epgDetailsModelProvider = EpgDetailsModel_Factory.create(currentPlayingItemServiceProvider, startOverServiceProvider);
        // Unscoped presenter with twelve inputs, including the three recording tasks above.
        this.epgDetailsPresenterProvider = EpgDetailsPresenter_Factory.create(getFallowUpProgramTaskProvider, applicationContextProvider, epgDetailsPreferencesProvider, displayUtilsProvider, getChannelInfoTaskProvider, epgNotificationServiceProvider, checkEpgPlannedForRecordingTaskProvider, toggleEpgRecordPlanningTaskProvider, scheduleEpgRecordingCancelingConflictingRecordsTaskProvider, authServiceProvider, playerStatusServiceProvider, epgDetailsModelProvider);
        // Scoped size service; needs DisplayUtils, assigned earlier in this step.
        this.playerSizeServiceProvider = ScopedProvider.<PlayerSizeService>create(PlayerSizeService_Factory.create(applicationContextProvider, displayUtilsProvider, orientationConfigServiceProvider));
        // Runs the EPG details top-player base injector first, then fourteen providers.
        this.epgDetailsFragmentMembersInjector = EpgDetailsFragment_MembersInjector.create(baseChildFragmentWithTopPlayerMembersInjector1, eventBusProvider, epgDetailsPresenterProvider, epgMediaResolverProvider, dateFormatterProvider, imageLoaderProvider, playerSizeServiceProvider, startOverServiceProvider, orientationConfigServiceProvider, authServiceProvider, currentPlayingItemServiceProvider, activityClassProvider, atInternetTrackerProvider, themeModesUtilsProvider, castServiceProvider);
        this.suggestionsFragmentMembersInjector = SuggestionsFragment_MembersInjector.create(MembersInjectors.noOp(), displayUtilsProvider, leankrServiceProvider, imageLoaderProvider, currentPlayingItemServiceProvider, epgDetailsPreferencesProvider);
        // Superclass injector for the now and favourite suggestion fragments; its own superclass
        // injector is a no-op.
        this.baseSuggestionFragmentMembersInjector = BaseSuggestionFragment_MembersInjector.create(MembersInjectors.<BaseSuggestionFragment>noOp(), dateFormatterProvider, epgMediaResolverProvider, imageLoaderProvider, displayUtilsProvider, epgPreferencesProvider, themeModesUtilsProvider, applicationContextProvider);
        // Unscoped presenter with a no-op members injector over a fresh currently-played task.
        this.suggestionNowPresenterProvider = SuggestionNowPresenter_Factory.create(MembersInjectors.noOp(), getCurrentlyPlayedEpgTaskProvider, epgPreferencesProvider);
        // Base suggestion fields first, then the presenter and EventBus.
        this.suggestionNowFragmentMembersInjector = SuggestionNowFragment_MembersInjector.create(baseSuggestionFragmentMembersInjector, suggestionNowPresenterProvider, eventBusProvider);
        this.suggestionThemePresenterProvider = SuggestionThemePresenter_Factory.create(leankrPreferencesProvider, leankrServiceProvider);
        this.suggestionThemeChannelsFragmentMembersInjector = SuggestionThemeChannelsFragment_MembersInjector.create(MembersInjectors.noOp(), suggestionThemePresenterProvider, imageLoaderProvider, displayUtilsProvider);
        // Scoped, unlike most tasks, so SuggestionFavouritePresenter and EpgFiltersPresenter in
        // the last step share one task object.
        this.getCurrentlyPlayedFavouriteEpgTaskProvider = ScopedProvider.<GetCurrentlyPlayedFavouriteEpgTask>create(GetCurrentlyPlayedFavouriteEpgTask_Factory.create(MembersInjectors.<GetCurrentlyPlayedFavouriteEpgTask>noOp(), epgEntryRepositoryProvider, epgDetailsPreferencesProvider));
        this.suggestionFavouritePresenterProvider = SuggestionFavouritePresenter_Factory.create(MembersInjectors.noOp(), getCurrentlyPlayedFavouriteEpgTaskProvider, epgPreferencesProvider);
        // Base suggestion fields first, then EventBus and the favourite presenter.
        this.suggestionFavouriteFragmentMembersInjector = SuggestionFavouriteFragment_MembersInjector.create(baseSuggestionFragmentMembersInjector, eventBusProvider, suggestionFavouritePresenterProvider);
        // Module-backed Discoverer, scoped so each DiscovererWrapper built below wraps the same
        // object.
        this.discovererProvider = ScopedProvider.<Discoverer>create(ApplicationModule_DiscovererFactory.create(builder.applicationModule));
        this.discovererWrapperProvider = DiscovererWrapper_Factory.create(discovererProvider);
        this.miamiDiscovererServiceProvider = MiamiDiscovererService_Factory.create(discovererWrapperProvider);
        // Module-backed client built through ApiClientFactory; the sensation download service
        // reads it.
        this.sensationApiClientProvider = ScopedProvider.create(ApplicationModule_SensationApiClientFactory.create(builder.applicationModule, apiClientFactoryProvider));
        this.sensationDataDownloadServiceProvider = SensationDataDownloadService_Factory.create(sensationApiClientProvider, gsonProvider);
        this.findDeviceInNetworkApiClinetProvider = ScopedProvider.<FindDeviceInNetworkApiClinet>create(ApplicationModule_FindDeviceInNetworkApiClinetFactory.create(builder.applicationModule, apiClientFactoryProvider));
        this.findDeviceInNetworkServiceProvider = FindDeviceInNetworkService_Factory.create(findDeviceInNetworkApiClinetProvider, gsonProvider);
        // Unscoped task combining the sensation download service and the find-device service.
        this.sensationDataDownloadTaskProvider = SensationDataDownloadTask_Factory.create(MembersInjectors.noOp(), sensationDataDownloadServiceProvider, findDeviceInNetworkServiceProvider);
        // Unscoped presenter; each injection builds new discovery and download helpers.
        this.remoteMultipleConnectionPresenterProvider = RemoteMultipleConnectionPresenter_Factory.create(miamiDiscovererServiceProvider, sensationDataDownloadTaskProvider);
        this.remoteMultipleConnectionFragmentMembersInjector = RemoteMultipleConnectionFragment_MembersInjector.create(MembersInjectors.noOp(), orientationConfigServiceProvider, networkServiceProvider, remoteMultipleConnectionPresenterProvider);
        this.remoteMiamiPresenterProvider = RemoteMiamiPresenter_Factory.create(animationPreferencesProvider);
        this.remoteMiamiFragmentMembersInjector = RemoteMiamiFragment_MembersInjector.create(MembersInjectors.noOp(), imageLoaderProvider, remoteMiamiPresenterProvider, orientationConfigServiceProvider);
        // Last assignment of this step; the rate-us dialog injector in the next step captures it.
        this.externalAppUtilsProvider = ScopedProvider.<ExternalAppUtils>create(ExternalAppUtils_Factory.create(applicationContextProvider));
    }


    // Fourth wiring step: rate-us dialog, cast controller, radio details, guide, replay, FAQ,
    // Android service and recorded-channels providers.
    private void initialize4(final Builder builder) {

        // No-op superclass injector; sets external-app and e-mail utilities, preferences and
        // tracker.
        this.rateUsFragmentDialogMembersInjector = RateUsFragmentDialog_MembersInjector.create(MembersInjectors.noOp(), this.externalAppUtilsProvider, this.emailSendingUtilsProvider, this.rateUsPreferencesProvider, this.atInternetTrackerProvider);
        // Unscoped presenter over CastService, a fresh currently-played task and the cast event
        // service.
        this.castMiniControllerPresenterProvider = CastMiniControllerPresenter_Factory.create(this.castServiceProvider, this.getCurrentlyPlayedEpgTaskProvider, this.castEpgEventsServiceProvider);
        this.castMiniControllerAnimationHelperProvider = CastMiniControllerAnimationHelper_Factory.create(this.applicationContextProvider);
        this.castEpgAdapterProvider = CastEpgAdapter_Factory.create(MembersInjectors.noOp(), this.applicationContextProvider, this.imageLoaderProvider);
        // No-op superclass injector, then eight providers including the cast adapter and duration
        // formatter.
        this.castMiniControllerFragmentMembersInjector = CastMiniControllerFragment_MembersInjector.create(MembersInjectors.noOp(), this.castMiniControllerPresenterProvider, this.castMiniControllerAnimationHelperProvider, this.imageLoaderProvider, this.epgMediaResolverProvider, this.dateFormatterProvider, this.castEpgAdapterProvider, this.orientationConfigServiceProvider, this.durationFormatterProvider);
        this.btvMediaRouteControllerDialogFragmentMembersInjector = BtvMediaRouteControllerDialogFragment_MembersInjector.create(MembersInjectors.noOp(), this.castServiceProvider);
        // RecordedChannelsListActivity has no own injector; delegation applies only the base
        // activity fields.
        this.recordedChannelsListActivityMembersInjector = MembersInjectors.delegatingTo(this.baseActivityMembersInjector);
        this.radioOnAirDataDownloadTaskProvider = RadioOnAirDataDownloadTask_Factory.create(MembersInjectors.noOp(), this.radioDataDownloadServiceProvider);
        this.podcastDetailsDownloadTaskProvider = PodcastDetailsDownloadTask_Factory.create(MembersInjectors.noOp(), this.radioDataDownloadServiceProvider);
        // Unscoped presenter over two radio download tasks and the shared radio player service.
        this.radioDetailsPresenterProvider = RadioDetailsPresenter_Factory.create(this.radioOnAirDataDownloadTaskProvider, this.podcastDetailsDownloadTaskProvider, this.radioPlayerServiceProvider);
        // Scoped resolver over GeneralConfigurationService; radio details, radio control service
        // and radio widgets share it.
        this.radioMediaResolverProvider = ScopedProvider.create(RadioMediaResolver_Factory.create(this.generalConfigurationServiceProvider));
        this.radioDetailsFragmentMembersInjector = RadioDetailsFragment_MembersInjector.create(MembersInjectors.noOp(), this.radioDetailsPresenterProvider, this.imageLoaderProvider, this.radioMediaResolverProvider, this.generalConfigurationServiceProvider, this.radioPlayerServiceProvider, this.atInternetTrackerProvider);
        this.podcastDownloadTaskProvider = PodcastDownloadTask_Factory.create(MembersInjectors.noOp(), this.radioDataDownloadServiceProvider);
        this.podcastDetailsPresenterProvider = PodcastDetailsPresenter_Factory.create(this.podcastDownloadTaskProvider);
        this.podcastDetailsFragmentMembersInjector = PodcastDetailsFragment_MembersInjector.create(MembersInjectors.noOp(), this.podcastDetailsPresenterProvider, this.atInternetTrackerProvider, this.radioPlayerServiceProvider);
        // Scoped, so the guide, guide page, date picker and guide filter presenters share one
        // GuidePreferences object.
        this.guidePreferencesProvider = ScopedProvider.create(GuidePreferences_Factory.create(MembersInjectors.noOp(), this.applicationContextProvider, this.gsonProvider));
        this.tvGuidePresenterProvider = TvGuidePresenter_Factory.create(this.tvGuideServiceProvider, this.guidePreferencesProvider);
        // Scoped day-of-week service; the guide fragment here and DayView in the next step share
        // it.
        this.dayOfWeekServiceProvider = ScopedProvider.create(DayOfWeekService_Factory.create(this.applicationContextProvider));
        this.guideFragmentMembersInjector = GuideFragment_MembersInjector.create(MembersInjectors.noOp(), this.tvGuidePresenterProvider, this.eventBusProvider, this.dayOfWeekServiceProvider, this.orientationConfigServiceProvider, this.activityClassProvider, this.atInternetTrackerProvider);
        // Scoped; the guide page presenter and fragment share the same item service.
        this.guideItemServiceProvider = ScopedProvider.create(GuideItemService_Factory.create());
        this.guidePagePresenterProvider = GuidePagePresenter_Factory.create(this.tvGuideServiceProvider, this.guidePreferencesProvider, this.guideItemServiceProvider);
        this.guidePageFragmentMembersInjector = GuidePageFragment_MembersInjector.create(MembersInjectors.noOp(), this.guidePagePresenterProvider, this.epgMediaResolverProvider, this.dateFormatterProvider, this.imageLoaderProvider, this.guideItemServiceProvider, this.activityClassProvider);
        this.datePickerPresenterProvider = DatePickerPresenter_Factory.create(this.guidePreferencesProvider);
        this.datePickerFragmentMembersInjector = DatePickerFragment_MembersInjector.create(MembersInjectors.noOp(), this.datePickerPresenterProvider, this.generalConfigurationServiceProvider, this.atInternetTrackerProvider);
        // Sets the tracker on GuideFilterPresenter after construction.
        this.guideFilterPresenterMembersInjector = GuideFilterPresenter_MembersInjector.create(this.atInternetTrackerProvider);
        this.guideFilterServiceProvider = ScopedProvider.create(GuideFilterService_Factory.create(this.applicationContextProvider, this.pdsEntryRepositoryProvider));
        // The factory constructs the presenter from preferences and filter service, then applies
        // the injector above.
        this.guideFilterPresenterProvider = GuideFilterPresenter_Factory.create(this.guideFilterPresenterMembersInjector, this.guidePreferencesProvider, this.guideFilterServiceProvider);
        this.guideFilterFragmentMembersInjector = GuideFilterFragment_MembersInjector.create(MembersInjectors.noOp(), this.guideFilterPresenterProvider);
        // Scoped replay service; its LeankrService input is a separate instance from the others,
        // since that provider is unscoped.
        this.leankReplayServiceProvider = ScopedProvider.create(LeankReplayService_Factory.create(this.leankrServiceProvider, this.leankrApiClientFactoryProvider, this.leankrReplayPreferencesProvider, this.generalConfigurationServiceProvider));
        // Unscoped task over ReplayService and LeankReplayService.
        this.getReplayChannelsTaskProvider = GetReplayChannelsTask_Factory.create(MembersInjectors.noOp(), this.replayServiceProvider, this.leankReplayServiceProvider);
        this.replayChannelsPresenterProvider = ReplayChannelsPresenter_Factory.create(this.leankrServiceProvider, this.getReplayChannelsTaskProvider);
        this.replayChannelsFragmentMembersInjector = ReplayChannelsFragment_MembersInjector.create(MembersInjectors.noOp(), this.replayChannelsPresenterProvider, this.orientationConfigServiceProvider, this.imageLoaderProvider, this.externalAppUtilsProvider, this.eventBusProvider, this.atInternetTrackerProvider, this.authServiceProvider, this.networkServiceProvider, this.leankrServiceProvider);
        // ReplayProgramPresenter has no dependencies, so its factory is created inline rather than
        // stored in a field.
        this.replayProgramFragmentMembersInjector = ReplayProgramFragment_MembersInjector.create(MembersInjectors.noOp(), this.imageLoaderProvider, this.dateFormatterProvider, ReplayProgramPresenter_Factory.create(), this.orientationConfigServiceProvider, this.eventBusProvider);
        // Superclass injector for the replay sections and broadcast fragments.
        this.replaySectionsBaseFragmentMembersInjector = ReplaySectionsBaseFragment_MembersInjector.create(MembersInjectors.noOp(), this.imageLoaderProvider, this.dateFormatterProvider, this.orientationConfigServiceProvider, this.settingPreferencesProvider, this.themeModesUtilsProvider);
        this.getReplayChannelsSectionsTaskProvider = GetReplayChannelsSectionsTask_Factory.create(MembersInjectors.noOp(), this.leankReplayServiceProvider);
        this.replaySectionsPresenterProvider = ReplaySectionsPresenter_Factory.create(this.getReplayChannelsSectionsTaskProvider);
        // Runs the replay sections base injector first, then five providers.
        this.replaySectionsFragmentMembersInjector = ReplaySectionsFragment_MembersInjector.create(this.replaySectionsBaseFragmentMembersInjector, this.imageLoaderProvider, this.dateFormatterProvider, this.replaySectionsPresenterProvider, this.atInternetTrackerProvider, this.eventBusProvider);
        // Also runs the replay sections base injector first; its presenter factory is created
        // inline.
        this.replayBroadcastFragmentMembersInjector = ReplayBroadcastFragment_MembersInjector.create(this.replaySectionsBaseFragmentMembersInjector, this.imageLoaderProvider, this.dateFormatterProvider, ReplayBroadcastPresenter_Factory.create(), this.orientationConfigServiceProvider, this.eventBusProvider, this.atInternetTrackerProvider);
        // ReplaySectionsActionListener-typed top-player base injector, built the same way as the
        // other two.
        this.baseChildFragmentWithTopPlayerMembersInjector2 = BaseChildFragmentWithTopPlayer_MembersInjector.create(MembersInjectors.noOp(), this.settingPreferencesProvider);
        // Runs that base injector first, then eleven providers, with the replay details presenter
        // factory inline.
        this.replayDetailsFragmentMembersInjector = ReplayDetailsFragment_MembersInjector.create(this.baseChildFragmentWithTopPlayerMembersInjector2, this.eventBusProvider, ReplayDetailsPresenter_Factory.create(), this.epgMediaResolverProvider, this.dateFormatterProvider, this.imageLoaderProvider, this.playerSizeServiceProvider, this.orientationConfigServiceProvider, this.authServiceProvider, this.activityClassProvider, this.atInternetTrackerProvider, this.themeModesUtilsProvider);
        this.faqPreferencesProvider = FaqPreferences_Factory.create(MembersInjectors.noOp(), this.applicationContextProvider, this.gsonProvider);
        this.faqApiClientFactoryProvider = FaqApiClientFactory_Factory.create(MembersInjectors.noOp(), this.gsonProvider, this.customOkHttpClientFactoryProvider, this.generalConfigurationServiceProvider);
        // Unscoped FAQ service with five inputs; each LoadFaqDataTask gets a new one.
        this.faqServiceProvider = FaqService_Factory.create(this.faqPreferencesProvider, this.generalConfigurationServiceProvider, this.faqApiClientFactoryProvider, this.gsonProvider, this.dateUtilsProvider);
        this.loadFaqDataTaskProvider = LoadFaqDataTask_Factory.create(MembersInjectors.noOp(), this.faqServiceProvider, this.applicationContextProvider);
        this.faqPresenterProvider = FaqPresenter_Factory.create(this.loadFaqDataTaskProvider);
        this.faqFragmentMembersInjector = FaqFragment_MembersInjector.create(MembersInjectors.noOp(), this.faqPresenterProvider, this.imageLoaderProvider);
        // Sets the EPG sync service, NetworkService and EventBus on the sync intent service.
        this.epgSyncIntentServiceMembersInjector = EpgSyncIntentService_MembersInjector.create(MembersInjectors.noOp(), this.epgSyncServiceProvider, this.networkServiceProvider, this.eventBusProvider);
        this.epgDiffRefreshIntentServiceMembersInjector = EpgDiffRefreshIntentService_MembersInjector.create(MembersInjectors.noOp(), this.epgSyncServiceProvider);
        this.epgAlarmServiceMembersInjector = EpgAlarmService_MembersInjector.create(MembersInjectors.noOp(), this.activityClassProvider);
        // Gives the GUOS Android service the same scoped permission manager, widget manager, size
        // service and lock utility the activities use.
        this.guosAndroidServiceMembersInjector = GuosAndroidService_MembersInjector.create(MembersInjectors.noOp(), this.alertWindowPermissionManagerProvider, this.playerWidgetInstanceManagerProvider, this.playerSizeServiceProvider, this.deviceLockUtilProvider);
        // Shares the scoped radio player service, image loader and radio media resolver with the
        // radio widgets.
        this.radioControlAndroidServiceMembersInjector = RadioControlAndroidService_MembersInjector.create(MembersInjectors.noOp(), this.radioPlayerServiceProvider, this.imageLoaderProvider, this.radioMediaResolverProvider);
        this.radioControllingIntentServiceMembersInjector = RadioControllingIntentService_MembersInjector.create(MembersInjectors.noOp(), this.radioPlayerServiceProvider);
        this.getRecordedChannelsTaskProvider = GetRecordedChannelsTask_Factory.create(MembersInjectors.noOp(), this.rpvrBoxServiceProvider);
        // Unscoped presenter over the recorded-channels task and the shared EpgSyncService.
        this.recordedChannelsListPresenterProvider = RecordedChannelsListPresenter_Factory.create(this.getRecordedChannelsTaskProvider, this.epgSyncServiceProvider);
        // No-op superclass injector, then eight providers.
        this.recordedChannelsListFragmentMembersInjector = RecordedChannelsListFragment_MembersInjector.create(MembersInjectors.noOp(), this.recordedChannelsListPresenterProvider, this.epgMediaResolverProvider, this.dateFormatterProvider, this.imageLoaderProvider, this.orientationConfigServiceProvider, this.activityClassProvider, this.authServiceProvider, this.themeModesUtilsProvider);
    }


  // Wires the player, radio, language and widget providers and members injectors.
@SuppressWarnings("unchecked")
private void initialize5(final Builder builder) {
    // Unscoped task over PlayerService, the error resolver and Gson.
    this.loadStreamLicenseTaskProvider = LoadStreamLicenseTask_Factory.create(MembersInjectors.<LoadStreamLicenseTask>noOp(), this.playerServiceProvider, this.generalApiErrorResponseResolverProvider, this.gsonProvider);
    // Unscoped; takes CastService and GeneralConfigurationService besides the player service,
    // conversion task and error resolver.
    this.loadStreamUrlTaskProvider = LoadStreamUrlTask_Factory.create(MembersInjectors.<LoadStreamUrlTask>noOp(), this.playerServiceProvider, this.epgToPdsConvertTaskProvider, this.generalApiErrorResponseResolverProvider, this.castServiceProvider, this.generalConfigurationServiceProvider);
    this.registerDeviceTaskProvider = RegisterDeviceTask_Factory.create(MembersInjectors.noOp(), this.playerServiceProvider, this.generalApiErrorResponseResolverProvider);
    // Unscoped license service over DateUtils; each player widget presenter gets its own.
    this.hSSLicenseAcquisitionServiceProvider = HSSLicenseAcquisitionService_Factory.create(this.dateUtilsProvider);
    this.hSSAgentServiceProvider = ScopedProvider.create(HSSAgentService_Factory.create());
    // Unscoped task with ten inputs spanning auth, proxy, network, player, config and repository
    // services.
    this.loadStartOverV2TaskProvider = LoadStartOverV2Task_Factory.create(MembersInjectors.<LoadStartOverV2Task>noOp(), this.authServiceProvider, this.pfsProxyServiceProvider, this.networkServiceProvider, this.epgToPdsConvertTaskProvider, this.playerServiceProvider, this.generalConfigurationServiceProvider, this.generalApiErrorResponseResolverProvider, this.epgAndPdsDiffSyncTriggerServiceProvider, this.gsonProvider, this.epgEntryRepositoryProvider);
    // Unscoped task with nine inputs, including CastService.
    this.loadStreamUrlV2TaskProvider = LoadStreamUrlV2Task_Factory.create(MembersInjectors.<LoadStreamUrlV2Task>noOp(), this.authServiceProvider, this.pfsProxyServiceProvider, this.networkServiceProvider, this.epgToPdsConvertTaskProvider, this.castServiceProvider, this.playerServiceProvider, this.generalConfigurationServiceProvider, this.generalApiErrorResponseResolverProvider, this.epgAndPdsDiffSyncTriggerServiceProvider);
    // Assigned after the five tasks above, which it captures along with services from earlier
    // steps.
    this.playerWidgetPresenterProvider = PlayerWidgetPresenter_Factory.create(this.authServiceProvider, this.loadStreamLicenseTaskProvider, this.loadStreamUrlTaskProvider, this.registerDeviceTaskProvider, this.epgPreferencesProvider, this.hSSLicenseAcquisitionServiceProvider, this.hSSAgentServiceProvider, this.getFallowUpProgramTaskProvider, this.currentlyPlayedEpgCacheServiceProvider, this.generalConfigurationServiceProvider, this.playerServiceProvider, this.startOverServiceProvider, this.epgToPdsConvertTaskProvider, this.kPITimeLoggersProvider, this.getEpgEntryForDefaultChannelTaskProvider, this.loadStartOverV2TaskProvider, this.loadStreamUrlV2TaskProvider, this.currentPlayingItemServiceProvider, this.networkServiceProvider);
    this.languageServiceProvider = ScopedProvider.create(LanguageService_Factory.create());
    // Scoped volume service over the context and an unscoped PlayerPreferences instance.
    this.volumeControlServiceProvider = ScopedProvider.create(VolumeControlService_Factory.create(this.applicationContextProvider, this.playerPreferencesProvider));
    // Sets LanguageService on language presenters after construction.
    this.languageSettingPresenterMembersInjector = LanguageSettingPresenter_MembersInjector.create(this.languageServiceProvider);
    this.languageSettingPresenterProvider = LanguageSettingPresenter_Factory.create(languageSettingPresenterMembersInjector, settingPreferencesProvider);
    // No-op superclass injector, then sixteen providers; PlayerFullScreenWidget's injector reuses
    // this one as its superclass injector.
    this.playerWidgetMembersInjector = PlayerWidget_MembersInjector.create(MembersInjectors.noOp(), this.playerWidgetPresenterProvider, this.epgDetailsPreferencesProvider, this.epgMediaResolverProvider, this.languageServiceProvider, this.imageLoaderProvider, this.eventBusProvider, this.loginPreferencesProvider, this.radioPlayerServiceProvider, this.generalConfigurationServiceProvider, this.activityClassProvider, this.orientationConfigServiceProvider, this.volumeControlServiceProvider, this.languageSettingPresenterProvider, this.currentPlayingItemServiceProvider, this.deviceUtilsProvider, this.authServiceProvider);
    // No-op superclass injector, then twelve providers.
    this.playerSharedWidgetMembersInjector = PlayerSharedWidget_MembersInjector.create(MembersInjectors.noOp(), this.playerWidgetInstanceManagerProvider, this.displayUtilsProvider, this.playerSizeServiceProvider, this.orientationConfigServiceProvider, this.dateFormatterProvider, this.eventBusProvider, this.atInternetTrackerProvider, this.volumeControlServiceProvider, this.epgPreferencesProvider, this.getEpgEntryForDefaultChannelTaskProvider, this.castServiceProvider, this.radioPlayerServiceProvider);
    // Unscoped bandwidth service over GeneralConfigurationService and SettingPreferences.
    this.bandwidthServiceProvider = BandwidthService_Factory.create(this.generalConfigurationServiceProvider, this.settingPreferencesProvider);
    // Module-backed client built through ApiClientFactory, scoped.
    this.maintainStreamUrlApiClientProvider = ScopedProvider.create(ApplicationModule_MaintainStreamUrlApiClientFactory.create(builder.applicationModule, this.apiClientFactoryProvider));
    this.maintainStreamUrlServiceProvider = ScopedProvider.create(MaintainStreamUrlService_Factory.create(this.maintainStreamUrlApiClientProvider));
    // Twenty inputs, the last a CallReceiver factory created inline.
    this.customHSSPlayerViewMembersInjector = CustomHSSPlayerView_MembersInjector.create(MembersInjectors.noOp(), this.kPITimeLoggersProvider, this.currentPlayingItemServiceProvider, this.dateFormatterProvider, this.bandwidthServiceProvider, this.eventBusProvider, this.durationFormatterProvider, this.castServiceProvider, this.startOverServiceProvider, this.playerPreferencesProvider, this.maintainStreamUrlServiceProvider, this.languageSettingPresenterProvider, this.generalConfigurationServiceProvider, this.volumeControlServiceProvider, this.deviceUtilsProvider, this.activityClassProvider, this.atInternetTrackerProvider, this.epgToPdsConvertTaskProvider, this.currentlyPlayedEpgCacheServiceProvider, this.epgPreferencesProvider, CallReceiver_Factory.create());
    // Runs the player widget injector first, then five widget-specific providers.
    this.playerFullScreenWidgetMembersInjector = PlayerFullScreenWidget_MembersInjector.create(this.playerWidgetMembersInjector, this.epgPreferencesProvider, this.getEpgEntryForDefaultChannelTaskProvider, this.dateFormatterProvider, this.generalConfigurationServiceProvider, this.deviceUtilsProvider);
    this.volumeAndBrightnessControlsOverlayMembersInjector = VolumeAndBrightnessControlsOverlay_MembersInjector.create(MembersInjectors.noOp(), this.volumeControlServiceProvider, this.playerPreferencesProvider);
    this.playerRatioLinearLayoutMembersInjector = PlayerRatioLinearLayout_MembersInjector.create(MembersInjectors.noOp(), this.playerSizeServiceProvider);
    // No-op superclass injector; shares size and widget-manager services with the player widgets.
    this.draggableResizableGuosContainerMembersInjector = DraggableResizableGuosContainer_MembersInjector.create(MembersInjectors.noOp(), this.displayUtilsProvider, this.eventBusProvider, this.playerSizeServiceProvider, this.playerWidgetInstanceManagerProvider);
    this.playerSharedInstanceContainerMembersInjector = PlayerSharedInstanceContainer_MembersInjector.create(MembersInjectors.noOp(), this.playerWidgetInstanceManagerProvider, this.radioPlayerServiceProvider);
    // Runs the shared-instance container injector first, then EventBus and CastService.
    this.playerHomeTopContainerMembersInjector = PlayerHomeTopContainer_MembersInjector.create(this.playerSharedInstanceContainerMembersInjector, this.eventBusProvider, this.castServiceProvider);
    this.radioGuosWidgetMembersInjector = RadioGuosWidget_MembersInjector.create(MembersInjectors.noOp(), this.radioPlayerServiceProvider, this.imageLoaderProvider, this.radioMediaResolverProvider, this.durationFormatterProvider, this.eventBusProvider);
    // Runs the radio GUOS widget injector first, then adds CurrentHomePageProvider.
    this.homeScreenRadioGuosWidgetMembersInjector = HomeScreenRadioGuosWidget_MembersInjector.create(this.radioGuosWidgetMembersInjector, this.currentHomePageProvider);
    this.extractRatioRelativeLayoutMembersInjector = ExtractRatioRelativeLayout_MembersInjector.create(MembersInjectors.<ExtractRatioRelativeLayout>noOp(), this.orientationConfigServiceProvider, this.displayUtilsProvider);
    this.nextItemPendingViewMembersInjector = NextItemPendingView_MembersInjector.create(MembersInjectors.<NextItemPendingView>noOp(), this.imageLoaderProvider);
    // The time-shift calculator factory is created inline, as it has no dependencies.
    this.customSeekBarMembersInjector = CustomSeekBar_MembersInjector.create(MembersInjectors.<CustomSeekBar>noOp(), this.currentPlayingItemServiceProvider, this.eventBusProvider, this.startOverServiceProvider, CalculateTimeShiftForChromecastPlayerService_Factory.create());
    // Same pattern as CustomSeekBar, with GeneralConfigurationService added.
    this.playerCustomSeekBarMembersInjector = PlayerCustomSeekBar_MembersInjector.create(MembersInjectors.noOp(), this.currentPlayingItemServiceProvider, this.startOverServiceProvider, this.generalConfigurationServiceProvider, this.eventBusProvider, CalculateTimeShiftForChromecastPlayerService_Factory.create());
    // Takes no superclass injector argument and sets four fields.
    this.playerRadioLayoutMembersInjector = PlayerRadioLayout_MembersInjector.create(this.imageLoaderProvider, this.generalConfigPreferencesProvider, this.activityClassProvider, this.radioPlayerServiceProvider);
    this.codeLinearLayoutMembersInjector = CodeLinearLayout_MembersInjector.create(MembersInjectors.<CodeLinearLayout>noOp(), this.themeModesUtilsProvider);
    this.dayViewMembersInjector = DayView_MembersInjector.create(MembersInjectors.noOp(), this.dayOfWeekServiceProvider);
    // Superclass injector for both language dialogs.
    this.baseLanguageDialogMembersInjector = BaseLanguageDialog_MembersInjector.create(MembersInjectors.noOp(), languageSettingPresenterProvider);
    // Runs the base dialog injector first and also holds the unscoped language presenter provider,
    // so any get() on either side builds a separate presenter.
    this.languageSettingDialogMembersInjector = LanguageSettingDialog_MembersInjector.create(baseLanguageDialogMembersInjector, languageSettingPresenterProvider);
    // LanguagePlayerDialog has no own injector; delegation applies only the base dialog fields.
    this.languagePlayerDialogMembersInjector = MembersInjectors.delegatingTo(baseLanguageDialogMembersInjector);
    // Takes no superclass injector; sets only GeneralConfigurationService.
    this.castOptionsProviderMembersInjector = CastOptionsProvider_MembersInjector.create(this.generalConfigurationServiceProvider);
  }

  // Wires the newer screens' injectors; it reads only providers assigned by the earlier steps.
  private void initialize6(final Builder builder) {
    // TermsOfUseActivity gets only the base activity fields through delegation.
    this.termsOfUseActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);
    this.rateUsActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);
    // No-op superclass injector; shares the e-mail and external-app utilities with the rate-us
    // dialog.
    this.rateUsFragmentMembersInjector =
        RateUsFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            emailSendingUtilsProvider,
            externalAppUtilsProvider,
            rateUsPreferencesProvider);
    // Unscoped consent preferences; the data provider, both consent presenters and both fragments
    // each get their own.
    this.consentPreferencesProvider =
        ConsentPreferences_Factory.create(
            MembersInjectors.noOp(), applicationContextProvider, gsonProvider);
    // Unscoped provider over ConsentPreferences and GeneralConfigurationService.
    this.consentDataProvider =
        ConsentDataProvider_Factory.create(consentPreferencesProvider, generalConfigurationServiceProvider);
    // Unscoped presenter with a no-op members injector over push notifications, terms preferences
    // and context.
    this.generalAgreementPresenterProvider =
        GeneralAgreementPresenter_Factory.create(
            MembersInjectors.noOp(),
            pushNotificationServiceProvider,
            termsOfUsePreferencesProvider,
            applicationContextProvider);
    this.generalAgreementFragmentMembersInjector =
        GeneralAgreementFragment_MembersInjector.create(
            MembersInjectors.noOp(), generalAgreementPresenterProvider, consentPreferencesProvider);
    // Unscoped presenter with three inputs, including the consent data provider just above.
    this.consentTermsOfUsePresenterProvider =
        ConsentTermsOfUsePresenter_Factory.create(
            consentPreferencesProvider, generalConfigurationServiceProvider, consentDataProvider);
    this.consentTermsOfUseFragmentMembersInjector =
        ConsentTermsOfUseFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            generalConfigurationServiceProvider,
            consentTermsOfUsePresenterProvider,
            consentPreferencesProvider);
    // Unscoped task over GeneralConfigurationService and the EPG repository; the next task takes
    // the same two inputs.
    this.getFiltersThatContainsAnyChannelProvider =
        GetFiltersThatContainsAnyChannel_Factory.create(
            MembersInjectors.noOp(), generalConfigurationServiceProvider, epgEntryRepositoryProvider);
    this.getEpgFiltersThatContainAnyChannelProvider =
        GetEpgFiltersThatContainAnyChannel_Factory.create(
            MembersInjectors.noOp(), generalConfigurationServiceProvider, epgEntryRepositoryProvider);
    // Captures getCurrentlyPlayedFavouriteEpgTaskProvider from the third step, which is scoped and
    // shared with the favourite suggestion presenter.
    this.epgFiltersPresenterProvider =
        EpgFiltersPresenter_Factory.create(
            getFiltersThatContainsAnyChannelProvider,
            getEpgFiltersThatContainAnyChannelProvider,
            getCurrentlyPlayedFavouriteEpgTaskProvider);
    // Last wiring assignment: sets EventBus and the filters presenter on EpgFiltersFragment.
    this.epgFiltersFragmentMembersInjector =
        EpgFiltersFragment_MembersInjector.create(
            MembersInjectors.noOp(), eventBusProvider, epgFiltersPresenterProvider);
  }

// Generated component: members-injector fields for the app's activities,
// fragments and application, and the inject methods that pass each target
// to its injector.

  @Override
  public void inject(BouyguesApplication bouyguesApplication) {
    // Sets the four application fields; the superclass injector given to this injector is a no-op.
    bouyguesApplicationMembersInjector.injectMembers(bouyguesApplication);
  }

  // Runs the base activity injector first, then four splash fields.
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  // Base activity fields first, then the interstitial presenter and its helpers.
  @Override
  public void inject(InterstitialActivity interstitialActivity) {
    interstitialActivityMembersInjector.injectMembers(interstitialActivity);
  }

  // Base activity fields first, then six home fields.
  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  // Base activity fields plus AuthService.
  @Override
  public void inject(ExplicitAuthenticationActivity explicitAuthenticationActivity) {
    explicitAuthenticationActivityMembersInjector.injectMembers(explicitAuthenticationActivity);
  }

  // Base activity fields plus ActivityClassProvider.
  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  // Runs the base EPG details injector through delegation, so this call and
  // inject(BaseEpgDetailsActivity) set the same fields.
  @Override
  public void inject(EpgDetailsActivity epgDetailsActivity) {
    epgDetailsActivityMembersInjector.injectMembers(epgDetailsActivity);
  }

  // Base activity fields first, then fourteen player-activity fields.
  @Override
  public void inject(FullScreenPlayerActivity fullScreenPlayerActivity) {
    fullScreenPlayerActivityMembersInjector.injectMembers(fullScreenPlayerActivity);
  }

  // Base activity fields plus the subscribe presenter.
  @Override
  public void inject(SubscribeChannelActivity subscribeChannelActivity) {
    subscribeChannelActivityMembersInjector.injectMembers(subscribeChannelActivity);
  }

  // Base activity fields plus presenter, tracker and theme utility.
  @Override
  public void inject(RadioFilterActivity radioFilterActivity) {
    radioFilterActivityMembersInjector.injectMembers(radioFilterActivity);
  }

  // Base activity fields plus EpgMediaResolver.
  @Override
  public void inject(TrailerPlayerActivity trailerPlayerActivity) {
    trailerPlayerActivityMembersInjector.injectMembers(trailerPlayerActivity);
  }

  // Base activity fields plus presenter, pager adapter and ActivityClassProvider.
  @Override
  public void inject(TutorialActivity tutorialActivity) {
    tutorialActivityMembersInjector.injectMembers(tutorialActivity);
  }

  // Runs the base activity injector, then the player widget manager, EventBus and CastService.
  @Override
  public void inject(BaseEpgDetailsActivity baseEpgDetailsActivity) {
    baseEpgDetailsActivityMembersInjector.injectMembers(baseEpgDetailsActivity);
  }

  // Delegation means only the base activity fields are set.
  @Override
  public void inject(FaqActivity faqActivity) {
    faqActivityMembersInjector.injectMembers(faqActivity);
  }

  // Base activity fields plus CurrentPlayingItemService.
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

  // Runs the TvFragmentListener-typed top-player base injector before the nine TV fields.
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

  // Runs the base EPG list injector before the playing-now fields.
  @Override
  public void inject(EpgPlayingNowFragment epgPlayingNowFragment) {
    epgPlayingNowFragmentMembersInjector.injectMembers(epgPlayingNowFragment);
  }

  // Runs the base EPG list injector before the for-you fields.
  @Override
  public void inject(EpgForYouFragment epgForYouFragment) {
    epgForYouFragmentMembersInjector.injectMembers(epgForYouFragment);
  }

  // Runs the base EPG list injector before the tonight fields.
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

  // Runs the EpgDetailsFragmentListener-typed top-player base injector before fourteen details
  // fields.
  @Override
  public void inject(EpgDetailsFragment epgDetailsFragment) {
    epgDetailsFragmentMembersInjector.injectMembers(epgDetailsFragment);
  }

  @Override
  public void inject(SuggestionsFragment suggestionsFragment) {
    suggestionsFragmentMembersInjector.injectMembers(suggestionsFragment);
  }

  // Runs the base suggestion injector before the presenter and EventBus.
  @Override
  public void inject(SuggestionNowFragment suggestionNowFragment) {
    suggestionNowFragmentMembersInjector.injectMembers(suggestionNowFragment);
  }

  @Override
  public void inject(SuggestionThemeChannelsFragment suggestionThemeChannelsFragment) {
    suggestionThemeChannelsFragmentMembersInjector.injectMembers(suggestionThemeChannelsFragment);
  }

  // Runs the base suggestion injector before EventBus and the favourite presenter.
  @Override
  public void inject(SuggestionFavouriteFragment suggestionFavouriteFragment) {
    suggestionFavouriteFragmentMembersInjector.injectMembers(suggestionFavouriteFragment);
  }

  // Uses a no-op injector, so the fragment is passed in and returned untouched.
  @Override
  public void inject(SuggestionLikeFragment suggestionLikeFragment) {
    MembersInjectors.<SuggestionLikeFragment>noOp().injectMembers(suggestionLikeFragment);
  }

  @Override
  public void inject(RemoteMultipleConnectionFragment remoteMultipleConnectionFragment) {
    remoteMultipleConnectionFragmentMembersInjector.injectMembers(remoteMultipleConnectionFragment);
  }

  // No-op injector: nothing is set on the pairing fragment.
  @Override
  public void inject(RemoteParingFragment remoteParingFragment) {
    MembersInjectors.<RemoteParingFragment>noOp().injectMembers(remoteParingFragment);
  }

  @Override
  public void inject(RemoteMiamiFragment remoteMiamiFragment) {
    remoteMiamiFragmentMembersInjector.injectMembers(remoteMiamiFragment);
  }

  // No-op injector: nothing is set on the sensation fragment.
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

  @Override
  public void inject(BtvMediaRouteControllerDialogFragment btvMediaRouteControllerDialogFragment) {
    btvMediaRouteControllerDialogFragmentMembersInjector.injectMembers(
        btvMediaRouteControllerDialogFragment);
  }

  // Delegation means only the base activity fields are set.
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


    // Runs the replay sections base injector before its five own fields.
    @Override
    public void inject(ReplaySectionsFragment replaySectionsFragment) {
        replaySectionsFragmentMembersInjector.injectMembers(replaySectionsFragment);
    }

    // Runs the replay sections base injector before its six own fields.
    @Override
    public void inject(ReplayBroadcastFragment replayBroadcastFragment) {
        replayBroadcastFragmentMembersInjector.injectMembers(replayBroadcastFragment);
    }

    // Runs the ReplaySectionsActionListener-typed top-player base injector before eleven details
    // fields.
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

    // Sets four shared services on the GUOS Android service.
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

    // Sets eight fields on the recorded-channels fragment after a no-op superclass step.
    @Override
    public void inject(RecordedChannelsListFragment recordedChannelsListFragment) {
        recordedChannelsListFragmentMembersInjector.injectMembers(recordedChannelsListFragment);
    }

    @Override
    public void inject(PlayerWidget playerWidget) {
        playerWidgetMembersInjector.injectMembers(playerWidget);
    }

    @Override
    public void inject(PlayerSharedWidget playerSharedWidget) {
        playerSharedWidgetMembersInjector.injectMembers(playerSharedWidget);
    }

    @Override
    public void inject(CustomHSSPlayerView customHSSPlayerView) {
        customHSSPlayerViewMembersInjector.injectMembers(customHSSPlayerView);
    }

    // Runs the player widget injector first, then five full-screen fields.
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

    // Runs the shared-instance container injector first, then EventBus and CastService.
    @Override
    public void inject(PlayerHomeTopContainer playerHomeTopContainer) {
        playerHomeTopContainerMembersInjector.injectMembers(playerHomeTopContainer);
    }

    @Override
    public void inject(RadioGuosWidget radioGuosWidget) {
        radioGuosWidgetMembersInjector.injectMembers(radioGuosWidget);
    }

    // Runs the radio GUOS widget injector first, then CurrentHomePageProvider.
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

    // No-op injector: nothing is set on the shared controls widget.
    @Override
    public void inject(PlayerSharedControlsWidget playerSharedControlsWidget) {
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

    // Runs the base language dialog injector first, then its own presenter field.
    @Override
    public void inject(LanguageSettingDialog languageSettingDialog) {
        languageSettingDialogMembersInjector.injectMembers(languageSettingDialog);
    }

    // Delegation means only the base language dialog fields are set.
    @Override
    public void inject(LanguagePlayerDialog languagePlayerDialog) {
        languagePlayerDialogMembersInjector.injectMembers(languagePlayerDialog);
    }

    // No-op injector: nothing is set on the information dialog.
    @Override
    public void inject(InformationDialog informationDialog) {
        MembersInjectors.<InformationDialog>noOp().injectMembers(informationDialog);
    }

    @Override
    public void inject(CastOptionsProvider castOptionsProvider) {
        castOptionsProviderMembersInjector.injectMembers(castOptionsProvider);
    }

    // Delegation means only the base activity fields are set.
    @Override
    public void inject(TermsOfUseActivity termsOfUseActivity) {
        termsOfUseActivityMembersInjector.injectMembers(termsOfUseActivity);
    }

    // Delegation means only the base activity fields are set.
    @Override
    public void inject(RateUsActivity rateUsActivity) {
        rateUsActivityMembersInjector.injectMembers(rateUsActivity);
    }

    @Override
    public void inject(RateUsFragment rateUsFragment) {
        rateUsFragmentMembersInjector.injectMembers(rateUsFragment);
    }

    @Override
    public void inject(GeneralAgreementFragment generalAgreementFragment) {
        generalAgreementFragmentMembersInjector.injectMembers(generalAgreementFragment);
    }

    @Override
    public void inject(ConsentTermsOfUseFragment consentTermsOfUseFragment) {
        consentTermsOfUseFragmentMembersInjector.injectMembers(consentTermsOfUseFragment);
    }

    @Override
    public void inject(EpgFiltersFragment epgFiltersFragment) {
        epgFiltersFragmentMembersInjector.injectMembers(epgFiltersFragment);
    }

    // Collects the single required module before building; its private constructor means builder()
    // is the only way to get one.
    public static final class Builder {
        /**
         * Stays null until applicationModule(...) is called; build() rejects that state.
         */
        private ApplicationModule applicationModule;

        private Builder() {
        }

        /**
         * Each call constructs a new component with its own scoped instances, all reading the same
         * module object held here.
         */
        public ApplicationComponent build() {
            // Guards against building without a module, which would otherwise fail inside the
            // first wiring step.
            if (applicationModule == null) {
                throw new IllegalStateException("applicationModule must be set");
            }
            return new DaggerApplicationComponent(this);
        }

        /**
         * Null is rejected immediately with a NullPointerException; a later non-null call replaces
         * the stored module.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            if (applicationModule == null) {
                throw new NullPointerException("applicationModule");
            }
            this.applicationModule = applicationModule;
            // Returns the same builder so the call can be chained before build().
            return this;
        }
    }
}
