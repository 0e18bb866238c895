package com.sollevia.bouygues.btv.authentication.service;

import android.content.Context;

import com.calvatra.pfsproxy.PfsProxy;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * How the user is signed in on each line: the proxy mode of the last fixed sign-in (0 implicit,
 * 1 explicit) and of the last mobile one (2 implicit, 3 explicit), -1 when signed out; and the
 * line in use, 5 fixed or 6 mobile (0 none).
 */
@Singleton
public class AuthModePreferences extends BaseSharedPreferences {

    public static final int NO_AUTH_MODE = -1;

    private final IntegerPreference lastFixedAuthMode = new IntegerPreference("lastFixedAuthMode", NO_AUTH_MODE);
    private final IntegerPreference lastMobileAuthMode = new IntegerPreference("lastMobileAuthMode", NO_AUTH_MODE);
    private final IntegerPreference authMode = new IntegerPreference("authMode", 0);

    @Inject
    public AuthModePreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public Integer getLastFixedAuthMode() {
        return lastFixedAuthMode.get();
    }

    public void setLastFixedAuthMode(int mode) {
        lastFixedAuthMode.set(mode);
    }

    public Integer getLastMobileAuthMode() {
        return lastMobileAuthMode.get();
    }

    public void setLastMobileAuthMode(int mode) {
        lastMobileAuthMode.set(mode);
    }

    public int getAuthMode() {
        return authMode.get();
    }

    public void setAuthMode(int mode) {
        authMode.set(mode);
    }

    public boolean isAuthFixedMode() {
        return getAuthMode() == PfsProxy.MODE_FIXED;
    }

    public boolean isAuthMobileMode() {
        return getAuthMode() == PfsProxy.MODE_MOBILE;
    }
}
