/*
 * Builds SubscribeChannelPresenter for Dagger from three providers: player service, auth service
 * and general configuration service. get() asks each provider once and passes the results to the
 * presenter's constructor in that order. create() is a static shortcut for the constructor.
 */
package com.sollevia.bouygues.btv.hssplayer.presenter;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new SubscribeChannelPresenter from the providers.
 */
public final class SubscribeChannelPresenter_Factory implements Factory<SubscribeChannelPresenter> {
  private final Provider<PlayerService> playerServiceProvider;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public SubscribeChannelPresenter_Factory(Provider<PlayerService> playerServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // These checks only run when assertions are enabled. If they are off, a null provider is
    // stored and fails on the first get().
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public SubscribeChannelPresenter get() {
    // Every call makes a new presenter. Its view is not set here, so setSubscribeChannelView must
    // still be called before loadUrl.
    return new SubscribeChannelPresenter(playerServiceProvider.get(), authServiceProvider.get(), generalConfigurationServiceProvider.get());
  }

  public static Factory<SubscribeChannelPresenter> create(Provider<PlayerService> playerServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new SubscribeChannelPresenter_Factory(playerServiceProvider, authServiceProvider, generalConfigurationServiceProvider);
  }
}
