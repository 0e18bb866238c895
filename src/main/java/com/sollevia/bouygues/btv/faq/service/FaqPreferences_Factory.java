/*
 * Builds FaqPreferences for Dagger. Each get call takes a Context and a Gson from the providers,
 * constructs the preferences, then runs the members injector on them before returning.
 */
package com.sollevia.bouygues.btv.faq.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqPreferences_Factory implements Factory<FaqPreferences> {
  private final MembersInjector<FaqPreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public FaqPreferences_Factory(
      MembersInjector<FaqPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Null checks that take effect only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FaqPreferences get() {
    FaqPreferences instance = new FaqPreferences(contextProvider.get(), gsonProvider.get());
    // Runs on the constructed object, so any injected members are set before the caller sees it.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FaqPreferences> create(
      MembersInjector<FaqPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new FaqPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
