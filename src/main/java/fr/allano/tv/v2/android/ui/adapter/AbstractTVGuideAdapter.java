/*
 * Base list adapter for the TV guide screens. Position 0 is a single hidden header view, and every
 * later position is a program row, so a row's id is its position minus one when indexing the data
 * list. getView builds or reuses the header or a row holder, then hands the row to the subclass's
 * buildDataViewType, which usually fills it through setProgramView. The header mode is kept in a
 * field, so a mode set before the header exists is applied when the header is inflated.
 */
package fr.allano.tv.v2.android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.milka.gbdd.tools.ProgramsUtils;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.ui.widget.AbsFilterView;
import fr.allano.tv.v2.android.ui.widget.TvGuideHeaderView;

import java.util.ArrayList;

/**
 * T is the element type held in mData; the subclasses in this package use TvProgram or TvChannel.
 */
public abstract class AbstractTVGuideAdapter<T> extends BaseAdapter {

    /**
     * Application context
     */
    protected Context mContext;

    /**
     * Application data
     */
    protected ArrayList<T> mData = null;

    /**
     * View Inflater
     */
    protected LayoutInflater mInflater;

    /**
     * Menu filter listener
     */
    protected AbsFilterView.OnFilterListener mOnFilterListener;

    /**
     * Header view
     */
    protected TvGuideHeaderView mFakeHeaderView;

    /**
     * Constants
     */
    protected static final int ITEM_VIEW_TYPE_HEADER = 0;
    /**
     * Header is type 0 and rows are type 1, so VIEW_TYPE_COUNT is 2 and getItemViewType always
     * returns a value below it, as the Android list recycler requires.
     */
    protected static final int ITEM_VIEW_TYPE_DATA = ITEM_VIEW_TYPE_HEADER + 1;
    protected static final int VIEW_TYPE_COUNT = ITEM_VIEW_TYPE_DATA + 1;

    /**
     * Guide Header Mode
     */
    protected TvGuideHeaderView.Mode mFakeHeaderMode;

    /**
     * EPG Controller
     */
    private EPGController mEpgController;

    public AbstractTVGuideAdapter(Context oContext, AbsFilterView.OnFilterListener oListener, ArrayList<T> data) {
	super();
	mFakeHeaderMode = TvGuideHeaderView.Mode.IN_PROGRESS;
	this.mInflater = LayoutInflater.from(oContext);
	this.mOnFilterListener = oListener;
	this.mContext = oContext;
	// The incoming list is copied, so later changes to the caller's list do not reach the adapter;
	// a null list becomes an empty one, so getCount returns 0.
	if (data != null) {
	    mData = new ArrayList<T>(data);
	} else {
	    mData = new ArrayList<T>();
	}
	// setProgramView uses this controller to read the server time for the progress bars.
	mEpgController = BuenoApplicationManager.getInstance(mContext).getEPGController();
    }

