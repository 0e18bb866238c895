/*
 * Fills HssPlayItem's package-visible deviceUtils field from a provider, fetching a fresh value on
 * every injectMembers call. A null target is rejected with NullPointerException before the
 * provider is touched.
 */
package com.sollevia.bouygues.btv.hssplayer.model;

import com.sollevia.bouygues.btv.utils.DeviceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HssPlayItem_MembersInjector implements MembersInjector<HssPlayItem> {
  private final Provider<DeviceUtils> deviceUtilsProvider;

  public HssPlayItem_MembersInjector(Provider<DeviceUtils> deviceUtilsProvider) {  
    // This check is enforced only when JVM assertions are enabled.
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public void injectMembers(HssPlayItem instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any deviceUtils already set, including one passed to the broadcast constructor.
    instance.deviceUtils = deviceUtilsProvider.get();
  }

  public static MembersInjector<HssPlayItem> create(Provider<DeviceUtils> deviceUtilsProvider) {  
    return new HssPlayItem_MembersInjector(deviceUtilsProvider);
  }
}
