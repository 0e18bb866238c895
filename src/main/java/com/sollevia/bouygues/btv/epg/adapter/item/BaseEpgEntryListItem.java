/*
 * Binds one EpgEntry into an EpgEntryViewHolder: the progress timeline, title, time range or
 * in-progress label, resolved programme image, channel logo and background colour. The caller's
 * isCurrentEntry flag picks both the time label and the highlight colour, so the two always change
 * together. Subclasses only choose the view type and the column span.
 */
package com.sollevia.bouygues.btv.epg.adapter.item;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.adapter.viewholder.EpgEntryViewHolder;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;

public class BaseEpgEntryListItem extends EpgListItem<EpgEntry> {

    public BaseEpgEntryListItem(EpgEntry epgEntry, int viewType, int colSpan) {
        super(viewType, epgEntry, colSpan);
    }

    public BaseEpgEntryListItem(EpgEntry epgEntry, int viewType) {
        // The column span defaults to 1 when none is given.
        this(epgEntry, viewType, 1);
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, DateFormatter dateFormatter, EpgMediaResolver epgMediaResolver, ImageLoader imageLoader,
                     boolean isCurrentEntry) {
        EpgEntryViewHolder holder = (EpgEntryViewHolder) viewHolder;
        ViewGroup eventInfoBackground = holder.getEventInfoBackground();

        Context context = eventInfoBackground.getContext();

        // The timeline and the time text both need the two dates. If either date is null, neither
        // is set here, so each keeps whatever the holder last showed.
        if (data.getStartDate() != null && data.getEndDate() != null) {
            holder.getEpgEventProgressView().setTimeFrame(data.getStartDate(), data.getEndDate());
        }
        holder.getEventTittleText().setText(data.getTitle());

        if (data.getStartDate() != null && data.getEndDate() != null) {
            String startTime = dateFormatter.formatHour(data.getStartDate());
            String endTime = dateFormatter.formatHour(data.getEndDate());

            // For the current entry the text is the video_in_progress string. Otherwise it is the
            // start hour, then the time_frame_separator string, then the end hour, with each hour
            // formatted by dateFormatter.formatHour.
            holder.getEventTimeText().setText(
                    isCurrentEntry ?
                            context.getText(R.string.video_in_progress) :
                            startTime + holder.getEventTimeText().getContext().getString(R.string.time_frame_separator) + endTime);
        }

        Optional<String> imageUrl = epgMediaResolver.getEpgEntryImageUrlOrDefault(data);
        imageLoader.loadEpgItemImage(imageUrl, holder.getBackgroundImage());
        imageLoader.loadFitCenterCropImage(data.getChannelLogoUrl(), holder.getChannelLogoImage());

        eventInfoBackground.setBackgroundColor(
                isCurrentEntry ?
                        ContextCompat.getColor(context, R.color.lightBlue) :
                        ContextCompat.getColor(context, R.color.eventInfobackground));

        holder.setEpgEntry(data);
    }
}
