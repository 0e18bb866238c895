/*
 * Runs a subclass's executeAction through Android's AsyncTask and reports the outcome to one
 * AsyncCallback in onPostExecute. doInBackground records success or the failure in fields that
 * onPostExecute reads afterwards, so setCallback must be called before the task finishes, and kill
 * suppresses delivery entirely.
 */
package com.sollevia.bouygues.btv.core.async;

import android.os.AsyncTask;

import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;

public abstract class BaseAsyncTask<T> extends AsyncTask<Void, Void, T> {

    private AsyncCallback<T> callback;

    private boolean result = false;
    private ApiException apiException = null;
    private boolean killed = false;

    public void setCallback(final AsyncCallback<T> callback) {
        this.callback = callback;
    }

    protected abstract T executeAction() throws ApiException;

    @Override
    protected final T doInBackground(final Void... params) {
        try {
            T actionResult = executeAction();
            result = true;
            return actionResult;
        } catch (ApiException e) {
            Logger.error(e);
            // An ApiException thrown by the action is kept as it is for the failed callback.
            apiException = e;
        } catch (Exception e) {
            Logger.error(e);
            // Any other exception is wrapped with GENERAL_ERROR so the failed branch still
            // receives an ApiException.
            apiException = ApiException.builder().cause(e).apiError(ApiError.GENERAL_ERROR).build();
        }
        result = false;
        return null;
    }

    @Override
    protected void onPostExecute(final T actionResult) {
        // Once kill has been called neither callback fires, even if the work already finished.
        if (!killed) {
            if (result) {
                callback.success(actionResult);
            } else {
                callback.failed(apiException);
            }
        }
    }

    public void kill() {
        this.killed = true;
        this.cancel(true);
    }

}
