/*
 * Builds SplashPresenter instances for Dagger's dependency graph from one Provider per constructor
 * parameter. The static create method and the constructor only store the providers, so nothing is
 * resolved until get is called. Each get call asks every provider again and constructs a new
 * presenter. The provider fields and parameters follow the presenter constructor's parameter
 * order, which get must keep when it passes the arguments.
 */
package com.sollevia.bouygues.btv.splash.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.app.version.ApplicationVersionManager;
import com.sollevia.bouygues.btv.core.config.ConfigService;
import com.sollevia.bouygues.btv.core.init.InitService;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialService;
import com.sollevia.bouygues.btv.splash.task.DownloadGeneralConfigurationTask;
import com.sollevia.bouygues.btv.splash.task.DownloadInitialDataTask;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory interface and keeps no presenter of its own, so it caches nothing
 * between calls.
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * Eleven providers, one per presenter dependency, all final and set only in the constructor.
   */
  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider;

  private final Provider<InitService> initServiceProvider;

  private final Provider<DownloadInitialDataTask> downloadInitialDataTaskProvider;

  private final Provider<ApplicationVersionManager> applicationVersionManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<InterstitialService> interstitialServiceProvider;

  private final Provider<TutorialPreferences> tutorialPreferencesProvider;

  private final Provider<DownloadGeneralConfigurationTask> downloadGeneralConfigurationTaskProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  /**
   * The null checks use assert, which Java evaluates only when assertions are enabled at run time.
   * With them off, a null provider is stored as is and first shows up as a NullPointerException
   * when get dereferences it.
   */
  public SplashPresenter_Factory(
      Provider<NetworkService> networkServiceProvider,
      Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider,
      Provider<InitService> initServiceProvider,
      Provider<DownloadInitialDataTask> downloadInitialDataTaskProvider,
      Provider<ApplicationVersionManager> applicationVersionManagerProvider,
      Provider<Context> contextProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<InterstitialService> interstitialServiceProvider,
      Provider<TutorialPreferences> tutorialPreferencesProvider,
      Provider<DownloadGeneralConfigurationTask> downloadGeneralConfigurationTaskProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert termsOfUsePreferencesProvider != null;
    this.termsOfUsePreferencesProvider = termsOfUsePreferencesProvider;
    assert initServiceProvider != null;
    this.initServiceProvider = initServiceProvider;
    assert downloadInitialDataTaskProvider != null;
    this.downloadInitialDataTaskProvider = downloadInitialDataTaskProvider;
    assert applicationVersionManagerProvider != null;
    this.applicationVersionManagerProvider = applicationVersionManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configServiceProvider != null;
    this.configServiceProvider = configServiceProvider;
    assert interstitialServiceProvider != null;
    this.interstitialServiceProvider = interstitialServiceProvider;
    assert tutorialPreferencesProvider != null;
    this.tutorialPreferencesProvider = tutorialPreferencesProvider;
    assert downloadGeneralConfigurationTaskProvider != null;
    this.downloadGeneralConfigurationTaskProvider = downloadGeneralConfigurationTaskProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  /**
   * Each call yields a fresh presenter with both latch flags false and no view attached, so
   * setSplashView must follow before start. Arguments are passed positionally, so reordering the
   * presenter's constructor parameters requires the same change here, or dependencies of equal
   * type would be swapped without an error.
   */
  @Override
  public SplashPresenter get() {
    return new SplashPresenter(
        networkServiceProvider.get(),
        termsOfUsePreferencesProvider.get(),
        initServiceProvider.get(),
        downloadInitialDataTaskProvider.get(),
        applicationVersionManagerProvider.get(),
        contextProvider.get(),
        configServiceProvider.get(),
        interstitialServiceProvider.get(),
        tutorialPreferencesProvider.get(),
        downloadGeneralConfigurationTaskProvider.get(),
        generalConfigurationServiceProvider.get());
  }

  /**
   * Static entry used to wire this factory. It behaves like the constructor and does not call any
   * provider, so no dependency is created yet.
   */
  public static Factory<SplashPresenter> create(
      Provider<NetworkService> networkServiceProvider,
      Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider,
      Provider<InitService> initServiceProvider,
      Provider<DownloadInitialDataTask> downloadInitialDataTaskProvider,
      Provider<ApplicationVersionManager> applicationVersionManagerProvider,
      Provider<Context> contextProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<InterstitialService> interstitialServiceProvider,
      Provider<TutorialPreferences> tutorialPreferencesProvider,
      Provider<DownloadGeneralConfigurationTask> downloadGeneralConfigurationTaskProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new SplashPresenter_Factory(
        networkServiceProvider,
        termsOfUsePreferencesProvider,
        initServiceProvider,
        downloadInitialDataTaskProvider,
        applicationVersionManagerProvider,
        contextProvider,
        configServiceProvider,
        interstitialServiceProvider,
        tutorialPreferencesProvider,
        downloadGeneralConfigurationTaskProvider,
        generalConfigurationServiceProvider);
  }
}
