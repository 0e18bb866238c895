/*
 * Supplies GuidePreferences by calling its constructor with a Context and Gson from providers,
 * then handing the new object to a MembersInjector. Constructor work therefore runs before any
 * member injection, so code in the constructor cannot rely on injected members.
 */
package com.sollevia.bouygues.btv.guide.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuidePreferences_Factory implements Factory<GuidePreferences> {
  private final MembersInjector<GuidePreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public GuidePreferences_Factory(
      MembersInjector<GuidePreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {  
    // Null checks apply only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GuidePreferences get() {  
    GuidePreferences instance = new GuidePreferences(contextProvider.get(), gsonProvider.get());
    // Injection must follow construction because it needs the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GuidePreferences> create(
      MembersInjector<GuidePreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {  
    return new GuidePreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
