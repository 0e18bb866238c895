package com.sollevia.bouygues.btv.core.injecting;

import android.content.Context;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.authentication.service.LoginPreferences;
import com.sollevia.bouygues.btv.cast.provider.CastOptionsProvider;
import com.sollevia.bouygues.btv.cast.provider.CastOptionsProvider_MembersInjector;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.CallReceiver_Factory;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.epgDetails.task.GetFallowUpProgramTask;
import com.sollevia.bouygues.btv.guide.service.DayOfWeekService;
import com.sollevia.bouygues.btv.guide.widget.DayView;
import com.sollevia.bouygues.btv.guide.widget.DayView_MembersInjector;
import com.sollevia.bouygues.btv.guos.widget.DraggableResizableGuosContainer;
import com.sollevia.bouygues.btv.guos.widget.DraggableResizableGuosContainer_MembersInjector;
import com.sollevia.bouygues.btv.guos.widget.PlayerHomeTopContainer;
import com.sollevia.bouygues.btv.guos.widget.PlayerHomeTopContainer_MembersInjector;
import com.sollevia.bouygues.btv.guos.widget.PlayerSharedInstanceContainer_MembersInjector;
import com.sollevia.bouygues.btv.home.service.CurrentHomePageProvider;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.service.BandwidthService;
import com.sollevia.bouygues.btv.hssplayer.service.BandwidthService_Factory;
import com.sollevia.bouygues.btv.hssplayer.service.CalculateTimeShiftForChromecastPlayerService_Factory;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView_MembersInjector;
import com.sollevia.bouygues.btv.hssplayer.view.CustomSeekBar;
import com.sollevia.bouygues.btv.hssplayer.view.CustomSeekBar_MembersInjector;
import com.sollevia.bouygues.btv.hssplayer.view.PlayerCustomSeekBar;
import com.sollevia.bouygues.btv.hssplayer.view.PlayerCustomSeekBar_MembersInjector;
import com.sollevia.bouygues.btv.player.apiclient.MaintainStreamUrlApiClient;
import com.sollevia.bouygues.btv.player.presenter.PlayerWidgetPresenter_Factory;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService;
import com.sollevia.bouygues.btv.player.service.HSSAgentService;
import com.sollevia.bouygues.btv.player.service.HSSAgentService_Factory;
import com.sollevia.bouygues.btv.player.service.HSSLicenseAcquisitionService;
import com.sollevia.bouygues.btv.player.service.HSSLicenseAcquisitionService_Factory;
import com.sollevia.bouygues.btv.player.service.MaintainStreamUrlService;
import com.sollevia.bouygues.btv.player.service.MaintainStreamUrlService_Factory;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import com.sollevia.bouygues.btv.player.service.VolumeControlService_Factory;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.player.task.LoadStartOverV2Task;
import com.sollevia.bouygues.btv.player.task.LoadStartOverV2Task_Factory;
import com.sollevia.bouygues.btv.player.task.LoadStreamLicenseTask;
import com.sollevia.bouygues.btv.player.task.LoadStreamLicenseTask_Factory;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlTask;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlTask_Factory;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlV2Task;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlV2Task_Factory;
import com.sollevia.bouygues.btv.player.task.RegisterDeviceTask_Factory;
import com.sollevia.bouygues.btv.player.widget.NextItemPendingView;
import com.sollevia.bouygues.btv.player.widget.NextItemPendingView_MembersInjector;
import com.sollevia.bouygues.btv.player.widget.PlayerFullScreenWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerFullScreenWidget_MembersInjector;
import com.sollevia.bouygues.btv.player.widget.PlayerRatioLinearLayout_MembersInjector;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget_MembersInjector;
import com.sollevia.bouygues.btv.player.widget.PlayerWidget_MembersInjector;
import com.sollevia.bouygues.btv.player.widget.VolumeAndBrightnessControlsOverlay_MembersInjector;
import com.sollevia.bouygues.btv.radio.layout.PlayerRadioLayout_MembersInjector;
import com.sollevia.bouygues.btv.radio.widget.HomeScreenRadioGuosWidget;
import com.sollevia.bouygues.btv.radio.widget.HomeScreenRadioGuosWidget_MembersInjector;
import com.sollevia.bouygues.btv.radio.widget.RadioGuosWidget_MembersInjector;
import com.sollevia.bouygues.btv.remote.view.CodeLinearLayout;
import com.sollevia.bouygues.btv.remote.view.CodeLinearLayout_MembersInjector;
import com.sollevia.bouygues.btv.replay.view.ExtractRatioRelativeLayout;
import com.sollevia.bouygues.btv.replay.view.ExtractRatioRelativeLayout_MembersInjector;
import com.sollevia.bouygues.btv.settings.dialog.BaseLanguageDialog;
import com.sollevia.bouygues.btv.settings.dialog.BaseLanguageDialog_MembersInjector;
import com.sollevia.bouygues.btv.settings.dialog.LanguagePlayerDialog;
import com.sollevia.bouygues.btv.settings.dialog.LanguageSettingDialog;
import com.sollevia.bouygues.btv.settings.dialog.LanguageSettingDialog_MembersInjector;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter_Factory;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter_MembersInjector;
import com.sollevia.bouygues.btv.settings.service.LanguageService;
import com.sollevia.bouygues.btv.settings.service.LanguageService_Factory;
import com.sollevia.bouygues.btv.utils.DateUtils;
import com.sollevia.bouygues.btv.utils.DeviceUtils;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Application-wide object graph. Each field holds either a Provider, which yields an instance on
 * each get(), or a MembersInjector, which fills the injectable fields of an object built
 * elsewhere, such as a view inflated from a layout.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * These fields stay null until the initialize steps assign them, so nothing may read them before
   * the component is fully built.
   */
  private Provider<ActivityClassProvider> activityClassProvider;
  private Provider<ApiClientFactory> apiClientFactoryProvider;
  private Provider<Context> applicationContextProvider;
  private Provider<AtInternetTracker> atInternetTrackerProvider;
  private Provider<AuthService> authServiceProvider;
  private Provider<BandwidthService> bandwidthServiceProvider;
  private MembersInjector<BaseLanguageDialog> baseLanguageDialogMembersInjector;
  private MembersInjector<CastOptionsProvider> castOptionsProviderMembersInjector;
  private Provider<CastService> castServiceProvider;
  private MembersInjector<CodeLinearLayout> codeLinearLayoutMembersInjector;
  private Provider<CurrentHomePageProvider> currentHomePageProvider;
  private Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;
  private Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider;
  private MembersInjector<CustomHSSPlayerView> customHSSPlayerViewMembersInjector;
  private MembersInjector<CustomSeekBar> customSeekBarMembersInjector;
  private Provider<DateFormatter> dateFormatterProvider;
  private Provider<DateUtils> dateUtilsProvider;
  private Provider<DayOfWeekService> dayOfWeekServiceProvider;
  private MembersInjector<DayView> dayViewMembersInjector;
  private Provider<DeviceUtils> deviceUtilsProvider;
  private Provider<DisplayUtils> displayUtilsProvider;
  private MembersInjector<DraggableResizableGuosContainer> draggableResizableGuosContainerMembersInjector;
  private Provider<DurationFormatter> durationFormatterProvider;
  private Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider;
  private Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;
  private Provider<EpgEntryRepository> epgEntryRepositoryProvider;
  private Provider<EpgMediaResolver> epgMediaResolverProvider;
  private Provider<EpgPreferences> epgPreferencesProvider;
  private Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<ExtractRatioRelativeLayout> extractRatioRelativeLayoutMembersInjector;
  private Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider;
  private Provider<GeneralConfigPreferences> generalConfigPreferencesProvider;
  private Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;
  private Provider<GetFallowUpProgramTask> getFallowUpProgramTaskProvider;
  private Provider<Gson> gsonProvider;
  private Provider<HSSAgentService> hSSAgentServiceProvider;
  private Provider<HSSLicenseAcquisitionService> hSSLicenseAcquisitionServiceProvider;
  private MembersInjector<HomeScreenRadioGuosWidget> homeScreenRadioGuosWidgetMembersInjector;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<KPITimeLoggers> kPITimeLoggersProvider;
  private MembersInjector<LanguagePlayerDialog> languagePlayerDialogMembersInjector;
  private Provider<LanguageService> languageServiceProvider;
  private MembersInjector<LanguageSettingDialog> languageSettingDialogMembersInjector;
  private MembersInjector<LanguageSettingPresenter> languageSettingPresenterMembersInjector;
  private Provider<LanguageSettingPresenter> languageSettingPresenterProvider;
  private Provider<LoadStartOverV2Task> loadStartOverV2TaskProvider;
  private Provider<LoadStreamLicenseTask> loadStreamLicenseTaskProvider;
  private Provider<LoadStreamUrlTask> loadStreamUrlTaskProvider;
  private Provider<LoadStreamUrlV2Task> loadStreamUrlV2TaskProvider;
  private Provider<LoginPreferences> loginPreferencesProvider;
  private Provider<MaintainStreamUrlApiClient> maintainStreamUrlApiClientProvider;
  private Provider<MaintainStreamUrlService> maintainStreamUrlServiceProvider;
  private Provider<NetworkService> networkServiceProvider;
  private MembersInjector<NextItemPendingView> nextItemPendingViewMembersInjector;
  private Provider<OrientationConfigService> orientationConfigServiceProvider;
  private Provider<PfsProxyService> pfsProxyServiceProvider;
  private MembersInjector<PlayerCustomSeekBar> playerCustomSeekBarMembersInjector;
  private MembersInjector<PlayerFullScreenWidget> playerFullScreenWidgetMembersInjector;
  private MembersInjector<PlayerHomeTopContainer> playerHomeTopContainerMembersInjector;
  private Provider<PlayerService> playerServiceProvider;

  // Wires the player, radio, language and widget providers and members injectors.
