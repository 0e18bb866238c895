/*
 * Connects GuideFragment's bound fields and click handlers to views found under a source view. The
 * constructor looks up each required view by id, casts it where a TextView or ViewPager is
 * expected, and attaches debounced click listeners that call datePickerHeaderClicked, filterButton
 * and searchButtonClicked. The three clicked views are kept so unbind can detach their listeners.
 * unbind nulls the fragment's view fields and may run only once.
 */
package com.sollevia.bouygues.btv.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class GuideFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private GuideFragment target;

  /**
   * Holds the day_time_button view so unbind can remove its click listener.
   */
  private View view2131821227;

  /**
   * Holds the filter_button view so unbind can remove its click listener.
   */
  private View view2131820945;

  /**
   * Holds the search_button view, which has no field on the fragment, so unbind can remove its
   * click listener.
   */
  private View view2131820763;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and goes into the error Butter Knife
    // raises when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.day_time_button, "field 'datePickerHeaderText' and method 'datePickerHeaderClicked'");
    target.datePickerHeaderText = Utils.castView(view, R.id.day_time_button, "field 'datePickerHeaderText'", TextView.class);
    view2131821227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.datePickerHeaderClicked();
      }
    });
    // The pager and the two containers need no click handling, so they are only looked up and
    // assigned.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.datePickerContainer = Utils.findRequiredView(source, R.id.date_picker_container, "field 'datePickerContainer'");
    target.filterContainer = Utils.findRequiredView(source, R.id.filter_container, "field 'filterContainer'");
    view = Utils.findRequiredView(source, R.id.filter_button, "field 'filterButton' and method 'filterButton'");
    target.filterButton = Utils.castView(view, R.id.filter_button, "field 'filterButton'", TextView.class);
    view2131820945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_button, "method 'searchButtonClicked'");
    view2131820763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // Guards against a second call after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePickerHeaderText = null;
    target.viewPager = null;
    target.datePickerContainer = null;
    target.filterContainer = null;
    target.filterButton = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment.
    view2131821227.setOnClickListener(null);
    view2131821227 = null;
    view2131820945.setOnClickListener(null);
    view2131820945 = null;
    view2131820763.setOnClickListener(null);
    view2131820763 = null;
  }
}
