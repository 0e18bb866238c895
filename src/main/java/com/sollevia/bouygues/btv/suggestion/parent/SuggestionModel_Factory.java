/*
 * Supplies SuggestionModel instances to the Dagger graph. Each get() pulls a display helper from
 * its provider and builds a new model, so this factory caches nothing; create() is the static way
 * to wire it.
 */
package com.sollevia.bouygues.btv.suggestion.parent;

import com.sollevia.bouygues.btv.utils.DisplayUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionModel_Factory implements Factory<SuggestionModel> {
  private final Provider<DisplayUtils> displayUtilsProvider;

  public SuggestionModel_Factory(Provider<DisplayUtils> displayUtilsProvider) {
    this.displayUtilsProvider = displayUtilsProvider;
  }

  @Override
  public SuggestionModel get() {
    return new SuggestionModel(displayUtilsProvider.get());
  }

  public static Factory<SuggestionModel> create(Provider<DisplayUtils> displayUtilsProvider) {
    return new SuggestionModel_Factory(displayUtilsProvider);
  }
}
