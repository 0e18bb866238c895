/*
 * Builds a FullScreenPlayerPresenter for the dependency graph. get creates a fresh instance on
 * every call and fills its injected fields through the members injector before returning it, so
 * currentPlayerType is already set when the caller receives the presenter.
 */
package com.sollevia.bouygues.btv.player.fullscreen;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FullScreenPlayerPresenter_Factory implements Factory<FullScreenPlayerPresenter> {
  private final MembersInjector<FullScreenPlayerPresenter> membersInjector;

  public FullScreenPlayerPresenter_Factory(
      MembersInjector<FullScreenPlayerPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FullScreenPlayerPresenter get() {
    FullScreenPlayerPresenter presenter = new FullScreenPlayerPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<FullScreenPlayerPresenter> create(
      MembersInjector<FullScreenPlayerPresenter> membersInjector) {
    return new FullScreenPlayerPresenter_Factory(membersInjector);
  }
}
