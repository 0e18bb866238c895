/*
 * Dagger Factory for PdsChannelProvider: it holds providers for the client, the repository, the
 * preferences and the executor, and on each get it takes one instance from each and builds a new
 * PdsChannelProvider.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.sollevia.bouygues.btv.core.async.RunnableExecutor;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdsChannelProvider_Factory implements Factory<PdsChannelProvider> {
  private final Provider<PdsApiClient> pdsApiClientProvider;

  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  private final Provider<EpgPreferences> epgPreferencesProvider;

  private final Provider<RunnableExecutor> runnableExecutorProvider;

  public PdsChannelProvider_Factory(
      Provider<PdsApiClient> pdsApiClientProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<RunnableExecutor> runnableExecutorProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is kept and fails
    // when get uses it.
    assert pdsApiClientProvider != null;
    this.pdsApiClientProvider = pdsApiClientProvider;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert runnableExecutorProvider != null;
    this.runnableExecutorProvider = runnableExecutorProvider;
  }

  @Override
  public PdsChannelProvider get() {
    // The arguments must keep the order of the PdsChannelProvider constructor; all four types
    // differ, so a change of order there shows up as a compile error here.
    return new PdsChannelProvider(pdsApiClientProvider.get(), pdsEntryRepositoryProvider.get(), epgPreferencesProvider.get(), runnableExecutorProvider.get());
  }

  public static Factory<PdsChannelProvider> create(
      Provider<PdsApiClient> pdsApiClientProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<RunnableExecutor> runnableExecutorProvider) {
    return new PdsChannelProvider_Factory(pdsApiClientProvider, pdsEntryRepositoryProvider, epgPreferencesProvider, runnableExecutorProvider);
  }
}
