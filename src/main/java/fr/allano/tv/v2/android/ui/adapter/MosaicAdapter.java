/*
 * Grid adapter for a mosaic of TV channels, where each cell shows the channel logo and a favourite
 * mark. The channel list is supplied after construction through setTvChannelList, and until then
 * getCount reports zero cells.
 */
package fr.allano.tv.v2.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.tv.android.R;
import fr.solvanor.component.VanGogh.VanGogh;

import java.util.ArrayList;

/**
 *
 * <p/>
 * MosaicAdapter
 * <p/>
 * Managed mosaic view content (tv channels).
 */
public class MosaicAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Null until setTvChannelList is called.
     */
    private ArrayList<TvChannel> mTvChannelList;

    public MosaicAdapter(Context oContext) {
        super();
        mContext = oContext;
        mInflater = LayoutInflater.from(oContext);
    }

    /**
     * Sets the tv channel list
     *
     * @param oTvChannelList
     *            ArrayList<TvChannel>
     */
    public void setTvChannelList(ArrayList<TvChannel> oTvChannelList) {
        // Only the reference is stored and nothing is notified here, so the grid redraws with the
        // new list once notifyDataSetChanged is called.
        mTvChannelList = oTvChannelList;
    }

    /**
     * Gets the tv channel list
     *
     * @return ArrayList<TvChannel>
     */
    public ArrayList<TvChannel> getTvChannelList() {
        return mTvChannelList;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null list counts as empty.
        return mTvChannelList == null ? 0 : mTvChannelList.size();
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return mTvChannelList.get(position);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MosaicViewHolder viewHolder;
        // A view is inflated only when none is recycled; the holder with both image views is kept
        // as its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_mosaic, parent, false);
            viewHolder = new MosaicViewHolder();
            viewHolder.mLogo = (ImageView) convertView.findViewById(R.id.mosaic_channel_logo);
            viewHolder.mImgFavorites = (ImageView) convertView.findViewById(R.id.mosaic_channel_favorite);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MosaicViewHolder) convertView.getTag();
        }

        // getItem returns Object, so this cast relies on the list holding channels.
        TvChannel oChannel = (TvChannel) getItem(position);
        VanGogh.with(mContext).load(oChannel.mLogoUrl).placeholder(android.R.color.transparent)
                .into(viewHolder.mLogo);
        // Both branches set visibility because cells are recycled and may carry the previous
        // channel's state; INVISIBLE keeps the mark's space in the layout.
        if (oChannel.mIsFavorite) {
            viewHolder.mImgFavorites.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mImgFavorites.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * @class MosaicViewHolder
     */
    private class MosaicViewHolder {
        /**
         * Child views of one mosaic cell, looked up once when the cell is inflated.
         */
        ImageView mLogo;
        ImageView mImgFavorites;
    }
}
