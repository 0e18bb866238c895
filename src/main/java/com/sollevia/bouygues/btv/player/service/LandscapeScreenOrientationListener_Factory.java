/*
 * Dagger factory that creates a new LandscapeScreenOrientationListener from the provided Context
 * on each get(). It then runs members injection on that instance before returning it, so the
 * caller receives a constructed and injected listener.
 */
package com.sollevia.bouygues.btv.player.service;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandscapeScreenOrientationListener_Factory implements Factory<LandscapeScreenOrientationListener> {
  private final MembersInjector<LandscapeScreenOrientationListener> membersInjector;
  private final Provider<Context> contextProvider;

  public LandscapeScreenOrientationListener_Factory(MembersInjector<LandscapeScreenOrientationListener> membersInjector, Provider<Context> contextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LandscapeScreenOrientationListener get() {  
    LandscapeScreenOrientationListener instance = new LandscapeScreenOrientationListener(contextProvider.get());
    // Members injection needs a finished object, so it runs after the constructor, and the
    // instance is only returned once it is complete.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LandscapeScreenOrientationListener> create(MembersInjector<LandscapeScreenOrientationListener> membersInjector, Provider<Context> contextProvider) {  
    return new LandscapeScreenOrientationListener_Factory(membersInjector, contextProvider);
  }
}
