/*
 * Creates a new RadioMediaResolver on each get() call, using whatever GeneralConfigurationService
 * its provider returns at that moment. The static create() only wraps the provider, and this class
 * caches nothing itself.
 */
package com.sollevia.bouygues.btv.radio.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RadioMediaResolver_Factory implements Factory<RadioMediaResolver> {
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public RadioMediaResolver_Factory(
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // Checked only when Java assertions are enabled.
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public RadioMediaResolver get() {
    return new RadioMediaResolver(generalConfigurationServiceProvider.get());
  }

  public static Factory<RadioMediaResolver> create(
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new RadioMediaResolver_Factory(generalConfigurationServiceProvider);
  }
}
