/*
 * Sets the three injected fields of a SuggestionThemeChannelsFragment for Dagger. The superclass
 * injector runs first; then the presenter, image loader and display helper are each read from
 * their Provider and written into the fragment. create builds the same injector statically.
 */
package com.sollevia.bouygues.btv.suggestion.fragment;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionThemePresenter;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionThemeChannelsFragment_MembersInjector implements MembersInjector<SuggestionThemeChannelsFragment> {
  /**
   * Typed on BaseChildFragment with SuggestionChildFragmentListener, the fragment's direct
   * superclass, so this chain does not go through BaseSuggestionFragment.
   */
  private final MembersInjector<BaseChildFragment<SuggestionChildFragmentListener>> supertypeInjector;

  private final Provider<SuggestionThemePresenter> suggestionThemePresenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DisplayUtils> displayUtilsProvider;

  public SuggestionThemeChannelsFragment_MembersInjector(
      MembersInjector<BaseChildFragment<SuggestionChildFragmentListener>> supertypeInjector,
      Provider<SuggestionThemePresenter> suggestionThemePresenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DisplayUtils> displayUtilsProvider) {
    // These asserts run only with assertions enabled; otherwise a null Provider fails with a
    // NullPointerException on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert suggestionThemePresenterProvider != null;
    this.suggestionThemePresenterProvider = suggestionThemePresenterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert displayUtilsProvider != null;
    this.displayUtilsProvider = displayUtilsProvider;
  }

  @Override
  public void injectMembers(SuggestionThemeChannelsFragment instance) {
    // A null fragment is rejected before any Provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields come first, then the subclass fields below.
    supertypeInjector.injectMembers(instance);
    // Each value comes from a new get() call for this fragment; the binding's scope decides
    // whether another fragment receives the same object.
    instance.suggestionThemePresenter = suggestionThemePresenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.displayUtils = displayUtilsProvider.get();
  }

  /**
   * Same arguments as the constructor; returns the injector typed as the interface.
   */
  public static MembersInjector<SuggestionThemeChannelsFragment> create(
      MembersInjector<BaseChildFragment<SuggestionChildFragmentListener>> supertypeInjector,
      Provider<SuggestionThemePresenter> suggestionThemePresenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DisplayUtils> displayUtilsProvider) {
    return new SuggestionThemeChannelsFragment_MembersInjector(
        supertypeInjector, suggestionThemePresenterProvider, imageLoaderProvider, displayUtilsProvider);
  }
}
