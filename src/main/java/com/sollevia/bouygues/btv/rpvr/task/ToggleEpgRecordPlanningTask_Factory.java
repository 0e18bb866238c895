/*
 * Builds each ToggleEpgRecordPlanningTask with a box service from its provider. It runs the
 * members injector on the task and returns it. Each get() yields a new task with its EPG entry
 * unset.
 */
package com.sollevia.bouygues.btv.rpvr.task;

import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ToggleEpgRecordPlanningTask_Factory implements Factory<ToggleEpgRecordPlanningTask> {
  private final MembersInjector<ToggleEpgRecordPlanningTask> membersInjector;
  private final Provider<RpvrBoxService> rpvrBoxServiceProvider;

  public ToggleEpgRecordPlanningTask_Factory(
      MembersInjector<ToggleEpgRecordPlanningTask> membersInjector,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    // Both null checks run only with assertions enabled; otherwise a null provider fails later in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert rpvrBoxServiceProvider != null;
    this.rpvrBoxServiceProvider = rpvrBoxServiceProvider;
  }

  @Override
  public ToggleEpgRecordPlanningTask get() {
    ToggleEpgRecordPlanningTask instance = new ToggleEpgRecordPlanningTask(rpvrBoxServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToggleEpgRecordPlanningTask> create(
      MembersInjector<ToggleEpgRecordPlanningTask> membersInjector,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    return new ToggleEpgRecordPlanningTask_Factory(membersInjector, rpvrBoxServiceProvider);
  }
}
