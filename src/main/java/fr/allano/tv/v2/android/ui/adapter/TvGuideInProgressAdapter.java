package fr.allano.tv.v2.android.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;

import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.ui.widget.AbsFilterView;
import fr.solvanor.component.VanGogh.VanGogh;

import java.util.ArrayList;

/**
 * @class TvGuideInProgressAdapter
 * 
 */
public class TvGuideInProgressAdapter extends AbstractTVGuideAdapter<TvChannel> {

	/**
	 * Holds one program per channel, keyed by the channel's mEpgId: the first program received, or
	 * mErrorProgram when none came.
	 */
	private SparseArray<TvProgram> mTvPrograms;

	protected int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

	protected TvProgram mErrorProgram;

	/**
	 * Tv guide in progress adapter constructor
	 * 
	 * @param oContext
	 *            application context
	 * @param oListener
	 *            filter listener
	 * @param oTvChannelsList
	 *            channel list
	 */
	public TvGuideInProgressAdapter(Context oContext, AbsFilterView.OnFilterListener oListener,
			ArrayList<TvChannel> oTvChannelsList) {
		super(oContext, oListener, oTvChannelsList);
		mTvPrograms = new SparseArray<TvProgram>();
		mErrorProgram = new TvProgram();
		// A negative mDbId marks this shared entry as no data. Rows then show the no-data title
		// without a thumbnail, getProgram hides the entry, and the channel is reloaded.
		mErrorProgram.mDbId = -1;
		mErrorProgram.mProgramId = null;
		mErrorProgram.mTitle = oContext.getString(R.string.program_no_data);
	}

	/**
	 * Report if the channel list must be reloaded or not
	 * 
	 * @param oChannel
	 *            current channel
	 * @param currentTime
	 *            time of server
	 * 
	 * @return true if the program list of this channel must be reloaded
	 */
	public boolean isChannelMustBeReloaded(TvChannel oChannel, long currentTime) {
		TvProgram oTvProgramInCache = mTvPrograms.get(oChannel.mEpgId);
		// Reload when nothing is cached, when the cache holds the no-data entry, or when the
		// cached program has ended. Example: an end of 2000 with a server time of 2001 gives true.
		return (oTvProgramInCache == null || oTvProgramInCache.mDbId < 0 || oTvProgramInCache.mEndTime < currentTime);
	}

	/**
	 * Stores the first program of the list for the channel, or the error
	 * program when the list is empty
	 */
	public void addProgramList(ArrayList<TvProgram> oTvProgramList, int epgId) {
		if (null != oTvProgramList && !oTvProgramList.isEmpty()) {
			// Only the first program is kept; the rest of the list is dropped.
			mTvPrograms.put(epgId, oTvProgramList.get(0));
		} else {
			mTvPrograms.put(epgId, mErrorProgram);
		}
		notifyDataSetChanged();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// Adds the header row only when channels exist; otherwise the base count of 0 is returned.
		int size = super.getCount();
		if (size == 0) {
			size = super.getCount();
		} else {
			size = super.getCount() + 1;
		}
		return size;
	}

	/**
	 * Set the scroll state
	 * 
	 * @param scrollState
	 *            Scroll listener state {@link #mScrollState}
	 */
	public void setScrollState(int scrollState) {
		mScrollState = scrollState;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		Object item = null;
		long offSet = getItemId(position);
		if (offSet < mData.size()) {
			item = mData.get((int) offSet);
		}
		return item;
	}

	/**
	 * Return the program corresponding to one channel.
	 * 
	 * @param pPosition
	 *            position item
	 * @return the programme of the channel sent by the service.
	 */
	public TvProgram getProgram(int pPosition) {
		TvProgram oProgram = null;
		TvChannel oChannel = (TvChannel) getItem(pPosition);
		if (null != oChannel) {
			oProgram = mTvPrograms.get(oChannel.mEpgId);
			// The no-data entry is reported as null, so callers treat it like a missing program.
			if (null != oProgram && oProgram.mDbId < 0) {
				oProgram = null;
			}
		}
		return oProgram;
	}

	@Override
	protected View buildDataViewType(int position, View convertView, ListViewHolder viewHolder) {
		TvChannel oChannel = (TvChannel) getItem(position);
		// A fling resets the row to the loading layout, so no stale content stays visible.
		if (mScrollState == OnScrollListener.SCROLL_STATE_IDLE || mScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {

			VanGogh.with(mContext).load(oChannel.mLogoUrl).into(viewHolder.mLogoChannel);

			if (mTvPrograms != null) {
				TvProgram oTvProgram = mTvPrograms.get(oChannel.mEpgId);
				// A channel with no entry yet shows the loading text until addProgramList stores
				// one.
				if (oTvProgram != null) {
					setProgramView(oTvProgram, viewHolder);
				} else {
					loadingItemLayout(viewHolder);
				}
			} else {
				loadingItemLayout(viewHolder);
			}
		} else {
			loadingItemLayout(viewHolder);
		}
		return convertView;
	}

	/**
	 * Initialise the layout with empty data and the loading text
	 * 
	 * @param viewHolder
	 *            ListViewHolder
	 */
	protected void loadingItemLayout(ListViewHolder viewHolder) {
		// Clears the time fields and the progress, so a recycled row shows no old program data.
		viewHolder.mProgramTitle.setText(mContext.getResources().getString(R.string.list_loading));
		viewHolder.mProgramStartDate.setText(null);
		viewHolder.mProgramFinishDate.setText(null);
		viewHolder.mProgressBar.setProgress(0);
		viewHolder.mProgressBar.setVisibility(View.GONE);
		VanGogh.with(mContext).load(null).into(viewHolder.mLogoProgram);
	}

	/**
	 * Sets the tv channel list
	 * 
	 * @param oTvChannelsList
	 *            ArrayList<TvChannel>
	 */
	public void setChannelList(ArrayList<TvChannel> oTvChannelsList) {
		mData = oTvChannelsList;
		notifyDataSetChanged();
	}

	/**
	 * Gets the tv channel list
	 * 
	 * @return ArrayList<TvChannel>
	 */
	public ArrayList<TvChannel> getChannelList() {
		return mData;
	}

	/**
	 * Gets the tv programs indexed by channel EPG id
	 * 
	 * @return SparseArray<TvProgram>
	 */
	public SparseArray<TvProgram> getTvPrograms() {
		// Returns the live map, not a copy.
		return mTvPrograms;
	}
}
