/*
 * ButterKnife binding for EpgTonightFragment. The constructor looks up epg_recycler_view in the
 * source view and assigns it to the fragment's recyclerView field, failing if the view is missing
 * or of another type. unbind clears that field.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class EpgTonightFragment_ViewBinding implements Unbinder {
  private EpgTonightFragment target;

  @UiThread
  public EpgTonightFragment_ViewBinding(EpgTonightFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.epg_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpgTonightFragment target = this.target;
    // Because target is cleared below, any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
