/*
 * Stateless Dagger factory for LanguageService, kept as a one-constant enum so every caller shares
 * the same factory.
 */
package com.sollevia.bouygues.btv.settings.service;

import dagger.internal.Factory;

public enum LanguageService_Factory implements Factory<LanguageService> {
  INSTANCE;

  @Override
  public LanguageService get() {
    return new LanguageService();
  }

  public static Factory<LanguageService> create() {
    return INSTANCE;
  }
}
