/*
 * Wraps one EPG entry as a row in the cast channel list. bind draws the channel logo, colours the
 * row by selection and forwards row clicks to the listener. It also keeps the holder, so the
 * selection colour can change later without a rebind.
 */
package com.sollevia.bouygues.btv.cast.adapter.item;

import android.support.v7.widget.RecyclerView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.adapter.CastEpgAdapter;
import com.sollevia.bouygues.btv.cast.adapter.viewholder.CastChannelViewHolder;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

public class CastEpgEntryItem {

    EpgEntry epgEntry;
    private CastChannelViewHolder holder;

    public EpgEntry getEpgEntry() {
        return epgEntry;
    }


    public CastEpgEntryItem(EpgEntry epgEntry) {
        this.epgEntry = epgEntry;
    }
    /**
     * The view holder must be a CastChannelViewHolder or the cast throws. The listener is checked
     * at click time, so a null listener makes clicks do nothing.
     */
    public void bind(RecyclerView.ViewHolder viewHolder, ImageLoader imageLoader, CastEpgAdapter.OnEpgClicked onEpgClicked, boolean selectItem){
        holder = (CastChannelViewHolder) viewHolder;
        imageLoader.loadCenterCropImage(epgEntry.getChannelLogoUrl(), holder.getCastChannelImage());
        if (selectItem) {
            holder.getBackground().setBackgroundResource(R.color.colorPrimary);
        } else {
            holder.getBackground().setBackgroundResource(R.color.cast_background_dark);
        }

        holder.getBackground().setOnClickListener(v -> {
            if(onEpgClicked != null) {
                onEpgClicked.onEpgClicked(epgEntry);
            }
        });

    }

    /**
     * Before any bind, holder is null and these calls change nothing.
     */
    public void selectItem(){
        if(holder != null && holder.getBackground() != null)
            holder.getBackground().setBackgroundResource(R.color.colorPrimary);
    }

    public void unselectItem() {
        if(holder != null && holder.getBackground() != null)
            holder.getBackground().setBackgroundResource(R.color.cast_background_dark);

    }

}
