/*
 * Builds RpvrBoxService instances from six Providers, one per constructor dependency. The
 * providers are stored at construction and read only when get is called, so each get asks every
 * provider once and passes the results straight to the service constructor.
 */
package com.sollevia.bouygues.btv.rpvr.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RpvrBoxService_Factory implements Factory<RpvrBoxService> {
  /**
   * The instance obtained from each provider depends on how that provider is bound, not on this
   * class.
   */
  private final Provider<PfsProxyService> pfsProxyServiceProvider;

  private final Provider<RpvrBoxErrorResolver> rpvrBoxErrorResolverProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  private final Provider<RpvrBoxRequestService> rpvrBoxRequestServiceProvider;

  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  public RpvrBoxService_Factory(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<RpvrBoxErrorResolver> rpvrBoxErrorResolverProvider,
      Provider<Gson> gsonProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<RpvrBoxRequestService> rpvrBoxRequestServiceProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null provider shows up
    // as a NullPointerException inside get.
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert rpvrBoxErrorResolverProvider != null;
    this.rpvrBoxErrorResolverProvider = rpvrBoxErrorResolverProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert epgEntryRepositoryProvider != null;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
    assert rpvrBoxRequestServiceProvider != null;
    this.rpvrBoxRequestServiceProvider = rpvrBoxRequestServiceProvider;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
  }

  /**
   * Creates a new RpvrBoxService on every call; keeping one shared instance depends on whatever
   * wraps this factory.
   */
  @Override
  public RpvrBoxService get() {
    return new RpvrBoxService(
        pfsProxyServiceProvider.get(),
        rpvrBoxErrorResolverProvider.get(),
        gsonProvider.get(),
        epgEntryRepositoryProvider.get(),
        rpvrBoxRequestServiceProvider.get(),
        pdsEntryRepositoryProvider.get());
  }

  /**
   * Same as the constructor but typed as Factory<RpvrBoxService>, so callers need not name this
   * class.
   */
  public static Factory<RpvrBoxService> create(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<RpvrBoxErrorResolver> rpvrBoxErrorResolverProvider,
      Provider<Gson> gsonProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<RpvrBoxRequestService> rpvrBoxRequestServiceProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    return new RpvrBoxService_Factory(
        pfsProxyServiceProvider,
        rpvrBoxErrorResolverProvider,
        gsonProvider,
        epgEntryRepositoryProvider,
        rpvrBoxRequestServiceProvider,
        pdsEntryRepositoryProvider);
  }
}
