/*
 * Dagger members injector for SplashActivity. It holds BaseActivity's injector plus one provider
 * per @Inject field. injectMembers delegates to the supertype first, then assigns the four fields,
 * calling each provider once per injection. The fields in SplashActivity are package-private, so
 * this class, in the same package, can assign them directly.
 */
package com.sollevia.bouygues.btv.splash.activity;

import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of SplashActivity, the supertype's first.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Fills the fields declared by BaseActivity. Without this call they would stay null.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ActivityClassProvider> activityClassProviderProvider;
  private final Provider<NotificationPreferences> notificationPreferencesProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<RateUsDialogService> rateUsDialogServiceProvider;

  public SplashActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ActivityClassProvider> activityClassProviderProvider, Provider<NotificationPreferences> notificationPreferencesProvider, Provider<OrientationConfigService> orientationConfigServiceProvider, Provider<RateUsDialogService> rateUsDialogServiceProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is kept
    // and fails on the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert activityClassProviderProvider != null;
    this.activityClassProviderProvider = activityClassProviderProvider;
    assert notificationPreferencesProvider != null;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert rateUsDialogServiceProvider != null;
    this.rateUsDialogServiceProvider = rateUsDialogServiceProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // This explicit check gives a clear message instead of a NullPointerException from deeper
    // inside the injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so BaseActivity's fields are already set when the subclass fields
    // are written.
    supertypeInjector.injectMembers(instance);
    // Each provider is asked on every injection, so a recreated activity gets whatever the
    // provider returns at that time.
    instance.activityClassProvider = activityClassProviderProvider.get();
    instance.notificationPreferences = notificationPreferencesProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.rateUsDialogService = rateUsDialogServiceProvider.get();
  }

  /**
   * Static factory taking the same five arguments as the constructor.
   */
  public static MembersInjector<SplashActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ActivityClassProvider> activityClassProviderProvider, Provider<NotificationPreferences> notificationPreferencesProvider, Provider<OrientationConfigService> orientationConfigServiceProvider, Provider<RateUsDialogService> rateUsDialogServiceProvider) {
    return new SplashActivity_MembersInjector(supertypeInjector, activityClassProviderProvider, notificationPreferencesProvider, orientationConfigServiceProvider, rateUsDialogServiceProvider);
  }
}
