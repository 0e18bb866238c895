package fr.allano.tv.v2.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;

import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.tv.v2.android.ui.widget.AbsFilterView;
import fr.solvanor.component.VanGogh.VanGogh;

import java.util.ArrayList;

/**
 * @Class TvGuideDayAdapter
 */
public class TvGuideDayAdapter extends AbstractTVGuideAdapter<TvProgram> {

    /**
     * Rows are bound only while idle or touch scrolling. The caller keeps this value current
     * through setScrollState.
     */
    protected int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private TvChannel mTvChannel;

    /**
     * Tv guide day adapter constructor
     *
     * @param oContext
     *            application context
     * @param oTvChannel
     *            {@link #mTvChannel}
     * @param oListener
     *            filter listener
     */
    public TvGuideDayAdapter(Context oContext, TvChannel oTvChannel, ArrayList<TvProgram> oTvProgramsList,
            AbsFilterView.OnFilterListener oListener) {
        super(oContext, oListener, oTvProgramsList);
        this.mTvChannel = oTvChannel;
    }

    /**
     * Sets the tv program list
     *
     * @param oTvProgramList
     *            ArrayList<TvProgram>
     */
    public void setProgramList(ArrayList<TvProgram> oTvProgramList) {
        // The list is stored without copying; a null list gives a count of 0.
        mData = oTvProgramList;
        notifyDataSetChanged();
    }

    /**
     * Gets the tv program list
     *
     * @return ArrayList<TvProgram>
     */
    public ArrayList<TvProgram> getTvPrograms() {
        return mData;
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
        // Positions past the last program give null.
        if (offSet < mData.size()) {
            item = mData.get((int) offSet);
        }
        return item;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // One extra row is added for the header only when programs exist, so an empty list shows
        // no header. Example: 4 programs give a count of 5, with positions 1 to 4 holding indices
        // 0 to 3.
        int size = super.getCount();
        if (size > 0) {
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

    @Override
    protected View buildDataViewType(int position, View convertView, ListViewHolder viewHolder) {
        // During a fling, the row is returned without binding and may still show the content of
        // the row it was recycled from.
        if (mScrollState == OnScrollListener.SCROLL_STATE_IDLE
                || mScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {

            // mTvChannel must be set before rows are bound, since its logo is shown on every row.
            VanGogh.with(mContext).load(mTvChannel.mLogoUrl).into(viewHolder.mLogoChannel);

            TvProgram oTvProgram = (TvProgram) getItem(position);
            setProgramView(oTvProgram, viewHolder);
        }
        return convertView;
    }

    /**
     * Sets the tv channel
     *
     * @param oTvChannel
     *            {@link #mTvChannel}
     */
    public void setTvChannel(TvChannel oTvChannel) {
        mTvChannel = oTvChannel;
        notifyDataSetChanged();
    }

    /**
     * Gets the channel
     *
     * @return {@link #mTvChannel}
     */
    public TvChannel getTvChannel() {
        return mTvChannel;
    }
}
