/*
 * Builds a TermsOfUsePreferences for Dagger. get() constructs it from the Context and Gson
 * providers, then runs the members injector on the new instance, so the constructor arguments are
 * set before any injected field. create wraps the constructor.
 */
package com.sollevia.bouygues.btv.terms.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsOfUsePreferences_Factory implements Factory<TermsOfUsePreferences> {
  private final MembersInjector<TermsOfUsePreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public TermsOfUsePreferences_Factory(
      MembersInjector<TermsOfUsePreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Assertions are evaluated only when they are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TermsOfUsePreferences get() {
    TermsOfUsePreferences instance = new TermsOfUsePreferences(contextProvider.get(), gsonProvider.get());
    // Runs after construction, and a new instance is built for every get() call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TermsOfUsePreferences> create(
      MembersInjector<TermsOfUsePreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new TermsOfUsePreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
