/*
 * Sets the six injected fields of GuidePageFragment. It runs BaseNonListenerChildFragment's
 * injector, then assigns each field from its own provider, asking each provider once per injected
 * instance.
 */
package com.sollevia.bouygues.btv.guide.fragment;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.guide.presenter.GuidePagePresenter;
import com.sollevia.bouygues.btv.guide.service.GuideItemService;

import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuidePageFragment_MembersInjector implements MembersInjector<GuidePageFragment> {
  private final MembersInjector<BaseNonListenerChildFragment> supertypeInjector;
  private final Provider<GuidePagePresenter> guidePagePresenterProvider;
  private final Provider<EpgMediaResolver> epgMediaResolverProvider;
  private final Provider<DateFormatter> dateFormatterProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<GuideItemService> guideItemServiceProvider;
  private final Provider<ActivityClassProvider> activityClassProviderProvider;

  public GuidePageFragment_MembersInjector(
      MembersInjector<BaseNonListenerChildFragment> supertypeInjector,
      Provider<GuidePagePresenter> guidePagePresenterProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<GuideItemService> guideItemServiceProvider,
      Provider<ActivityClassProvider> activityClassProviderProvider) {
    // The asserts only run with assertions enabled. Without them, a null provider is stored and
    // fails on its first get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert guidePagePresenterProvider != null;
    this.guidePagePresenterProvider = guidePagePresenterProvider;
    assert epgMediaResolverProvider != null;
    this.epgMediaResolverProvider = epgMediaResolverProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert guideItemServiceProvider != null;
    this.guideItemServiceProvider = guideItemServiceProvider;
    assert activityClassProviderProvider != null;
    this.activityClassProviderProvider = activityClassProviderProvider;
  }

  @Override
  public void injectMembers(GuidePageFragment instance) {
    // A null instance is rejected up front, before the supertype injector or any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first. Then the fields are assigned in declaration order:
    // presenter, media resolver, date formatter, image loader, item service, activity class
    // provider.
    supertypeInjector.injectMembers(instance);
    // Whether each get() returns a new or a shared object depends on the provider passed in; this
    // class does not decide.
    instance.guidePagePresenter = guidePagePresenterProvider.get();
    instance.epgMediaResolver = epgMediaResolverProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.guideItemService = guideItemServiceProvider.get();
    instance.activityClassProvider = activityClassProviderProvider.get();
  }

  /**
   * Static entry point that wraps the constructor. It takes the supertype injector followed by the
   * six providers, in the same order as the fields.
   */
  public static MembersInjector<GuidePageFragment> create(
      MembersInjector<BaseNonListenerChildFragment> supertypeInjector,
      Provider<GuidePagePresenter> guidePagePresenterProvider,
      Provider<EpgMediaResolver> epgMediaResolverProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<GuideItemService> guideItemServiceProvider,
      Provider<ActivityClassProvider> activityClassProviderProvider) {
    return new GuidePageFragment_MembersInjector(supertypeInjector, guidePagePresenterProvider, epgMediaResolverProvider, dateFormatterProvider, imageLoaderProvider, guideItemServiceProvider, activityClassProviderProvider);
  }
}
