/*
 * Builds a GetReplayChannelsSectionsTask from the service provider and then applies member
 * injection. Each get() returns a new task, so the id set on one task does not carry over to the
 * next.
 */
package com.sollevia.bouygues.btv.replay.task;

import com.sollevia.bouygues.btv.replay.service.LeankReplayService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetReplayChannelsSectionsTask_Factory implements Factory<GetReplayChannelsSectionsTask> {
  private final MembersInjector<GetReplayChannelsSectionsTask> membersInjector;
  private final Provider<LeankReplayService> leankReplayServiceProvider;

  public GetReplayChannelsSectionsTask_Factory(
      MembersInjector<GetReplayChannelsSectionsTask> membersInjector,
      Provider<LeankReplayService> leankReplayServiceProvider) {
    // Enforced only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert leankReplayServiceProvider != null;
    this.leankReplayServiceProvider = leankReplayServiceProvider;
  }

  @Override
  public GetReplayChannelsSectionsTask get() {
    GetReplayChannelsSectionsTask instance = new GetReplayChannelsSectionsTask(leankReplayServiceProvider.get());
    // Member injection runs after the constructor, on the new instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<GetReplayChannelsSectionsTask> create(
      MembersInjector<GetReplayChannelsSectionsTask> membersInjector,
      Provider<LeankReplayService> leankReplayServiceProvider) {
    return new GetReplayChannelsSectionsTask_Factory(membersInjector, leankReplayServiceProvider);
  }
}
