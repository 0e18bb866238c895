/*
 * Fills the injectable fields of an existing FullScreenPlayerActivity from Dagger providers. The
 * constructor and create only store the providers; nothing is fetched until injectMembers runs,
 * and each call fetches again from every provider. The BaseActivity injector runs first, then
 * fourteen subclass fields are set, each from its own provider. The activity is not created here
 * and must exist when injectMembers is called.
 */
package com.sollevia.bouygues.btv.player.activity;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.player.presenter.FullScreenPlayerPresenter;
import com.sollevia.bouygues.btv.player.service.BrightnessControlService;
import com.sollevia.bouygues.btv.player.service.LandscapeScreenOrientationListener;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.DeviceLockUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FullScreenPlayerActivity_MembersInjector
    implements MembersInjector<FullScreenPlayerActivity> {
  /**
   * Handles the fields declared on BaseActivity; the providers below cover only the fields of the
   * subclass.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<FullScreenPlayerPresenter> fullScreenPlayerPresenterProvider;

  private final Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;

  private final Provider<BrightnessControlService> brightnessControlServiceProvider;

  /**
   * Feeds the activity's screenOrientationListener field, typed as
   * LandscapeScreenOrientationListener.
   */
  private final Provider<LandscapeScreenOrientationListener> screenOrientationListenerProvider;

  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  private final Provider<RateUsDialogService> rateUsDialogServiceProvider;

  private final Provider<CastService> castServiceProvider;

  /**
   * Holds a provider of ActivityClassProvider, not an ActivityClassProvider itself; its name
   * matches the activity field it fills.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;

  private final Provider<SettingPreferences> settingPreferencesProvider;

  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;

  private final Provider<DeviceLockUtil> deviceLockUtilProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<KPITimeLoggers> kpiTimeLoggersProvider;

  /**
   * Every parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile rather than mixing up fields.
   */
  public FullScreenPlayerActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<FullScreenPlayerPresenter> fullScreenPlayerPresenterProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<BrightnessControlService> brightnessControlServiceProvider,
      Provider<LandscapeScreenOrientationListener> screenOrientationListenerProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<RateUsDialogService> rateUsDialogServiceProvider,
      Provider<CastService> castServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<DeviceLockUtil> deviceLockUtilProvider,
      Provider<EventBus> eventBusProvider,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider) {
    // These assertions only run when assertions are enabled; without them a null provider is
    // stored and only fails when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert fullScreenPlayerPresenterProvider != null;
    this.fullScreenPlayerPresenterProvider = fullScreenPlayerPresenterProvider;
    assert epgDetailsPreferencesProvider != null;
    this.epgDetailsPreferencesProvider = epgDetailsPreferencesProvider;
    assert brightnessControlServiceProvider != null;
    this.brightnessControlServiceProvider = brightnessControlServiceProvider;
    assert screenOrientationListenerProvider != null;
    this.screenOrientationListenerProvider = screenOrientationListenerProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert rateUsDialogServiceProvider != null;
    this.rateUsDialogServiceProvider = rateUsDialogServiceProvider;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert deviceLockUtilProvider != null;
    this.deviceLockUtilProvider = deviceLockUtilProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert kpiTimeLoggersProvider != null;
    this.kpiTimeLoggersProvider = kpiTimeLoggersProvider;
  }

  @Override
  public void injectMembers(FullScreenPlayerActivity instance) {
    // Fails before the base injector or any provider is touched, with a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set before subclass fields; if a provider below throws, the base fields and
    // any subclass fields already assigned stay set.
    supertypeInjector.injectMembers(instance);
    // Whether get returns a new or a shared instance is up to the provider's binding, not this
    // injector.
    instance.fullScreenPlayerPresenter = fullScreenPlayerPresenterProvider.get();
    instance.epgDetailsPreferences = epgDetailsPreferencesProvider.get();
    instance.brightnessControlService = brightnessControlServiceProvider.get();
    instance.screenOrientationListener = screenOrientationListenerProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.rateUsDialogService = rateUsDialogServiceProvider.get();
    instance.castService = castServiceProvider.get();
    // The right-hand name refers to this injector's provider field, the left-hand one to the
    // activity's field of the same name.
    instance.activityClassProvider = activityClassProvider.get();
    instance.settingPreferences = settingPreferencesProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    instance.deviceLockUtil = deviceLockUtilProvider.get();
    instance.eventBus = eventBusProvider.get();
    // Last assignment; a failure in any earlier provider leaves this field unset.
    instance.kpiTimeLoggers = kpiTimeLoggersProvider.get();
  }

  /**
   * Only wraps the constructor, with the same fifteen arguments in the same order.
   */
  public static MembersInjector<FullScreenPlayerActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<FullScreenPlayerPresenter> fullScreenPlayerPresenterProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<BrightnessControlService> brightnessControlServiceProvider,
      Provider<LandscapeScreenOrientationListener> screenOrientationListenerProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<RateUsDialogService> rateUsDialogServiceProvider,
      Provider<CastService> castServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<DeviceLockUtil> deviceLockUtilProvider,
      Provider<EventBus> eventBusProvider,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider) {
    return new FullScreenPlayerActivity_MembersInjector(
        supertypeInjector,
        fullScreenPlayerPresenterProvider,
        epgDetailsPreferencesProvider,
        brightnessControlServiceProvider,
        screenOrientationListenerProvider,
        orientationConfigServiceProvider,
        rateUsDialogServiceProvider,
        castServiceProvider,
        activityClassProvider,
        settingPreferencesProvider,
        atInternetTrackerProvider,
        currentPlayingItemServiceProvider,
        deviceLockUtilProvider,
        eventBusProvider,
        kpiTimeLoggersProvider);
  }
}
