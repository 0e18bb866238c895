/*
 * Sets the two injected fields of a VolumeAndBrightnessControlsOverlay: after a null check, the
 * supertype injector runs first, then each provider's get() is called once and its result is
 * stored in the volume control and player preferences fields.
 */
package com.sollevia.bouygues.btv.player.widget;

import com.sollevia.bouygues.btv.player.service.PlayerPreferences;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject fields of VolumeAndBrightnessControlsOverlay, after those of its supertypes.
 */
public final class VolumeAndBrightnessControlsOverlay_MembersInjector implements MembersInjector<VolumeAndBrightnessControlsOverlay> {
  /**
   * Covers fields injected in the overlay's supertypes and is applied before the two fields below.
   */
  private final MembersInjector<? super VolumeAndBrightnessControlsOverlay> supertypeInjector;
  private final Provider<VolumeControlService> volumeControlServiceProvider;
  private final Provider<PlayerPreferences> playerPreferencesProvider;

  public VolumeAndBrightnessControlsOverlay_MembersInjector(MembersInjector<? super VolumeAndBrightnessControlsOverlay> supertypeInjector,
      Provider<VolumeControlService> volumeControlServiceProvider,
      Provider<PlayerPreferences> playerPreferencesProvider) {
    // These asserts only execute with assertions enabled, so on a normal run a null argument is
    // stored and fails later in injectMembers().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert volumeControlServiceProvider != null;
    this.volumeControlServiceProvider = volumeControlServiceProvider;
    assert playerPreferencesProvider != null;
    this.playerPreferencesProvider = playerPreferencesProvider;
  }

  @Override
  public void injectMembers(VolumeAndBrightnessControlsOverlay instance) {
    // Rejects a null overlay before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs on every call, so injecting the same overlay again replaces both fields with whatever
    // the providers return at that moment.
    instance.volumeControlService = volumeControlServiceProvider.get();
    instance.playerPreferences = playerPreferencesProvider.get();
  }

  public static MembersInjector<VolumeAndBrightnessControlsOverlay> create(MembersInjector<? super VolumeAndBrightnessControlsOverlay> supertypeInjector,
      Provider<VolumeControlService> volumeControlServiceProvider,
      Provider<PlayerPreferences> playerPreferencesProvider) {
    return new VolumeAndBrightnessControlsOverlay_MembersInjector(supertypeInjector, volumeControlServiceProvider, playerPreferencesProvider);
  }
}
