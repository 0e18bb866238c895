/*
 * Builds a preferences object on each get() call. It takes one Context and one Gson from the
 * providers, passes them to the constructor, and then runs the members injector on the new
 * instance before returning it. The factory holds no instance itself, so whether calls share an
 * object depends only on what the providers return.
 */
package com.sollevia.bouygues.btv.tagCommander.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagCommanderPreferences_Factory implements Factory<TagCommanderPreferences> {
  private final MembersInjector<TagCommanderPreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public TagCommanderPreferences_Factory(
      MembersInjector<TagCommanderPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TagCommanderPreferences get() {
    TagCommanderPreferences instance =
        new TagCommanderPreferences(contextProvider.get(), gsonProvider.get());
    // Field injection can only follow construction, because the injector needs the finished
    // instance. The constructor arguments are therefore set before any injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TagCommanderPreferences> create(
      MembersInjector<TagCommanderPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new TagCommanderPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
