/*
 * Dagger factory for EpgTonightPresenter. It holds a members injector plus one provider per
 * constructor argument. Each get() calls every provider once, builds a new presenter, then runs
 * the members injector on it. This class caches nothing, so whether dependencies are shared
 * between presenters depends on the providers.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import android.content.Context;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.epg.service.EpgUtilService;
import com.sollevia.bouygues.btv.epg.task.GetTonightEpgTask;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;
import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgTonightPresenter_Factory implements Factory<EpgTonightPresenter> {
  /**
   * Applied after construction to fill any injected fields or methods of the presenter and its
   * base class.
   */
  private final MembersInjector<EpgTonightPresenter> membersInjector;

  /**
   * The only dependency kept by EpgTonightPresenter itself; the other ten go to its base-class
   * constructor.
   */
  private final Provider<GetTonightEpgTask> getTonightEpgTaskProvider;

  /**
   * The providers from here to themeModesUtilsProvider feed the presenter's super constructor, in
   * this order.
   */
  private final Provider<EpgUtilService> epgUtilServiceProvider;

  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  private final Provider<AnimationPreferences> animationPreferencesProvider;

  private final Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  /**
   * The provider decides which Context the presenter receives.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ThemeModesUtils> themeModesUtilsProvider;

  /**
   * Parameter order mirrors create() and the presenter constructor, with the members injector
   * first.
   */
  public EpgTonightPresenter_Factory(
      MembersInjector<EpgTonightPresenter> membersInjector,
      Provider<GetTonightEpgTask> getTonightEpgTaskProvider,
      Provider<EpgUtilService> epgUtilServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<AnimationPreferences> animationPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<AuthService> authServiceProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<Context> contextProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    // Each assert runs only with assertions enabled; without them, a null provider goes unnoticed
    // until get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert getTonightEpgTaskProvider != null;
    this.getTonightEpgTaskProvider = getTonightEpgTaskProvider;
    assert epgUtilServiceProvider != null;
    this.epgUtilServiceProvider = epgUtilServiceProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert animationPreferencesProvider != null;
    this.animationPreferencesProvider = animationPreferencesProvider;
    assert getEpgEntryForDefaultChannelTaskProvider != null;
    this.getEpgEntryForDefaultChannelTaskProvider = getEpgEntryForDefaultChannelTaskProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert epgDetailsPreferencesProvider != null;
    this.epgDetailsPreferencesProvider = epgDetailsPreferencesProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
  }

  @Override
  public EpgTonightPresenter get() {
    // Arguments follow the presenter constructor's order exactly; any change to that signature has
    // to be mirrored here.
    EpgTonightPresenter instance = new EpgTonightPresenter(getTonightEpgTaskProvider.get(), epgUtilServiceProvider.get(), orientationConfigServiceProvider.get(), animationPreferencesProvider.get(), getEpgEntryForDefaultChannelTaskProvider.get(), authServiceProvider.get(), epgDetailsPreferencesProvider.get(), eventBusProvider.get(), atInternetTrackerProvider.get(), contextProvider.get(), themeModesUtilsProvider.get());
    // Injection happens after the constructor has returned, so the constructor cannot use members
    // set here.
    membersInjector.injectMembers(instance);
    // A new presenter on each call; nothing is kept.
    return instance;
  }

  public static Factory<EpgTonightPresenter> create(
      MembersInjector<EpgTonightPresenter> membersInjector,
      Provider<GetTonightEpgTask> getTonightEpgTaskProvider,
      Provider<EpgUtilService> epgUtilServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<AnimationPreferences> animationPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<AuthService> authServiceProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<Context> contextProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    // Static shorthand that forwards all twelve arguments unchanged to the constructor.
    return new EpgTonightPresenter_Factory(membersInjector, getTonightEpgTaskProvider, epgUtilServiceProvider, orientationConfigServiceProvider, animationPreferencesProvider, getEpgEntryForDefaultChannelTaskProvider, authServiceProvider, epgDetailsPreferencesProvider, eventBusProvider, atInternetTrackerProvider, contextProvider, themeModesUtilsProvider);
  }
}
