package fr.allano.milka.gres.util;

/**
 * The driver's background task: Android's AsyncTask, run on the executor its callers give
 * (executeOnExecutor).
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
