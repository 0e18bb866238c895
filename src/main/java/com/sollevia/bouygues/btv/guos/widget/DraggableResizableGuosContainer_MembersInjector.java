/*
 * Dagger member injector for the floating container: it stores one provider per `@Inject` field,
 * plus an injector for `RelativeLayout`'s members. `injectMembers` runs the supertype injector
 * first and then sets the four fields, each from a `get()` on its provider. Whether `get()`
 * returns a shared or a new object depends on the binding's scope. `create` is a static factory
 * that builds the same object as the constructor.
 */
package com.sollevia.bouygues.btv.guos.widget;

import android.widget.RelativeLayout;

import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DraggableResizableGuosContainer_MembersInjector
    implements MembersInjector<DraggableResizableGuosContainer> {
  /**
   * Runs before the fields of this class are set, so anything the superclass needs injected is in
   * place first.
   */
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<DisplayUtils> displayUtilsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<PlayerSizeService> playerSizeServiceProvider;
  private final Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;

  public DraggableResizableGuosContainer_MembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PlayerSizeService> playerSizeServiceProvider,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider) {
    // These checks only run when JVM assertions are enabled; otherwise null providers are stored
    // unchecked and fail later inside `injectMembers`.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert displayUtilsProvider != null;
    this.displayUtilsProvider = displayUtilsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert playerSizeServiceProvider != null;
    this.playerSizeServiceProvider = playerSizeServiceProvider;
    assert playerWidgetInstanceManagerProvider != null;
    this.playerWidgetInstanceManagerProvider = playerWidgetInstanceManagerProvider;
  }

  @Override
  public void injectMembers(DraggableResizableGuosContainer instance) {
    // An explicit null check, so a null target fails with a clear message even when assertions are
    // off.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Providers are asked at injection time, once per `injectMembers` call, rather than when the
    // injector is built.
    instance.displayUtils = displayUtilsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.playerSizeService = playerSizeServiceProvider.get();
    instance.playerWidgetInstanceManager = playerWidgetInstanceManagerProvider.get();
  }

  /**
   * Takes the same arguments as the constructor and returns the result typed as the
   * `MembersInjector` interface.
   */
  public static MembersInjector<DraggableResizableGuosContainer> create(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PlayerSizeService> playerSizeServiceProvider,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider) {
    return new DraggableResizableGuosContainer_MembersInjector(
        supertypeInjector,
        displayUtilsProvider,
        eventBusProvider,
        playerSizeServiceProvider,
        playerWidgetInstanceManagerProvider);
  }
}
