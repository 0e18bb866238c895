/*
 * Builds GetEpgEntryForDefaultChannelTask instances for Dagger. get() pulls both repositories from
 * their providers, passes them to the constructor, then runs the members injector on the new
 * object before returning it. Each get() call yields a new task, and create is a static shortcut
 * to the constructor.
 */
package com.sollevia.bouygues.btv.player.task;

import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEpgEntryForDefaultChannelTask_Factory implements Factory<GetEpgEntryForDefaultChannelTask> {
  private final MembersInjector<GetEpgEntryForDefaultChannelTask> membersInjector;
  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;
  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  public GetEpgEntryForDefaultChannelTask_Factory(
      MembersInjector<GetEpgEntryForDefaultChannelTask> membersInjector,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    // These null checks run only when JVM assertions are enabled; without them a null provider is
    // stored and fails only when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert epgEntryRepositoryProvider != null;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
  }

  @Override
  public GetEpgEntryForDefaultChannelTask get() {
    GetEpgEntryForDefaultChannelTask instance =
        new GetEpgEntryForDefaultChannelTask(
            epgEntryRepositoryProvider.get(),
            pdsEntryRepositoryProvider.get()
    );
    // Member injection runs after construction, so any injected members are filled on the already
    // built instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetEpgEntryForDefaultChannelTask> create(
      MembersInjector<GetEpgEntryForDefaultChannelTask> membersInjector,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    return new GetEpgEntryForDefaultChannelTask_Factory(
        membersInjector, epgEntryRepositoryProvider, pdsEntryRepositoryProvider);
  }
}
