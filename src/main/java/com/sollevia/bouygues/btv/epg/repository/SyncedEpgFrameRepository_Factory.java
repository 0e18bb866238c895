/*
 * Dagger factory for SyncedEpgFrameRepository: every get() creates a new repository from the
 * current DatabaseHelper provider value, then passes it to the members injector before returning
 * it.
 */
package com.sollevia.bouygues.btv.epg.repository;

import com.sollevia.bouygues.btv.core.database.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncedEpgFrameRepository_Factory implements Factory<SyncedEpgFrameRepository> {
  private final MembersInjector<SyncedEpgFrameRepository> membersInjector;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public SyncedEpgFrameRepository_Factory(
      MembersInjector<SyncedEpgFrameRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    // These null checks apply only when JVM assertions are on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public SyncedEpgFrameRepository get() {
    // Construction comes before injectMembers, so injected members are still unset inside the
    // constructor.
    SyncedEpgFrameRepository instance = new SyncedEpgFrameRepository(databaseHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps its two arguments in a new factory.
   */
  public static Factory<SyncedEpgFrameRepository> create(
      MembersInjector<SyncedEpgFrameRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new SyncedEpgFrameRepository_Factory(membersInjector, databaseHelperProvider);
  }
}
