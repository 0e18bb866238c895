/*
 * Dagger factory with no dependencies, held as one enum constant; get builds a new presenter on
 * each call.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import dagger.internal.Factory;

public enum  ReplayProgramPresenter_Factory implements Factory<ReplayProgramPresenter> {
  INSTANCE;

  @Override
  public ReplayProgramPresenter get() {  
    return new ReplayProgramPresenter();
  }

  public static Factory<ReplayProgramPresenter> create() {
    return INSTANCE;
  }
}
