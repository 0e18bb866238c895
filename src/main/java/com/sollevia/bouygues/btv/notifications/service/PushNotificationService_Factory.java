/*
 * Dagger factory that creates a new PushNotificationService on each get call from two providers.
 * It has no members injector because the service receives everything through its constructor.
 */
package com.sollevia.bouygues.btv.notifications.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationService_Factory implements Factory<PushNotificationService> {
  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  private final Provider<SalesForceConfigurationService> salesForceConfigurationServiceProvider;

  public PushNotificationService_Factory(
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<SalesForceConfigurationService> salesForceConfigurationServiceProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled at run
    // time.
    assert notificationPreferencesProvider != null;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    assert salesForceConfigurationServiceProvider != null;
    this.salesForceConfigurationServiceProvider = salesForceConfigurationServiceProvider;
  }

  @Override
  public PushNotificationService get() {
    // Each get asks both providers again; whether they return shared instances depends on the
    // providers, not on this factory.
    return new PushNotificationService(
        notificationPreferencesProvider.get(), salesForceConfigurationServiceProvider.get());
  }

  public static Factory<PushNotificationService> create(
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<SalesForceConfigurationService> salesForceConfigurationServiceProvider) {
    return new PushNotificationService_Factory(
        notificationPreferencesProvider, salesForceConfigurationServiceProvider);
  }
}
