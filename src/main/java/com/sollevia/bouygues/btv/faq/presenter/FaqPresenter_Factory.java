/*
 * Dagger factory for FaqPresenter. Each get call takes a LoadFaqDataTask from the stored provider
 * and builds a new presenter with it, so no two calls return the same presenter.
 */
package com.sollevia.bouygues.btv.faq.presenter;

import com.sollevia.bouygues.btv.faq.task.LoadFaqDataTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqPresenter_Factory implements Factory<FaqPresenter> {
  private final Provider<LoadFaqDataTask> loadFaqDataTaskProvider;

  public FaqPresenter_Factory(Provider<LoadFaqDataTask> loadFaqDataTaskProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside get.
    assert loadFaqDataTaskProvider != null;
    this.loadFaqDataTaskProvider = loadFaqDataTaskProvider;
  }

  @Override
  public FaqPresenter get() {
    return new FaqPresenter(loadFaqDataTaskProvider.get());
  }

  public static Factory<FaqPresenter> create(Provider<LoadFaqDataTask> loadFaqDataTaskProvider) {
    return new FaqPresenter_Factory(loadFaqDataTaskProvider);
  }
}
