/*
 * Dagger members injector for the sign-in activity. It rejects a null instance, runs the
 * BaseActivity injector first so inherited fields are set, then sets authService from its
 * provider. create() only wraps the constructor.
 */
package com.sollevia.bouygues.btv.authentication.activity;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExplicitAuthenticationActivity_MembersInjector implements MembersInjector<ExplicitAuthenticationActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AuthService> authServiceProvider;

  public ExplicitAuthenticationActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider) {
    // Checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public void injectMembers(ExplicitAuthenticationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so base-class fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so a recreated activity gets whatever the provider
    // returns at that time.
    instance.authService = authServiceProvider.get();
  }

  public static MembersInjector<ExplicitAuthenticationActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthService> authServiceProvider) {
    return new ExplicitAuthenticationActivity_MembersInjector(supertypeInjector, authServiceProvider);
  }
}
