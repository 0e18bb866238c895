/*
 * Keeps its own list of guide rows, copied from the constructor argument. Programme rows show
 * time, title and image; any other view type shows as a loading row. Earlier and later batches
 * arrive through addInFront and addInBack. Each drops a loading row found at its end of the list,
 * filters out programmes already present, then refreshes the whole list. Taps on a programme go to
 * the GuideEpgListener.
 */
package com.sollevia.bouygues.btv.guide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.collect.FluentIterable;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.guide.adapter.item.GuideEpgListItem;
import com.sollevia.bouygues.btv.guide.adapter.viewholder.GuideEpgListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a channel's guide page. Parts of the day loaded later go before or after the rows
 * shown, in place of the loading row that asked for them.
 */
public class GuideEpgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy. getItems returns this very list, so changes made through it are not
     * announced to the RecyclerView.
     */
    private final List<GuideEpgListItem> items = new ArrayList<>();
    private final DateFormatter dateFormatter;
    private final EpgMediaResolver epgMediaResolver;
    private final ImageLoader imageLoader;
    private final GuideEpgListener guideEpgListener;

    public GuideEpgAdapter(List<GuideEpgListItem> items, DateFormatter dateFormatter, EpgMediaResolver epgMediaResolver,
                           ImageLoader imageLoader, GuideEpgListener guideEpgListener) {
        this.items.addAll(items);
        this.dateFormatter = dateFormatter;
        this.epgMediaResolver = epgMediaResolver;
        this.imageLoader = imageLoader;
        this.guideEpgListener = guideEpgListener;
    }

    public List<GuideEpgListItem> getItems() {
        return items;
    }

    /**
     * Only a loading row at index 0 is removed, and new rows go in at the top in their given
     * order. Example: [loading, A, B] plus [X, A] gives [X, A, B], because A is already shown.
     */
    public void addInFront(List<GuideEpgListItem> newItems) {
        if (!items.isEmpty() && items.get(0).getViewType() == GuideEpgListItem.ProgressPlaceHolder.VIEW_TYPE) {
            items.remove(0);
        }
        // Loading rows inside newItems pass the filter untouched, so a batch can bring its own
        // loading row with it.
        items.addAll(0, notShown(newItems));
        notifyDataSetChanged();
    }

    public void addInBack(List<GuideEpgListItem> newItems) {
        // last is -1 for an empty list, which the check below guards before calling get.
        int last = items.size() - 1;
        if (last >= 0 && items.get(last).getViewType() == GuideEpgListItem.ProgressPlaceHolder.VIEW_TYPE) {
            items.remove(last);
        }
        items.addAll(notShown(newItems));
        notifyDataSetChanged();
    }

    /**
     * The new rows less the programmes already shown: one across the boundary of two parts of the day
     * comes with both, downloaded again in between (a new sync date), so it is matched by its id.
     */
    private List<GuideEpgListItem> notShown(List<GuideEpgListItem> newItems) {
        // Collects the ids of the programmes now shown; loading rows carry a DayTime rather than
        // an EpgEntry, so the class filter skips them.
        List<String> shown = FluentIterable.from(items).filter(GuideEpgListItem.GuideEpg.class)
                .transform(item -> item.getData().getCompositeId()).toList();
        // Each contains call walks the shown list, so the cost grows with the number of rows shown
        // times the number of rows added.
        return FluentIterable.from(newItems).filter(item -> !(item instanceof GuideEpgListItem.GuideEpg
                && shown.contains(((GuideEpgListItem.GuideEpg) item).getData().getCompositeId()))).toList();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only type 1 gets the programme layout; every other type gets the loading layout.
        if (viewType == GuideEpgListItem.GuideEpg.VIEW_TYPE) {
            return new EpgViewHolder(inflater.inflate(R.layout.view_guide_epg_item, parent, false));
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.view_guide_progress_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind. The cast below relies on rows of type 1 being
        // GuideEpg items.
        if (holder instanceof EpgViewHolder) {
            EpgEntry epgEntry = ((GuideEpgListItem.GuideEpg) items.get(position)).getData();
            EpgViewHolder epgViewHolder = (EpgViewHolder) holder;
            epgViewHolder.time.setText(dateFormatter.formatHour(epgEntry.getStartDate()));
            epgViewHolder.title.setText(epgEntry.getTitle());
            imageLoader.loadEpgItemImage(epgMediaResolver.getEpgEntryImageUrlOrDefault(epgEntry), epgViewHolder.image);
            // Set on each bind so a recycled holder reports the entry now at its position.
            epgViewHolder.itemView.setOnClickListener(view -> guideEpgListener.epgClicked(epgEntry));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three views once per holder instead of on every bind.
     */
    static class EpgViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView title;
        final ImageView image;

        EpgViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.guide_epg_time_text);
            title = itemView.findViewById(R.id.guide_epg_title_text);
            image = itemView.findViewById(R.id.guide_epg_image);
        }
    }
}
