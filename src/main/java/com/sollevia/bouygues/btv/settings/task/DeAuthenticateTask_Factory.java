/*
 * Dagger factory for DeAuthenticateTask. Each get() builds a new task from the auth service and
 * the sync-trigger service, then runs the members injector on it. The mode is not set here; the
 * caller must call setMode on the returned task before it runs.
 */
package com.sollevia.bouygues.btv.settings.task;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeAuthenticateTask_Factory implements Factory<DeAuthenticateTask> {
  private final MembersInjector<DeAuthenticateTask> membersInjector;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider;

  public DeAuthenticateTask_Factory(
      MembersInjector<DeAuthenticateTask> membersInjector,
      Provider<AuthService> authServiceProvider,
      Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider) {
    // Assertions are often disabled at run time, so these lines may not catch a null provider. If
    // one is null, the failure appears later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert epgAndPdsDiffSyncTriggerServiceProvider != null;
    this.epgAndPdsDiffSyncTriggerServiceProvider = epgAndPdsDiffSyncTriggerServiceProvider;
  }

  @Override
  public DeAuthenticateTask get() {
    // Each call returns a fresh task, so a mode set through setMode on one task does not carry
    // over to the next.
    DeAuthenticateTask instance =
        new DeAuthenticateTask(authServiceProvider.get(), epgAndPdsDiffSyncTriggerServiceProvider.get());
    // Injection fills fields after the constructor has returned, so those fields are not yet set
    // while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeAuthenticateTask> create(
      MembersInjector<DeAuthenticateTask> membersInjector,
      Provider<AuthService> authServiceProvider,
      Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider) {
    // Same as calling the constructor; it exists so callers can obtain the factory through a
    // static method.
    return new DeAuthenticateTask_Factory(
        membersInjector, authServiceProvider, epgAndPdsDiffSyncTriggerServiceProvider);
  }
}
