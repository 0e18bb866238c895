package fr.allano.wanbox.network.loader;

import android.content.Context;
import android.util.Log;

import fr.allano.milka.gbdd.config.Config;
import fr.allano.wanbox.interfaces.IDMDataListener;

import java.util.Comparator;

/**
 * run only loads the data. Listeners are notified only when callListener is called afterwards.
 */
public abstract class AbstractTask<T> implements Runnable {

	private static final String LOG_TAG = AbstractTask.class.getSimpleName();
	
	protected Context mContext;
	private IDMDataListener<T> mDataListener;
	private int mErrCode;
	
	/**
	 * Stays null until setTokenOAuth is called.
	 */
	protected String mToken = null;
	
	/** Task priority, used by TaskComparator **/
	protected int mPriority = 0;

	/** data returned by the treatment */
	protected T mData;
	
	public AbstractTask(Context context) {
		this.mContext = context;
	}
	
	public void setTokenOAuth(String tokenOAuth){
		this.mToken = tokenOAuth;
	}

	@Override
	public void run() {
		
		
		if (Config.DEBUG_LOGS_ENABLED) {
			Log.d(LOG_TAG, "start: " + this);
		}
						
		doLoad();
	}
			
	
	/**
	 * Does nothing without a listener. A nonzero code calls onError with the current mData, which
	 * may be null, and a null description.
	 */
	public void callListener() {
		if (mDataListener != null) {
			if (mErrCode != 0) {
				mDataListener.onError(mData, mErrCode, null);
			} 
			else {
				mDataListener.onDataAvailable(mData);
			}
		}
	}

	public abstract void doLoad();

	/**
	 * @return the errCode
	 */
	public int getErrCode() {
		return mErrCode;
	}

	/**
	 * @param errCode
	 *            the errCode to set
	 */
	public void setErrCode(int errCode) {
		this.mErrCode = errCode;
	}

	/**
	 * @return the dataListener
	 */
	public IDMDataListener<T> getDataListener() {
		return mDataListener;
	}

	/**
	 * @param dataListener
	 *            the mDataListener to set
	 */
	public void setDataListener(IDMDataListener<T> dataListener) {
		this.mDataListener = dataListener;
	}

	/**
	 * @return the context
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * @param context
	 *            the mContext to set
	 */
	public void setContext(Context context) {
		this.mContext = context;
	}

	/**
	 * @return the priority
	 */
	public int getPriority() {
		return mPriority;
	}

	/**
	 * Orders by ascending priority, so a lower value comes first.
	 */
	public static class TaskComparator implements Comparator<AbstractTask> {

		@Override
		public int compare(AbstractTask o1, AbstractTask o2) {
			return o1.getPriority() - o2.getPriority();
		}

	}
	
}
