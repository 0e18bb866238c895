/*
 * Dagger members injector for the home-screen widget. It hands the parent widget's fields to a
 * supertype injector, then sets the home-page provider field from its Provider.
 */
package com.sollevia.bouygues.btv.radio.widget;

import com.sollevia.bouygues.btv.home.service.CurrentHomePageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenRadioGuosWidget_MembersInjector implements MembersInjector<HomeScreenRadioGuosWidget> {

  private final MembersInjector<RadioGuosWidget> supertypeInjector;
  private final Provider<CurrentHomePageProvider> currentHomePageProvider;

  public HomeScreenRadioGuosWidget_MembersInjector(
      MembersInjector<RadioGuosWidget> supertypeInjector,
      Provider<CurrentHomePageProvider> currentHomePageProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert currentHomePageProvider != null;
    this.currentHomePageProvider = currentHomePageProvider;
  }

  @Override
  public void injectMembers(HomeScreenRadioGuosWidget instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are injected first, so the subclass assignment always comes last.
    supertypeInjector.injectMembers(instance);
    instance.currentHomePageProvider = currentHomePageProvider.get();
  }

  /**
   * Static factory taking the same arguments as the constructor.
   */
  public static MembersInjector<HomeScreenRadioGuosWidget> create(
      MembersInjector<RadioGuosWidget> supertypeInjector,
      Provider<CurrentHomePageProvider> currentHomePageProvider) {
    return new HomeScreenRadioGuosWidget_MembersInjector(supertypeInjector, currentHomePageProvider);
  }
}
