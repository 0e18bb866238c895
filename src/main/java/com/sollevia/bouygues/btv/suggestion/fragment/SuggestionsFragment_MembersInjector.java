/*
 * Sets the five injected fields of a SuggestionsFragment for Dagger. The injector for
 * BaseChildFragment with SuggestionFragmentActionListener runs first. Then the display helper, the
 * LeankrService, the image loader, the CurrentPlayingItemService and the EpgDetailsPreferences are
 * each read from their Provider and written into the fragment's fields. create is the static way
 * to build it.
 */
package com.sollevia.bouygues.btv.suggestion.fragment;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionsFragment_MembersInjector implements MembersInjector<SuggestionsFragment> {
  /**
   * Typed on BaseChildFragment with SuggestionFragmentActionListener, the fragment's direct
   * superclass; it handles the fields inherited from there.
   */
  private final MembersInjector<BaseChildFragment<SuggestionFragmentActionListener>> supertypeInjector;

  private final Provider<DisplayUtils> displayUtilsProvider;

  private final Provider<LeankrService> leankrServiceProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;

  private final Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;

  public SuggestionsFragment_MembersInjector(
      MembersInjector<BaseChildFragment<SuggestionFragmentActionListener>> supertypeInjector,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<LeankrService> leankrServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider) {
    // Each assert runs only when assertions are enabled. Without them a null Provider is stored
    // and fails on its first get() during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert displayUtilsProvider != null;
    this.displayUtilsProvider = displayUtilsProvider;
    assert leankrServiceProvider != null;
    this.leankrServiceProvider = leankrServiceProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert epgDetailsPreferencesProvider != null;
    this.epgDetailsPreferencesProvider = epgDetailsPreferencesProvider;
  }

  @Override
  public void injectMembers(SuggestionsFragment instance) {
    // Rejects a null fragment before any Provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, so the base class's fields hold values before the
    // subclass's.
    supertypeInjector.injectMembers(instance);
    // Each get() happens once per injected fragment; whether two fragments share a service depends
    // on how that binding is scoped.
    instance.displayUtils = displayUtilsProvider.get();
    instance.leankrService = leankrServiceProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    instance.epgDetailsPreferences = epgDetailsPreferencesProvider.get();
  }

  /**
   * Takes the same arguments as the constructor and returns the injector typed as the interface.
   */
  public static MembersInjector<SuggestionsFragment> create(
      MembersInjector<BaseChildFragment<SuggestionFragmentActionListener>> supertypeInjector,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<LeankrService> leankrServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider) {
    return new SuggestionsFragment_MembersInjector(
        supertypeInjector, displayUtilsProvider, leankrServiceProvider, imageLoaderProvider, currentPlayingItemServiceProvider, epgDetailsPreferencesProvider);
  }
}
