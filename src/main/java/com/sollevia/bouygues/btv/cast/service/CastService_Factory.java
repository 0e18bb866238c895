/*
 * Builds CastService instances for Dagger: each get() call asks all three providers for a value
 * and passes them to the CastService constructor in repository, configuration, task order. The
 * static create method only wraps the providers in a new factory. Whether the dependencies are
 * shared or new on each call is decided by the providers, not here.
 */
package com.sollevia.bouygues.btv.cast.service;

import com.sollevia.bouygues.btv.cast.task.LoadNoDrmStreamUrlTask;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastService_Factory implements Factory<CastService> {
  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<LoadNoDrmStreamUrlTask> loadNoDrmStreamUrlTaskProvider;

  public CastService_Factory(
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<LoadNoDrmStreamUrlTask> loadNoDrmStreamUrlTaskProvider) {
    // These assertions reject a null provider only when the JVM runs with assertions enabled;
    // otherwise a null would surface later as a NullPointerException inside get().
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert loadNoDrmStreamUrlTaskProvider != null;
    this.loadNoDrmStreamUrlTaskProvider = loadNoDrmStreamUrlTaskProvider;
  }

  @Override
  public CastService get() {
    // Argument order must match the CastService constructor's parameter order.
    return new CastService(
        pdsEntryRepositoryProvider.get(),
        generalConfigurationServiceProvider.get(),
        loadNoDrmStreamUrlTaskProvider.get());
  }

  public static Factory<CastService> create(
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<LoadNoDrmStreamUrlTask> loadNoDrmStreamUrlTaskProvider) {
    return new CastService_Factory(
        pdsEntryRepositoryProvider,
        generalConfigurationServiceProvider,
        loadNoDrmStreamUrlTaskProvider);
  }
}
