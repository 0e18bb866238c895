/*
 * Dagger factory that builds a new EpgForYouPresenter on every get call, taking each of the six
 * constructor dependencies from its own Provider at that moment. create is the static entry point
 * that wraps the six providers. The constructor only stores them and asserts that each is
 * non-null.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.epg.service.EpgUtilService;
import com.sollevia.bouygues.btv.epg.task.DownloadForYouDataTask;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgForYouPresenter_Factory implements Factory<EpgForYouPresenter> {
  private final Provider<DownloadForYouDataTask> downloadForYouDataTaskProvider;

  private final Provider<AnimationPreferences> animationPreferencesProvider;

  private final Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<EpgUtilService> epgUtilServiceProvider;

  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public EpgForYouPresenter_Factory(
      Provider<DownloadForYouDataTask> downloadForYouDataTaskProvider,
      Provider<AnimationPreferences> animationPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<AuthService> authServiceProvider,
      Provider<EpgUtilService> epgUtilServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and fails with a NullPointerException on the first get.
    assert downloadForYouDataTaskProvider != null;
    this.downloadForYouDataTaskProvider = downloadForYouDataTaskProvider;
    assert animationPreferencesProvider != null;
    this.animationPreferencesProvider = animationPreferencesProvider;
    assert getEpgEntryForDefaultChannelTaskProvider != null;
    this.getEpgEntryForDefaultChannelTaskProvider = getEpgEntryForDefaultChannelTaskProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert epgUtilServiceProvider != null;
    this.epgUtilServiceProvider = epgUtilServiceProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  /**
   * Nothing is cached here: each call asks every provider again, so whether presenters share task
   * or tracker instances depends on how those providers are scoped. The argument order must match
   * the presenter constructor's parameter order.
   */
  @Override
  public EpgForYouPresenter get() {
    return new EpgForYouPresenter(
        downloadForYouDataTaskProvider.get(),
        animationPreferencesProvider.get(),
        getEpgEntryForDefaultChannelTaskProvider.get(),
        authServiceProvider.get(),
        epgUtilServiceProvider.get(),
        atInternetTrackerProvider.get());
  }

  /**
   * Same as calling the constructor, but the result is typed as the Factory interface.
   */
  public static Factory<EpgForYouPresenter> create(
      Provider<DownloadForYouDataTask> downloadForYouDataTaskProvider,
      Provider<AnimationPreferences> animationPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<AuthService> authServiceProvider,
      Provider<EpgUtilService> epgUtilServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    return new EpgForYouPresenter_Factory(
        downloadForYouDataTaskProvider,
        animationPreferencesProvider,
        getEpgEntryForDefaultChannelTaskProvider,
        authServiceProvider,
        epgUtilServiceProvider,
        atInternetTrackerProvider);
  }
}
