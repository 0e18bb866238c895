/*
 * Creates a LeankrReplayPreferences from the Context and Gson providers, then applies member
 * injection to it. A new object is built on every get() call.
 */
package com.sollevia.bouygues.btv.replay.service;

import android.content.Context;
import com.google.gson.Gson;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeankrReplayPreferences_Factory implements Factory<LeankrReplayPreferences> {
  private final MembersInjector<LeankrReplayPreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public LeankrReplayPreferences_Factory(
      MembersInjector<LeankrReplayPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Checked only when Java assertions are on; a null provider otherwise fails on the first
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LeankrReplayPreferences get() {
    LeankrReplayPreferences instance = new LeankrReplayPreferences(contextProvider.get(), gsonProvider.get());
    // Member injection runs after the constructor, because it needs the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point equal to the constructor, returning the result typed as Factory.
   */
  public static Factory<LeankrReplayPreferences> create(
      MembersInjector<LeankrReplayPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new LeankrReplayPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
