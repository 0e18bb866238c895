package com.sollevia.bouygues.btv.authentication.presenter;

public class AuthenticationPresenter {
}
