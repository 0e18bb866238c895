/*
 * Binds ReplayProgramFragment's single RecyclerView field to recycler_view_program and nulls it on
 * unbind. The lookup throws if the layout lacks that id or if the view is not a RecyclerView. A
 * second unbind call throws because target is already null.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class ReplayProgramFragment_ViewBinding implements Unbinder {
    private ReplayProgramFragment target;

    @UiThread
    public ReplayProgramFragment_ViewBinding(ReplayProgramFragment target, View source) {
        this.target = target;

        target.leankrRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_program, "field 'leankrRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplayProgramFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leankrRecyclerView = null;
    }
}
