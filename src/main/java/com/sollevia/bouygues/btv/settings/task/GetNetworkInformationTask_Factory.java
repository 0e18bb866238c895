/*
 * Dagger factory for GetNetworkInformationTask. It holds a members injector and a NetworkService
 * provider. Each get() builds a new task with a freshly provided service and injects it before
 * returning.
 */
package com.sollevia.bouygues.btv.settings.task;

import com.sollevia.bouygues.btv.connectivity.network.NetworkService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNetworkInformationTask_Factory implements Factory<GetNetworkInformationTask> {
  private final MembersInjector<GetNetworkInformationTask> membersInjector;

  private final Provider<NetworkService> networkServiceProvider;

  public GetNetworkInformationTask_Factory(
      MembersInjector<GetNetworkInformationTask> membersInjector,
      Provider<NetworkService> networkServiceProvider) {
    // These checks apply only with assertions enabled. Without them, a null argument is stored and
    // fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public GetNetworkInformationTask get() {
    // Each call asks the provider again, so two tasks hold whatever NetworkService instances the
    // provider hands out.
    GetNetworkInformationTask instance = new GetNetworkInformationTask(networkServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetNetworkInformationTask> create(
      MembersInjector<GetNetworkInformationTask> membersInjector,
      Provider<NetworkService> networkServiceProvider) {
    return new GetNetworkInformationTask_Factory(membersInjector, networkServiceProvider);
  }
}
