/*
 * Supplies GeneralApiErrorResponseResolver to Dagger through one enum constant; each get call
 * builds a new resolver, which needs no dependencies.
 */
package com.sollevia.bouygues.btv.core.error;

import dagger.internal.Factory;

public enum GeneralApiErrorResponseResolver_Factory implements Factory<GeneralApiErrorResponseResolver> {
   INSTANCE;

  @Override
  public GeneralApiErrorResponseResolver get() {
    return new GeneralApiErrorResponseResolver();
  }

  public static Factory<GeneralApiErrorResponseResolver> create() {
    return INSTANCE;
  }
}
