/*
 * Dagger factory for GetTonightEpgTask. get() takes a repository and a supplement service from
 * their providers, builds a new task, and runs the members injector on it before returning it.
 * create() is a static wrapper around the constructor. The factory never sets the picked types or
 * genres, so each task it returns starts with both filters null until its setters are called.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.service.TonightSecondSectionSupplementService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTonightEpgTask_Factory implements Factory<GetTonightEpgTask> {
  private final MembersInjector<GetTonightEpgTask> getTonightEpgTaskMembersInjector;

  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  private final Provider<TonightSecondSectionSupplementService>
      tonightSecondSectionSupplementServiceProvider;

  public GetTonightEpgTask_Factory(
      MembersInjector<GetTonightEpgTask> getTonightEpgTaskMembersInjector,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<TonightSecondSectionSupplementService> tonightSecondSectionSupplementServiceProvider) {
    // These are Java asserts, so they check for null only when assertions are enabled at runtime.
    assert getTonightEpgTaskMembersInjector != null;
    this.getTonightEpgTaskMembersInjector = getTonightEpgTaskMembersInjector;
    assert epgEntryRepositoryProvider != null;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
    assert tonightSecondSectionSupplementServiceProvider != null;
    this.tonightSecondSectionSupplementServiceProvider = tonightSecondSectionSupplementServiceProvider;
  }

  @Override
  public GetTonightEpgTask get() {
    GetTonightEpgTask instance =
        new GetTonightEpgTask(
            epgEntryRepositoryProvider.get(), tonightSecondSectionSupplementServiceProvider.get());
    // Members injection runs after construction, on the instance that is returned.
    getTonightEpgTaskMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetTonightEpgTask> create(
      MembersInjector<GetTonightEpgTask> getTonightEpgTaskMembersInjector,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<TonightSecondSectionSupplementService> tonightSecondSectionSupplementServiceProvider) {
    return new GetTonightEpgTask_Factory(
        getTonightEpgTaskMembersInjector,
        epgEntryRepositoryProvider,
        tonightSecondSectionSupplementServiceProvider);
  }
}
