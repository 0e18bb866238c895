package com.sollevia.bouygues.btv.search.task;

import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.radio.repository.RadioEntryRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GetSearchResultTask instances for Dagger. Each get() constructs a new task from the three
 * repository providers and then passes it through a MembersInjector before returning it, so the
 * caller receives a fully injected task.
 */
public final class GetSearchResultTask_Factory implements Factory<GetSearchResultTask> {
  private final MembersInjector<GetSearchResultTask> membersInjector;

  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  private final Provider<RadioEntryRepository> radioEntryRepositoryProvider;

  public GetSearchResultTask_Factory(
      MembersInjector<GetSearchResultTask> membersInjector,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<RadioEntryRepository> radioEntryRepositoryProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
    assert epgEntryRepositoryProvider != null;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
    assert radioEntryRepositoryProvider != null;
    this.radioEntryRepositoryProvider = radioEntryRepositoryProvider;
  }

  @Override
  public GetSearchResultTask get() {
    // A new task on every call, so separate callers never share one task's query, flags or
    // callback.
    GetSearchResultTask instance =
        new GetSearchResultTask(
            pdsEntryRepositoryProvider.get(), epgEntryRepositoryProvider.get(), radioEntryRepositoryProvider.get());
    // Member injection needs the instance, so it follows construction; the task is returned only
    // after both steps.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point with the same arguments as the constructor, returned as the Factory
   * interface.
   */
  public static Factory<GetSearchResultTask> create(
      MembersInjector<GetSearchResultTask> membersInjector,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<RadioEntryRepository> radioEntryRepositoryProvider) {
    return new GetSearchResultTask_Factory(
        membersInjector, pdsEntryRepositoryProvider, epgEntryRepositoryProvider, radioEntryRepositoryProvider);
  }
}
