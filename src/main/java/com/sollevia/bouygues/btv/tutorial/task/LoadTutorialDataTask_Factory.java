/*
 * Builds LoadTutorialDataTask from providers for the context, Gson and the orientation service,
 * then runs a members injector on it before returning it. The factory holds only providers, so
 * each get() pulls fresh values from them.
 */
package com.sollevia.bouygues.btv.tutorial.task;

import android.content.Context;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new LoadTutorialDataTask from the providers.
 */
public final class LoadTutorialDataTask_Factory implements Factory<LoadTutorialDataTask> {
  private final MembersInjector<LoadTutorialDataTask> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  public LoadTutorialDataTask_Factory(MembersInjector<LoadTutorialDataTask> membersInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<OrientationConfigService> orientationConfigServiceProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
  }

  @Override
  public LoadTutorialDataTask get() {
    // Constructor arguments come from the three providers, in the order the constructor declares
    // them.
    LoadTutorialDataTask instance = new LoadTutorialDataTask(contextProvider.get(), gsonProvider.get(), orientationConfigServiceProvider.get());
    // Members are injected once the constructor has run, so anything the injector sets is filled
    // only after construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoadTutorialDataTask> create(MembersInjector<LoadTutorialDataTask> membersInjector, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<OrientationConfigService> orientationConfigServiceProvider) {
    return new LoadTutorialDataTask_Factory(membersInjector, contextProvider, gsonProvider, orientationConfigServiceProvider);
  }
}
