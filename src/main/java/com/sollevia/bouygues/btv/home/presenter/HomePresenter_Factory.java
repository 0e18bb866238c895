/*
 * Builds a new HomePresenter on each get() from the CastService and HomeModel providers; the view
 * is not set here, so the caller must call setHomeView afterwards.
 */
package com.sollevia.bouygues.btv.home.presenter;

import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.home.model.HomeModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<CastService> castServiceProvider;

  private final Provider<HomeModel> modelProvider;

  public HomePresenter_Factory(
      Provider<CastService> castServiceProvider, Provider<HomeModel> modelProvider) {
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomePresenter get() {
    return new HomePresenter(castServiceProvider.get(), modelProvider.get());
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<HomePresenter> create(
      Provider<CastService> castServiceProvider, Provider<HomeModel> modelProvider) {
    return new HomePresenter_Factory(castServiceProvider, modelProvider);
  }
}
