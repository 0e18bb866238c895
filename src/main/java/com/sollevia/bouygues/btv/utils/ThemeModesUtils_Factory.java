/*
 * Builds ThemeModesUtils objects for the injector, each given the SettingPreferences that the
 * stored provider yields at that moment; create() wraps a provider in a new factory.
 */
package com.sollevia.bouygues.btv.utils;

import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ThemeModesUtils: each get() builds a new one from its providers.
 */
public final class ThemeModesUtils_Factory implements Factory<ThemeModesUtils> {
  private final Provider<SettingPreferences> settingPreferencesProvider;

  public ThemeModesUtils_Factory(
      Provider<SettingPreferences> settingPreferencesProvider) {
    // The null check runs only when assertions are enabled; otherwise a null provider fails later,
    // at get().
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
  }

  @Override
  public ThemeModesUtils get() {
    // The provider is asked anew on every call, never cached here.
    ThemeModesUtils instance = new ThemeModesUtils(settingPreferencesProvider.get());
    return instance;
  }

  public static Factory<ThemeModesUtils> create(
      Provider<SettingPreferences> settingPreferencesProvider) {
    return new ThemeModesUtils_Factory(settingPreferencesProvider);
  }
}
