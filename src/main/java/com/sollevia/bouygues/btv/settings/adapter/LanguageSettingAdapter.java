/*
 * Shows a list of language tracks where one row at a time is marked as chosen and tracks that
 * choice. setAvailableLanguageTracks stores the list and records the first track already flagged
 * as selected. A click on a row clears the flag on the previous choice, flags the clicked track
 * and refreshes both rows, so onBindViewHolder shows or hides their check marks again.
 * getSelectedAvailableLanguageTrack returns the latest choice to the caller.
 */
package com.sollevia.bouygues.btv.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.settings.model.AvailableLanguageTrack;

import java.util.List;

public class LanguageSettingAdapter extends RecyclerView.Adapter<LanguageSettingAdapter.LanguageSettingViewHolder> {

    /**
     * Current choice and its adapter position, both updated together on every click. The position
     * is what gets refreshed when the next click clears this choice.
     */
    private AvailableLanguageTrack lastSelectedTrack;
    private List<AvailableLanguageTrack> availableLanguageTracks;

    private int lastSelectedTrackPosition;

    @Override
    public LanguageSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageSettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_language_setting_row, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageSettingViewHolder holder, int position) {
        AvailableLanguageTrack availableLanguageTrack = availableLanguageTracks.get(position);
        holder.check.setVisibility(availableLanguageTrack.isSelected() ? View.VISIBLE : View.GONE);
        // Example: tracks A at 0 (selected) and B at 1. Clicking B clears A and refreshes row 0,
        // then flags B and refreshes row 1, so only B shows the check. Clicking the same row again
        // clears it and flags it once more, so the choice does not change.
        holder.container.setOnClickListener(v -> {
            if (lastSelectedTrack != null) {
                lastSelectedTrack.setSelected(false);
                notifyItemChanged(lastSelectedTrackPosition);
            }
            // getAdapterPosition is read at click time, not taken from the bound position, so it
            // still matches the row if items have moved since binding.
            lastSelectedTrackPosition = holder.getAdapterPosition();
            availableLanguageTrack.setSelected(true);
            lastSelectedTrack = availableLanguageTrack;
            notifyItemChanged(lastSelectedTrackPosition);
        });
        holder.text.setText(availableLanguageTrack.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list means no rows, so the adapter can be attached before any tracks are given.
        return availableLanguageTracks != null ? availableLanguageTracks.size() : 0;
    }

    /**
     * Unlike getItemCount, this method needs a non-null list, because it reads size() directly.
     */
    public void setAvailableLanguageTracks(List<AvailableLanguageTrack> availableLanguageTracks) {
        this.availableLanguageTracks = availableLanguageTracks;
        for (int i = 0; i < availableLanguageTracks.size(); i++) {
            AvailableLanguageTrack availableLanguageTrack = availableLanguageTracks.get(i);
            // Only the first flagged track is recorded, and the break stops the scan there. If no
            // track is flagged, the earlier choice and position are left as they were.
            if (availableLanguageTrack.isSelected()) {
                lastSelectedTrackPosition = i;
                lastSelectedTrack = availableLanguageTrack;
                break;
            }
        }
    }

    /**
     * Holds the row views that ButterKnife binds from the row layout. The container takes the
     * click, and the check view is shown only for the chosen track.
     */
    protected class LanguageSettingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.language_preference_text)
        TextView text;
        @BindView(R.id.language_preference_selected)
        View check;
        @BindView(R.id.language_preference_container)
        ViewGroup container;

        LanguageSettingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the track chosen before the lists were shown if the user never clicked, or null if
     * no track was ever flagged or clicked.
     */
    public AvailableLanguageTrack getSelectedAvailableLanguageTrack() {
        return lastSelectedTrack;
    }

}
