package com.sollevia.bouygues.btv.core.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A fragment kept across configuration changes, whose asynchronous work starts once, when it is
 * first created, and not again after a rotation.
 */
public abstract class BaseRetainFragment<FragmentActionListenerType> extends BaseFragment<FragmentActionListenerType> {

    private boolean asyncOperationStarted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!asyncOperationStarted) {
            asyncOperationStarted = true;
            startAsyncOperation();
        }
    }

    /**
     * Nothing by default; a fragment with work to start overrides it.
     */
    protected void startAsyncOperation() {
    }
}
