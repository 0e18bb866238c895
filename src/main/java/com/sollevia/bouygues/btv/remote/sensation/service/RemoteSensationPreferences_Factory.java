/*
 * Dagger factory that builds a RemoteSensationPreferences from the provided Context and Gson, then
 * runs members injection on the new instance. Each call to get creates a fresh object, and create
 * is the static way to obtain a factory.
 */
package com.sollevia.bouygues.btv.remote.sensation.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteSensationPreferences_Factory implements Factory<RemoteSensationPreferences> {
  private final MembersInjector<RemoteSensationPreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public RemoteSensationPreferences_Factory(
      MembersInjector<RemoteSensationPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider shows up
    // as an exception from get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoteSensationPreferences get() {
    // Construction comes first and members injection second, because fields and methods can only
    // be injected into an instance that already exists.
    RemoteSensationPreferences instance =
        new RemoteSensationPreferences(contextProvider.get(), gsonProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RemoteSensationPreferences> create(
      MembersInjector<RemoteSensationPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Each call returns a new factory wrapping the given providers.
    return new RemoteSensationPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
