/*
 * Extends ThreadPoolExecutor so that each worker, before a task, waits on a condition while the
 * pool is paused. pause sets the flag under the lock, and resume clears it and wakes every waiting
 * worker. Tasks already running carry on. The optional delegate is told just before a task runs,
 * after any wait, and after it ends with its throwable.
 */
package fr.allano.wanbox.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A thread pool whose workers can be held before their next task (pause) and let go again
 * (resume); a delegate is told before each task starts and after it ends.
 */
public class PausableThreadPoolExecutor<T extends Runnable> extends ThreadPoolExecutor {

    private final ReentrantLock mPauseLock = new ReentrantLock();
    private final Condition mUnpaused = mPauseLock.newCondition();
    /**
     * Guarded by mPauseLock; workers read it in beforeExecute.
     */
    private boolean mIsPaused;
    private IThreadPoolExecutor<T> mDelegate;

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    public void setDelegate(IThreadPoolExecutor<T> delegate) {
        mDelegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        mPauseLock.lock();
        try {
            // A loop rather than a single check, so a spurious wakeup, or a pause made again
            // before the worker wakes, keeps it waiting.
            while (mIsPaused) {
                mUnpaused.await();
            }
        } catch (InterruptedException e) {
            // Interruption ends the wait but not the task: the flag is set again and the task runs
            // even if the pool is still paused.
            thread.interrupt();
        } finally {
            mPauseLock.unlock();
        }
        if (mDelegate != null) {
            // The cast is unchecked; the delegate gets whatever Runnable the pool runs.
            mDelegate.executionBeforeStart(this, (T) runnable);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        if (mDelegate != null) {
            mDelegate.executionAfterFinished(this, (T) runnable, throwable);
        }
    }

    public boolean isPause() {
        mPauseLock.lock();
        try {
            return mIsPaused;
        } finally {
            mPauseLock.unlock();
        }
    }

    public void pause() {
        mPauseLock.lock();
        try {
            mIsPaused = true;
        } finally {
            mPauseLock.unlock();
        }
    }

    public void resume() {
        mPauseLock.lock();
        try {
            mIsPaused = false;
            // signalAll releases every worker held in beforeExecute, not only one.
            mUnpaused.signalAll();
        } finally {
            mPauseLock.unlock();
        }
    }
}
