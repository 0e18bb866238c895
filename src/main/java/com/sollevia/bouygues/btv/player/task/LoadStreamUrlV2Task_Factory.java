/*
 * Builds LoadStreamUrlV2Task instances for Dagger. create only wraps the constructor. Each get()
 * takes one value from every provider, passes the values to the task's constructor in its
 * parameter order and only then runs the members injector on the new instance. Because get() asks
 * every provider again, whether two tasks share a dependency depends on how each provider is
 * scoped.
 */
package com.sollevia.bouygues.btv.player.task;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new LoadStreamUrlV2Task from the providers and then injects its members.
 */
public final class LoadStreamUrlV2Task_Factory implements Factory<LoadStreamUrlV2Task> {
  /**
   * Runs after the constructor, so whatever it injects lands on a fully built task.
   */
  private final MembersInjector<LoadStreamUrlV2Task> membersInjector;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<PfsProxyService> pfsProxyServiceProvider;
  private final Provider<NetworkService> networkServiceProvider;
  private final Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider;
  private final Provider<CastService> castServiceProvider;
  private final Provider<PlayerService> playerServiceProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider;
  private final Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider;

  /**
   * Keeps the providers rather than their values, so nothing is resolved until get() is called.
   */
  public LoadStreamUrlV2Task_Factory(MembersInjector<LoadStreamUrlV2Task> membersInjector,
      Provider<AuthService> authServiceProvider,
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<CastService> castServiceProvider,
      Provider<PlayerService> playerServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider,
      Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider shows up
    // as a NullPointerException when get() calls it.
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
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert generalApiErrorResponseResolverProvider != null;
    this.generalApiErrorResponseResolverProvider = generalApiErrorResponseResolverProvider;
    assert epgAndPdsDiffSyncTriggerServiceProvider != null;
    this.epgAndPdsDiffSyncTriggerServiceProvider = epgAndPdsDiffSyncTriggerServiceProvider;
  }

  @Override
  public LoadStreamUrlV2Task get() {
    // A new task on every call, so per-task state such as the running flag and the time-shift
    // setting is never shared between two results of get().
    LoadStreamUrlV2Task instance = new LoadStreamUrlV2Task(authServiceProvider.get(), pfsProxyServiceProvider.get(), networkServiceProvider.get(), epgToPdsConvertTaskProvider.get(), castServiceProvider.get(), playerServiceProvider.get(), generalConfigurationServiceProvider.get(), generalApiErrorResponseResolverProvider.get(), epgAndPdsDiffSyncTriggerServiceProvider.get());
    // After this the instance is returned with no further setup; setEpgEntry still has to be
    // called by whoever uses the task.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point with the same parameters as the constructor; it adds no checks beyond the
   * constructor's asserts.
   */
  public static Factory<LoadStreamUrlV2Task> create(MembersInjector<LoadStreamUrlV2Task> membersInjector,
      Provider<AuthService> authServiceProvider,
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<CastService> castServiceProvider,
      Provider<PlayerService> playerServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider,
      Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider) {
    // Each parameter has its own type, so swapping two arguments would not compile.
    return new LoadStreamUrlV2Task_Factory(membersInjector, authServiceProvider, pfsProxyServiceProvider, networkServiceProvider, epgToPdsConvertTaskProvider, castServiceProvider, playerServiceProvider, generalConfigurationServiceProvider, generalApiErrorResponseResolverProvider, epgAndPdsDiffSyncTriggerServiceProvider);
  }
}
