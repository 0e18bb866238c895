/*
 * Dagger Factory for EpgToPdsConvertTask: each get builds a new task with a PdsEntryRepository
 * from its provider, then runs member injection on it. Since the task keeps the entry passed to
 * setEpgEntry, a new instance per get means that entry is not shared between tasks.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgToPdsConvertTask_Factory implements Factory<EpgToPdsConvertTask> {
  private final MembersInjector<EpgToPdsConvertTask> membersInjector;

  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  public EpgToPdsConvertTask_Factory(
      MembersInjector<EpgToPdsConvertTask> membersInjector,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    // These asserts run only with assertions enabled; a null provider otherwise fails when get
    // calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
  }

  @Override
  public EpgToPdsConvertTask get() {
    EpgToPdsConvertTask instance = new EpgToPdsConvertTask(pdsEntryRepositoryProvider.get());
    // Injection of members happens after construction, so the constructor cannot use injected
    // members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EpgToPdsConvertTask> create(
      MembersInjector<EpgToPdsConvertTask> membersInjector,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    return new EpgToPdsConvertTask_Factory(membersInjector, pdsEntryRepositoryProvider);
  }
}
