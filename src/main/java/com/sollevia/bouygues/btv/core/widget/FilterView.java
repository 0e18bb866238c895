/*
 * A vertical list of tappable text rows, one per item, that tracks which items are picked.
 * setItems and setPickedItems replace the state and redraw. Each tap toggles its item, redraws,
 * then notifies the FilterViewInterface. Every change rebuilds all row views from the two lists,
 * so the picked list alone decides each row's colour and selected state.
 */
package com.sollevia.bouygues.btv.core.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of filter items that the user picks by tapping: several at once, or only one when single
 * select is set (a tap on the picked one unpicks it). Each tap is told to the FilterViewInterface.
 */
public class FilterView extends LinearLayout {

    private final List<String> items = new ArrayList<>();
    /**
     * Kept within items: setItems drops picks no longer listed, and setPickedItems ignores unknown
     * ones.
     */
    private final List<String> pickedItems = new ArrayList<>();
    private boolean singleSelect;
    private FilterViewInterface filterViewInterface;

    public FilterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFilterViewInterface(FilterViewInterface filterViewInterface) {
        this.filterViewInterface = filterViewInterface;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Example: picked [A, C] with new items [A, B] leaves picked [A].
        pickedItems.retainAll(this.items);
        showItems();
    }

    public void setPickedItems(List<String> pickedItems) {
        this.pickedItems.clear();
        if (pickedItems != null) {
            for (String item : pickedItems) {
                // In single-select mode only the first listed entry is kept; for example, [X, B,
                // C] with X not listed keeps just [B].
                if (items.contains(item) && (!singleSelect || this.pickedItems.isEmpty())) {
                    this.pickedItems.add(item);
                }
            }
        }
        showItems();
    }

    /**
     * Returns the live list, so later taps change what the caller holds.
     */
    public List<String> getPickedItems() {
        return pickedItems;
    }

    private void onItemClick(String item) {
        if (pickedItems.contains(item)) {
            pickedItems.remove(item);
        } else {
            // Clearing before adding makes a tap on a new item replace the previous pick.
            if (singleSelect) {
                pickedItems.clear();
            }
            pickedItems.add(item);
        }
        showItems();
        // The listener is optional and is told after the redraw, with the tapped item, whether
        // that tap picked or unpicked it.
        if (filterViewInterface != null) {
            filterViewInterface.onFilterClick(item);
        }
    }

    private void showItems() {
        removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.filter_item_padding);
        for (String item : items) {
            TextView itemView = new TextView(getContext());
            itemView.setText(item);
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            itemView.setPadding(padding, padding, padding, padding);
            boolean picked = pickedItems.contains(item);
            itemView.setSelected(picked);
            itemView.setTextColor(ContextCompat.getColor(getContext(), picked ? R.color.filter_item_picked : R.color.filter_item_text));
            itemView.setOnClickListener(view -> onItemClick(item));
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
