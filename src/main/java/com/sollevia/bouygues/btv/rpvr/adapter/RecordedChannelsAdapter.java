/*
 * Binds a list of RecordedChannel items to rows of a RecyclerView. Each row shows a title, a start
 * date with its hour, and a channel logo taken from the item. Any missing piece of the item is
 * shown as empty text or a cleared image instead of throwing. A tap on a row passes that row's
 * item to the listener given at construction. The list is read by position on every bind, so it
 * must keep the same contents as the counts the RecyclerView was told about.
 */
package com.sollevia.bouygues.btv.rpvr.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;

import org.joda.time.DateTime;

import java.util.List;

/**
 * The recordings planned on the box: title, channel and start of each; a tap goes to the listener.
 */
public class RecordedChannelsAdapter extends RecyclerView.Adapter<RecordedChannelsAdapter.RecordedChannelViewHolder> {

    public interface RecordedChannelClickListener {
        void recordedChannelClicked(RecordedChannel recordedChannel);
    }

    /**
     * Must not be null: getItemCount and onBindViewHolder read it directly.
     */
    private final List<RecordedChannel> recordedChannels;
    private final DateFormatter dateFormatter;
    private final ImageLoader imageLoader;
    private final RecordedChannelClickListener recordedChannelClickListener;

    public RecordedChannelsAdapter(List<RecordedChannel> recordedChannels, DateFormatter dateFormatter, ImageLoader imageLoader, RecordedChannelClickListener recordedChannelClickListener) {
        this.recordedChannels = recordedChannels;
        this.dateFormatter = dateFormatter;
        this.imageLoader = imageLoader;
        this.recordedChannelClickListener = recordedChannelClickListener;
    }

    @Override
    public RecordedChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordedChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_recorded_channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordedChannelViewHolder holder, int position) {
        RecordedChannel recordedChannel = recordedChannels.get(position);
        // A missing title element gives an empty string.
        holder.title.setText(recordedChannel.getProgramTitle() != null ? recordedChannel.getProgramTitle().getValue() : "");
        DateTime begin = recordedChannel.getBeginRecord() != null ? recordedChannel.getBeginRecord().getDateTime() : null;
        // Short date and hour are joined by one space; if the begin element or its date-time is
        // null, the text is empty.
        holder.date.setText(begin != null ? dateFormatter.formatFrenchDateShort(begin) + " " + dateFormatter.formatHourWithHDivider(begin) : "");
        // Without an EPG entry the logo is cleared, because rows are reused and would otherwise
        // keep the previous item's logo.
        if (recordedChannel.getEpgEntry() != null) {
            imageLoader.loadFitCenterInsideImage(recordedChannel.getEpgEntry().getChannelLogoUrl(), holder.channelLogo);
        } else {
            holder.channelLogo.setImageDrawable(null);
        }
        // The listener is set again on each bind, so a reused row reports the item bound now, not
        // the one it held before.
        holder.itemView.setOnClickListener(view -> recordedChannelClickListener.recordedChannelClicked(recordedChannel));
    }

    @Override
    public int getItemCount() {
        return recordedChannels.size();
    }

    /**
     * Finds the three child views once per row view, so binding does not search the view tree
     * again.
     */
    static class RecordedChannelViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;
        final ImageView channelLogo;

        RecordedChannelViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recorded_channel_title);
            date = itemView.findViewById(R.id.recorded_channel_date);
            channelLogo = itemView.findViewById(R.id.recorded_channel_logo);
        }
    }
}
