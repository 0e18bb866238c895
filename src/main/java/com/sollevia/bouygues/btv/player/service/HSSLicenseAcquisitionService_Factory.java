/*
 * Dagger factory that constructs a new HSSLicenseAcquisitionService on every get(), passing the
 * DateUtils its provider returns at that moment. The factory only holds the provider and creates
 * no instance up front.
 */
package com.sollevia.bouygues.btv.player.service;

import com.sollevia.bouygues.btv.utils.DateUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HSSLicenseAcquisitionService_Factory implements Factory<HSSLicenseAcquisitionService> {
  private final Provider<DateUtils> dateUtilsProvider;

  public HSSLicenseAcquisitionService_Factory(Provider<DateUtils> dateUtilsProvider) {  
    assert dateUtilsProvider != null;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  @Override
  public HSSLicenseAcquisitionService get() {  
    return new HSSLicenseAcquisitionService(dateUtilsProvider.get());
  }

  public static Factory<HSSLicenseAcquisitionService> create(Provider<DateUtils> dateUtilsProvider) {  
    return new HSSLicenseAcquisitionService_Factory(dateUtilsProvider);
  }
}
