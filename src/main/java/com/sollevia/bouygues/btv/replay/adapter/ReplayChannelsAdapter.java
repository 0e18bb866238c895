/*
 * Shows the catch-up channels as a filterable grid and picks each tile's button label. It keeps
 * two lists: allChannels, the full set given to setChannels, and channels, the subset now shown.
 * The Filter from getFilter rebuilds channels from allChannels with a case-insensitive name
 * search. Rows read channels only, so every display change goes through publishResults, or through
 * setChannels followed by a notify from the caller. Each holder gets the action listener, app
 * utilities and Leankr service so it can handle taps itself.
 */
package com.sollevia.bouygues.btv.replay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.replay.adapter.viewholder.ReplayChannelsViewHolder;
import com.sollevia.bouygues.btv.replay.model.CatchUpChannel;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The catch-up channel grid, filtered by the search text (a part of the channel's name).
 */
public class ReplayChannelsAdapter extends RecyclerView.Adapter<ReplayChannelsViewHolder> implements Filterable {

    private final Context context;
    private final ImageLoader imageLoader;
    private final ExternalAppUtils externalAppUtils;
    private final ReplayChannelsActionListener replayChannelsActionListener;
    private final LeankrService leankrService;
    /**
     * Full, unfiltered list; filtering always searches this one.
     */
    private List<CatchUpChannel> allChannels;
    /**
     * Currently shown list: either the same object as allChannels or a filtered copy.
     */
    private List<CatchUpChannel> channels;

    public ReplayChannelsAdapter(Context context, List<CatchUpChannel> channels, ImageLoader imageLoader, ExternalAppUtils externalAppUtils,
                                 ReplayChannelsActionListener replayChannelsActionListener, LeankrService leankrService) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.externalAppUtils = externalAppUtils;
        this.replayChannelsActionListener = replayChannelsActionListener;
        this.leankrService = leankrService;
        setChannels(channels);
    }

    /**
     * Does not notify and drops any active filter: both fields point to the new list until the
     * next filtering.
     */
    public void setChannels(List<CatchUpChannel> channels) {
        this.allChannels = channels;
        this.channels = channels;
    }

    @Override
    public ReplayChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplayChannelsViewHolder(LayoutInflater.from(context).inflate(R.layout.view_replay_channel_item, parent, false),
                replayChannelsActionListener, externalAppUtils, leankrService);
    }

    @Override
    public void onBindViewHolder(ReplayChannelsViewHolder holder, int position) {
        CatchUpChannel catchUpChannel = channels.get(position);
        holder.setCatchUpChannel(catchUpChannel);
        imageLoader.loadFitCenterInsideImage(catchUpChannel.getImage(), holder.replayImageView);
        holder.replayImageView.setContentDescription(catchUpChannel.getName());
        // The label is chosen by the first match. In-app applies when the channel has a Leankr
        // channel and the service reports it active. Otherwise open-app applies when the Android
        // package is installed, and otherwise install-app. Example: a Leankr channel whose service
        // is inactive but whose app is installed gets the open-app label.
        int text;
        if (catchUpChannel.getLeankrChannel() != null && leankrService.isLeankerActive()) {
            text = R.string.replay_channel_in_app;
        } else if (externalAppUtils.isAppInstalled(catchUpChannel.getAndroidPackage())) {
            text = R.string.replay_channel_open_app;
        } else {
            text = R.string.replay_channel_install_app;
        }
        holder.replayButtonText.setText(text);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes the empty query. The text is trimmed and lower-cased
                // with the French locale, and names are lower-cased the same way, so the match
                // ignores case. Example: "  Info " matches a channel named "La Chaîne Info".
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.FRENCH);
                List<CatchUpChannel> filtered = new ArrayList<>();
                for (CatchUpChannel channel : allChannels) {
                    // An empty query keeps every channel; a channel with a null name is dropped
                    // from any non-empty search.
                    if (query.isEmpty() || (channel.getName() != null && channel.getName().toLowerCase(Locale.FRENCH).contains(query))) {
                        filtered.add(channel);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android runs performFiltering on a worker thread and publishResults on the UI
                // thread, so the shown list is swapped only here.
                channels = (List<CatchUpChannel>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
