/*
 * Dagger factory for GetPdsTypesTask. get() asks the provider for a PdsEntryRepository, constructs
 * the task with it, applies the members injector to the new instance and returns it. create() is a
 * static wrapper around the constructor.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPdsTypesTask_Factory implements Factory<GetPdsTypesTask> {
  private final MembersInjector<GetPdsTypesTask> getPdsTypesTaskMembersInjector;

  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  public GetPdsTypesTask_Factory(
      MembersInjector<GetPdsTypesTask> getPdsTypesTaskMembersInjector,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    // These are Java asserts, so the null checks run only with assertions enabled.
    assert getPdsTypesTaskMembersInjector != null;
    this.getPdsTypesTaskMembersInjector = getPdsTypesTaskMembersInjector;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
  }

  @Override
  public GetPdsTypesTask get() {
    GetPdsTypesTask instance = new GetPdsTypesTask(pdsEntryRepositoryProvider.get());
    // Members injection happens after the constructor returns, on the instance that is returned.
    getPdsTypesTaskMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetPdsTypesTask> create(
      MembersInjector<GetPdsTypesTask> getPdsTypesTaskMembersInjector,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    return new GetPdsTypesTask_Factory(getPdsTypesTaskMembersInjector, pdsEntryRepositoryProvider);
  }
}
