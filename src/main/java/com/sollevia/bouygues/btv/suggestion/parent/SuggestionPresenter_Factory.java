/*
 * Supplies SuggestionPresenter instances to the Dagger graph. Each get() asks the model provider
 * for a model and builds a new presenter, and create() is the static entry point that wires the
 * factory.
 */
package com.sollevia.bouygues.btv.suggestion.parent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionPresenter_Factory implements Factory<SuggestionPresenter> {
  private final Provider<SuggestionModel> modelProvider;

  public SuggestionPresenter_Factory(Provider<SuggestionModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public SuggestionPresenter get() {
    return new SuggestionPresenter(modelProvider.get());
  }

  public static Factory<SuggestionPresenter> create(Provider<SuggestionModel> modelProvider) {
    return new SuggestionPresenter_Factory(modelProvider);
  }
}
