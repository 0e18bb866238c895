/*
 * Dagger factory for SettingPreferences. Each get() creates a new object from the context and Gson
 * providers, then applies member injection to it before handing it back.
 */
package com.sollevia.bouygues.btv.settings.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPreferences_Factory implements Factory<SettingPreferences> {
  private final MembersInjector<SettingPreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SettingPreferences_Factory(
      MembersInjector<SettingPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider surfaces
    // as a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SettingPreferences get() {
    // Construction and injection both happen before return, so the caller always receives a fully
    // injected instance.
    SettingPreferences instance = new SettingPreferences(contextProvider.get(), gsonProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingPreferences> create(
      MembersInjector<SettingPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SettingPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
