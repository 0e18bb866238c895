/*
 * Dagger MembersInjector for SettingsActivity. create builds it from an injector for BaseActivity
 * and a provider of CurrentPlayingItemService. injectMembers first lets the BaseActivity injector
 * fill inherited fields, then sets currentPlayingItemService from the provider.
 */
package com.sollevia.bouygues.btv.settings.activity;

import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {

  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;

  public SettingsActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider) {
    // These assert checks only run when assertions are enabled, so a null argument may otherwise
    // pass through unnoticed here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null instance fails at once with a clear message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so BaseActivity fields are ready before this class's
    // own field is set.
    supertypeInjector.injectMembers(instance);
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
  }

  public static MembersInjector<SettingsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider) {
    return new SettingsActivity_MembersInjector(
        supertypeInjector, currentPlayingItemServiceProvider);
  }
}
