/*
 * Fills DatePickerFragment's three @Inject fields. The supertype injector runs first, for whatever
 * BaseNonListenerChildFragment needs. Then the presenter, configuration service and tracker are
 * each taken from their providers and assigned directly, which works because the fields are
 * package-visible.
 */
package com.sollevia.bouygues.btv.guide.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.guide.presenter.DatePickerPresenter;

import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatePickerFragment_MembersInjector implements MembersInjector<DatePickerFragment> {
  /**
   * Handles the members declared on the fragment's superclass, which this injector does not set
   * itself.
   */
  private final MembersInjector<BaseNonListenerChildFragment> supertypeInjector;
  private final Provider<DatePickerPresenter> datePickerPresenterProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public DatePickerFragment_MembersInjector(
      MembersInjector<BaseNonListenerChildFragment> supertypeInjector,
      Provider<DatePickerPresenter> datePickerPresenterProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    // Effective only with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert datePickerPresenterProvider != null;
    this.datePickerPresenterProvider = datePickerPresenterProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  @Override
  public void injectMembers(DatePickerFragment instance) {
    // A null target fails at once with a clear message instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are set first, then this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again, so whether two fragments share a presenter depends on the
    // provider's scope.
    instance.datePickerPresenter = datePickerPresenterProvider.get();
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
  }

  /**
   * Only stores the injector and providers for later injectMembers calls.
   */
  public static MembersInjector<DatePickerFragment> create(
      MembersInjector<BaseNonListenerChildFragment> supertypeInjector,
      Provider<DatePickerPresenter> datePickerPresenterProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    return new DatePickerFragment_MembersInjector(supertypeInjector, datePickerPresenterProvider, generalConfigurationServiceProvider, atInternetTrackerProvider);
  }
}
