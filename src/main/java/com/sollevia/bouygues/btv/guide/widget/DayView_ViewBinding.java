/*
 * Wires a DayView to its inflated layout. It looks up the two labels and the container by id,
 * stores the labels in the view's fields and routes container clicks to dayPickerContainer. unbind
 * reverses this and may run only once.
 */
package com.sollevia.bouygues.btv.guide.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class DayView_ViewBinding implements Unbinder {
  private DayView target;

  private View dayPickerContainerView;

  @UiThread
  public DayView_ViewBinding(DayView target) {
    // Uses the view itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public DayView_ViewBinding(final DayView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or has the wrong type, and the message names the
    // field.
    target.dayOfMonthText = Utils.findRequiredViewAsType(source, R.id.day_of_month_text, "field 'dayOfMonthText'", TextView.class);
    target.dayOfWeekName = Utils.findRequiredViewAsType(source, R.id.day_of_week_name, "field 'dayOfWeekName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.day_picker_container, "method 'dayPickerContainer'");
    dayPickerContainerView = view;
    // The debouncing listener filters closely repeated taps before they reach the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayPickerContainer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayView target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayOfMonthText = null;
    target.dayOfWeekName = null;

    // Removing the listener stops clicks from calling a view whose fields are now null.
    dayPickerContainerView.setOnClickListener(null);
    dayPickerContainerView = null;
  }
}
