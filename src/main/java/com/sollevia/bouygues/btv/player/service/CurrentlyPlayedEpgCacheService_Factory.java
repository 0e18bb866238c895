/*
 * Stateless Dagger factory held as a single enum constant; each get() still returns a new cache
 * object.
 */
package com.sollevia.bouygues.btv.player.service;

import dagger.internal.Factory;

public enum CurrentlyPlayedEpgCacheService_Factory implements Factory<CurrentlyPlayedEpgCacheService> {
  INSTANCE;

  @Override
  public CurrentlyPlayedEpgCacheService get() {  
    return new CurrentlyPlayedEpgCacheService();
  }

  public static Factory<CurrentlyPlayedEpgCacheService> create() {  
    return INSTANCE;
  }
}
