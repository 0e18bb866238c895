/*
 * Supplies ProxyPreferences to the Dagger graph. create() wraps the three dependencies. Each get()
 * pulls a fresh Context and Gson from their providers, constructs a new instance and then runs the
 * members injector on it. Nothing is cached here, so any reuse of one instance must come from a
 * scope around the factory.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ProxyPreferences: each get() builds a new one from its providers, then injects its members.
 */
public final class ProxyPreferences_Factory implements Factory<ProxyPreferences> {
  private final MembersInjector<ProxyPreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public ProxyPreferences_Factory(
      MembersInjector<ProxyPreferences> membersInjector,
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
  public ProxyPreferences get() {
    // Constructor arguments are resolved first. Member injection can only follow, because injected
    // fields exist only on an object that has already been built.
    ProxyPreferences instance = new ProxyPreferences(contextProvider.get(), gsonProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ProxyPreferences> create(
      MembersInjector<ProxyPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new ProxyPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
