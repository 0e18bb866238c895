/*
 * Creates a new GetChannelInfoTask on each get from the repository provider, then applies members
 * injection. Each task keeps its own EpgEntry, so setting the entry on one task does not affect
 * another.
 */
package com.sollevia.bouygues.btv.epgDetails.task;

import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelInfoTask_Factory implements Factory<GetChannelInfoTask> {
  private final MembersInjector<GetChannelInfoTask> membersInjector;

  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  public GetChannelInfoTask_Factory(
      MembersInjector<GetChannelInfoTask> membersInjector,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
  }

  @Override
  public GetChannelInfoTask get() {
    GetChannelInfoTask instance = new GetChannelInfoTask(pdsEntryRepositoryProvider.get());
    // Members injection runs after the constructor, on the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetChannelInfoTask> create(
      MembersInjector<GetChannelInfoTask> membersInjector,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    return new GetChannelInfoTask_Factory(membersInjector, pdsEntryRepositoryProvider);
  }
}
