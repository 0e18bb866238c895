package com.sollevia.bouygues.btv.authentication.activity;

public class ExplicitAuthenticationActivityPhone extends ExplicitAuthenticationActivity {
}
