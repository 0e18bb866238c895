/*
 * Creates EpgFilterPresenter instances for dependency injection from three providers. Each get
 * call asks every provider for a value and builds a new presenter, so the providers decide whether
 * dependencies are shared. create is a static shortcut to the constructor. The constructor's null
 * checks use Java assert, which only runs when assertions are enabled at runtime; otherwise a null
 * provider is stored and fails later in get.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.epg.task.GetPdsTypesTask;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgFilterPresenter_Factory implements Factory<EpgFilterPresenter> {
  private final Provider<GetPdsTypesTask> getPdsTypesTaskProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;

  public EpgFilterPresenter_Factory(
      Provider<GetPdsTypesTask> getPdsTypesTaskProvider,
      Provider<Context> contextProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider) {
    assert getPdsTypesTaskProvider != null;
    this.getPdsTypesTaskProvider = getPdsTypesTaskProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert epgDetailsPreferencesProvider != null;
    this.epgDetailsPreferencesProvider = epgDetailsPreferencesProvider;
  }

  @Override
  public EpgFilterPresenter get() {
    return new EpgFilterPresenter(
        getPdsTypesTaskProvider.get(),
        contextProvider.get(),
        epgDetailsPreferencesProvider.get());
  }

  public static Factory<EpgFilterPresenter> create(
      Provider<GetPdsTypesTask> getPdsTypesTaskProvider,
      Provider<Context> contextProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider) {
    return new EpgFilterPresenter_Factory(
        getPdsTypesTaskProvider, contextProvider, epgDetailsPreferencesProvider);
  }
}
