/*
 * Dagger factory that builds a new RemotePresenter on each get. It takes the Miami remote service,
 * a context and the sensation preferences from their providers at that moment. create wraps the
 * three providers into such a factory. The presenter it returns still needs setRemoteView and init
 * to be called before use.
 */
package com.sollevia.bouygues.btv.remote.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.remote.miami.MiamiRemoteService;
import com.sollevia.bouygues.btv.remote.sensation.service.RemoteSensationPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemotePresenter_Factory implements Factory<RemotePresenter> {
  private final Provider<MiamiRemoteService> miamiRemoteServiceProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RemoteSensationPreferences> remotePreferencesProvider;

  public RemotePresenter_Factory(
      Provider<MiamiRemoteService> miamiRemoteServiceProvider,
      Provider<Context> contextProvider,
      Provider<RemoteSensationPreferences> remotePreferencesProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise the null
    // surfaces later, at get.
    assert miamiRemoteServiceProvider != null;
    this.miamiRemoteServiceProvider = miamiRemoteServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert remotePreferencesProvider != null;
    this.remotePreferencesProvider = remotePreferencesProvider;
  }

  @Override
  public RemotePresenter get() {
    return new RemotePresenter(
        miamiRemoteServiceProvider.get(),
        contextProvider.get(),
        remotePreferencesProvider.get());
  }

  public static Factory<RemotePresenter> create(
      Provider<MiamiRemoteService> miamiRemoteServiceProvider,
      Provider<Context> contextProvider,
      Provider<RemoteSensationPreferences> remotePreferencesProvider) {
    return new RemotePresenter_Factory(
        miamiRemoteServiceProvider, contextProvider, remotePreferencesProvider);
  }
}
