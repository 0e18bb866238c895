/*
 * Builds an EpgDetailsPresenter for Dagger from twelve providers, one for each argument of the
 * presenter's constructor. The providers are handed over once, through create or the constructor,
 * and are held in final fields. Nothing is resolved at that point. Each call to get then asks
 * every provider for a value, in the order of the constructor's parameters, and passes the values
 * straight on. Whether two presenters share a task, model or service depends only on how those
 * providers are scoped, because this factory keeps no instances of its own.
 */
package com.sollevia.bouygues.btv.epgDetails.presenter;

import android.content.Context;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.epgDetails.alarm.EpgNotificationService;
import com.sollevia.bouygues.btv.epgDetails.model.EpgDetailsModel;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.epgDetails.task.GetChannelInfoTask;
import com.sollevia.bouygues.btv.epgDetails.task.GetFallowUpProgramTask;
import com.sollevia.bouygues.btv.player.service.PlayerStatusService;
import com.sollevia.bouygues.btv.rpvr.task.CheckEpgPlannedForRecordingTask;
import com.sollevia.bouygues.btv.rpvr.task.ScheduleEpgRecordingCancelingConflictingRecordsTask;
import com.sollevia.bouygues.btv.rpvr.task.ToggleEpgRecordPlanningTask;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory. Its get runs each time an EpgDetailsPresenter is requested, and its
 * only state is the providers.
 */
public final class EpgDetailsPresenter_Factory implements Factory<EpgDetailsPresenter> {
  /**
   * Each field mirrors one constructor parameter of EpgDetailsPresenter. The fields, the
   * parameters here and in create, and the call in get must all change together whenever that
   * constructor changes.
   */
  private final Provider<GetFallowUpProgramTask> getFallowUpProgramTaskProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;

  private final Provider<DisplayUtils> displayUtilsProvider;

  private final Provider<GetChannelInfoTask> getChannelInfoTaskProvider;

  private final Provider<EpgNotificationService> epgNotificationServiceProvider;

  private final Provider<CheckEpgPlannedForRecordingTask> checkEpgPlannedForRecordingTaskProvider;

  private final Provider<ToggleEpgRecordPlanningTask> toggleEpgRecordPlanningTaskProvider;

  private final Provider<ScheduleEpgRecordingCancelingConflictingRecordsTask> scheduleEpgRecordingCancelingConflictingRecordsTaskProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<PlayerStatusService> playerStatusServiceProvider;

  private final Provider<EpgDetailsModel> epgDetailsModelProvider;

  /**
   * The parameter order here, in create and in get must match EpgDetailsPresenter's constructor.
   * All twelve types differ, so a mismatch fails to compile instead of passing the wrong value.
   */
  public EpgDetailsPresenter_Factory(
      Provider<GetFallowUpProgramTask> getFallowUpProgramTaskProvider,
      Provider<Context> appContextProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<GetChannelInfoTask> getChannelInfoTaskProvider,
      Provider<EpgNotificationService> epgNotificationServiceProvider,
      Provider<CheckEpgPlannedForRecordingTask> checkEpgPlannedForRecordingTaskProvider,
      Provider<ToggleEpgRecordPlanningTask> toggleEpgRecordPlanningTaskProvider,
      Provider<ScheduleEpgRecordingCancelingConflictingRecordsTask> scheduleEpgRecordingCancelingConflictingRecordsTaskProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PlayerStatusService> playerStatusServiceProvider,
      Provider<EpgDetailsModel> epgDetailsModelProvider) {
    // These null checks run only when Java assertions are enabled. With assertions off, a null
    // provider is stored and fails with a NullPointerException only when get first calls it.
    assert getFallowUpProgramTaskProvider != null;
    this.getFallowUpProgramTaskProvider = getFallowUpProgramTaskProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert epgDetailsPreferencesProvider != null;
    this.epgDetailsPreferencesProvider = epgDetailsPreferencesProvider;
    assert displayUtilsProvider != null;
    this.displayUtilsProvider = displayUtilsProvider;
    assert getChannelInfoTaskProvider != null;
    this.getChannelInfoTaskProvider = getChannelInfoTaskProvider;
    assert epgNotificationServiceProvider != null;
    this.epgNotificationServiceProvider = epgNotificationServiceProvider;
    assert checkEpgPlannedForRecordingTaskProvider != null;
    this.checkEpgPlannedForRecordingTaskProvider = checkEpgPlannedForRecordingTaskProvider;
    assert toggleEpgRecordPlanningTaskProvider != null;
    this.toggleEpgRecordPlanningTaskProvider = toggleEpgRecordPlanningTaskProvider;
    assert scheduleEpgRecordingCancelingConflictingRecordsTaskProvider != null;
    this.scheduleEpgRecordingCancelingConflictingRecordsTaskProvider = scheduleEpgRecordingCancelingConflictingRecordsTaskProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert playerStatusServiceProvider != null;
    this.playerStatusServiceProvider = playerStatusServiceProvider;
    assert epgDetailsModelProvider != null;
    this.epgDetailsModelProvider = epgDetailsModelProvider;
  }

  @Override
  public EpgDetailsPresenter get() {
    // Each provider is called once per get, from left to right. A provider that throws stops the
    // presenter from being built, and the providers after it are not called. No instance is
    // cached, so two calls give two presenters.
    return new EpgDetailsPresenter(getFallowUpProgramTaskProvider.get(), appContextProvider.get(), epgDetailsPreferencesProvider.get(), displayUtilsProvider.get(), getChannelInfoTaskProvider.get(), epgNotificationServiceProvider.get(), checkEpgPlannedForRecordingTaskProvider.get(), toggleEpgRecordPlanningTaskProvider.get(), scheduleEpgRecordingCancelingConflictingRecordsTaskProvider.get(), authServiceProvider.get(), playerStatusServiceProvider.get(), epgDetailsModelProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor. It returns the Factory interface, so
   * callers depend only on get.
   */
  public static Factory<EpgDetailsPresenter> create(
      Provider<GetFallowUpProgramTask> getFallowUpProgramTaskProvider,
      Provider<Context> appContextProvider,
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<GetChannelInfoTask> getChannelInfoTaskProvider,
      Provider<EpgNotificationService> epgNotificationServiceProvider,
      Provider<CheckEpgPlannedForRecordingTask> checkEpgPlannedForRecordingTaskProvider,
      Provider<ToggleEpgRecordPlanningTask> toggleEpgRecordPlanningTaskProvider,
      Provider<ScheduleEpgRecordingCancelingConflictingRecordsTask> scheduleEpgRecordingCancelingConflictingRecordsTaskProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PlayerStatusService> playerStatusServiceProvider,
      Provider<EpgDetailsModel> epgDetailsModelProvider) {
    return new EpgDetailsPresenter_Factory(getFallowUpProgramTaskProvider, appContextProvider, epgDetailsPreferencesProvider, displayUtilsProvider, getChannelInfoTaskProvider, epgNotificationServiceProvider, checkEpgPlannedForRecordingTaskProvider, toggleEpgRecordPlanningTaskProvider, scheduleEpgRecordingCancelingConflictingRecordsTaskProvider, authServiceProvider, playerStatusServiceProvider, epgDetailsModelProvider);
  }
}
