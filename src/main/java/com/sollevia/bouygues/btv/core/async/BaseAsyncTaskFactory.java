/*
 * Wraps the abstract executeAction in a fresh BaseAsyncTask on each execute call and runs it on a
 * private single-thread executor, so successive executions run one at a time in submission order.
 * The callback must be set before execute, because each task copies it when created; tryKill stops
 * only the most recently created task.
 */
package com.sollevia.bouygues.btv.core.async;

import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.Setter;

public abstract class BaseAsyncTaskFactory<Result, Callback extends AsyncCallback<Result>> {

    private final ExecutorService exec = Executors.newSingleThreadExecutor();
    private BaseAsyncTask<Result> asyncTask;

    protected abstract Result executeAction() throws ApiException;

    protected BaseAsyncTask<Result> createAsyncTask() {
        return new BaseAsyncTask<Result>() {
            @Override
            protected Result executeAction() throws ApiException {
                return BaseAsyncTaskFactory.this.executeAction();
            }
        };
    }

    @Setter
    private Callback callback;

    public void execute() {
        // A new task is built on every call because an AsyncTask instance can be executed only
        // once.
        asyncTask = createAsyncTask();
        asyncTask.setCallback(callback);
        asyncTask.executeOnExecutor(exec);
    }

    public void tryKill() {
        try {
            if (asyncTask != null) {
                asyncTask.kill();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

}
