/*
 * Submits runnables to a shared pool of four threads, so at most four run at once and any extra
 * ones wait in the queue until a thread frees up.
 */
package com.sollevia.bouygues.btv.core.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NoArgsConstructor;

@Singleton
@NoArgsConstructor(onConstructor = @__(@Inject))
public class RunnableExecutor {

    private final ExecutorService executorService = Executors.newFixedThreadPool(4);

    public void execute(Runnable runnable) {
        executorService.execute(runnable);
    }

}
