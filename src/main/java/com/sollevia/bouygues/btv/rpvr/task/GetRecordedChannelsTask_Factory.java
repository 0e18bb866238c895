/*
 * Builds each GetRecordedChannelsTask with a box service from its provider. It runs the members
 * injector on the new task and returns it. The static create method only wraps the constructor.
 */
package com.sollevia.bouygues.btv.rpvr.task;

import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetRecordedChannelsTask_Factory implements Factory<GetRecordedChannelsTask> {
  private final MembersInjector<GetRecordedChannelsTask> membersInjector;
  private final Provider<RpvrBoxService> rpvrBoxServiceProvider;

  public GetRecordedChannelsTask_Factory(
      MembersInjector<GetRecordedChannelsTask> membersInjector,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    // Both null checks run only with assertions enabled; otherwise a null provider fails later in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert rpvrBoxServiceProvider != null;
    this.rpvrBoxServiceProvider = rpvrBoxServiceProvider;
  }

  @Override
  public GetRecordedChannelsTask get() {
    GetRecordedChannelsTask instance = new GetRecordedChannelsTask(rpvrBoxServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetRecordedChannelsTask> create(
      MembersInjector<GetRecordedChannelsTask> membersInjector,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    return new GetRecordedChannelsTask_Factory(membersInjector, rpvrBoxServiceProvider);
  }
}
