/*
 * Builds InterstitialPreferences for Dagger: get asks each provider for a Context and a Gson,
 * calls the constructor with them, then runs the members injector on the new object and returns
 * it. The static create method only wraps its three arguments in a new factory.
 */
package com.sollevia.bouygues.btv.interstitial.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialPreferences_Factory implements Factory<InterstitialPreferences> {
  private final MembersInjector<InterstitialPreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public InterstitialPreferences_Factory(
      MembersInjector<InterstitialPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // These null checks run only when the JVM has assertions enabled; with them off, a null
    // argument is stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public InterstitialPreferences get() {
    InterstitialPreferences instance =
        new InterstitialPreferences(contextProvider.get(), gsonProvider.get());
    // Member injection has to follow construction because it works on a finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InterstitialPreferences> create(
      MembersInjector<InterstitialPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new InterstitialPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
