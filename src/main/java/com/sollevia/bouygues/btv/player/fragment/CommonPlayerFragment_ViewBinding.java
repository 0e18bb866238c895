/*
 * Binds the player fragment's view fields to views found in an inflated layout, wires a debounced
 * click on the back button, and clears all of it again on unbind. The constructor must run on the
 * UI thread with the layout root as source. Required lookups throw if an id is missing, while the
 * background image may stay null. unbind works only once: a second call throws because the target
 * reference is already cleared.
 */
package com.sollevia.bouygues.btv.player.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView;
import com.sollevia.bouygues.btv.player.view.PlayerGuosInAppControlsView;
import com.sollevia.bouygues.btv.player.view.PlayerMiniControlsView;
import com.sollevia.bouygues.btv.player.widget.PlayerFullStackWidget;

public class CommonPlayerFragment_ViewBinding implements Unbinder {
  private CommonPlayerFragment target;

  /**
   * Keeps the back-button view so that unbind can remove its click listener after the target's
   * fields are nulled.
   */
  private View view2131296617;

  @UiThread
  public CommonPlayerFragment_ViewBinding(final CommonPlayerFragment target, View source) {
    this.target = target;

    target.customHSSPlayerView = Utils.findRequiredViewAsType(source, R.id.hss_player_view, "field 'customHSSPlayerView'", CustomHSSPlayerView.class);
    target.playerWidget = Utils.findRequiredViewAsType(source, R.id.fullstack_player_widget, "field 'playerWidget'", PlayerFullStackWidget.class);
    // This is the only optional lookup, so backgroundImage is null when the layout lacks this id
    // and fragment code must check it before use.
    target.backgroundImage = Utils.findOptionalViewAsType(source, R.id.image_view_player_default_image, "field 'backgroundImage'", ImageView.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", RelativeLayout.class);
    target.controlsMiniView = Utils.findRequiredViewAsType(source, R.id.player_shared_controls_widget, "field 'controlsMiniView'", PlayerMiniControlsView.class);
    target.playerGuosInAppControlsView = Utils.findRequiredViewAsType(source, R.id.player_gups_in_app_controls_widget, "field 'playerGuosInAppControlsView'", PlayerGuosInAppControlsView.class);
    // Looked up without a type cast, so any View subclass in the layout is accepted here.
    target.fakeBrightnessOverlay = Utils.findRequiredView(source, R.id.fake_brightness_overlay, "field 'fakeBrightnessOverlay'");
    target.backButton = Utils.findRequiredViewAsType(source, R.id.player_error_back_image, "field 'backButton'", ImageButton.class);
    target.controlsContainerFragment = Utils.findRequiredViewAsType(source, R.id.player_controls_fragment_container, "field 'controlsContainerFragment'", RelativeLayout.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", LinearLayout.class);
    target.fwFrameLayout = Utils.findRequiredViewAsType(source, R.id.fw_frame_layout, "field 'fwFrameLayout'", FrameLayout.class);
    target.fwInfoText = Utils.findRequiredViewAsType(source, R.id.fw_info_text, "field 'fwInfoText'", TextView.class);
    target.jingleView = Utils.findRequiredViewAsType(source, R.id.jignle_video_view, "field 'jingleView'", VideoView.class);
    // The back button is found once as a plain View and then cast, so the same instance receives
    // both the field and the click listener; the message names both for the failure report.
    View view = Utils.findRequiredView(source, R.id.fw_back_button, "field 'fwBackButton' and method 'onFwBackButtonClick'");
    target.fwBackButton = Utils.castView(view, R.id.fw_back_button, "field 'fwBackButton'", ImageView.class);
    view2131296617 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not call
    // onFwBackButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFwBackButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPlayerFragment target = this.target;
    // Reading and then nulling this.target makes unbind one-shot: a repeat call finds null and
    // throws here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customHSSPlayerView = null;
    target.playerWidget = null;
    target.backgroundImage = null;
    target.playerContainer = null;
    target.controlsMiniView = null;
    target.playerGuosInAppControlsView = null;
    target.fakeBrightnessOverlay = null;
    target.backButton = null;
    target.controlsContainerFragment = null;
    target.playerLayout = null;
    target.fwFrameLayout = null;
    target.fwInfoText = null;
    target.jingleView = null;
    target.fwBackButton = null;

    // Detaching the listener drops the view's reference to the anonymous class, which in turn
    // holds the fragment.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
