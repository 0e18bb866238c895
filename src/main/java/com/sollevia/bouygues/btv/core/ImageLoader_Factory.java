/*
 * Supplies ImageLoader to the Dagger graph: each get() takes the Context from its provider and
 * constructs a new ImageLoader, with no caching and no member injection.
 */
package com.sollevia.bouygues.btv.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ImageLoader: each get() builds a new one from its providers.
 */
public final class ImageLoader_Factory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  public ImageLoader_Factory(
      Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    ImageLoader instance = new ImageLoader(contextProvider.get());
    return instance;
  }

  /**
   * Static entry point, same as calling the constructor.
   */
  public static Factory<ImageLoader> create(
      Provider<Context> contextProvider) {
    return new ImageLoader_Factory(contextProvider);
  }
}
