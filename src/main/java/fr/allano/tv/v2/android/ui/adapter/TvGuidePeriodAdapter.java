package fr.allano.tv.v2.android.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;

import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.tv.v2.android.ui.widget.AbsFilterView;
import fr.solvanor.component.VanGogh.VanGogh;

import java.util.ArrayList;

/**
 * Tv guide adapter showing the evening programs, split into three parts.
 */
public class TvGuidePeriodAdapter extends TvGuideInProgressAdapter {
    /**
     * There is one map per evening part, each keyed by the channel's mEpgId. The inherited
     * single-program map is not used here, because getTvPrograms picks the map of the selected
     * part.
     */
    private SparseArray<TvProgram> mTvProgramsTonightFirstPart;

    private SparseArray<TvProgram> mTvProgramsTonightSecondPart;

    private SparseArray<TvProgram> mTvProgramsTonightLastPart;

    private int mEveningProgramSelection;

    /**
     * Evening part 1
     */
    public static final int FIRST_EVENING_PART = 0;
    /**
     * Evening part 2
     */
    public static final int SECOND_PART_EVENING = 1;
    /**
     * Evening part 3
     */
    public static final int LAST_PART_EVENING = 2;

    /**
     * Tv guide period adapter constructor
     * 
     * @param oContext
     *            application context
     * @param listChannelAdapter
     *            channel list
     * @param oOnFilterListener
     *            filter listener
     */
    public TvGuidePeriodAdapter(Context oContext, ArrayList<TvChannel> listChannelAdapter,
	    AbsFilterView.OnFilterListener oOnFilterListener) {
	super(oContext, oOnFilterListener, listChannelAdapter);
	mEveningProgramSelection = FIRST_EVENING_PART;
	mTvProgramsTonightFirstPart = new SparseArray<TvProgram>();
	mTvProgramsTonightSecondPart = new SparseArray<TvProgram>();
	mTvProgramsTonightLastPart = new SparseArray<TvProgram>();
    }

    /**
     * Clear the program list for evening program
     */
    public void clear() {
	// After clearing, every channel reports that it must be reloaded.
	mTvProgramsTonightFirstPart.clear();
	mTvProgramsTonightLastPart.clear();
	mTvProgramsTonightSecondPart.clear();
	notifyDataSetChanged();
    }

    /**
     * Adds the program list for the evening. The programs are divided into
     * categories (primetime level) and stored in member variables.
     * 
     * @param oTvProgramList
     *            the list of programs to add.
     * @param epgId
     *            channel identifier
     */
    @Override
    public void addProgramList(ArrayList<TvProgram> oTvProgramList, int epgId) {
	int level = 0;
	// A null list stores nothing and leaves all three maps as they were.
	if (null != oTvProgramList) {
	    for (TvProgram oProgram : oTvProgramList) {
		level = oProgram.mPrimeTimeLevel;
		// mPrimeTimeLevel values 1, 2 and 3 map to parts 0, 1 and 2, and other levels are ignored.
		// If two programs share a level, the later one wins.
		if (1 == level) {
		    mTvProgramsTonightFirstPart.put(epgId, oProgram);
		} else if (2 == level) {
		    mTvProgramsTonightSecondPart.put(epgId, oProgram);
		} else if (3 == level) {
		    mTvProgramsTonightLastPart.put(epgId, oProgram);
		}
	    }

	    // Every part still missing a program for this channel gets the no-data entry, so any
	    // non-null list, even an empty one, leaves all three parts filled. When the key is not the
	    // largest, append behaves like put, so the maps stay sorted.
	    if (mTvProgramsTonightFirstPart.indexOfKey(epgId) < 0) {
		mTvProgramsTonightFirstPart.append(epgId, mErrorProgram);
	    }
	    if (mTvProgramsTonightSecondPart.indexOfKey(epgId) < 0) {
		mTvProgramsTonightSecondPart.append(epgId, mErrorProgram);
	    }
	    if (mTvProgramsTonightLastPart.indexOfKey(epgId) < 0) {
		mTvProgramsTonightLastPart.append(epgId, mErrorProgram);
	    }
	}
	notifyDataSetChanged();
    }

    /**
     * The current channel is extracted from the programmes list.
     * 
     * {@inheritDoc}
     * 
     * @see
     * fr.allano.tv.v2.android.ui.adapter.AbstractTVGuideAdapter#buildDataViewType
     * (int, android.view.View,
     * fr.allano.tv.v2.android.ui.adapter.AbstractTVGuideAdapter.ListViewHolder
     * )
     */
    @Override
    protected View buildDataViewType(int position, View convertView, ListViewHolder viewHolder) {
	TvChannel oChannel = (TvChannel) getItem(position);
	// Rows bind only while idle or touch scrolling; a fling shows the loading layout.
	if (mScrollState == OnScrollListener.SCROLL_STATE_IDLE || mScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
	    VanGogh.with(mContext).load(oChannel.mLogoUrl).placeholder(android.R.color.transparent)
		    .into(viewHolder.mLogoChannel);
	    TvProgram oTvProgram = extractEveningProgram(oChannel);
	    // The program is null when the channel has no entry for the selected part, or when the
	    // selection is not one of the three constants.
	    if (oTvProgram != null) {
		setProgramView(oTvProgram, viewHolder);
	    } else {
		loadingItemLayout(viewHolder);
	    }
	} else {
	    loadingItemLayout(viewHolder);
	}
	return convertView;
    }

