package com.sollevia.bouygues.btv.hssplayer.security;

import android.content.Context;

import com.cytavex.hss.handlers.HSSSecurityHandler;

/**
 * The app's security handler for the player SDK, one per process, bound to the application
 * context.
 */
public class CustomHSSSecurityHandler implements HSSSecurityHandler {

    private static CustomHSSSecurityHandler instance;

    private final Context context;

    private CustomHSSSecurityHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new CustomHSSSecurityHandler(context);
        }
    }

    public static CustomHSSSecurityHandler getInstance() {
        return instance;
    }
}
