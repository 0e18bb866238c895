/*
 * A horizontal row of the active filters, each shown through the picked_filter_item string and
 * removable with a tap. The row is rebuilt from the items list on every change. A tap drops its
 * item, redraws, then tells the OnItemRemoved listener.
 */
package com.sollevia.bouygues.btv.core.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the filters in force, each with a cross: a tap removes it and tells the listener.
 */
public class PickedFiltersView extends LinearLayout {

    private final List<String> items = new ArrayList<>();
    private OnItemRemoved onItemRemoved;
    /**
     * Optional; until it is set, rows use the light-mode colour.
     */
    private ThemeModesUtils themeModesUtils;

    public PickedFiltersView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PickedFiltersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setThemeModesUtils(ThemeModesUtils themeModesUtils) {
        this.themeModesUtils = themeModesUtils;
        // Redraws at once so existing rows take the new theme colours.
        showItems();
    }

    public void setOnItemRemoved(OnItemRemoved onItemRemoved) {
        this.onItemRemoved = onItemRemoved;
    }

    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        showItems();
    }

    public List<String> getItems() {
        return items;
    }

    private void showItems() {
        removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.filter_item_padding);
        // Read once per redraw, so a theme change shows only on the next setItems, tap or
        // setThemeModesUtils.
        boolean light = themeModesUtils == null || themeModesUtils.isCurrentUsedModeLight();
        for (String item : items) {
            TextView itemView = new TextView(getContext());
            itemView.setText(getContext().getString(R.string.picked_filter_item, item));
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setTextColor(ContextCompat.getColor(getContext(), light ? R.color.filter_item_text : R.color.filter_item_text_dark));
            itemView.setOnClickListener(view -> {
                // remove(Object) drops only the first equal string, so duplicates in the list go
                // one tap at a time.
                items.remove(item);
                showItems();
                // The item is already gone from getItems when the listener runs.
                if (onItemRemoved != null) {
                    onItemRemoved.onItemRemoved(item);
                }
            });
            addView(itemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemRemoved {
        void onItemRemoved(String item);
    }
}
