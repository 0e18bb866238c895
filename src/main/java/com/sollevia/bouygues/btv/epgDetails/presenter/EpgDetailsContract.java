/*
 * Declares how a details screen for a guide entry, its presenter and a model talk to each other.
 * The presenter takes user actions and pause or resume events, the view takes display updates such
 * as icon states, dialogs and entry lists, and the model answers whether start-over is available.
 * Only method signatures are declared here, so any call order comes from the implementations.
 */
package com.sollevia.bouygues.btv.epgDetails.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;

import java.util.List;

/**
 * Nested interfaces are implicitly public and static, so implementations refer to them as
 * EpgDetailsContract.Presenter, EpgDetailsContract.EpgDetailsView and EpgDetailsContract.Model.
 */
public interface EpgDetailsContract {

    interface Presenter {

        void start();

        void recordButtonClicked(EpgEntry currentEpgEntry);

        void checkIfChannelIsRecorded(EpgEntry currentEpgEntry);

        void forceRecordWithConflictResolution(EpgEntry currentEpgEntry);

        void addChannelToFavorite();

        void removeChannelFromFavorite();

        void getChannelInformation();

        void setNotification(EpgEntry entry, String notificationMessage);

        void removeNotification(EpgEntry entry, String notificationMessage);

        boolean isStartOverAvailable();

        void addEpgToReminder();

        void removeEpgFromReminder();

        void paused();

        void resumed();
    }

    /**
     * Because this extends BasePresenterView, an implementation must also supply every method that
     * interface declares.
     */
    interface EpgDetailsView extends BasePresenterView {

        void setChannelInformationForTracker(PdsEntry pdsEntry);

        void selectFavoriteIcon();

        void setEpgAlreadyPlannedForRecordingButton();

        void setEpgNotPlannedForRecordginButton();

        void showRecordScheduledDialog();

        void showLeankrEntries(List<EpgListItem> list);

        void showPlayNowEntries(List<EpgListItem> list);

        void showStbBoxConflictDialog(List<RecordedChannel> channels);

        void deselectReminderIcon();

        void selectReminderIcon();

        void setNotification(PdsEntry pdsEntry);

        void updateStartOverButtonStatus(boolean isStartOverAvailable);

        void showProgressOnNextEpg();

        void hideProgressOnNextEpg();

        void disableRecordEpgButton();

        void showRecordingRemovedDialog();

        /**
         * The result is a boxed Integer, so it can be null, and callers that unbox it need to
         * handle that case.
         */
        Integer getViewWidth();
    }

    interface Model {

        boolean isStartOverAvailableForEpgEntry(EpgEntry currentEpgEntry);

    }
}
