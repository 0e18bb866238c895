/*
 * Butter Knife binding that, when constructed, looks up the view with id player_view inside the
 * source view and stores it in the fragment as a PlayerHomeTopContainer. Calling unbind clears
 * that field and this binding's target reference.
 */
package com.sollevia.bouygues.btv.player.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.guos.widget.PlayerHomeTopContainer;

public class TopPlayerFragment_ViewBinding implements Unbinder {
  private TopPlayerFragment target;

  @UiThread
  public TopPlayerFragment_ViewBinding(TopPlayerFragment target, View source) {
    this.target = target;

    target.playerSharedInstanceContainer = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerSharedInstanceContainer'", PlayerHomeTopContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopPlayerFragment target = this.target;
    // The first unbind nulls the target, so any later call fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerSharedInstanceContainer = null;
  }
}
