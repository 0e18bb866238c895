/*
 * Builds AtInternetTracker for Dagger from a Context provider and an AuthService provider. Each
 * get() pulls both values and constructs a new tracker. Because the SDK Tracker is static and init
 * skips once it is set, only the first construction configures it.
 */
package com.sollevia.bouygues.btv.atInternet;

import android.content.Context;

import com.sollevia.bouygues.btv.authentication.service.AuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtInternetTracker_Factory implements Factory<AtInternetTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthService> authServiceProvider;

  public AtInternetTracker_Factory(Provider<Context> contextProvider, Provider<AuthService> authServiceProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AtInternetTracker get() {  
    return new AtInternetTracker(contextProvider.get(), authServiceProvider.get());
  }

  public static Factory<AtInternetTracker> create(Provider<Context> contextProvider, Provider<AuthService> authServiceProvider) {  
    return new AtInternetTracker_Factory(contextProvider, authServiceProvider);
  }
}
