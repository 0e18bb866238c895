/*
 * Binds the views of a player-controls layout to fields of PlayerSharedControlsWidget and sends
 * clicks on the radio mute, mute, full-screen and close buttons to the widget's handler methods.
 * The constructor finds each view by id inside the source view and keeps the four clickable views
 * so their listeners can be removed later. unbind undoes all of this exactly once, and both run on
 * the UI thread.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class PlayerSharedControlsWidget_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings have been cleared.
   */
  private PlayerSharedControlsWidget target;

  /**
   * The clickable views are kept here as well as in the widget's fields, so unbind can still reach
   * them to detach listeners after it has nulled those fields.
   */
  private View radioMuteButtonView;

  private View muteButtonView;

  private View fullScreenButtonView;

  private View closeButtonView;

  @UiThread
  public PlayerSharedControlsWidget_ViewBinding(PlayerSharedControlsWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is absent from source or
    // the view is not of the given class; the quoted text only names the member in that error.
    target.playerControlsContainer = Utils.findRequiredViewAsType(source, R.id.player_controls_container, "field 'playerControlsContainer'", LinearLayout.class);
    target.playerControls = Utils.findRequiredViewAsType(source, R.id.player_controls, "field 'playerControls'", LinearLayout.class);
    target.radioControls = Utils.findRequiredViewAsType(source, R.id.radio_controls, "field 'radioControls'", LinearLayout.class);
    target.controlsTitleContainer = Utils.findRequiredViewAsType(source, R.id.controls_title_container, "field 'controlsTitleContainer'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Looked up untyped first because this one view must both fill a field and receive a click
    // listener.
    view = Utils.findRequiredView(source, R.id.radio_mute_button, "field 'radioMuteButton' and method 'onMuteChangeClick'");
    target.radioMuteButton = Utils.castView(view, R.id.radio_mute_button, "field 'radioMuteButton'", ImageButton.class);
    radioMuteButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly, so the handler is not
    // run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's target parameter captured by the listener, not this.target, so
        // the call does not depend on the field.
        target.onMuteChangeClick();
      }
    });
    target.radioTitleText = Utils.findRequiredViewAsType(source, R.id.radio_title_text, "field 'radioTitleText'", TextView.class);
    target.hourRangeText = Utils.findRequiredViewAsType(source, R.id.hours_range, "field 'hourRangeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mute_button, "field 'muteButton' and method 'muteButtonClicked'");
    target.muteButton = Utils.castView(view, R.id.mute_button, "field 'muteButton'", ImageButton.class);
    muteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.muteButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen_button, "field 'fullScreenButton' and method 'fullScreenClicked'");
    target.fullScreenButton = Utils.castView(view, R.id.full_screen_button, "field 'fullScreenButton'", ImageButton.class);
    fullScreenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'guosClosedButtonClicked'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", ImageButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guosClosedButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerSharedControlsWidget target = this.target;
    // A second unbind lands here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerControlsContainer = null;
    target.playerControls = null;
    target.radioControls = null;
    target.controlsTitleContainer = null;
    target.titleText = null;
    target.radioMuteButton = null;
    target.radioTitleText = null;
    target.hourRangeText = null;
    target.muteButton = null;
    target.fullScreenButton = null;
    target.closeButton = null;

    // Clearing the listeners stops the views from keeping the widget reachable through the
    // anonymous listener objects.
    radioMuteButtonView.setOnClickListener(null);
    radioMuteButtonView = null;
    muteButtonView.setOnClickListener(null);
    muteButtonView = null;
    fullScreenButtonView.setOnClickListener(null);
    fullScreenButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
