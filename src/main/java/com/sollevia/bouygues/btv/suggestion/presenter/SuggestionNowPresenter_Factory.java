/*
 * Dagger factory that builds a new SuggestionNowPresenter on each get call. It passes the task and
 * preferences from its providers to the @Inject constructor and then runs the members injector on
 * the instance. The null asserts in the constructor act only when Java assertions are enabled.
 * create wraps the same three arguments in a new factory.
 */
package com.sollevia.bouygues.btv.suggestion.presenter;

import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionNowPresenter_Factory implements Factory<SuggestionNowPresenter> {
  private final MembersInjector<SuggestionNowPresenter> membersInjector;
  private final Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider;
  private final Provider<EpgPreferences> epgPreferencesProvider;

  public SuggestionNowPresenter_Factory(
      MembersInjector<SuggestionNowPresenter> membersInjector,
      Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider,
      Provider<EpgPreferences> epgPreferencesProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert getCurrentlyPlayedEpgTaskProvider != null;
    this.getCurrentlyPlayedEpgTaskProvider = getCurrentlyPlayedEpgTaskProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
  }

  @Override
  public SuggestionNowPresenter get() {
    // The providers are queried on every call, so any scoping of the task or preferences is
    // decided by their bindings.
    SuggestionNowPresenter instance =
        new SuggestionNowPresenter(
            getCurrentlyPlayedEpgTaskProvider.get(), epgPreferencesProvider.get());
    // Members are injected after construction, so the constructor cannot rely on injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SuggestionNowPresenter> create(
	      MembersInjector<SuggestionNowPresenter> membersInjector,
	      Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider,
	      Provider<EpgPreferences> epgPreferencesProvider) {
    return new SuggestionNowPresenter_Factory(
        membersInjector, getCurrentlyPlayedEpgTaskProvider, epgPreferencesProvider);
  }
}
