package com.cytavex.tools.requests.threads;

import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestCategory;
import com.cytavex.tools.requests.handlers.RequestCategoryHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @brief This class is responsible for executing defined(s) Request(s). The category associated with the passed
 *        Request(s) is predominant to the execution priority. The number of threads for a requestCategory is defined in
 *        the RequestCategoryHandler corresponding.
 * 
 */
public class RequestExecutorService {

    /**
     * Supplies the categories once, at construction. Categories added to it later get no executor.
     */
    private RequestCategoryHandler categoryHandler = null;

    /**
     * Keyed by request id. Entries leave this map only through the cancel methods, so an id
     * already present is never submitted twice, even after its request finishes.
     */
    private HashMap<Integer, WeakReference<Future<?>>> requestFutures;

    /**
     * One executor per category id.
     */
    private HashMap<Integer, ThreadPoolExecutor> categoryExecutors;

    /**
     * Constructor. Attributes initialization.
     */
    public RequestExecutorService(RequestCategoryHandler categories) {
        this.requestFutures = new HashMap<Integer, WeakReference<Future<?>>>();
        this.categoryExecutors = new HashMap<Integer, ThreadPoolExecutor>();

        this.categoryHandler = categories;
        createExecutors();
    }

    /**
     * Create ThreadPoolExecutors owned by the object. Use the number specified in the RequestCategoryHandler
     */
    private void createExecutors() {
        for (RequestCategory category : this.categoryHandler.getCategories()) {
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

            // Core size equals maximum size, so each pool is fixed at the category's thread count.
            // The 25-second keep-alive applies only to threads beyond the core size, so it never
            // fires. The unbounded queue holds whatever exceeds that count.
            final ThreadPoolExecutor executor = new ThreadPoolExecutor(category.getThreadNumber(),
                    category.getThreadNumber(), 25L, TimeUnit.SECONDS, queue, new NamedThreadFactory(category
                            .getName()));

            this.categoryExecutors.put(category.getId(), executor);
        }
    }

    /**
     * Adds the specified Request to its corresponding category queue. Each queue is associated to a ThreadPoolExecutor
     * defined in the RequestCategoryHandler instance. These executors allow the execution of one or several Requests in
     * parallel.
     */
    public synchronized void addRequest(Request request) {

        if (!this.requestFutures.containsKey(request.getId())) {
            // The request's category id must have an executor, or get returns null and this call
            // throws NullPointerException. After shutdown, submit throws
            // RejectedExecutionException.
            final Future future = this.categoryExecutors.get(request.getCategory().getId()).submit(request);
            this.requestFutures.put(request.getId(), new WeakReference<Future<?>>(future));
        }	
    }

    /**
     * Cancels the execution of the Request which has the id passed as parameter.
     * @param requestId Id of the request to cancel.
     * @param mayInterruptIfRunning if the request must be interrupted in case it is running
     * @return true if the cancellation has been taken into account. 
     */
    public synchronized boolean cancelRequest(int requestId, boolean mayInterruptIfRunning) {
        final boolean handledJavaWeakReferences = this.requestFutures.containsKey(requestId);

        if (handledJavaWeakReferences) {
            // If the future has already been collected, the method falls through to false and the
            // entry stays.
            final Future future = this.requestFutures.get(requestId).get();

            // If reference handled by corresponding WeakReference is not null
            if (future != null) {
                // If task is done, no more handling needs over this method
                if (future.isDone()) {
                    // A finished request is dropped so its id can be added again. The result is
                    // false because nothing was cancelled.
                    this.requestFutures.remove(requestId);
                    return false;
                }

                // Returns false if the task completed or was cancelled concurrently. In that case
                // the entry is kept.
                final boolean itemWasCanceled = future.cancel(mayInterruptIfRunning);

                if (itemWasCanceled) {
                    this.requestFutures.remove(requestId);
                }

                return itemWasCanceled;
            }
        }

        return false;
    }

    /**
     * Cancels all requests added to the executor.
     * @param mayInterruptIfRunning if the request must be interrupted in case it is running
     * @return true if all requests has been taken into account. 
     */
    public synchronized boolean cancelAllRequests(boolean mayInterruptIfRunning) {
        boolean result = true;

        final Iterator<WeakReference<Future<?>>> futureIter = this.requestFutures.values().iterator();

        while (futureIter.hasNext()) {
            final WeakReference<Future<?>> future = futureIter.next();
            // A collected reference counts as cancelled. Only a live future that refuses to cancel
            // makes the result false.
            if ((future.get() != null) && !future.get().cancel(mayInterruptIfRunning)) {
                // result is set to false if any of the requests was not canceled
                result = false;
            }
        }
        // The map is cleared regardless of the result, so every id becomes submittable again,
        // including those whose cancel failed.
        this.requestFutures.clear();

        return result;
    }

    /**
     * Shutdown all internal ThreadPolExecutors
     */
    public synchronized void shutdown() {
        final Iterator<ThreadPoolExecutor> exeIter = this.categoryExecutors.values().iterator();

        while (exeIter.hasNext()) {
            // Running and queued tasks still complete. New submissions are rejected from then on.
            exeIter.next().shutdown();
        }
    }

    /**
     * Thread factory naming its threads after the category and a running number.
     */
    private final class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCount = new AtomicInteger(1);

        private String namePrefix = null;

        public NamedThreadFactory(String category) {
            this.namePrefix = "Thread for " + category + " #";
        }

        @Override
        public final Thread newThread(Runnable r) {
            // Produces names such as "Thread for Default #1", then "#2", and so on, numbered
            // separately for each category.
            Thread th = new Thread(r, this.namePrefix + this.threadCount.getAndIncrement());

            return th;
        }
    }
}
