/*
 * Dagger factory that produces RemotePreferences. Each get call builds a new instance from
 * whatever the context and Gson providers return at that moment. It then runs members injection on
 * the instance before returning it. create wraps the three providers into such a factory.
 */
package com.sollevia.bouygues.btv.remote.miami;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemotePreferences_Factory implements Factory<RemotePreferences> {
  private final MembersInjector<RemotePreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public RemotePreferences_Factory(
      MembersInjector<RemotePreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // These asserts reject null arguments only when assertions are enabled; otherwise a null is
    // stored and fails later, at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemotePreferences get() {
    RemotePreferences instance =
        new RemotePreferences(contextProvider.get(), gsonProvider.get());
    // Members injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RemotePreferences> create(
      MembersInjector<RemotePreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new RemotePreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
