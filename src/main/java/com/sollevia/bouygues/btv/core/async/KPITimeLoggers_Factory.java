/*
 * Dagger Factory for KPITimeLoggers; the enum singleton returns a new instance on every get call.
 */
package com.sollevia.bouygues.btv.core.async;

import dagger.internal.Factory;

public enum KPITimeLoggers_Factory implements Factory<KPITimeLoggers> {

    INSTANCE;

    @Override
    public KPITimeLoggers get() {
        return new KPITimeLoggers();
    }

    public static Factory<KPITimeLoggers> create() {
        return INSTANCE;
    }
}
