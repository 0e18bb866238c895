package com.sollevia.bouygues.btv.core.disposable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Keeps the subscriptions of a presenter so that they all end together.
 */
public class DisposableStoreImpl {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public DisposableStoreImpl() {
    }

    public void store(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        disposables.clear();
    }
}
