/*
 * Builds each CheckEpgPlannedForRecordingTask with a box service taken from its provider. It then
 * runs the members injector on the task before returning it. Every get() yields a new task whose
 * EPG entry is still unset.
 */
package com.sollevia.bouygues.btv.rpvr.task;

import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckEpgPlannedForRecordingTask_Factory implements Factory<CheckEpgPlannedForRecordingTask> {
  private final MembersInjector<CheckEpgPlannedForRecordingTask> membersInjector;
  private final Provider<RpvrBoxService> rpvrBoxServiceProvider;

  public CheckEpgPlannedForRecordingTask_Factory(
      MembersInjector<CheckEpgPlannedForRecordingTask> membersInjector,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert rpvrBoxServiceProvider != null;
    this.rpvrBoxServiceProvider = rpvrBoxServiceProvider;
  }

  @Override
  public CheckEpgPlannedForRecordingTask get() {
    CheckEpgPlannedForRecordingTask instance = new CheckEpgPlannedForRecordingTask(rpvrBoxServiceProvider.get());
    // Injection after construction; the constructor cannot rely on injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheckEpgPlannedForRecordingTask> create(
      MembersInjector<CheckEpgPlannedForRecordingTask> membersInjector,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    return new CheckEpgPlannedForRecordingTask_Factory(membersInjector, rpvrBoxServiceProvider);
  }
}
