/*
 * Dagger factory for ConsentPreferences. Each get() builds a new instance from the Context and
 * Gson providers, then runs the members injector on it before returning it. The static create
 * method wraps the same three collaborators.
 */
package com.sollevia.bouygues.btv.terms.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentPreferences_Factory implements Factory<ConsentPreferences> {
  private final MembersInjector<ConsentPreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ConsentPreferences_Factory(MembersInjector<ConsentPreferences> membersInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConsentPreferences get() {  
    ConsentPreferences preferences = new ConsentPreferences(contextProvider.get(), gsonProvider.get());
    // Injection comes after construction, so field-injected members are still unset inside the
    // constructor and are ready only once get() returns.
    membersInjector.injectMembers(preferences);
    return preferences;
  }

  public static Factory<ConsentPreferences> create(MembersInjector<ConsentPreferences> membersInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    return new ConsentPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
