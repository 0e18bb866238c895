/*
 * Fills the three @Inject fields of the radio notification service. It first runs the injector for
 * the Service base type, then takes one instance from each provider and assigns it to the matching
 * package-private field. Every injectMembers call asks each provider again, so whether instances
 * are shared depends on how each provider is scoped. The static create method is a factory that
 * returns the interface type.
 */
package com.sollevia.bouygues.btv.radio.androidservice;

import android.app.Service;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.radio.service.RadioMediaResolver;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RadioControlAndroidService_MembersInjector implements MembersInjector<RadioControlAndroidService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<RadioMediaResolver> radioMediaResolverProvider;

  public RadioControlAndroidService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RadioMediaResolver> radioMediaResolverProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider is stored
    // and fails at its first get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert radioMediaResolverProvider != null;
    this.radioMediaResolverProvider = radioMediaResolverProvider;
  }

  @Override
  public void injectMembers(RadioControlAndroidService instance) {
    // A null service fails at once with a clear message, before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection for the supertype runs before this class's own fields are set.
    supertypeInjector.injectMembers(instance);
    instance.radioPlayerService = radioPlayerServiceProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.radioMediaResolver = radioMediaResolverProvider.get();
  }

  /**
   * Returns a new injector each time it is called; nothing is cached here.
   */
  public static MembersInjector<RadioControlAndroidService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RadioMediaResolver> radioMediaResolverProvider) {
    return new RadioControlAndroidService_MembersInjector(supertypeInjector, radioPlayerServiceProvider, imageLoaderProvider, radioMediaResolverProvider);
  }
}
