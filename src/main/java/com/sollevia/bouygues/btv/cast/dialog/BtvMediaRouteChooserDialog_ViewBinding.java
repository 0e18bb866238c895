/*
 * Connects a BtvMediaRouteChooserDialog to its views. Each annotated field is looked up by id in
 * the source view and cast to its type. The OK and cancel buttons get click listeners that call
 * onOkClicked and onCancelClicked. unbind reverses this once, clearing the fields and the
 * listeners.
 */
package com.sollevia.bouygues.btv.cast.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class BtvMediaRouteChooserDialog_ViewBinding implements Unbinder {
  private BtvMediaRouteChooserDialog target;

  private View cancelButtonView;

  private View okButtonView;

  @UiThread
  public BtvMediaRouteChooserDialog_ViewBinding(BtvMediaRouteChooserDialog target) {
    // Without an explicit source, the dialog window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BtvMediaRouteChooserDialog_ViewBinding(final BtvMediaRouteChooserDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the layout.
    target.castDevicesList = Utils.findRequiredViewAsType(source, R.id.mr_chooser_list, "field 'castDevicesList'", RadioGroup.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mr_chooser_title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mr_chooser_cancel, "field 'cancelButton' and method 'onCancelClicked'");
    target.cancelButton = view;
    cancelButtonView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mr_chooser_ok, "field 'okButton' and method 'onOkClicked'");
    target.okButton = view;
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.cast_root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BtvMediaRouteChooserDialog target = this.target;
    // A second unbind throws instead of clearing twice, because target is nulled before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.castDevicesList = null;
    target.mTitleView = null;
    target.cancelButton = null;
    target.okButton = null;
    target.rootView = null;

    // Listeners are detached through the kept button references, since the target's fields were
    // nulled just above.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
