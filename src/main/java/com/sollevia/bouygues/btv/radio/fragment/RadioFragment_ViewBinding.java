/*
 * Binds RadioFragment's list, filter chip views and three screen containers to its fields through
 * ButterKnife, and routes filter-button clicks to showFilter. unbind nulls those fields and
 * removes the click listener, and throws IllegalStateException if called a second time. Every
 * lookup is required, so a layout missing any of these ids fails in the constructor rather than
 * later.
 */
package com.sollevia.bouygues.btv.radio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.widget.PickedFiltersView;

public class RadioFragment_ViewBinding implements Unbinder {
    private RadioFragment target;

    private View filterButtonView;

    @UiThread
    public RadioFragment_ViewBinding(final RadioFragment target, View source) {
        this.target = target;

        View view;
        target.radioList = Utils.findRequiredViewAsType(source, R.id.radio_list, "field 'radioList'", RecyclerView.class);
        target.pickedTypesView = Utils.findRequiredViewAsType(source, R.id.picked_categories_view, "field 'pickedTypesView'", PickedFiltersView.class);
        target.pickedCategoriesContainer = Utils.findRequiredViewAsType(source, R.id.picked_categories_container, "field 'pickedCategoriesContainer'", LinearLayout.class);
        target.radioDetailContainer = Utils.findRequiredViewAsType(source, R.id.radio_detail_container, "field 'radioDetailContainer'", ViewGroup.class);
        target.radioContainer = Utils.findRequiredViewAsType(source, R.id.radio_container, "field 'radioContainer'", ViewGroup.class);
        target.podcastContainer = Utils.findRequiredViewAsType(source, R.id.podcast_container, "field 'podcastContainer'", ViewGroup.class);
        // The filter button has no field; it is looked up only to attach the listener and is kept
        // so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.filter_button, "method 'showFilter'");
        filterButtonView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run, so a quick double tap calls showFilter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showFilter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RadioFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes the check above throw on any later call.
        this.target = null;

        target.radioList = null;
        target.pickedTypesView = null;
        target.pickedCategoriesContainer = null;
        target.radioDetailContainer = null;
        target.radioContainer = null;
        target.podcastContainer = null;

        filterButtonView.setOnClickListener(null);
        filterButtonView = null;
    }
}
