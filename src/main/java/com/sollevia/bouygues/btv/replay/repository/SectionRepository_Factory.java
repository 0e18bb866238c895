/*
 * Builds SectionRepository instances. Each get() constructs a new repository from the
 * DatabaseHelper its provider returns, then applies membersInjector before returning it. create is
 * a static shortcut for the constructor.
 */
package com.sollevia.bouygues.btv.replay.repository;

import com.sollevia.bouygues.btv.core.database.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionRepository_Factory implements Factory<SectionRepository> {
  private final MembersInjector<SectionRepository> membersInjector;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public SectionRepository_Factory(
      MembersInjector<SectionRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.membersInjector = membersInjector;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public SectionRepository get() {
    // The constructor argument is resolved first and fields are injected afterwards, so the
    // returned repository is fully populated.
    SectionRepository repository = new SectionRepository(databaseHelperProvider.get());
    membersInjector.injectMembers(repository);
    return repository;
  }

  public static Factory<SectionRepository> create(
      MembersInjector<SectionRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new SectionRepository_Factory(membersInjector, databaseHelperProvider);
  }
}
