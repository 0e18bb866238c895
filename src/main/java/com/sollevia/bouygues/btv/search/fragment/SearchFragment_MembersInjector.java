/*
 * Fills the @Inject fields of a SearchFragment from Dagger providers. The constructor, or the
 * static create method, stores one MembersInjector for the BaseFragment part and one Provider per
 * field. injectMembers runs the base injector first and then assigns each of the nine fields from
 * its provider's get().
 */
package com.sollevia.bouygues.btv.search.fragment;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseFragment;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.search.presenter.SearchPresenter;
import com.sollevia.bouygues.btv.utils.DisplayUtils;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Injects whatever the BaseFragment base class declares; it runs before any SearchFragment field
   * is set.
   */
  private final MembersInjector<BaseFragment<SearchFragmentActionListener>> supertypeInjector;

  /**
   * One provider per injected field; whether get() returns a new or a shared object depends on how
   * the type is bound, not on this class.
   */
  private final Provider<SearchPresenter> searchPresenterProvider;

  private final Provider<DisplayUtils> displayUtilsProvider;

  private final Provider<ThemeModesUtils> themeModesUtilsProvider;

  private final Provider<EpgMediaResolver> epgMediaResolverProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<EpgPreferences> epgPreferencesProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  public SearchFragment_MembersInjector(
      MembersInjector<BaseFragment<SearchFragmentActionListener>> supertypeInjector,
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider) {
    // These null checks run only when Java assertions are enabled; with them off, a null provider
    // is stored as is and surfaces only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchPresenterProvider != null;
    this.searchPresenterProvider = searchPresenterProvider;
    assert displayUtilsProvider != null;
    this.displayUtilsProvider = displayUtilsProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
    assert epgMediaResolverProvider != null;
    this.epgMediaResolverProvider = epgMediaResolverProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null target is rejected before either injector runs, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class first, so its members are in place before the subclass fields; after that,
    // each provider is asked exactly once per call.
    supertypeInjector.injectMembers(instance);
    // Direct writes need fields that aren't private; SearchFragment declares them package-private,
    // and this class, in the same package, can reach them.
    instance.searchPresenter = searchPresenterProvider.get();
    instance.displayUtils = displayUtilsProvider.get();
    instance.themeModesUtils = themeModesUtilsProvider.get();
    instance.epgMediaResolver = epgMediaResolverProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.epgPreferences = epgPreferencesProvider.get();
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
  }

  /**
   * Static factory taking the same arguments as the constructor, in the same order; it returns the
   * injector typed as the MembersInjector interface.
   */
  public static MembersInjector<SearchFragment> create(
      MembersInjector<BaseFragment<SearchFragmentActionListener>> supertypeInjector,
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider) {
    return new SearchFragment_MembersInjector(
        supertypeInjector,
        searchPresenterProvider,
        displayUtilsProvider,
        themeModesUtilsProvider,
        epgMediaResolverProvider,
        dateFormatterProvider,
        imageLoaderProvider,
        epgPreferencesProvider,
        generalConfigurationServiceProvider,
        orientationConfigServiceProvider);
  }
}
