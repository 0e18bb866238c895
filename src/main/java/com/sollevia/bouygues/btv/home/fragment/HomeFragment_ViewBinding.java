/*
 * Connects HomeFragment's view fields to the views in fragment_home. The constructor looks up each
 * view by id in the given root and casts it to the field's type. unbind sets those fields back to
 * null so the fragment no longer holds the views.
 */
package com.sollevia.bouygues.btv.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.guos.widget.PlayerSharedInstanceContainer;
import com.sollevia.bouygues.btv.radio.widget.RadioGuosWidget;

/**
 * Binds the pager, the cast controller container, the shared player container and the radio mini
 * player of fragment_home; a second unbind throws.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has a different
    // type. The quoted field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.castContainer = Utils.findRequiredViewAsType(source, R.id.cast_controller_container, "field 'castContainer'", ViewGroup.class);
    target.playerSharedInstanceContainer = Utils.findRequiredViewAsType(source, R.id.guos_container, "field 'playerSharedInstanceContainer'", PlayerSharedInstanceContainer.class);
    target.radioGuosWidget = Utils.findRequiredViewAsType(source, R.id.radio_guos_view, "field 'radioGuosWidget'", RadioGuosWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a second unbind call finds null and
    // throws.
    this.target = null;

    target.viewPager = null;
    target.castContainer = null;
    target.playerSharedInstanceContainer = null;
    target.radioGuosWidget = null;
  }
}
