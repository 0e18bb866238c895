/*
 * Creates a ScreenOrientationListener from the provided Context, then runs the members injector on
 * that instance before returning it, so any injectable fields or methods are filled in after
 * construction.
 */
package com.sollevia.bouygues.btv.player.service;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenOrientationListener_Factory
    implements Factory<ScreenOrientationListener> {
  private final MembersInjector<ScreenOrientationListener> membersInjector;

  private final Provider<Context> contextProvider;

  public ScreenOrientationListener_Factory(
      MembersInjector<ScreenOrientationListener> membersInjector,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenOrientationListener get() {
    ScreenOrientationListener instance = new ScreenOrientationListener(contextProvider.get());
    // Member injection has to follow construction because it works on an existing instance; each
    // get() call returns a new listener.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ScreenOrientationListener> create(
      MembersInjector<ScreenOrientationListener> membersInjector,
      Provider<Context> contextProvider) {
    return new ScreenOrientationListener_Factory(membersInjector, contextProvider);
  }
}
