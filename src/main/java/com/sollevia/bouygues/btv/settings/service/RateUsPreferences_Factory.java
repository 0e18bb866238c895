/*
 * Dagger factory for RateUsPreferences. get() builds the object from a Context and a Gson, runs
 * the members injector on it, and only then returns it.
 */
package com.sollevia.bouygues.btv.settings.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsPreferences_Factory implements Factory<RateUsPreferences> {
  private final MembersInjector<RateUsPreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public RateUsPreferences_Factory(
      MembersInjector<RateUsPreferences> membersInjector,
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
  public RateUsPreferences get() {
    // Member injection needs an existing instance, so construction comes first. The instance is
    // local until returned, so no caller sees it before injection is done.
    RateUsPreferences instance = new RateUsPreferences(contextProvider.get(), gsonProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RateUsPreferences> create(
      MembersInjector<RateUsPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new RateUsPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
