/*
 * Creates GetNumberOfEpgForCurrentChannelAndItsType instances for Dagger from an
 * EpgToPdsConvertTask provider and an EpgEntryRepository provider, then applies member injection.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNumberOfEpgForCurrentChannelAndItsType_Factory
    implements Factory<GetNumberOfEpgForCurrentChannelAndItsType> {
  private final MembersInjector<GetNumberOfEpgForCurrentChannelAndItsType> membersInjector;

  private final Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider;

  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  /**
   * Stores the injector and the providers without calling them; resolution happens only in get.
   */
  public GetNumberOfEpgForCurrentChannelAndItsType_Factory(
      MembersInjector<GetNumberOfEpgForCurrentChannelAndItsType> membersInjector,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.epgToPdsConvertTaskProvider = epgToPdsConvertTaskProvider;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
  }

  /**
   * Each call resolves a fresh pair of dependencies and passes the convert task first and the
   * repository second, as the constructor expects. Only then does it run injectMembers, since
   * member injection works on an already constructed instance.
   */
  @Override
  public GetNumberOfEpgForCurrentChannelAndItsType get() {
    GetNumberOfEpgForCurrentChannelAndItsType instance =
        new GetNumberOfEpgForCurrentChannelAndItsType(
            epgToPdsConvertTaskProvider.get(), epgEntryRepositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static equivalent of the constructor, returning the instance typed as Factory.
   */
  public static Factory<GetNumberOfEpgForCurrentChannelAndItsType> create(
      MembersInjector<GetNumberOfEpgForCurrentChannelAndItsType> membersInjector,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider) {
    return new GetNumberOfEpgForCurrentChannelAndItsType_Factory(
        membersInjector, epgToPdsConvertTaskProvider, epgEntryRepositoryProvider);
  }
}
