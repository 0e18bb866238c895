/*
 * Builds BroadcastRepository instances. Each get() constructs a new repository from the
 * DatabaseHelper its provider returns, then applies membersInjector to it before returning it.
 * create is a static shortcut for the constructor.
 */
package com.sollevia.bouygues.btv.replay.repository;

import com.sollevia.bouygues.btv.core.database.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastRepository_Factory implements Factory<BroadcastRepository> {
  private final MembersInjector<BroadcastRepository> membersInjector;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public BroadcastRepository_Factory(
      MembersInjector<BroadcastRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.membersInjector = membersInjector;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public BroadcastRepository get() {
    // Constructor injection happens first and field injection second, so the returned repository
    // is fully populated.
    BroadcastRepository repository = new BroadcastRepository(databaseHelperProvider.get());
    membersInjector.injectMembers(repository);
    return repository;
  }

  public static Factory<BroadcastRepository> create(
      MembersInjector<BroadcastRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new BroadcastRepository_Factory(membersInjector, databaseHelperProvider);
  }
}
