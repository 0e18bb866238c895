/*
 * Dagger Factory for TonightSecondSectionSupplementService; the service needs no dependencies, so
 * each get just builds a new instance.
 */
package com.sollevia.bouygues.btv.epg.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TonightSecondSectionSupplementService_Factory implements Factory<TonightSecondSectionSupplementService> {
  public TonightSecondSectionSupplementService_Factory() {
  }

  @Override
  public TonightSecondSectionSupplementService get() {
    return new TonightSecondSectionSupplementService();
  }

  public static Factory<TonightSecondSectionSupplementService> create() {
    return new TonightSecondSectionSupplementService_Factory();
  }
}
