/*
 * Supplies a new GetFallowUpProgramTask for Dagger on each get. The task is built from the entry
 * repository, the guide service and the channel repository providers, in the constructor's order,
 * and is then completed by the members injector. A new task per call matters because the task
 * holds the programme and the count set by its caller.
 */
package com.sollevia.bouygues.btv.epgDetails.task;

import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.guide.service.TvGuideService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFallowUpProgramTask_Factory implements Factory<GetFallowUpProgramTask> {
  private final MembersInjector<GetFallowUpProgramTask> membersInjector;

  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  private final Provider<TvGuideService> tvGuideServiceProvider;

  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  public GetFallowUpProgramTask_Factory(
      MembersInjector<GetFallowUpProgramTask> membersInjector,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<TvGuideService> tvGuideServiceProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert epgEntryRepositoryProvider != null;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
    assert tvGuideServiceProvider != null;
    this.tvGuideServiceProvider = tvGuideServiceProvider;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
  }

  @Override
  public GetFallowUpProgramTask get() {
    // The three providers are called in parameter order. Their types differ, so a misordered call
    // would not compile.
    GetFallowUpProgramTask instance = new GetFallowUpProgramTask(epgEntryRepositoryProvider.get(), tvGuideServiceProvider.get(), pdsEntryRepositoryProvider.get());
    // Members are injected only after the constructor has set the three dependencies.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Returns the Factory interface, so callers depend only on get.
   */
  public static Factory<GetFallowUpProgramTask> create(
      MembersInjector<GetFallowUpProgramTask> membersInjector,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<TvGuideService> tvGuideServiceProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider) {
    return new GetFallowUpProgramTask_Factory(membersInjector, epgEntryRepositoryProvider, tvGuideServiceProvider, pdsEntryRepositoryProvider);
  }
}
