/*
 * Binds EpgFragment's viewPager and tabLayoutContainer from the inflated layout, throwing with a
 * message that names the field if a view is missing or of the wrong type. unbind clears both
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class EpgFragment_ViewBinding implements Unbinder {
  private EpgFragment target;

  @UiThread
  public EpgFragment_ViewBinding(EpgFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_epg, "field 'viewPager'", ViewPager.class);
    target.tabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.tab_layout_container, "field 'tabLayoutContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.viewPager = null;
    target.tabLayoutContainer = null;
  }
}
