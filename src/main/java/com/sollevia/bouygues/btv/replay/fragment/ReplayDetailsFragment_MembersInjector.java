/*
 * Dagger members injector for ReplayDetailsFragment. It keeps one Provider per injected field plus
 * an injector for the superclass, all given to the constructor or to the equivalent static create.
 * injectMembers first lets the superclass injector fill inherited fields, then assigns each of the
 * fragment's own fields from its provider's get(). The injector holds only providers, so one
 * instance can inject any number of fragments.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.replay.presenter.ReplayDetailsPresenter;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ReplayDetailsFragment_MembersInjector
    implements MembersInjector<ReplayDetailsFragment> {
  /**
   * Fills the fields declared on BaseChildFragmentWithTopPlayer, which injectMembers runs before
   * assigning this class's own fields.
   */
  private final MembersInjector<BaseChildFragmentWithTopPlayer<ReplaySectionsActionListener>>
      supertypeInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ReplayDetailsPresenter> replayDetailsPresenterProvider;
  private final Provider<EpgMediaResolver> epgMediaResolverProvider;
  private final Provider<DateFormatter> dateFormatterProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<PlayerSizeService> playerSizeServiceProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<AuthService> authServiceProvider;
  /**
   * Supplies the fragment's activityClassProvider field. Unlike the others, its name has no
   * Provider suffix.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;
  private final Provider<ThemeModesUtils> themeModesUtilsProvider;

  public ReplayDetailsFragment_MembersInjector(
      MembersInjector<BaseChildFragmentWithTopPlayer<ReplaySectionsActionListener>>
          supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ReplayDetailsPresenter> replayDetailsPresenterProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<PlayerSizeService> playerSizeServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider
    // surfaces later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert replayDetailsPresenterProvider != null;
    this.replayDetailsPresenterProvider = replayDetailsPresenterProvider;
    assert epgMediaResolverProvider != null;
    this.epgMediaResolverProvider = epgMediaResolverProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert playerSizeServiceProvider != null;
    this.playerSizeServiceProvider = playerSizeServiceProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
  }

  @Override
  public void injectMembers(ReplayDetailsFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first, so every field is filled by the time injectMembers returns.
    supertypeInjector.injectMembers(instance);
    // get() is called once per field on each injection. Whether it returns a shared or a fresh
    // object depends on how the binding is scoped, not on this class.
    instance.eventBus = eventBusProvider.get();
    instance.replayDetailsPresenter = replayDetailsPresenterProvider.get();
    instance.epgMediaResolver = epgMediaResolverProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.playerSizeService = playerSizeServiceProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.authService = authServiceProvider.get();
    instance.activityClassProvider = activityClassProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.themeModesUtils = themeModesUtilsProvider.get();
  }

  /**
   * Takes the providers in the same order as the constructor's parameters and simply forwards them
   * to it.
   */
  public static MembersInjector<ReplayDetailsFragment> create(
      MembersInjector<BaseChildFragmentWithTopPlayer<ReplaySectionsActionListener>>
          supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ReplayDetailsPresenter> replayDetailsPresenterProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<PlayerSizeService> playerSizeServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    return new ReplayDetailsFragment_MembersInjector(
        supertypeInjector,
        eventBusProvider,
        replayDetailsPresenterProvider,
        epgMediaResolverProvider,
        dateFormatterProvider,
        imageLoaderProvider,
        playerSizeServiceProvider,
        orientationConfigServiceProvider,
        authServiceProvider,
        activityClassProvider,
        atInternetTrackerProvider,
        themeModesUtilsProvider);
  }
}
