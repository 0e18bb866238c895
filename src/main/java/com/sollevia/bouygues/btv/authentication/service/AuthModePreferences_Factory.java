/*
 * Supplies AuthModePreferences instances. Context and Gson come from providers for the
 * constructor, and the members injector then runs on the new object before it is handed out, so
 * injected fields are only set after the constructor has finished.
 */
package com.sollevia.bouygues.btv.authentication.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AuthModePreferences: each get() builds a new one from its providers, then injects its members.
 */
public final class AuthModePreferences_Factory implements Factory<AuthModePreferences> {
  /**
   * Applied to every new instance after construction.
   */
  private final MembersInjector<AuthModePreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public AuthModePreferences_Factory(
      MembersInjector<AuthModePreferences> membersInjector,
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
  public AuthModePreferences get() {
    // The constructor takes its two arguments in this order, and member injection only follows
    // once it has returned.
    AuthModePreferences instance = new AuthModePreferences(contextProvider.get(), gsonProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same result as the constructor, behind the Factory interface.
   */
  public static Factory<AuthModePreferences> create(
      MembersInjector<AuthModePreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new AuthModePreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
