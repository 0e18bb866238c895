/*
 * Fills the injected fields of a RemoteMiamiFragment for Dagger. The supertype injector first sets
 * the fields declared by BaseChildFragment. Then each of the three providers is asked for one
 * object, which is assigned to the matching package-private field. The providers are kept from
 * construction, so every injectMembers call asks them again. Whether that yields new instances
 * depends on how each provider is scoped. create is a static factory that only calls the
 * constructor.
 */
package com.sollevia.bouygues.btv.remote.fragment;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMiamiPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RemoteMiamiFragment_MembersInjector implements MembersInjector<RemoteMiamiFragment> {
  private final MembersInjector<BaseChildFragment<RemoteMiamiActionListener>> supertypeInjector;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<RemoteMiamiPresenter> remoteMiamiPresenterProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  public RemoteMiamiFragment_MembersInjector(
      MembersInjector<BaseChildFragment<RemoteMiamiActionListener>> supertypeInjector,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RemoteMiamiPresenter> remoteMiamiPresenterProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored as
    // is and fails later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert remoteMiamiPresenterProvider != null;
    this.remoteMiamiPresenterProvider = remoteMiamiPresenterProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
  }

  @Override
  public void injectMembers(RemoteMiamiFragment instance) {
    // A null fragment is rejected before any injector or provider is touched, so nothing is
    // half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injection runs first, so BaseChildFragment's fields are set before the three
    // fields of this class.
    supertypeInjector.injectMembers(instance);
    instance.imageLoader = imageLoaderProvider.get();
    instance.remoteMiamiPresenter = remoteMiamiPresenterProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
  }

  public static MembersInjector<RemoteMiamiFragment> create(
      MembersInjector<BaseChildFragment<RemoteMiamiActionListener>> supertypeInjector,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RemoteMiamiPresenter> remoteMiamiPresenterProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider) {
    return new RemoteMiamiFragment_MembersInjector(supertypeInjector, imageLoaderProvider, remoteMiamiPresenterProvider, orientationConfigServiceProvider);
  }
}
