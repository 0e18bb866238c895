/*
 * Dagger factory with no dependencies, held as one enum constant; get builds a new presenter on
 * each call.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import dagger.internal.Factory;

public enum  ReplayBroadcastPresenter_Factory implements Factory<ReplayBroadcastPresenter> {
  INSTANCE;

  @Override
  public ReplayBroadcastPresenter get() {  
    return new ReplayBroadcastPresenter();
  }

  public static Factory<ReplayBroadcastPresenter> create() {
    return INSTANCE;
  }
}
