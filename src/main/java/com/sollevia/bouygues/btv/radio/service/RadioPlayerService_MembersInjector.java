/*
 * Fills RadioPlayerService's three @Inject fields from their providers, and the factory calls it
 * on each new instance right after construction. Each injectMembers call fetches values from the
 * providers again, so whether the tracker, the playing-item service and the call receiver are
 * shared objects depends on how those providers are scoped.
 */
package com.sollevia.bouygues.btv.radio.service;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.connectivity.network.CallReceiver;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RadioPlayerService_MembersInjector implements MembersInjector<RadioPlayerService> {
  private final Provider<AtInternetTracker> atInternetTrackerProvider;
  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;
  private final Provider<CallReceiver> callReceiverProvider;

  public RadioPlayerService_MembersInjector(
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<CallReceiver> callReceiverProvider) {
    // Checked only when Java assertions are enabled.
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert callReceiverProvider != null;
    this.callReceiverProvider = callReceiverProvider;
  }

  @Override
  public void injectMembers(RadioPlayerService instance) {
    // A null instance fails at once with a clear message instead of a bare NullPointerException on
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    // The call receiver has to be set before the player first releases, since that path
    // unregisters through it.
    instance.callReceiver = callReceiverProvider.get();
  }

  public static MembersInjector<RadioPlayerService> create(
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<CallReceiver> callReceiverProvider) {
    return new RadioPlayerService_MembersInjector(atInternetTrackerProvider, currentPlayingItemServiceProvider, callReceiverProvider);
  }
}
