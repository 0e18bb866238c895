/*
 * Dagger members injector for the radio widget that keeps one Provider per injected field. On each
 * injection it lets the RelativeLayout supertype injector run first, then assigns the player
 * service, image loader, media resolver, duration formatter and event bus from their providers.
 * The static factory and the constructor take the same arguments, with the supertype injector
 * first.
 */
package com.sollevia.bouygues.btv.radio.widget;

import android.widget.RelativeLayout;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.radio.service.RadioMediaResolver;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RadioGuosWidget_MembersInjector implements MembersInjector<RadioGuosWidget> {

  /**
   * Handles any members declared above RadioGuosWidget, and runs before this class sets its own
   * fields.
   */
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<RadioMediaResolver> radioMediaResolverProvider;
  private final Provider<DurationFormatter> durationFormatterProvider;
  private final Provider<EventBus> eventBusProvider;

  public RadioGuosWidget_MembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RadioMediaResolver> radioMediaResolverProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<EventBus> eventBusProvider) {
    // These null checks are plain assertions, active only when the JVM enables them.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert radioMediaResolverProvider != null;
    this.radioMediaResolverProvider = radioMediaResolverProvider;
    assert durationFormatterProvider != null;
    this.durationFormatterProvider = durationFormatterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(RadioGuosWidget instance) {
    // Rejecting null here keeps the failure at the injection site instead of at a later field
    // access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is queried once per injection; whether that yields a shared or a fresh object
    // depends on the provider's scope.
    instance.radioPlayerService = radioPlayerServiceProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.radioMediaResolver = radioMediaResolverProvider.get();
    instance.durationFormatter = durationFormatterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<RadioGuosWidget> create(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<RadioPlayerService> radioPlayerServiceProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RadioMediaResolver> radioMediaResolverProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<EventBus> eventBusProvider) {
    return new RadioGuosWidget_MembersInjector(supertypeInjector, radioPlayerServiceProvider, imageLoaderProvider, radioMediaResolverProvider, durationFormatterProvider, eventBusProvider);
  }
}
