/*
 * Builds EpgDetailsPreferences for Dagger. Each get creates a new instance from the context, Gson
 * and EventBus providers, then runs the members injector on it before returning it.
 */
package com.sollevia.bouygues.btv.epgDetails.service;

import android.content.Context;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgDetailsPreferences_Factory implements Factory<EpgDetailsPreferences> {
  private final MembersInjector<EpgDetailsPreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EventBus> eventBusProvider;

  public EpgDetailsPreferences_Factory(
      MembersInjector<EpgDetailsPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public EpgDetailsPreferences get() {
    EpgDetailsPreferences instance = new EpgDetailsPreferences(contextProvider.get(), gsonProvider.get(), eventBusProvider.get());
    // Members injection must follow construction, because it sets injected members on an object
    // that already exists. Nothing it sets is available inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EpgDetailsPreferences> create(
      MembersInjector<EpgDetailsPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider) {
    return new EpgDetailsPreferences_Factory(membersInjector, contextProvider, gsonProvider, eventBusProvider);
  }
}
