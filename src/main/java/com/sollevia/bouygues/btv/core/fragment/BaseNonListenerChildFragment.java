/*
 * Child fragment with no real listener; a parent sets one only if it implements the empty
 * DummyListener.
 */
package com.sollevia.bouygues.btv.core.fragment;

public abstract class BaseNonListenerChildFragment extends BaseChildFragment<BaseNonListenerChildFragment.DummyListener> {

    @Override
    public Class<DummyListener> getActionListenerClass() {
        return DummyListener.class;
    }

    public interface DummyListener {
    }
}
