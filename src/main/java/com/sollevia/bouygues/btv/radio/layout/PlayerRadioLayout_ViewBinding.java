/*
 * Connects a PlayerRadioLayout to the views under a source view and wires its click handlers;
 * ButterKnife.bind creates it. Each field is looked up by id and may come back null, and a click
 * listener is attached only to views that were found, so the @Optional handlers never run for
 * absent views. The clickable views are kept so unbind can detach their listeners; unbind also
 * clears every bound field on the target and may be called only once.
 */
package com.sollevia.bouygues.btv.radio.layout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class PlayerRadioLayout_ViewBinding implements Unbinder {
  private PlayerRadioLayout target;

  /**
   * Held only so unbind can remove its click listener; it stays null when the view was not found.
   * The four fields below work the same way.
   */
  private View view2131821272;

  private View view2131821271;

  private View view2131821270;

  private View view2131821274;

  private View view2131821269;

  @UiThread
  public PlayerRadioLayout_ViewBinding(final PlayerRadioLayout target, View source) {
    this.target = target;

    View view;
    // Optional lookup that gives null instead of failing when the id is not in the layout.
    target.radioImage = Utils.findOptionalViewAsType(source, R.id.radio_image, "field 'radioImage'", ImageView.class);
    view = source.findViewById(R.id.image_view_radio_volume);
    target.radioVolume = Utils.castView(view, R.id.image_view_radio_volume, "field 'radioVolume'", ImageView.class);
    // The view may be missing, so the listener is attached and the reference kept only when the
    // lookup found it.
    if (view != null) {
      view2131821272 = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // guarding against double taps. Every handler below uses it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onMuteChangeClick();
        }
      });
    }
    view = source.findViewById(R.id.image_view_rado_info);
    target.radioInfo = Utils.castView(view, R.id.image_view_rado_info, "field 'radioInfo'", ImageView.class);
    if (view != null) {
      view2131821271 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onRadioInfoClick();
        }
      });
    }
    view = source.findViewById(R.id.image_view_radio_search);
    target.radioSearch = Utils.castView(view, R.id.image_view_radio_search, "field 'radioSearch'", ImageView.class);
    if (view != null) {
      view2131821270 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onRadioSearchClick();
        }
      });
    }
    // Optional lookup like radioImage; this container has no click handler.
    target.radioMainContainer = Utils.findOptionalViewAsType(source, R.id.radio_main_container, "field 'radioMainContainer'", RelativeLayout.class);
    view = source.findViewById(R.id.radio_image_play_pause);
    target.radioPlayPause = Utils.castView(view, R.id.radio_image_play_pause, "field 'radioPlayPause'", ImageView.class);
    if (view != null) {
      view2131821274 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onRadioPlayPauseButtonClick();
        }
      });
    }
    view = source.findViewById(R.id.image_view_radio_settings);
    target.radioSettings = Utils.castView(view, R.id.image_view_radio_settings, "field 'radioSettings'", ImageView.class);
    if (view != null) {
      view2131821269 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onSettingsClick();
        }
      });
    }
    // Plain lookup with no cast and no listener; stays null when the id is absent.
    target.radioConnectionProgress = source.findViewById(R.id.radio_connection_progress);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before anything else, so a second unbind throws
    // IllegalStateException instead of running again.
    PlayerRadioLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioImage = null;
    target.radioVolume = null;
    target.radioInfo = null;
    target.radioSearch = null;
    target.radioMainContainer = null;
    target.radioPlayPause = null;
    target.radioSettings = null;
    target.radioConnectionProgress = null;

    // Removing each listener drops the anonymous handler, which holds a reference to the target
    // layout.
    if (view2131821272 != null) {
      view2131821272.setOnClickListener(null);
      view2131821272 = null;
    }
    if (view2131821271 != null) {
      view2131821271.setOnClickListener(null);
      view2131821271 = null;
    }
    if (view2131821270 != null) {
      view2131821270.setOnClickListener(null);
      view2131821270 = null;
    }
    if (view2131821274 != null) {
      view2131821274.setOnClickListener(null);
      view2131821274 = null;
    }
    if (view2131821269 != null) {
      view2131821269.setOnClickListener(null);
      view2131821269 = null;
    }
  }
}
