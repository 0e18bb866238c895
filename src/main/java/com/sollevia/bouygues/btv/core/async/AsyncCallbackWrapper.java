/*
 * Adapts two separate single-method interfaces, one for success and one for failure, into one
 * AsyncCallback, so each outcome can be supplied as its own lambda and the wrapper just forwards
 * each call to the matching one.
 */
package com.sollevia.bouygues.btv.core.async;

import com.sollevia.bouygues.btv.core.exception.ApiException;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AsyncCallbackWrapper<T> implements AsyncCallback<T> {

    private final Success<T> success;
    private final Failed failed;

    @Override
    public void success(final T result) {
        success.success(result);
    }

    @Override
    public void failed(final ApiException apiException) {
        failed.failed(apiException);
    }

    public interface Success<T> {

        void success(T result);

    }

    public interface Failed {

        void failed(ApiException apiException);

    }

}
