/*
 * Dagger factory that builds a new MaintainStreamUrlService on each get(), passing whichever
 * MaintainStreamUrlApiClient its provider returns at that time. Because the API client comes from
 * a provider, the client instance depends on how that provider is bound.
 */
package com.sollevia.bouygues.btv.player.service;

import com.sollevia.bouygues.btv.player.apiclient.MaintainStreamUrlApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainStreamUrlService_Factory implements Factory<MaintainStreamUrlService> {
  private final Provider<MaintainStreamUrlApiClient> maintainStreamUrlApiClientProvider;

  public MaintainStreamUrlService_Factory(Provider<MaintainStreamUrlApiClient> maintainStreamUrlApiClientProvider) {  
    assert maintainStreamUrlApiClientProvider != null;
    this.maintainStreamUrlApiClientProvider = maintainStreamUrlApiClientProvider;
  }

  @Override
  public MaintainStreamUrlService get() {  
    return new MaintainStreamUrlService(maintainStreamUrlApiClientProvider.get());
  }

  public static Factory<MaintainStreamUrlService> create(Provider<MaintainStreamUrlApiClient> maintainStreamUrlApiClientProvider) {  
    return new MaintainStreamUrlService_Factory(maintainStreamUrlApiClientProvider);
  }
}
