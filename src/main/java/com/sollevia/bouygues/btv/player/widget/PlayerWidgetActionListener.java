package com.sollevia.bouygues.btv.player.widget;

import com.sollevia.bouygues.btv.core.dialog.ErrorDialogButtonListener;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.replay.model.Broadcast;

/**
 * What the player widget asks of the screen that holds it: the login and subscription screens,
 * full screen, details, search, radio information and error dialogs.
 */
public interface PlayerWidgetActionListener {

    void showLoginScreen();

    void showSubscribeWebView(String url);

    void handleApiException(ApiException exception);

    void fullScreenButtonClicked(EpgEntry epgEntry);

    void replayFullScreenButtonClicked(Broadcast broadcast);

    void showDetailsInSideBar(EpgEntry epgEntry);

    void onSearchClick();

    void onRadioInfoClick(RadioPdsEntry radioPdsEntry);

    void showErrorDialogWithCallback(String errorTitle, String errorMessage, String positiveButtonText,
                                     String negativeButtonText, ErrorDialogButtonListener listener);

    void showErrorDialogMessage(String errorTitle, String errorMessage);
}
