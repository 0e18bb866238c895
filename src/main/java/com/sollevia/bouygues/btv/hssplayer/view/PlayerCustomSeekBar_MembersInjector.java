/*
 * Fills the injectable fields of a PlayerCustomSeekBar for Dagger. The supertype injector runs
 * first, then each of the five own fields gets one value pulled from its Provider. The providers
 * are kept from construction, or from the static create factory, so each injectMembers call asks
 * every provider again. Whether that yields a new or a shared object depends on how each provider
 * is bound.
 */
package com.sollevia.bouygues.btv.hssplayer.view;


import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.service.CalculateTimeShiftForChromecastPlayerService;
import com.sollevia.bouygues.btv.startOver.StartOverService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PlayerCustomSeekBar_MembersInjector implements MembersInjector<PlayerCustomSeekBar> {
  /**
   * Injector for the fields the seek bar inherits; injectMembers calls it before assigning any
   * field declared here.
   */
  private final MembersInjector<? super PlayerCustomSeekBar> supertypeInjector;

  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;

  private final Provider<StartOverService> startOverServiceProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CalculateTimeShiftForChromecastPlayerService>
      calculateTimeShiftForChromecastPlayerServiceProvider;

  public PlayerCustomSeekBar_MembersInjector(
      MembersInjector<? super PlayerCustomSeekBar> supertypeInjector,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<StartOverService> startOverServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CalculateTimeShiftForChromecastPlayerService>
          calculateTimeShiftForChromecastPlayerServiceProvider) {
    // These asserts only check anything when the JVM runs with assertions enabled. Otherwise a
    // null provider is stored silently and fails later with a NullPointerException inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert startOverServiceProvider != null;
    this.startOverServiceProvider = startOverServiceProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert calculateTimeShiftForChromecastPlayerServiceProvider != null;
    this.calculateTimeShiftForChromecastPlayerServiceProvider =
        calculateTimeShiftForChromecastPlayerServiceProvider;
  }

  @Override
  public void injectMembers(PlayerCustomSeekBar instance) {
    // This explicit check makes a null target fail at once with a clear message, before the
    // supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the subclass fields, matching the order in which the
    // class hierarchy is built.
    supertypeInjector.injectMembers(instance);
    // Each get() is called once per injection, so one injectMembers call takes exactly one value
    // from each of the five providers.
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    instance.startOverService = startOverServiceProvider.get();
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.calculateTimeShiftForChromecastPlayerService = calculateTimeShiftForChromecastPlayerServiceProvider.get();
  }

  /**
   * The factory forwards its arguments unchanged to the constructor, so the same null rules apply
   * to them.
   */
  public static MembersInjector<PlayerCustomSeekBar> create(
      MembersInjector<? super PlayerCustomSeekBar> supertypeInjector,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<StartOverService> startOverServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CalculateTimeShiftForChromecastPlayerService>
          calculateTimeShiftForChromecastPlayerServiceProvider) {
    return new PlayerCustomSeekBar_MembersInjector(
        supertypeInjector,
        currentPlayingItemServiceProvider,
        startOverServiceProvider,
        generalConfigurationServiceProvider,
        eventBusProvider,
        calculateTimeShiftForChromecastPlayerServiceProvider);
  }
}
