/*
 * Dagger factory for EpgEntryRepository: each get() builds a new instance from the DatabaseHelper
 * provider and then runs members injection on it.
 */
package com.sollevia.bouygues.btv.epg.repository;

import com.sollevia.bouygues.btv.core.database.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgEntryRepository_Factory implements Factory<EpgEntryRepository> {
  private final MembersInjector<EpgEntryRepository> membersInjector;

  /**
   * Queried on every get(), so each built repository takes whatever helper the provider yields at
   * that moment.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public EpgEntryRepository_Factory(
      MembersInjector<EpgEntryRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public EpgEntryRepository get() {
    // The constructor runs first and members injection second, so injected members are not yet set
    // while the constructor runs.
    EpgEntryRepository instance = new EpgEntryRepository(databaseHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that simply wraps its two arguments in a new factory.
   */
  public static Factory<EpgEntryRepository> create(
      MembersInjector<EpgEntryRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new EpgEntryRepository_Factory(membersInjector, databaseHelperProvider);
  }
}
