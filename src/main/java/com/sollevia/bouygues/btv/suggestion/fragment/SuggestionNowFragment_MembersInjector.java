/*
 * Sets the two injected fields of a SuggestionNowFragment for Dagger. The BaseSuggestionFragment
 * injector runs first; then the presenter and the EventBus are taken from their Providers and
 * written into the fragment.
 */
package com.sollevia.bouygues.btv.suggestion.fragment;

import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionNowPresenter;
import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionNowFragment_MembersInjector implements MembersInjector<SuggestionNowFragment> {
  /**
   * Covers the fields inherited from BaseSuggestionFragment, the direct superclass.
   */
  private final MembersInjector<BaseSuggestionFragment> supertypeInjector;

  private final Provider<SuggestionNowPresenter> suggestionNowPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public SuggestionNowFragment_MembersInjector(
      MembersInjector<BaseSuggestionFragment> supertypeInjector,
      Provider<SuggestionNowPresenter> suggestionNowPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    // Checked only when Java assertions are enabled; otherwise a null Provider fails later, inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert suggestionNowPresenterProvider != null;
    this.suggestionNowPresenterProvider = suggestionNowPresenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(SuggestionNowFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.suggestionNowPresenter = suggestionNowPresenterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<SuggestionNowFragment> create(
      MembersInjector<BaseSuggestionFragment> supertypeInjector,
      Provider<SuggestionNowPresenter> suggestionNowPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new SuggestionNowFragment_MembersInjector(
        supertypeInjector, suggestionNowPresenterProvider, eventBusProvider);
  }
}
