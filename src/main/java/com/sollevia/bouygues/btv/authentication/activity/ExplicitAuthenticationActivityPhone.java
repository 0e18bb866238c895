package com.sollevia.bouygues.btv.authentication.activity;

/**
 * The sign-in screen on phones (portrait).
 */
public class ExplicitAuthenticationActivityPhone extends ExplicitAuthenticationActivity {
}
