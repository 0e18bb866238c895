/*
 * Backs an EPG RecyclerView of mixed rows: programme entries, a filter bar, picked filters and
 * animation tiles, where each item supplies its own view type, column span and binding. The
 * constructor copies the given items and reorders the animation tiles. onCreateViewHolder maps
 * each view type to a holder, and onBindViewHolder decides which entry is highlighted before
 * handing the holder to the item's bind. Entry holders get a wrapping listener, so a click both
 * reaches the outer listener and records the picked position. A single-thread scheduler can post
 * an updateList request to the main thread every 30 seconds until it is killed.
 */
package com.sollevia.bouygues.btv.epg.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.adapter.item.AnimationItem;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgEntryListItem;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.adapter.item.FilterItem;
import com.sollevia.bouygues.btv.epg.adapter.item.PickedFiltersItem;
import com.sollevia.bouygues.btv.epg.adapter.viewholder.AnimationViewHolder;
import com.sollevia.bouygues.btv.epg.adapter.viewholder.EpgEntryViewHolder;
import com.sollevia.bouygues.btv.epg.adapter.viewholder.EpgFilterBarViewHolder;
import com.sollevia.bouygues.btv.epg.adapter.viewholder.PickedFiltersViewHolder;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epgDetails.adapter.item.EpgEntryDetailsListItem;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class EpgEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Channel number that is highlighted by default when the stored PDS channel number is -1.
     */
    private static final int INITIAL_CHANNEL_NUMBER = 192;
    /**
     * Used both as the initial delay and as the period of the auto-update schedule.
     */
    public static final int AUTO_UPDATE_INTERVAL_MILLIS = 30 * 1000;

    private final Context context;
    private final ThemeModesUtils themeModesUtils;
    /**
     * Adapter position of the highlighted entry; -1 means none is known yet, so binding falls back
     * to matching the stored channel number.
     */
    private int lastPickedEpgPosition = -1;
    private boolean enableHighlight = true;

    protected final List<EpgListItem> items;
    protected final LayoutInflater layoutInflater;
    protected final DateFormatter dateFormatter;
    protected final EpgMediaResolver epgMediaResolver;
    protected final ImageLoader imageLoader;
    private final AnimationClickListener animationClickListener;

    protected EpgListEventListener epgListEventListener;
    private EpgListEventListener interceptingEpgListEventListener;
    private EpgPreferences epgPreferences;
    private ScheduledExecutorService executorService;

    public EpgEntryAdapter(Context context, List<EpgListItem> items, DateFormatter dateFormatter, EpgMediaResolver epgMediaResolver,
                           ImageLoader imageLoader, EpgListEventListener epgListEventListener, AnimationClickListener animationClickListener, EpgPreferences epgPreferences,
                           final ThemeModesUtils themeModesUtils) {

        // Copied into a new list, so the swaps during sorting and the clear and refill in
        // updateEpgList never touch the caller's list.
        this.items = new ArrayList<>(items);
        this.layoutInflater = LayoutInflater.from(context);
        this.dateFormatter = dateFormatter;
        this.epgMediaResolver = epgMediaResolver;
        this.imageLoader = imageLoader;
        this.epgListEventListener = epgListEventListener;
        this.animationClickListener = animationClickListener;
        this.epgPreferences = epgPreferences;
        this.context = context;
        this.themeModesUtils = themeModesUtils;

        // Runs before any binding; a subclass override also runs here, before the subclass
        // constructor body.
        sortItemsToCorrectOrder();

        // Wraps the outer listener for entry rows: a click is forwarded first and then recorded
        // through itemClicked, which a subclass may override; filter and update events only pass
        // through.
        interceptingEpgListEventListener = new EpgListEventListener() {
            @Override
            public void filterClicked() {
                epgListEventListener.filterClicked();
            }

            @Override
            public void itemClicked(EpgEntry epgEntry, int position) {
                epgListEventListener.itemClicked(epgEntry, position);
                EpgEntryAdapter.this.itemClicked(position);
            }

            @Override
            public void updateList() {
                epgListEventListener.updateList();
            }
        };
    }

    public void setLastPickedEpgPosition(int lastPickedEpgPosition) {
        this.lastPickedEpgPosition = lastPickedEpgPosition;
    }

    /**
     * Full refresh, so the previously highlighted row is rebound unpicked and the clicked row is
     * rebound picked.
     */
    protected void itemClicked(int position) {
        lastPickedEpgPosition = position;
        notifyDataSetChanged();
    }

    // Moves animation items (type 6) so that an even number of entry items (types 5 and 1) precede each of them
    protected void sortItemsToCorrectOrder() {
        // i holds the previous animation position and starts at 0, so the first search begins at
        // position 1; entries are counted from i up to the next animation. Example: entry, entry,
        // entry, animation, entry gives three entries before position 3, which is odd, and
        // position 4 is an entry, so the two swap and the animation lands at 4 after four entries.
        // When the following item is not an entry, the animation stays where it is.
        int i = 0;
        int nextPositionOfType = findNextPositionOfType(AnimationItem.ANIMATION_VIEW_TYPE, i);
        ImmutableList<Integer> listOfTypes = ImmutableList.of(EpgEntryDetailsListItem.VIEW_TYPE, EpgEntryListItem.VIEW_TYPE);
        while (nextPositionOfType < items.size() && nextPositionOfType >= 0) {
            if (!hasEvenNumberOfElementsOfTypeBetweenPositions(listOfTypes, i, nextPositionOfType)) {
                if ((nextPositionOfType + 1) < items.size()) {
                    EpgListItem potentialSwap = items.get(nextPositionOfType + 1);
                    if (listOfTypes.contains(potentialSwap.getViewType())) {
                        Collections.swap(items, nextPositionOfType, nextPositionOfType + 1);
                        nextPositionOfType++;
                    }
                }
            }
            // Continue from the animation's final place; the animation at i is not an entry type,
            // so the next count skips it.
            i = nextPositionOfType;
            nextPositionOfType = findNextPositionOfType(AnimationItem.ANIMATION_VIEW_TYPE, i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Both entry view types share one layout and one holder and get the intercepting listener;
        // the filter rows get the outer listener directly.
        if (viewType == EpgEntryListItem.VIEW_TYPE) {
            viewHolder = new EpgEntryViewHolder(
                    layoutInflater.inflate(R.layout.view_epg_item_epg_entry, parent, false),
                    interceptingEpgListEventListener);
        } else if (viewType == FilterItem.VIEW_TYPE) {
            viewHolder = new EpgFilterBarViewHolder(
                    layoutInflater.inflate(R.layout.view_epg_item_filter_bar, parent, false),
                    epgListEventListener, context, themeModesUtils);
        } else if (viewType == PickedFiltersItem.VIEW_TYPE) {
            viewHolder = new PickedFiltersViewHolder(
                    layoutInflater.inflate(R.layout.fragment_epg_picked_filters_item, parent, false),
                    epgListEventListener);
        } else if (viewType == EpgEntryDetailsListItem.VIEW_TYPE) {
            viewHolder = new EpgEntryViewHolder(
                    layoutInflater.inflate(R.layout.view_epg_item_epg_entry, parent, false),
                    interceptingEpgListEventListener);
        } else if (viewType == AnimationItem.ANIMATION_VIEW_TYPE) {
            viewHolder = new AnimationViewHolder(
                    layoutInflater.inflate(R.layout.view_epg_item_animation, parent, false),
                    animationClickListener);
        } else {
            // Any view type not listed here fails at once, including a subclass-only type that no
            // override handles.
            throw new RuntimeException("Unsupported view type!");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final EpgListItem epgListItem = items.get(position);
        int viewType = getItemViewType(position);
        boolean isPicked = false;
        // Highlight is decided on each bind: a known picked position wins; otherwise the entry
        // that matches the stored channel number is picked.
        if (isSelectable()) {
            if (lastPickedEpgPosition >= 0) {
                // Once a position is known, no other row of any type is picked.
                isPicked = lastPickedEpgPosition == viewHolder.getAdapterPosition();
            } else if ((viewType == EpgEntryDetailsListItem.VIEW_TYPE || viewType == EpgEntryListItem.VIEW_TYPE) && epgPreferences != null) {
                int pdsChannelNumber = epgPreferences.getPdsChannelNumber();
                EpgEntry epgEntry = (EpgEntry) epgListItem.getData();
                // Example: with a stored number of -1 and an entry on channel 192 at position 4,
                // that row is picked and 4 is stored, so later binds take the branch above.
                if ((pdsChannelNumber >= 0 && pdsChannelNumber == epgEntry.getEpgChannelNumber())
                        || (pdsChannelNumber == -1 && epgEntry.getEpgChannelNumber() == INITIAL_CHANNEL_NUMBER)) {
                    isPicked = true;
                    lastPickedEpgPosition = viewHolder.getAdapterPosition();
                }
            }
        }

        // isPicked stays false for every non-entry row unless its position equals the stored one.
        epgListItem.bind(viewHolder, dateFormatter, epgMediaResolver, imageLoader, isPicked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getItemSpan(int pos) {
        return items.get(pos).getColSpan();
    }

    /**
     * Returns the first entry row whose channel number equals pdsNumber, or 0 when none does,
     * which is the same value as a match in the first row.
     */
    public int indexOf(int pdsNumber) {
        int i = 0;
        EpgListItem epgListItem;
        while (i < items.size()) {
            epgListItem = items.get(i);
            int viewType = getItemViewType(i);
            if ((viewType == EpgEntryDetailsListItem.VIEW_TYPE || viewType == EpgEntryListItem.VIEW_TYPE)) {
                int epgChannelNumber = ((EpgEntry) epgListItem.getData()).getEpgChannelNumber();
                if (epgChannelNumber == pdsNumber) {
                    return i;
                }
            }
            i++;
        }
        return 0;
    }

    /**
     * Overridable switch; a subclass that returns false makes every row bind unpicked.
     */
    protected boolean isSelectable() {
        return enableHighlight;
    }

    private boolean hasEvenNumberOfElementsOfTypeBetweenPositions(List<Integer> types, int startPositionInclusive, int endPositionExclusive) {
        int numberOfItems = 0;
        // Keeps the loop below from reading past the list; the start index is not checked.
        if (endPositionExclusive > items.size()) {
            throw new IllegalArgumentException("endPositionExclusive must be exclusive. " + endPositionExclusive + ":" + items.size());
        }
        for (int i = startPositionInclusive; i < endPositionExclusive; i++) {
            EpgListItem epgListItem = items.get(i);
            if (types.contains(epgListItem.getViewType())) {
                numberOfItems++;
            }
        }
        // Zero matching items counts as even.
        return (numberOfItems % 2 == 0);
    }

    private int findNextPositionOfType(int type, int startPositionExclusive) {
        // The search starts after the given position and returns -1 when no later item has the
        // type, which ends the sort loop.
        int i = startPositionExclusive + 1;
        while (i < items.size()) {
            EpgListItem epgListItem = items.get(i);
            if (epgListItem.getViewType() == type) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public void setEnableHighlight(boolean enableHighlight) {
        this.enableHighlight = enableHighlight;
        // Rebinds every row so the new setting shows at once.
        notifyDataSetChanged();
    }

    public void startUpdateListService() {
        // Shutting down any earlier scheduler first means this adapter keeps at most one running.
        killUpdateListExecutor();
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(updateList(executorService), AUTO_UPDATE_INTERVAL_MILLIS, AUTO_UPDATE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
    }

    public void killUpdateListExecutor() {
        try {
            if (executorService != null) {
                // shutdownNow cancels the pending periodic task; the field keeps the stopped
                // executor until the next start replaces it, and any exception is logged rather
                // than rethrown.
                executorService.shutdownNow();
            }
        } catch (Exception exception) {
            Logger.error(exception);
        }
    }

    @NonNull
    private Runnable updateList(final ScheduledExecutorService executorService) {
        return new Runnable() {
            @Override
            public void run() {
                postUpdateList(executorService);
            }
        };
    }

    private void postUpdateList(ScheduledExecutorService executorService) {
        // The scheduler thread only posts; the listener runs on the main thread, and the null
        // check is made there at run time.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (epgListEventListener != null) {
                    epgListEventListener.updateList();
                }
            }
        });
    }

    public void updateEpgList(List<EpgListItem> epgListItems) {
        // Replaces the contents in the given order, without the reordering the constructor
        // applies; lastPickedEpgPosition is kept as it was.
        items.clear();
        items.addAll(epgListItems);
        notifyDataSetChanged();
    }
}
