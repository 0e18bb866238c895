package com.sollevia.bouygues.btv.authentication.activity;

public class ExplicitAuthenticationActivityTablet extends ExplicitAuthenticationActivity {
}
