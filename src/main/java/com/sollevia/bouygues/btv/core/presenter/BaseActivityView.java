package com.sollevia.bouygues.btv.core.presenter;

/**
 * The activity side of BaseActivityPresenter: the device-limit error dialogs.
 */
public interface BaseActivityView {

    void showDeviceLimitErrorWithCallback(int messageId, int titleId, int buttonId, String url);

    void showDeviceLimitErrorWithoutCallback(int baseMessageId, int extraMessageId, int titleId, int buttonId);
}
