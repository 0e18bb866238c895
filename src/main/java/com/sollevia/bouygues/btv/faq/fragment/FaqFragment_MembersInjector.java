/*
 * Fills FaqFragment's injected fields. It first runs the injector of BaseChildFragment, then sets
 * the presenter and the image loader, taking a value from each provider on every call. The fields
 * are package-private, which lets this class set them directly.
 */
package com.sollevia.bouygues.btv.faq.fragment;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.faq.presenter.FaqPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqFragment_MembersInjector implements MembersInjector<FaqFragment> {
  private final MembersInjector<BaseChildFragment<Object>> supertypeInjector;

  private final Provider<FaqPresenter> faqPresenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public FaqFragment_MembersInjector(
      MembersInjector<BaseChildFragment<Object>> supertypeInjector,
      Provider<FaqPresenter> faqPresenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert faqPresenterProvider != null;
    this.faqPresenterProvider = faqPresenterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(FaqFragment instance) {
    // A null fragment throws at once instead of failing partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first, so its fields are ready before the subclass's fields.
    supertypeInjector.injectMembers(instance);
    instance.faqPresenter = faqPresenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static MembersInjector<FaqFragment> create(
      MembersInjector<BaseChildFragment<Object>> supertypeInjector,
      Provider<FaqPresenter> faqPresenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new FaqFragment_MembersInjector(supertypeInjector, faqPresenterProvider, imageLoaderProvider);
  }
}
