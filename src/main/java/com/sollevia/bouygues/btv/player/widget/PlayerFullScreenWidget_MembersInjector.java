/*
 * Fills the injectable fields of a PlayerFullScreenWidget from Dagger providers. The constructor
 * stores one supertype injector and five providers. injectMembers first delegates to the
 * PlayerWidget injector so the inherited fields are set. It then assigns each of the widget's own
 * fields from a provider.get() call. The static create method only forwards its arguments to the
 * constructor.
 */
package com.sollevia.bouygues.btv.player.widget;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerFullScreenWidget_MembersInjector implements MembersInjector<PlayerFullScreenWidget> {
  private final MembersInjector<PlayerWidget> supertypeInjector;
  private final Provider<EpgPreferences> epgPreferencesProvider;
  private final Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;
  private final Provider<DateFormatter> dateFormatterProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<DeviceUtils> deviceUtilsProvider;

  public PlayerFullScreenWidget_MembersInjector(
      MembersInjector<PlayerWidget> supertypeInjector,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    // Java assertions run only when they are enabled, so with them off a null argument is stored
    // silently and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert getEpgEntryForDefaultChannelTaskProvider != null;
    this.getEpgEntryForDefaultChannelTaskProvider = getEpgEntryForDefaultChannelTaskProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public void injectMembers(PlayerFullScreenWidget instance) {
    // A null instance fails here with an explicit message instead of inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before the subclass fields, so the inherited PlayerWidget
    // dependencies are in place first. Whether each get() returns a shared or a new object depends
    // on that provider's scope.
    supertypeInjector.injectMembers(instance);
    instance.epgPreferences = epgPreferencesProvider.get();
    instance.getEpgEntryForDefaultChannelTask = getEpgEntryForDefaultChannelTaskProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.deviceUtils = deviceUtilsProvider.get();
  }

  /**
   * Static factory that takes the same arguments as the constructor and returns the instance typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<PlayerFullScreenWidget> create(
      MembersInjector<PlayerWidget> supertypeInjector,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    return new PlayerFullScreenWidget_MembersInjector(supertypeInjector, epgPreferencesProvider,
        getEpgEntryForDefaultChannelTaskProvider,
        dateFormatterProvider,
        generalConfigurationServiceProvider,
        deviceUtilsProvider);
  }
}
