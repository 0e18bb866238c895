/*
 * Fills CastOptionsProvider's injected field for Dagger. create() wires the provider in once, and
 * each injectMembers call takes a value from it and writes it into the instance's package-private
 * generalConfigurationService field.
 */
package com.sollevia.bouygues.btv.cast.provider;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject fields of CastOptionsProvider.
 */
public final class CastOptionsProvider_MembersInjector implements MembersInjector<CastOptionsProvider> {
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public CastOptionsProvider_MembersInjector(Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public void injectMembers(CastOptionsProvider instance) {
    // A null instance is rejected at once, with a clear message, instead of failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This direct field write works only because this class sits in the same package as
    // CastOptionsProvider.
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
  }

  public static MembersInjector<CastOptionsProvider> create(Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new CastOptionsProvider_MembersInjector(generalConfigurationServiceProvider);
  }
}
