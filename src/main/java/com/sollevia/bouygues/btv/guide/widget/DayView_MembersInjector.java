/*
 * Fills DayView's injected service field from a provider, after first running the injector for its
 * RelativeLayout supertype.
 */
package com.sollevia.bouygues.btv.guide.widget;

import android.widget.RelativeLayout;

import com.sollevia.bouygues.btv.guide.service.DayOfWeekService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DayView_MembersInjector implements MembersInjector<DayView> {
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<DayOfWeekService> dayOfWeekServiceProvider;

  public DayView_MembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<DayOfWeekService> dayOfWeekServiceProvider) {
    // Assertions only check when they are enabled at runtime; otherwise a null provider surfaces
    // later, during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dayOfWeekServiceProvider != null;
    this.dayOfWeekServiceProvider = dayOfWeekServiceProvider;
  }

  @Override
  public void injectMembers(DayView instance) {
    // A null view fails fast with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get on each injection; whether instances are shared depends on the provider's scope.
    instance.dayOfWeekService = dayOfWeekServiceProvider.get();
  }

  /**
   * Static factory that matches the constructor and returns the injector under its interface type.
   */
  public static MembersInjector<DayView> create(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<DayOfWeekService> dayOfWeekServiceProvider) {
    return new DayView_MembersInjector(supertypeInjector, dayOfWeekServiceProvider);
  }
}
