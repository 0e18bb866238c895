package com.sollevia.bouygues.btv.settings.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

/**
 * Wires the dialog's views to its fields and handlers: two fields are assigned, and six views get
 * click listeners that call closeDialog, sendEmail, openPlayMarketPage or
 * markDontShowAgainAndCloseDialog. Each clickable view is also kept in a field of this binding so
 * that unbind can detach its listener; unbind clears everything and can succeed only once.
 */
public class RateUsFragmentDialog_ViewBinding implements Unbinder {
  private RateUsFragmentDialog target;

  /**
   * Kept only so that unbind can remove the listener; most of these views aren't fields of the
   * dialog itself.
   */
  private View viewNotNow;

  private View viewClose;

  private View viewCancel;

  private View viewDislike;

  private View viewLike;

  private View viewDontShowAgainButtonWrapper;

  @UiThread
  public RateUsFragmentDialog_ViewBinding(final RateUsFragmentDialog target, View source) {
    this.target = target;

    // One local is reused for each lookup before it is stored in its own field.
    View view;
    target.variantButtons = Utils.findRequiredViewAsType(source, R.id.variant_buttons, "field 'variantButtons'", LinearLayout.class);
    // The cancel view is both a field and a click target, so it is looked up once and then cast to
    // TextView; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelButton' and method 'closeDialog'");
    target.cancelButton = Utils.castView(view, R.id.cancel, "field 'cancelButton'", TextView.class);
    viewCancel = view;
    // The debouncing listener keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    // Three views, cancel, not now and close, all lead to closeDialog.
    view = Utils.findRequiredView(source, R.id.not_now, "method 'closeDialog'");
    viewNotNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'closeDialog'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    // Missing views fail at bind time with a message naming the method they were meant to call.
    view = Utils.findRequiredView(source, R.id.dislike, "method 'sendEmail'");
    viewDislike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "method 'openPlayMarketPage'");
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlayMarketPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.dont_show_again_button_wrapper, "method 'markDontShowAgainAndCloseDialog'");
    viewDontShowAgainButtonWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.markDontShowAgainAndCloseDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateUsFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above instead of touching released
    // views.
    this.target = null;

    target.variantButtons = null;
    target.cancelButton = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // dialog reachable.
    viewNotNow.setOnClickListener(null);
    viewNotNow = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDislike.setOnClickListener(null);
    viewDislike = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewDontShowAgainButtonWrapper.setOnClickListener(null);
    viewDontShowAgainButtonWrapper = null;
  }
}
