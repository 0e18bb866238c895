/*
 * Builds LoadNoDrmStreamUrlTask instances for Dagger. get() first constructs the task from the
 * player service, conversion task and error resolver providers. It then runs the members injector
 * on the new instance, so field or method injection declared on the task or its superclass is
 * applied after construction. create is a static shortcut that only wraps the given injector and
 * providers in a new factory.
 */
package com.sollevia.bouygues.btv.cast.task;

import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadNoDrmStreamUrlTask_Factory implements Factory<LoadNoDrmStreamUrlTask> {
  private final MembersInjector<LoadNoDrmStreamUrlTask> membersInjector;

  private final Provider<PlayerService> playerServiceProvider;

  private final Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider;

  private final Provider<GeneralApiErrorResponseResolver>
      generalApiErrorResponseResolverProvider;

  public LoadNoDrmStreamUrlTask_Factory(
      MembersInjector<LoadNoDrmStreamUrlTask> membersInjector,
      Provider<PlayerService> playerServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<GeneralApiErrorResponseResolver>
          generalApiErrorResponseResolverProvider) {
    // Like the provider checks below, these assertions run only when assertions are enabled in the
    // JVM, so a null argument is not otherwise caught here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert epgToPdsConvertTaskProvider != null;
    this.epgToPdsConvertTaskProvider = epgToPdsConvertTaskProvider;
    assert generalApiErrorResponseResolverProvider != null;
    this.generalApiErrorResponseResolverProvider =
        generalApiErrorResponseResolverProvider;
  }

  @Override
  public LoadNoDrmStreamUrlTask get() {
    LoadNoDrmStreamUrlTask instance =
        new LoadNoDrmStreamUrlTask(
            playerServiceProvider.get(),
            epgToPdsConvertTaskProvider.get(),
            generalApiErrorResponseResolverProvider.get());
    // Members injection writes into an already built instance, so it has to follow the constructor
    // call; leaving it out would leave any members-injected fields unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoadNoDrmStreamUrlTask> create(
      MembersInjector<LoadNoDrmStreamUrlTask> membersInjector,
      Provider<PlayerService> playerServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<GeneralApiErrorResponseResolver>
          generalApiErrorResponseResolverProvider) {
    return new LoadNoDrmStreamUrlTask_Factory(
        membersInjector,
        playerServiceProvider,
        epgToPdsConvertTaskProvider,
        generalApiErrorResponseResolverProvider);
  }
}
