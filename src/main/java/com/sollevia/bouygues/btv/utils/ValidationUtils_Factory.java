package com.sollevia.bouygues.btv.utils;

import dagger.internal.Factory;

/**
 * Dagger factory for ValidationUtils, which takes no dependencies: each get() builds a new one.
 */
public enum ValidationUtils_Factory implements Factory<ValidationUtils> {
  INSTANCE;

  @Override
  public ValidationUtils get() {
    return new ValidationUtils();
  }

  public static Factory<ValidationUtils> create() {
    return INSTANCE;
  }
}
