/*
 * Dagger factory that builds NetworkStateChangeListener from three providers. Each get() takes a
 * fresh value from every provider and constructs a new listener, and that constructor registers
 * its broadcast receiver at once.
 */
package com.sollevia.bouygues.btv.connectivity.network;

import android.content.Context;

import com.sollevia.bouygues.btv.connectivity.task.CheckIfNetworkValid;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NetworkStateChangeListener_Factory implements Factory<NetworkStateChangeListener> {
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CheckIfNetworkValid> checkIfNetworkValidProvider;

  public NetworkStateChangeListener_Factory(
      Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CheckIfNetworkValid> checkIfNetworkValidProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider only
    // fails later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert checkIfNetworkValidProvider != null;
    this.checkIfNetworkValidProvider = checkIfNetworkValidProvider;
  }

  @Override
  public NetworkStateChangeListener get() {
    return new NetworkStateChangeListener(
        contextProvider.get(), eventBusProvider.get(), checkIfNetworkValidProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, with the same provider checks.
   */
  public static Factory<NetworkStateChangeListener> create(
      Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CheckIfNetworkValid> checkIfNetworkValidProvider) {
    return new NetworkStateChangeListener_Factory(
        contextProvider, eventBusProvider, checkIfNetworkValidProvider);
  }
}
