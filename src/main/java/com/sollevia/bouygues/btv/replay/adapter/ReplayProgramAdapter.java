/*
 * Binds a section's programmes into rows and forwards taps to a ReplayProgramView. Each row shows
 * the title and a count of the programme's broadcasts formatted through a string resource. When
 * the programme has a picture, the row also shows the first one, resized by ReplayImages. The
 * programme list is held by reference from construction, so changes need a notify from the caller.
 */
package com.sollevia.bouygues.btv.replay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.replay.adapter.viewholder.ReplayProgramViewHolder;
import com.sollevia.bouygues.btv.replay.model.Program;
import com.sollevia.bouygues.btv.replay.presenter.ReplayProgramView;

import java.util.List;

/**
 * A section's programmes: art, title and number of broadcasts; a tap shows the programme.
 */
public class ReplayProgramAdapter extends RecyclerView.Adapter<ReplayProgramViewHolder> {

    private final Context context;
    private final List<Program> programs;
    private final ImageLoader imageLoader;
    private final ReplayProgramView replayProgramView;

    public ReplayProgramAdapter(Context context, List<Program> programs, ImageLoader imageLoader, ReplayProgramView replayProgramView, DateFormatter dateFormatter) {
        this.context = context;
        this.programs = programs;
        this.imageLoader = imageLoader;
        this.replayProgramView = replayProgramView;
    }

    @Override
    public ReplayProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplayProgramViewHolder(LayoutInflater.from(context).inflate(R.layout.view_replay_program_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplayProgramViewHolder holder, int position) {
        Program program = programs.get(position);
        holder.titleText.setText(program.getTitle());
        // The count is the size of getBroadcasts, so each programme needs a non-null broadcast
        // list. A programme with three broadcasts formats the resource with 3.
        holder.replaysCountText.setText(context.getResources().getString(R.string.replay_broadcast_count, program.getBroadcasts().size()));
        if (program.getPics() != null && !program.getPics().isEmpty()) {
            imageLoader.loadCenterCropImage(ReplayImages.sized(program.getPics().get(0)), holder.backgroundImageView);
        }
        ((RecyclerView.ViewHolder) holder).itemView.setOnClickListener(view -> replayProgramView.showBroadcasts(program));
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list given at construction must be non-null.
        return programs.size();
    }
}
