package com.sollevia.bouygues.btv.authentication.presenter;

import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.view.BasePresenterView;

/**
 * The sign-in screen as its presenter drives it.
 */
public interface AuthenticationView extends BasePresenterView {

    void showLogin(String login);

    void showError(ApiError apiError);

    void onAuthenticated();
}
