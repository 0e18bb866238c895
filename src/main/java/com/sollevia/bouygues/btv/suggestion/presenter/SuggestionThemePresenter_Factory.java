/*
 * Builds a SuggestionThemePresenter for Dagger. Each get() reads both Providers and constructs a
 * new presenter, so the factory itself caches nothing; create returns the same factory typed as
 * Factory.
 */
package com.sollevia.bouygues.btv.suggestion.presenter;

import com.sollevia.bouygues.btv.leankr.service.LeankrPreferences;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionThemePresenter_Factory implements Factory<SuggestionThemePresenter> {
  private final Provider<LeankrPreferences> leankrPreferencesProvider;

  private final Provider<LeankrService> leankrServiceProvider;

  public SuggestionThemePresenter_Factory(
      Provider<LeankrPreferences> leankrPreferencesProvider, Provider<LeankrService> leankrServiceProvider) {
    // Checked only with assertions enabled; otherwise a null Provider fails on the first get().
    assert leankrPreferencesProvider != null;
    this.leankrPreferencesProvider = leankrPreferencesProvider;
    assert leankrServiceProvider != null;
    this.leankrServiceProvider = leankrServiceProvider;
  }

  @Override
  public SuggestionThemePresenter get() {
    // A new presenter for every call; sharing one needs a scope on the binding.
    return new SuggestionThemePresenter(leankrPreferencesProvider.get(), leankrServiceProvider.get());
  }

  public static Factory<SuggestionThemePresenter> create(
      Provider<LeankrPreferences> leankrPreferencesProvider, Provider<LeankrService> leankrServiceProvider) {
    return new SuggestionThemePresenter_Factory(leankrPreferencesProvider, leankrServiceProvider);
  }
}
