/*
 * Dagger factory that makes a new AnimationPreferences on each get(). It passes the provided
 * Context and Gson to the constructor, then runs the members injector on it. Although the class is
 * marked @Singleton, this factory does not enforce a single instance itself.
 */
package com.sollevia.bouygues.btv.animation.service;

import android.content.Context;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new AnimationPreferences from the providers.
 */
public final class AnimationPreferences_Factory implements Factory<AnimationPreferences> {
  private final MembersInjector<AnimationPreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public AnimationPreferences_Factory(MembersInjector<AnimationPreferences> membersInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AnimationPreferences get() {
    AnimationPreferences instance = new AnimationPreferences(contextProvider.get(), gsonProvider.get());
    // Injection happens after construction, so the constructor cannot rely on injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AnimationPreferences> create(MembersInjector<AnimationPreferences> membersInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AnimationPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
