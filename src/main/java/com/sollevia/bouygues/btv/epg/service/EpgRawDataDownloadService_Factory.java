/*
 * Dagger factory that builds a new EpgRawDataDownloadService on each get call from three
 * providers: the EPG client factory, the date formatter and the general configuration service.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgRawDataDownloadService_Factory implements Factory<EpgRawDataDownloadService> {
  private final Provider<EpgApiClientFactory> epgApiClientFactoryProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public EpgRawDataDownloadService_Factory(
      Provider<EpgApiClientFactory> epgApiClientFactoryProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // These asserts run only when assertions are enabled. With assertions off, a null provider is
    // stored and fails with a NullPointerException at the first get call instead of here.
    assert epgApiClientFactoryProvider != null;
    this.epgApiClientFactoryProvider = epgApiClientFactoryProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public EpgRawDataDownloadService get() {
    // Each provider is asked once per get, in constructor argument order, so every new service
    // receives whatever instances those providers hand out at that moment.
    return new EpgRawDataDownloadService(epgApiClientFactoryProvider.get(), dateFormatterProvider.get(), generalConfigurationServiceProvider.get());
  }

  public static Factory<EpgRawDataDownloadService> create(
      Provider<EpgApiClientFactory> epgApiClientFactoryProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new EpgRawDataDownloadService_Factory(epgApiClientFactoryProvider, dateFormatterProvider, generalConfigurationServiceProvider);
  }
}