    /**
     * Sets the evening filter. The content of the list is refresh.
     * 
     * @param mode
     *            the part of the evening selected. Possible values are
     *            {@link #FIRST_EVENING_PART}, {@link #SECOND_PART_EVENING} and
     *            {@link #LAST_PART_EVENING}.
     * 
     */
    public void setEveningFilter(int mode) {
	// Values other than the three constants make getTvPrograms return null. The stored maps are
	// kept, so switching parts needs no reload for channels already loaded.
	mEveningProgramSelection = mode;
	notifyDataSetChanged();
    }

    /**
     * {@inheritDoc}
     * 
     * @see
     * fr.allano.tv.v2.android.ui.adapter.TvGuideInProgressAdapter#setChannelList
     * (java.util.ArrayList)
     */
    @Override
    public void setChannelList(ArrayList<TvChannel> oTvChannelsList) {
	mData = oTvChannelsList;
	notifyDataSetChanged();
    }

    /**
     * {@inheritDoc}
     * 
     * @see
     * fr.allano.tv.v2.android.ui.adapter.TvGuideInProgressAdapter#getChannelList
     * ()
     */
    @Override
    public ArrayList<TvChannel> getChannelList() {
	return mData;
    }

    /**
     * {@inheritDoc}
     * 
     * @see
     * fr.allano.tv.v2.android.ui.adapter.TvGuideInProgressAdapter#getTvPrograms
     * ()
     */
    @Override
    public SparseArray<TvProgram> getTvPrograms() {
	SparseArray<TvProgram> oTvPrograms = null;
	if (mEveningProgramSelection == FIRST_EVENING_PART) {
	    oTvPrograms = mTvProgramsTonightFirstPart;
	} else if (SECOND_PART_EVENING == mEveningProgramSelection) {
	    oTvPrograms = mTvProgramsTonightSecondPart;
	} else if (LAST_PART_EVENING == mEveningProgramSelection) {
	    oTvPrograms = mTvProgramsTonightLastPart;
	}
	return oTvPrograms;
    }

    /**
     * {@inheritDoc}
     * 
     * @see
     * fr.allano.tv.v2.android.ui.adapter.TvGuideInProgressAdapter#isChannelMustBeReloaded
     * (fr.allano.milka.gbdd.bouchon.TvChannel, long)
     */
    @Override
    public boolean isChannelMustBeReloaded(TvChannel oChannel, long currentTime) {
	TvProgram oTvProgramInCache = getTvPrograms().get(oChannel.mEpgId);
	// currentTime is not used here, because evening entries do not expire. Only a missing or
	// no-data entry triggers a reload.
	return (oTvProgramInCache == null || oTvProgramInCache.mDbId < 0);
    }

    /**
     * {@inheritDoc}
     * 
     * @see
     * fr.allano.tv.v2.android.ui.adapter.TvGuideInProgressAdapter#getProgram
     * (int)
     */
    @Override
    public TvProgram getProgram(int pPosition) {
	TvProgram oProgram;
	TvChannel oChannel = (TvChannel) getItem(pPosition);
	if (null != oChannel) {
	    oProgram = getTvPrograms().get(oChannel.mEpgId);
	    // The no-data entry is reported as null, as in the parent.
	    if (null != oProgram && oProgram.mDbId < 0) {
		oProgram = null;
	    }
	} else {
	    oProgram = null;
	}
	return oProgram;
    }

    /**
     * Extract the program of the channel for the selected evening part.
     * 
     * @param oChannel
     *            the channel associated to the program.
     * @return the program which corresponds to the channel and evening
     *         period.
     */
    private TvProgram extractEveningProgram(TvChannel oChannel) {
	TvProgram oTvProgram = null;
	if (oChannel != null) {
	    // This is null only when the selection is not one of the three parts.
	    SparseArray<TvProgram> oTvProgramsList = getTvPrograms();
	    if (oTvProgramsList != null) {
		oTvProgram = oTvProgramsList.get(oChannel.mEpgId);
	    }
	}
	return oTvProgram;
    }

    /**
     * Get the evening program selection
     * 
     * @return {@link #mEveningProgramSelection}
     */
    public int getEveningProgramSelection() {
	return mEveningProgramSelection;
    }
}
