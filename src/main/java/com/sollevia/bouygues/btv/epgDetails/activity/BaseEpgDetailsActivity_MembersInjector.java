/*
 * Dagger-style members injector for BaseEpgDetailsActivity. It keeps one injector for the
 * superclass and one provider for each of the three @Inject fields. injectMembers first lets the
 * superclass injector fill inherited members, then assigns each field from its provider. The
 * static create factory only forwards to the constructor.
 */
package com.sollevia.bouygues.btv.epgDetails.activity;

import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseEpgDetailsActivity_MembersInjector implements MembersInjector<BaseEpgDetailsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<CastService> castServiceProvider;

  public BaseEpgDetailsActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CastService> castServiceProvider) {
    // The null checks are Java assertions, so they run only when assertions are enabled; otherwise
    // a null is caught later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerWidgetInstanceManagerProvider != null;
    this.playerWidgetInstanceManagerProvider = playerWidgetInstanceManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public void injectMembers(BaseEpgDetailsActivity instance) {
    // A null target fails at once with a clear message instead of an NPE on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first, so anything BaseActivity needs exists before this
    // class's fields are set.
    supertypeInjector.injectMembers(instance);
    // A new get() runs on each injection, so the provider's own scope decides whether instances
    // are shared.
    instance.playerWidgetInstanceManager = playerWidgetInstanceManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.castService = castServiceProvider.get();
  }

  public static MembersInjector<BaseEpgDetailsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CastService> castServiceProvider) {
    return new BaseEpgDetailsActivity_MembersInjector(supertypeInjector, playerWidgetInstanceManagerProvider, eventBusProvider, castServiceProvider);
  }
}
