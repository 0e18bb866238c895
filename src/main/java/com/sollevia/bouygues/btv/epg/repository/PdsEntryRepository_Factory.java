/*
 * Dagger factory for PdsEntryRepository: each get() constructs a fresh repository from the
 * DatabaseHelper provider, then applies members injection to it.
 */
package com.sollevia.bouygues.btv.epg.repository;

import com.sollevia.bouygues.btv.core.database.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdsEntryRepository_Factory implements Factory<PdsEntryRepository> {
  private final MembersInjector<PdsEntryRepository> membersInjector;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public PdsEntryRepository_Factory(
      MembersInjector<PdsEntryRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    // These null checks take effect only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public PdsEntryRepository get() {
    // The constructor runs before injectMembers, so any injected member is unset while the
    // constructor runs.
    PdsEntryRepository instance = new PdsEntryRepository(databaseHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that only wraps its arguments in a new factory.
   */
  public static Factory<PdsEntryRepository> create(
      MembersInjector<PdsEntryRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new PdsEntryRepository_Factory(membersInjector, databaseHelperProvider);
  }
}
