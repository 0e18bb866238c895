/*
 * Dagger members injector for BouyguesApplication. It holds the superclass's injector plus one
 * provider for each of the four injected fields. injectMembers fills the ATInternetApplication
 * members first, then assigns each field from its provider. create() is a static factory taking
 * the same arguments as the constructor.
 */
package com.sollevia.bouygues.btv;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.UpdateContextService;
import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.notifications.service.SalesForceConfigurationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BouyguesApplication_MembersInjector
        implements MembersInjector<BouyguesApplication> {
  private final MembersInjector<ATInternetApplication> supertypeInjector;
  private final Provider<UpdateContextService> updateContextServiceProvider;
  private final Provider<SalesForceConfigurationService> salesForceConfigurationServiceProvider;
  private final Provider<PushNotificationService> pushNotificationServiceProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public BouyguesApplication_MembersInjector(
      MembersInjector<ATInternetApplication> supertypeInjector,
      Provider<UpdateContextService> updateContextServiceProvider,
      Provider<SalesForceConfigurationService> salesForceConfigurationServiceProvider,
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null is stored and
    // fails only when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert updateContextServiceProvider != null;
    this.updateContextServiceProvider = updateContextServiceProvider;
    assert salesForceConfigurationServiceProvider != null;
    this.salesForceConfigurationServiceProvider = salesForceConfigurationServiceProvider;
    assert pushNotificationServiceProvider != null;
    this.pushNotificationServiceProvider = pushNotificationServiceProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  @Override
  public void injectMembers(BouyguesApplication instance) {
    // Unlike the constructor asserts, this null check always runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // get() runs on each injection; whether it returns a shared or new object depends on the
    // provider passed in.
    instance.updateContextService = updateContextServiceProvider.get();
    instance.salesForceConfigurationService = salesForceConfigurationServiceProvider.get();
    instance.pushNotificationService = pushNotificationServiceProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static MembersInjector<BouyguesApplication> create(
      MembersInjector<ATInternetApplication> supertypeInjector,
      Provider<UpdateContextService> updateContextServiceProvider,
      Provider<SalesForceConfigurationService> salesForceConfigurationServiceProvider,
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    return new BouyguesApplication_MembersInjector(supertypeInjector, updateContextServiceProvider, salesForceConfigurationServiceProvider, pushNotificationServiceProvider, atInternetTrackerProvider);
  }
}
