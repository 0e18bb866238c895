/*
 * Binds the radio details screen's views and click handlers to a RadioDetailsFragment through
 * ButterKnife, and releases them again. The constructor looks up each required view in the
 * inflated source view and assigns it to the fragment's fields. It also wires the play and back
 * buttons to the fragment's playRadio and backButtonClicked methods. unbind clears those fields
 * and listeners. The constructor is marked to run on the UI thread, and unbind may be called only
 * once per binding.
 */
package com.sollevia.bouygues.btv.radio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class RadioDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind and null afterwards, which is how a second unbind call is detected
     * and rejected.
     */
    private RadioDetailsFragment target;

    private View playButtonView;

    private View backButtonView;

    @UiThread
    public RadioDetailsFragment_ViewBinding(final RadioDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.radioName = Utils.findRequiredViewAsType(source, R.id.radio_name, "field 'radioName'", TextView.class);
        target.radioLogo = Utils.findRequiredViewAsType(source, R.id.radio_logo, "field 'radioLogo'", ImageView.class);
        // The play button is both a bound field and a click target, so it is looked up once as a
        // plain View, cast for the field, and kept in playButtonView so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.play_button, "field 'playButton' and method 'playRadio'");
        target.playButton = Utils.castView(view, R.id.play_button, "field 'playButton'", ImageView.class);
        playButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.playRadio();
            }
        });
        target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
        target.podcastGroups = Utils.findRequiredViewAsType(source, R.id.podcast_groups, "field 'podcastGroups'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_button, "method 'backButtonClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RadioDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes the check above throw on any later call.
        this.target = null;

        target.radioName = null;
        target.radioLogo = null;
        target.playButton = null;
        target.liveTitle = null;
        target.podcastGroups = null;

        playButtonView.setOnClickListener(null);
        playButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
