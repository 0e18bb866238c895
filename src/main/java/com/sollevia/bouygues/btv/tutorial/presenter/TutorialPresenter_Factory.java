/*
 * Builds the tutorial presenter for injection, taking its load task and preferences from two
 * providers that the constructor stores and get() reads.
 */
package com.sollevia.bouygues.btv.tutorial.presenter;

import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences;
import com.sollevia.bouygues.btv.tutorial.task.LoadTutorialDataTask;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new TutorialPresenter from the providers.
 */
public final class TutorialPresenter_Factory implements Factory<TutorialPresenter> {
  private final Provider<LoadTutorialDataTask> loadTutorialDataTaskProvider;
  private final Provider<TutorialPreferences> tutorialPreferencesProvider;

  public TutorialPresenter_Factory(Provider<LoadTutorialDataTask> loadTutorialDataTaskProvider, Provider<TutorialPreferences> tutorialPreferencesProvider) {
    // The asserts reject null providers only when Java assertions are enabled; otherwise a null is
    // stored and fails later in get().
    assert loadTutorialDataTaskProvider != null;
    this.loadTutorialDataTaskProvider = loadTutorialDataTaskProvider;
    assert tutorialPreferencesProvider != null;
    this.tutorialPreferencesProvider = tutorialPreferencesProvider;
  }

  @Override
  public TutorialPresenter get() {
    // Each call asks both providers again, so whether presenters share a task or a preferences
    // object depends on those providers.
    return new TutorialPresenter(loadTutorialDataTaskProvider.get(), tutorialPreferencesProvider.get());
  }

  public static Factory<TutorialPresenter> create(Provider<LoadTutorialDataTask> loadTutorialDataTaskProvider, Provider<TutorialPreferences> tutorialPreferencesProvider) {
    return new TutorialPresenter_Factory(loadTutorialDataTaskProvider, tutorialPreferencesProvider);
  }
}
