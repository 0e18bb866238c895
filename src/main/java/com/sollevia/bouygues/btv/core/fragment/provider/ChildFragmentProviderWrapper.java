/*
 * Decorates a child fragment provider so a listener sees each new instance before it is returned.
 * When passed to replaceFragmentIfNotAdded, it runs only if no fragment with the tag can be
 * reused, so reused fragments skip the callback.
 */
package com.sollevia.bouygues.btv.core.fragment.provider;

import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;

public class ChildFragmentProviderWrapper<T extends BaseChildFragment> implements ChildFragmentProvider {
    private final ChildFragmentProvider<T> originalProvider;
    private final OnChildFragmentCreated<T> listener;

    public ChildFragmentProviderWrapper(ChildFragmentProvider<T> originalProvider,
                                        OnChildFragmentCreated<T> listener) {
        this.originalProvider = originalProvider;
        this.listener = listener;
    }

    @Override
    public T getFragmentInstance() {
        T fragmentInstance = originalProvider.getFragmentInstance();
        listener.onCreated(fragmentInstance);
        return fragmentInstance;
    }

    public interface OnChildFragmentCreated<T> {
        void onCreated(T fragment);
    }
}
