package com.sollevia.bouygues.btv.authentication.fragment;

public interface AuthenticationFragmentListener {
}
