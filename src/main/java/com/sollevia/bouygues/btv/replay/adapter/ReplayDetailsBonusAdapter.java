package com.sollevia.bouygues.btv.replay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.replay.adapter.viewholder.ReplayBonusViewHolder;
import com.sollevia.bouygues.btv.replay.model.Bonus;
import com.sollevia.bouygues.btv.replay.fragment.ReplayDetailsFragment;

import java.util.List;

/**
 * The bonuses of a programme or broadcast: art and title.
 */
public class ReplayDetailsBonusAdapter extends RecyclerView.Adapter<ReplayBonusViewHolder> {

    private final Context context;
    private final List<Bonus> bonuses;
    private final ImageLoader imageLoader;

    public ReplayDetailsBonusAdapter(Context context, List<Bonus> bonuses, ImageLoader imageLoader, ReplayDetailsFragment replayDetailsFragment) {
        this.context = context;
        this.bonuses = bonuses;
        this.imageLoader = imageLoader;
    }

    @Override
    public ReplayBonusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplayBonusViewHolder(LayoutInflater.from(context).inflate(R.layout.view_replay_bonus_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplayBonusViewHolder holder, int position) {
        Bonus bonus = bonuses.get(position);
        holder.titleText.setText(bonus.getTitle());
        if (bonus.getPics() != null && !bonus.getPics().isEmpty()) {
            imageLoader.loadCenterCropImage(ReplayImages.sized(bonus.getPics().get(0)), holder.backgroundImageView);
        }
    }

    @Override
    public int getItemCount() {
        return bonuses == null ? 0 : bonuses.size();
    }
}
