/*
 * Constructs TutorialPagerAdapter with an ImageLoader from its provider, then runs the members
 * injector on the new adapter before returning it. create is a static wrapper around the
 * constructor.
 */
package com.sollevia.bouygues.btv.tutorial.adapter;

import com.sollevia.bouygues.btv.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new TutorialPagerAdapter from the providers.
 */
public final class TutorialPagerAdapter_Factory implements Factory<TutorialPagerAdapter> {
  private final MembersInjector<TutorialPagerAdapter> membersInjector;
  private final Provider<ImageLoader> imageLoaderProvider;

  public TutorialPagerAdapter_Factory(MembersInjector<TutorialPagerAdapter> membersInjector, Provider<ImageLoader> imageLoaderProvider) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public TutorialPagerAdapter get() {
    TutorialPagerAdapter instance = new TutorialPagerAdapter(imageLoaderProvider.get());
    // Injection runs after construction, so the ImageLoader is already set when any injected
    // member is filled.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TutorialPagerAdapter> create(MembersInjector<TutorialPagerAdapter> membersInjector, Provider<ImageLoader> imageLoaderProvider) {
    return new TutorialPagerAdapter_Factory(membersInjector, imageLoaderProvider);
  }
}
