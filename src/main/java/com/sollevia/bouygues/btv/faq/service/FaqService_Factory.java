/*
 * Dagger factory for FaqService. get takes one instance from each of the five providers, in the
 * constructor's parameter order, and builds a new service. There is no members-injection step
 * because the service only uses constructor injection.
 */
package com.sollevia.bouygues.btv.faq.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.utils.DateUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqService_Factory implements Factory<FaqService> {
  /**
   * Whether each provider hands out a shared object or a new one per call depends on its binding,
   * not on this factory.
   */
  private final Provider<FaqPreferences> faqPreferencesProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<FaqApiClientFactory> faqApiClientFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  public FaqService_Factory(
      Provider<FaqPreferences> faqPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<FaqApiClientFactory> faqApiClientFactoryProvider,
      Provider<Gson> gsonProvider,
      Provider<DateUtils> dateUtilsProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in get.
    assert faqPreferencesProvider != null;
    this.faqPreferencesProvider = faqPreferencesProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert faqApiClientFactoryProvider != null;
    this.faqApiClientFactoryProvider = faqApiClientFactoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert dateUtilsProvider != null;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  @Override
  public FaqService get() {
    // The argument order must match FaqService's constructor: preferences, configuration service,
    // client factory, Gson, then DateUtils.
    return new FaqService(
        faqPreferencesProvider.get(),
        generalConfigurationServiceProvider.get(),
        faqApiClientFactoryProvider.get(),
        gsonProvider.get(),
        dateUtilsProvider.get());
  }

  /**
   * Just stores the providers; nothing is resolved until get is called.
   */
  public static Factory<FaqService> create(
      Provider<FaqPreferences> faqPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<FaqApiClientFactory> faqApiClientFactoryProvider,
      Provider<Gson> gsonProvider,
      Provider<DateUtils> dateUtilsProvider) {
    return new FaqService_Factory(
        faqPreferencesProvider, generalConfigurationServiceProvider, faqApiClientFactoryProvider, gsonProvider, dateUtilsProvider);
  }
}
