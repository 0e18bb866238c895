/*
 * Fills the injected fields of a cast mini controller fragment from Dagger providers. An instance
 * holds one provider per field plus the injector for the generic base fragment. injectMembers
 * first delegates to that base injector, then pulls a value from each provider and writes it
 * straight into the fragment's fields. The static create method builds an instance from the same
 * arguments as the constructor.
 */
package com.sollevia.bouygues.btv.cast.fragment;

import com.sollevia.bouygues.btv.cast.adapter.CastEpgAdapter;
import com.sollevia.bouygues.btv.cast.presenter.CastMiniControllerPresenter;
import com.sollevia.bouygues.btv.cast.utils.CastMiniControllerAnimationHelper;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CastMiniControllerFragment_MembersInjector
    implements MembersInjector<CastMiniControllerFragment> {
  /**
   * Injects the fields declared on the base child fragment, so this injector only has to know the
   * subclass fields.
   */
  private final MembersInjector<BaseChildFragment<CastMiniControllerActionListener>> supertypeInjector;
  /**
   * Each provider is asked once per injectMembers call; whether that yields a new object or a
   * shared one depends on how the binding is scoped, not on this class.
   */
  private final Provider<CastMiniControllerPresenter> castMiniControllerPresenterProvider;
  private final Provider<CastMiniControllerAnimationHelper> animationHelperProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<EpgMediaResolver> epgMediaResolverProvider;
  private final Provider<DateFormatter> dateFormatterProvider;
  private final Provider<CastEpgAdapter> castEpgAdapterProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<DurationFormatter> durationFormatterProvider;

  public CastMiniControllerFragment_MembersInjector(
      MembersInjector<BaseChildFragment<CastMiniControllerActionListener>> supertypeInjector,
      Provider<CastMiniControllerPresenter> castMiniControllerPresenterProvider,
      Provider<CastMiniControllerAnimationHelper> animationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<CastEpgAdapter> castEpgAdapterProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert castMiniControllerPresenterProvider != null;
    this.castMiniControllerPresenterProvider = castMiniControllerPresenterProvider;
    assert animationHelperProvider != null;
    this.animationHelperProvider = animationHelperProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert epgMediaResolverProvider != null;
    this.epgMediaResolverProvider = epgMediaResolverProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert castEpgAdapterProvider != null;
    this.castEpgAdapterProvider = castEpgAdapterProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert durationFormatterProvider != null;
    this.durationFormatterProvider = durationFormatterProvider;
  }

  @Override
  public void injectMembers(CastMiniControllerFragment instance) {
    // Rejects null up front with a fixed message, before any provider is touched, so no provider's
    // get is called for a failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, so the inherited dependencies are already in place when the
    // subclass fields are written; no provider here is handed the fragment, so none of them can
    // observe a half-filled instance.
    supertypeInjector.injectMembers(instance);
    // Assignments run in this order; if a provider throws, the fields after it stay unset and the
    // fragment is left partly injected.
    instance.castMiniControllerPresenter = castMiniControllerPresenterProvider.get();
    instance.animationHelper = animationHelperProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.epgMediaResolver = epgMediaResolverProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.castEpgAdapter = castEpgAdapterProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.durationFormatter = durationFormatterProvider.get();
  }

  /**
   * Static factory taking the same nine arguments in the same order as the constructor and
   * returning the result typed as the MembersInjector interface.
   */
  public static MembersInjector<CastMiniControllerFragment> create(
      MembersInjector<BaseChildFragment<CastMiniControllerActionListener>> supertypeInjector,
      Provider<CastMiniControllerPresenter> castMiniControllerPresenterProvider,
      Provider<CastMiniControllerAnimationHelper> animationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<CastEpgAdapter> castEpgAdapterProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new CastMiniControllerFragment_MembersInjector(
        supertypeInjector,
        castMiniControllerPresenterProvider,
        animationHelperProvider,
        imageLoaderProvider,
        epgMediaResolverProvider,
        dateFormatterProvider,
        castEpgAdapterProvider,
        orientationConfigServiceProvider,
        durationFormatterProvider);
  }
}
