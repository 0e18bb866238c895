/*
 * Supplies DatabaseHelper to the Dagger graph. get() pulls a Context and EpgPreferences from their
 * providers, constructs a new helper and runs the members injector on it before returning it.
 * Nothing is cached here, so every get() creates a separate helper over the same database file
 * unless a scope around the factory reuses one.
 */
package com.sollevia.bouygues.btv.core.database;

import android.content.Context;

import com.sollevia.bouygues.btv.epg.service.EpgPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DatabaseHelper: each get() builds a new one from its providers, then injects its members.
 */
public final class DatabaseHelper_Factory implements Factory<DatabaseHelper> {
  private final MembersInjector<DatabaseHelper> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<EpgPreferences> epgPreferencesProvider;

  public DatabaseHelper_Factory(
      MembersInjector<DatabaseHelper> membersInjector,
      Provider<Context> contextProvider,
      Provider<EpgPreferences> epgPreferencesProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
  }

  @Override
  public DatabaseHelper get() {
    DatabaseHelper instance = new DatabaseHelper(contextProvider.get(), epgPreferencesProvider.get());
    // Members are injected only after construction, since their fields exist only on a built
    // object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DatabaseHelper> create(
      MembersInjector<DatabaseHelper> membersInjector,
      Provider<Context> contextProvider,
      Provider<EpgPreferences> epgPreferencesProvider) {
    return new DatabaseHelper_Factory(membersInjector, contextProvider, epgPreferencesProvider);
  }
}
