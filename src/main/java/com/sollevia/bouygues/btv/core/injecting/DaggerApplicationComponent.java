package com.sollevia.bouygues.btv.core.injecting;

import com.google.gson.Gson;
import com.stanfy.gsonxml.GsonXml;
import com.sollevia.bouygues.btv.authentication.activity.ExplicitAuthenticationActivity;
import com.sollevia.bouygues.btv.authentication.service.LoginPreferences;
import com.sollevia.bouygues.btv.cast.task.LoadNoDrmStreamUrlTask;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigApiClientFactory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkStateChangeListener;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsLoggerInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsProxyInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyErrorResolverService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.init.InitService;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.service.PdsApiClient;
import com.sollevia.bouygues.btv.epg.service.PdsChannelProvider;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedFavouriteEpgTask;
import com.sollevia.bouygues.btv.epg.task.GetPdsTypesTask;
import com.sollevia.bouygues.btv.epg.task.GetTonightEpgTask;
import com.sollevia.bouygues.btv.epgDetails.task.GetChannelInfoTask;
import com.sollevia.bouygues.btv.epgDetails.task.GetFallowUpProgramTask;
import com.sollevia.bouygues.btv.faq.activity.FaqActivity;
import com.sollevia.bouygues.btv.faq.fragment.FaqFragment;
import com.sollevia.bouygues.btv.faq.presenter.FaqPresenter;
import com.sollevia.bouygues.btv.faq.service.FaqApiClientFactory;
import com.sollevia.bouygues.btv.faq.service.FaqPreferences;
import com.sollevia.bouygues.btv.faq.service.FaqService;
import com.sollevia.bouygues.btv.faq.task.LoadFaqDataTask;
import com.sollevia.bouygues.btv.guide.fragment.GuideFilterFragment;
import com.sollevia.bouygues.btv.guide.fragment.GuideFragment;
import com.sollevia.bouygues.btv.guide.fragment.GuidePageFragment;
import com.sollevia.bouygues.btv.guide.presenter.GuideFilterPresenter;
import com.sollevia.bouygues.btv.guide.presenter.GuidePagePresenter;
import com.sollevia.bouygues.btv.guide.service.GuideFilterService;
import com.sollevia.bouygues.btv.guide.service.GuideItemService;
import com.sollevia.bouygues.btv.guide.service.GuidePreferences;
import com.sollevia.bouygues.btv.guos.androidservice.GuosAndroidService;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.guos.widget.PlayerHomeTopContainer;
import com.sollevia.bouygues.btv.guos.widget.PlayerSharedInstanceContainer;
import com.sollevia.bouygues.btv.home.activity.HomeActivity;
import com.sollevia.bouygues.btv.home.fragment.HomeFragment;
import com.sollevia.bouygues.btv.home.model.HomeModel;
import com.sollevia.bouygues.btv.home.presenter.HomeFragmentPresenter;
import com.sollevia.bouygues.btv.home.presenter.HomePresenter;
import com.sollevia.bouygues.btv.hssplayer.view.PlayerCustomSeekBar;
import com.sollevia.bouygues.btv.interstitial.activity.InterstitialActivity;
import com.sollevia.bouygues.btv.interstitial.presenter.InterstitialPresenter;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialPreferences;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialService;
import com.sollevia.bouygues.btv.leankr.service.LeankrApiClientFactory;
import com.sollevia.bouygues.btv.leankr.service.LeankrPreferences;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.player.apiclient.MaintainStreamUrlApiClient;
import com.sollevia.bouygues.btv.player.presenter.FullScreenPlayerPresenter;
import com.sollevia.bouygues.btv.player.presenter.PlayerWidgetPresenter;
import com.sollevia.bouygues.btv.player.service.HSSAgentService;
import com.sollevia.bouygues.btv.player.service.HSSLicenseAcquisitionService;
import com.sollevia.bouygues.btv.player.service.LandscapeScreenOrientationListener;
import com.sollevia.bouygues.btv.player.service.MaintainStreamUrlService;
import com.sollevia.bouygues.btv.player.service.PlayerPreferences;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import com.sollevia.bouygues.btv.player.service.PlayerStatusService;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.player.task.LoadStartOverV2Task;
import com.sollevia.bouygues.btv.player.task.LoadStreamLicenseTask;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlTask;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlV2Task;
import com.sollevia.bouygues.btv.player.widget.NextItemPendingView;
import com.sollevia.bouygues.btv.player.widget.PlayerFullScreenWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerRatioLinearLayout;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.player.widget.PlayerWidget;
import com.sollevia.bouygues.btv.radio.fragment.PodcastDetailsFragment;
import com.sollevia.bouygues.btv.radio.layout.PlayerRadioLayout;
import com.sollevia.bouygues.btv.radio.presenter.PodcastDetailsPresenter;
import com.sollevia.bouygues.btv.radio.task.PodcastDetailsDownloadTask;
import com.sollevia.bouygues.btv.radio.widget.HomeScreenRadioGuosWidget;
import com.sollevia.bouygues.btv.remote.apiclinet.FindDeviceInNetworkApiClinet;
import com.sollevia.bouygues.btv.remote.miami.MiamiDiscovererService;
import com.sollevia.bouygues.btv.remote.miami.MiamiRemoteService;
import com.sollevia.bouygues.btv.remote.service.FindDeviceInNetworkService;
import com.sollevia.bouygues.btv.replay.service.LeankReplayService;
import com.sollevia.bouygues.btv.replay.service.LeankrReplayPreferences;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsSectionsTask;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsTask;
import com.sollevia.bouygues.btv.replay.view.ExtractRatioRelativeLayout;
import com.sollevia.bouygues.btv.rpvr.task.GetRecordedChannelsTask;
import com.sollevia.bouygues.btv.search.task.GetSearchResultTask;
import com.sollevia.bouygues.btv.settings.dialog.LanguagePlayerDialog;
import com.sollevia.bouygues.btv.settings.dialog.LanguageSettingDialog;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;
import com.sollevia.bouygues.btv.settings.service.LanguageService;
import com.sollevia.bouygues.btv.settings.task.GetNetworkInformationTask;
import com.sollevia.bouygues.btv.tutorial.task.LoadTutorialDataTask;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;
import com.sollevia.bouygues.btv.utils.LinkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Generated component. Declares the provider and members-injector fields
 * that hold the injected dependencies for the application graph.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every field here is non-final and starts out null. It must be assigned before the component
   * hands out anything, or the first get() or injectMembers() call on it throws a
   * NullPointerException.
   */
  private Provider<PlayerService> playerServiceProvider;
  private Provider<PlayerPreferences> playerPreferencesProvider;
  private Provider<PdsApiClient> pdsApiClientProvider;
  private Provider<GsonXml> gsonXmlProvider;
  /**
   * This field has no extra "Provider" suffix because the type name already ends in that word. It
   * still holds a Provider<PdsChannelProvider>, so get() returns a PdsChannelProvider, not the
   * wrapper.
   */
  private Provider<PdsChannelProvider> pdsChannelProvider;
  private Provider<PdsEntryRepository> pdsEntryRepositoryProvider;
  private Provider<GetPdsTypesTask> getPdsTypesTaskProvider;
  private Provider<GsmService> gsmServiceProvider;
  private Provider<NetworkService> networkServiceProvider;
  /**
   * A MembersInjector field serves a type the component does not construct itself. It fills the
   * injectable members of an object built elsewhere, so that object must be passed in after it
   * exists and before it uses any injected member.
   */
  private MembersInjector<PlayerCustomSeekBar> playerCustomSeekBarMembersInjector;
  private Provider<NetworkStateChangeListener> networkStateChangeListenerProvider;
  private Provider<GetRecordedChannelsTask> getRecordedChannelsTaskProvider;
  private Provider<GetNetworkInformationTask> getNetworkInformationTaskProvider;
  private Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider;
  private Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;
  private Provider<GetSearchResultTask> getSearchResultTaskProvider;
  private Provider<InitService> initServiceProvider;
  private Provider<GetReplayChannelsTask> getReplayChannelsTaskProvider;
  private Provider<GetReplayChannelsSectionsTask> getReplayChannelsSectionsTaskProvider;
  private Provider<GetCurrentlyPlayedFavouriteEpgTask> getCurrentlyPlayedFavouriteEpgTaskProvider;
  private Provider<MaintainStreamUrlService> maintainStreamUrlServiceProvider;
  private Provider<MiamiDiscovererService> miamiDiscovererServiceProvider;
  private Provider<MiamiRemoteService> miamiRemoteServiceProvider;
  private Provider<FindDeviceInNetworkApiClinet> findDeviceInNetworkApiClinetProvider;
  private Provider<FindDeviceInNetworkService> findDeviceInNetworkServiceProvider;
  /**
   * Like the other view and layout types here, this one is reached only through a members
   * injector, never through a provider.
   */
  private MembersInjector<ExtractRatioRelativeLayout> extractRatioRelativeLayoutMembersInjector;
  private Provider<GeneralConfigPreferences> generalConfigPreferencesProvider;
  private Provider<LeankrPreferences> leankrPreferencesProvider;
  private Provider<LeankrReplayPreferences> leankrReplayPreferencesProvider;
  private Provider<LoginPreferences> loginPreferencesProvider;
  private MembersInjector<HomeScreenRadioGuosWidget> homeScreenRadioGuosWidgetMembersInjector;
  private MembersInjector<PlayerHomeTopContainer> playerHomeTopContainerMembersInjector;
  private Provider<GetChannelInfoTask> getChannelInfoTaskProvider;
  private Provider<KPITimeLoggers> kPITimeLoggersProvider;
  /**
   * An Android service instance is created by the platform, which is why it gets a members
   * injector and no provider.
   */
  private MembersInjector<GuosAndroidService> guosAndroidServiceMembersInjector;
  private Provider<GeneralConfigApiClientFactory> generalConfigApiClientFactoryProvider;
  private Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private Provider<LeankrService> leankrServiceProvider;
  private Provider<LeankReplayService> leankReplayServiceProvider;
  private Provider<ExternalAppUtils> externalAppUtilsProvider;
  private Provider<PlayerWidgetPresenter> playerWidgetPresenterProvider;
  private Provider<FullScreenPlayerPresenter> fullScreenPlayerPresenterProvider;
  private Provider<HSSLicenseAcquisitionService> hSSLicenseAcquisitionServiceProvider;
  private Provider<HSSAgentService> hSSAgentServiceProvider;
  private Provider<LandscapeScreenOrientationListener> landscapeScreenOrientationListenerProvider;
  private Provider<LoadStreamUrlTask> loadStreamUrlTaskProvider;
  private Provider<MaintainStreamUrlApiClient> maintainStreamUrlApiClientProvider;
  private MembersInjector<PlayerSharedInstanceContainer> playerSharedInstanceContainerMembersInjector;
  private MembersInjector<PlayerSharedWidget> playerSharedWidgetMembersInjector;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<GuideFilterService> guideFilterServiceProvider;
  private Provider<GuidePreferences> guidePreferencesProvider;
  private Provider<GuideItemService> guideItemServiceProvider;
  private Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;
  private MembersInjector<GuidePageFragment> guidePageFragmentMembersInjector;
  private Provider<GuidePagePresenter> guidePagePresenterProvider;
  private Provider<PlayerStatusService> playerStatusServiceProvider;
  private Provider<LoadStreamLicenseTask> loadStreamLicenseTaskProvider;
  private Provider<LoadStreamUrlV2Task> loadStreamUrlV2TaskProvider;
  /**
   * The activities, fragments and dialogs in this component are all filled through members
   * injectors. None of them can be obtained from the graph.
   */
  private MembersInjector<HomeActivity> homeActivityMembersInjector;
  private Provider<HomePresenter> homePresenterProvider;
  private Provider<InterstitialService> interstitialServiceProvider;
  private Provider<InterstitialPreferences> interstitialPreferencesProvider;
  private MembersInjector<LanguageSettingDialog> languageSettingDialogMembersInjector;
  /**
   * LanguageSettingPresenter has both a members injector and a provider. The provider hands out
   * instances. The injector fills the members of an instance created some other way. Changing the
   * presenter's injectable members affects both paths.
   */
  private MembersInjector<LanguageSettingPresenter> languageSettingPresenterMembersInjector;
  private Provider<LanguageService> languageServiceProvider;
  /**
   * This is the provider counterpart of the LanguageSettingPresenter injector above. Keep both in
   * step when the presenter's dependencies change.
   */
  private Provider<LanguageSettingPresenter> languageSettingPresenterProvider;
  private MembersInjector<LanguagePlayerDialog> languagePlayerDialogMembersInjector;
  private MembersInjector<NextItemPendingView> nextItemPendingViewMembersInjector;
  private MembersInjector<PlayerRadioLayout> playerRadioLayoutMembersInjector;
  private MembersInjector<PlayerRatioLinearLayout> playerRatioLinearLayoutMembersInjector;
  private Provider<PlayerSizeService> playerSizeServiceProvider;
  private MembersInjector<PlayerWidget> playerWidgetMembersInjector;
  private Provider<GetTonightEpgTask> getTonightEpgTaskProvider;
  /**
   * Gson and GsonXml are separate bindings with separate providers, so configuring one parser
   * leaves the other unchanged.
   */
  private Provider<Gson> gsonProvider;
  /**
   * GuideFilterPresenter is also reachable two ways: through this provider and through the members
   * injector declared further down.
   */
  private Provider<GuideFilterPresenter> guideFilterPresenterProvider;
  /**
   * HomeFragmentPresenter follows the same pattern as LanguageSettingPresenter: an injector for
   * existing instances and, on the next line, a provider for new ones.
   */
  private MembersInjector<HomeFragmentPresenter> homeFragmentPresenterMembersInjector;
  private Provider<HomeFragmentPresenter> homeFragmentPresenterProvider;
  private Provider<HomeModel> homeModelProvider;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;
  private MembersInjector<GuideFilterPresenter> guideFilterPresenterMembersInjector;
  private MembersInjector<GuideFilterFragment> guideFilterFragmentMembersInjector;
  private Provider<InterstitialPresenter> interstitialPresenterProvider;
  private Provider<LoadTutorialDataTask> loadTutorialDataTaskProvider;
  /**
   * This field is named after its role rather than its type. It holds the PfsLoggerInterface
   * binding, so a search for that type name will not find it by field name.
   */
  private Provider<PfsLoggerInterface> loggerProvider;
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
  private Provider<PfsProxyErrorResolverService> pfsProxyErrorResolverServiceProvider;
  private MembersInjector<GuideFragment> guideFragmentMembersInjector;
  private MembersInjector<FaqFragment> faqFragmentMembersInjector;
  private Provider<FaqPresenter> faqPresenterProvider;
  private Provider<LoadNoDrmStreamUrlTask> loadNoDrmStreamUrlTaskProvider;
  private MembersInjector<InterstitialActivity> interstitialActivityMembersInjector;
  /**
   * This holds the PfsProxyInterface binding under a role-based name. Callers receive the
   * interface, and the concrete class is whatever the component binds to it. PfsProxyService has
   * its own separate provider above.
   */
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
}
