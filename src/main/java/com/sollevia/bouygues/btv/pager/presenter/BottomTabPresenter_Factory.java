/*
 * Dagger factory that builds a new BottomTabPresenter on each get call. The three providers are
 * only stored at creation and are asked for their values inside get, each time it runs.
 */
package com.sollevia.bouygues.btv.pager.presenter;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.pager.service.BottomTabService;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BottomTabPresenter_Factory implements Factory<BottomTabPresenter> {
  private final Provider<BottomTabService> bottomTabServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public BottomTabPresenter_Factory(
      Provider<BottomTabService> bottomTabServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<EventBus> eventBusProvider) {
    // Assertions run only when enabled, which Java does not do by default; otherwise a null
    // provider is stored and fails later inside get.
    assert bottomTabServiceProvider != null;
    this.bottomTabServiceProvider = bottomTabServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public BottomTabPresenter get() {
    // Arguments follow the presenter constructor's order (service, auth, event bus), not the order
    // of the presenter's fields.
    return new BottomTabPresenter(
        bottomTabServiceProvider.get(), authServiceProvider.get(), eventBusProvider.get());
  }

  /**
   * Only wraps the constructor; callers pass the same three providers in the same order.
   */
  public static Factory<BottomTabPresenter> create(
      Provider<BottomTabService> bottomTabServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new BottomTabPresenter_Factory(
        bottomTabServiceProvider, authServiceProvider, eventBusProvider);
  }
}
