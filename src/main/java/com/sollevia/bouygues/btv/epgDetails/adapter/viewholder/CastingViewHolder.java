/*
 * Holds the views of one casting row in a RecyclerView list. ButterKnife fills the two text views
 * and the row layout from the item view, and the holder also keeps the Actor last given to it so
 * that code holding the row can read it back.
 */
package com.sollevia.bouygues.btv.epgDetails.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.model.local.Actor;

public class CastingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.casting_character_name)
    TextView characterName;

    @BindView(R.id.casting_character_role)
    TextView characterRole;

    @BindView(R.id.root_view)
    LinearLayout rootView;

    private Actor actor;

    public TextView getCharacterName() {
        return characterName;
    }

    public TextView getCharacterRole() {
        return characterRole;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public void setActor(final Actor actor) {
        this.actor = actor;
    }

    public Actor getActor() {
        return actor;
    }

    /**
     * ButterKnife.bind must run here, before any getter is used, because until then the three view
     * fields are null.
     */
    public CastingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
