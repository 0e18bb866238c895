/*
 * Callback contract: success receives the task result, failed receives an ApiException.
 */
package com.sollevia.bouygues.btv.core.async;

import com.sollevia.bouygues.btv.core.exception.ApiException;

public interface AsyncCallback<T> {

    void success(T result);

    void failed(ApiException apiException);
}
