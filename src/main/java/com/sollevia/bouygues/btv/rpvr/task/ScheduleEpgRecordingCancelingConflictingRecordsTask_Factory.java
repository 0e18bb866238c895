/*
 * Builds each ScheduleEpgRecordingCancelingConflictingRecordsTask with a box service taken from
 * its provider. It runs the members injector on the task and returns it. Every get() therefore
 * gives a new task whose EPG entry the caller must still set. The static create method only wraps
 * the constructor.
 */
package com.sollevia.bouygues.btv.rpvr.task;

import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScheduleEpgRecordingCancelingConflictingRecordsTask_Factory implements Factory<ScheduleEpgRecordingCancelingConflictingRecordsTask> {
  private final MembersInjector<ScheduleEpgRecordingCancelingConflictingRecordsTask> membersInjector;
  private final Provider<RpvrBoxService> rpvrBoxServiceProvider;

  public ScheduleEpgRecordingCancelingConflictingRecordsTask_Factory(
      MembersInjector<ScheduleEpgRecordingCancelingConflictingRecordsTask> membersInjector,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    // Both null checks run only with assertions enabled; otherwise a null provider fails later in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert rpvrBoxServiceProvider != null;
    this.rpvrBoxServiceProvider = rpvrBoxServiceProvider;
  }

  @Override
  public ScheduleEpgRecordingCancelingConflictingRecordsTask get() {
    ScheduleEpgRecordingCancelingConflictingRecordsTask instance = new ScheduleEpgRecordingCancelingConflictingRecordsTask(rpvrBoxServiceProvider.get());
    // Injection after construction, so the constructor cannot rely on injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ScheduleEpgRecordingCancelingConflictingRecordsTask> create(
      MembersInjector<ScheduleEpgRecordingCancelingConflictingRecordsTask> membersInjector,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    return new ScheduleEpgRecordingCancelingConflictingRecordsTask_Factory(membersInjector, rpvrBoxServiceProvider);
  }
}
