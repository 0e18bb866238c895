/*
 * Builds ReplayPreferences objects: it constructs one from the Context and Gson providers, then
 * passes it through member injection. Nothing is cached here, so each get() returns a new object.
 */
package com.sollevia.bouygues.btv.replay.service;

import android.content.Context;
import com.google.gson.Gson;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReplayPreferences_Factory implements Factory<ReplayPreferences> {
  private final MembersInjector<ReplayPreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public ReplayPreferences_Factory(
      MembersInjector<ReplayPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Each null check is an assert, so it applies only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ReplayPreferences get() {
    ReplayPreferences instance = new ReplayPreferences(contextProvider.get(), gsonProvider.get());
    // Runs after construction, since member injection works on a built object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<ReplayPreferences> create(
      MembersInjector<ReplayPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new ReplayPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
