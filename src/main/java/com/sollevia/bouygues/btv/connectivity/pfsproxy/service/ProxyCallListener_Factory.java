package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import dagger.internal.Factory;

/**
 * Dagger factory for ProxyCallListener, which takes no dependencies: each get() builds a new one.
 */
public enum ProxyCallListener_Factory implements Factory<ProxyCallListener> {
  INSTANCE;

  @Override
  public ProxyCallListener get() {
    return new ProxyCallListener();
  }

  public static Factory<ProxyCallListener> create() {
    return INSTANCE;
  }
}
