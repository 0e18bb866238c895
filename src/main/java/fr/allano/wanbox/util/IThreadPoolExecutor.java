package fr.allano.wanbox.util;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Interface for callbacks called at different points of the thread execution.<BR>
 * This allows the developer to add something in between two executions.
 */
public interface IThreadPoolExecutor<T extends Runnable> {

    //----------------------------------------------------------------------------
    // Public methods
    //----------------------------------------------------------------------------

    /**
     * Method called before the instruction at thread start (the "run" method).
     * @param pAppThreadPoolExecutor Current {@link ThreadPoolExecutor} of the thread.
     * @param pRunnable {@link Runnable} thread running.
     */
    void executionBeforeStart(ThreadPoolExecutor pAppThreadPoolExecutor, T pRunnable);

    /**
     * Method called after the instruction at thread end (the "run" method).
     * @param pAppThreadPoolExecutor Current {@link ThreadPoolExecutor} of the thread.
     * @param pRunnable {@link Runnable} thread running.
     * @param pThrowable Runnable exception on the runnable run.
     */
    void executionAfterFinished(ThreadPoolExecutor pAppThreadPoolExecutor, T pRunnable, Throwable pThrowable);
}
