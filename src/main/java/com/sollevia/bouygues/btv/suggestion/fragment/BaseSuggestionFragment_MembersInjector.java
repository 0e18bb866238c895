/*
 * Fills the injected fields of a BaseSuggestionFragment through Dagger's MembersInjector contract.
 * The constructor, or the static create factory, stores one Provider for each field plus an
 * injector for the superclass. injectMembers first runs the superclass injector, then asks each
 * Provider for a value and writes it straight into the fragment's package-visible field. Every
 * get() call happens at injection time, so whether fragments share an object depends on the scope
 * of that binding, not on this class.
 */
package com.sollevia.bouygues.btv.suggestion.fragment;

import android.content.Context;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.utils.DisplayUtils;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSuggestionFragment_MembersInjector implements MembersInjector<BaseSuggestionFragment> {
  /**
   * Injector for the fields declared higher up in BaseSuggestionFragment's hierarchy; it runs
   * before this class writes its own fields.
   */
  private final MembersInjector<BaseSuggestionFragment> supertypeInjector;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<EpgMediaResolver> epgMediaResolverProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DisplayUtils> displayUtilsProvider;

  private final Provider<EpgPreferences> epgPreferencesProvider;

  private final Provider<ThemeModesUtils> themeModesUtilsProvider;

  private final Provider<Context> contextProvider;

  public BaseSuggestionFragment_MembersInjector(
      MembersInjector<BaseSuggestionFragment> supertypeInjector,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<Context> contextProvider) {
    // These assert checks run only when Java assertions are enabled. Otherwise a null Provider is
    // stored, and it fails with a NullPointerException on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert epgMediaResolverProvider != null;
    this.epgMediaResolverProvider = epgMediaResolverProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert displayUtilsProvider != null;
    this.displayUtilsProvider = displayUtilsProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(BaseSuggestionFragment instance) {
    // A null fragment is rejected before any Provider is asked, so no Provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first, so the inherited fields already hold values before the fields
    // below are written.
    supertypeInjector.injectMembers(instance);
    // Each get() is called again for every fragment. With an unscoped binding every fragment
    // receives its own object; with a scoped one they share it.
    instance.dateFormatter = dateFormatterProvider.get();
    instance.epgMediaResolver = epgMediaResolverProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.displayUtils = displayUtilsProvider.get();
    instance.epgPreferences = epgPreferencesProvider.get();
    instance.themeModesUtils = themeModesUtilsProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor; it returns the injector typed as
   * the interface.
   */
  public static MembersInjector<BaseSuggestionFragment> create(
      MembersInjector<BaseSuggestionFragment> supertypeInjector,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<Context> contextProvider) {
    return new BaseSuggestionFragment_MembersInjector(
        supertypeInjector,
        dateFormatterProvider,
        epgMediaResolverProvider,
        imageLoaderProvider,
        displayUtilsProvider,
        epgPreferencesProvider,
        themeModesUtilsProvider,
        contextProvider);
  }
}
