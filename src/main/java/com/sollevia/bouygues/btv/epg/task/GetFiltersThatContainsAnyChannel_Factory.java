/*
 * Creates GetFiltersThatContainsAnyChannel instances for Dagger through constructor injection
 * followed by member injection.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFiltersThatContainsAnyChannel_Factory
    implements Factory<GetFiltersThatContainsAnyChannel> {
  private final MembersInjector<GetFiltersThatContainsAnyChannel> membersInjector;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  /**
   * Keeps the injector and both providers; the providers are only called inside get.
   */
  public GetFiltersThatContainsAnyChannel_Factory(
      MembersInjector<GetFiltersThatContainsAnyChannel> membersInjector,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
  }

  /**
   * Builds a new task on every call, passing the configuration service before the repository as
   * the constructor expects. injectMembers runs afterwards, because it needs a fully constructed
   * instance to fill members declared on the class or its parent.
   */
  @Override
  public GetFiltersThatContainsAnyChannel get() {
    GetFiltersThatContainsAnyChannel instance =
        new GetFiltersThatContainsAnyChannel(
            generalConfigurationServiceProvider.get(), epgEntryRepositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static equivalent of the constructor, returning the instance typed as Factory.
   */
  public static Factory<GetFiltersThatContainsAnyChannel> create(
      MembersInjector<GetFiltersThatContainsAnyChannel> membersInjector,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider) {
    return new GetFiltersThatContainsAnyChannel_Factory(
        membersInjector, generalConfigurationServiceProvider, epgEntryRepositoryProvider);
  }
}
