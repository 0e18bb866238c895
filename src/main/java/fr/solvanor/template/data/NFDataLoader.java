package fr.solvanor.template.data;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Loads one piece of data in the background (doLoad) and hands it, or the error, to a listener on
 * the main thread.
 */
public abstract class NFDataLoader<T>
{
	private static final String LOG_TAG = NFDataLoader.class.getSimpleName();

	/** Error code of a load that did not complete. */
	public static final int ERROR_LOAD_FAILED = -1;

	public interface IDMDataListener<T>
	{
		void onDataAvailable(T data);

		void onError(T data, int errCode, String errMsg);
	}

	/** The data, set by doLoad. */
	protected T mData;

	/** Loads mData; false (or an NFDataException) when it could not. */
	protected abstract boolean doLoad(Context ctx) throws NFDataException;

	/** Called after a failed load, before the listener is told. */
	protected abstract void setErrorState();

	public T getData()
	{
		return mData;
	}

	public void loadAsync(final Context ctx, final IDMDataListener<T> listener)
	{
		new AsyncTask<Void, Void, NFDataException>()
		{
			@Override
			protected NFDataException doInBackground(Void... params)
			{
				try
				{
					if (doLoad(ctx))
					{
						return null;
					}
					return new NFDataException(ERROR_LOAD_FAILED, "Loading failed");
				}
				catch (NFDataException e)
				{
					return e;
				}
				catch (RuntimeException e)
				{
					Log.e(LOG_TAG, "doLoad", e);
					return new NFDataException(ERROR_LOAD_FAILED, String.valueOf(e.getMessage()));
				}
			}

			@Override
			protected void onPostExecute(NFDataException error)
			{
				if (error == null)
				{
					listener.onDataAvailable(mData);
				}
				else
				{
					setErrorState();
					listener.onError(mData, error.getErrCode(), error.getMessage());
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
