/*
 * Dagger factory that constructs SalesForceConfigurationService from NotificationPreferences and
 * SettingPreferences providers. It creates a new instance on every get call, so keeping the
 * @Singleton-annotated class to a single instance has to come from whatever wraps this factory.
 */
package com.sollevia.bouygues.btv.notifications.service;

import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalesForceConfigurationService_Factory
    implements Factory<SalesForceConfigurationService> {
  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  private final Provider<SettingPreferences> settingPreferencesProvider;

  public SalesForceConfigurationService_Factory(
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<SettingPreferences> settingPreferencesProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // in get.
    assert notificationPreferencesProvider != null;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
  }

  @Override
  public SalesForceConfigurationService get() {
    // Both preference objects are fetched when the service is built, and the service keeps them
    // from then on.
    return new SalesForceConfigurationService(
        notificationPreferencesProvider.get(), settingPreferencesProvider.get());
  }

  public static Factory<SalesForceConfigurationService> create(
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<SettingPreferences> settingPreferencesProvider) {
    return new SalesForceConfigurationService_Factory(
        notificationPreferencesProvider, settingPreferencesProvider);
  }
}
