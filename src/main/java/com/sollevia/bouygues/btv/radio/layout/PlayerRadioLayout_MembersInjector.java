/*
 * Fills the four @Inject fields of PlayerRadioLayout from Dagger providers. Each injectMembers
 * call asks every provider for an instance, so whether layouts share these objects depends on how
 * each provider is scoped. The static create method is a factory taking the same four providers.
 */
package com.sollevia.bouygues.btv.radio.layout;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerRadioLayout_MembersInjector implements MembersInjector<PlayerRadioLayout> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<GeneralConfigPreferences> generalConfigPreferencesProvider;

  private final Provider<ActivityClassProvider> activityClassProvider;

  private final Provider<RadioPlayerService> radioPlayerServiceProvider;

  public PlayerRadioLayout_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<GeneralConfigPreferences> generalConfigPreferencesProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, inside injectMembers.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert generalConfigPreferencesProvider != null;
    this.generalConfigPreferencesProvider = generalConfigPreferencesProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
  }

  @Override
  public void injectMembers(PlayerRadioLayout instance) {
    // Null is rejected before any field is set, so a partly injected layout cannot result from it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment needs package access, which is why the layout's injected fields are
    // not private.
    instance.imageLoader = imageLoaderProvider.get();
    instance.generalConfigPreferences = generalConfigPreferencesProvider.get();
    instance.activityClassProvider = activityClassProvider.get();
    instance.radioPlayerService = radioPlayerServiceProvider.get();
  }

  public static MembersInjector<PlayerRadioLayout> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<GeneralConfigPreferences> generalConfigPreferencesProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    return new PlayerRadioLayout_MembersInjector(imageLoaderProvider, generalConfigPreferencesProvider, activityClassProvider, radioPlayerServiceProvider);
  }
}
