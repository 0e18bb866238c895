/*
 * Supplies LoadStreamLicenseTask objects. Every get() pulls a PlayerService, an error resolver and
 * a Gson from their providers, constructs the task with them in that order, and then runs member
 * injection on it. The returned task has no StreamLicenseRequest yet, so callers must set one
 * before the task runs.
 */
package com.sollevia.bouygues.btv.player.task;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadStreamLicenseTask_Factory implements Factory<LoadStreamLicenseTask> {
  private final MembersInjector<LoadStreamLicenseTask> membersInjector;

  private final Provider<PlayerService> playerServiceProvider;

  private final Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider;

  private final Provider<Gson> gsonProvider;

  public LoadStreamLicenseTask_Factory(
      MembersInjector<LoadStreamLicenseTask> membersInjector,
      Provider<PlayerService> playerServiceProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider,
      Provider<Gson> gsonProvider) {
    // These null checks act only when JVM assertions are enabled. Without them, a null provider
    // surfaces later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert generalApiErrorResponseResolverProvider != null;
    this.generalApiErrorResponseResolverProvider = generalApiErrorResponseResolverProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LoadStreamLicenseTask get() {
    LoadStreamLicenseTask instance = new LoadStreamLicenseTask(
        playerServiceProvider.get(), 
        generalApiErrorResponseResolverProvider.get(), 
        gsonProvider.get());
    // Runs after construction so that injected members are applied to the built task.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Takes the same four arguments as the constructor, in the same order, and only forwards them.
   */
  public static Factory<LoadStreamLicenseTask> create(
      MembersInjector<LoadStreamLicenseTask> membersInjector,
      Provider<PlayerService> playerServiceProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider,
      Provider<Gson> gsonProvider) {
    return new LoadStreamLicenseTask_Factory(
        membersInjector, playerServiceProvider, generalApiErrorResponseResolverProvider, gsonProvider);
  }
}