@SuppressWarnings("unchecked")
private void initialize5(final Builder builder) {
    // Order matters throughout this method. A factory keeps the Provider references it receives at
    // create time, so every provider passed in must already be assigned. A field that is still
    // null here would only fail later, on the first get(). Providers read here but not assigned
    // here, such as playerServiceProvider, must already be set when this method runs. The noOp()
    // argument means no supertype members of LoadStreamLicenseTask are injected.
    this.loadStreamLicenseTaskProvider = LoadStreamLicenseTask_Factory.create(MembersInjectors.<LoadStreamLicenseTask>noOp(), this.playerServiceProvider, this.generalApiErrorResponseResolverProvider, this.gsonProvider);
    // This provider is unscoped, so every get() builds a new LoadStreamUrlTask and callers never
    // share a task.
    this.loadStreamUrlTaskProvider = LoadStreamUrlTask_Factory.create(MembersInjectors.<LoadStreamUrlTask>noOp(), this.playerServiceProvider, this.epgToPdsConvertTaskProvider, this.generalApiErrorResponseResolverProvider, this.castServiceProvider, this.generalConfigurationServiceProvider);
    this.registerDeviceTaskProvider = RegisterDeviceTask_Factory.create(MembersInjectors.noOp(), this.playerServiceProvider, this.generalApiErrorResponseResolverProvider);
    this.hSSLicenseAcquisitionServiceProvider = HSSLicenseAcquisitionService_Factory.create(this.dateUtilsProvider);
    // ScopedProvider caches the first instance it creates and returns it on every later get(). All
    // consumers of HSSAgentService therefore share one agent for the life of this component.
    this.hSSAgentServiceProvider = ScopedProvider.create(HSSAgentService_Factory.create());
    this.loadStartOverV2TaskProvider = LoadStartOverV2Task_Factory.create(MembersInjectors.<LoadStartOverV2Task>noOp(), this.authServiceProvider, this.pfsProxyServiceProvider, this.networkServiceProvider, this.epgToPdsConvertTaskProvider, this.playerServiceProvider, this.generalConfigurationServiceProvider, this.generalApiErrorResponseResolverProvider, this.epgAndPdsDiffSyncTriggerServiceProvider, this.gsonProvider, this.epgEntryRepositoryProvider);
    this.loadStreamUrlV2TaskProvider = LoadStreamUrlV2Task_Factory.create(MembersInjectors.<LoadStreamUrlV2Task>noOp(), this.authServiceProvider, this.pfsProxyServiceProvider, this.networkServiceProvider, this.epgToPdsConvertTaskProvider, this.castServiceProvider, this.playerServiceProvider, this.generalConfigurationServiceProvider, this.generalApiErrorResponseResolverProvider, this.epgAndPdsDiffSyncTriggerServiceProvider);
    // This must come after the providers above it, because it captures
    // loadStreamLicenseTaskProvider, loadStreamUrlTaskProvider, registerDeviceTaskProvider,
    // hSSLicenseAcquisitionServiceProvider, hSSAgentServiceProvider, loadStartOverV2TaskProvider
    // and loadStreamUrlV2TaskProvider. It is unscoped, so each get() yields a new presenter.
    this.playerWidgetPresenterProvider = PlayerWidgetPresenter_Factory.create(this.authServiceProvider, this.loadStreamLicenseTaskProvider, this.loadStreamUrlTaskProvider, this.registerDeviceTaskProvider, this.epgPreferencesProvider, this.hSSLicenseAcquisitionServiceProvider, this.hSSAgentServiceProvider, this.getFallowUpProgramTaskProvider, this.currentlyPlayedEpgCacheServiceProvider, this.generalConfigurationServiceProvider, this.playerServiceProvider, this.startOverServiceProvider, this.epgToPdsConvertTaskProvider, this.kPITimeLoggersProvider, this.getEpgEntryForDefaultChannelTaskProvider, this.loadStartOverV2TaskProvider, this.loadStreamUrlV2TaskProvider, this.currentPlayingItemServiceProvider, this.networkServiceProvider);
    // This is scoped, so a single LanguageService instance is shared by the presenter injector and
    // the player widget injector below.
    this.languageServiceProvider = ScopedProvider.create(LanguageService_Factory.create());
    // This is scoped and reused below by the player widget, the shared widget, the overlay and the
    // HSS player view, so they all receive the same VolumeControlService.
    this.volumeControlServiceProvider = ScopedProvider.create(VolumeControlService_Factory.create(this.applicationContextProvider, this.playerPreferencesProvider));
    // This must precede the presenter factory on the next line. That factory runs this injector on
    // each new presenter to set its LanguageService after construction.
    this.languageSettingPresenterMembersInjector = LanguageSettingPresenter_MembersInjector.create(this.languageServiceProvider);
    // This is unscoped, so each get() yields a new LanguageSettingPresenter with its fields
    // already injected.
    this.languageSettingPresenterProvider = LanguageSettingPresenter_Factory.create(languageSettingPresenterMembersInjector, settingPreferencesProvider);
    // This must be assigned before playerFullScreenWidgetMembersInjector, which reuses it for the
    // PlayerWidget part of PlayerFullScreenWidget.
    this.playerWidgetMembersInjector = PlayerWidget_MembersInjector.create(MembersInjectors.noOp(), this.playerWidgetPresenterProvider, this.epgDetailsPreferencesProvider, this.epgMediaResolverProvider, this.languageServiceProvider, this.imageLoaderProvider, this.eventBusProvider, this.loginPreferencesProvider, this.radioPlayerServiceProvider, this.generalConfigurationServiceProvider, this.activityClassProvider, this.orientationConfigServiceProvider, this.volumeControlServiceProvider, this.languageSettingPresenterProvider, this.currentPlayingItemServiceProvider, this.deviceUtilsProvider, this.authServiceProvider);
    this.playerSharedWidgetMembersInjector = PlayerSharedWidget_MembersInjector.create(MembersInjectors.noOp(), this.playerWidgetInstanceManagerProvider, this.displayUtilsProvider, this.playerSizeServiceProvider, this.orientationConfigServiceProvider, this.dateFormatterProvider, this.eventBusProvider, this.atInternetTrackerProvider, this.volumeControlServiceProvider, this.epgPreferencesProvider, this.getEpgEntryForDefaultChannelTaskProvider, this.castServiceProvider, this.radioPlayerServiceProvider);
    this.bandwidthServiceProvider = BandwidthService_Factory.create(this.generalConfigurationServiceProvider, this.settingPreferencesProvider);
    // This reads builder.applicationModule, so the builder must hold that module when the
    // component is built. The API client it provides is created once and cached.
    this.maintainStreamUrlApiClientProvider = ScopedProvider.create(ApplicationModule_MaintainStreamUrlApiClientFactory.create(builder.applicationModule, this.apiClientFactoryProvider));
    // This depends on the scoped client above, so the single MaintainStreamUrlService always wraps
    // the same client.
    this.maintainStreamUrlServiceProvider = ScopedProvider.create(MaintainStreamUrlService_Factory.create(this.maintainStreamUrlApiClientProvider));
    // CallReceiver_Factory.create() is passed inline and is unscoped, so each get() yields a new
    // receiver that is not shared.
    this.customHSSPlayerViewMembersInjector = CustomHSSPlayerView_MembersInjector.create(MembersInjectors.<CustomHSSPlayerView>noOp(), this.kPITimeLoggersProvider, this.currentPlayingItemServiceProvider, this.dateFormatterProvider, this.bandwidthServiceProvider, this.eventBusProvider, this.durationFormatterProvider, this.castServiceProvider, this.startOverServiceProvider, this.playerPreferencesProvider, this.maintainStreamUrlServiceProvider, this.languageSettingPresenterProvider, this.generalConfigurationServiceProvider, this.volumeControlServiceProvider, this.deviceUtilsProvider, this.activityClassProvider, this.atInternetTrackerProvider, this.epgToPdsConvertTaskProvider, this.currentlyPlayedEpgCacheServiceProvider, this.epgPreferencesProvider, CallReceiver_Factory.create());
    // Passing playerWidgetMembersInjector instead of noOp() makes the fields declared on the
    // PlayerWidget supertype get injected first, then the full-screen ones.
    this.playerFullScreenWidgetMembersInjector = PlayerFullScreenWidget_MembersInjector.create(this.playerWidgetMembersInjector, this.epgPreferencesProvider, this.getEpgEntryForDefaultChannelTaskProvider, this.dateFormatterProvider, this.generalConfigurationServiceProvider, this.deviceUtilsProvider);
    this.volumeAndBrightnessControlsOverlayMembersInjector = VolumeAndBrightnessControlsOverlay_MembersInjector.create(MembersInjectors.noOp(), this.volumeControlServiceProvider, this.playerPreferencesProvider);
    this.playerRatioLinearLayoutMembersInjector = PlayerRatioLinearLayout_MembersInjector.create(MembersInjectors.noOp(), this.playerSizeServiceProvider);
    this.draggableResizableGuosContainerMembersInjector = DraggableResizableGuosContainer_MembersInjector.create(MembersInjectors.<DraggableResizableGuosContainer>noOp(), this.displayUtilsProvider, this.eventBusProvider, this.playerSizeServiceProvider, this.playerWidgetInstanceManagerProvider);
    // This must be set before playerHomeTopContainerMembersInjector, which chains it to inject the
    // supertype fields of PlayerHomeTopContainer.
    this.playerSharedInstanceContainerMembersInjector = PlayerSharedInstanceContainer_MembersInjector.create(MembersInjectors.noOp(), this.playerWidgetInstanceManagerProvider, this.radioPlayerServiceProvider);
    this.playerHomeTopContainerMembersInjector = PlayerHomeTopContainer_MembersInjector.create(this.playerSharedInstanceContainerMembersInjector, this.eventBusProvider, this.castServiceProvider);
    // This must precede homeScreenRadioGuosWidgetMembersInjector, which chains it to inject the
    // RadioGuosWidget fields of HomeScreenRadioGuosWidget.
    this.radioGuosWidgetMembersInjector = RadioGuosWidget_MembersInjector.create(MembersInjectors.noOp(), this.radioPlayerServiceProvider, this.imageLoaderProvider, this.radioMediaResolverProvider, this.durationFormatterProvider, this.eventBusProvider);
    this.homeScreenRadioGuosWidgetMembersInjector = HomeScreenRadioGuosWidget_MembersInjector.create(this.radioGuosWidgetMembersInjector, this.currentHomePageProvider);
    this.extractRatioRelativeLayoutMembersInjector = ExtractRatioRelativeLayout_MembersInjector.create(MembersInjectors.<ExtractRatioRelativeLayout>noOp(), this.orientationConfigServiceProvider, this.displayUtilsProvider);
    this.nextItemPendingViewMembersInjector = NextItemPendingView_MembersInjector.create(MembersInjectors.<NextItemPendingView>noOp(), this.imageLoaderProvider);
    // This injector and the one below each get their own
    // CalculateTimeShiftForChromecastPlayerService factory. Both are unscoped, so the two seek
    // bars never share an instance.
    this.customSeekBarMembersInjector = CustomSeekBar_MembersInjector.create(MembersInjectors.<CustomSeekBar>noOp(), this.currentPlayingItemServiceProvider, this.eventBusProvider, this.startOverServiceProvider, CalculateTimeShiftForChromecastPlayerService_Factory.create());
    this.playerCustomSeekBarMembersInjector = PlayerCustomSeekBar_MembersInjector.create(MembersInjectors.<PlayerCustomSeekBar>noOp(), this.currentPlayingItemServiceProvider, this.startOverServiceProvider, this.generalConfigurationServiceProvider, this.eventBusProvider, CalculateTimeShiftForChromecastPlayerService_Factory.create());
    // Unlike most members injectors here, this one takes no supertype injector.
    this.playerRadioLayoutMembersInjector = PlayerRadioLayout_MembersInjector.create(this.imageLoaderProvider, this.generalConfigPreferencesProvider, this.activityClassProvider, this.radioPlayerServiceProvider);
    this.codeLinearLayoutMembersInjector = CodeLinearLayout_MembersInjector.create(MembersInjectors.<CodeLinearLayout>noOp(), this.themeModesUtilsProvider);
    this.dayViewMembersInjector = DayView_MembersInjector.create(MembersInjectors.<DayView>noOp(), this.dayOfWeekServiceProvider);
    // This must precede the two dialog injectors that follow, since both build on it.
    this.baseLanguageDialogMembersInjector = BaseLanguageDialog_MembersInjector.create(MembersInjectors.<BaseLanguageDialog>noOp(), languageSettingPresenterProvider);
    // The fields of BaseLanguageDialog are injected first, then the ones LanguageSettingDialog
    // declares.
    this.languageSettingDialogMembersInjector = LanguageSettingDialog_MembersInjector.create(baseLanguageDialogMembersInjector, languageSettingPresenterProvider);
    // delegatingTo passes the dialog straight to the base injector, so LanguagePlayerDialog
    // receives only the fields declared on BaseLanguageDialog.
    this.languagePlayerDialogMembersInjector = MembersInjectors.delegatingTo(baseLanguageDialogMembersInjector);
    this.castOptionsProviderMembersInjector = CastOptionsProvider_MembersInjector.create(this.generalConfigurationServiceProvider);
  }


}
