/*
 * Dagger factory that builds SettingsPresenter from one Provider per constructor dependency.
 * create and the constructor only store the providers. Nothing is resolved until get is called,
 * and each get call builds a new presenter. The providers are passed in the same order as the
 * presenter constructor's parameters, so the order of arguments must follow that constructor when
 * it changes.
 */
package com.sollevia.bouygues.btv.settings.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager;
import com.sollevia.bouygues.btv.leankr.service.LeankrPreferences;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.settings.task.DeAuthenticateTask;
import com.sollevia.bouygues.btv.settings.task.GetNetworkInformationTask;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * One provider per dependency. Each is held unresolved so the dependency is looked up only when
   * get runs.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SettingPreferences> settingPreferencesProvider;

  private final Provider<LeankrService> leankrServiceProvider;

  private final Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider;

  private final Provider<DeAuthenticateTask> deAuthenticateTaskProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<LeankrPreferences> leankrPreferencesProvider;

  private final Provider<GetNetworkInformationTask> getNetworkInformationTaskProvider;

  /**
   * Parameter order matches SettingsPresenter's constructor. The stored providers are passed to it
   * in that same order.
   */
  public SettingsPresenter_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<LeankrService> leankrServiceProvider,
      Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider,
      Provider<DeAuthenticateTask> deAuthenticateTaskProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<Context> contextProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<LeankrPreferences> leankrPreferencesProvider,
      Provider<GetNetworkInformationTask> getNetworkInformationTaskProvider) {
    // These asserts check each provider for null only when the JVM runs with assertions enabled.
    // Otherwise a null provider is stored and fails later, in get.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
    assert leankrServiceProvider != null;
    this.leankrServiceProvider = leankrServiceProvider;
    assert alertWindowPermissionManagerProvider != null;
    this.alertWindowPermissionManagerProvider = alertWindowPermissionManagerProvider;
    assert deAuthenticateTaskProvider != null;
    this.deAuthenticateTaskProvider = deAuthenticateTaskProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
    assert leankrPreferencesProvider != null;
    this.leankrPreferencesProvider = leankrPreferencesProvider;
    assert getNetworkInformationTaskProvider != null;
    this.getNetworkInformationTaskProvider = getNetworkInformationTaskProvider;
  }

  /**
   * Calls each provider's get exactly once per invocation. Whether a dependency is shared or new
   * depends on that provider's own scope. The presenter itself is always a new instance.
   */
  @Override
  public SettingsPresenter get() {
    return new SettingsPresenter(
        eventBusProvider.get(),
        settingPreferencesProvider.get(),
        leankrServiceProvider.get(),
        alertWindowPermissionManagerProvider.get(),
        deAuthenticateTaskProvider.get(),
        networkServiceProvider.get(),
        contextProvider.get(),
        deviceUtilsProvider.get(),
        leankrPreferencesProvider.get(),
        getNetworkInformationTaskProvider.get());
  }

  /**
   * Static entry point returning the factory as the Factory interface. It does the same work as
   * the constructor and adds no caching.
   */
  public static Factory<SettingsPresenter> create(
      Provider<EventBus> eventBusProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<LeankrService> leankrServiceProvider,
      Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider,
      Provider<DeAuthenticateTask> deAuthenticateTaskProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<Context> contextProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<LeankrPreferences> leankrPreferencesProvider,
      Provider<GetNetworkInformationTask> getNetworkInformationTaskProvider) {
    return new SettingsPresenter_Factory(
        eventBusProvider,
        settingPreferencesProvider,
        leankrServiceProvider,
        alertWindowPermissionManagerProvider,
        deAuthenticateTaskProvider,
        networkServiceProvider,
        contextProvider,
        deviceUtilsProvider,
        leankrPreferencesProvider,
        getNetworkInformationTaskProvider);
  }
}
