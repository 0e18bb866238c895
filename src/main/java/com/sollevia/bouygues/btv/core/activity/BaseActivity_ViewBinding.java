/*
 * Binds a BaseActivity's progress container and progress message text to their views by id, and
 * sets both fields back to null on unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.sollevia.bouygues.btv.core.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is not of the
    // given class, so a layout lacking either view fails at bind time.
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", RelativeLayout.class);
    target.progressMessagesText = Utils.findRequiredViewAsType(source, R.id.progress_message, "field 'progressMessagesText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind() on the same binding throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContainer = null;
    target.progressMessagesText = null;
  }
}
