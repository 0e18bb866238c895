/*
 * Supplies LoadSpecialCaseStreamUrlTask objects for Dagger. Each get() call asks each of the three
 * providers for a value, passes the values to the constructor in order, then lets the members
 * injector fill the new instance. The constructor is package-private, so this factory can call it
 * only because both classes share a package. create wraps the constructor for callers that want a
 * Factory reference.
 */
package com.sollevia.bouygues.btv.player.task;

import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadSpecialCaseStreamUrlTask_Factory implements Factory<LoadSpecialCaseStreamUrlTask> {
  private final MembersInjector<LoadSpecialCaseStreamUrlTask> membersInjector;
  private final Provider<PlayerService> playerServiceProvider;
  private final Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider;
  private final Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider;

  public LoadSpecialCaseStreamUrlTask_Factory(
      MembersInjector<LoadSpecialCaseStreamUrlTask> membersInjector,
      Provider<PlayerService> playerServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider) {
    // These asserts reject null providers only under -ea; otherwise a null provider surfaces as an
    // exception when get() first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert epgToPdsConvertTaskProvider != null;
    this.epgToPdsConvertTaskProvider = epgToPdsConvertTaskProvider;
    assert generalApiErrorResponseResolverProvider != null;
    this.generalApiErrorResponseResolverProvider = generalApiErrorResponseResolverProvider;
  }

  @Override
  public LoadSpecialCaseStreamUrlTask get() {
    LoadSpecialCaseStreamUrlTask instance =
        new LoadSpecialCaseStreamUrlTask(
            playerServiceProvider.get(),
            epgToPdsConvertTaskProvider.get(),
            generalApiErrorResponseResolverProvider.get());
    // Injection runs after construction, so injected members are set only once the constructor's
    // fields are in place.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoadSpecialCaseStreamUrlTask> create(
      MembersInjector<LoadSpecialCaseStreamUrlTask> membersInjector,
      Provider<PlayerService> playerServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider) {
    // The argument order here must match the constructor's parameter order, since all three
    // providers are passed positionally.
    return new LoadSpecialCaseStreamUrlTask_Factory(
        membersInjector,
        playerServiceProvider,
        epgToPdsConvertTaskProvider,
        generalApiErrorResponseResolverProvider);
  }
}
