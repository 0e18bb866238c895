/*
 * Builds DatePickerPresenter instances for Dagger, asking the provider for a GuidePreferences on
 * each get call, so each call yields a new presenter. create is a static shortcut for the
 * constructor.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.sollevia.bouygues.btv.guide.service.GuidePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatePickerPresenter_Factory implements Factory<DatePickerPresenter> {
  private final Provider<GuidePreferences> guidePreferencesProvider;

  public DatePickerPresenter_Factory(Provider<GuidePreferences> guidePreferencesProvider) {
    // This null check only runs when Java assertions are enabled.
    assert guidePreferencesProvider != null;
    this.guidePreferencesProvider = guidePreferencesProvider;
  }

  @Override
  public DatePickerPresenter get() {
    return new DatePickerPresenter(guidePreferencesProvider.get());
  }

  public static Factory<DatePickerPresenter> create(
      Provider<GuidePreferences> guidePreferencesProvider) {
    return new DatePickerPresenter_Factory(guidePreferencesProvider);
  }
}
