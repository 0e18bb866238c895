/*
 * Dagger factory that builds a new SuggestionFavouritePresenter on each get call. It takes the
 * task and the preferences from their providers and passes them to the @Inject constructor. It
 * then runs the members injector on the finished instance. The null asserts take effect only when
 * Java assertions are enabled. create is the static entry point and returns an equivalent factory.
 */
package com.sollevia.bouygues.btv.suggestion.presenter;

import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedFavouriteEpgTask;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionFavouritePresenter_Factory 
		implements Factory<SuggestionFavouritePresenter> {
  private final MembersInjector<SuggestionFavouritePresenter> membersInjector;
  private final Provider<GetCurrentlyPlayedFavouriteEpgTask>
      getCurrentlyPlayedFavouriteEpgTaskProvider;
  private final Provider<EpgPreferences> epgPreferencesProvider;

  public SuggestionFavouritePresenter_Factory(
      MembersInjector<SuggestionFavouritePresenter> membersInjector,
      Provider<GetCurrentlyPlayedFavouriteEpgTask> getCurrentlyPlayedFavouriteEpgTaskProvider,
      Provider<EpgPreferences> epgPreferencesProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert getCurrentlyPlayedFavouriteEpgTaskProvider != null;
    this.getCurrentlyPlayedFavouriteEpgTaskProvider = getCurrentlyPlayedFavouriteEpgTaskProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
  }

  @Override
  public SuggestionFavouritePresenter get() {
    // Each call asks the providers again; whether it receives new task and preferences objects
    // depends on how those providers are bound.
    SuggestionFavouritePresenter instance =
        new SuggestionFavouritePresenter(
            getCurrentlyPlayedFavouriteEpgTaskProvider.get(), epgPreferencesProvider.get());
    // Member injection runs only after construction, so injected fields are unavailable inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SuggestionFavouritePresenter> create(
	      MembersInjector<SuggestionFavouritePresenter> membersInjector,
	      Provider<GetCurrentlyPlayedFavouriteEpgTask> getCurrentlyPlayedFavouriteEpgTaskProvider,
	      Provider<EpgPreferences> epgPreferencesProvider) {
    return new SuggestionFavouritePresenter_Factory(
        membersInjector, getCurrentlyPlayedFavouriteEpgTaskProvider, epgPreferencesProvider);
  }
}
