/*
 * Creates RadioVersionPreferences from the Context and Gson providers, then runs the members
 * injector on the new object before returning it. Each get() returns a fresh instance, while
 * create() only stores the three collaborators.
 */
package com.sollevia.bouygues.btv.radio.service;

import android.content.Context;
import com.google.gson.Gson;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RadioVersionPreferences_Factory implements Factory<RadioVersionPreferences> {
  private final MembersInjector<RadioVersionPreferences> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public RadioVersionPreferences_Factory(
      MembersInjector<RadioVersionPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // These asserts are active only with Java assertions enabled; otherwise a null provider fails
    // later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RadioVersionPreferences get() {
    RadioVersionPreferences instance = new RadioVersionPreferences(contextProvider.get(), gsonProvider.get());
    // Injection happens after construction, so any @Inject field is still unset while the
    // constructor and base-class setup run.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RadioVersionPreferences> create(
      MembersInjector<RadioVersionPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new RadioVersionPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
