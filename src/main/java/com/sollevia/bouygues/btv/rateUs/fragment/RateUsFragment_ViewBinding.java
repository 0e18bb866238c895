/*
 * Wires the fragment's three tappable views to its click handlers. The constructor looks up
 * close_button, dislike_container and like_container in source, keeps each view, and attaches a
 * debouncing listener that calls the matching method on target. unbind undoes this exactly once,
 * clearing the target and every listener.
 */
package com.sollevia.bouygues.btv.rateUs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class RateUsFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private RateUsFragment target;

  /**
   * Holds the close_button view so that unbind can detach its listener.
   */
  private View view2131296440;

  /**
   * Holds the dislike_container view so that unbind can detach its listener.
   */
  private View view2131296557;

  /**
   * Holds the like_container view so that unbind can detach its listener.
   */
  private View view2131296695;

  @UiThread
  public RateUsFragment_ViewBinding(final RateUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the handler in
    // that error message.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClick'");
    view2131296440 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it handled, so a
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dislike_container, "method 'onDislikeContainerClick'");
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDislikeContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.like_container, "method 'onLikeContainerClick'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeContainerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
  }
}
