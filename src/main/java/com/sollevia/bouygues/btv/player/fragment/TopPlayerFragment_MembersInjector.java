/*
 * Fills the injectable fields of a TopPlayerFragment from Dagger providers. The supertype injector
 * and nine field providers are stored once, through the constructor or the static create factory,
 * and never reassigned. Each injectMembers call first lets the supertype injector fill the fields
 * that BaseChildFragment declares, then calls get() on each of the nine providers and assigns the
 * result to the matching field of the fragment. The same injector can be reused for any number of
 * fragments, since it keeps no per-fragment state.
 */
package com.sollevia.bouygues.btv.player.fragment;

import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.player.service.ScreenOrientationListener;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TopPlayerFragment_MembersInjector implements MembersInjector<TopPlayerFragment> {
  /**
   * Injector for the BaseChildFragment parent type; it runs before any field below is set, so
   * parent fields are filled first.
   */
  private final MembersInjector<BaseChildFragment<TopPlayerFragmentListener>> supertypeInjector;
  /**
   * One provider per injected fragment field; each is queried on every injectMembers call, not
   * once at construction.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<SettingPreferences> settingPreferencesProvider;
  private final Provider<CastService> castServiceProvider;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;
  private final Provider<ScreenOrientationListener> screenOrientationListenerProvider;
  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<KPITimeLoggers> kpiTimeLoggersProvider;

  public TopPlayerFragment_MembersInjector(
      MembersInjector<BaseChildFragment<TopPlayerFragmentListener>> supertypeInjector,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<CastService> castServiceProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<ScreenOrientationListener> screenOrientationListenerProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and only surfaces as a NullPointerException when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
    assert screenOrientationListenerProvider != null;
    this.screenOrientationListenerProvider = screenOrientationListenerProvider;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert kpiTimeLoggersProvider != null;
    this.kpiTimeLoggersProvider = kpiTimeLoggersProvider;
  }

  @Override
  public void injectMembers(TopPlayerFragment instance) {
    // A null fragment is rejected before any provider is queried, so no provider is called for an
    // injection that cannot complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields go first; the nine fields below are then set in a fixed order, one provider
    // call each.
    supertypeInjector.injectMembers(instance);
    // get() runs at injection time, so a provider that creates new objects hands a fresh one to
    // each fragment injected.
    instance.activityClassProvider = activityClassProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.settingPreferences = settingPreferencesProvider.get();
    instance.castService = castServiceProvider.get();
    instance.radioPlayerService = radioPlayerServiceProvider.get();
    instance.screenOrientationListener = screenOrientationListenerProvider.get();
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.kpiTimeLoggers = kpiTimeLoggersProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor; it adds no checks beyond the
   * constructor's asserts.
   */
  public static MembersInjector<TopPlayerFragment> create(
      MembersInjector<BaseChildFragment<TopPlayerFragmentListener>> supertypeInjector,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<CastService> castServiceProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<ScreenOrientationListener> screenOrientationListenerProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider) {
    return new TopPlayerFragment_MembersInjector(supertypeInjector, activityClassProvider, orientationConfigServiceProvider, settingPreferencesProvider, castServiceProvider, radioPlayerServiceProvider, screenOrientationListenerProvider, currentPlayingItemServiceProvider, eventBusProvider, kpiTimeLoggersProvider);
  }
}
