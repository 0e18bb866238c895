/*
 * Wires the mini controller layout's clickable views to the fragment's handler methods and later
 * undoes that wiring. The constructor looks up each required view by id in the source view, keeps
 * a reference to it, and installs a debouncing click listener that calls the fragment. unbind may
 * run once, after which both the listeners and the view references are dropped.
 */
package com.sollevia.bouygues.btv.cast.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class CastMiniControllerFragment_ViewBinding implements Unbinder {
  private CastMiniControllerFragment target;

  private View playPauseContainerView;

  private View playPauseContainer2View;

  private View muteView;

  private View mute2View;

  private View openView;

  private View infoView;

  @UiThread
  public CastMiniControllerFragment_ViewBinding(final CastMiniControllerFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the quoted text names the handler that needed the view
    // and appears in that error.
    view = Utils.findRequiredView(source, R.id.cast_play_pause_container, "method 'onPlayPauseClicked'");
    playPauseContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlayPauseClicked(clickedView);
      }
    });
    // A second play/pause container routes to the same handler, passing whichever view was
    // clicked.
    view = Utils.findRequiredView(source, R.id.cast_play_pause_container2, "method 'onPlayPauseClicked'");
    playPauseContainer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlayPauseClicked(clickedView);
      }
    });
    // Both mute views call the same handler, which takes no argument.
    view = Utils.findRequiredView(source, R.id.cast_mute, "method 'onMuteClicked'");
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMuteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cast_mute2, "method 'onMuteClicked'");
    mute2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMuteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.open, "method 'toggleOpen'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'onInfoClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener matters because the anonymous listeners capture the fragment, so a
    // view that outlives the binding would otherwise keep the fragment reachable.
    playPauseContainerView.setOnClickListener(null);
    playPauseContainerView = null;
    playPauseContainer2View.setOnClickListener(null);
    playPauseContainer2View = null;
    muteView.setOnClickListener(null);
    muteView = null;
    mute2View.setOnClickListener(null);
    mute2View = null;
    openView.setOnClickListener(null);
    openView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
