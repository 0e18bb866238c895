/*
 * Binds the views of PlayerFullScreenWidget from its layout and wires its back button. It extends
 * the PlayerWidget binding, so the parent's views are bound first. The constructor looks up the
 * required views by id and assigns them to the target's fields. unbind reverses this: it clears
 * the fields and the click listener, then delegates to the parent's unbind.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class PlayerFullScreenWidget_ViewBinding extends PlayerWidget_ViewBinding {
  private PlayerFullScreenWidget target;

  private View backButtonView;

  @UiThread
  public PlayerFullScreenWidget_ViewBinding(PlayerFullScreenWidget target) {
    // Uses the widget itself as the root view for every lookup.
    this(target, target);
  }

  @UiThread
  public PlayerFullScreenWidget_ViewBinding(final PlayerFullScreenWidget target, View source) {
    super(target, source);

    this.target = target;

    target.bottomControlsContainer = Utils.findRequiredViewAsType(source, R.id.bottom_controls_container, "field 'bottomControlsContainer'", ShrinkableBottomControlsLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.controlsContainer = Utils.findRequiredViewAsType(source, R.id.controlsContainer, "field 'controlsContainer'", RelativeLayout.class);
    target.topControlsContainer = Utils.findRequiredViewAsType(source, R.id.top_controls_container, "field 'topControlsContainer'", LinearLayout.class);
    // findRequiredView throws if the id is absent, and the message names the backPressed method.
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession.
    backButtonView = Utils.findRequiredView(source, R.id.back_button, "method 'backPressed'");
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerFullScreenWidget target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomControlsContainer = null;
    target.titleText = null;
    target.controlsContainer = null;
    target.topControlsContainer = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;

    super.unbind();
  }
}
