/*
 * Fills the injected fields of an EpgFilterFragment from providers that are fixed at construction.
 * injectMembers first runs the injector for BaseChildFragment so the inherited fields are set,
 * then takes one value from each provider for the presenter, tracker, theme helper and event bus.
 * create is a static factory that takes the same arguments as the constructor.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epg.presenter.EpgFilterPresenter;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EpgFilterFragment_MembersInjector
  implements MembersInjector<EpgFilterFragment>
{
  private final MembersInjector<BaseChildFragment<EpgFilterActionListener>> supertypeInjector;
  private final Provider<EpgFilterPresenter> epgFilterPresenterProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;
  private final Provider<ThemeModesUtils> themeModesUtilsProvider;
  private final Provider<EventBus> eventBusProvider;
  
  public EpgFilterFragment_MembersInjector(MembersInjector<BaseChildFragment<EpgFilterActionListener>> supertypeInjector, Provider<EpgFilterPresenter> epgFilterPresenterProvider, Provider<AtInternetTracker> atInternetTrackerProvider, Provider<ThemeModesUtils> themeModesUtilsProvider, Provider<EventBus> eventBusProvider)
  {
    // assert checks only when assertions are enabled, which the Android runtime does not do by
    // default. Without it, a null provider shows up later as a NullPointerException inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert epgFilterPresenterProvider != null;
    this.epgFilterPresenterProvider = epgFilterPresenterProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }
  
  @Override
  public void injectMembers(EpgFilterFragment instance)
  {
    // An explicit check, so a null fragment fails with a clear message instead of deep inside the
    // supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set before this class's own four fields.
    this.supertypeInjector.injectMembers(instance);
    // Each get() returns whatever the provider's binding supplies, which may be a shared instance
    // or a new one.
    instance.epgFilterPresenter = this.epgFilterPresenterProvider.get();
    instance.atInternetTracker = this.atInternetTrackerProvider.get();
    instance.themeModesUtils = this.themeModesUtilsProvider.get();
    instance.eventBus = this.eventBusProvider.get();
  }
  
  public static MembersInjector<EpgFilterFragment> create(MembersInjector<BaseChildFragment<EpgFilterActionListener>> supertypeInjector, Provider<EpgFilterPresenter> epgFilterPresenterProvider, Provider<AtInternetTracker> atInternetTrackerProvider, Provider<ThemeModesUtils> themeModesUtilsProvider, Provider<EventBus> eventBusProvider)
  {
    return new EpgFilterFragment_MembersInjector(supertypeInjector, epgFilterPresenterProvider, atInternetTrackerProvider, themeModesUtilsProvider, eventBusProvider);
  }
}
