/*
 * Fills the injectable fields of a RadioDetailsFragment in two stages. The injector for its
 * BaseChildFragment<RadioDetailsActionListener> supertype runs first, then six fields of the
 * fragment itself are each set from their own Provider. The constructor and create() only store
 * the seven collaborators. No dependency is fetched until injectMembers runs, so each injection
 * gets whatever the providers yield at that moment. The fragment's fields are assigned directly
 * from this class, so Java requires them to be non-private.
 */
package com.sollevia.bouygues.btv.radio.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.radio.interfaces.RadioDetailsActionListener;
import com.sollevia.bouygues.btv.radio.presenter.RadioDetailsPresenter;
import com.sollevia.bouygues.btv.radio.service.RadioMediaResolver;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RadioDetailsFragment_MembersInjector implements MembersInjector<RadioDetailsFragment> {
  /**
   * Sets the members declared by the generic base fragment, so the subclass does not have to
   * repeat them.
   */
  private final MembersInjector<BaseChildFragment<RadioDetailsActionListener>> supertypeInjector;
  private final Provider<RadioDetailsPresenter> radioDetailsPresenterProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<RadioMediaResolver> radioMediaResolverProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public RadioDetailsFragment_MembersInjector(
      MembersInjector<BaseChildFragment<RadioDetailsActionListener>> supertypeInjector,
      Provider<RadioDetailsPresenter> radioDetailsPresenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RadioMediaResolver> radioMediaResolverProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled. Without that, a
    // null collaborator is stored and fails only later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert radioDetailsPresenterProvider != null;
    this.radioDetailsPresenterProvider = radioDetailsPresenterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert radioMediaResolverProvider != null;
    this.radioMediaResolverProvider = radioMediaResolverProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  @Override
  public void injectMembers(RadioDetailsFragment instance) {
    // A null fragment fails here with an explicit message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are injected before the subclass's own, so base-class fields are
    // already set once the fragment's fields are assigned.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injected fragment. Whether two fragments share an instance depends
    // on how each provider is bound.
    instance.radioDetailsPresenter = radioDetailsPresenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.radioMediaResolver = radioMediaResolverProvider.get();
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.radioPlayerService = radioPlayerServiceProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
  }

  /**
   * Static shortcut for the constructor, with the same arguments in the same order.
   */
  public static MembersInjector<RadioDetailsFragment> create(
      MembersInjector<BaseChildFragment<RadioDetailsActionListener>> supertypeInjector,
      Provider<RadioDetailsPresenter> radioDetailsPresenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RadioMediaResolver> radioMediaResolverProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    return new RadioDetailsFragment_MembersInjector(supertypeInjector, radioDetailsPresenterProvider, imageLoaderProvider, radioMediaResolverProvider, generalConfigurationServiceProvider, radioPlayerServiceProvider, atInternetTrackerProvider);
  }
}
