/*
 * Builds PlayerWidgetPresenter instances for the Dagger library's dependency graph, implementing
 * dagger.internal.Factory. The nineteen Provider objects are handed in once, through the
 * constructor or the static create method, and kept in final fields. Each later get() call asks
 * every provider for a value and passes all nineteen values straight into a new presenter. Nothing
 * is resolved at construction time, so a provider's own work, and any exception it throws, happens
 * only when get() runs. The factory holds no mutable state, so repeated get() calls differ only in
 * what the providers return.
 */
package com.sollevia.bouygues.btv.player.presenter;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.epgDetails.task.GetFallowUpProgramTask;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService;
import com.sollevia.bouygues.btv.player.service.HSSAgentService;
import com.sollevia.bouygues.btv.player.service.HSSLicenseAcquisitionService;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.player.task.LoadStartOverV2Task;
import com.sollevia.bouygues.btv.player.task.LoadStreamLicenseTask;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlTask;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlV2Task;
import com.sollevia.bouygues.btv.player.task.RegisterDeviceTask;
import com.sollevia.bouygues.btv.startOver.StartOverService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every field is final and assigned once in the constructor, so the provider a factory uses for a
 * dependency can't change after it is built.
 */
public final class PlayerWidgetPresenter_Factory implements Factory<PlayerWidgetPresenter> {
  /**
   * Each field holds one provider, not the resolved value, so get() can fetch a value per
   * presenter it builds.
   */
  private final Provider<AuthService> authServiceProvider;

  private final Provider<LoadStreamLicenseTask> loadStreamLicenseTaskProvider;

  private final Provider<LoadStreamUrlTask> loadStreamUrlTaskProvider;

  private final Provider<RegisterDeviceTask> registerDeviceTaskProvider;

  private final Provider<EpgPreferences> epgPreferencesProvider;

  private final Provider<HSSLicenseAcquisitionService> hssLicenseAcquisitionServiceProvider;

  private final Provider<HSSAgentService> hssAgentServiceProvider;

  private final Provider<GetFallowUpProgramTask> getFallowUpProgramTaskProvider;

  private final Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<PlayerService> playerServiceProvider;

  private final Provider<StartOverService> startOverServiceProvider;

  private final Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider;

  private final Provider<KPITimeLoggers> kpiTimeLoggersProvider;

  private final Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;

  private final Provider<LoadStartOverV2Task> loadStartOverV2TaskProvider;

  private final Provider<LoadStreamUrlV2Task> loadStreamUrlV2TaskProvider;

  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;

  private final Provider<NetworkService> networkServiceProvider;

  /**
   * The parameter order here, in create and in get() follows the presenter constructor's parameter
   * order. Adding, removing or reordering a presenter dependency means editing the field list,
   * this constructor, create and get() together.
   */
  public PlayerWidgetPresenter_Factory(Provider<AuthService> authServiceProvider,
      Provider<LoadStreamLicenseTask> loadStreamLicenseTaskProvider,
      Provider<LoadStreamUrlTask> loadStreamUrlTaskProvider,
      Provider<RegisterDeviceTask> registerDeviceTaskProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<HSSLicenseAcquisitionService> hssLicenseAcquisitionServiceProvider,
      Provider<HSSAgentService> hssAgentServiceProvider,
      Provider<GetFallowUpProgramTask> getFallowUpProgramTaskProvider,
      Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<PlayerService> playerServiceProvider,
      Provider<StartOverService> startOverServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<LoadStartOverV2Task> loadStartOverV2TaskProvider,
      Provider<LoadStreamUrlV2Task> loadStreamUrlV2TaskProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<NetworkService> networkServiceProvider) {
    // These checks run only when the JVM has assertions enabled, for example with -ea. Otherwise a
    // null provider is stored without complaint and fails later, with a NullPointerException from
    // the matching provider.get() call in get().
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert loadStreamLicenseTaskProvider != null;
    this.loadStreamLicenseTaskProvider = loadStreamLicenseTaskProvider;
    assert loadStreamUrlTaskProvider != null;
    this.loadStreamUrlTaskProvider = loadStreamUrlTaskProvider;
    assert registerDeviceTaskProvider != null;
    this.registerDeviceTaskProvider = registerDeviceTaskProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert hssLicenseAcquisitionServiceProvider != null;
    this.hssLicenseAcquisitionServiceProvider = hssLicenseAcquisitionServiceProvider;
    assert hssAgentServiceProvider != null;
    this.hssAgentServiceProvider = hssAgentServiceProvider;
    assert getFallowUpProgramTaskProvider != null;
    this.getFallowUpProgramTaskProvider = getFallowUpProgramTaskProvider;
    assert currentlyPlayedEpgCacheServiceProvider != null;
    this.currentlyPlayedEpgCacheServiceProvider = currentlyPlayedEpgCacheServiceProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert startOverServiceProvider != null;
    this.startOverServiceProvider = startOverServiceProvider;
    assert epgToPdsConvertTaskProvider != null;
    this.epgToPdsConvertTaskProvider = epgToPdsConvertTaskProvider;
    assert kpiTimeLoggersProvider != null;
    this.kpiTimeLoggersProvider = kpiTimeLoggersProvider;
    assert getEpgEntryForDefaultChannelTaskProvider != null;
    this.getEpgEntryForDefaultChannelTaskProvider = getEpgEntryForDefaultChannelTaskProvider;
    assert loadStartOverV2TaskProvider != null;
    this.loadStartOverV2TaskProvider = loadStartOverV2TaskProvider;
    assert loadStreamUrlV2TaskProvider != null;
    this.loadStreamUrlV2TaskProvider = loadStreamUrlV2TaskProvider;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
  }

