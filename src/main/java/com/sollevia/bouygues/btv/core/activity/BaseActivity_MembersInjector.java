/*
 * Fills the injected fields of a BaseActivity from a set of providers. The constructor, or the
 * static create helper, stores one provider per field plus an injector for the
 * BasePermissionRequestingActivity superclass. Nothing is fetched until injectMembers runs: it
 * first hands the same instance to the superclass injector, then assigns each field from its
 * provider. The providers are kept for the life of this object, so one injector can serve many
 * activities, and each injection makes fresh get() calls.
 */
package com.sollevia.bouygues.btv.core.activity;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkStateChangeListener;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.presenter.BaseActivityPresenter;
import com.sollevia.bouygues.btv.epg.service.EpgSyncDateService;
import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Runs first in injectMembers, so fields declared on the superclass are set before this class's
   * own fields; an injector that does nothing here would leave those superclass fields unset.
   */
  private final MembersInjector<BasePermissionRequestingActivity> supertypeInjector;
  /**
   * Each provider below supplies exactly one field of BaseActivity and is asked once per
   * injection; whether two activities receive the same object depends on what that provider
   * returns, not on this class.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<NetworkStateChangeListener> networkStateChangeListenerProvider;
  private final Provider<ActivityContextProvider> activityContextProvider;
  private final Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider;
  private final Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;
  private final Provider<RateUsDialogService> rateUsDialogServiceProvider;
  private final Provider<BaseActivityPresenter> baseActivityPresenterProvider;
  private final Provider<EpgSyncDateService> epgSyncDateServiceProvider;
  private final Provider<SettingPreferences> settingPreferencesProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<ThemeModesUtils> themeModesUtilsProvider;
  private final Provider<NetworkService> networkServiceProvider;

  /**
   * Only stores the arguments; no provider is called here, so building the injector creates none
   * of the injected objects.
   */
  public BaseActivity_MembersInjector(
      MembersInjector<BasePermissionRequestingActivity> supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<NetworkStateChangeListener> networkStateChangeListenerProvider,
      Provider<ActivityContextProvider> activityContextProvider,
      Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<RateUsDialogService> rateUsDialogServiceProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<EpgSyncDateService> epgSyncDateServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<NetworkService> networkServiceProvider) {
    // These null checks run only when the JVM has assertions enabled, for example with -ea;
    // otherwise a null provider is stored and fails later with a NullPointerException at its get()
    // call in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert networkStateChangeListenerProvider != null;
    this.networkStateChangeListenerProvider = networkStateChangeListenerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert alertWindowPermissionManagerProvider != null;
    this.alertWindowPermissionManagerProvider = alertWindowPermissionManagerProvider;
    assert playerWidgetInstanceManagerProvider != null;
    this.playerWidgetInstanceManagerProvider = playerWidgetInstanceManagerProvider;
    assert rateUsDialogServiceProvider != null;
    this.rateUsDialogServiceProvider = rateUsDialogServiceProvider;
    assert baseActivityPresenterProvider != null;
    this.baseActivityPresenterProvider = baseActivityPresenterProvider;
    assert epgSyncDateServiceProvider != null;
    this.epgSyncDateServiceProvider = epgSyncDateServiceProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Fails at once with an explicit message instead of letting the superclass injector or the
    // first field assignment hit the null; no provider is called in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Fields are assigned directly, so they cannot be private in BaseActivity; if a provider
    // throws, the fields after it stay unset because assignment stops at that exception.
    instance.eventBus = eventBusProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.networkStateChangeListener = networkStateChangeListenerProvider.get();
    // The value assigned is whatever the stored Provider returns for ActivityContextProvider, not
    // the Provider object itself.
    instance.activityContextProvider = activityContextProvider.get();
    instance.alertWindowPermissionManager = alertWindowPermissionManagerProvider.get();
    instance.playerWidgetInstanceManager = playerWidgetInstanceManagerProvider.get();
    instance.rateUsDialogService = rateUsDialogServiceProvider.get();
    instance.baseActivityPresenter = baseActivityPresenterProvider.get();
    instance.epgSyncDateService = epgSyncDateServiceProvider.get();
    instance.settingPreferences = settingPreferencesProvider.get();
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.themeModesUtils = themeModesUtilsProvider.get();
    instance.networkService = networkServiceProvider.get();
  }

  /**
   * Forwards to the constructor and returns the result under the MembersInjector interface, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<BaseActivity> create(
      MembersInjector<BasePermissionRequestingActivity> supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<NetworkStateChangeListener> networkStateChangeListenerProvider,
      Provider<ActivityContextProvider> activityContextProvider,
      Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<RateUsDialogService> rateUsDialogServiceProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<EpgSyncDateService> epgSyncDateServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<NetworkService> networkServiceProvider) {
    // Arguments are passed in the constructor's parameter order; swapping two of them would fail
    // to compile only where their generic types differ.
    return new BaseActivity_MembersInjector(
        supertypeInjector,
        eventBusProvider,
        orientationConfigServiceProvider,
        networkStateChangeListenerProvider,
        activityContextProvider,
        alertWindowPermissionManagerProvider,
        playerWidgetInstanceManagerProvider,
        rateUsDialogServiceProvider,
        baseActivityPresenterProvider,
        epgSyncDateServiceProvider,
        settingPreferencesProvider,
        generalConfigurationServiceProvider,
        themeModesUtilsProvider,
        networkServiceProvider);
  }
}
