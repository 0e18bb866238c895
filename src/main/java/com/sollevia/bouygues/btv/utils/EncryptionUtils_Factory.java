package com.sollevia.bouygues.btv.utils;

import dagger.internal.Factory;

/**
 * Dagger factory for EncryptionUtils, which takes no dependencies: each get() builds a new one.
 */
public enum EncryptionUtils_Factory implements Factory<EncryptionUtils> {
  INSTANCE;

  @Override
  public EncryptionUtils get() {
    return new EncryptionUtils();
  }

  public static Factory<EncryptionUtils> create() {
    return INSTANCE;
  }
}
