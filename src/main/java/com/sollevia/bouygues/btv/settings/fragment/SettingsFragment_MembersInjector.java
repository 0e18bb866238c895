/*
 * Supplies SettingsFragment with its fourteen injected dependencies for Dagger, each held as a
 * Provider. injectMembers rejects a null target, runs the injector for the
 * BaseChildFragment<SettingsFragmentActionListener> superclass, then assigns the fragment's
 * package-private fields one by one from the providers. Those fields are package-private, which is
 * why this class sits in the fragment's package. The constructor and the static create factory
 * take the same fifteen arguments in the same order and only store them. Adding a dependency
 * therefore means extending the field list, both parameter lists and the assignment list together.
 */
package com.sollevia.bouygues.btv.settings.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.authentication.service.LoginPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.settings.presenter.SettingsPresenter;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.EmailSendingUtils;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Handles fields declared in BaseChildFragment; passing a SettingsFragment to it compiles only
   * because SettingsFragment is a subtype of that parameterized base.
   */
  private final MembersInjector<BaseChildFragment<SettingsFragmentActionListener>> supertypeInjector;
  /**
   * One Provider per injected fragment field, kept as providers so each injectMembers call asks
   * for a value at that time rather than at construction.
   */
  private final Provider<EmailSendingUtils> emailSendingUtilsProvider;
  private final Provider<LoginPreferences> loginPreferencesProvider;
  private final Provider<AuthModePreferences> authModePreferencesProvider;
  private final Provider<SettingsPresenter> settingsPresenterProvider;
  /**
   * Unlike its siblings this field lacks the Provider suffix: it is a Provider whose get() yields
   * the ActivityClassProvider assigned to the fragment field of the same name.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;
  private final Provider<NotificationPreferences> notificationPreferencesProvider;
  private final Provider<PushNotificationService> pushNotificationServiceProvider;
  private final Provider<SettingPreferences> settingPreferencesProvider;
  /**
   * Each injected fragment receives whatever this provider returns; whether that is one shared bus
   * depends on the provider's scope, which this class does not control.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<EpgPreferences> epgPreferencesProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;
  private final Provider<PfsProxyService> pfsProxyServiceProvider;
  private final Provider<ThemeModesUtils> themeModesUtilsProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public SettingsFragment_MembersInjector(
      MembersInjector<BaseChildFragment<SettingsFragmentActionListener>> supertypeInjector,
      Provider<EmailSendingUtils> emailSendingUtilsProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<AuthModePreferences> authModePreferencesProvider,
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // Java assertions are off unless enabled, so without them a null provider is stored here and
    // only surfaces as a NullPointerException when injectMembers calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert emailSendingUtilsProvider != null;
    this.emailSendingUtilsProvider = emailSendingUtilsProvider;
    assert loginPreferencesProvider != null;
    this.loginPreferencesProvider = loginPreferencesProvider;
    assert authModePreferencesProvider != null;
    this.authModePreferencesProvider = authModePreferencesProvider;
    assert settingsPresenterProvider != null;
    this.settingsPresenterProvider = settingsPresenterProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
    assert notificationPreferencesProvider != null;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    assert pushNotificationServiceProvider != null;
    this.pushNotificationServiceProvider = pushNotificationServiceProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Checked before anything else, so a null target fails before the supertype injector or any
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injector runs before any SettingsFragment field is set; the fourteen
    // assignments then follow declaration order, calling get() afresh on each injection.
    supertypeInjector.injectMembers(instance);
    // The first subclass field is set only after the base-class injector returns; if that injector
    // throws, none of these fields are set.
    instance.emailSendingUtils = emailSendingUtilsProvider.get();
    instance.loginPreferences = loginPreferencesProvider.get();
    instance.authModePreferences = authModePreferencesProvider.get();
    instance.settingsPresenter = settingsPresenterProvider.get();
    instance.activityClassProvider = activityClassProvider.get();
    instance.notificationPreferences = notificationPreferencesProvider.get();
    instance.pushNotificationService = pushNotificationServiceProvider.get();
    instance.settingPreferences = settingPreferencesProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.epgPreferences = epgPreferencesProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.pfsProxyService = pfsProxyServiceProvider.get();
    instance.themeModesUtils = themeModesUtilsProvider.get();
    // Assigning to a field SettingsFragment does not declare would not compile, so each new
    // provider here needs a matching non-private field on the fragment.
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
  }

  /**
   * Every provider has a distinct type argument, so passing arguments out of order to the
   * constructor fails to compile rather than mixing up dependencies.
   */
  public static MembersInjector<SettingsFragment> create(
      MembersInjector<BaseChildFragment<SettingsFragmentActionListener>> supertypeInjector,
      Provider<EmailSendingUtils> emailSendingUtilsProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<AuthModePreferences> authModePreferencesProvider,
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {  
      // Forwards all fifteen arguments unchanged and returns the result typed as
      // MembersInjector<SettingsFragment>.
      return new SettingsFragment_MembersInjector(
      supertypeInjector, emailSendingUtilsProvider, loginPreferencesProvider, authModePreferencesProvider, settingsPresenterProvider, activityClassProvider, notificationPreferencesProvider, pushNotificationServiceProvider, settingPreferencesProvider, eventBusProvider, epgPreferencesProvider, atInternetTrackerProvider, pfsProxyServiceProvider, themeModesUtilsProvider, generalConfigurationServiceProvider);
  }
}
