/*
 * Binds any item type to one row layout through three ItemText functions that take the name,
 * description and logo address from an item, so the same adapter serves both podcast groups and
 * podcasts. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder. A tap reports
 * the row's current position rather than the item, and the caller looks the item up in its own
 * list. The list is held as given, not copied.
 */
package com.sollevia.bouygues.btv.radio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;

import java.util.List;

/**
 * A list of podcast groups or of podcasts: logo, name and description; a tap gives its position.
 */
public class PodcastListAdapter<T> extends RecyclerView.Adapter<PodcastListAdapter.PodcastViewHolder> {

    /**
     * One function per displayed field; the same interface also yields the logo address.
     */
    public interface ItemText<T> {
        String of(T item);
    }

    public interface ItemClickListener {
        void onItemClicked(int position);
    }

    private final List<T> items;
    private final ItemText<T> name;
    private final ItemText<T> description;
    private final ItemText<T> logo;
    private final ImageLoader imageLoader;
    private final ItemClickListener itemClickListener;

    public PodcastListAdapter(List<T> items, ItemText<T> name, ItemText<T> description, ItemText<T> logo,
                              ImageLoader imageLoader, ItemClickListener itemClickListener) {
        this.items = items;
        this.name = name;
        this.description = description;
        this.logo = logo;
        this.imageLoader = imageLoader;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public PodcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so the row gets the right layout params.
        return new PodcastViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_podcast_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PodcastViewHolder holder, int position) {
        T item = items.get(position);
        holder.name.setText(name.of(item));
        holder.description.setText(description.of(item));
        imageLoader.loadFitCenterInsideImage(logo.of(item), holder.logo);
        // getAdapterPosition is read when the tap happens, not at bind time, so the position stays
        // correct after inserts or removals above the row. While the row is being removed it can
        // be NO_POSITION (-1), and that value is passed on unchanged.
        holder.itemView.setOnClickListener(view -> itemClickListener.onItemClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the three child views once per row, so binding does not search the view tree again.
     */
    static class PodcastViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView description;

        PodcastViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.podcast_item_logo);
            name = itemView.findViewById(R.id.podcast_item_name);
            description = itemView.findViewById(R.id.podcast_item_description);
        }
    }
}
