package com.sollevia.bouygues.btv.authentication.activity;

/**
 * The sign-in screen on tablets.
 */
public class ExplicitAuthenticationActivityTablet extends ExplicitAuthenticationActivity {
}
