/*
 * Fills the injectable fields of an already created HomeFragment. It first hands the fragment to
 * the injector for BaseParentFragment so the inherited fields are set, then takes one value from
 * each of fifteen providers and writes it straight into the matching fragment field. The providers
 * themselves are kept, not their values, so every injection asks each provider again. The fields
 * are assigned directly rather than through setters, so HomeFragment must expose them to this
 * package. The static create method builds the same object as the constructor and gives the caller
 * only the MembersInjector view of it.
 */
package com.sollevia.bouygues.btv.home.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.fragment.BaseParentFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.home.presenter.HomeFragmentPresenter;
import com.sollevia.bouygues.btv.home.service.CurrentHomePageProvider;
import com.sollevia.bouygues.btv.home.utils.AppFirstTimeLaunch;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.pager.model.CurrentPageType;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Sets the fields HomeFragment inherits from BaseParentFragment; injectMembers runs it before it
   * sets any of this class's own fields.
   */
  private final MembersInjector<BaseParentFragment<HomeFragmentActionListener>>
      supertypeInjector;
  /**
   * Each provider below is kept as a provider and called on every injection, so whether two
   * fragments end up sharing one object depends on how that provider is bound, not on this class.
   */
  private final Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;
  private final Provider<AppFirstTimeLaunch> appFirstTimeLaunchProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<HomeFragmentPresenter> homeFragmentPresenterProvider;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;
  /**
   * The field has no Provider suffix because its element type is itself named
   * CurrentHomePageProvider; get() returns that object, which is then stored in the fragment.
   */
  private final Provider<CurrentHomePageProvider> currentHomePageProvider;
  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;
  private final Provider<EpgPreferences> epgPreferencesProvider;
  private final Provider<AuthService> authServiceProvider;
  /**
   * Works the same way as currentHomePageProvider: get() returns an ActivityClassProvider, which
   * goes into the fragment field of the same name.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<CurrentPageType> currentPageTypeProvider;
  private final Provider<KPITimeLoggers> kpiTimeLoggersProvider;
  private final Provider<CastService> castServiceProvider;

  /**
   * Takes the base-class injector plus one provider per injected field, in the same order that
   * create passes them.
   */
  public HomeFragment_MembersInjector(
      MembersInjector<BaseParentFragment<HomeFragmentActionListener>>
          supertypeInjector,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<AppFirstTimeLaunch> appFirstTimeLaunchProvider,
      Provider<EventBus> eventBusProvider,
      Provider<HomeFragmentPresenter> homeFragmentPresenterProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<CurrentHomePageProvider> currentHomePageProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<CurrentPageType> currentPageTypeProvider,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider,
      Provider<CastService> castServiceProvider) {
    // These checks run only when Java assertions are enabled; with assertions off, a null argument
    // is stored and fails as a NullPointerException only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerWidgetInstanceManagerProvider != null;
    this.playerWidgetInstanceManagerProvider = playerWidgetInstanceManagerProvider;
    assert appFirstTimeLaunchProvider != null;
    this.appFirstTimeLaunchProvider = appFirstTimeLaunchProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert homeFragmentPresenterProvider != null;
    this.homeFragmentPresenterProvider = homeFragmentPresenterProvider;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert currentHomePageProvider != null;
    this.currentHomePageProvider = currentHomePageProvider;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert currentPageTypeProvider != null;
    this.currentPageTypeProvider = currentPageTypeProvider;
    assert kpiTimeLoggersProvider != null;
    this.kpiTimeLoggersProvider = kpiTimeLoggersProvider;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
  }

  /**
   * Rejects a null fragment, runs the base-class injector, then assigns the fifteen fields in
   * order; if one provider's get() throws, the fields after it stay unassigned.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first, so the whole class hierarchy is populated when this call
    // returns.
    supertypeInjector.injectMembers(instance);
    instance.playerWidgetInstanceManager = playerWidgetInstanceManagerProvider.get();
    instance.appFirstTimeLaunch = appFirstTimeLaunchProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.homeFragmentPresenter = homeFragmentPresenterProvider.get();
    instance.radioPlayerService = radioPlayerServiceProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.currentHomePageProvider = currentHomePageProvider.get();
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    instance.epgPreferences = epgPreferencesProvider.get();
    instance.authService = authServiceProvider.get();
    instance.activityClassProvider = activityClassProvider.get();
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.currentPageType = currentPageTypeProvider.get();
    instance.kpiTimeLoggers = kpiTimeLoggersProvider.get();
    instance.castService = castServiceProvider.get();
  }

  /**
   * Static entry point equal to the constructor; the declared return type lets callers depend only
   * on MembersInjector.
   */
  public static MembersInjector<HomeFragment> create(
      MembersInjector<BaseParentFragment<HomeFragmentActionListener>>
          supertypeInjector,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<AppFirstTimeLaunch> appFirstTimeLaunchProvider,
      Provider<EventBus> eventBusProvider,
      Provider<HomeFragmentPresenter> homeFragmentPresenterProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<CurrentHomePageProvider> currentHomePageProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<CurrentPageType> currentPageTypeProvider,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider,
      Provider<CastService> castServiceProvider) {
    return new HomeFragment_MembersInjector(
        supertypeInjector,
        playerWidgetInstanceManagerProvider,
        appFirstTimeLaunchProvider,
        eventBusProvider,
        homeFragmentPresenterProvider,
        radioPlayerServiceProvider,
        atInternetTrackerProvider,
        currentHomePageProvider,
        currentPlayingItemServiceProvider,
        epgPreferencesProvider,
        authServiceProvider,
        activityClassProvider,
        generalConfigurationServiceProvider,
        currentPageTypeProvider,
        kpiTimeLoggersProvider,
        castServiceProvider);
  }
}
