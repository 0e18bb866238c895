/*
 * Dagger Factory that builds InterstitialPresenter from six Providers, one for each constructor
 * argument. The providers are stored at construction and queried only in get, so each get call
 * asks every provider again and returns a new presenter; whether the dependencies are shared
 * depends on each provider's scope. create is a static entry point that wraps the same
 * constructor.
 */
package com.sollevia.bouygues.btv.interstitial.presenter;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialService;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.utils.LinkUtils;
import com.sollevia.bouygues.btv.utils.TimeUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialPresenter_Factory implements Factory<InterstitialPresenter> {
  private final Provider<InterstitialService> interstitialServiceProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  private final Provider<LinkUtils> linkUtilsProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  public InterstitialPresenter_Factory(
      Provider<InterstitialService> interstitialServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<LinkUtils> linkUtilsProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and get throws NullPointerException when it is called.
    assert interstitialServiceProvider != null;
    this.interstitialServiceProvider = interstitialServiceProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert linkUtilsProvider != null;
    this.linkUtilsProvider = linkUtilsProvider;
    assert timeUtilsProvider != null;
    this.timeUtilsProvider = timeUtilsProvider;
    assert notificationPreferencesProvider != null;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
  }

  @Override
  public InterstitialPresenter get() {
    // Arguments are passed in the exact order of the InterstitialPresenter constructor, so adding
    // or reordering a dependency there needs the same change here.
    return new InterstitialPresenter(
        interstitialServiceProvider.get(),
        imageLoaderProvider.get(),
        orientationConfigServiceProvider.get(),
        linkUtilsProvider.get(),
        timeUtilsProvider.get(),
        notificationPreferencesProvider.get());
  }

  /**
   * Returns the same object the public constructor would, typed as Factory so that callers depend
   * only on the interface.
   */
  public static Factory<InterstitialPresenter> create(
      Provider<InterstitialService> interstitialServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<LinkUtils> linkUtilsProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider) {
    return new InterstitialPresenter_Factory(
        interstitialServiceProvider,
        imageLoaderProvider,
        orientationConfigServiceProvider,
        linkUtilsProvider,
        timeUtilsProvider,
        notificationPreferencesProvider);
  }
}
