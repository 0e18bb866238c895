/*
 * Connects the fragment's layout views to its fields and click handlers. The constructor looks up
 * the recycler view and the validate button, wires debounced clicks on validate and on the cancel
 * text to onValidateClick and onCancelClick, and keeps both clickable views so that unbind can
 * detach their listeners. unbind may run once; it clears the fragment's fields and the held views.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class EpgFiltersFragment_ViewBinding implements Unbinder {
  private EpgFiltersFragment target;

  private View view2131297157;

  private View view2131296387;

  @UiThread
  public EpgFiltersFragment_ViewBinding(final EpgFiltersFragment target, View source) {
    this.target = target;

    View view;
    target.filtersRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'filtersRecyclerView'", RecyclerView.class);
    // The validate view is both a field and a click target, so it is looked up once and then cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.validate_button, "field 'validateButton' and method 'onValidateClick'");
    target.validateButton = Utils.castView(view, R.id.validate_button, "field 'validateButton'", Button.class);
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_text, "method 'onCancelClick'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpgFiltersFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtersRecyclerView = null;
    target.validateButton = null;

    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    // The cancel text has no field on the fragment, so this held view is the only handle for
    // removing its listener.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
