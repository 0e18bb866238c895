/*
 * Connects a CustomHSSPlayerView to the child views of its layout and routes their clicks to the
 * view's handler methods. The constructor finds each required child by resource id and casts it
 * where the target field has a specific type. For clickable children it also installs a debounced
 * listener that calls one target method, and keeps its own reference to that child. unbind undoes
 * this: it nulls the target's fields, removes every listener, and drops those references. After
 * the first unbind, a second call fails.
 */
package com.sollevia.bouygues.btv.hssplayer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.view.BtvMediaRouteButton;

/**
 * One instance binds exactly one target. It cannot be reused after unbind, because the target
 * reference is gone.
 */
public class CustomHSSPlayerView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * are already cleared.
   */
  private CustomHSSPlayerView target;

  /**
   * Clickable children are kept here, apart from the target's fields, so unbind can still reach
   * them to remove listeners. The fullscreen button is held only here, because the target has no
   * field for it.
   */
  private View imageVolumeView;

  private View buttonOverPlayPauseView;

  private View settingsButtonView;

  private View infoButtonView;

  private View searchButtonView;

  private View buttonStartOverView;

  private View timeShiftBackwardsView;

  private View timeShiftForwardView;

  private View playerDirectButtonView;

  private View favouritesButtonView;

  private View fullscreenButtonView;

  @UiThread
  public CustomHSSPlayerView_ViewBinding(CustomHSSPlayerView target) {
    // Uses the view itself as the root to search, so every id below must exist inside this view's
    // own hierarchy.
    this(target, target);
  }

  @UiThread
  public CustomHSSPlayerView_ViewBinding(final CustomHSSPlayerView target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and the library uses it in the
    // failure message when the id is absent from source, so a missing layout id fails here during
    // construction.
    view = Utils.findRequiredView(source, R.id.image_view_player_volume, "field 'imageVolume' and method 'onMuteChangeClick'");
    // The found view is checked against ImageView; a layout element of another type fails here,
    // with a message naming the field, rather than later at use.
    target.imageVolume = Utils.castView(view, R.id.image_view_player_volume, "field 'imageVolume'", ImageView.class);
    imageVolumeView = view;
    // The anonymous listener captures target, so the child view keeps the player view reachable
    // until unbind clears the listener. Rapid repeat clicks are debounced by the library base
    // class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMuteChangeClick();
      }
    });
    // Fields with no click handler are found and cast in one call and need no View field of their
    // own here.
    target.positionView = Utils.findRequiredViewAsType(source, R.id.positionView1, "field 'positionView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.durationView1, "field 'durationView'", TextView.class);
    target.videoProgresSeekBar = Utils.findRequiredViewAsType(source, R.id.custom_seek_bar_player, "field 'videoProgresSeekBar'", PlayerCustomSeekBar.class);
    view = Utils.findRequiredView(source, R.id.button_over_play_pause, "field 'buttonOverPlayPause' and method 'onPlayPauseButtonClick'");
    target.buttonOverPlayPause = Utils.castView(view, R.id.button_over_play_pause, "field 'buttonOverPlayPause'", Button.class);
    buttonOverPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPauseButtonClick();
      }
    });
    target.shrinkableBottomControlsLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'shrinkableBottomControlsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_view_settings, "field 'settingsButton' and method 'onSettingsClick'");
    // settingsButton is typed as a plain View, so no cast step is needed. The same holds for
    // infoButton and searchButton.
    target.settingsButton = view;
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_player_info, "field 'infoButton' and method 'onInfoClick'");
    target.infoButton = view;
    infoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_player_search, "field 'searchButton' and method 'OnSearchClick'");
    target.searchButton = view;
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler name OnSearchClick starts with a capital letter; renaming it in the view
        // requires renaming it here too.
        target.OnSearchClick();
      }
    });
    // A separate element from buttonOverPlayPause; only the latter gets a click listener here.
    target.playPauseButton = Utils.findRequiredView(source, R.id.playPauseButton, "field 'playPauseButton'");
    view = Utils.findRequiredView(source, R.id.button_start_over, "field 'buttonStartOver' and method 'onStartOverClick'");
    target.buttonStartOver = Utils.castView(view, R.id.button_start_over, "field 'buttonStartOver'", Button.class);
    buttonStartOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartOverClick();
      }
    });
    target.controlsContainer = Utils.findRequiredView(source, R.id.controlsContainer, "field 'controlsContainer'");
    // The cast target is the app's own route-button class, so the layout must use that class, not
    // a plain library button, for this id.
    target.mediaRouteButton = Utils.findRequiredViewAsType(source, R.id.chromecast_button, "field 'mediaRouteButton'", BtvMediaRouteButton.class);
    target.mediaRouteButtonContainer = Utils.findRequiredViewAsType(source, R.id.chromecast_container, "field 'mediaRouteButtonContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.time_shift_backwards, "field 'timeShiftBackwards' and method 'onBackwardClick'");
    target.timeShiftBackwards = Utils.castView(view, R.id.time_shift_backwards, "field 'timeShiftBackwards'", ImageButton.class);
    timeShiftBackwardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.time_shift_forward, "field 'timeShiftForward' and method 'onForwardClick'");
    target.timeShiftForward = Utils.castView(view, R.id.time_shift_forward, "field 'timeShiftForward'", ImageButton.class);
    timeShiftForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_direct_button, "field 'playerDirectButton' and method 'onDirectButtonClick'");
    target.playerDirectButton = Utils.castView(view, R.id.player_direct_button, "field 'playerDirectButton'", TextView.class);
    playerDirectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDirectButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.favourite_button, "field 'favouritesButton' and method 'onFavoriteClick'");
    target.favouritesButton = Utils.castView(view, R.id.favourite_button, "field 'favouritesButton'", ImageButton.class);
    favouritesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteClick();
      }
    });
    target.audioSubtitlesButton = Utils.findRequiredView(source, R.id.audioSubtitlesButton, "field 'audioSubtitlesButton'");
    // Bound only for its click method: no target field is set, so unbind clears its listener but
    // has no target field to null for it.
    view = Utils.findRequiredView(source, R.id.fullscreenButton, "method 'fullScreenButtonClicked'");
    fullscreenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fullScreenButtonClicked();
      }
    });
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this version, or the bindings
   * above would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomHSSPlayerView target = this.target;
    // A second call to unbind throws instead of doing nothing, since target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so this binding counts as released even if a
    // later step throws.
    this.target = null;

    // Nulling the target's fields leaves the view with no child-view references, so any use after
    // unbind shows up as a NullPointerException.
    target.imageVolume = null;
    target.positionView = null;
    target.durationView = null;
    target.videoProgresSeekBar = null;
    target.buttonOverPlayPause = null;
    target.shrinkableBottomControlsLayout = null;
    target.settingsButton = null;
    target.infoButton = null;
    target.searchButton = null;
    target.playPauseButton = null;
    target.buttonStartOver = null;
    target.controlsContainer = null;
    target.mediaRouteButton = null;
    target.mediaRouteButtonContainer = null;
    target.timeShiftBackwards = null;
    target.timeShiftForward = null;
    target.playerDirectButton = null;
    target.favouritesButton = null;
    target.audioSubtitlesButton = null;

    // Clearing each listener removes the reference the captured target gave each child, and
    // nulling the local field lets this binding object drop the child too.
    imageVolumeView.setOnClickListener(null);
    imageVolumeView = null;
    buttonOverPlayPauseView.setOnClickListener(null);
    buttonOverPlayPauseView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    buttonStartOverView.setOnClickListener(null);
    buttonStartOverView = null;
    timeShiftBackwardsView.setOnClickListener(null);
    timeShiftBackwardsView = null;
    timeShiftForwardView.setOnClickListener(null);
    timeShiftForwardView = null;
    playerDirectButtonView.setOnClickListener(null);
    playerDirectButtonView = null;
    favouritesButtonView.setOnClickListener(null);
    favouritesButtonView = null;
    fullscreenButtonView.setOnClickListener(null);
    fullscreenButtonView = null;
  }
}
