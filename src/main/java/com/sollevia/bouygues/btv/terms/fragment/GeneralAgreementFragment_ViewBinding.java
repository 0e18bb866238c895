/*
 * Binds GeneralAgreementFragment's views with ButterKnife. The constructor finds the web view and
 * notification checkbox under the given root view and wires the accept button to
 * onTermsOfUseButtonClick, keeping the button so that unbind can detach it. unbind clears the
 * target's view fields and the listener, and it can run only once.
 */
package com.sollevia.bouygues.btv.terms.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class GeneralAgreementFragment_ViewBinding implements Unbinder {
  private GeneralAgreementFragment target;

  private View view2131297090;

  @UiThread
  public GeneralAgreementFragment_ViewBinding(final GeneralAgreementFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.termsOfUseWebView = Utils.findRequiredViewAsType(source, R.id.terms_of_use_web_view, "field 'termsOfUseWebView'", WebView.class);
    target.termsOfUseCheckBoxNotification = Utils.findRequiredViewAsType(source, R.id.terms_of_use_notification_check_box, "field 'termsOfUseCheckBoxNotification'", CheckBox.class);
    // The accept button is bound to a click method, not to a field; the button is kept here so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.terms_of_use_accept_button, "method 'onTermsOfUseButtonClick'");
    view2131297090 = view;
    // DebouncingOnClickListener drops a click that follows too soon after the previous one, so
    // rapid taps do not trigger acceptance twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTermsOfUseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralAgreementFragment target = this.target;
    // Because target is set to null below, a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsOfUseWebView = null;
    target.termsOfUseCheckBoxNotification = null;

    view2131297090.setOnClickListener(null);
    view2131297090 = null;
  }
}
