/*
 * Sets the presenter's currentPlayerType field from a provider. injectMembers rejects a null
 * instance with a NullPointerException and asks the provider again on each call. Whether
 * presenters share one CurrentPlayerType therefore depends on how the provider is scoped.
 */
package com.sollevia.bouygues.btv.player.fullscreen;

import com.sollevia.bouygues.btv.player.model.CurrentPlayerType;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullScreenPlayerPresenter_MembersInjector
    implements MembersInjector<FullScreenPlayerPresenter> {
  private final Provider<CurrentPlayerType> currentPlayerTypeProvider;

  public FullScreenPlayerPresenter_MembersInjector(
      Provider<CurrentPlayerType> currentPlayerTypeProvider) {
    this.currentPlayerTypeProvider = currentPlayerTypeProvider;
  }

  @Override
  public void injectMembers(FullScreenPlayerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.currentPlayerType = currentPlayerTypeProvider.get();
  }

  public static MembersInjector<FullScreenPlayerPresenter> create(
      Provider<CurrentPlayerType> currentPlayerTypeProvider) {
    return new FullScreenPlayerPresenter_MembersInjector(currentPlayerTypeProvider);
  }
}
