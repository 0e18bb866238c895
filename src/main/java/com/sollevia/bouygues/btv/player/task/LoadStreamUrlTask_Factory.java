/*
 * Creates LoadStreamUrlTask instances. Each get() takes one value from each of the five dependency
 * providers, passes them to the task's package-private constructor in a fixed order, and then
 * applies member injection. Being in the same package is what lets this class reach that
 * constructor. create is a static pass-through with the same argument list. setEpgEntry on a task
 * writes into whatever EpgToPdsConvertTask its provider returned, so tasks stay independent only
 * if that provider hands out separate converters.
 */
package com.sollevia.bouygues.btv.player.task;

import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadStreamUrlTask_Factory implements Factory<LoadStreamUrlTask> {
  /**
   * Applies the task's injected fields and methods after the constructor has run.
   */
  private final MembersInjector<LoadStreamUrlTask> membersInjector;

  private final Provider<PlayerService> playerServiceProvider;

  private final Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider;

  private final Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider;

  private final Provider<CastService> castServiceProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public LoadStreamUrlTask_Factory(
      MembersInjector<LoadStreamUrlTask> membersInjector,
      Provider<PlayerService> playerServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider,
      Provider<CastService> castServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // These null checks work only when JVM assertions are enabled. Otherwise a null provider is
    // kept and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert epgToPdsConvertTaskProvider != null;
    this.epgToPdsConvertTaskProvider = epgToPdsConvertTaskProvider;
    assert generalApiErrorResponseResolverProvider != null;
    this.generalApiErrorResponseResolverProvider = generalApiErrorResponseResolverProvider;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public LoadStreamUrlTask get() {
    // Argument order must match the LoadStreamUrlTask constructor: player service, converter,
    // error resolver, cast service, then configuration service.
    LoadStreamUrlTask instance = new LoadStreamUrlTask(
        playerServiceProvider.get(), 
        epgToPdsConvertTaskProvider.get(), 
        generalApiErrorResponseResolverProvider.get(), 
        castServiceProvider.get(), 
        generalConfigurationServiceProvider.get());
    // Member injection comes after construction so that it works on the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoadStreamUrlTask> create(
      MembersInjector<LoadStreamUrlTask> membersInjector,
      Provider<PlayerService> playerServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider,
      Provider<CastService> castServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new LoadStreamUrlTask_Factory(
        membersInjector, 
        playerServiceProvider, 
        epgToPdsConvertTaskProvider, 
        generalApiErrorResponseResolverProvider, 
        castServiceProvider, 
        generalConfigurationServiceProvider);
  }
}
