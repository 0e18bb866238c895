/*
 * Sets the PlayerSizeService field of a PlayerRatioLinearLayout after first running the
 * LinearLayout supertype injector. A null target is rejected with a NullPointerException. create
 * forwards to the constructor, whose asserts check for null providers only when assertions are
 * enabled.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerRatioLinearLayout_MembersInjector implements MembersInjector<PlayerRatioLinearLayout> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<PlayerSizeService> playerSizeServiceProvider;

  public PlayerRatioLinearLayout_MembersInjector(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<PlayerSizeService> playerSizeServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerSizeServiceProvider != null;
    this.playerSizeServiceProvider = playerSizeServiceProvider;
  }

  @Override
  public void injectMembers(PlayerRatioLinearLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The service is taken from the provider on each injectMembers call.
    instance.playerSizeService = playerSizeServiceProvider.get();
  }

  public static MembersInjector<PlayerRatioLinearLayout> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<PlayerSizeService> playerSizeServiceProvider) {
    return new PlayerRatioLinearLayout_MembersInjector(supertypeInjector, playerSizeServiceProvider);
  }
}
