package com.sollevia.bouygues.btv.authentication.fragment;

/**
 * Told when the user has signed in on the authentication screen.
 */
public interface AuthenticationFragmentListener {

    void onAuthenticated();
}
