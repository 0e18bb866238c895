/*
 * Sets the imageLoader field of a NextItemPendingView after the supertype injector has filled its
 * inherited members. create only wraps the constructor.
 */
package com.sollevia.bouygues.btv.player.widget;

import com.sollevia.bouygues.btv.core.ImageLoader;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector: fills the @Inject fields of NextItemPendingView, after those of its supertypes.
 */
public final class NextItemPendingView_MembersInjector implements MembersInjector<NextItemPendingView> {
  private final MembersInjector<? super NextItemPendingView> supertypeInjector;
  private final Provider<ImageLoader> imageLoaderProvider;

  public NextItemPendingView_MembersInjector(MembersInjector<? super NextItemPendingView> supertypeInjector,
      Provider<ImageLoader> imageLoaderProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(NextItemPendingView instance) {
    // A null instance fails here with a message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct assignment works because the field is package-visible in the same package; a fresh
    // provider value is fetched for each instance.
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static MembersInjector<NextItemPendingView> create(MembersInjector<? super NextItemPendingView> supertypeInjector,
      Provider<ImageLoader> imageLoaderProvider) {
    return new NextItemPendingView_MembersInjector(supertypeInjector, imageLoaderProvider);
  }
}
