/*
 * Extends the base fragment's binding. After the superclass binds its own views, finds the two
 * headings and two grids by id and makes clicks on the back button call backButtonClicked through
 * a debouncing listener. unbind clears these fields, detaches the listener and then lets the
 * superclass clear its part; calling it a second time throws.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class ReplayBroadcastFragment_ViewBinding extends ReplaySectionsBaseFragment_ViewBinding {
    private ReplayBroadcastFragment target;

    /**
     * Kept only so unbind can remove the listener from the same view it was set on.
     */
    private View backButtonView;

    @UiThread
    public ReplayBroadcastFragment_ViewBinding(final ReplayBroadcastFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvReplays = Utils.findRequiredViewAsType(source, R.id.text_replays, "field 'tvReplays'", TextView.class);
        target.tvBonus = Utils.findRequiredViewAsType(source, R.id.text_bonus, "field 'tvBonus'", TextView.class);
        target.rvBroadcasts = Utils.findRequiredViewAsType(source, R.id.recycler_view_broadcasts, "field 'rvBroadcasts'", RecyclerView.class);
        target.rvBonus = Utils.findRequiredViewAsType(source, R.id.recycler_view_bonus, "field 'rvBonus'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_button, "method 'backButtonClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReplayBroadcastFragment target = this.target;
        // Clearing target right after this check makes a repeated unbind throw before anything is
        // released twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReplays = null;
        target.tvBonus = null;
        target.rvBroadcasts = null;
        target.rvBonus = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;

        // Called last, after this class has released its own references, so the base binding is
        // torn down only once the subclass state is gone.
        super.unbind();
    }
}
