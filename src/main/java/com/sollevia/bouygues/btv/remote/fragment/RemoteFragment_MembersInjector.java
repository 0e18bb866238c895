/*
 * Sets the injected fields of a RemoteFragment for Dagger. The constructor and create only store a
 * base-class injector and four providers. injectMembers then runs the base-class injector on the
 * fragment first, so base-class fields are in place, and afterwards asks each provider for one
 * value and writes it into the matching field.
 */
package com.sollevia.bouygues.btv.remote.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.remote.presenter.RemotePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RemoteFragment_MembersInjector implements MembersInjector<RemoteFragment> {
  /**
   * Typed on the base fragment with RemoteFragmentActionListener as its parameter, so it covers
   * the fields declared there rather than on RemoteFragment.
   */
  private final MembersInjector<BaseChildFragment<RemoteFragmentActionListener>>
      supertypeInjector;
  private final Provider<RemotePresenter> remotePresenterProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<NetworkService> networkServiceProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public RemoteFragment_MembersInjector(
      MembersInjector<BaseChildFragment<RemoteFragmentActionListener>> supertypeInjector,
      Provider<RemotePresenter> remotePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert remotePresenterProvider != null;
    this.remotePresenterProvider = remotePresenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  @Override
  public void injectMembers(RemoteFragment instance) {
    // A null fragment is rejected before any provider is touched, so no provider value is created
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether that yields a shared or a new object depends
    // on how the provider is bound.
    instance.remotePresenter = remotePresenterProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.networkService = networkServiceProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
  }

  public static MembersInjector<RemoteFragment> create(
      MembersInjector<BaseChildFragment<RemoteFragmentActionListener>> supertypeInjector,
      Provider<RemotePresenter> remotePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    return new RemoteFragment_MembersInjector(
        supertypeInjector,
        remotePresenterProvider,
        eventBusProvider,
        networkServiceProvider,
        atInternetTrackerProvider);
  }
}
