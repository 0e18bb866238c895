/*
 * Supplies AuthenticateViaPfsProxyTask instances. The proxy service, the channel-sync trigger
 * service and the box service come from providers in the task's constructor order, and the members
 * injector then runs on the new task before it is returned.
 */
package com.sollevia.bouygues.btv.authentication.task;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AuthenticateViaPfsProxyTask: each get() builds a new one from its providers, then injects its members.
 */
public final class AuthenticateViaPfsProxyTask_Factory implements Factory<AuthenticateViaPfsProxyTask> {
  /**
   * Runs on every new task after its constructor has returned.
   */
  private final MembersInjector<AuthenticateViaPfsProxyTask> membersInjector;
  private final Provider<PfsProxyService> pfsProxyServiceProvider;
  private final Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider;
  private final Provider<RpvrBoxService> rpvrBoxServiceProvider;

  public AuthenticateViaPfsProxyTask_Factory(
      MembersInjector<AuthenticateViaPfsProxyTask> membersInjector,
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    // These asserts only check with assertions enabled; a null provider otherwise goes unnoticed
    // until get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert epgAndPdsDiffSyncTriggerServiceProvider != null;
    this.epgAndPdsDiffSyncTriggerServiceProvider = epgAndPdsDiffSyncTriggerServiceProvider;
    assert rpvrBoxServiceProvider != null;
    this.rpvrBoxServiceProvider = rpvrBoxServiceProvider;
  }

  @Override
  public AuthenticateViaPfsProxyTask get() {
    // A new task is made on each call, so credentials and callbacks set on one task never carry
    // over to another. A presenter that keeps one task reuses it across sign-ins.
    AuthenticateViaPfsProxyTask instance = new AuthenticateViaPfsProxyTask(pfsProxyServiceProvider.get(), epgAndPdsDiffSyncTriggerServiceProvider.get(), rpvrBoxServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same result as the constructor, behind the Factory interface.
   */
  public static Factory<AuthenticateViaPfsProxyTask> create(
      MembersInjector<AuthenticateViaPfsProxyTask> membersInjector,
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    return new AuthenticateViaPfsProxyTask_Factory(membersInjector, pfsProxyServiceProvider, epgAndPdsDiffSyncTriggerServiceProvider, rpvrBoxServiceProvider);
  }
}
