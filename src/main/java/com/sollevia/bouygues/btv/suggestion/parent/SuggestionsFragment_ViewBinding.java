/*
 * Binds the fragment's view fields to views looked up by ID in the inflated layout, and clears
 * them again on unbind. Each lookup is required and typed, so a missing ID or a view of the wrong
 * class throws at bind time rather than leaving a null field.
 */
package com.sollevia.bouygues.btv.suggestion.parent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class SuggestionsFragment_ViewBinding implements Unbinder {
  private SuggestionsFragment target;

  @UiThread
  public SuggestionsFragment_ViewBinding(SuggestionsFragment target, View source) {
    this.target = target;

    // The tab strip is not bound here, because the fragment inflates it later into the bound
    // container.
    target.suggestionViewPager = Utils.findRequiredViewAsType(source, R.id.suggestion_view_pager, "field 'suggestionViewPager'", ViewPager.class);
    target.tabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.tab_layout_container, "field 'tabLayoutContainer'", ViewGroup.class);
    target.suggestionHorizontalSwipeImage = Utils.findRequiredViewAsType(source, R.id.suggestion_horizontal_swipe_image, "field 'suggestionHorizontalSwipeImage'", ImageView.class);
    target.suggestionMainLinear = Utils.findRequiredViewAsType(source, R.id.suggestion_main_linear, "field 'suggestionMainLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a second unbind throw IllegalStateException instead of
    // running twice. The fields are then nulled so the fragment no longer holds these views.
    SuggestionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionViewPager = null;
    target.tabLayoutContainer = null;
    target.suggestionHorizontalSwipeImage = null;
    target.suggestionMainLinear = null;
  }
}
