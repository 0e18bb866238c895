/*
 * Dagger Factory for BackgroundTimeService; the enum singleton returns a new instance on every get
 * call.
 */
package com.sollevia.bouygues.btv.core.background;

import dagger.internal.Factory;

public enum BackgroundTimeService_Factory implements Factory<BackgroundTimeService> {

    INSTANCE;

    @Override
    public BackgroundTimeService get() {
        return new BackgroundTimeService();
    }

    public static Factory<BackgroundTimeService> create() {
        return INSTANCE;
    }
}