    /**
     * Set the header mode
     * 
     * @param mode
     *            HeaderMode
     */
    public void setHeaderMode(TvGuideHeaderView.Mode mode) {
	mFakeHeaderMode = mode;
	// Before the header has been inflated, only the field is updated; getView applies the stored
	// mode when it first inflates the header.
	if (mFakeHeaderView != null) {
	    mFakeHeaderView.setMode(mode);
	}
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
	// Counts data items only; the header slot is not included here.
	return mData == null ? 0 : mData.size();
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
	// Shifts past the header at position 0: position 1 gives 0, the first entry of mData, and the
	// header itself gives -1.
	return position - 1;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.widget.BaseAdapter#getViewTypeCount()
     */
    @Override
    public int getViewTypeCount() {
	return VIEW_TYPE_COUNT;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.widget.BaseAdapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
	return position == 0 ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_DATA;
    }

    /**
     * Generate the progress percentage for the program item layout.
     * 
     * @param program
     *            program of the item layout
     * @param nowLong
     *            current date
     * @return the percentage of the program already displayed.
     */
    protected int generateProgress(TvProgram program, long nowLong) {
	int progress = 0;
	// Worked example: start 1000, end 2000 and now 1500 give a duration of 1000, a play time of
	// 500, and 100*500/1000 = 50. The division is on longs, so now 1333 gives 33; a now at or
	// before the start leaves 0.
	if (nowLong > program.mStartTime) {
	    long duration = program.mEndTime - program.mStartTime;
	    long playTime = nowLong - program.mStartTime;
	    progress = Float.valueOf((100 * playTime) / duration).intValue();
	}
	return progress;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	View view = null;
	int viewTypeId = getItemViewType(position);

	if (ITEM_VIEW_TYPE_HEADER == viewTypeId) {
	    // The header is inflated once and cached, and convertView is ignored for it. It stays
	    // invisible, so it only reserves space at the top of the list.
	    if (mFakeHeaderView == null) {
		mFakeHeaderView = (TvGuideHeaderView) mInflater.inflate(R.layout.view_tv_guide_header, null);
		mFakeHeaderView.setVisibility(View.INVISIBLE);
		setHeaderMode(mFakeHeaderMode);
	    }
	    view = mFakeHeaderView;
	} else if (ITEM_VIEW_TYPE_DATA == viewTypeId) {
	    ListViewHolder viewHolder;
	    if (convertView == null) {
		// A row view is inflated only when the list offers none to recycle; the holder is stored
		// as the tag, so recycled rows skip the findViewById lookups.
		convertView = mInflater.inflate(R.layout.list_item_tv_guide, parent, false);
		viewHolder = new ListViewHolder();
		viewHolder.mLogoProgram = (ImageView) convertView.findViewById(R.id.tv_program_image);
		viewHolder.mLogoChannel = (ImageView) convertView.findViewById(R.id.tv_program_channel_image);
		viewHolder.mProgramTitle = (TextView) convertView.findViewById(R.id.textview_guide_program_title);
		viewHolder.mProgramStartDate = (TextView) convertView.findViewById(R.id.textview_guide_startdate);
		viewHolder.mProgramFinishDate = (TextView) convertView.findViewById(R.id.textview_guide_finishdate);
		viewHolder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.progressbar_guide);
		viewHolder.mProgramBell = (ImageView) convertView.findViewById(R.id.tv_program_bell);
		convertView.setTag(viewHolder);
	    } else {
		viewHolder = (ListViewHolder) convertView.getTag();
	    }
	    // The subclass fills the recycled row and returns the view to show.
	    view = buildDataViewType(position, convertView, viewHolder);
	}
	return view;
    }

    /**
     * Apply the program properties in the program item view.
     * 
     * @param program
     *            program
     * @param viewHolder
     *            ListViewHolder
     */
    protected void setProgramView(TvProgram program, ListViewHolder viewHolder) {
	viewHolder.mProgramTitle.setText(program.mTitle);
	// The progress value is driven by server time from the EPG controller, not by the device
	// clock.
	Long currentTime = mEpgController.getServerTime();

	// The progress bar is shown only when both start and end strings are present. Otherwise the
	// texts are cleared and the bar is removed from the layout, so a recycled row keeps no stale
	// values.
	if (!TextUtils.isEmpty(program.getStartTimeStr()) && !TextUtils.isEmpty(program.getEndTimeStr())) {
	    viewHolder.mProgramStartDate.setText(program.getStartTimeStr());
	    viewHolder.mProgramFinishDate.setText(program.getEndTimeStr());
	    viewHolder.mProgressBar.setVisibility(View.VISIBLE);
	    viewHolder.mProgressBar.setProgress(generateProgress(program, currentTime));
	} else {
	    viewHolder.mProgramStartDate.setText(null);
	    viewHolder.mProgramFinishDate.setText(null);
	    viewHolder.mProgressBar.setVisibility(View.GONE);
	}
	if (program.mHasNotification) {
	    viewHolder.mProgramBell.setVisibility(View.VISIBLE);
	} else {
	    viewHolder.mProgramBell.setVisibility(View.GONE);
	}
	// A negative database id, as on the no-data placeholder program, hides the thumbnail but keeps
	// its space (INVISIBLE, not GONE).
	if (program.mDbId >= 0) {
	    viewHolder.mLogoProgram.setVisibility(View.VISIBLE);
	    ProgramsUtils.loadProgramThumbnailIntoImageView(mContext, program, viewHolder.mLogoProgram, -1);
	} else {
	    viewHolder.mLogoProgram.setVisibility(View.INVISIBLE);
	}
    }

    /**
     * Build the data view type. For example, get the list or the grid item
     * layout.
     * 
     * @param position
     *            current view position
     * @param convertView
     *            The view to use
     * @param viewHolder
     *            new layout view to inflate
     * @return The view of the item layout.
     */
    protected abstract View buildDataViewType(int position, View convertView, ListViewHolder viewHolder);

    /**
     * @class ListViewHolder
     */
    protected static class ListViewHolder {
	/**
	 * Holds the row's child views; getView fills it once for each inflated row.
	 */
	ImageView mLogoProgram;
	ImageView mLogoChannel;
	TextView mProgramTitle;
	TextView mProgramStartDate;
	TextView mProgramFinishDate;
	ProgressBar mProgressBar;
	ImageView mProgramBell;
    }
}
