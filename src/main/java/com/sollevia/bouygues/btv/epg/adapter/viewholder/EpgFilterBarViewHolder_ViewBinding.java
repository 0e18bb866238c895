/*
 * Binds the filter bar's title and button into EpgFilterBarViewHolder and hooks the button to
 * filterClicked. It keeps the button view so unbind can detach that listener.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class EpgFilterBarViewHolder_ViewBinding implements Unbinder {
  private EpgFilterBarViewHolder target;

  /**
   * Kept separately from target.filterButton because unbind clears the holder fields first and
   * still needs the view to remove its listener.
   */
  private View view2131820945;

  @UiThread
  public EpgFilterBarViewHolder_ViewBinding(final EpgFilterBarViewHolder target, View source) {
    this.target = target;

    target.filterTitle = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'filterTitle'", TextView.class);
    View view;
    // One required lookup serves both the field and the click method. castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.filter_button, "field 'filterButton' and method 'filterClicked'");
    target.filterButton = Utils.castView(view, R.id.filter_button, "field 'filterButton'", TextView.class);
    view2131820945 = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until the main
    // thread processes the next frame, so a quick double tap calls filterClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpgFilterBarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterTitle = null;
    target.filterButton = null;

    // Removing the listener drops its reference to target.
    view2131820945.setOnClickListener(null);
    view2131820945 = null;
  }
}
