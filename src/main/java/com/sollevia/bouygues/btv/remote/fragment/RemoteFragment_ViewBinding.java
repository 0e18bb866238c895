/*
 * Binds the disconnect and cancel ImageViews of a RemoteFragment with ButterKnife. The constructor
 * finds each view in source, stores it in the fragment's field and attaches a debounced click
 * handler that calls back into the fragment. unbind clears those fields, detaches both handlers
 * and may only run once.
 */
package com.sollevia.bouygues.btv.remote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class RemoteFragment_ViewBinding implements Unbinder {
  private RemoteFragment target;

  private View disconnectButtonView;

  private View cancelButtonView;

  @UiThread
  public RemoteFragment_ViewBinding(final RemoteFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the view is absent from source; the text names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.remote_disconnect_button, "field 'disconnectButton' and method 'onDisconnectClick'");
    target.disconnectButton = Utils.castView(view, R.id.remote_disconnect_button, "field 'disconnectButton'", ImageView.class);
    // Kept here so unbind can still detach the listener after the fragment's field is cleared.
    disconnectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisconnectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_cancel_button, "field 'cancelButton' and method 'setCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.remote_cancel_button, "field 'cancelButton'", ImageView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call reaches the exception above.
    this.target = null;

    target.disconnectButton = null;
    target.cancelButton = null;

    disconnectButtonView.setOnClickListener(null);
    disconnectButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
