/*
 * Fills the injectable fields of a PlayerHomeTopContainer: the supertype injector first fills the
 * members inherited from PlayerSharedInstanceContainer, then the event bus and cast service are
 * read from their providers and assigned directly. Callers get an instance through the static
 * create factory, and every injectMembers call asks each provider again.
 */
package com.sollevia.bouygues.btv.guos.widget;

import com.sollevia.bouygues.btv.cast.service.CastService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PlayerHomeTopContainer_MembersInjector implements MembersInjector<PlayerHomeTopContainer> {
  private final MembersInjector<PlayerSharedInstanceContainer> supertypeInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CastService> castServiceProvider;

  public PlayerHomeTopContainer_MembersInjector(
      MembersInjector<PlayerSharedInstanceContainer> supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<CastService> castServiceProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public void injectMembers(PlayerHomeTopContainer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype step runs first, so one call fills the inherited manager and radio service as
    // well as this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
    instance.castService = castServiceProvider.get();
  }

  public static MembersInjector<PlayerHomeTopContainer> create(
      MembersInjector<PlayerSharedInstanceContainer> supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<CastService> castServiceProvider) {
    return new PlayerHomeTopContainer_MembersInjector(
        supertypeInjector, eventBusProvider, castServiceProvider);
  }
}
