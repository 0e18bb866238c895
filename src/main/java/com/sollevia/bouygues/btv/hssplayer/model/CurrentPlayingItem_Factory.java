/*
 * Stateless enum factory whose get returns a new CurrentPlayingItem on every call, while create
 * returns the single INSTANCE.
 */
package com.sollevia.bouygues.btv.hssplayer.model;

import dagger.internal.Factory;

public enum CurrentPlayingItem_Factory implements Factory<CurrentPlayingItem> {
  INSTANCE;

  @Override
  public CurrentPlayingItem get() {  
    return new CurrentPlayingItem();
  }

  public static Factory<CurrentPlayingItem> create() {
    return INSTANCE;
  }
}
