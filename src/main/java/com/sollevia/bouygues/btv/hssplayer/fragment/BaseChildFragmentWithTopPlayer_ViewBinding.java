/*
 * Butter Knife binding for BaseChildFragmentWithTopPlayer. The constructor looks up the app bar
 * and collapsing toolbar in the given view and stores them in the fragment, and unbind clears both
 * fields again.
 */
package com.sollevia.bouygues.btv.hssplayer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class BaseChildFragmentWithTopPlayer_ViewBinding implements Unbinder {
  private BaseChildFragmentWithTopPlayer target;

  @UiThread
  public BaseChildFragmentWithTopPlayer_ViewBinding(BaseChildFragmentWithTopPlayer target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.appBarContainer = Utils.findRequiredViewAsType(source, R.id.app_bar_container, "field 'appBarContainer'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_container, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChildFragmentWithTopPlayer target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarContainer = null;
    target.collapsingToolbarLayout = null;
  }
}
