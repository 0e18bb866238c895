/*
 * Supplies LoginPreferences instances. The constructor gets the context, Gson, AuthService and
 * AuthModePreferences from four providers, then the members injector runs on the new object before
 * it is returned.
 */
package com.sollevia.bouygues.btv.authentication.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LoginPreferences: each get() builds a new one from its providers, then injects its members.
 */
public final class LoginPreferences_Factory implements Factory<LoginPreferences> {
  /**
   * Runs on each new instance after the constructor, so injected fields are not yet set while the
   * constructor runs.
   */
  private final MembersInjector<LoginPreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * LoginPreferences depends on AuthService, so building one asks this provider for an AuthService
   * at the same time.
   */
  private final Provider<AuthService> authServiceProvider;
  private final Provider<AuthModePreferences> authModePreferencesProvider;

  public LoginPreferences_Factory(
      MembersInjector<LoginPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AuthModePreferences> authModePreferencesProvider) {
    // These asserts only run with assertions enabled; without them a null provider is kept and
    // only fails when get() first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert authModePreferencesProvider != null;
    this.authModePreferencesProvider = authModePreferencesProvider;
  }

  @Override
  public LoginPreferences get() {
    // The providers are asked in constructor order for each call, then member injection follows on
    // the finished object.
    LoginPreferences instance = new LoginPreferences(contextProvider.get(), gsonProvider.get(), authServiceProvider.get(), authModePreferencesProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same result as the constructor, behind the Factory interface.
   */
  public static Factory<LoginPreferences> create(
      MembersInjector<LoginPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AuthModePreferences> authModePreferencesProvider) {
    return new LoginPreferences_Factory(membersInjector, contextProvider, gsonProvider, authServiceProvider, authModePreferencesProvider);
  }
}
