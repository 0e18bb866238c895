/*
 * Builds a new DayOfWeekService on each get() call, taking the Context from the supplied provider
 * each time; create() is the static way to wrap a provider.
 */
package com.sollevia.bouygues.btv.guide.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayOfWeekService_Factory implements Factory<DayOfWeekService> {
  private final Provider<Context> contextProvider;

  public DayOfWeekService_Factory(Provider<Context> contextProvider) {  
    // Checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DayOfWeekService get() {  
    return new DayOfWeekService(contextProvider.get());
  }

  public static Factory<DayOfWeekService> create(Provider<Context> contextProvider) {  
    return new DayOfWeekService_Factory(contextProvider);
  }
}
