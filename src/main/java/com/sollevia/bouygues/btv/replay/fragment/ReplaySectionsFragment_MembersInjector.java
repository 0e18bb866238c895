/*
 * Fills the injected fields of ReplaySectionsFragment for Dagger. It keeps one provider per field
 * plus the injector for the base fragment. injectMembers first lets the base injector fill the
 * inherited fields, then sets the five fields declared in the fragment from their providers. The
 * static create method only forwards its arguments to the constructor.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.replay.presenter.ReplaySectionsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ReplaySectionsFragment_MembersInjector implements MembersInjector<ReplaySectionsFragment> {
  private final MembersInjector<ReplaySectionsBaseFragment> supertypeInjector;
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<ReplaySectionsPresenter> replaySectionsPresenterProvider;

  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  private final Provider<EventBus> eventBusProvider;

  public ReplaySectionsFragment_MembersInjector(
      MembersInjector<ReplaySectionsBaseFragment> supertypeInjector,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ReplaySectionsPresenter> replaySectionsPresenterProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // shows up as a NullPointerException when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert replaySectionsPresenterProvider != null;
    this.replaySectionsPresenterProvider = replaySectionsPresenterProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(ReplaySectionsFragment instance) {
    // A null fragment is rejected before any provider is touched, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled before the subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() once per field. Whether the same object comes back every time
    // depends on the provider's scope.
    instance.imageLoader = imageLoaderProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.replaySectionsPresenter = replaySectionsPresenterProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Static factory taking the same six arguments as the constructor, in the same order.
   */
  public static MembersInjector<ReplaySectionsFragment> create(MembersInjector<ReplaySectionsBaseFragment> supertypeInjector, Provider<ImageLoader> imageLoaderProvider, Provider<DateFormatter> dateFormatterProvider, Provider<ReplaySectionsPresenter> replaySectionsPresenterProvider, Provider<AtInternetTracker> atInternetTrackerProvider, Provider<EventBus> eventBusProvider) {
    return new ReplaySectionsFragment_MembersInjector(supertypeInjector, imageLoaderProvider, dateFormatterProvider, replaySectionsPresenterProvider, atInternetTrackerProvider, eventBusProvider);
  }
}
