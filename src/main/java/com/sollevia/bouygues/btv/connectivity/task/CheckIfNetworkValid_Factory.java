/*
 * Dagger factory for CheckIfNetworkValid. get builds the task from the configuration and GSM
 * providers, then passes it to the members injector before returning it.
 */
package com.sollevia.bouygues.btv.connectivity.task;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckIfNetworkValid_Factory implements Factory<CheckIfNetworkValid> {

  private final MembersInjector<CheckIfNetworkValid> membersInjector;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<GsmService> gsmServiceProvider;

  public CheckIfNetworkValid_Factory(
      MembersInjector<CheckIfNetworkValid> membersInjector,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<GsmService> gsmServiceProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null argument fails on the
    // first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert gsmServiceProvider != null;
    this.gsmServiceProvider = gsmServiceProvider;
  }

  @Override
  public CheckIfNetworkValid get() {
    // Each get builds a new task, so each request has its own instance.
    CheckIfNetworkValid instance =
        new CheckIfNetworkValid(
            generalConfigurationServiceProvider.get(), gsmServiceProvider.get());
    // Member injection runs after the constructor, so anything it sets is available only once get
    // returns, never inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheckIfNetworkValid> create(
      MembersInjector<CheckIfNetworkValid> membersInjector,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<GsmService> gsmServiceProvider) {  
    return new CheckIfNetworkValid_Factory(
        membersInjector, generalConfigurationServiceProvider, gsmServiceProvider);
  }
}
