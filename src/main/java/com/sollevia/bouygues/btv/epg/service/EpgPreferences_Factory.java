/*
 * Dagger factory that builds a new EpgPreferences from the current Context and Gson providers,
 * then runs the members injector on it before returning it.
 */
package com.sollevia.bouygues.btv.epg.service;

import android.content.Context;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgPreferences_Factory implements Factory<EpgPreferences> {
  private final MembersInjector<EpgPreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public EpgPreferences_Factory(
      MembersInjector<EpgPreferences> membersInjector,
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
  public EpgPreferences get() {
    EpgPreferences instance = new EpgPreferences(contextProvider.get(), gsonProvider.get());
    // Members injection runs after the constructor, so any injected fields of this class or its
    // base are set only once construction is done, and the constructor cannot rely on them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EpgPreferences> create(
      MembersInjector<EpgPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new EpgPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
