package com.sollevia.bouygues.btv.core.injecting;

import android.content.Context;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.cast.adapter.CastEpgAdapter;
import com.sollevia.bouygues.btv.cast.adapter.CastEpgAdapter_Factory;
import com.sollevia.bouygues.btv.cast.dialog.BtvMediaRouteControllerDialogFragment;
import com.sollevia.bouygues.btv.cast.dialog.BtvMediaRouteControllerDialogFragment_MembersInjector;
import com.sollevia.bouygues.btv.cast.fragment.CastMiniControllerFragment;
import com.sollevia.bouygues.btv.cast.fragment.CastMiniControllerFragment_MembersInjector;
import com.sollevia.bouygues.btv.cast.presenter.CastMiniControllerPresenter;
import com.sollevia.bouygues.btv.cast.presenter.CastMiniControllerPresenter_Factory;
import com.sollevia.bouygues.btv.cast.service.CastEpgEventsService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.cast.utils.CastMiniControllerAnimationHelper;
import com.sollevia.bouygues.btv.cast.utils.CastMiniControllerAnimationHelper_Factory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.EpgDiffRefreshIntentService;
import com.sollevia.bouygues.btv.connectivity.network.EpgDiffRefreshIntentService_MembersInjector;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.epg.alarm.EpgSyncIntentService;
import com.sollevia.bouygues.btv.epg.alarm.EpgSyncIntentService_MembersInjector;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask;
import com.sollevia.bouygues.btv.epgDetails.alarm.EpgAlarmService;
import com.sollevia.bouygues.btv.epgDetails.alarm.EpgAlarmService_MembersInjector;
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
import com.sollevia.bouygues.btv.guide.presenter.TvGuidePresenter_Factory;
import com.sollevia.bouygues.btv.guide.service.DayOfWeekService;
import com.sollevia.bouygues.btv.guide.service.DayOfWeekService_Factory;
import com.sollevia.bouygues.btv.guide.service.GuideFilterService;
import com.sollevia.bouygues.btv.guide.service.GuideFilterService_Factory;
import com.sollevia.bouygues.btv.guide.service.GuideItemService;
import com.sollevia.bouygues.btv.guide.service.GuideItemService_Factory;
import com.sollevia.bouygues.btv.guide.service.GuidePreferences;
import com.sollevia.bouygues.btv.guide.service.GuidePreferences_Factory;
import com.sollevia.bouygues.btv.guos.androidservice.GuosAndroidService;
import com.sollevia.bouygues.btv.guos.androidservice.GuosAndroidService_MembersInjector;
import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer_MembersInjector;
import com.sollevia.bouygues.btv.leankr.service.LeankrApiClientFactory;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControlAndroidService_MembersInjector;
import com.sollevia.bouygues.btv.radio.androidservice.RadioControllingIntentService_MembersInjector;
import com.sollevia.bouygues.btv.radio.fragment.PodcastDetailsFragment_MembersInjector;
import com.sollevia.bouygues.btv.radio.fragment.RadioDetailsFragment_MembersInjector;
import com.sollevia.bouygues.btv.radio.presenter.PodcastDetailsPresenter_Factory;
import com.sollevia.bouygues.btv.radio.presenter.RadioDetailsPresenter_Factory;
import com.sollevia.bouygues.btv.radio.service.RadioMediaResolver_Factory;
import com.sollevia.bouygues.btv.radio.task.PodcastDetailsDownloadTask;
import com.sollevia.bouygues.btv.radio.task.PodcastDetailsDownloadTask_Factory;
import com.sollevia.bouygues.btv.radio.task.PodcastDownloadTask_Factory;
import com.sollevia.bouygues.btv.radio.task.RadioOnAirDataDownloadTask_Factory;
import com.sollevia.bouygues.btv.replay.fragment.ReplayBroadcastFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.fragment.ReplayChannelsFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.fragment.ReplayDetailsFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.fragment.ReplayProgramFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsActionListener;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsBaseFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsFragment_MembersInjector;
import com.sollevia.bouygues.btv.replay.presenter.ReplayBroadcastPresenter_Factory;
import com.sollevia.bouygues.btv.replay.presenter.ReplayChannelsPresenter_Factory;
import com.sollevia.bouygues.btv.replay.presenter.ReplayDetailsPresenter_Factory;
import com.sollevia.bouygues.btv.replay.presenter.ReplayProgramPresenter_Factory;
import com.sollevia.bouygues.btv.replay.presenter.ReplaySectionsPresenter_Factory;
import com.sollevia.bouygues.btv.replay.service.LeankReplayService;
import com.sollevia.bouygues.btv.replay.service.LeankReplayService_Factory;
import com.sollevia.bouygues.btv.replay.service.LeankrReplayPreferences;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsSectionsTask;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsSectionsTask_Factory;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsTask;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsTask_Factory;
import com.sollevia.bouygues.btv.rpvr.fragment.RecordedChannelsListFragment_MembersInjector;
import com.sollevia.bouygues.btv.rpvr.presenter.RecordedChannelsListPresenter_Factory;
import com.sollevia.bouygues.btv.rpvr.task.GetRecordedChannelsTask;
import com.sollevia.bouygues.btv.rpvr.task.GetRecordedChannelsTask_Factory;
import com.sollevia.bouygues.btv.settings.fragment.RateUsFragmentDialog_MembersInjector;
import com.sollevia.bouygues.btv.utils.DateUtils;
import com.sollevia.bouygues.btv.utils.DeviceLockUtil;
import com.sollevia.bouygues.btv.utils.EmailSendingUtils;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Wiring behind ApplicationComponent. Each field holds either a Provider, which hands out an
 * instance on get(), or a MembersInjector, which fills the injected fields of an object that
 * already exists. A Provider wrapped in ScopedProvider hands out one shared instance for the life
 * of this component. The others build a new instance on every get().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    private Provider<ActivityClassProvider> activityClassProvider;
    private Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider;
    private Provider<Context> applicationContextProvider;
    private Provider<AtInternetTracker> atInternetTrackerProvider;
    private Provider<AuthService> authServiceProvider;
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private MembersInjector<BaseChildFragmentWithTopPlayer<ReplaySectionsActionListener>> baseChildFragmentWithTopPlayerMembersInjector2;
    private MembersInjector<BtvMediaRouteControllerDialogFragment> btvMediaRouteControllerDialogFragmentMembersInjector;
    private Provider<CastEpgAdapter> castEpgAdapterProvider;
    private Provider<CastEpgEventsService> castEpgEventsServiceProvider;
    private Provider<CastMiniControllerAnimationHelper> castMiniControllerAnimationHelperProvider;
    private MembersInjector<CastMiniControllerFragment> castMiniControllerFragmentMembersInjector;
    private Provider<CastMiniControllerPresenter> castMiniControllerPresenterProvider;
    private Provider<CastService> castServiceProvider;
    private Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;
    private Provider<DateFormatter> dateFormatterProvider;
    private MembersInjector<DatePickerFragment> datePickerFragmentMembersInjector;
    private Provider<DatePickerPresenter> datePickerPresenterProvider;
    private Provider<DateUtils> dateUtilsProvider;
    private Provider<DayOfWeekService> dayOfWeekServiceProvider;
    private Provider<DeviceLockUtil> deviceLockUtilProvider;
    private Provider<DurationFormatter> durationFormatterProvider;
    private Provider<EmailSendingUtils> emailSendingUtilsProvider;
    private MembersInjector<EpgAlarmService> epgAlarmServiceMembersInjector;
    private MembersInjector<EpgDiffRefreshIntentService> epgDiffRefreshIntentServiceMembersInjector;
    private Provider<EpgMediaResolver> epgMediaResolverProvider;
    private MembersInjector<EpgSyncIntentService> epgSyncIntentServiceMembersInjector;
    private Provider<EpgSyncService> epgSyncServiceProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<ExternalAppUtils> externalAppUtilsProvider;
    private Provider<FaqApiClientFactory> faqApiClientFactoryProvider;
    private MembersInjector<FaqFragment> faqFragmentMembersInjector;
    private Provider<FaqPreferences> faqPreferencesProvider;
    private Provider<FaqPresenter> faqPresenterProvider;
    private Provider<FaqService> faqServiceProvider;
    private Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
    private Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider;
    private Provider<GetRecordedChannelsTask> getRecordedChannelsTaskProvider;
    private Provider<GetReplayChannelsSectionsTask> getReplayChannelsSectionsTaskProvider;
    private Provider<GetReplayChannelsTask> getReplayChannelsTaskProvider;
    private Provider<Gson> gsonProvider;
    private MembersInjector<GuideFilterFragment> guideFilterFragmentMembersInjector;
    private MembersInjector<GuideFilterPresenter> guideFilterPresenterMembersInjector;
    private Provider<GuideFilterPresenter> guideFilterPresenterProvider;
    private Provider<GuideFilterService> guideFilterServiceProvider;
    private MembersInjector<GuideFragment> guideFragmentMembersInjector;
    private Provider<GuideItemService> guideItemServiceProvider;
    private MembersInjector<GuidePageFragment> guidePageFragmentMembersInjector;
    private Provider<GuidePagePresenter> guidePagePresenterProvider;
    private Provider<GuidePreferences> guidePreferencesProvider;
    private MembersInjector<GuosAndroidService> guosAndroidServiceMembersInjector;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<LeankReplayService> leankReplayServiceProvider;
    private Provider<LeankrApiClientFactory> leankrApiClientFactoryProvider;
    private Provider<LeankrReplayPreferences> leankrReplayPreferencesProvider;
    private Provider<LeankrService> leankrServiceProvider;
    private Provider<LoadFaqDataTask> loadFaqDataTaskProvider;
    private Provider<NetworkService> networkServiceProvider;
    private Provider<OrientationConfigService> orientationConfigServiceProvider;
    private Provider<PdsEntryRepository> pdsEntryRepositoryProvider;
    private Provider<PlayerSizeService> playerSizeServiceProvider;
    private Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;
    private Provider<PodcastDetailsDownloadTask> podcastDetailsDownloadTaskProvider;

    /**
     * Fourth stage of the setup. Order matters here: each create call receives the value a field
     * holds at that moment, and the factory keeps it. So every field passed in must already have
     * been assigned, either earlier in this method or in an earlier stage. A field that is still
     * null at that point stays null inside the factory, and the failure shows up only when that
     * object is first requested.
     */
    private void initialize4(final Builder builder) {

        // The noOp argument means no supertype injector runs before this dialog's own fields are
        // set. The same holds for every other noOp passed in this method.
        this.rateUsFragmentDialogMembersInjector = RateUsFragmentDialog_MembersInjector.create(MembersInjectors.noOp(), this.externalAppUtilsProvider, this.emailSendingUtilsProvider, this.rateUsPreferencesProvider, this.atInternetTrackerProvider);
        // This provider is not scoped, so each get() builds a new presenter, and each mini
        // controller fragment gets its own.
        this.castMiniControllerPresenterProvider = CastMiniControllerPresenter_Factory.create(this.castServiceProvider, this.getCurrentlyPlayedEpgTaskProvider, this.castEpgEventsServiceProvider);
        this.castMiniControllerAnimationHelperProvider = CastMiniControllerAnimationHelper_Factory.create(this.applicationContextProvider);
        this.castEpgAdapterProvider = CastEpgAdapter_Factory.create(MembersInjectors.noOp(), this.applicationContextProvider, this.imageLoaderProvider);
        // This must come after the three assignments above, because it reads the presenter,
        // animation helper and adapter fields they set.
        this.castMiniControllerFragmentMembersInjector = CastMiniControllerFragment_MembersInjector.create(MembersInjectors.noOp(), this.castMiniControllerPresenterProvider, this.castMiniControllerAnimationHelperProvider, this.imageLoaderProvider, this.epgMediaResolverProvider, this.dateFormatterProvider, this.castEpgAdapterProvider, this.orientationConfigServiceProvider, this.durationFormatterProvider);
        this.btvMediaRouteControllerDialogFragmentMembersInjector = BtvMediaRouteControllerDialogFragment_MembersInjector.create(MembersInjectors.noOp(), this.castServiceProvider);
        // The recorded channels list activity has no injected fields of its own, so it reuses the
        // base activity injector unchanged. That injector has to be assigned in an earlier stage.
        this.recordedChannelsListActivityMembersInjector = MembersInjectors.delegatingTo(this.baseActivityMembersInjector);
        // This task and the two podcast tasks below share radioDataDownloadServiceProvider. Both
        // the on-air and details task providers must exist before the radio details presenter is
        // created.
        this.radioOnAirDataDownloadTaskProvider = RadioOnAirDataDownloadTask_Factory.create(MembersInjectors.noOp(), this.radioDataDownloadServiceProvider);
        this.podcastDetailsDownloadTaskProvider = PodcastDetailsDownloadTask_Factory.create(MembersInjectors.noOp(), this.radioDataDownloadServiceProvider);
        this.radioDetailsPresenterProvider = RadioDetailsPresenter_Factory.create(this.radioOnAirDataDownloadTaskProvider, this.podcastDetailsDownloadTaskProvider, this.radioPlayerServiceProvider);
        // Scoped, so the radio details fragment and the radio control service receive the same
        // RadioMediaResolver. It must be assigned before either injector below reads it.
        this.radioMediaResolverProvider = ScopedProvider.create(RadioMediaResolver_Factory.create(this.generalConfigurationServiceProvider));
        this.radioDetailsFragmentMembersInjector = RadioDetailsFragment_MembersInjector.create(MembersInjectors.noOp(), this.radioDetailsPresenterProvider, this.imageLoaderProvider, this.radioMediaResolverProvider, this.generalConfigurationServiceProvider, this.radioPlayerServiceProvider, this.atInternetTrackerProvider);
        this.podcastDownloadTaskProvider = PodcastDownloadTask_Factory.create(MembersInjectors.noOp(), this.radioDataDownloadServiceProvider);
        this.podcastDetailsPresenterProvider = PodcastDetailsPresenter_Factory.create(this.podcastDownloadTaskProvider);
        this.podcastDetailsFragmentMembersInjector = PodcastDetailsFragment_MembersInjector.create(MembersInjectors.noOp(), this.podcastDetailsPresenterProvider, this.atInternetTrackerProvider, this.radioPlayerServiceProvider);
        // Scoped, so the TV guide, guide page, date picker and guide filter presenters all share
        // one GuidePreferences instance. A choice made in one of them is then seen by the others.
        // It has to precede all four presenter assignments.
        this.guidePreferencesProvider = ScopedProvider.create(GuidePreferences_Factory.create(MembersInjectors.noOp(), this.applicationContextProvider, this.gsonProvider));
        // Read by the guide fragment injector on the next lines, so it has to be set before that
        // injector.
        this.tvGuidePresenterProvider = TvGuidePresenter_Factory.create(this.tvGuideServiceProvider, this.guidePreferencesProvider);
        this.dayOfWeekServiceProvider = ScopedProvider.create(DayOfWeekService_Factory.create(this.applicationContextProvider));
        this.guideFragmentMembersInjector = GuideFragment_MembersInjector.create(MembersInjectors.noOp(), this.tvGuidePresenterProvider, this.eventBusProvider, this.dayOfWeekServiceProvider, this.orientationConfigServiceProvider, this.activityClassProvider, this.atInternetTrackerProvider);
        // GuideItemService takes no dependencies. Scoping it lets the guide page presenter and the
        // guide page fragment share one instance.
        this.guideItemServiceProvider = ScopedProvider.create(GuideItemService_Factory.create());
        this.guidePagePresenterProvider = GuidePagePresenter_Factory.create(this.tvGuideServiceProvider, this.guidePreferencesProvider, this.guideItemServiceProvider);
        this.guidePageFragmentMembersInjector = GuidePageFragment_MembersInjector.create(MembersInjectors.noOp(), this.guidePagePresenterProvider, this.epgMediaResolverProvider, this.dateFormatterProvider, this.imageLoaderProvider, this.guideItemServiceProvider, this.activityClassProvider);
        this.datePickerPresenterProvider = DatePickerPresenter_Factory.create(this.guidePreferencesProvider);
        this.datePickerFragmentMembersInjector = DatePickerFragment_MembersInjector.create(MembersInjectors.noOp(), this.datePickerPresenterProvider, this.generalConfigurationServiceProvider, this.atInternetTrackerProvider);
        // This is the presenter's own field injector. It is handed to the presenter factory below
        // so the tracker is set right after construction, which means it must be assigned first.
        this.guideFilterPresenterMembersInjector = GuideFilterPresenter_MembersInjector.create(this.atInternetTrackerProvider);
        // Scoped, so every guide filter presenter works against one GuideFilterService.
        this.guideFilterServiceProvider = ScopedProvider.create(GuideFilterService_Factory.create(this.applicationContextProvider, this.pdsEntryRepositoryProvider));
        this.guideFilterPresenterProvider = GuideFilterPresenter_Factory.create(this.guideFilterPresenterMembersInjector, this.guidePreferencesProvider, this.guideFilterServiceProvider);
        this.guideFilterFragmentMembersInjector = GuideFilterFragment_MembersInjector.create(MembersInjectors.noOp(), this.guideFilterPresenterProvider);
        // Scoped and shared by the replay channels task and the replay sections task. It must be
        // assigned before both of them.
        this.leankReplayServiceProvider = ScopedProvider.create(LeankReplayService_Factory.create(this.leankrServiceProvider, this.leankrApiClientFactoryProvider, this.leankrReplayPreferencesProvider, this.generalConfigurationServiceProvider));
        // The task receives both the replay service and the Leankr replay service. Both fields
        // must be set at this point.
        this.getReplayChannelsTaskProvider = GetReplayChannelsTask_Factory.create(MembersInjectors.noOp(), this.replayServiceProvider, this.leankReplayServiceProvider);
        this.replayChannelsPresenterProvider = ReplayChannelsPresenter_Factory.create(this.leankrServiceProvider, this.getReplayChannelsTaskProvider);
        this.replayChannelsFragmentMembersInjector = ReplayChannelsFragment_MembersInjector.create(MembersInjectors.noOp(), this.replayChannelsPresenterProvider, this.orientationConfigServiceProvider, this.imageLoaderProvider, this.externalAppUtilsProvider, this.eventBusProvider, this.atInternetTrackerProvider, this.authServiceProvider, this.networkServiceProvider, this.leankrServiceProvider);
        // The presenter factory is created inline and not kept in a field, and the presenter takes
        // no constructor arguments. Each injected fragment gets a fresh presenter. The broadcast
        // and details injectors below follow the same pattern.
        this.replayProgramFragmentMembersInjector = ReplayProgramFragment_MembersInjector.create(MembersInjectors.noOp(), this.imageLoaderProvider, this.dateFormatterProvider, ReplayProgramPresenter_Factory.create(), this.orientationConfigServiceProvider, this.eventBusProvider);
        // This base fragment injector is passed as the supertype injector to the sections and
        // broadcast fragments. Those fragments therefore get the base fields set before their own,
        // and this line must stay above both.
        this.replaySectionsBaseFragmentMembersInjector = ReplaySectionsBaseFragment_MembersInjector.create(MembersInjectors.noOp(), this.imageLoaderProvider, this.dateFormatterProvider, this.orientationConfigServiceProvider, this.settingPreferencesProvider, this.themeModesUtilsProvider);
        // Reads leankReplayServiceProvider, so it has to follow that assignment.
        this.getReplayChannelsSectionsTaskProvider = GetReplayChannelsSectionsTask_Factory.create(MembersInjectors.noOp(), this.leankReplayServiceProvider);
        this.replaySectionsPresenterProvider = ReplaySectionsPresenter_Factory.create(this.getReplayChannelsSectionsTaskProvider);
        // The first argument is the base injector from above, not noOp. That is why the base
        // fragment's fields are filled for this fragment too.
        this.replaySectionsFragmentMembersInjector = ReplaySectionsFragment_MembersInjector.create(this.replaySectionsBaseFragmentMembersInjector, this.imageLoaderProvider, this.dateFormatterProvider, this.replaySectionsPresenterProvider, this.atInternetTrackerProvider, this.eventBusProvider);
        this.replayBroadcastFragmentMembersInjector = ReplayBroadcastFragment_MembersInjector.create(this.replaySectionsBaseFragmentMembersInjector, this.imageLoaderProvider, this.dateFormatterProvider, ReplayBroadcastPresenter_Factory.create(), this.orientationConfigServiceProvider, this.eventBusProvider, this.atInternetTrackerProvider);
        // This is the supertype injector for the replay details fragment on the next line. Only
        // the settings preferences are set at this level.
        this.baseChildFragmentWithTopPlayerMembersInjector2 = BaseChildFragmentWithTopPlayer_MembersInjector.create(MembersInjectors.noOp(), this.settingPreferencesProvider);
        // This chains onto the top player base injector, so the settings preferences are set
        // before the twelve details fields.
        this.replayDetailsFragmentMembersInjector = ReplayDetailsFragment_MembersInjector.create(this.baseChildFragmentWithTopPlayerMembersInjector2, this.eventBusProvider, ReplayDetailsPresenter_Factory.create(), this.epgMediaResolverProvider, this.dateFormatterProvider, this.imageLoaderProvider, this.playerSizeServiceProvider, this.orientationConfigServiceProvider, this.authServiceProvider, this.activityClassProvider, this.atInternetTrackerProvider, this.themeModesUtilsProvider);
        // The FAQ chain is built bottom up: preferences, API client factory, service, task,
        // presenter, fragment. Each step reads the field set by an earlier one, so the order
        // cannot be shuffled. None of these providers is scoped, so each FAQ fragment injection
        // builds the whole chain anew.
        this.faqPreferencesProvider = FaqPreferences_Factory.create(MembersInjectors.noOp(), this.applicationContextProvider, this.gsonProvider);
        this.faqApiClientFactoryProvider = FaqApiClientFactory_Factory.create(MembersInjectors.noOp(), this.gsonProvider, this.customOkHttpClientFactoryProvider, this.generalConfigurationServiceProvider);
        // Gson and the general configuration provider reach the service both directly and through
        // the preferences and API client factory.
        this.faqServiceProvider = FaqService_Factory.create(this.faqPreferencesProvider, this.generalConfigurationServiceProvider, this.faqApiClientFactoryProvider, this.gsonProvider, this.dateUtilsProvider);
        this.loadFaqDataTaskProvider = LoadFaqDataTask_Factory.create(MembersInjectors.noOp(), this.faqServiceProvider, this.applicationContextProvider);
        this.faqPresenterProvider = FaqPresenter_Factory.create(this.loadFaqDataTaskProvider);
        this.faqFragmentMembersInjector = FaqFragment_MembersInjector.create(MembersInjectors.noOp(), this.faqPresenterProvider, this.imageLoaderProvider);
        // Both EPG intent services share epgSyncServiceProvider. The sync service also gets the
        // network service and the event bus.
        this.epgSyncIntentServiceMembersInjector = EpgSyncIntentService_MembersInjector.create(MembersInjectors.noOp(), this.epgSyncServiceProvider, this.networkServiceProvider, this.eventBusProvider);
        this.epgDiffRefreshIntentServiceMembersInjector = EpgDiffRefreshIntentService_MembersInjector.create(MembersInjectors.noOp(), this.epgSyncServiceProvider);
        this.epgAlarmServiceMembersInjector = EpgAlarmService_MembersInjector.create(MembersInjectors.noOp(), this.activityClassProvider);
        // Every provider passed here has to be assigned in an earlier stage.
        this.guosAndroidServiceMembersInjector = GuosAndroidService_MembersInjector.create(MembersInjectors.noOp(), this.alertWindowPermissionManagerProvider, this.playerWidgetInstanceManagerProvider, this.playerSizeServiceProvider, this.deviceLockUtilProvider);
        // Reuses the scoped radio media resolver from above, so this service and the radio details
        // fragment hold the same resolver.
        this.radioControlAndroidServiceMembersInjector = RadioControlAndroidService_MembersInjector.create(MembersInjectors.noOp(), this.radioPlayerServiceProvider, this.imageLoaderProvider, this.radioMediaResolverProvider);
        this.radioControllingIntentServiceMembersInjector = RadioControllingIntentService_MembersInjector.create(MembersInjectors.noOp(), this.radioPlayerServiceProvider);
        // The recorded channels chain runs task, presenter, fragment. Each line reads the field
        // set on the line before.
        this.getRecordedChannelsTaskProvider = GetRecordedChannelsTask_Factory.create(MembersInjectors.noOp(), this.rpvrBoxServiceProvider);
        // The presenter also receives epgSyncServiceProvider, the same field the EPG intent
        // services use.
        this.recordedChannelsListPresenterProvider = RecordedChannelsListPresenter_Factory.create(this.getRecordedChannelsTaskProvider, this.epgSyncServiceProvider);
        this.recordedChannelsListFragmentMembersInjector = RecordedChannelsListFragment_MembersInjector.create(MembersInjectors.noOp(), this.recordedChannelsListPresenterProvider, this.epgMediaResolverProvider, this.dateFormatterProvider, this.imageLoaderProvider, this.orientationConfigServiceProvider, this.activityClassProvider, this.authServiceProvider, this.themeModesUtilsProvider);
    }
}
