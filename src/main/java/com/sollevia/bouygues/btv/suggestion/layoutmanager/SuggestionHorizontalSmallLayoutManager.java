/*
 * Lays out suggestion items in one horizontal, non-reversed row, forcing every child to the same
 * square size with a default right margin. All three layout-params overrides return that fixed
 * set, so any size from item XML or from existing params is replaced.
 */
package com.sollevia.bouygues.btv.suggestion.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

public class SuggestionHorizontalSmallLayoutManager extends LinearLayoutManager {

    private final Context context;
    private final DisplayUtils displayUtils;
    private final RecyclerView epgRecyclerView;

    private final int width;
    private final int height;
    private final int rightMargin;

    public SuggestionHorizontalSmallLayoutManager(Context context, DisplayUtils displayUtils, RecyclerView epgRecyclerView) {
        super(context, LinearLayoutManager.HORIZONTAL, false);

        this.context = context;
        this.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_default);
        this.displayUtils = displayUtils;
        this.epgRecyclerView = epgRecyclerView;

        // Width and height read the same dimension, so each cell is square; the offset variant
        // truncates to whole pixels, while the margin's size variant rounds.
        width = context.getResources().getDimensionPixelOffset(R.dimen.epg_entry_item_small_size_with_padding);
        height = context.getResources().getDimensionPixelOffset(R.dimen.epg_entry_item_small_size_with_padding);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // A new params object is built on each call, so children never share one mutable instance.
        RecyclerView.LayoutParams boundsParams = new RecyclerView.LayoutParams(width, height);
        boundsParams.rightMargin = rightMargin;
        return boundsParams;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return generateDefaultLayoutParams();
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return generateDefaultLayoutParams();
    }
}
