/*
 * Fills the dependency fields of an EpgDetailsDialogFragment through Dagger's MembersInjector
 * contract. The create factory and the constructor only store one parent-type injector and
 * seventeen Providers; nothing is resolved until injectMembers runs. At that point the
 * DialogFragment-level injector runs first, then each Provider's get() result is written straight
 * into the matching fragment field. The injector keeps no per-fragment state, so one instance can
 * serve any number of fragments, and each call asks the Providers again.
 */
package com.sollevia.bouygues.btv.epgDetails.fragment;

import android.support.v4.app.DialogFragment;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epgDetails.presenter.EpgDetailsPresenter;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.player.model.CurrentPlayerType;
import com.sollevia.bouygues.btv.player.service.CommonPlayerInstanceManager;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Every field is final and set once in the constructor, so one instance can be reused for many
 * fragments.
 */
public final class EpgDetailsDialogFragment_MembersInjector implements MembersInjector<EpgDetailsDialogFragment> {
  /**
   * Injector for the DialogFragment parent type; it runs before any field below is assigned.
   */
  private final MembersInjector<DialogFragment> supertypeInjector;

  /**
   * Each dependency is held as a Provider rather than a value, so it is fetched at injection time;
   * whether get() returns a shared or a new object depends on how the Provider was bound, not on
   * this class.
   */
  private final Provider<EpgDetailsPresenter> epgDetailsPresenterProvider;

  private final Provider<EpgMediaResolver> epgMediaResolverProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PlayerSizeService> playerSizeServiceProvider;

  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;

  /**
   * Holds a Provider<ActivityClassProvider>; its get() result goes into the fragment's
   * activityClassProvider field, so the two same-named fields differ in type.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;

  private final Provider<ThemeModesUtils> themeModesUtilsProvider;

  private final Provider<CurrentPlayerType> currentPlayerTypeProvider;

  private final Provider<CastService> castServiceProvider;

  private final Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;

  private final Provider<CommonPlayerInstanceManager> commonPlayerInstanceManagerProvider;

  private final Provider<RadioPlayerService> radioPlayerServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<StartOverService> startOverServiceProvider;

  /**
   * Stores the arguments without null checks; a null Provider only shows up later as a
   * NullPointerException inside injectMembers. Parameter order must stay in step with create and
   * the field list when a dependency is added or removed.
   */
  public EpgDetailsDialogFragment_MembersInjector(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<EpgDetailsPresenter> epgDetailsPresenterProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<PlayerSizeService> playerSizeServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<CurrentPlayerType> currentPlayerTypeProvider,
      Provider<CastService> castServiceProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<CommonPlayerInstanceManager> commonPlayerInstanceManagerProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<StartOverService> startOverServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.epgDetailsPresenterProvider = epgDetailsPresenterProvider;
    this.epgMediaResolverProvider = epgMediaResolverProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.playerSizeServiceProvider = playerSizeServiceProvider;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    this.activityClassProvider = activityClassProvider;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
    this.currentPlayerTypeProvider = currentPlayerTypeProvider;
    this.castServiceProvider = castServiceProvider;
    this.epgDetailsPreferencesProvider = epgDetailsPreferencesProvider;
    this.commonPlayerInstanceManagerProvider = commonPlayerInstanceManagerProvider;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.startOverServiceProvider = startOverServiceProvider;
  }

  /**
   * Writes all seventeen dependencies into the fragment by direct field assignment, so those
   * fragment fields must be visible from this package, not private.
   */
  @Override
  public void injectMembers(EpgDetailsDialogFragment instance) {
    // A null target fails fast with a descriptive message, before the parent injector or any
    // Provider's get() is invoked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent-type injection runs before the subclass fields; if it throws, none of the fields
    // below are assigned.
    supertypeInjector.injectMembers(instance);
    // Assignments follow the constructor's parameter order; a get() that throws stops the
    // sequence, so if eventBus fails, startOverService keeps its previous value.
    instance.epgDetailsPresenter = epgDetailsPresenterProvider.get();
    instance.epgMediaResolver = epgMediaResolverProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.playerSizeService = playerSizeServiceProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.authService = authServiceProvider.get();
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    instance.activityClassProvider = activityClassProvider.get();
    instance.themeModesUtils = themeModesUtilsProvider.get();
    instance.currentPlayerType = currentPlayerTypeProvider.get();
    instance.castService = castServiceProvider.get();
    instance.epgDetailsPreferences = epgDetailsPreferencesProvider.get();
    instance.commonPlayerInstanceManager = commonPlayerInstanceManagerProvider.get();
    instance.radioPlayerService = radioPlayerServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.startOverService = startOverServiceProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as MembersInjector
   * so callers depend only on injectMembers.
   */
  public static MembersInjector<EpgDetailsDialogFragment> create(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<EpgDetailsPresenter> epgDetailsPresenterProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<PlayerSizeService> playerSizeServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<CurrentPlayerType> currentPlayerTypeProvider,
      Provider<CastService> castServiceProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<CommonPlayerInstanceManager> commonPlayerInstanceManagerProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<StartOverService> startOverServiceProvider) {
    return new EpgDetailsDialogFragment_MembersInjector(
        supertypeInjector,
        epgDetailsPresenterProvider,
        epgMediaResolverProvider,
        dateFormatterProvider,
        imageLoaderProvider,
        playerSizeServiceProvider,
        orientationConfigServiceProvider,
        authServiceProvider,
        currentPlayingItemServiceProvider,
        activityClassProvider,
        themeModesUtilsProvider,
        currentPlayerTypeProvider,
        castServiceProvider,
        epgDetailsPreferencesProvider,
        commonPlayerInstanceManagerProvider,
        radioPlayerServiceProvider,
        eventBusProvider,
        startOverServiceProvider);
  }
}
