/*
 * Contract that each presenter's view fulfils, so presenters can report errors, toggle progress
 * indicators, ask for runtime permissions and close the screen without knowing the concrete view.
 */
package com.sollevia.bouygues.btv.core.view;

import com.sollevia.bouygues.btv.core.exception.ApiException;

/**
 * What every presenter may ask of its view: errors, progress, permissions and closing.
 */
public interface BasePresenterView {

    void handleThrowable(Throwable throwable);

    void handleException(ApiException exception);

    void handleExceptionWithoutClosingView(ApiException exception);

    void showErrorDialog(String errorMessage, String errorTitle, String errorButton);

    void showProgress();

    void showProgressMessage(String message);

    void hideProgress();

    void hideProgressMessage();

    void closeCurrentView();

    /**
     * The result comes back through the callback; the varargs may name several permissions at
     * once.
     */
    void requestPermissions(PermissionCallback permissionCallback, String... permissions);
}
