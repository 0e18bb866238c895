/*
 * Completes dependency injection for a CustomHSSPlayerView. The constructor, or the static create
 * factory, stores a supertype injector and twenty providers. injectMembers then hands the view to
 * the supertype injector and pulls one value from each provider into the matching view field. The
 * only state kept between calls is the stored providers, so one injector can fill any number of
 * views, and each call asks every provider again through get(). The view's fields are written
 * directly, so they must stay non-private and keep the names used here.
 */
package com.sollevia.bouygues.btv.hssplayer.view;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.CallReceiver;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.service.BandwidthService;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService;
import com.sollevia.bouygues.btv.player.service.MaintainStreamUrlService;
import com.sollevia.bouygues.btv.player.service.PlayerPreferences;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injected fields of a CustomHSSPlayerView from one provider per field, after the fields
 * of CytavexHSSPlayerView have been filled by the supertype injector.
 */
public final class CustomHSSPlayerView_MembersInjector implements MembersInjector<CustomHSSPlayerView> {
  /**
   * Runs before any field of this class is set, and receives the same instance that is passed to
   * injectMembers.
   */
  private final MembersInjector<? super CustomHSSPlayerView> supertypeInjector;

  /**
   * Each provider field feeds the view field with the same name minus the "Provider" suffix, for
   * example kpiTimeLoggersProvider feeds instance.kpiTimeLoggers. The exceptions are
   * activityClassProvider and callManagerProvider.
   */
  private final Provider<KPITimeLoggers> kpiTimeLoggersProvider;

  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<BandwidthService> bandwidthServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  private final Provider<CastService> castServiceProvider;

  private final Provider<StartOverService> startOverServiceProvider;

  private final Provider<PlayerPreferences> playerPreferencesProvider;

  private final Provider<MaintainStreamUrlService> maintainStreamUrlServiceProvider;

  private final Provider<LanguageSettingPresenter> languageSettingPresenterProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<VolumeControlService> volumeControlServiceProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  /**
   * This Provider of ActivityClassProvider shares its name with the view field it fills, so in
   * injectMembers the right-hand side is this provider and the left-hand side is the view's field.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;

  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  private final Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider;

  private final Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider;

  private final Provider<EpgPreferences> epgPreferencesProvider;

  /**
   * Supplies a CallReceiver, which is stored in the view field named callManager rather than in
   * one named after the type.
   */
  private final Provider<CallReceiver> callManagerProvider;

  public CustomHSSPlayerView_MembersInjector(
      MembersInjector<? super CustomHSSPlayerView> supertypeInjector,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<BandwidthService> bandwidthServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<CastService> castServiceProvider,
      Provider<StartOverService> startOverServiceProvider,
      Provider<PlayerPreferences> playerPreferencesProvider,
      Provider<MaintainStreamUrlService> maintainStreamUrlServiceProvider,
      Provider<LanguageSettingPresenter> languageSettingPresenterProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<VolumeControlService> volumeControlServiceProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<CallReceiver> callManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored silently and only fails, as a NullPointerException, the first time injectMembers
    // calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert kpiTimeLoggersProvider != null;
    this.kpiTimeLoggersProvider = kpiTimeLoggersProvider;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert bandwidthServiceProvider != null;
    this.bandwidthServiceProvider = bandwidthServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert durationFormatterProvider != null;
    this.durationFormatterProvider = durationFormatterProvider;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
    assert startOverServiceProvider != null;
    this.startOverServiceProvider = startOverServiceProvider;
    assert playerPreferencesProvider != null;
    this.playerPreferencesProvider = playerPreferencesProvider;
    assert maintainStreamUrlServiceProvider != null;
    this.maintainStreamUrlServiceProvider = maintainStreamUrlServiceProvider;
    assert languageSettingPresenterProvider != null;
    this.languageSettingPresenterProvider = languageSettingPresenterProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert volumeControlServiceProvider != null;
    this.volumeControlServiceProvider = volumeControlServiceProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert epgToPdsConvertTaskProvider != null;
    this.epgToPdsConvertTaskProvider = epgToPdsConvertTaskProvider;
    assert currentlyPlayedEpgCacheServiceProvider != null;
    this.currentlyPlayedEpgCacheServiceProvider = currentlyPlayedEpgCacheServiceProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert callManagerProvider != null;
    this.callManagerProvider = callManagerProvider;
  }

