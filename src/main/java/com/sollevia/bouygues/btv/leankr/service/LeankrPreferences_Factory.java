/*
 * Dagger factory for LeankrPreferences: get() constructs one from a Context and a Gson provider
 * and then injects its members. Nothing is cached here, so each call makes a new preferences
 * object.
 */
package com.sollevia.bouygues.btv.leankr.service;

import android.content.Context;
import com.google.gson.Gson;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new LeankrPreferences from the providers and then injects its members.
 */
public final class LeankrPreferences_Factory implements Factory<LeankrPreferences> {
  private final MembersInjector<LeankrPreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public LeankrPreferences_Factory(MembersInjector<LeankrPreferences> membersInjector,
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
  public LeankrPreferences get() {
    // The constructor runs first and member injection second, so injected fields are still unset
    // inside the LeankrPreferences constructor.
    LeankrPreferences instance = new LeankrPreferences(contextProvider.get(), gsonProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LeankrPreferences> create(MembersInjector<LeankrPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // create() only stores its three arguments; no provider is resolved until get() is called.
    return new LeankrPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
