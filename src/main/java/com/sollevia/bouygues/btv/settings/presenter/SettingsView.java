/*
 * Callbacks the settings screen gives SettingsPresenter, plus the shared presenter-view calls from
 * BasePresenterView. They cover forced Leankr toggles, the de-authentication result, the
 * overlay-permission prompt and the debug dialog.
 */
package com.sollevia.bouygues.btv.settings.presenter;

import com.sollevia.bouygues.btv.core.async.ConfirmationCallback;
import com.sollevia.bouygues.btv.core.async.ConfirmationDeclinedCallback;
import com.sollevia.bouygues.btv.core.view.BasePresenterView;

public interface SettingsView extends BasePresenterView {

    void forceLeankerEnable();

    void forceLeankerDisable();

    void onDeAuthFinished();

    void notifyUserAboutOverlayPermission(ConfirmationCallback callback, ConfirmationDeclinedCallback declinedCallback);

    void deactivateGuosPermission();

    void startSystemPermissionActivity();

    void showDebugDialog(String debugInfo);

}
