/*
 * Builds RegisterDeviceTask instances for Dagger. Each get() takes the player service and the
 * error resolver from their providers, constructs a new task and then runs the members injector on
 * it.
 */
package com.sollevia.bouygues.btv.player.task;

import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new RegisterDeviceTask from the providers and then injects its members.
 */
public final class RegisterDeviceTask_Factory implements Factory<RegisterDeviceTask> {
  /**
   * Applied after construction, so anything it injects lands on a fully built task.
   */
  private final MembersInjector<RegisterDeviceTask> membersInjector;
  private final Provider<PlayerService> playerServiceProvider;
  private final Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider;

  public RegisterDeviceTask_Factory(MembersInjector<RegisterDeviceTask> membersInjector,
      Provider<PlayerService> playerServiceProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, inside
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert generalApiErrorResponseResolverProvider != null;
    this.generalApiErrorResponseResolverProvider = generalApiErrorResponseResolverProvider;
  }

  @Override
  public RegisterDeviceTask get() {
    // A new task on every call, so two callers never share one instance through this factory.
    RegisterDeviceTask instance = new RegisterDeviceTask(playerServiceProvider.get(), generalApiErrorResponseResolverProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that only forwards its arguments to the constructor.
   */
  public static Factory<RegisterDeviceTask> create(MembersInjector<RegisterDeviceTask> membersInjector,
      Provider<PlayerService> playerServiceProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider) {
    return new RegisterDeviceTask_Factory(membersInjector, playerServiceProvider, generalApiErrorResponseResolverProvider);
  }
}
