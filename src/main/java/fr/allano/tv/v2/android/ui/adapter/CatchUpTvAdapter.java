/*
 * Grid adapter that shows one image per catch-up channel, loading each channel's image URL into a
 * recycled grid cell through a view holder kept in the cell's tag.
 */
package fr.allano.tv.v2.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.model.CatchUpChannel;
import fr.solvanor.component.VanGogh.VanGogh;

import java.util.ArrayList;

public class CatchUpTvAdapter extends BaseAdapter {

    private final Context mContext;

    private final LayoutInflater mInflater;

    private final ArrayList<CatchUpChannel> mCatchUpChannels;

    public CatchUpTvAdapter(Context oContext, ArrayList<CatchUpChannel> oCatchUpChannels) {
	super();
	mContext = oContext;
	mInflater = LayoutInflater.from(oContext);
	// The list reference is kept as given, so items the caller changes later appear once the
	// adapter is notified.
	mCatchUpChannels = oCatchUpChannels;
    }

    @Override
    public int getCount() {
	return mCatchUpChannels == null ? 0 : mCatchUpChannels.size();
    }

    @Override
    public CatchUpChannel getItem(int position) {
	return mCatchUpChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
	// Ids are plain positions, so they are not stable when the list changes.
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	CatchUpViewHolder viewHolder;
	if (convertView == null) {
	    // A cell is inflated only when no recycled view is offered; otherwise its holder comes
	    // from the tag.
	    convertView = mInflater.inflate(R.layout.grid_item_catchup, parent, false);
	    viewHolder = new CatchUpViewHolder();
	    viewHolder.mLogo = (ImageView) convertView.findViewById(R.id.catchup_channel_logo);
	    convertView.setTag(viewHolder);
	} else {
	    viewHolder = (CatchUpViewHolder) convertView.getTag();
	}

	CatchUpChannel oCatchUpChannel = getItem(position);
	// The logo is reloaded on every bind, with a transparent placeholder set for the load.
	VanGogh.with(mContext).load(oCatchUpChannel.mImageUrl).placeholder(android.R.color.transparent)
		.into(viewHolder.mLogo);
	return convertView;
    }

    /**
     * @class CatchUpViewHolder
     */
    private class CatchUpViewHolder {
	ImageView mLogo;
    }
}
