/*
 * Builds a RadioDataDownloadService by taking one RadioApiClientFactory and one GsonXml from their
 * providers on each get() call and passing both to its constructor. The static create() only wraps
 * the two providers, and nothing is cached between calls.
 */
package com.sollevia.bouygues.btv.radio.service;

import com.stanfy.gsonxml.GsonXml;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RadioDataDownloadService_Factory implements Factory<RadioDataDownloadService> {
  private final Provider<RadioApiClientFactory> radioApiClientFactoryProvider;
  private final Provider<GsonXml> gsonXmlProvider;

  public RadioDataDownloadService_Factory(
      Provider<RadioApiClientFactory> radioApiClientFactoryProvider,
      Provider<GsonXml> gsonXmlProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException inside get().
    assert radioApiClientFactoryProvider != null;
    this.radioApiClientFactoryProvider = radioApiClientFactoryProvider;
    assert gsonXmlProvider != null;
    this.gsonXmlProvider = gsonXmlProvider;
  }

  @Override
  public RadioDataDownloadService get() {
    return new RadioDataDownloadService(radioApiClientFactoryProvider.get(), gsonXmlProvider.get());
  }

  public static Factory<RadioDataDownloadService> create(
      Provider<RadioApiClientFactory> radioApiClientFactoryProvider,
      Provider<GsonXml> gsonXmlProvider) {
    return new RadioDataDownloadService_Factory(radioApiClientFactoryProvider, gsonXmlProvider);
  }
}
