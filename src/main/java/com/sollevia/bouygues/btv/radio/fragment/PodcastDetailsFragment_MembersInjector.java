/*
 * Fills the three @Inject fields of the podcast list fragment. It first runs the injector for its
 * generic base fragment type, then takes one instance from each provider and assigns it to the
 * matching package-private field. Each injectMembers call asks every provider again, so whether
 * instances are shared depends on how each provider is scoped. The static create method returns
 * the injector as the MembersInjector interface type.
 */
package com.sollevia.bouygues.btv.radio.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.radio.interfaces.PodcastDetailsActionListener;
import com.sollevia.bouygues.btv.radio.presenter.PodcastDetailsPresenter;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PodcastDetailsFragment_MembersInjector implements MembersInjector<PodcastDetailsFragment> {
  /**
   * The supertype injector is typed with the same action listener parameter as the fragment's base
   * class, so it matches that exact generic supertype.
   */
  private final MembersInjector<BaseChildFragment<PodcastDetailsActionListener>> supertypeInjector;
  private final Provider<PodcastDetailsPresenter> podcastDetailsPresenterProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;

  public PodcastDetailsFragment_MembersInjector(
      MembersInjector<BaseChildFragment<PodcastDetailsActionListener>> supertypeInjector,
      Provider<PodcastDetailsPresenter> podcastDetailsPresenterProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    // These asserts check only when assertions are enabled. On a normal run a null provider is
    // kept and fails at its first get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert podcastDetailsPresenterProvider != null;
    this.podcastDetailsPresenterProvider = podcastDetailsPresenterProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
  }

  @Override
  public void injectMembers(PodcastDetailsFragment instance) {
    // Rejects a null fragment with a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fragment fields are injected before this fragment's own three fields.
    supertypeInjector.injectMembers(instance);
    instance.podcastDetailsPresenter = podcastDetailsPresenterProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.radioPlayerService = radioPlayerServiceProvider.get();
  }

  /**
   * Returns a new injector on each call; nothing is cached.
   */
  public static MembersInjector<PodcastDetailsFragment> create(
      MembersInjector<BaseChildFragment<PodcastDetailsActionListener>> supertypeInjector,
      Provider<PodcastDetailsPresenter> podcastDetailsPresenterProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    return new PodcastDetailsFragment_MembersInjector(supertypeInjector, podcastDetailsPresenterProvider, atInternetTrackerProvider, radioPlayerServiceProvider);
  }
}
