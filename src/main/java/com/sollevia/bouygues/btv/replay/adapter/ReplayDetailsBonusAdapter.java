package com.sollevia.bouygues.btv.replay.adapter;

import android.content.Context;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.replay.fragment.ReplayDetailsFragment;
import com.sollevia.bouygues.btv.replay.model.Bonus;

import java.util.List;

/**
 * The bonuses of a broadcast, in its details: the same rows as a programme's bonuses.
 */
public class ReplayDetailsBonusAdapter extends ReplayBonusAdapter {

    public ReplayDetailsBonusAdapter(Context context, List<Bonus> bonuses, ImageLoader imageLoader, ReplayDetailsFragment replayDetailsFragment) {
        super(context, bonuses, imageLoader, null);
    }
}
