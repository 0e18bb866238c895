/*
 * Builds LoadStartOverV2Task instances for Dagger. It holds one Provider for each constructor
 * dependency, plus a MembersInjector. Each get() call pulls a value from every provider, passes
 * the values to the task constructor in a fixed order, and then runs member injection on the
 * finished object. The static create method only forwards its arguments to the constructor.
 * Nothing is cached here, so whether two tasks share a dependency depends only on what each
 * Provider returns.
 */
package com.sollevia.bouygues.btv.player.task;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadStartOverV2Task_Factory implements Factory<LoadStartOverV2Task> {
  private final MembersInjector<LoadStartOverV2Task> membersInjector;

  /**
   * Each Provider field feeds one constructor argument. The field order mirrors the task
   * constructor's argument order, and get() must keep that order when dependencies are added or
   * reordered.
   */
  private final Provider<AuthService> authServiceProvider;

  private final Provider<PfsProxyService> pfsProxyServiceProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider;

  private final Provider<PlayerService> playerServiceProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider;

  private final Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  /**
   * Takes the same eleven arguments as create, in the same order.
   */
  public LoadStartOverV2Task_Factory(
      MembersInjector<LoadStartOverV2Task> membersInjector,
      Provider<AuthService> authServiceProvider,
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<PlayerService> playerServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider,
      Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider) {
    // These asserts only run when the JVM is started with assertions enabled. Otherwise a null
    // provider is stored without complaint and fails later with a NullPointerException inside
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert epgToPdsConvertTaskProvider != null;
    this.epgToPdsConvertTaskProvider = epgToPdsConvertTaskProvider;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert generalApiErrorResponseResolverProvider != null;
    this.generalApiErrorResponseResolverProvider = generalApiErrorResponseResolverProvider;
    assert epgAndPdsDiffSyncTriggerServiceProvider != null;
    this.epgAndPdsDiffSyncTriggerServiceProvider = epgAndPdsDiffSyncTriggerServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert epgEntryRepositoryProvider != null;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
  }

  @Override
  public LoadStartOverV2Task get() {
    // Each call invokes get() once on all ten providers, in argument order. A provider that builds
    // fresh objects therefore yields new dependencies for every task, while one that returns a
    // shared object hands out the same object each time.
    LoadStartOverV2Task instance = new LoadStartOverV2Task(
        authServiceProvider.get(), 
        pfsProxyServiceProvider.get(), 
        networkServiceProvider.get(), 
        epgToPdsConvertTaskProvider.get(), 
        playerServiceProvider.get(), 
        generalConfigurationServiceProvider.get(), 
        generalApiErrorResponseResolverProvider.get(), 
        epgAndPdsDiffSyncTriggerServiceProvider.get(), 
        gsonProvider.get(), 
        epgEntryRepositoryProvider.get());
    // Member injection runs after the constructor, so injected members are set on a fully built
    // instance. Skipping it would leave those members at their default values.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point for the injection graph. It only forwards to the constructor, so its
   * argument order must match the constructor's.
   */
  public static Factory<LoadStartOverV2Task> create(
      MembersInjector<LoadStartOverV2Task> membersInjector,
      Provider<AuthService> authServiceProvider,
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<PlayerService> playerServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider,
      Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider) {
    return new LoadStartOverV2Task_Factory(
        membersInjector, 
        authServiceProvider, 
        pfsProxyServiceProvider, 
        networkServiceProvider, 
        epgToPdsConvertTaskProvider, 
        playerServiceProvider, 
        generalConfigurationServiceProvider, 
        generalApiErrorResponseResolverProvider, 
        epgAndPdsDiffSyncTriggerServiceProvider, 
        gsonProvider, 
        epgEntryRepositoryProvider);
  }
}
