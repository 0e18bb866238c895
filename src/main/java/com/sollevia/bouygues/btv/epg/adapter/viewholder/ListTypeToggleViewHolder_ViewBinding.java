/*
 * Binds the two evening-part buttons of ListTypeToggleViewHolder and wires each one to its click
 * method. Each button view is stored in its own field so unbind can remove both listeners. The
 * lookup and wiring for the second button mirror the first and reuse the local view variable.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class ListTypeToggleViewHolder_ViewBinding implements Unbinder {
  private ListTypeToggleViewHolder target;

  /**
   * Holds the first button view, and the next field holds the second. Both are needed after unbind
   * has nulled the holder's fields.
   */
  private View view2131821409;

  private View view2131821410;

  @UiThread
  public ListTypeToggleViewHolder_ViewBinding(final ListTypeToggleViewHolder target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method because this one view serves the field and
    // the click handler. A missing id throws IllegalStateException with this message.
    view = Utils.findRequiredView(source, R.id.first_evening_part_button, "field 'firstPartButton' and method 'firstPartClicked'");
    target.firstPartButton = Utils.castView(view, R.id.first_evening_part_button, "field 'firstPartButton'", Button.class);
    view2131821409 = view;
    // Debounced, so a second tap before the next frame is ignored and showFirstPart runs once per
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstPartClicked();
      }
    });
    // The local view is reassigned here. The first button is already saved in its own field, so
    // nothing is lost.
    view = Utils.findRequiredView(source, R.id.second_evening_part_button, "field 'secondPartButton' and method 'secondPartClicked'");
    target.secondPartButton = Utils.castView(view, R.id.second_evening_part_button, "field 'secondPartButton'", Button.class);
    view2131821410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondPartClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListTypeToggleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstPartButton = null;
    target.secondPartButton = null;

    // Listeners are cleared on the stored views, not on target's fields, which were just nulled
    // above.
    view2131821409.setOnClickListener(null);
    view2131821409 = null;
    view2131821410.setOnClickListener(null);
    view2131821410 = null;
  }
}
