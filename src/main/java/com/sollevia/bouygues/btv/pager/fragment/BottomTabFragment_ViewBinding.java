/*
 * Binds the fragment's five buttons from an inflated layout and wires each one's click to the
 * matching handler, keeping a reference to every view so unbind can later detach the listeners and
 * clear the fragment's fields.
 */
package com.sollevia.bouygues.btv.pager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class BottomTabFragment_ViewBinding implements Unbinder {
  private BottomTabFragment target;

  /**
   * Each of these view fields holds one bound button, kept only so unbind can remove its click
   * listener.
   */
  private View view2131820952;

  private View view2131820951;

  private View view2131820953;

  private View view2131820954;

  private View view2131820955;

  @UiThread
  public BottomTabFragment_ViewBinding(final BottomTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, using the description string in
    // its message; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.replay_button, "field 'replayButton' and method 'replayClicked'");
    target.replayButton = Utils.castView(view, R.id.replay_button, "field 'replayButton'", Button.class);
    view2131820952 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still pending, so rapid taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button, "field 'radioButton' and method 'radioClicked'");
    target.radioButton = Utils.castView(view, R.id.radio_button, "field 'radioButton'", Button.class);
    view2131820951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'tvClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", Button.class);
    view2131820953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_button, "field 'guideButton' and method 'guideClicked'");
    target.guideButton = Utils.castView(view, R.id.guide_button, "field 'guideButton'", Button.class);
    view2131820954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_button, "field 'remoteButton' and method 'remoteClicked'");
    target.remoteButton = Utils.castView(view, R.id.remote_button, "field 'remoteButton'", Button.class);
    view2131820955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remoteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomTabFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the bindings count as cleared even if a later step in this
    // method fails.
    this.target = null;

    target.replayButton = null;
    target.radioButton = null;
    target.tvButton = null;
    target.guideButton = null;
    target.remoteButton = null;

    // Removing listeners stops the views from holding the anonymous listeners, which reference the
    // fragment.
    view2131820952.setOnClickListener(null);
    view2131820952 = null;
    view2131820951.setOnClickListener(null);
    view2131820951 = null;
    view2131820953.setOnClickListener(null);
    view2131820953 = null;
    view2131820954.setOnClickListener(null);
    view2131820954 = null;
    view2131820955.setOnClickListener(null);
    view2131820955 = null;
  }
}
