package com.sollevia.bouygues.btv.player.service;

import dagger.internal.Factory;

/**
 * Stateless enum singleton, but get() still creates a new PlayerStatusService on each call.
 */
public enum PlayerStatusService_Factory implements Factory<PlayerStatusService> {
  INSTANCE;

  @Override
  public PlayerStatusService get() {
    return new PlayerStatusService();
  }

  public static Factory<PlayerStatusService> create() {
    return INSTANCE;
  }
}
