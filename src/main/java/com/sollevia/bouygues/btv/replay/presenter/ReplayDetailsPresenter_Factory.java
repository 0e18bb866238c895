/*
 * Dagger factory with no dependencies, held as one enum constant; get builds a new presenter on
 * each call.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import dagger.internal.Factory;

public enum  ReplayDetailsPresenter_Factory implements Factory<ReplayDetailsPresenter> {
  INSTANCE;

  @Override
  public ReplayDetailsPresenter get() {  
    return new ReplayDetailsPresenter();
  }

  public static Factory<ReplayDetailsPresenter> create() {
    return INSTANCE;
  }
}
