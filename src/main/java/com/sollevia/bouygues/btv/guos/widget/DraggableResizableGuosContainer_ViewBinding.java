/*
 * ButterKnife `Unbinder` for the floating container. The constructor looks up its three layout
 * views and sets the matching fields, then attaches debounced click listeners for play/pause, full
 * screen and close. Each clickable view is kept in a field so `unbind` can detach its listener.
 * `unbind` nulls the container's view fields and may be called once; a second call throws.
 */
package com.sollevia.bouygues.btv.guos.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class DraggableResizableGuosContainer_ViewBinding implements Unbinder {
  private DraggableResizableGuosContainer target;

  /**
   * The play/pause button, held so `unbind` can remove its click listener.
   */
  private View view2131821423;

  /**
   * The full-screen button, held for the same reason; no container field points to it.
   */
  private View view2131821422;

  /**
   * The close button, kept only so its listener can be cleared.
   */
  private View view2131820787;

  @UiThread
  public DraggableResizableGuosContainer_ViewBinding(DraggableResizableGuosContainer target) {
    // Uses the container itself as the source in which the views are looked up.
    this(target, target);
  }

  @UiThread
  public DraggableResizableGuosContainer_ViewBinding(final DraggableResizableGuosContainer target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type raises an exception that names the field, instead of
    // leaving it null.
    target.playerViewContainer = Utils.findRequiredViewAsType(source, R.id.player_view_container, "field 'playerViewContainer'", RelativeLayout.class);
    target.guosControlsContainer = Utils.findRequiredViewAsType(source, R.id.guos_controls_container, "field 'guosControlsContainer'", RelativeLayout.class);
    // One lookup serves both as the field value and as the click target, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.play_pause_button, "field 'playPauseButton' and method 'togglePlayPause'");
    target.playPauseButton = Utils.castView(view, R.id.play_pause_button, "field 'playPauseButton'", ImageButton.class);
    view2131821423 = view;
    // `DebouncingOnClickListener` drops repeat clicks that arrive before the next frame, so a
    // double tap triggers `togglePlayPause` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlayPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen_button, "method 'startFullScreenActivity'");
    view2131821422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFullScreenActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'closeGuosView'");
    view2131820787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeGuosView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DraggableResizableGuosContainer target = this.target;
    // The target is nulled first, so any second `unbind` fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerViewContainer = null;
    target.guosControlsContainer = null;
    target.playPauseButton = null;

    // Listeners are removed so the buttons no longer hold references back to the container.
    view2131821423.setOnClickListener(null);
    view2131821423 = null;
    view2131821422.setOnClickListener(null);
    view2131821422 = null;
    view2131820787.setOnClickListener(null);
    view2131820787 = null;
  }
}
