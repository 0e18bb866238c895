/*
 * Binds the fragment's one view field with Butter Knife: the constructor finds the RecyclerView in
 * the given root view, and unbind clears it.
 */
package com.sollevia.bouygues.btv.remote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class RemoteMiamiFragment_ViewBinding implements Unbinder {
  private RemoteMiamiFragment target;

  @UiThread
  public RemoteMiamiFragment_ViewBinding(RemoteMiamiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // RecyclerView; the quoted text names the field in that error.
    target.chooseApplicationRecyclerView = Utils.findRequiredViewAsType(source, R.id.details_application_recycler_view, "field 'chooseApplicationRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteMiamiFragment target = this.target;
    // target is nulled before the field, so unbind works once and a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseApplicationRecyclerView = null;
  }
}
