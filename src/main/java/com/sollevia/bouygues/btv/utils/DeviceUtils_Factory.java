/*
 * Builds DeviceUtils from providers for the orientation service, the context and the setting
 * preferences, asking each provider again on every get() call.
 */
package com.sollevia.bouygues.btv.utils;

import android.content.Context;

import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DeviceUtils: each get() builds a new one from its providers.
 */
public final class DeviceUtils_Factory implements Factory<DeviceUtils> {
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SettingPreferences> settingPreferencesProvider;

  public DeviceUtils_Factory(
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<Context> contextProvider,
      Provider<SettingPreferences> settingPreferencesProvider) {
    // Null checks run only when Java assertions are enabled.
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
  }

  @Override
  public DeviceUtils get() {
    // DeviceUtils has no scope annotation, and this returns a new object on every call; its
    // user-agent cache is static, so it still carries over between them.
    DeviceUtils instance = new DeviceUtils(orientationConfigServiceProvider.get(), contextProvider.get(), settingPreferencesProvider.get());
    return instance;
  }

  public static Factory<DeviceUtils> create(
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<Context> contextProvider,
      Provider<SettingPreferences> settingPreferencesProvider) {
    // Static entry that only wraps the three providers; nothing is built until get().
    return new DeviceUtils_Factory(orientationConfigServiceProvider, contextProvider, settingPreferencesProvider);
  }
}
