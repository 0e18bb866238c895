/*
 * Builds a LinearLayout from a fixed layout resource and exposes the RecyclerView and header
 * TextView found inside it. Every constructor runs init, which inflates the same layout into this
 * view, so both getters return null if that layout lacks either id.
 */
package com.sollevia.bouygues.btv.epg.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;

public class AnimationLinearLayout extends LinearLayout {
    RecyclerView recyclerView;
    TextView headerTextView;

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }

    public AnimationLinearLayout(Context context) {
        super(context);
        init();
    }

    public AnimationLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimationLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching the inflated layout to this view makes its views descendants of it, which lets
        // the findViewById calls below locate them.
        inflate(getContext(), R.layout.for_you_animation_layout, this);
        recyclerView = (RecyclerView) findViewById(R.id.animation_recycler_view);
        headerTextView = (TextView) findViewById(R.id.animation_header_textview);
    }
}
