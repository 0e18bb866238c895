/*
 * Dagger factory that builds a new NotificationPreferences on each get call, taking a Context and
 * a Gson from their providers. After the constructor runs, it passes the instance to the members
 * injector before returning it. The static create method wraps the constructor and takes the same
 * three inputs.
 */
package com.sollevia.bouygues.btv.notifications.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPreferences_Factory implements Factory<NotificationPreferences> {
  private final MembersInjector<NotificationPreferences> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public NotificationPreferences_Factory(
      MembersInjector<NotificationPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NotificationPreferences get() {
    NotificationPreferences instance =
        new NotificationPreferences(contextProvider.get(), gsonProvider.get());
    // Member injection has to follow construction because it works on an instance that already
    // exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NotificationPreferences> create(
      MembersInjector<NotificationPreferences> membersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new NotificationPreferences_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
