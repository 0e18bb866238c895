/*
 * Stateless enum-singleton Dagger factory; each get() returns a new HSSAgentService.
 */
package com.sollevia.bouygues.btv.player.service;

import dagger.internal.Factory;

public enum HSSAgentService_Factory implements Factory<HSSAgentService> {
  INSTANCE;

  @Override
  public HSSAgentService get() {  
    return new HSSAgentService();
  }

  public static Factory<HSSAgentService> create() {  
    return INSTANCE;
  }
}
