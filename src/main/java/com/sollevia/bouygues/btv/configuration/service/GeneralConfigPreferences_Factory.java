/*
 * Supplies GeneralConfigPreferences instances by calling the constructor with the current Context
 * and Gson provider values and then applying the members injector. Each get call makes a new
 * object, because get itself keeps no cached instance.
 */
package com.sollevia.bouygues.btv.configuration.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralConfigPreferences_Factory implements Factory<GeneralConfigPreferences> {
  private final MembersInjector<GeneralConfigPreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  public GeneralConfigPreferences_Factory(
      MembersInjector<GeneralConfigPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Asserted only when assertions are enabled, so these checks may not reject null providers at
    // runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GeneralConfigPreferences get() {
    GeneralConfigPreferences instance =
        new GeneralConfigPreferences(contextProvider.get(), gsonProvider.get());
    // Applied after the constructor and before the object is handed out, so callers always receive
    // an instance that has been through injection.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GeneralConfigPreferences> create(
      MembersInjector<GeneralConfigPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new GeneralConfigPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
