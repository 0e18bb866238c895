/*
 * Dagger factory that builds a ReplaySectionsPresenter. It asks its provider for a task on every
 * get call, so each presenter receives whatever instance that provider returns.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsSectionsTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplaySectionsPresenter_Factory implements Factory<ReplaySectionsPresenter> {
  private final Provider<GetReplayChannelsSectionsTask> getReplayChannelsSectionsTaskProvider;

  public ReplaySectionsPresenter_Factory(
      Provider<GetReplayChannelsSectionsTask> getReplayChannelsSectionsTaskProvider) {
    // Checked only when Java assertions are enabled.
    assert getReplayChannelsSectionsTaskProvider != null;
    this.getReplayChannelsSectionsTaskProvider = getReplayChannelsSectionsTaskProvider;
  }

  @Override
  public ReplaySectionsPresenter get() {  
    return new ReplaySectionsPresenter(getReplayChannelsSectionsTaskProvider.get());
  }

  public static Factory<ReplaySectionsPresenter> create(
      Provider<GetReplayChannelsSectionsTask> getReplayChannelsSectionsTaskProvider) {
    return new ReplaySectionsPresenter_Factory(getReplayChannelsSectionsTaskProvider);
  }
}
