/*
 * Runs a batch of Actions concurrently and blocks the caller until each has finished, retrying any
 * that throw ApiException up to maxRetry more times. Actions are appended first. executeAndWait()
 * then starts one pool thread per action and waits on a CountDownLatch that each action decrements
 * once, on success, on another exception, or when its retries run out. The first recorded
 * ApiException is then rethrown.
 */
package com.sollevia.bouygues.btv.core.parallel;

import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class ParallelExecutor {

    private final List<Action> actions = new LinkedList<>();
    private final int maxRetry;
    /**
     * Never cleared once set, so an instance is single-use: a second executeAndWait throws, and
     * append is refused afterwards.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    private ExecutorService executorService;
    private CountDownLatch countDownLatch;
    /**
     * Filled from worker threads, hence the synchronized list. Entries arrive in completion order,
     * so the exception rethrown is the first to exhaust its retries, not the first appended.
     */
    private final List<ApiException> throwExceptions = Collections.synchronizedList(new LinkedList<>());

    /**
     * Keyed by the action itself, so the same instance appended twice shares one retry count.
     */
    private final Map<Action, Integer> retryCount = Collections.synchronizedMap(new HashMap<>());

    private int failedCount = 0;
    private int failedAfterAllRetriesCount = 0;

    public ParallelExecutor() {
        maxRetry = 0;
    }

    public ParallelExecutor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void append(Action action) {
        if (running.get()) {
            throw new RuntimeException("Cannot append actions when running");
        }
        actions.add(action);
    }

    public void executeAndWait() throws ApiException {
        if (!running.compareAndSet(false, true)) {
            throw new RuntimeException("Already running!");
        }

        // With no actions the call returns at once, but running stays true.
        if (actions.isEmpty()) {
            return;
        }

        prepareExecutor();
        prepareCountdownLatch();

        try {
            startExecution();
            waitForLatch();
        } finally {
            // Runs even if the wait is interrupted; shutdown lets already submitted tasks finish
            // but refuses new ones.
            executorService.shutdown();
        }
        logStatus();
        rethrowAnyApiException();
    }

    private void prepareExecutor() {
        executorService = Executors.newFixedThreadPool(actions.size());
    }

    private void prepareCountdownLatch() {
        countDownLatch = new CountDownLatch(actions.size());
    }

    private void startExecution() {
        for (Action action : actions) {
            executeSingleAction(action);
        }
    }

    private void executeSingleAction(Action action) {
        // A retry is resubmitted from inside the worker before any countdown. This keeps the latch
        // above zero, and so delays shutdown, while a retry is still pending.
        executorService.execute(() -> {
            try {
                action.run();
                countDownLatch.countDown();
            } catch (ApiException apiException) {
                Logger.error(apiException);
                retryIfPossible(action, apiException);
            } catch (Exception e) {
                Logger.error(e);
                countDownLatch.countDown();
            }
        });
    }

    private void retryIfPossible(Action action, ApiException apiException) {
        int alreadyRetried = Optional.fromNullable(retryCount.get(action)).or(0);
        // Example with maxRetry 2: the first two failures see counts 0 and 1, both below 2, so the
        // action is resubmitted. The third failure sees 2, is recorded and counts down, giving
        // three runs, failedCount 2 and failedAfterAllRetriesCount 1. With the default of 0, the
        // first ApiException is final.
        if (alreadyRetried >= maxRetry) {
            throwExceptions.add(apiException);
            countDownLatch.countDown();
            synchronized (this)
            {
                failedAfterAllRetriesCount++;
            }
        } else {
            synchronized (this) {
                failedCount++;
            }
            Logger.error("RETRYING ACTION FOR: " + alreadyRetried + " times");
            retryCount.put(action, alreadyRetried + 1);
            executeSingleAction(action);
        }
    }

    private void waitForLatch() {
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // An interrupted wait escapes as RuntimeException, skipping logStatus and the
            // ApiException rethrow.
            throw new RuntimeException(e);
        }
    }

    private void logStatus() {
        Logger.debug("Executed: " + actions.size() + " actions, failedAfterAllRetries: " + failedAfterAllRetriesCount + " totalFailed (and retried): " + failedCount);
    }

    private void rethrowAnyApiException() throws ApiException {
        if (!throwExceptions.isEmpty()) {
            throw throwExceptions.get(0);
        }
    }


    public interface Action {
        void run() throws ApiException;
    }

}
