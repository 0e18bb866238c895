/*
 * Dagger factory that builds a ReplayChannelsPresenter from two providers. Each get call asks both
 * providers for a value and creates a new presenter, so whether the service and task are shared
 * depends on how the providers are bound.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplayChannelsPresenter_Factory implements Factory<ReplayChannelsPresenter> {
  private final Provider<LeankrService> leankrServiceProvider;
  private final Provider<GetReplayChannelsTask> getReplayChannelsTaskProvider;

  public ReplayChannelsPresenter_Factory(
      Provider<LeankrService> leankrServiceProvider,
      Provider<GetReplayChannelsTask> getReplayChannelsTaskProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert leankrServiceProvider != null;
    this.leankrServiceProvider = leankrServiceProvider;
    assert getReplayChannelsTaskProvider != null;
    this.getReplayChannelsTaskProvider = getReplayChannelsTaskProvider;
  }

  @Override
  public ReplayChannelsPresenter get() {  
    return new ReplayChannelsPresenter(leankrServiceProvider.get(), getReplayChannelsTaskProvider.get());
  }

  public static Factory<ReplayChannelsPresenter> create(
      Provider<LeankrService> leankrServiceProvider, Provider<GetReplayChannelsTask> getReplayChannelsTaskProvider) {
    return new ReplayChannelsPresenter_Factory(leankrServiceProvider, getReplayChannelsTaskProvider);
  }
}
