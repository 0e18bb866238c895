/*
 * Builds EpgPlayingNowPresenter instances for Dagger by pulling each constructor dependency from
 * its Provider, in the exact order the presenter's constructor declares them. After construction,
 * get runs the MembersInjector over the new instance, so members injected into fields or methods
 * are filled in before the presenter is returned. Each call to get asks every provider again and
 * yields a new presenter, so whether two presenters share a dependency depends on the scoping of
 * its provider. The static create method is the entry point the injection graph uses to obtain a
 * factory.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.service.EpgUtilService;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EpgPlayingNowPresenter_Factory
    implements Factory<EpgPlayingNowPresenter>
{
  /**
   * Fills the instance's injectable fields and methods after the constructor has run, including
   * those declared in the base presenter class.
   */
  private final MembersInjector<EpgPlayingNowPresenter> membersInjector;

  /**
   * The first constructor argument; the remaining provider fields follow the same order as the
   * presenter's constructor parameters.
   */
  private final Provider<EpgPreferences> epgPreferencesProvider;

  private final Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider;

  private final Provider<EpgUtilService> epgUtilServiceProvider;

  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  private final Provider<AnimationPreferences> animationPreferencesProvider;

  private final Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ThemeModesUtils> themeModesUtilsProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get is called.
   */
  public EpgPlayingNowPresenter_Factory(
      MembersInjector<EpgPlayingNowPresenter> membersInjector,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider,
      Provider<EpgUtilService> epgUtilServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<AnimationPreferences> animationPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<AuthService> authServiceProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<Context> contextProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider surfaces later as a NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert getCurrentlyPlayedEpgTaskProvider != null;
    this.getCurrentlyPlayedEpgTaskProvider = getCurrentlyPlayedEpgTaskProvider;
    assert epgUtilServiceProvider != null;
    this.epgUtilServiceProvider = epgUtilServiceProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert animationPreferencesProvider != null;
    this.animationPreferencesProvider = animationPreferencesProvider;
    assert getEpgEntryForDefaultChannelTaskProvider != null;
    this.getEpgEntryForDefaultChannelTaskProvider = getEpgEntryForDefaultChannelTaskProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert epgDetailsPreferencesProvider != null;
    this.epgDetailsPreferencesProvider = epgDetailsPreferencesProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
  }

  @Override
  public EpgPlayingNowPresenter get() {
    // Each get call requests a value from every provider, so providers that are not scoped hand
    // each new presenter its own dependencies.
    EpgPlayingNowPresenter instance = new EpgPlayingNowPresenter(
        epgPreferencesProvider.get(), 
        getCurrentlyPlayedEpgTaskProvider.get(), 
        epgUtilServiceProvider.get(), 
        orientationConfigServiceProvider.get(), 
        animationPreferencesProvider.get(), 
        getEpgEntryForDefaultChannelTaskProvider.get(), 
        authServiceProvider.get(), 
        epgDetailsPreferencesProvider.get(), 
        eventBusProvider.get(), 
        atInternetTrackerProvider.get(), 
        contextProvider.get(), 
        themeModesUtilsProvider.get());
    // Runs after construction, so anything it injects is not yet available inside the presenter's
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static wrapper around the constructor; it takes the same arguments in the same order and adds
   * no checks of its own.
   */
  public static Factory<EpgPlayingNowPresenter> create(
      MembersInjector<EpgPlayingNowPresenter> membersInjector,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider,
      Provider<EpgUtilService> epgUtilServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<AnimationPreferences> animationPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<AuthService> authServiceProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<Context> contextProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    return new EpgPlayingNowPresenter_Factory(
        membersInjector,
        epgPreferencesProvider,
        getCurrentlyPlayedEpgTaskProvider,
        epgUtilServiceProvider,
        orientationConfigServiceProvider,
        animationPreferencesProvider,
        getEpgEntryForDefaultChannelTaskProvider,
        authServiceProvider,
        epgDetailsPreferencesProvider,
        eventBusProvider,
        atInternetTrackerProvider,
        contextProvider,
        themeModesUtilsProvider);
  }
}
