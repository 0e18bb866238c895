/*
 * Sign-in screen that resolves which line to sign in on before showing anything. onCreate reads
 * the login mode from the intent and maps it to a PfsProxy line constant. If AuthService already
 * reports that line as signed in, the screen finishes at once with RESULT_OK. Otherwise it adds an
 * AuthenticationFragment for that mode, and the fragment later calls onAuthenticated through the
 * listener interface. The class is abstract, and its subclasses are the concrete screens.
 */
package com.sollevia.bouygues.btv.authentication.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calvatra.pfsproxy.PfsProxy;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.authentication.fragment.AuthenticationFragment;
import com.sollevia.bouygues.btv.authentication.fragment.AuthenticationFragmentListener;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;

import javax.inject.Inject;

/**
 * The sign-in screen, opened for a result with the line to sign in on as the "auth mode" extra
 * (fixed when absent). It answers RESULT_OK once the user is signed in on that line, at once when
 * already signed in there.
 */
public abstract class ExplicitAuthenticationActivity extends BaseActivity implements AuthenticationFragmentListener {

    /**
     * Tag under which the form fragment is looked up before a new one is added.
     */
    private static final String AUTHENTICATION_FRAGMENT = "AuthenticationFragment";

    /**
     * Set by ExplicitAuthenticationActivity_MembersInjector via injectDependencies. It must be
     * filled before onCreate reads it below.
     */
    @Inject
    AuthService authService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explicit_authentication);
        PfsProxyService.AuthenticationLoginMode loginMode = getLoginMode();
        // Every mode other than MOBILE, including FIXED, maps to MODE_FIXED.
        int line = loginMode == PfsProxyService.AuthenticationLoginMode.MOBILE ? PfsProxy.MODE_MOBILE : PfsProxy.MODE_FIXED;
        if (authService.isStillAuthenticated(line)) {
            onAuthenticated();
            // Returning here avoids building the form in an activity that is already finishing.
            return;
        }
        // The supplier is called only when no fragment with this tag is found, so the form is
        // created at most once per lookup.
        addFragmentIfNotAdded(R.id.authentication_container, AUTHENTICATION_FRAGMENT, () -> AuthenticationFragment.newInstance(loginMode));
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    public void onAuthenticated() {
        // The result is set before finish so that the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private PfsProxyService.AuthenticationLoginMode getLoginMode() {
        // This uses the fragment's AUTH_MODE key, so the activity and the fragment read the same
        // extra.
        Object loginMode = getIntent().getSerializableExtra(AuthenticationFragment.AUTH_MODE);
        // The instanceof test also catches a missing extra (null) or one of another type, and both
        // fall back to FIXED.
        return loginMode instanceof PfsProxyService.AuthenticationLoginMode
                ? (PfsProxyService.AuthenticationLoginMode) loginMode
                : PfsProxyService.AuthenticationLoginMode.FIXED;
    }
}
