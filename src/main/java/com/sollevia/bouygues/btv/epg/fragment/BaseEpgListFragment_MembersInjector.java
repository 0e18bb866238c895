/*
 * Sets the ten injected fields of BaseEpgListFragment from providers, after the BaseChildFragment
 * supertype injector has run. The constructor and the static create method take the same eleven
 * arguments in the same order and only store them. injectMembers calls get once per provider per
 * call, so the fragment shares instances only when a binding is scoped to do so. Fields are
 * written directly because they are package-private and this class is in the same package. To
 * inject a new fragment dependency, add a provider field, a constructor and create parameter, and
 * an assignment in injectMembers.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseEpgListFragment_MembersInjector implements MembersInjector<BaseEpgListFragment> {
  /**
   * Injects the fields declared in BaseChildFragment and its supertypes.
   */
  private final MembersInjector<BaseChildFragment<EpgListFragmentActionListener>> supertypeInjector;
  private final Provider<EpgMediaResolver> epgMediaResolverProvider;
  private final Provider<DateFormatter> dateFormatterProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<EpgPreferences> epgPreferencesProvider;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;
  private final Provider<KPITimeLoggers> kpiTimeLoggersProvider;
  private final Provider<ThemeModesUtils> themeModesUtilsProvider;
  /**
   * Holds a Provider; its get returns the ActivityClassProvider assigned to the fragment.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;

  public BaseEpgListFragment_MembersInjector(
      MembersInjector<BaseChildFragment<EpgListFragmentActionListener>> supertypeInjector,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<ActivityClassProvider> activityClassProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // as is and fails later, with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert epgMediaResolverProvider != null;
    this.epgMediaResolverProvider = epgMediaResolverProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
    assert kpiTimeLoggersProvider != null;
    this.kpiTimeLoggersProvider = kpiTimeLoggersProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
  }

  @Override
  public void injectMembers(BaseEpgListFragment instance) {
    // A null instance fails before the supertype injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, then the fields below, in the order written.
    supertypeInjector.injectMembers(instance);
    // Whether get returns a new or a shared instance depends on how each binding is scoped.
    instance.epgMediaResolver = epgMediaResolverProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.epgPreferences = epgPreferencesProvider.get();
    instance.radioPlayerService = radioPlayerServiceProvider.get();
    instance.kpiTimeLoggers = kpiTimeLoggersProvider.get();
    instance.themeModesUtils = themeModesUtilsProvider.get();
    // Stores what the provider returns, not the provider itself.
    instance.activityClassProvider = activityClassProvider.get();
  }

  /**
   * Static factory that is equivalent to the constructor. Each parameter has a distinct type, so
   * passing arguments in the wrong order fails to compile.
   */
  public static MembersInjector<BaseEpgListFragment> create(
      MembersInjector<BaseChildFragment<EpgListFragmentActionListener>> supertypeInjector,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<KPITimeLoggers> kpiTimeLoggersProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider,
      Provider<ActivityClassProvider> activityClassProvider) {
    return new BaseEpgListFragment_MembersInjector(
        supertypeInjector,
        epgMediaResolverProvider,
        dateFormatterProvider,
        imageLoaderProvider,
        eventBusProvider,
        orientationConfigServiceProvider,
        epgPreferencesProvider,
        radioPlayerServiceProvider,
        kpiTimeLoggersProvider,
        themeModesUtilsProvider,
        activityClassProvider);
  }
}
