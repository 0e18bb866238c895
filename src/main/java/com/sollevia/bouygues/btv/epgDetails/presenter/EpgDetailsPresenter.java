/*
 * Runs the details screen for one programme guide entry. It loads the programmes that follow the
 * entry, marks the favourite and reminder icons from stored preferences, and fetches channel
 * information. It also drives the record button through three asynchronous recording tasks and
 * refreshes a start-over button whenever the player reports a status change. The view and the
 * entry are not injected: the two setters supply them after construction, and start() and the
 * handlers read whatever values are set at call time. Each task gets the current entry and a
 * callback before execute(), and its callback sends results back to the view. Player status events
 * arrive only between resumed() and paused(), which register and unregister this presenter.
 */
package com.sollevia.bouygues.btv.epgDetails.presenter;

import android.content.Context;

import com.calvatra.pfsproxy.PfsProxy;
import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epgDetails.adapter.item.EpgEntryDetailsListItem;
import com.sollevia.bouygues.btv.epgDetails.alarm.EpgNotificationService;
import com.sollevia.bouygues.btv.epgDetails.model.EpgDetailsModel;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.epgDetails.task.GetChannelInfoTask;
import com.sollevia.bouygues.btv.epgDetails.task.GetFallowUpProgramTask;
import com.sollevia.bouygues.btv.player.service.PlayerStatusService;
import com.sollevia.bouygues.btv.rpvr.exception.StbRecordConflictException;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;
import com.sollevia.bouygues.btv.rpvr.task.CheckEpgPlannedForRecordingTask;
import com.sollevia.bouygues.btv.rpvr.task.ScheduleEpgRecordingCancelingConflictingRecordsTask;
import com.sollevia.bouygues.btv.rpvr.task.ToggleEpgRecordPlanningTask;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class EpgDetailsPresenter implements EpgDetailsContract.Presenter, GetFallowUpProgramTask.GetFallowUpProgramListener, PlayerStatusService.VideoStatusListener {

    /**
     * Number of following programmes requested from the follow-up task on each load.
     */
    private static final long NUMBER_OF_NEXT_PROGRAM = 5;
    private final GetFallowUpProgramTask getFallowUpProgramTask;
    /**
     * Mutable and null until setEpgDetailsView is called; almost every method and callback here
     * writes to it.
     */
    private EpgDetailsContract.EpgDetailsView epgDetailsView;
    private Context appContext;
    private final EpgDetailsPreferences epgDetailsPreferences;
    private final DisplayUtils displayUtils;
    /**
     * The entry the screen shows, null until setEpgEntry is called. Methods that take an entry
     * parameter use that argument instead of this field.
     */
    private EpgEntry epgEntry;
    private final GetChannelInfoTask getChannelInfoTask;
    private final EpgNotificationService epgNotificationService;
    private final CheckEpgPlannedForRecordingTask checkEpgPlannedForRecordingTask;
    private final ToggleEpgRecordPlanningTask toggleEpgRecordPlanningTask;
    private final ScheduleEpgRecordingCancelingConflictingRecordsTask scheduleEpgRecordingCancelingConflictingRecordsTask;
    private final AuthService authService;
    private final PlayerStatusService playerStatusService;
    private final EpgDetailsModel epgDetailsModel;

    public void setEpgDetailsView(EpgDetailsContract.EpgDetailsView epgDetailsView) {
        this.epgDetailsView = epgDetailsView;
    }

    public void setEpgEntry(EpgEntry epgEntry) {
        this.epgEntry = epgEntry;
    }

    @Inject
    public EpgDetailsPresenter(GetFallowUpProgramTask getFallowUpProgramTask, Context appContext, EpgDetailsPreferences epgDetailsPreferences,
                               DisplayUtils displayUtils, GetChannelInfoTask getChannelInfoTask, EpgNotificationService epgNotificationService,
                               CheckEpgPlannedForRecordingTask checkEpgPlannedForRecordingTask,
                               ToggleEpgRecordPlanningTask toggleEpgRecordPlanningTask,
                               ScheduleEpgRecordingCancelingConflictingRecordsTask scheduleEpgRecordingCancelingConflictingRecordsTask,
                               AuthService authService, PlayerStatusService playerStatusService, EpgDetailsModel epgDetailsModel) {
        this.getFallowUpProgramTask = getFallowUpProgramTask;
        this.appContext = appContext;
        this.epgDetailsPreferences = epgDetailsPreferences;
        this.displayUtils = displayUtils;
        this.getChannelInfoTask = getChannelInfoTask;
        this.epgNotificationService = epgNotificationService;
        this.checkEpgPlannedForRecordingTask = checkEpgPlannedForRecordingTask;
        this.toggleEpgRecordPlanningTask = toggleEpgRecordPlanningTask;
        this.scheduleEpgRecordingCancelingConflictingRecordsTask = scheduleEpgRecordingCancelingConflictingRecordsTask;
        this.authService = authService;
        this.playerStatusService = playerStatusService;
        this.epgDetailsModel = epgDetailsModel;
    }

    @Override
    public void start() {
        // The follow-up lookup starts from this entry, so with no entry or no end date it is
        // skipped entirely. The next-programme progress indicator is then never shown.
        if (epgEntry != null && epgEntry.getEndDate() != null) {
            loadNextEpg();
        }
        // These three steps run whether or not the follow-up load started.
        checkIsChannelFavorite();
        checkIsEpgHasReminder();
        getChannelInformationForTracker();
    }

    private void loadNextEpg() {
        // The progress indicator is shown before execution; both success() and failed() hide it
        // again.
        epgDetailsView.showProgressOnNextEpg();
        getFallowUpProgramTask.setEpgEntry(epgEntry);
        getFallowUpProgramTask.setNumberOfNextProgram(NUMBER_OF_NEXT_PROGRAM);
        // The presenter is its own listener, so the task reports back through success() and
        // failed() below.
        getFallowUpProgramTask.setCallback(this);
        getFallowUpProgramTask.execute();
    }

    private void checkIsChannelFavorite() {
        // The preference is read twice. Only the select call is made: when the channel is not a
        // favourite, the icon is left in whatever state the view already has.
        if (epgDetailsPreferences.getFavoriteChannel() != null) {
            List<Integer> favoriteChannels = epgDetailsPreferences.getFavoriteChannel().getChannelList();
            if (favoriteChannels != null && favoriteChannels.contains(epgEntry.getEpgChannelNumber())) {
                epgDetailsView.selectFavoriteIcon();
            }
        }
    }

    private void checkIsEpgHasReminder() {
        if (epgDetailsPreferences.getReminderList() != null) {
            List<EpgEntry> reminderEntries = epgDetailsPreferences.getReminderList().getEpgEntryList();
            if (reminderEntries != null) {
                // List.contains compares with equals, so a match depends on how EpgEntry defines
                // equality. When a list exists the icon is set explicitly either way.
                if (reminderEntries.contains(epgEntry)) {
                    epgDetailsView.selectReminderIcon();
                } else {
                    epgDetailsView.deselectReminderIcon();
                }
            }
        }
    }

    @Override
    public void addChannelToFavorite() {
        epgDetailsPreferences.addChannelToFavorite(epgEntry.getEpgChannelNumber());
    }

    @Override
    public void removeChannelFromFavorite() {
        epgDetailsPreferences.removeChannelFromFavorite(epgEntry.getEpgChannelNumber());
    }

    @Override
    public void addEpgToReminder() {
        epgDetailsPreferences.addReminder(epgEntry);
    }

    @Override
    public void removeEpgFromReminder() {
        epgDetailsPreferences.removeReminder(epgEntry);
    }

    @Override
    public void success(List<EpgEntry> result) {
        epgDetailsView.hideProgressOnNextEpg();
        List<EpgListItem> items = buildEpgListItems(result);
        epgDetailsView.showPlayNowEntries(items);
    }

    @Override
    public void failed(ApiException apiException) {
        epgDetailsView.hideProgressOnNextEpg();
        epgDetailsView.handleException(apiException);
    }

    private List<EpgListItem> buildEpgListItems(List<EpgEntry> result) {
        List<EpgListItem> items;
        // A null or empty result becomes an immutable empty list, so the view always receives a
        // list, never null.
        if (result == null || result.isEmpty()) {
            items = ImmutableList.of();
        } else {
            items = new LinkedList<>();
            int itemWidth;
            // Each item takes half the available width minus the default margin. For example, a
            // view width of 1000 with a margin of 16 pixels gives 1000 / 2 - 16 = 484. The margin
            // dimension is a float and the cast truncates it.
            if (epgDetailsView.getViewWidth() != null) {
                itemWidth = epgDetailsView.getViewWidth() / 2 - (int) appContext.getResources().getDimension(R.dimen.margin_default);
            } else {
                // When the view cannot report its width yet, the screen width from the display
                // utilities is halved instead.
                itemWidth = (displayUtils.getScreenWidth() / 2) - (int) appContext.getResources().getDimension(R.dimen.margin_default);
            }
            // The loop variable shadows the field, so each item wraps an entry from the result
            // list, not the screen's own entry.
            for (EpgEntry epgEntry : result) {
                items.add(new EpgEntryDetailsListItem(epgEntry, itemWidth));
            }
        }
        return items;
    }

    @Override
    public void getChannelInformation() {
        getChannelInfoTask.setEpgEntry(epgEntry);
        getChannelInfoTask.setCallback(new AsyncCallbackWrapper<PdsEntry>(
                result -> epgDetailsView.setNotification(result),
                e -> Logger.error(e)
        ));
        getChannelInfoTask.execute();
    }

    private void getChannelInformationForTracker() {
        // Same task as getChannelInformation, but the result is passed to the view for tracking
        // instead.
        getChannelInfoTask.setEpgEntry(epgEntry);
        getChannelInfoTask.setCallback(new AsyncCallbackWrapper<PdsEntry>(
                result -> epgDetailsView.setChannelInformationForTracker(result),
                e -> Logger.error(e)
        ));
        getChannelInfoTask.execute();
    }

    @Override
    public void setNotification(EpgEntry epgEntry, String notificationMessage) {
        epgNotificationService.createNotification(epgEntry, notificationMessage);
    }

    @Override
    public void removeNotification(EpgEntry epgEntry, String notificationMessage) {
        epgNotificationService.removeNotification(epgEntry, notificationMessage);
    }

    @Override
    public void checkIfChannelIsRecorded(EpgEntry epgEntry) {
        // The record button is set to "not planned" only when isStillAuthenticated(MODE_FIXED) is
        // false and isStillAuthenticated(MODE_MOBILE) is true; in every other case it is disabled.
        // The planned-state check below still runs either way, and its result sets the button again.
        if (!authService.isStillAuthenticated(PfsProxy.MODE_FIXED) && authService.isStillAuthenticated(PfsProxy.MODE_MOBILE)) {
            epgDetailsView.setEpgNotPlannedForRecordginButton();
        } else {
            epgDetailsView.disableRecordEpgButton();
        }
        checkEpgPlannedForRecordingTask.setEpgEntry(epgEntry);
        // The planned-state result goes through handleCheckEpgPlannedForRecordingResult; a failure
        // is only logged, leaving the button as set above.
        checkEpgPlannedForRecordingTask.setCallback(new AsyncCallbackWrapper<Boolean>(
                result -> handleCheckEpgPlannedForRecordingResult(result),
                e -> Logger.error(e)
        ));
        checkEpgPlannedForRecordingTask.execute();
    }


    /**
     * Shared by the planned-state check, the toggle and the forced schedule. It hides the progress
     * indicator and then maps true to the planned button and false to the not-planned button.
     */
    final void handleCheckEpgPlannedForRecordingResult(boolean isEpgPlannedForRecording) {
        epgDetailsView.hideProgress();
        if (isEpgPlannedForRecording) {
            epgDetailsView.setEpgAlreadyPlannedForRecordingButton();
        } else {
            epgDetailsView.setEpgNotPlannedForRecordginButton();
        }
    }

    @Override
    public void recordButtonClicked(EpgEntry epgEntry) {
        // Progress stays visible until the toggle's success or error path hides it.
        epgDetailsView.showProgress();
        toggleEpgRecordPlanningTask.setEpgEntry(epgEntry);
        toggleEpgRecordPlanningTask.setCallback(new AsyncCallbackWrapper<Boolean>(
                result -> {
                    handleCheckEpgPlannedForRecordingResult(result);
                    if (result) {
                        epgDetailsView.showRecordScheduledDialog();
                    } else {
                        epgDetailsView.showRecordingRemovedDialog();
                    }
                },
                e -> handleRecordException(e)
        ));
        toggleEpgRecordPlanningTask.execute();
    }

    /**
     * A record conflict carries the conflicting channels, which are passed to the conflict dialog.
     * Any other ApiException is reported without closing the view.
     */
    final void handleRecordException(ApiException e) {
        epgDetailsView.hideProgress();
        if (e instanceof StbRecordConflictException) {
            StbRecordConflictException stbRecordConflictException = (StbRecordConflictException) e;
            List<RecordedChannel> conflictingChannels = stbRecordConflictException.getConflictingChannels();
            epgDetailsView.showStbBoxConflictDialog(conflictingChannels);
        } else {
            epgDetailsView.handleExceptionWithoutClosingView(e);
        }
    }

    @Override
    public void forceRecordWithConflictResolution(EpgEntry epgEntry) {
        epgDetailsView.showProgress();
        // This task returns no value, so success is treated as planned and the button is set as if
        // the result were true. Errors skip conflict handling and go straight to the view.
        scheduleEpgRecordingCancelingConflictingRecordsTask.setEpgEntry(epgEntry);
        scheduleEpgRecordingCancelingConflictingRecordsTask.setCallback(new AsyncCallbackWrapper<Void>(
                result -> {
                    handleCheckEpgPlannedForRecordingResult(true);
                    epgDetailsView.showRecordScheduledDialog();
                },
                e -> {
                    epgDetailsView.hideProgress();
                    epgDetailsView.handleExceptionWithoutClosingView(e);
                }
        ));
        scheduleEpgRecordingCancelingConflictingRecordsTask.execute();
    }

    @Override
    public void resumed() {
        // Paired with paused(), so status events arrive only while the screen is in the
        // foreground.
        playerStatusService.registerListener(this);
    }

    @Override
    public void paused() {
        playerStatusService.unregisterListener(this);
    }

    @Override
    public void statusChanged() {
        // The start-over option counts as available only when the model allows it for this entry
        // and the player is not loading. For example, an eligible entry combined with a loading
        // player yields false: the button gets false and the model check is skipped.
        boolean hasOptionAvailable = isStartOverAvailable() && !playerStatusService.isPlayerLoadingContent();
        epgDetailsView.updateStartOverButtonStatus(hasOptionAvailable);
        if (hasOptionAvailable) {
            epgDetailsModel.checkStartOverStatus(epgEntry);
        }
    }


    @Override
    public boolean isStartOverAvailable() {
        // Delegates to the model with the current field, which is null if setEpgEntry has not been
        // called.
        return epgDetailsModel.isStartOverAvailableForEpgEntry(epgEntry);
    }
}