  @Override
  public void injectMembers(CustomHSSPlayerView instance) {
    // The check comes before the supertype call, so a null view is rejected with a clear message
    // before any provider is invoked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype fields are injected first, so CytavexHSSPlayerView state is in place before
    // any subclass field is set. Keep this call ahead of the assignments below.
    supertypeInjector.injectMembers(instance);
    // Assignments run in field-declaration order. If one get() throws, the fields before it keep
    // their new values and the later ones keep whatever they held, so the view is left partly
    // injected.
    instance.kpiTimeLoggers = kpiTimeLoggersProvider.get();
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.bandwidthService = bandwidthServiceProvider.get();
    // Whether every view receives the same EventBus, or any other shared object, depends on how
    // the provider is bound, not on this class, because get() is called once per injection.
    instance.eventBus = eventBusProvider.get();
    instance.durationFormatter = durationFormatterProvider.get();
    instance.castService = castServiceProvider.get();
    instance.startOverService = startOverServiceProvider.get();
    instance.playerPreferences = playerPreferencesProvider.get();
    instance.maintainStreamUrlService = maintainStreamUrlServiceProvider.get();
    instance.languageSettingPresenter = languageSettingPresenterProvider.get();
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.volumeControlService = volumeControlServiceProvider.get();
    instance.deviceUtils = deviceUtilsProvider.get();
    // The view receives the ActivityClassProvider object returned by get(), not the javax Provider
    // wrapper stored in this class's field of the same name.
    instance.activityClassProvider = activityClassProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.epgToPdsConvertTask = epgToPdsConvertTaskProvider.get();
    instance.currentlyPlayedEpgCacheService = currentlyPlayedEpgCacheServiceProvider.get();
    instance.epgPreferences = epgPreferencesProvider.get();
    // The view field callManager is typed by what this provider yields, a CallReceiver.
    instance.callManager = callManagerProvider.get();
  }

  /**
   * The static factory only forwards its arguments. It returns the MembersInjector interface type,
   * so callers do not depend on this concrete class.
   */
  public static MembersInjector<CustomHSSPlayerView> create(
      MembersInjector<? super CustomHSSPlayerView> supertypeInjector,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<BandwidthService> bandwidthServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<CastService> castServiceProvider,
      Provider<StartOverService> startOverServiceProvider,
      Provider<PlayerPreferences> playerPreferencesProvider,
      Provider<MaintainStreamUrlService> maintainStreamUrlServiceProvider,
      Provider<LanguageSettingPresenter> languageSettingPresenterProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<VolumeControlService> volumeControlServiceProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<CallReceiver> callManagerProvider) {
    // Arguments are passed in exactly the constructor's parameter order. Most providers have
    // distinct generic types, so a swap would usually fail to compile, but new parameters must be
    // added in both places in the same position.
    return new CustomHSSPlayerView_MembersInjector(supertypeInjector, kpiTimeLoggersProvider, currentPlayingItemServiceProvider, dateFormatterProvider, bandwidthServiceProvider, eventBusProvider, durationFormatterProvider, castServiceProvider, startOverServiceProvider, playerPreferencesProvider, maintainStreamUrlServiceProvider, languageSettingPresenterProvider, generalConfigurationServiceProvider, volumeControlServiceProvider, deviceUtilsProvider, activityClassProvider, atInternetTrackerProvider, epgToPdsConvertTaskProvider, currentlyPlayedEpgCacheServiceProvider, epgPreferencesProvider, callManagerProvider);
  }
}
