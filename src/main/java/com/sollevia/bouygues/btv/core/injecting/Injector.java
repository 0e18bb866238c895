package com.sollevia.bouygues.btv.core.injecting;

import android.content.Context;

/**
 * Builds the application's Dagger graph once, when the application is created, and hands it out.
 */
public class Injector {

    private final ApplicationComponent applicationComponent;

    public Injector(Context context) {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(context))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
