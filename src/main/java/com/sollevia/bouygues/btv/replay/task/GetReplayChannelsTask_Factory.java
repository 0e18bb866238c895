/*
 * Builds GetReplayChannelsTask objects on request. Each get() takes a ReplayService and a
 * LeankReplayService from their providers and passes both to the constructor. It then hands the
 * new object to the members injector, so any injectable fields are filled before the task is
 * returned. The static create method only wraps the constructor, which takes the same three
 * arguments in the same order.
 */
package com.sollevia.bouygues.btv.replay.task;

import com.sollevia.bouygues.btv.replay.service.LeankReplayService;
import com.sollevia.bouygues.btv.replay.service.ReplayService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetReplayChannelsTask_Factory implements Factory<GetReplayChannelsTask> {
  private final MembersInjector<GetReplayChannelsTask> membersInjector;
  private final Provider<ReplayService> replayServiceProvider;
  private final Provider<LeankReplayService> leankReplayServiceProvider;

  public GetReplayChannelsTask_Factory(
      MembersInjector<GetReplayChannelsTask> membersInjector,
      Provider<ReplayService> replayServiceProvider,
      Provider<LeankReplayService> leankReplayServiceProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert replayServiceProvider != null;
    this.replayServiceProvider = replayServiceProvider;
    assert leankReplayServiceProvider != null;
    this.leankReplayServiceProvider = leankReplayServiceProvider;
  }

  @Override
  public GetReplayChannelsTask get() {
    GetReplayChannelsTask instance = new GetReplayChannelsTask(replayServiceProvider.get(), leankReplayServiceProvider.get());
    // Field injection runs after construction, so the constructor cannot rely on any injected
    // field.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetReplayChannelsTask> create(
      MembersInjector<GetReplayChannelsTask> membersInjector,
      Provider<ReplayService> replayServiceProvider,
      Provider<LeankReplayService> leankReplayServiceProvider) {
    return new GetReplayChannelsTask_Factory(membersInjector, replayServiceProvider, leankReplayServiceProvider);
  }
}
