/*
 * Dagger factory that builds a new ErrorMessageParsingService on each get() from the Gson the
 * provider supplies. It lives in the same package, which it needs because that constructor is
 * package-private.
 */
package com.sollevia.bouygues.btv.player.service;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorMessageParsingService_Factory implements Factory<ErrorMessageParsingService> {
  private final Provider<Gson> gsonProvider;

  public ErrorMessageParsingService_Factory(Provider<Gson> gsonProvider) {  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ErrorMessageParsingService get() {  
    return new ErrorMessageParsingService(gsonProvider.get());
  }

  public static Factory<ErrorMessageParsingService> create(Provider<Gson> gsonProvider) {  
    return new ErrorMessageParsingService_Factory(gsonProvider);
  }
}
