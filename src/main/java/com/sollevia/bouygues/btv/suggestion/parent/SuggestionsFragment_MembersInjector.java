/*
 * Fills the injected fields of the suggestions fragment from a fixed set of providers, after first
 * delegating to the injector for its base fragment type. The constructor and create() only store
 * the providers, and nothing is resolved until injectMembers runs. Each injection calls get() on
 * every provider once and assigns the result straight to the fragment's package-visible fields.
 * Whether two injections share instances depends on how each provider is scoped, not on this
 * class.
 */
package com.sollevia.bouygues.btv.suggestion.parent;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.task.GetFiltersThatContainsAnyChannel;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.player.model.CurrentPlayerType;
import com.sollevia.bouygues.btv.player.service.CommonPlayerInstanceManager;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionFragmentActionListener;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionsFragment_MembersInjector
    implements MembersInjector<SuggestionsFragment> {
  /**
   * This is the injector for the base child fragment type. It runs before the subclass fields are
   * assigned, so base-class members are in place first.
   */
  private final MembersInjector<BaseChildFragment<SuggestionFragmentActionListener>>
      supertypeInjector;

  private final Provider<DisplayUtils> displayUtilsProvider;

  private final Provider<LeankrService> leankrServiceProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<SuggestionPresenter> presenterProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;

  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  private final Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;

  private final Provider<GetFiltersThatContainsAnyChannel> getFiltersThatContainsAnyChannelProvider;

  private final Provider<CurrentPlayerType> currentPlayerTypeProvider;

  private final Provider<CommonPlayerInstanceManager> commonPlayerInstanceManagerProvider;

  /**
   * The providers are only stored here, not called, so building the injector does not resolve any
   * dependency.
   */
  public SuggestionsFragment_MembersInjector(
      MembersInjector<BaseChildFragment<SuggestionFragmentActionListener>> supertypeInjector,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<LeankrService> leankrServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<SuggestionPresenter> presenterProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<GetFiltersThatContainsAnyChannel> getFiltersThatContainsAnyChannelProvider,
      Provider<CurrentPlayerType> currentPlayerTypeProvider,
      Provider<CommonPlayerInstanceManager> commonPlayerInstanceManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.displayUtilsProvider = displayUtilsProvider;
    this.leankrServiceProvider = leankrServiceProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.presenterProvider = presenterProvider;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
    this.epgDetailsPreferencesProvider = epgDetailsPreferencesProvider;
    this.getFiltersThatContainsAnyChannelProvider = getFiltersThatContainsAnyChannelProvider;
    this.currentPlayerTypeProvider = currentPlayerTypeProvider;
    this.commonPlayerInstanceManagerProvider = commonPlayerInstanceManagerProvider;
  }

  @Override
  public void injectMembers(SuggestionsFragment instance) {
    // A null target is rejected with an explicit NullPointerException before any provider is
    // called, so no dependency is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection comes first; if it throws, no subclass field is touched.
    supertypeInjector.injectMembers(instance);
    // Each line writes the field directly, which is why the fragment's injected fields cannot be
    // private. Assignments run in declaration order, so if a provider throws, earlier fields are
    // already set and later ones keep their previous values.
    instance.displayUtils = displayUtilsProvider.get();
    instance.leankrService = leankrServiceProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    // The presenter provider builds its presenter from a model provider, so each injection may
    // produce a fresh presenter and model unless that binding is scoped.
    instance.presenter = presenterProvider.get();
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    instance.epgEntryRepository = epgEntryRepositoryProvider.get();
    instance.epgDetailsPreferences = epgDetailsPreferencesProvider.get();
    instance.getFiltersThatContainsAnyChannel = getFiltersThatContainsAnyChannelProvider.get();
    instance.currentPlayerType = currentPlayerTypeProvider.get();
    instance.commonPlayerInstanceManager = commonPlayerInstanceManagerProvider.get();
  }

  /**
   * This static factory is equivalent to the constructor and takes the same twelve arguments in
   * the same order: the base injector followed by eleven providers.
   */
  public static MembersInjector<SuggestionsFragment> create(
      MembersInjector<BaseChildFragment<SuggestionFragmentActionListener>> supertypeInjector,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<LeankrService> leankrServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<SuggestionPresenter> presenterProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<GetFiltersThatContainsAnyChannel> getFiltersThatContainsAnyChannelProvider,
      Provider<CurrentPlayerType> currentPlayerTypeProvider,
      Provider<CommonPlayerInstanceManager> commonPlayerInstanceManagerProvider) {
    return new SuggestionsFragment_MembersInjector(
        supertypeInjector,
        displayUtilsProvider,
        leankrServiceProvider,
        imageLoaderProvider,
        presenterProvider,
        generalConfigurationServiceProvider,
        currentPlayingItemServiceProvider,
        epgEntryRepositoryProvider,
        epgDetailsPreferencesProvider,
        getFiltersThatContainsAnyChannelProvider,
        currentPlayerTypeProvider,
        commonPlayerInstanceManagerProvider);
  }
}
