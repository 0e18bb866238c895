/*
 * Dagger Factory for GetCurrentlyPlayedEpgTask: it holds a members injector and providers for both
 * repositories. Each get builds a new task from one instance of each repository, then runs member
 * injection, so the types and genres set on one task never reach another.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentlyPlayedEpgTask_Factory implements Factory<GetCurrentlyPlayedEpgTask> {
  private final MembersInjector<GetCurrentlyPlayedEpgTask> membersInjector;

  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  public GetCurrentlyPlayedEpgTask_Factory(
      MembersInjector<GetCurrentlyPlayedEpgTask> membersInjector,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    // Each assert checks only when assertions are enabled; otherwise a null is kept and fails
    // inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert epgEntryRepositoryProvider != null;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
  }

  @Override
  public GetCurrentlyPlayedEpgTask get() {
    // The arguments follow the constructor's order, the EPG repository first and then the PDS
    // repository; the two types differ, so a swap fails to compile.
    GetCurrentlyPlayedEpgTask instance = new GetCurrentlyPlayedEpgTask(epgEntryRepositoryProvider.get(), pdsEntryRepositoryProvider.get());
    // Injection runs after construction, so no injected member is set while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetCurrentlyPlayedEpgTask> create(
      MembersInjector<GetCurrentlyPlayedEpgTask> membersInjector,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    return new GetCurrentlyPlayedEpgTask_Factory(membersInjector, epgEntryRepositoryProvider, pdsEntryRepositoryProvider);
  }
}
