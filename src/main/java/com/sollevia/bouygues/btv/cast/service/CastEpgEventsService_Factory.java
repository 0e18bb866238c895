package com.sollevia.bouygues.btv.cast.service;

import dagger.internal.Factory;

/**
 * Dagger factory: each get() builds a new CastEpgEventsService.
 */
public enum CastEpgEventsService_Factory implements Factory<CastEpgEventsService> {
  INSTANCE;

  @Override
  public CastEpgEventsService get() {
    return new CastEpgEventsService();
  }

  public static Factory<CastEpgEventsService> create() {
    return INSTANCE;
  }
}
