/*
 * Binds the five view fields of EpgFilterFragment to views in an inflated layout and clears them
 * again. The constructor looks up each view by its id and checks its class, and it throws if a
 * required view is missing or has the wrong type. unbind drops the target and sets every bound
 * field to null, and a second call to unbind throws IllegalStateException.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.widget.FilterView;

public class EpgFilterFragment_ViewBinding implements Unbinder {
    private EpgFilterFragment target;

    @UiThread
    public EpgFilterFragment_ViewBinding(EpgFilterFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the view is missing or has
        // the wrong type.
        target.pdsTypesFilterView = Utils.findRequiredViewAsType(source, R.id.pds_types_filter_view, "field 'pdsTypesFilterView'", FilterView.class);
        target.epgGenreFilterView = Utils.findRequiredViewAsType(source, R.id.epg_genre_fileter_view, "field 'epgGenreFilterView'", FilterView.class);
        target.epgFavoutitesFilterView = Utils.findRequiredViewAsType(source, R.id.epg_favourites_fileter_view, "field 'epgFavoutitesFilterView'", FilterView.class);
        target.epgFavouritesLabel = Utils.findRequiredViewAsType(source, R.id.epg_favourites_label, "field 'epgFavouritesLabel'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EpgFilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call fails the null check
        // above.
        this.target = null;

        // Setting the fields to null stops the fragment from keeping views after they are unbound;
        // any use of them after this point fails with NullPointerException.
        target.pdsTypesFilterView = null;
        target.epgGenreFilterView = null;
        target.epgFavoutitesFilterView = null;
        target.epgFavouritesLabel = null;
        target.toolbar = null;
    }
}
