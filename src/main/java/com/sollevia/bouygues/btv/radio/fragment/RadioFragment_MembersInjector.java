/*
 * Dagger members injector for RadioFragment. It holds one Provider per @Inject field of this class
 * and, in injectMembers, first lets the BaseChildFragment injector fill the inherited members. It
 * then assigns each of the six RadioFragment fields from its provider. The static create factory
 * and the constructor take the same seven arguments in the same order.
 */
package com.sollevia.bouygues.btv.radio.fragment;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.radio.presenter.RadioPresenter;
import com.sollevia.bouygues.btv.radio.task.RadioPdsDataDownloadTask;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RadioFragment_MembersInjector implements MembersInjector<RadioFragment> {
  /**
   * Applied before the field assignments so base-class members are in place first.
   */
  private final MembersInjector<BaseChildFragment<RadioFragmentActionListener>> supertypeInjector;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<RadioPdsDataDownloadTask> radioPdsDataDownloadTaskProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ThemeModesUtils> themeModesUtilsProvider;
  private final Provider<RadioPresenter> radioPresenterProvider;

  public RadioFragment_MembersInjector(
      MembersInjector<BaseChildFragment<RadioFragmentActionListener>> supertypeInjector,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RadioPdsDataDownloadTask> radioPdsDataDownloadTaskProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<RadioPresenter> radioPresenterProvider) {
    // These asserts reject null arguments only when Java assertions are enabled; otherwise a null
    // is stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert radioPdsDataDownloadTaskProvider != null;
    this.radioPdsDataDownloadTaskProvider = radioPdsDataDownloadTaskProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
    assert radioPresenterProvider != null;
    this.radioPresenterProvider = radioPresenterProvider;
  }

  @Override
  public void injectMembers(RadioFragment instance) {
    // A null fragment is rejected with a NullPointerException before any injector or provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is asked once per injection; whether it hands back a shared or a new instance
    // depends on how that type is bound.
    instance.imageLoader = imageLoaderProvider.get();
    instance.radioPdsDataDownloadTask = radioPdsDataDownloadTaskProvider.get();
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.themeModesUtils = themeModesUtilsProvider.get();
    instance.radioPresenter = radioPresenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, with parameters in the same order.
   */
  public static MembersInjector<RadioFragment> create(
      MembersInjector<BaseChildFragment<RadioFragmentActionListener>> supertypeInjector,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RadioPdsDataDownloadTask> radioPdsDataDownloadTaskProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<RadioPresenter> radioPresenterProvider) {
    return new RadioFragment_MembersInjector(supertypeInjector, imageLoaderProvider, radioPdsDataDownloadTaskProvider, generalConfigurationServiceProvider, eventBusProvider, themeModesUtilsProvider, radioPresenterProvider);
  }
}
