/*
 * Sign-in form that acts as a passive view for AuthenticationPresenter. initLayout gives the
 * presenter this view and the mode from the arguments, wires the sign-in, help and
 * forgotten-password buttons, then starts the presenter. The presenter answers through showLogin,
 * showError and onAuthenticated, and the last is passed on to the host's listener. onDestroy stops
 * the presenter, and each resume reports the screen to AT Internet.
 */
package com.sollevia.bouygues.btv.authentication.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.presenter.AuthenticationPresenter;
import com.sollevia.bouygues.btv.authentication.presenter.AuthenticationView;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.fragment.BaseFragment;

import javax.inject.Inject;

/**
 * The sign-in form of a line (fixed or mobile, given as the "auth mode" argument): login,
 * password, the sign-in button, help on what to type and the forgotten-password page.
 */
public class AuthenticationFragment extends BaseFragment<AuthenticationFragmentListener> implements AuthenticationView {

    /**
     * Key for the login mode, shared with ExplicitAuthenticationActivity, which uses it to read
     * its intent extra. The value is a serializable enum.
     */
    public static final String AUTH_MODE = "auth mode";

    @Inject
    AuthenticationPresenter authenticationPresenter;
    @Inject
    AtInternetTracker atInternetTracker;

    private EditText loginField;
    private EditText passwordField;

    /**
     * The mode goes into the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static AuthenticationFragment newInstance(PfsProxyService.AuthenticationLoginMode loginMode) {
        AuthenticationFragment fragment = new AuthenticationFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(AUTH_MODE, loginMode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    public Class<AuthenticationFragmentListener> getActionListenerClass() {
        return AuthenticationFragmentListener.class;
    }

    @Override
    protected void initLayout() {
        View root = getRootView();
        // Missing arguments or a missing key give null. The presenter receives that null and
        // decides the mode.
        PfsProxyService.AuthenticationLoginMode loginMode = getArguments() == null ? null
                : (PfsProxyService.AuthenticationLoginMode) getArguments().getSerializable(AUTH_MODE);
        authenticationPresenter.setAuthenticationView(this, loginMode);
        // The mobile flag is read back from the presenter, not from the local value, so the
        // presenter's default decides when the argument was null.
        boolean mobile = authenticationPresenter.getLoginMode() == PfsProxyService.AuthenticationLoginMode.MOBILE;

        loginField = (EditText) root.findViewById(R.id.authentication_login);
        passwordField = (EditText) root.findViewById(R.id.authentication_password);
        ((TextView) root.findViewById(R.id.authentication_title)).setText(mobile ? R.string.authentication_title_mobile : R.string.authentication_title_fixed);
        loginField.setHint(mobile ? R.string.authentication_login_hint_mobile : R.string.authentication_login_hint_fixed);
        // The fields are read at click time, so the text sent is whatever is typed when the button
        // is pressed.
        root.findViewById(R.id.authentication_button).setOnClickListener(view ->
                authenticationPresenter.login(loginField.getText().toString(), passwordField.getText().toString()));
        // The help text uses the mobile flag captured when the layout was built.
        root.findViewById(R.id.authentication_info).setOnClickListener(view ->
                InformationDialog.newInstance(getString(mobile ? R.string.authentication_info_mobile : R.string.authentication_info_fixed))
                        .show(getChildFragmentManager(), InformationDialog.TAG));
        root.findViewById(R.id.authentication_forgotten_password).setOnClickListener(view -> openForgottenPasswordPage());

        // The presenter starts only after the fields and listeners exist, so callbacks such as
        // showLogin find loginField already set.
        authenticationPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from the forgotten-password page, so the
        // screen event can be sent several times per fragment.
        atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_AUTHENTICATION, AtInternetEnums.PAGE_LEVEL_6);
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the base teardown, so it stops calling back into this
        // view first.
        authenticationPresenter.stop();
        super.onDestroy();
    }

    @Override
    public void showLogin(String login) {
        // Requires initLayout to have run, or loginField is still null.
        loginField.setText(login);
    }

    @Override
    public void showError(ApiError apiError) {
        showErrorDialog(apiError);
    }

    @Override
    public void onAuthenticated() {
        // With no listener attached, a successful sign-in is not passed on and the screen stays
        // open.
        if (fragmentActionListener != null) {
            fragmentActionListener.onAuthenticated();
        }
    }

    private void openForgottenPasswordPage() {
        String url = authenticationPresenter.getForgottenPasswordUrl();
        // A null or empty URL does nothing, because TextUtils.isEmpty treats both as empty.
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
