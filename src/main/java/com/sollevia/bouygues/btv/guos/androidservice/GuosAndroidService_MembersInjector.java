/*
 * Supplies GuosAndroidService's four injected fields from providers held since construction, after
 * first running the injector for the Service supertype. Each injectMembers call asks every
 * provider again, so the providers' scoping decides whether instances are shared between services.
 */
package com.sollevia.bouygues.btv.guos.androidservice;

import android.app.Service;

import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.utils.DeviceLockUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuosAndroidService_MembersInjector implements MembersInjector<GuosAndroidService> {
  /**
   * Handles members declared on Service before this class sets its own fields.
   */
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider;
  private final Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;
  private final Provider<PlayerSizeService> playerSizeServiceProvider;
  private final Provider<DeviceLockUtil> deviceLockUtilProvider;

  public GuosAndroidService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<PlayerSizeService> playerSizeServiceProvider,
      Provider<DeviceLockUtil> deviceLockUtilProvider) {
    // These assertions run only when assertions are enabled, so otherwise a null provider goes
    // unnoticed until injection dereferences it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert alertWindowPermissionManagerProvider != null;
    this.alertWindowPermissionManagerProvider = alertWindowPermissionManagerProvider;
    assert playerWidgetInstanceManagerProvider != null;
    this.playerWidgetInstanceManagerProvider = playerWidgetInstanceManagerProvider;
    assert playerSizeServiceProvider != null;
    this.playerSizeServiceProvider = playerSizeServiceProvider;
    assert deviceLockUtilProvider != null;
    this.deviceLockUtilProvider = deviceLockUtilProvider;
  }

  @Override
  public void injectMembers(GuosAndroidService instance) {
    // A null service fails immediately with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so any members it sets are in place before the service's own
    // fields.
    supertypeInjector.injectMembers(instance);
    // Fields are assigned directly, which requires them to stay non-private in GuosAndroidService,
    // within this package.
    instance.alertWindowPermissionManager = alertWindowPermissionManagerProvider.get();
    instance.playerWidgetInstanceManager = playerWidgetInstanceManagerProvider.get();
    instance.playerSizeService = playerSizeServiceProvider.get();
    instance.deviceLockUtil = deviceLockUtilProvider.get();
  }

  /**
   * Static factory that matches the constructor and returns the injector under its interface type.
   */
  public static MembersInjector<GuosAndroidService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<AlertWindowPermissionManager> alertWindowPermissionManagerProvider,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<PlayerSizeService> playerSizeServiceProvider,
      Provider<DeviceLockUtil> deviceLockUtilProvider) {
    return new GuosAndroidService_MembersInjector(supertypeInjector, alertWindowPermissionManagerProvider, playerWidgetInstanceManagerProvider, playerSizeServiceProvider, deviceLockUtilProvider);
  }
}
