/*
 * Creates a GuideFilterService on each get() call from a Context and a PdsEntryRepository, both
 * fetched from their providers at that moment rather than when the factory is built. create() is
 * the static way to obtain one.
 */
package com.sollevia.bouygues.btv.guide.service;

import android.content.Context;

import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideFilterService_Factory implements Factory<GuideFilterService> {
  private final Provider<Context> contextProvider;

  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  public GuideFilterService_Factory(
      Provider<Context> contextProvider, Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
  }

  @Override
  public GuideFilterService get() {  
    return new GuideFilterService(contextProvider.get(), pdsEntryRepositoryProvider.get());
  }

  public static Factory<GuideFilterService> create(
      Provider<Context> contextProvider, Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {  
    return new GuideFilterService_Factory(contextProvider, pdsEntryRepositoryProvider);
  }
}
