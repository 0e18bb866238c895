/*
 * Binds a programme's broadcasts into rows and sends taps to a ReplayBroadcastView. Each row shows
 * the title, the start date formatted by DateFormatter, and the first broadcast picture if there
 * is one. On a tap, the programme's channel name is first copied onto the broadcast, then the view
 * is asked to show its details. The broadcast list and programme are held by reference from
 * construction.
 */
package com.sollevia.bouygues.btv.replay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.replay.adapter.viewholder.ReplayBroadcastViewHolder;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.replay.model.Program;
import com.sollevia.bouygues.btv.replay.presenter.ReplayBroadcastView;

import org.joda.time.DateTime;

import java.util.List;

/**
 * A programme's broadcasts: art, title and broadcast date; a tap shows the broadcast's details.
 */
public class ReplayBroadcastAdapter extends RecyclerView.Adapter<ReplayBroadcastViewHolder> {

    private final Context context;
    private final List<Broadcast> broadcasts;
    private final ImageLoader imageLoader;
    private final ReplayBroadcastView replayBroadcastView;
    private final DateFormatter dateFormatter;
    private final Program program;

    public ReplayBroadcastAdapter(Context context, List<Broadcast> broadcasts, ImageLoader imageLoader, ReplayBroadcastView replayBroadcastView,
                                  DateFormatter dateFormatter, AtInternetTracker atInternetTracker, Program program) {
        this.context = context;
        this.broadcasts = broadcasts;
        this.imageLoader = imageLoader;
        this.replayBroadcastView = replayBroadcastView;
        this.dateFormatter = dateFormatter;
        this.program = program;
    }

    @Override
    public ReplayBroadcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplayBroadcastViewHolder(LayoutInflater.from(context).inflate(R.layout.view_replay_program_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplayBroadcastViewHolder holder, int position) {
        Broadcast broadcast = broadcasts.get(position);
        holder.titleText.setText(broadcast.getTitle());
        // getStartDate is multiplied by 1000 into the milliseconds DateTime expects, and the 1000L
        // literal makes the multiplication long. Example: 1500000000 seconds becomes 1500000000000
        // ms.
        holder.replaysCountText.setText(dateFormatter.formatRepalyProgramDate(new DateTime(broadcast.getStartDate() * 1000L)));
        if (broadcast.getBroadcastPics() != null && !broadcast.getBroadcastPics().isEmpty()) {
            imageLoader.loadCenterCropImage(ReplayImages.sized(broadcast.getBroadcastPics().get(0)), holder.backgroundImageView);
        }
        ((RecyclerView.ViewHolder) holder).itemView.setOnClickListener(view -> {
            // The channel name is copied onto the broadcast at tap time, so showDetails receives a
            // broadcast carrying its programme's channel.
            broadcast.setChannelName(program.getChannelName());
            replayBroadcastView.showDetails(broadcast);
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the adapter expects a non-null list.
        return broadcasts.size();
    }
}
