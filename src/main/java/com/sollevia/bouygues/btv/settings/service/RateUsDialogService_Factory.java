/*
 * Dagger factory for RateUsDialogService. It keeps one provider per constructor argument and asks
 * them for their values only when get() runs, not when the factory itself is built.
 */
package com.sollevia.bouygues.btv.settings.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.activity.ActivityContextProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsDialogService_Factory implements Factory<RateUsDialogService> {
  private final Provider<RateUsPreferences> rateUsPreferencesProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<ActivityContextProvider> activityContextProvider;

  public RateUsDialogService_Factory(
      Provider<RateUsPreferences> rateUsPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<ActivityContextProvider> activityContextProvider) {
    // These asserts check only when Java assertions are enabled. When they are off, a null
    // provider is stored anyway and causes a NullPointerException on the first get().
    assert rateUsPreferencesProvider != null;
    this.rateUsPreferencesProvider = rateUsPreferencesProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  @Override
  public RateUsDialogService get() {
    // Each call builds a new service and calls get() on all three providers, in the order the
    // constructor takes them.
    return new RateUsDialogService(
        rateUsPreferencesProvider.get(),
        generalConfigurationServiceProvider.get(),
        activityContextProvider.get());
  }

  /**
   * Static entry point that matches the constructor's arguments one to one.
   */
  public static Factory<RateUsDialogService> create(
      Provider<RateUsPreferences> rateUsPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<ActivityContextProvider> activityContextProvider) {
    return new RateUsDialogService_Factory(
        rateUsPreferencesProvider, generalConfigurationServiceProvider, activityContextProvider);
  }
}
