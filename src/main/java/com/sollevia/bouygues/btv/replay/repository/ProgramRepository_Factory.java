/*
 * Builds ProgramRepository instances. Each get() creates a new repository from the provided
 * DatabaseHelper, runs membersInjector on it, and returns it. create is the static equivalent of
 * the constructor.
 */
package com.sollevia.bouygues.btv.replay.repository;

import com.sollevia.bouygues.btv.core.database.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramRepository_Factory implements Factory<ProgramRepository> {
  private final MembersInjector<ProgramRepository> membersInjector;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public ProgramRepository_Factory(
      MembersInjector<ProgramRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.membersInjector = membersInjector;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ProgramRepository get() {
    // The repository is constructed with its helper first, then its fields are injected, so it is
    // complete on return.
    ProgramRepository repository = new ProgramRepository(databaseHelperProvider.get());
    membersInjector.injectMembers(repository);
    return repository;
  }

  public static Factory<ProgramRepository> create(
      MembersInjector<ProgramRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new ProgramRepository_Factory(membersInjector, databaseHelperProvider);
  }
}
