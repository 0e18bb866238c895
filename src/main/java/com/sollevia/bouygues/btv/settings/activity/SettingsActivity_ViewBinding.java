/*
 * Binds SettingsActivity's player container view with Butter Knife on top of the BaseActivity
 * bindings, and clears it again in unbind.
 */
package com.sollevia.bouygues.btv.settings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity_ViewBinding;
import com.sollevia.bouygues.btv.guos.widget.PlayerGuosInAppContainer;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The window's decor view is the root, so the lookup covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view with this id is missing or not a PlayerGuosInAppContainer, naming the
    // field in the message.
    target.playerGuosInAppContainer = Utils.findRequiredViewAsType(source, R.id.player_guos, "field 'playerGuosInAppContainer'", PlayerGuosInAppContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind fails here at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerGuosInAppContainer = null;

    // The base class bindings are cleared last, after this class's own field.
    super.unbind();
  }
}
