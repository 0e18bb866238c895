package com.sollevia.bouygues.btv.settings.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

/**
 * Binds the dialog's web view field and wires its done button to closeDialog through a debouncing
 * click listener; unbind reverses both and can succeed only once.
 */
public class TermsOfUseFragmentDialog_ViewBinding implements Unbinder {
  private TermsOfUseFragmentDialog target;

  /**
   * Held so that unbind can detach the listener, which captures target.
   */
  private View viewDoneButton;

  @UiThread
  public TermsOfUseFragmentDialog_ViewBinding(final TermsOfUseFragmentDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view isn't a WebView, naming the field in the
    // message.
    target.temsOfUseWebView = Utils.findRequiredViewAsType(source, R.id.terms_of_use_web_view, "field 'temsOfUseWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.done_button, "method 'closeDialog'");
    viewDoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsOfUseFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws above instead of running again.
    this.target = null;

    target.temsOfUseWebView = null;

    // Removing the listener drops its reference to the dialog, so the button no longer keeps it
    // reachable.
    viewDoneButton.setOnClickListener(null);
    viewDoneButton = null;
  }
}
