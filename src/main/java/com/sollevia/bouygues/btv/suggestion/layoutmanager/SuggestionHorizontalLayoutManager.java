/*
 * Lays out suggestion items in one horizontal, non-reversed row and forces every child to the same
 * fixed size. The height comes from the EPG entry item height dimension, and the width is that
 * height divided by 0.5625. Each item gets the default margin on its right. All three
 * layout-params overrides return these same fresh params, so sizes from XML or from an existing
 * params object are discarded.
 */
package com.sollevia.bouygues.btv.suggestion.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

public class SuggestionHorizontalLayoutManager extends LinearLayoutManager {

    private final Context context;
    private final int rightMargin;
    private final DisplayUtils displayUtils;
    private final RecyclerView epgRecyclerView;
    private final int desiredHeight;

    public SuggestionHorizontalLayoutManager(Context context, DisplayUtils displayUtils, RecyclerView epgRecyclerView) {
        super(context, HORIZONTAL, false);
        this.context = context;
        this.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_default);
        this.displayUtils = displayUtils;
        this.epgRecyclerView = epgRecyclerView;
        this.desiredHeight =context.getResources().getDimensionPixelOffset(R.dimen.epg_entry_item_height);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // For example, a height of 180 px gives 180 / 0.5625 = 320 px, and the int cast truncates
        // any fraction.
        int width = (int)( desiredHeight / 0.5625f );
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, desiredHeight);
        lp.rightMargin = rightMargin;
        return lp;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        // The attributes are ignored, so an inflated item layout cannot change the fixed size.
        return generateDefaultLayoutParams();
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return generateDefaultLayoutParams();
    }

}
