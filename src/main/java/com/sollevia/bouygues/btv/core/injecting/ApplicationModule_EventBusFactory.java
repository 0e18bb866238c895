package com.sollevia.bouygues.btv.core.injecting;

import dagger.internal.Factory;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that calls ApplicationModule.eventBus on every get(). It holds no instance, so
 * each call runs the module method again.
 */
public final class ApplicationModule_EventBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_EventBusFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus provided = module.eventBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventBus> create(ApplicationModule module) {
    return new ApplicationModule_EventBusFactory(module);
  }
}
