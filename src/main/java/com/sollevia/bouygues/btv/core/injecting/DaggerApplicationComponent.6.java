package com.sollevia.bouygues.btv.core.injecting;

import android.content.Context;

import com.google.android.tv.support.remote.discovery.Discoverer;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.epg.fragment.BaseEpgListFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFilterFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgFilterFragment_MembersInjector;
import com.sollevia.bouygues.btv.epg.fragment.EpgForYouFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgForYouFragment_MembersInjector;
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
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;
import com.sollevia.bouygues.btv.epg.service.EpgUtilService;
import com.sollevia.bouygues.btv.epg.service.EpgUtilService_Factory;
import com.sollevia.bouygues.btv.epg.service.PdsChannelProvider;
import com.sollevia.bouygues.btv.epg.service.TonightSecondSectionSupplementService_Factory;
import com.sollevia.bouygues.btv.epg.task.DownloadForYouDataTask;
import com.sollevia.bouygues.btv.epg.task.DownloadForYouDataTask_Factory;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask_Factory;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedFavouriteEpgTask;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedFavouriteEpgTask_Factory;
import com.sollevia.bouygues.btv.epg.task.GetPdsTypesTask;
import com.sollevia.bouygues.btv.epg.task.GetPdsTypesTask_Factory;
import com.sollevia.bouygues.btv.epg.task.GetTonightEpgTask;
import com.sollevia.bouygues.btv.epg.task.GetTonightEpgTask_Factory;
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
import com.sollevia.bouygues.btv.epgDetails.task.GetChannelInfoTask;
import com.sollevia.bouygues.btv.epgDetails.task.GetChannelInfoTask_Factory;
import com.sollevia.bouygues.btv.epgDetails.task.GetFallowUpProgramTask;
import com.sollevia.bouygues.btv.epgDetails.task.GetFallowUpProgramTask_Factory;
import com.sollevia.bouygues.btv.guide.service.TvGuideService_Factory;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer_MembersInjector;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.leankr.service.LeankrPreferences;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.pager.service.BottomTabService;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import com.sollevia.bouygues.btv.player.service.PlayerStatusService;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService_Factory;
import com.sollevia.bouygues.btv.radio.repository.RadioEntryRepository;
import com.sollevia.bouygues.btv.remote.apiclinet.FindDeviceInNetworkApiClinet;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMiamiFragment_MembersInjector;
import com.sollevia.bouygues.btv.remote.fragment.RemoteMultipleConnectionFragment_MembersInjector;
import com.sollevia.bouygues.btv.remote.miami.DiscovererWrapper;
import com.sollevia.bouygues.btv.remote.miami.DiscovererWrapper_Factory;
import com.sollevia.bouygues.btv.remote.miami.MiamiDiscovererService;
import com.sollevia.bouygues.btv.remote.miami.MiamiDiscovererService_Factory;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMiamiPresenter_Factory;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMultipleConnectionPresenter_Factory;
import com.sollevia.bouygues.btv.remote.sensation.service.SensationDataDownloadService_Factory;
import com.sollevia.bouygues.btv.remote.service.FindDeviceInNetworkService;
import com.sollevia.bouygues.btv.remote.service.FindDeviceInNetworkService_Factory;
import com.sollevia.bouygues.btv.remote.task.SensationDataDownloadTask_Factory;
import com.sollevia.bouygues.btv.rpvr.task.CheckEpgPlannedForRecordingTask;
import com.sollevia.bouygues.btv.rpvr.task.CheckEpgPlannedForRecordingTask_Factory;
import com.sollevia.bouygues.btv.rpvr.task.ScheduleEpgRecordingCancelingConflictingRecordsTask_Factory;
import com.sollevia.bouygues.btv.rpvr.task.ToggleEpgRecordPlanningTask_Factory;
import com.sollevia.bouygues.btv.search.fragment.SearchFragment_MembersInjector;
import com.sollevia.bouygues.btv.search.presenter.SearchPresenter_Factory;
import com.sollevia.bouygues.btv.search.task.GetSearchResultTask;
import com.sollevia.bouygues.btv.search.task.GetSearchResultTask_Factory;
import com.sollevia.bouygues.btv.startOver.StartOverService_Factory;
import com.sollevia.bouygues.btv.suggestion.fragment.BaseSuggestionFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.BaseSuggestionFragment_MembersInjector;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionFavouriteFragment_MembersInjector;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionNowFragment_MembersInjector;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionThemeChannelsFragment_MembersInjector;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionsFragment_MembersInjector;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionFavouritePresenter_Factory;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionNowPresenter_Factory;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionThemePresenter_Factory;
import com.sollevia.bouygues.btv.utils.DisplayUtils;
import com.sollevia.bouygues.btv.utils.DisplayUtils_Factory;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Wires every injectable type in the app to a Dagger Provider or MembersInjector. The fields are
 * filled in step by step, each step reading fields set before it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * These fields are not final and stay null until the initialize step that assigns them has
     * run. Any step that reads one earlier gets null.
     */
    private Provider<ActivityClassProvider> activityClassProvider;
    private Provider<AnimationPreferences> animationPreferencesProvider;
    private Provider<ApiClientFactory> apiClientFactoryProvider;
    private Provider<Context> applicationContextProvider;
    private Provider<AtInternetTracker> atInternetTrackerProvider;
    private Provider<AuthService> authServiceProvider;
    private MembersInjector<BaseChildFragmentWithTopPlayer<EpgDetailsFragmentListener>> baseChildFragmentWithTopPlayerMembersInjector1;
    private MembersInjector<BaseEpgListFragment> baseEpgListFragmentMembersInjector;
    private MembersInjector<BaseSuggestionFragment> baseSuggestionFragmentMembersInjector;
    private Provider<BottomTabService> bottomTabServiceProvider;
    private Provider<CastService> castServiceProvider;
    private Provider<CheckEpgPlannedForRecordingTask> checkEpgPlannedForRecordingTaskProvider;
    private Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;
    private Provider<DateFormatter> dateFormatterProvider;
    private Provider<Discoverer> discovererProvider;
    private Provider<DiscovererWrapper> discovererWrapperProvider;
    private Provider<DisplayUtils> displayUtilsProvider;
    private Provider<DownloadForYouDataTask> downloadForYouDataTaskProvider;
    private MembersInjector<EpgDetailsFragment> epgDetailsFragmentMembersInjector;
    private Provider<EpgDetailsModel> epgDetailsModelProvider;
    private Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;
    private Provider<EpgDetailsPresenter> epgDetailsPresenterProvider;
    private Provider<EpgEntryRepository> epgEntryRepositoryProvider;
    private MembersInjector<EpgFilterFragment> epgFilterFragmentMembersInjector;
    private Provider<EpgFilterPresenter> epgFilterPresenterProvider;
    private MembersInjector<EpgForYouFragment> epgForYouFragmentMembersInjector;
    private Provider<EpgForYouPresenter> epgForYouPresenterProvider;
    private Provider<EpgMediaResolver> epgMediaResolverProvider;
    private Provider<EpgNotificationService> epgNotificationServiceProvider;
    private MembersInjector<EpgPlayingNowFragment> epgPlayingNowFragmentMembersInjector;
    private Provider<EpgPlayingNowPresenter> epgPlayingNowPresenterProvider;
    private Provider<EpgPreferences> epgPreferencesProvider;
    private Provider<EpgSyncService> epgSyncServiceProvider;
    private MembersInjector<EpgTonightFragment> epgTonightFragmentMembersInjector;
    private Provider<EpgTonightPresenter> epgTonightPresenterProvider;
    private Provider<EpgUtilService> epgUtilServiceProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<ExternalAppUtils> externalAppUtilsProvider;
    private Provider<FindDeviceInNetworkApiClinet> findDeviceInNetworkApiClinetProvider;
    private Provider<FindDeviceInNetworkService> findDeviceInNetworkServiceProvider;
    private Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
    private Provider<GetChannelInfoTask> getChannelInfoTaskProvider;
    private Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider;
    private Provider<GetCurrentlyPlayedFavouriteEpgTask> getCurrentlyPlayedFavouriteEpgTaskProvider;
    private Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;
    private Provider<GetFallowUpProgramTask> getFallowUpProgramTaskProvider;
    private Provider<GetPdsTypesTask> getPdsTypesTaskProvider;
    private Provider<GetSearchResultTask> getSearchResultTaskProvider;
    private Provider<GetTonightEpgTask> getTonightEpgTaskProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<LeankrPreferences> leankrPreferencesProvider;
    private Provider<LeankrService> leankrServiceProvider;
    private Provider<MiamiDiscovererService> miamiDiscovererServiceProvider;
    private Provider<NetworkService> networkServiceProvider;
    private Provider<NotificationPreferences> notificationPreferencesProvider;
    private Provider<OrientationConfigService> orientationConfigServiceProvider;
    private Provider<PdsChannelProvider> pdsChannelProvider;
    private Provider<PdsEntryRepository> pdsEntryRepositoryProvider;
    private Provider<PlayerService> playerServiceProvider;
    private Provider<PlayerSizeService> playerSizeServiceProvider;
    private Provider<PlayerStatusService> playerStatusServiceProvider;
    private Provider<RadioEntryRepository> radioEntryRepositoryProvider;

    /**
     * Order matters throughout this method. Each factory stores the Provider reference it is
     * handed at this moment. If a field is assigned only after a line that reads it, that factory
     * keeps null and fails on first use, not here. Every field read before its own assignment in
     * this method must already be set on entry, e.g. epgEntryRepositoryProvider,
     * authServiceProvider and baseEpgListFragmentMembersInjector.
     */
    private void initialize3(final Builder builder) {

        // Unscoped, so every get() builds a new task. SuggestionNowPresenter reuses this provider
        // further down, so it must stay above that line.
        this.getCurrentlyPlayedEpgTaskProvider = GetCurrentlyPlayedEpgTask_Factory.create(MembersInjectors.<GetCurrentlyPlayedEpgTask>noOp(), epgEntryRepositoryProvider, pdsEntryRepositoryProvider);
        // ScopedProvider caches the first instance it builds, so every consumer in this component
        // shares one EpgUtilService. It must be assigned before the Playing Now and For You
        // presenters read it just below.
        this.epgUtilServiceProvider = ScopedProvider.create(EpgUtilService_Factory.create(authServiceProvider));
        // Presenter factories here are unscoped, so each injection of EpgPlayingNowPresenter
        // yields a new presenter that shares the scoped services it depends on.
        this.epgPlayingNowPresenterProvider = EpgPlayingNowPresenter_Factory.create(MembersInjectors.<EpgPlayingNowPresenter>noOp(), epgPreferencesProvider, getCurrentlyPlayedEpgTaskProvider, epgUtilServiceProvider, orientationConfigServiceProvider, animationPreferencesProvider, getEpgEntryForDefaultChannelTaskProvider, authServiceProvider, epgDetailsPreferencesProvider, eventBusProvider, atInternetTrackerProvider, applicationContextProvider, themeModesUtilsProvider);
        // The first argument is the supertype injector. Its BaseEpgListFragment fields are filled
        // before the fields declared on EpgPlayingNowFragment, so this injector needs that field
        // already set.
        this.epgPlayingNowFragmentMembersInjector = EpgPlayingNowFragment_MembersInjector.create(baseEpgListFragmentMembersInjector, epgPlayingNowPresenterProvider, notificationPreferencesProvider, eventBusProvider);
        this.downloadForYouDataTaskProvider = DownloadForYouDataTask_Factory.create(MembersInjectors.<DownloadForYouDataTask>noOp(), leankrServiceProvider);
        this.epgForYouPresenterProvider = EpgForYouPresenter_Factory.create(downloadForYouDataTaskProvider, animationPreferencesProvider, getEpgEntryForDefaultChannelTaskProvider, authServiceProvider, epgUtilServiceProvider, atInternetTrackerProvider);
        // Shared DisplayUtils instance. It must precede its first reader on the next line and the
        // later readers: search fragment, EpgDetailsPresenter, PlayerSizeService and the
        // suggestion injectors.
        this.displayUtilsProvider = ScopedProvider.create(DisplayUtils_Factory.create(applicationContextProvider));
        this.epgForYouFragmentMembersInjector = EpgForYouFragment_MembersInjector.create(baseEpgListFragmentMembersInjector, epgForYouPresenterProvider, activityClassProvider, displayUtilsProvider, eventBusProvider);
        // This factory takes no providers, so the scoped instance does not depend on any other
        // wiring in this method.
        this.tonightSecondSectionSupplementServiceProvider = ScopedProvider.create(TonightSecondSectionSupplementService_Factory.create());
        this.getTonightEpgTaskProvider = GetTonightEpgTask_Factory.create(MembersInjectors.<GetTonightEpgTask>noOp(), epgEntryRepositoryProvider, tonightSecondSectionSupplementServiceProvider);
        this.epgTonightPresenterProvider = EpgTonightPresenter_Factory.create(MembersInjectors.<EpgTonightPresenter>noOp(), getTonightEpgTaskProvider, epgUtilServiceProvider, orientationConfigServiceProvider, animationPreferencesProvider, getEpgEntryForDefaultChannelTaskProvider, authServiceProvider, epgDetailsPreferencesProvider, eventBusProvider, atInternetTrackerProvider, applicationContextProvider, themeModesUtilsProvider);
        this.epgTonightFragmentMembersInjector = EpgTonightFragment_MembersInjector.create(baseEpgListFragmentMembersInjector, epgTonightPresenterProvider, epgPreferencesProvider);
        this.getPdsTypesTaskProvider = GetPdsTypesTask_Factory.create(MembersInjectors.<GetPdsTypesTask>noOp(), pdsEntryRepositoryProvider);
        this.epgFilterPresenterProvider = EpgFilterPresenter_Factory.create(getPdsTypesTaskProvider, applicationContextProvider, epgDetailsPreferencesProvider);
        // A noOp supertype injector means only the members EpgFilterFragment_MembersInjector
        // handles are set by this injector; nothing is injected through a parent injector.
        this.epgFilterFragmentMembersInjector = EpgFilterFragment_MembersInjector.create(MembersInjectors.<EpgFilterFragment>noOp(), epgFilterPresenterProvider, atInternetTrackerProvider, themeModesUtilsProvider, eventBusProvider);
        this.getSearchResultTaskProvider = GetSearchResultTask_Factory.create(MembersInjectors.<GetSearchResultTask>noOp(), pdsEntryRepositoryProvider, epgEntryRepositoryProvider, radioEntryRepositoryProvider);
        this.searchPresenterProvider = SearchPresenter_Factory.create(getSearchResultTaskProvider, epgPreferencesProvider, bottomTabServiceProvider);
        this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(MembersInjectors.noOp(), searchPresenterProvider, displayUtilsProvider, themeModesUtilsProvider, epgMediaResolverProvider, dateFormatterProvider, imageLoaderProvider, epgPreferencesProvider, generalConfigurationServiceProvider, orientationConfigServiceProvider);
        // Assigned here because the EpgDetailsFragment injector below chains from it. Moving it
        // after that line would hand null as the parent.
        this.baseChildFragmentWithTopPlayerMembersInjector1 = BaseChildFragmentWithTopPlayer_MembersInjector.create(MembersInjectors.noOp(), settingPreferencesProvider);
        // Scoped, so GetFallowUpProgramTask instances built on the next line all share one
        // TvGuideService. It must stay above that line.
        this.tvGuideServiceProvider = ScopedProvider.create(TvGuideService_Factory.create(epgEntryRepositoryProvider, pdsEntryRepositoryProvider, syncEpgFrameServiceProvider, epgSyncServiceProvider, pdsChannelProvider));
        this.getFallowUpProgramTaskProvider = GetFallowUpProgramTask_Factory.create(MembersInjectors.<GetFallowUpProgramTask>noOp(), epgEntryRepositoryProvider, tvGuideServiceProvider, pdsEntryRepositoryProvider);
        this.getChannelInfoTaskProvider = GetChannelInfoTask_Factory.create(MembersInjectors.<GetChannelInfoTask>noOp(), pdsEntryRepositoryProvider);
        this.epgNotificationServiceProvider = EpgNotificationService_Factory.create(applicationContextProvider);
        // The three recording tasks all read rpvrBoxServiceProvider but are unscoped themselves,
        // so each get() builds a fresh task around the same box service provider.
        this.checkEpgPlannedForRecordingTaskProvider = CheckEpgPlannedForRecordingTask_Factory.create(MembersInjectors.<CheckEpgPlannedForRecordingTask>noOp(), rpvrBoxServiceProvider);
        this.toggleEpgRecordPlanningTaskProvider = ToggleEpgRecordPlanningTask_Factory.create(MembersInjectors.noOp(), rpvrBoxServiceProvider);
        this.scheduleEpgRecordingCancelingConflictingRecordsTaskProvider = ScheduleEpgRecordingCancelingConflictingRecordsTask_Factory.create(MembersInjectors.noOp(), rpvrBoxServiceProvider);
        // Scoped, so EpgDetailsModel and EpgDetailsFragment receive the same StartOverService
        // instance. Both readers follow this line.
        this.startOverServiceProvider = ScopedProvider.create(StartOverService_Factory.create(startOverPreferencesProvider, generalConfigurationServiceProvider, playerServiceProvider));
        this.epgDetailsModelProvider = EpgDetailsModel_Factory.create(currentPlayingItemServiceProvider, startOverServiceProvider);
        // Every task and service passed here is assigned above in this method or read as already
        // set on entry. Adding a dependency means placing its assignment before this line.
        this.epgDetailsPresenterProvider = EpgDetailsPresenter_Factory.create(getFallowUpProgramTaskProvider, applicationContextProvider, epgDetailsPreferencesProvider, displayUtilsProvider, getChannelInfoTaskProvider, epgNotificationServiceProvider, checkEpgPlannedForRecordingTaskProvider, toggleEpgRecordPlanningTaskProvider, scheduleEpgRecordingCancelingConflictingRecordsTaskProvider, authServiceProvider, playerStatusServiceProvider, epgDetailsModelProvider);
        // PlayerSizeService depends on displayUtilsProvider, so it must come after that
        // assignment. It is scoped, so the fragment gets a single shared instance.
        this.playerSizeServiceProvider = ScopedProvider.<PlayerSizeService>create(PlayerSizeService_Factory.create(applicationContextProvider, displayUtilsProvider, orientationConfigServiceProvider));
        this.epgDetailsFragmentMembersInjector = EpgDetailsFragment_MembersInjector.create(baseChildFragmentWithTopPlayerMembersInjector1, eventBusProvider, epgDetailsPresenterProvider, epgMediaResolverProvider, dateFormatterProvider, imageLoaderProvider, playerSizeServiceProvider, startOverServiceProvider, orientationConfigServiceProvider, authServiceProvider, currentPlayingItemServiceProvider, activityClassProvider, atInternetTrackerProvider, themeModesUtilsProvider, castServiceProvider);
        this.suggestionsFragmentMembersInjector = SuggestionsFragment_MembersInjector.create(MembersInjectors.noOp(), displayUtilsProvider, leankrServiceProvider, imageLoaderProvider, currentPlayingItemServiceProvider, epgDetailsPreferencesProvider);
        // Must precede the Now and Favourite suggestion injectors, which take it as their parent
        // so the BaseSuggestionFragment fields are filled first.
        this.baseSuggestionFragmentMembersInjector = BaseSuggestionFragment_MembersInjector.create(MembersInjectors.<BaseSuggestionFragment>noOp(), dateFormatterProvider, epgMediaResolverProvider, imageLoaderProvider, displayUtilsProvider, epgPreferencesProvider, themeModesUtilsProvider, applicationContextProvider);
        this.suggestionNowPresenterProvider = SuggestionNowPresenter_Factory.create(MembersInjectors.noOp(), getCurrentlyPlayedEpgTaskProvider, epgPreferencesProvider);
        this.suggestionNowFragmentMembersInjector = SuggestionNowFragment_MembersInjector.create(baseSuggestionFragmentMembersInjector, suggestionNowPresenterProvider, eventBusProvider);
        this.suggestionThemePresenterProvider = SuggestionThemePresenter_Factory.create(leankrPreferencesProvider, leankrServiceProvider);
        this.suggestionThemeChannelsFragmentMembersInjector = SuggestionThemeChannelsFragment_MembersInjector.create(MembersInjectors.noOp(), suggestionThemePresenterProvider, imageLoaderProvider, displayUtilsProvider);
        // Unlike the other tasks in this method, this one is scoped. Every
        // SuggestionFavouritePresenter built here receives the same
        // GetCurrentlyPlayedFavouriteEpgTask instance rather than a new one per presenter.
        this.getCurrentlyPlayedFavouriteEpgTaskProvider = ScopedProvider.<GetCurrentlyPlayedFavouriteEpgTask>create(GetCurrentlyPlayedFavouriteEpgTask_Factory.create(MembersInjectors.<GetCurrentlyPlayedFavouriteEpgTask>noOp(), epgEntryRepositoryProvider, epgDetailsPreferencesProvider));
        this.suggestionFavouritePresenterProvider = SuggestionFavouritePresenter_Factory.create(MembersInjectors.noOp(), getCurrentlyPlayedFavouriteEpgTaskProvider, epgPreferencesProvider);
        this.suggestionFavouriteFragmentMembersInjector = SuggestionFavouriteFragment_MembersInjector.create(baseSuggestionFragmentMembersInjector, eventBusProvider, suggestionFavouritePresenterProvider);
        // Reads the module instance from the builder, so builder.applicationModule must be set
        // before this runs. Scoping keeps one Discoverer for the component's lifetime.
        this.discovererProvider = ScopedProvider.<Discoverer>create(ApplicationModule_DiscovererFactory.create(builder.applicationModule));
        // The wrapper is unscoped. Each get() makes a new DiscovererWrapper, but all of them wrap
        // the single cached Discoverer.
        this.discovererWrapperProvider = DiscovererWrapper_Factory.create(discovererProvider);
        this.miamiDiscovererServiceProvider = MiamiDiscovererService_Factory.create(discovererWrapperProvider);
        // The Sensation client and the find-device client below both come from
        // apiClientFactoryProvider. They sit behind separate ScopedProviders, so each is built
        // once and the two are distinct instances.
        this.sensationApiClientProvider = ScopedProvider.create(ApplicationModule_SensationApiClientFactory.create(builder.applicationModule, apiClientFactoryProvider));
        this.sensationDataDownloadServiceProvider = SensationDataDownloadService_Factory.create(sensationApiClientProvider, gsonProvider);
        this.findDeviceInNetworkApiClinetProvider = ScopedProvider.<FindDeviceInNetworkApiClinet>create(ApplicationModule_FindDeviceInNetworkApiClinetFactory.create(builder.applicationModule, apiClientFactoryProvider));
        this.findDeviceInNetworkServiceProvider = FindDeviceInNetworkService_Factory.create(findDeviceInNetworkApiClinetProvider, gsonProvider);
        // Needs both download and find-device services, so it must follow both assignments above.
        // The presenter on the next line reads it in turn.
        this.sensationDataDownloadTaskProvider = SensationDataDownloadTask_Factory.create(MembersInjectors.noOp(), sensationDataDownloadServiceProvider, findDeviceInNetworkServiceProvider);
        this.remoteMultipleConnectionPresenterProvider = RemoteMultipleConnectionPresenter_Factory.create(miamiDiscovererServiceProvider, sensationDataDownloadTaskProvider);
        this.remoteMultipleConnectionFragmentMembersInjector = RemoteMultipleConnectionFragment_MembersInjector.create(MembersInjectors.noOp(), orientationConfigServiceProvider, networkServiceProvider, remoteMultipleConnectionPresenterProvider);
        this.remoteMiamiPresenterProvider = RemoteMiamiPresenter_Factory.create(animationPreferencesProvider);
        this.remoteMiamiFragmentMembersInjector = RemoteMiamiFragment_MembersInjector.create(MembersInjectors.noOp(), imageLoaderProvider, remoteMiamiPresenterProvider, orientationConfigServiceProvider);
        // Nothing later in this method reads this provider, so its position is free as long as
        // applicationContextProvider is already set.
        this.externalAppUtilsProvider = ScopedProvider.<ExternalAppUtils>create(ExternalAppUtils_Factory.create(applicationContextProvider));
    }

}
