package com.sollevia.bouygues.btv.authentication.task;

public class AuthenticateViaPfsProxyTask {
}
