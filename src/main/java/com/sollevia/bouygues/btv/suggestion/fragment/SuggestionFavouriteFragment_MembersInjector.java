/*
 * Sets the two injected fields of a SuggestionFavouriteFragment for Dagger. The superclass
 * injector fills the BaseSuggestionFragment fields first; then the EventBus and the
 * SuggestionFavouritePresenter are taken from their Providers and written into the fragment.
 * create is a static way to build the same injector.
 */
package com.sollevia.bouygues.btv.suggestion.fragment;

import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionFavouritePresenter;
import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionFavouriteFragment_MembersInjector implements MembersInjector<SuggestionFavouriteFragment> {
  /**
   * Typed on BaseSuggestionFragment, the direct superclass, so it handles the fields declared in
   * that part of the hierarchy.
   */
  private final MembersInjector<BaseSuggestionFragment> supertypeInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SuggestionFavouritePresenter> suggestionFavouritePresenterProvider;

  public SuggestionFavouriteFragment_MembersInjector(
      MembersInjector<BaseSuggestionFragment> supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SuggestionFavouritePresenter> suggestionFavouritePresenterProvider) {
    // Assertions are checked only when enabled. Otherwise a null Provider shows up later as a
    // NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert suggestionFavouritePresenterProvider != null;
    this.suggestionFavouritePresenterProvider = suggestionFavouritePresenterProvider;
  }

  @Override
  public void injectMembers(SuggestionFavouriteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before the subclass fields, so nothing here reads a half-injected
    // base.
    supertypeInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
    // Each fragment gets a presenter from its own get() call; whether that object is shared
    // depends on the binding's scope.
    instance.suggestionFavouritePresenter = suggestionFavouritePresenterProvider.get();
  }

  public static MembersInjector<SuggestionFavouriteFragment> create(
      MembersInjector<BaseSuggestionFragment> supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SuggestionFavouritePresenter> suggestionFavouritePresenterProvider) {
    return new SuggestionFavouriteFragment_MembersInjector(
        supertypeInjector, eventBusProvider, suggestionFavouritePresenterProvider);
  }
}
