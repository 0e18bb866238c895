/*
 * Supplies DownloadInitialDataTask instances to the injection graph. The constructor keeps a
 * members injector and four providers, one per constructor argument in the same order. get() asks
 * each provider once, builds the task and then injects its fields, and create() is the static
 * entry that returns a new factory over the same five arguments.
 */
package com.sollevia.bouygues.btv.splash.task;

import com.sollevia.bouygues.btv.animation.service.AnimationService;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;
import com.sollevia.bouygues.btv.replay.service.ReplayService;
import com.sollevia.bouygues.btv.startOver.service.StartOverTimeDiffService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new DownloadInitialDataTask from the providers.
 */
public final class DownloadInitialDataTask_Factory implements Factory<DownloadInitialDataTask> {
  private final MembersInjector<DownloadInitialDataTask> membersInjector;
  private final Provider<EpgSyncService> epgSyncServiceProvider;
  private final Provider<AnimationService> animationServiceProvider;
  private final Provider<ReplayService> replayServiceProvider;
  private final Provider<StartOverTimeDiffService> startOverTimeDiffServiceProvider;

  public DownloadInitialDataTask_Factory(MembersInjector<DownloadInitialDataTask> membersInjector, Provider<EpgSyncService> epgSyncServiceProvider, Provider<AnimationService> animationServiceProvider, Provider<ReplayService> replayServiceProvider, Provider<StartOverTimeDiffService> startOverTimeDiffServiceProvider) {
    // Each assert rejects a null only when assertions are enabled at run time; otherwise the null
    // is stored and get() fails later.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert epgSyncServiceProvider != null;
    this.epgSyncServiceProvider = epgSyncServiceProvider;
    assert animationServiceProvider != null;
    this.animationServiceProvider = animationServiceProvider;
    assert replayServiceProvider != null;
    this.replayServiceProvider = replayServiceProvider;
    assert startOverTimeDiffServiceProvider != null;
    this.startOverTimeDiffServiceProvider = startOverTimeDiffServiceProvider;
  }

  @Override
  public DownloadInitialDataTask get() {
    // Provider values are passed by position, so the order here must match the
    // DownloadInitialDataTask constructor: EPG sync, animation, replay, then time difference.
    DownloadInitialDataTask instance = new DownloadInitialDataTask(epgSyncServiceProvider.get(), animationServiceProvider.get(), replayServiceProvider.get(), startOverTimeDiffServiceProvider.get());
    // Runs after construction, so any injected fields are set on a task whose final services are
    // already in place.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadInitialDataTask> create(MembersInjector<DownloadInitialDataTask> membersInjector, Provider<EpgSyncService> epgSyncServiceProvider, Provider<AnimationService> animationServiceProvider, Provider<ReplayService> replayServiceProvider, Provider<StartOverTimeDiffService> startOverTimeDiffServiceProvider) {
    return new DownloadInitialDataTask_Factory(membersInjector, epgSyncServiceProvider, animationServiceProvider, replayServiceProvider, startOverTimeDiffServiceProvider);
  }
}