  /**
   * Every call builds a new PlayerWidgetPresenter, so callers never get an instance back from an
   * earlier call through this factory. Whether the injected services themselves are shared depends
   * on the providers passed in.
   */
  @Override
  public PlayerWidgetPresenter get() {
    // The providers are queried one after another, in argument order, before the constructor runs.
    // If one provider throws, the ones after it are not queried and no presenter is created.
    return new PlayerWidgetPresenter(
        authServiceProvider.get(),
        loadStreamLicenseTaskProvider.get(),
        loadStreamUrlTaskProvider.get(),
        registerDeviceTaskProvider.get(),
        epgPreferencesProvider.get(),
        hssLicenseAcquisitionServiceProvider.get(),
        hssAgentServiceProvider.get(),
        getFallowUpProgramTaskProvider.get(),
        currentlyPlayedEpgCacheServiceProvider.get(),
        generalConfigurationServiceProvider.get(),
        playerServiceProvider.get(),
        startOverServiceProvider.get(),
        epgToPdsConvertTaskProvider.get(),
        kpiTimeLoggersProvider.get(),
        getEpgEntryForDefaultChannelTaskProvider.get(),
        loadStartOverV2TaskProvider.get(),
        loadStreamUrlV2TaskProvider.get(),
        currentPlayingItemServiceProvider.get(),
        networkServiceProvider.get());
  }

  /**
   * Returns the Factory interface type rather than the concrete class, so callers rely only on
   * get(). It does the same thing as calling the constructor directly, including the same
   * assertion-only null checks.
   */
  public static Factory<PlayerWidgetPresenter> create(
      Provider<AuthService> authServiceProvider,
      Provider<LoadStreamLicenseTask> loadStreamLicenseTaskProvider,
      Provider<LoadStreamUrlTask> loadStreamUrlTaskProvider,
      Provider<RegisterDeviceTask> registerDeviceTaskProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<HSSLicenseAcquisitionService> hssLicenseAcquisitionServiceProvider,
      Provider<HSSAgentService> hssAgentServiceProvider,
      Provider<GetFallowUpProgramTask> getFallowUpProgramTaskProvider,
      Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<PlayerService> playerServiceProvider,
      Provider<StartOverService> startOverServiceProvider,
      Provider<EpgToPdsConvertTask> epgToPdsConvertTaskProvider,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<LoadStartOverV2Task> loadStartOverV2TaskProvider,
      Provider<LoadStreamUrlV2Task> loadStreamUrlV2TaskProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<NetworkService> networkServiceProvider) {
    // Arguments are forwarded in the same order they were received. The nineteen types are all
    // distinct, so a mix-up between the two signatures shows up as a compile error rather than a
    // silent swap.
    return new PlayerWidgetPresenter_Factory(
        authServiceProvider,
        loadStreamLicenseTaskProvider,
        loadStreamUrlTaskProvider,
        registerDeviceTaskProvider,
        epgPreferencesProvider,
        hssLicenseAcquisitionServiceProvider,
        hssAgentServiceProvider,
        getFallowUpProgramTaskProvider,
        currentlyPlayedEpgCacheServiceProvider,
        generalConfigurationServiceProvider,
        playerServiceProvider,
        startOverServiceProvider,
        epgToPdsConvertTaskProvider,
        kpiTimeLoggersProvider,
        getEpgEntryForDefaultChannelTaskProvider,
        loadStartOverV2TaskProvider,
        loadStreamUrlV2TaskProvider,
        currentPlayingItemServiceProvider,
        networkServiceProvider);
  }
}
