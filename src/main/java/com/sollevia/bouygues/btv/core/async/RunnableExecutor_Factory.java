/*
 * Dagger Factory for RunnableExecutor; the enum singleton returns a new instance on every get
 * call.
 */
package com.sollevia.bouygues.btv.core.async;

import dagger.internal.Factory;

public enum RunnableExecutor_Factory implements Factory<RunnableExecutor> {

    INSTANCE;

    @Override
    public RunnableExecutor get() {
        return new RunnableExecutor();
    }

    public static Factory<RunnableExecutor> create() {
        return INSTANCE;
    }
}
