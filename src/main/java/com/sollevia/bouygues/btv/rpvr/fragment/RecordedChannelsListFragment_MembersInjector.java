/*
 * Fills the eight injected fields of RecordedChannelsListFragment. injectMembers first runs the
 * injector for BaseNonListenerChildFragment, then assigns one value from each provider in field
 * order. initLayout and the show methods use the presenter, date formatter, image loader and
 * activity class provider. Injection therefore has to finish before the fragment's layout is set
 * up, or those calls meet null fields. Every call asks each provider afresh, so whether two
 * fragments share a presenter depends only on how that provider is set up.
 */
package com.sollevia.bouygues.btv.rpvr.fragment;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.rpvr.presenter.RecordedChannelsListPresenter;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecordedChannelsListFragment_MembersInjector implements MembersInjector<RecordedChannelsListFragment> {
  /**
   * Typed for the parent class, so it sets only fields declared in BaseNonListenerChildFragment
   * and above.
   */
  private final MembersInjector<BaseNonListenerChildFragment> supertypeInjector;
  private final Provider<RecordedChannelsListPresenter> recordedChannelsListPresenterProvider;
  private final Provider<EpgMediaResolver> epgMediaResolverProvider;
  private final Provider<DateFormatter> dateFormatterProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<ActivityClassProvider> activityClassProviderProvider;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<ThemeModesUtils> themeModesUtilsProvider;

  public RecordedChannelsListFragment_MembersInjector(
      MembersInjector<BaseNonListenerChildFragment> supertypeInjector,
      Provider<RecordedChannelsListPresenter> recordedChannelsListPresenterProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<ActivityClassProvider> activityClassProviderProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    // All nine checks run only with assertions enabled; otherwise a null is stored and fails later
    // inside injectMembers with a NullPointerException.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert recordedChannelsListPresenterProvider != null;
    this.recordedChannelsListPresenterProvider = recordedChannelsListPresenterProvider;
    assert epgMediaResolverProvider != null;
    this.epgMediaResolverProvider = epgMediaResolverProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert activityClassProviderProvider != null;
    this.activityClassProviderProvider = activityClassProviderProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
  }

  @Override
  public void injectMembers(RecordedChannelsListFragment instance) {
    // A null target fails at once with a clear message, rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are set first, so anything the parent reads is in place before this class's
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each provider's get() is called once per injection; whether it returns a shared or a new
    // object is decided by the provider, not here.
    instance.recordedChannelsListPresenter = recordedChannelsListPresenterProvider.get();
    instance.epgMediaResolver = epgMediaResolverProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.activityClassProvider = activityClassProviderProvider.get();
    instance.authService = authServiceProvider.get();
    instance.themeModesUtils = themeModesUtilsProvider.get();
  }

  /**
   * Static entry that only wraps the constructor and takes the same nine arguments in the same
   * order.
   */
  public static MembersInjector<RecordedChannelsListFragment> create(
      MembersInjector<BaseNonListenerChildFragment> supertypeInjector,
      Provider<RecordedChannelsListPresenter> recordedChannelsListPresenterProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<ActivityClassProvider> activityClassProviderProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    return new RecordedChannelsListFragment_MembersInjector(supertypeInjector, recordedChannelsListPresenterProvider, epgMediaResolverProvider, dateFormatterProvider, imageLoaderProvider, orientationConfigServiceProvider, activityClassProviderProvider, authServiceProvider, themeModesUtilsProvider);
  }
}
