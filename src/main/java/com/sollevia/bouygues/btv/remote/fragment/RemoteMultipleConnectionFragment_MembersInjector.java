/*
 * Fills the injected fields of a RemoteMultipleConnectionFragment for Dagger. The supertype
 * injector first sets what BaseChildFragment declares. Then the orientation config, network
 * service and presenter providers are each asked for one object, which is stored in the matching
 * package-private field. The providers are held from construction and consulted on every
 * injectMembers call. create is a static factory that only calls the constructor.
 */
package com.sollevia.bouygues.btv.remote.fragment;

import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.remote.adapter.OnRemoteDeviceSelectListener;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMultipleConnectionPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RemoteMultipleConnectionFragment_MembersInjector implements MembersInjector<RemoteMultipleConnectionFragment> {
  private final MembersInjector<BaseChildFragment<OnRemoteDeviceSelectListener>> supertypeInjector;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<NetworkService> networkServiceProvider;
  private final Provider<RemoteMultipleConnectionPresenter> remoteMultipleConnectionPresenterProvider;

  public RemoteMultipleConnectionFragment_MembersInjector(
      MembersInjector<BaseChildFragment<OnRemoteDeviceSelectListener>> supertypeInjector,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<RemoteMultipleConnectionPresenter> remoteMultipleConnectionPresenterProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert remoteMultipleConnectionPresenterProvider != null;
    this.remoteMultipleConnectionPresenterProvider = remoteMultipleConnectionPresenterProvider;
  }

  @Override
  public void injectMembers(RemoteMultipleConnectionFragment instance) {
    // A null fragment is rejected before any provider is consulted, so no field is set halfway.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields first, so BaseChildFragment is fully injected before this class's own
    // three fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.networkService = networkServiceProvider.get();
    // The presenter comes from its provider on every call. Injecting the same fragment twice
    // replaces all three fields with whatever the providers return at that moment.
    instance.remoteMultipleConnectionPresenter = remoteMultipleConnectionPresenterProvider.get();
  }

  public static MembersInjector<RemoteMultipleConnectionFragment> create(
      MembersInjector<BaseChildFragment<OnRemoteDeviceSelectListener>> supertypeInjector,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<RemoteMultipleConnectionPresenter> remoteMultipleConnectionPresenterProvider) {
    return new RemoteMultipleConnectionFragment_MembersInjector(supertypeInjector, orientationConfigServiceProvider, networkServiceProvider, remoteMultipleConnectionPresenterProvider);
  }
}
