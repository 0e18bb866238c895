/*
 * Dagger factory for PlayerWidgetInstanceManager. It keeps one Provider for each of the five
 * constructor dependencies and, on every get(), pulls a fresh value from each and calls the
 * constructor with them. Building an instance also runs that constructor's side effect of starting
 * the GUOS Android service when overlay permission is granted. create() is a static shortcut that
 * wraps the same five providers. The argument order in get() and create() must match the @Inject
 * constructor; if one changes, this class must change with it, or the wrong dependencies are
 * passed or the code stops compiling.
 */
package com.sollevia.bouygues.btv.guos.service;

import android.content.Context;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.activity.ActivityContextProvider;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerWidgetInstanceManager_Factory implements Factory<PlayerWidgetInstanceManager> {
  private final Provider<Context> contextProvider;
  private final Provider<AlertWindowPermissionManager>
      alertWindowPermissionManagerProvider;
  private final Provider<ActivityContextProvider> activityContextProvider;
  private final Provider<SettingPreferences> settingPreferencesProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public PlayerWidgetInstanceManager_Factory(Provider<Context> contextProvider,
      Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider,
      Provider<ActivityContextProvider> activityContextProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    // These asserts check for null only when JVM assertions are enabled; otherwise a missing
    // provider shows up as a NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert alertWindowPermissionManagerProvider != null;
    this.alertWindowPermissionManagerProvider = alertWindowPermissionManagerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  @Override
  public PlayerWidgetInstanceManager get() {
    // Each provider is queried once per call, in constructor parameter order, so the dependencies
    // that get() passes are whatever the providers hand out at that moment.
    return new PlayerWidgetInstanceManager(
        contextProvider.get(),
        alertWindowPermissionManagerProvider.get(),
        activityContextProvider.get(),
        settingPreferencesProvider.get(),
        atInternetTrackerProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly; typed as Factory so callers depend only on
   * that interface.
   */
  public static Factory<PlayerWidgetInstanceManager> create(
      Provider<Context> contextProvider,
      Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider,
      Provider<ActivityContextProvider> activityContextProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    return new PlayerWidgetInstanceManager_Factory(
        contextProvider,
        alertWindowPermissionManagerProvider,
        activityContextProvider,
        settingPreferencesProvider,
        atInternetTrackerProvider);
  }
}
