/*
 * Butter Knife binding that looks up the full-screen player's views by id, stores them in the
 * activity's fields, and wires a debounced click on one view to the activity's
 * stopChromecastProgress. unbind reverses this: it clears the fields and that click listener, then
 * lets the base binding clear its own. A binding can be unbound only once; a second call throws.
 */
package com.sollevia.bouygues.btv.player.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity_ViewBinding;
import com.sollevia.bouygues.btv.player.widget.ControlsKeepingRelativeLayout;
import com.sollevia.bouygues.btv.player.widget.NextItemPendingView;
import com.sollevia.bouygues.btv.player.widget.PlayerFullScreenWidget;
import com.sollevia.bouygues.btv.player.widget.VolumeAndBrightnessControlsOverlay;

public class FullScreenPlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind, which uses null here to detect a repeated unbind.
   */
  private FullScreenPlayerActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View stopChromecastProgressView;

  @UiThread
  public FullScreenPlayerActivity_ViewBinding(FullScreenPlayerActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenPlayerActivity_ViewBinding(final FullScreenPlayerActivity target, View source) {
    // The base binding runs first and binds the BaseActivity fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.nextItemPendingView = Utils.findRequiredViewAsType(source, R.id.next_item_pending_view, "field 'nextItemPendingView'", NextItemPendingView.class);
    target.playerWidget = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerWidget'", PlayerFullScreenWidget.class);
    target.detailsFragmentContainer = Utils.findRequiredViewAsType(source, R.id.details_fragment_container, "field 'detailsFragmentContainer'", RelativeLayout.class);
    target.suggestionBottomBarContainer = Utils.findRequiredViewAsType(source, R.id.suggestion_bottom_bar_container, "field 'suggestionBottomBarContainer'", ControlsKeepingRelativeLayout.class);
    // This overlay is looked up by R.id.player_container, not by an id matching its field name.
    target.volumeAndBrightnessControlsOverlay = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'volumeAndBrightnessControlsOverlay'", VolumeAndBrightnessControlsOverlay.class);
    target.fakeBrightnessOverlay = Utils.findRequiredView(source, R.id.fake_brightness_overlay, "field 'fakeBrightnessOverlay'");
    target.chromecastProgressContainer = Utils.findRequiredViewAsType(source, R.id.chromecast_progress_container, "field 'chromecastProgressContainer'", FrameLayout.class);
    target.chromecastResult = Utils.findRequiredViewAsType(source, R.id.chromecast_result, "field 'chromecastResult'", TextView.class);
    // Bound as a plain View, so no type check is made for it.
    target.settingsButton = Utils.findRequiredView(source, R.id.player_error_settings, "field 'settingsButton'");
    View view = Utils.findRequiredView(source, R.id.stop_chromecast_progress, "method 'stopChromecastProgress'");
    stopChromecastProgressView = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopChromecastProgress();
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenPlayerActivity target = this.target;
    // A second unbind finds target already null and throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextItemPendingView = null;
    target.playerWidget = null;
    target.detailsFragmentContainer = null;
    target.suggestionBottomBarContainer = null;
    target.volumeAndBrightnessControlsOverlay = null;
    target.fakeBrightnessOverlay = null;
    target.chromecastProgressContainer = null;
    target.chromecastResult = null;
    target.settingsButton = null;

    // Dropping the listener releases the view's reference to the activity held by the captured
    // target.
    stopChromecastProgressView.setOnClickListener(null);
    stopChromecastProgressView = null;

    // Base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
