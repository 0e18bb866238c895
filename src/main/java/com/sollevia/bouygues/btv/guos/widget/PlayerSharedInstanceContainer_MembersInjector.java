/*
 * Fills PlayerSharedInstanceContainer's two injected fields: the RelativeLayout supertype injector
 * runs first, then the player instance manager and radio player service are read from their
 * providers and written directly into the package-private fields. The create factory wraps the
 * three dependencies, and each injectMembers call fetches fresh values from the providers after
 * rejecting a null instance with NullPointerException.
 */
package com.sollevia.bouygues.btv.guos.widget;

import android.widget.RelativeLayout;

import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerSharedInstanceContainer_MembersInjector implements MembersInjector<PlayerSharedInstanceContainer> {
  private final MembersInjector<RelativeLayout> supertypeInjector;

  private final Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;

  private final Provider<RadioPlayerService> radioPlayerServiceProvider;

  public PlayerSharedInstanceContainer_MembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    // These asserts only run when assertions are enabled at runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerWidgetInstanceManagerProvider != null;
    this.playerWidgetInstanceManagerProvider = playerWidgetInstanceManagerProvider;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
  }

  @Override
  public void injectMembers(PlayerSharedInstanceContainer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the two field writes, so whatever the RelativeLayout injector handles is filled
    // first.
    supertypeInjector.injectMembers(instance);
    instance.playerWidgetInstanceManager = playerWidgetInstanceManagerProvider.get();
    instance.radioPlayerService = radioPlayerServiceProvider.get();
  }

  public static MembersInjector<PlayerSharedInstanceContainer> create(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    return new PlayerSharedInstanceContainer_MembersInjector(
        supertypeInjector, playerWidgetInstanceManagerProvider, radioPlayerServiceProvider);
  }
}
