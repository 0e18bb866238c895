/*
 * Wires a ReplayChannelsViewHolder to its item view. The constructor finds the three required
 * views, casts them into the holder's fields and routes clicks on the replay image to
 * replayImageViewClicked through a debouncing listener. unbind reverses this once, clearing the
 * fields and removing the click listener; a second call throws because target has already been
 * cleared.
 */
package com.sollevia.bouygues.btv.replay.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class ReplayChannelsViewHolder_ViewBinding implements Unbinder {
    private ReplayChannelsViewHolder target;

    /**
     * Kept so unbind can detach the click listener from the same view it was attached to.
     */
    private View replayImageViewRef;

    @UiThread
    public ReplayChannelsViewHolder_ViewBinding(final ReplayChannelsViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.replay_image_view, "field 'replayImageView' and method 'replayImageViewClicked'");
        target.replayImageView = Utils.castView(view, R.id.replay_image_view, "field 'replayImageView'", ImageView.class);
        replayImageViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.replayImageViewClicked();
            }
        });
        target.replayButtonLayout = Utils.findRequiredViewAsType(source, R.id.replay_button_layout, "field 'replayButtonLayout'", LinearLayout.class);
        target.replayButtonText = Utils.findRequiredViewAsType(source, R.id.replay_button_text, "field 'replayButtonText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplayChannelsViewHolder target = this.target;
        // Clearing target right after this check makes unbind one-shot: any later call reaches
        // this line with null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.replayImageView = null;
        target.replayButtonLayout = null;
        target.replayButtonText = null;

        replayImageViewRef.setOnClickListener(null);
        replayImageViewRef = null;
    }
}
