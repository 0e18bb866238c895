/*
 * Dagger factory for PlayerPreferences: get() builds one from the Context and Gson providers and
 * then runs the members injector on it. It returns a new object on each call, since this factory
 * holds none.
 */
package com.sollevia.bouygues.btv.player.service;

import android.content.Context;
import com.google.gson.Gson;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new PlayerPreferences from the providers and then injects its members.
 */
public final class PlayerPreferences_Factory implements Factory<PlayerPreferences> {
  private final MembersInjector<PlayerPreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public PlayerPreferences_Factory(MembersInjector<PlayerPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PlayerPreferences get() {
    // Construction comes before member injection, so fields injected by membersInjector are not
    // yet available to the PlayerPreferences constructor.
    PlayerPreferences instance = new PlayerPreferences(contextProvider.get(), gsonProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlayerPreferences> create(MembersInjector<PlayerPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // create() only stores the providers; none of them is resolved until get() is called.
    return new PlayerPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
