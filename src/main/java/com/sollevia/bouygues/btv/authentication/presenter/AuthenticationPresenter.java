/*
 * Drives the sign-in screen. setAuthenticationView attaches the view and picks the line, start
 * fills in the last login kept for that line, and login checks the input, then runs the sign-in
 * task and reports back to the view through its callback. The login mode is the state everything
 * else reads: it decides which check applies, which stored login is used and which
 * forgotten-password page is given. start and login use the view without a null check, so
 * setAuthenticationView must come first; stop kills a task still running.
 */
package com.sollevia.bouygues.btv.authentication.presenter;

import android.text.TextUtils;

import com.sollevia.bouygues.btv.authentication.service.LoginPreferences;
import com.sollevia.bouygues.btv.authentication.task.AuthenticateViaPfsProxyTask;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.utils.ValidationUtils;

import javax.inject.Inject;

/**
 * The sign-in screen's rules: both fields filled, an e-mail login on the fixed line and a mobile
 * number on the mobile line, then the sign-in; the login is kept when it succeeds.
 */
public class AuthenticationPresenter {

    private final PfsProxyService pfsProxyService;
    private final GeneralConfigurationService generalConfigurationService;
    private final AuthenticateViaPfsProxyTask authenticateViaPfsProxyTask;
    private final ValidationUtils validationUtils;
    private final LoginPreferences loginPreferences;

    private AuthenticationView authenticationView;
    /**
     * FIXED until a non-null mode is given to setAuthenticationView.
     */
    private PfsProxyService.AuthenticationLoginMode loginMode = PfsProxyService.AuthenticationLoginMode.FIXED;

    @Inject
    public AuthenticationPresenter(PfsProxyService pfsProxyService, GeneralConfigurationService generalConfigurationService,
                                   AuthenticateViaPfsProxyTask authenticateViaPfsProxyTask, ValidationUtils validationUtils,
                                   LoginPreferences loginPreferences) {
        this.pfsProxyService = pfsProxyService;
        this.generalConfigurationService = generalConfigurationService;
        this.authenticateViaPfsProxyTask = authenticateViaPfsProxyTask;
        this.validationUtils = validationUtils;
        this.loginPreferences = loginPreferences;
    }

    public void setAuthenticationView(AuthenticationView authenticationView, PfsProxyService.AuthenticationLoginMode loginMode) {
        this.authenticationView = authenticationView;
        // A null mode keeps the current one, so a view attached with null signs in on the fixed
        // line unless a mode was set before.
        if (loginMode != null) {
            this.loginMode = loginMode;
        }
    }

    public PfsProxyService.AuthenticationLoginMode getLoginMode() {
        return loginMode;
    }

    public void start() {
        // On the mobile line the field shows the stored mobile login; on any other mode it shows
        // the fixed one.
        authenticationView.showLogin(isMobile() ? loginPreferences.getLastMobileLogin() : loginPreferences.getLastFixedLogin());
    }

    public void login(String login, String password) {
        // checkInput answers null when the input passes; otherwise the error is shown and no task
        // runs.
        ApiError inputError = checkInput(login, password);
        if (inputError != null) {
            authenticationView.showError(inputError);
            return;
        }
        String trimmedLogin = login.trim();
        authenticationView.showProgress();
        // The same task object is reused, so its credentials and callback are set again before
        // every execute.
        authenticateViaPfsProxyTask.setCredentials(loginMode, trimmedLogin, password);
        authenticateViaPfsProxyTask.setCallback(new AuthenticateViaPfsProxyTask.AuthenticateViaPfsProxyTaskCallback() {
            @Override
            public void success(Void result) {
                // The line is read when the task succeeds, not when login was called, so the login
                // is stored under the mode in force at that moment.
                if (isMobile()) {
                    loginPreferences.setLastMobileLogin(trimmedLogin);
                } else {
                    loginPreferences.setLastFixedLogin(trimmedLogin);
                }
                authenticationView.hideProgress();
                authenticationView.onAuthenticated();
            }

            @Override
            public void failed(ApiException apiException) {
                authenticationView.hideProgress();
                // When the exception carries no ApiError, the view gets DEFAULT_ERROR, so
                // showError never receives null from this path.
                authenticationView.showError(apiException.getApiError() != null ? apiException.getApiError() : ApiError.DEFAULT_ERROR);
            }
        });
        authenticateViaPfsProxyTask.execute();
    }

    /**
     * The page where the customer gets a new password, for the line signed in on.
     */
    public String getForgottenPasswordUrl() {
        try {
            // If the configuration cannot be read, the error is logged and the caller gets null
            // instead of a page.
            return isMobile() ? generalConfigurationService.getUrlAuthentForgottenMobile() : generalConfigurationService.getUrlAuthentForgottenFixe();
        } catch (ApiException e) {
            Logger.error(e);
            return null;
        }
    }

    public void stop() {
        authenticateViaPfsProxyTask.tryKill();
    }

    private ApiError checkInput(String login, String password) {
        // Both an empty login and a login made only of spaces fail here, for example "   " trims
        // to "", as does an empty password.
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(login.trim()) || TextUtils.isEmpty(password)) {
            return ApiError.WRONG_CREDENTIAL;
        }
        // The mobile line only takes a login that validationUtils accepts as a mobile number.
        if (isMobile()) {
            return validationUtils.isMobileNumberValid(login) ? null : ApiError.WRONG_MOBILE_LOGIN;
        }
        // Any other mode expects an e-mail address as the login.
        return validationUtils.isEmailValid(login) ? null : ApiError.WRONG_LOGIN_NOT_VALID;
    }

    private boolean isMobile() {
        return loginMode == PfsProxyService.AuthenticationLoginMode.MOBILE;
    }
}
