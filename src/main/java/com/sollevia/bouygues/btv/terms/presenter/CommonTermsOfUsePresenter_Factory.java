/*
 * Dagger factory that builds a new CommonTermsOfUsePresenter on each get(), giving it the Context
 * its provider returns at that moment; create is the static way to make the factory.
 */
package com.sollevia.bouygues.btv.terms.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonTermsOfUsePresenter_Factory implements Factory<CommonTermsOfUsePresenter> {
  private final Provider<Context> contextProvider;

  public CommonTermsOfUsePresenter_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonTermsOfUsePresenter get() {  
    return new CommonTermsOfUsePresenter(contextProvider.get());
  }

  public static Factory<CommonTermsOfUsePresenter> create(Provider<Context> contextProvider) {  
    return new CommonTermsOfUsePresenter_Factory(contextProvider);
  }
}
