/*
 * Builds a RadioEntryRepository in two steps. The constructor receives the DatabaseHelper from its
 * provider, and then the members injector sets any injectable fields of the class and its
 * supertypes. Fields filled in the second step are still unset while the constructor runs.
 * create() is a static shortcut for the constructor.
 */
package com.sollevia.bouygues.btv.radio.repository;

import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RadioEntryRepository_Factory implements Factory<RadioEntryRepository> {
  private final MembersInjector<RadioEntryRepository> membersInjector;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public RadioEntryRepository_Factory(
      MembersInjector<RadioEntryRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    // This check runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public RadioEntryRepository get() {
    RadioEntryRepository instance = new RadioEntryRepository(databaseHelperProvider.get());
    // Field injection has to follow construction, because it needs the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RadioEntryRepository> create(
      MembersInjector<RadioEntryRepository> membersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new RadioEntryRepository_Factory(membersInjector, databaseHelperProvider);
  }
}
