/*
 * Builds StartOverPreferences from a context and a Gson provider. The factory holds no instance,
 * so the one-per-graph behaviour of the @Singleton class has to come from how this factory is
 * used.
 */
package com.sollevia.bouygues.btv.startOver;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for StartOverPreferences: each get() builds a new one from its providers, then injects its members.
 */
public final class StartOverPreferences_Factory implements Factory<StartOverPreferences> {
  private final MembersInjector<StartOverPreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public StartOverPreferences_Factory(
      MembersInjector<StartOverPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // These null checks only run with assertions enabled; without them a null provider surfaces as
    // an exception in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StartOverPreferences get() {
    StartOverPreferences instance = new StartOverPreferences(contextProvider.get(), gsonProvider.get());
    // Field injection runs after the constructor, which has already handed the context and Gson to
    // BaseSharedPreferences.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StartOverPreferences> create(
      MembersInjector<StartOverPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new StartOverPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
