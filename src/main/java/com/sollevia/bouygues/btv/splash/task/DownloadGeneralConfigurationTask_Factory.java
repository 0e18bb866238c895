/*
 * Supplies DownloadGeneralConfigurationTask instances to the injection graph. The constructor
 * keeps a members injector and one provider for each constructor argument. get() builds a task
 * from fresh provider values and then injects its fields, and create() is the static way to obtain
 * such a factory.
 */
package com.sollevia.bouygues.btv.splash.task;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new DownloadGeneralConfigurationTask from the providers.
 */
public final class DownloadGeneralConfigurationTask_Factory implements Factory<DownloadGeneralConfigurationTask> {
  private final MembersInjector<DownloadGeneralConfigurationTask> membersInjector;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<GsmService> gsmServiceProvider;

  public DownloadGeneralConfigurationTask_Factory(MembersInjector<DownloadGeneralConfigurationTask> membersInjector, Provider<GeneralConfigurationService> generalConfigurationServiceProvider, Provider<GsmService> gsmServiceProvider) {
    // These asserts reject null only when assertions are enabled at run time; otherwise a null is
    // stored and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert gsmServiceProvider != null;
    this.gsmServiceProvider = gsmServiceProvider;
  }

  @Override
  public DownloadGeneralConfigurationTask get() {
    // Both providers are asked on every call, so whether tasks share a service depends on how
    // those providers are scoped.
    DownloadGeneralConfigurationTask instance = new DownloadGeneralConfigurationTask(generalConfigurationServiceProvider.get(), gsmServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadGeneralConfigurationTask> create(MembersInjector<DownloadGeneralConfigurationTask> membersInjector, Provider<GeneralConfigurationService> generalConfigurationServiceProvider, Provider<GsmService> gsmServiceProvider) {
    return new DownloadGeneralConfigurationTask_Factory(membersInjector, generalConfigurationServiceProvider, gsmServiceProvider);
  }
}
