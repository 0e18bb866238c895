/*
 * Implements Dagger's MembersInjector for TvFragment: it fills the fields TvFragment marks with
 * @Inject from one Provider per field. The constructor and the static create factory take the same
 * arguments: an injector for the BaseChildFragmentWithTopPlayer fields and nine providers.
 * injectMembers first lets the supertype injector fill the base class fields, then assigns this
 * class's fields, so a TvFragment is fully wired after a single call.
 */
package com.sollevia.bouygues.btv.tv.fragment;

import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.tv.presenter.TvPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TvFragment_MembersInjector implements MembersInjector<TvFragment> {
  /**
   * Handles the fields declared on the base fragment class; it runs before this class's own
   * assignments.
   */
  private final MembersInjector<BaseChildFragmentWithTopPlayer<TvFragmentListener>>
      supertypeInjector;
  private final Provider<TvPresenter> tvPresenterProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<EpgMediaResolver> epgMediaResolverProvider;
  /**
   * Despite its name, this field holds the Provider for ActivityClassProvider, not the service
   * itself.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;
  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<CastService> castServiceProvider;

  public TvFragment_MembersInjector(
      MembersInjector<BaseChildFragmentWithTopPlayer<TvFragmentListener>> supertypeInjector,
      Provider<TvPresenter> tvPresenterProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CastService> castServiceProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored without complaint and fails later at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tvPresenterProvider != null;
    this.tvPresenterProvider = tvPresenterProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert epgMediaResolverProvider != null;
    this.epgMediaResolverProvider = epgMediaResolverProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public void injectMembers(TvFragment instance) {
    // A null target fails at once with a NullPointerException carrying this message, before any
    // provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() on every provider; whether the same instance comes back depends
    // on how each binding is scoped.
    instance.tvPresenter = tvPresenterProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.epgMediaResolver = epgMediaResolverProvider.get();
    instance.activityClassProvider = activityClassProvider.get();
    instance.radioPlayerService = radioPlayerServiceProvider.get();
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.castService = castServiceProvider.get();
  }

  /**
   * Static factory returning the same injector the constructor builds, with the arguments passed
   * in the same order.
   */
  public static MembersInjector<TvFragment> create(
      MembersInjector<BaseChildFragmentWithTopPlayer<TvFragmentListener>> supertypeInjector,
      Provider<TvPresenter> tvPresenterProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CastService> castServiceProvider) {
    return new TvFragment_MembersInjector(
        supertypeInjector,
        tvPresenterProvider,
        orientationConfigServiceProvider,
        imageLoaderProvider,
        epgMediaResolverProvider,
        activityClassProvider,
        radioPlayerServiceProvider,
        currentPlayingItemServiceProvider,
        eventBusProvider,
        castServiceProvider);
  }
}
