/*
 * Fills the fragment's @Inject fields through Dagger's MembersInjector contract. The constructor
 * (or the static create factory) receives one Provider per field plus an injector for the base
 * fragment. injectMembers then runs the base injector first and assigns each field from its
 * provider's get(). Every provider is consulted on each injection, so whether fields share
 * instances across fragments depends on how each provider is bound.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.replay.presenter.ReplayChannelsPresenter;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ReplayChannelsFragment_MembersInjector implements MembersInjector<ReplayChannelsFragment> {
  /**
   * Injector for the fields declared in BaseChildFragment, which are filled before this class's
   * own fields.
   */
  private final MembersInjector<BaseChildFragment<ReplayFragmentActionListener>>
      supertypeInjector;
  private final Provider<ReplayChannelsPresenter> replayPresenterProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<ExternalAppUtils> externalAppUtilsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<NetworkService> networkServiceProvider;
  private final Provider<LeankrService> leankrServiceProvider;

  public ReplayChannelsFragment_MembersInjector(
      MembersInjector<BaseChildFragment<ReplayFragmentActionListener>> supertypeInjector,
      Provider<ReplayChannelsPresenter> replayPresenterProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ExternalAppUtils> externalAppUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<LeankrService> leankrServiceProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert replayPresenterProvider != null;
    this.replayPresenterProvider = replayPresenterProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert externalAppUtilsProvider != null;
    this.externalAppUtilsProvider = externalAppUtilsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert leankrServiceProvider != null;
    this.leankrServiceProvider = leankrServiceProvider;
  }

  @Override
  public void injectMembers(ReplayChannelsFragment instance) {
    // A null instance is rejected explicitly before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, so any base logic relying on them sees them set before
    // the subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() once per field, assigning the presenter, services and event bus
    // onto the fragment.
    instance.replayPresenter = replayPresenterProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.externalAppUtils = externalAppUtilsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.authService = authServiceProvider.get();
    instance.networkService = networkServiceProvider.get();
    instance.leankrService = leankrServiceProvider.get();
  }

  /**
   * Static factory that only forwards its arguments to the constructor, in the same order.
   */
  public static MembersInjector<ReplayChannelsFragment> create(
      MembersInjector<BaseChildFragment<ReplayFragmentActionListener>> supertypeInjector,
      Provider<ReplayChannelsPresenter> replayPresenterProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ExternalAppUtils> externalAppUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<LeankrService> leankrServiceProvider) {
    return new ReplayChannelsFragment_MembersInjector(    
        supertypeInjector,
        replayPresenterProvider,
        orientationConfigServiceProvider,
        imageLoaderProvider,
        externalAppUtilsProvider,
        eventBusProvider,
        atInternetTrackerProvider,
        authServiceProvider,
        networkServiceProvider,
        leankrServiceProvider);
  }
}
