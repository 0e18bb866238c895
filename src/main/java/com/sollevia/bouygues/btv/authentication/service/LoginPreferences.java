/*
 * Keeps the last login used on each line in shared preferences, one string per line with an empty
 * default. The presenter writes them after a successful sign-in. getCurrentLogin combines them
 * with the sign-in state: AuthService says whether any line is signed in, and AuthModePreferences
 * says which line is in use.
 */
package com.sollevia.bouygues.btv.authentication.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The logins last used to sign in on the fixed and the mobile line.
 */
@Singleton
public class LoginPreferences extends BaseSharedPreferences {

    /**
     * Stored under these keys; a line that was never signed in reads as "".
     */
    private final StringPreference lastFixedLogin = new StringPreference("lastFixedLogin", "");
    private final StringPreference lastMobileLogin = new StringPreference("lastMobileLogin", "");

    /**
     * Used only by getCurrentLogin, to decide whether there is a current login and which line it
     * belongs to.
     */
    private final AuthService authService;
    private final AuthModePreferences authModePreferences;

    @Inject
    public LoginPreferences(Context context, Gson gson, AuthService authService, AuthModePreferences authModePreferences) {
        super(context, gson);
        this.authService = authService;
        this.authModePreferences = authModePreferences;
    }

    public String getLastFixedLogin() {
        return lastFixedLogin.get();
    }

    public void setLastFixedLogin(String login) {
        lastFixedLogin.set(login);
    }

    public String getLastMobileLogin() {
        return lastMobileLogin.get();
    }

    public void setLastMobileLogin(String login) {
        lastMobileLogin.set(login);
    }

    /**
     * The login of the line in use, empty when signed out there.
     */
    public String getCurrentLogin() {
        // When neither line is signed in, the answer is "", whatever logins are stored.
        if (!authService.isAuthenticated()) {
            return "";
        }
        // Any mode other than mobile, including 0 for none, gives the fixed login; for example,
        // signed in with mode 0 returns lastFixedLogin.
        return authModePreferences.isAuthMobileMode() ? getLastMobileLogin() : getLastFixedLogin();
    }
}
