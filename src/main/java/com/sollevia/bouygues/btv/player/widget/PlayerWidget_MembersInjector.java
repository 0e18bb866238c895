/*
 * Sets the sixteen injected fields of a PlayerWidget from one provider each. injectMembers() first
 * rejects null, then lets the supertype injector fill inherited fields, then assigns this class's
 * fields in a fixed order, calling each provider's get() exactly once per injection. create() and
 * the constructor only store the injector and providers, so no provider is called until
 * injectMembers() runs. Whether two injections share an object depends on each provider, not on
 * this class.
 */
package com.sollevia.bouygues.btv.player.widget;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.authentication.service.LoginPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.player.presenter.PlayerWidgetPresenter;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;
import com.sollevia.bouygues.btv.settings.service.LanguageService;
import com.sollevia.bouygues.btv.utils.DeviceUtils;
import org.greenrobot.eventbus.EventBus;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject fields of PlayerWidget, after those of its supertypes.
 */
public final class PlayerWidget_MembersInjector implements MembersInjector<PlayerWidget> {
  /**
   * Handles the fields declared in PlayerWidget's supertypes, and it runs before this class's own
   * assignments.
   */
  private final MembersInjector<? super PlayerWidget> supertypeInjector;
  /**
   * There is one provider per injected field of PlayerWidget, each named after that field, and
   * get() is called on it once for every injectMembers() call.
   */
  private final Provider<PlayerWidgetPresenter> playerWidgetPresenterProvider;
  private final Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;
  private final Provider<EpgMediaResolver> epgMediaResolverProvider;
  private final Provider<LanguageService> languageServiceProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<LoginPreferences> loginPreferencesProvider;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  /**
   * Supplies the widget's activityClassProvider field; the doubled suffix comes from that field's
   * own name.
   */
  private final Provider<ActivityClassProvider> activityClassProviderProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<VolumeControlService> volumeControlServiceProvider;
  private final Provider<LanguageSettingPresenter> languageSettingPresenterProvider;
  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;
  private final Provider<DeviceUtils> deviceUtilsProvider;
  private final Provider<AuthService> authServiceProvider;

  /**
   * Takes the supertype injector first, then the providers in the same order the fields are
   * assigned in injectMembers(). create() passes its arguments straight through in that order, and
   * since the provider types differ, a swapped argument fails to compile.
   */
  public PlayerWidget_MembersInjector(MembersInjector<? super PlayerWidget> supertypeInjector,
      Provider<PlayerWidgetPresenter> playerWidgetPresenterProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<ActivityClassProvider> activityClassProviderProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<VolumeControlService> volumeControlServiceProvider,
      Provider<LanguageSettingPresenter> languageSettingPresenterProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<AuthService> authServiceProvider) {
    // Each assert guards one argument but only executes with assertions enabled; on a normal run a
    // null provider is stored and fails later with a NullPointerException when injectMembers()
    // calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerWidgetPresenterProvider != null;
    this.playerWidgetPresenterProvider = playerWidgetPresenterProvider;
    assert epgDetailsPreferencesProvider != null;
    this.epgDetailsPreferencesProvider = epgDetailsPreferencesProvider;
    assert epgMediaResolverProvider != null;
    this.epgMediaResolverProvider = epgMediaResolverProvider;
    assert languageServiceProvider != null;
    this.languageServiceProvider = languageServiceProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert loginPreferencesProvider != null;
    this.loginPreferencesProvider = loginPreferencesProvider;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert activityClassProviderProvider != null;
    this.activityClassProviderProvider = activityClassProviderProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert volumeControlServiceProvider != null;
    this.volumeControlServiceProvider = volumeControlServiceProvider;
    assert languageSettingPresenterProvider != null;
    this.languageSettingPresenterProvider = languageSettingPresenterProvider;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public void injectMembers(PlayerWidget instance) {
    // A null widget fails here with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited injected fields are set before this class's fields, so the supertype's
    // dependencies are in place by the time the assignments below run.
    supertypeInjector.injectMembers(instance);
    // From here on, each get() runs in this sequence, presenter first and authService last, which
    // matters only if a provider has side effects.
    instance.playerWidgetPresenter = playerWidgetPresenterProvider.get();
    instance.epgDetailsPreferences = epgDetailsPreferencesProvider.get();
    instance.epgMediaResolver = epgMediaResolverProvider.get();
    instance.languageService = languageServiceProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    // Fields are assigned directly, so none of them can be private in PlayerWidget.
    instance.eventBus = eventBusProvider.get();
    instance.loginPreferences = loginPreferencesProvider.get();
    instance.radioPlayerService = radioPlayerServiceProvider.get();
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.activityClassProvider = activityClassProviderProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.volumeControlService = volumeControlServiceProvider.get();
    instance.languageSettingPresenter = languageSettingPresenterProvider.get();
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    instance.deviceUtils = deviceUtilsProvider.get();
    // If any get() above throws, injection stops there and the fields after it keep their previous
    // values.
    instance.authService = authServiceProvider.get();
  }

  /**
   * Static alternative to the constructor with the same parameters in the same order; it performs
   * no checks beyond the constructor's asserts.
   */
  public static MembersInjector<PlayerWidget> create(MembersInjector<? super PlayerWidget> supertypeInjector,
      Provider<PlayerWidgetPresenter> playerWidgetPresenterProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<ActivityClassProvider> activityClassProviderProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<VolumeControlService> volumeControlServiceProvider,
      Provider<LanguageSettingPresenter> languageSettingPresenterProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<AuthService> authServiceProvider) {
    // The returned injector holds only the providers, so calling it twice on the same widget
    // overwrites every field with new get() results.
    return new PlayerWidget_MembersInjector(supertypeInjector, playerWidgetPresenterProvider, epgDetailsPreferencesProvider, epgMediaResolverProvider, languageServiceProvider, imageLoaderProvider, eventBusProvider, loginPreferencesProvider, radioPlayerServiceProvider, generalConfigurationServiceProvider, activityClassProviderProvider, orientationConfigServiceProvider, volumeControlServiceProvider, languageSettingPresenterProvider, currentPlayingItemServiceProvider, deviceUtilsProvider, authServiceProvider);
  }
}
