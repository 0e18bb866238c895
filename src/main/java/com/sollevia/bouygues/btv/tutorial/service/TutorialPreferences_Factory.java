/*
 * Builds TutorialPreferences from a context provider and a Gson provider, then hands the new
 * object to a members injector before returning it.
 */
package com.sollevia.bouygues.btv.tutorial.service;

import android.content.Context;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new TutorialPreferences from the providers.
 */
public final class TutorialPreferences_Factory implements Factory<TutorialPreferences> {
  private final MembersInjector<TutorialPreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public TutorialPreferences_Factory(MembersInjector<TutorialPreferences> membersInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // Null providers or a null injector are caught here only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TutorialPreferences get() {
    // Both providers are asked afresh on each call.
    TutorialPreferences instance = new TutorialPreferences(contextProvider.get(), gsonProvider.get());
    // Members are injected after the constructor finishes, so the constructor cannot rely on
    // anything the injector sets.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TutorialPreferences> create(MembersInjector<TutorialPreferences> membersInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new TutorialPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
