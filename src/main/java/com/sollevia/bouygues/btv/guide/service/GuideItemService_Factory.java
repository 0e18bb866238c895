/*
 * Single enum instance whose get() constructs a fresh, dependency-free GuideItemService on every
 * call.
 */
package com.sollevia.bouygues.btv.guide.service;

import dagger.internal.Factory;

public enum GuideItemService_Factory implements Factory<GuideItemService> {
  INSTANCE;

  @Override
  public GuideItemService get() {  
    return new GuideItemService();
  }

  public static Factory<GuideItemService> create() {  
    return INSTANCE;
  }
}
