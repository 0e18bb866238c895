/*
 * Builds CastEpgAdapter instances for Dagger in two steps. The constructor receives a Context and
 * an ImageLoader taken from their providers, and the members injector then fills the adapter's
 * remaining injected members. Each get() asks both providers again and returns a new adapter. The
 * component wires the three providers in once through create().
 */
package com.sollevia.bouygues.btv.cast.adapter;

import android.content.Context;
import com.sollevia.bouygues.btv.core.ImageLoader;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new CastEpgAdapter from the providers and then injects its members.
 */
public final class CastEpgAdapter_Factory implements Factory<CastEpgAdapter> {
  private final MembersInjector<CastEpgAdapter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ImageLoader> imageLoaderProvider;

  public CastEpgAdapter_Factory(MembersInjector<CastEpgAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider shows
    // up later as a NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public CastEpgAdapter get() {
    CastEpgAdapter instance = new CastEpgAdapter(contextProvider.get(), imageLoaderProvider.get());
    // Runs after construction, so the injected members are set on an adapter that is already
    // built; its constructor cannot use them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CastEpgAdapter> create(MembersInjector<CastEpgAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new CastEpgAdapter_Factory(membersInjector, contextProvider, imageLoaderProvider);
  }
}
