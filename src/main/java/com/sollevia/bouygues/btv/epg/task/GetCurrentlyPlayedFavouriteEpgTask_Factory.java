/*
 * Dagger factory that builds GetCurrentlyPlayedFavouriteEpgTask instances. Each get() call asks
 * both providers for a repository and a preferences object and passes them to the constructor. It
 * then runs the members injector on the new instance before returning it. create() is a static
 * shortcut for the constructor. Whether repeated get() calls share one instance depends on how the
 * component wraps this factory, not on this class.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentlyPlayedFavouriteEpgTask_Factory implements Factory<GetCurrentlyPlayedFavouriteEpgTask> {
  private final MembersInjector<GetCurrentlyPlayedFavouriteEpgTask>
      getCurrentlyPlayedFavouriteEpgTaskMembersInjector;

  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  private final Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;

  public GetCurrentlyPlayedFavouriteEpgTask_Factory(
      MembersInjector<GetCurrentlyPlayedFavouriteEpgTask>
          getCurrentlyPlayedFavouriteEpgTaskMembersInjector,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider) {
    // These null checks are Java asserts, so they run only when the JVM has assertions enabled.
    // Otherwise a null argument is stored and only surfaces when get() dereferences it.
    assert getCurrentlyPlayedFavouriteEpgTaskMembersInjector != null;
    this.getCurrentlyPlayedFavouriteEpgTaskMembersInjector =
        getCurrentlyPlayedFavouriteEpgTaskMembersInjector;
    assert epgEntryRepositoryProvider != null;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
    assert epgDetailsPreferencesProvider != null;
    this.epgDetailsPreferencesProvider = epgDetailsPreferencesProvider;
  }

  @Override
  public GetCurrentlyPlayedFavouriteEpgTask get() {
    GetCurrentlyPlayedFavouriteEpgTask instance =
        new GetCurrentlyPlayedFavouriteEpgTask(
            epgEntryRepositoryProvider.get(), epgDetailsPreferencesProvider.get());
    // Members injection runs after the constructor has set both final fields, on the same object
    // that is returned.
    getCurrentlyPlayedFavouriteEpgTaskMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetCurrentlyPlayedFavouriteEpgTask> create(
      MembersInjector<GetCurrentlyPlayedFavouriteEpgTask>
          getCurrentlyPlayedFavouriteEpgTaskMembersInjector,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider) {
    return new GetCurrentlyPlayedFavouriteEpgTask_Factory(
        getCurrentlyPlayedFavouriteEpgTaskMembersInjector,
        epgEntryRepositoryProvider,
        epgDetailsPreferencesProvider);
  }
}
