/*
 * Binds the expanded mini-controller panel. The constructor resolves twenty views by id under a
 * source view and casts the typed ones before storing them in the OpenedViewHolder. unbind
 * releases all of them by nulling each field and dropping the target. The fragment binds this
 * holder and the closed-bar holder against the same root view, so every id used here must exist in
 * that one layout. Construction has to come first, and unbind can be called only once.
 */
package com.sollevia.bouygues.btv.cast.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.view.BtvMediaRouteButton;
import com.sollevia.bouygues.btv.hssplayer.view.CustomSeekBar;

public class CastMiniControllerFragment$OpenedViewHolder_ViewBinding implements Unbinder {
  private CastMiniControllerFragment.OpenedViewHolder target;

  @UiThread
  public CastMiniControllerFragment$OpenedViewHolder_ViewBinding(
      CastMiniControllerFragment.OpenedViewHolder target, View source) {
    this.target = target;

    target.openedLayout = Utils.findRequiredView(source, R.id.opened_layout, "field 'openedLayout'");
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.castingOn2 = Utils.findRequiredViewAsType(source, R.id.casting_on2, "field 'castingOn2'", TextView.class);
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
    // The media route button must be the app's BtvMediaRouteButton, because the fragment passes it
    // to the presenter for registration. A plain view with this id fails the cast.
    target.mediaRouteButton = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'mediaRouteButton'", BtvMediaRouteButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.broadcastTime = Utils.findRequiredViewAsType(source, R.id.broadcast_time, "field 'broadcastTime'", TextView.class);
    target.info = Utils.findRequiredView(source, R.id.info, "field 'info'");
    target.timeTaken = Utils.findRequiredViewAsType(source, R.id.time_taken, "field 'timeTaken'", TextView.class);
    target.customSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.custom_seek_bar_layout, "field 'customSeekBarLayout'", LinearLayout.class);
    // The field name and the id differ: videoProgresSeekBar is bound to R.id.custom_seek_bar,
    // while custom_seek_bar_layout is its surrounding LinearLayout.
    target.videoProgresSeekBar = Utils.findRequiredViewAsType(source, R.id.custom_seek_bar, "field 'videoProgresSeekBar'", CustomSeekBar.class);
    target.timeTotal = Utils.findRequiredViewAsType(source, R.id.time_total, "field 'timeTotal'", TextView.class);
    target.castPlayPause2 = Utils.findRequiredViewAsType(source, R.id.cast_play_pause2, "field 'castPlayPause2'", ImageView.class);
    target.ad = Utils.findRequiredView(source, R.id.ad, "field 'ad'");
    target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", ImageView.class);
    target.castConnectionProgress2 = Utils.findRequiredView(source, R.id.cast_connection_progress2, "field 'castConnectionProgress2'");
    // The container and the RecyclerView inside it use separate ids. The fragment sets a grid
    // layout manager and adapter only on the RecyclerView.
    target.allChannelsContainer = Utils.findRequiredViewAsType(source, R.id.cast_all_channels_container, "field 'allChannelsContainer'", ViewGroup.class);
    target.allChannelsRecyclerView = Utils.findRequiredViewAsType(source, R.id.cast_all_channels, "field 'allChannelsRecyclerView'", RecyclerView.class);
    target.openedPendingConnection = Utils.findRequiredView(source, R.id.opened_pending_connection, "field 'openedPendingConnection'");
    target.openedDefaultLayout = Utils.findRequiredView(source, R.id.opened_default_layout, "field 'openedDefaultLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CastMiniControllerFragment.OpenedViewHolder target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails loudly here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openedLayout = null;
    target.deviceName = null;
    target.castingOn2 = null;
    target.close = null;
    target.mediaRouteButton = null;
    target.title = null;
    target.broadcastTime = null;
    target.info = null;
    target.timeTaken = null;
    target.customSeekBarLayout = null;
    target.videoProgresSeekBar = null;
    target.timeTotal = null;
    target.castPlayPause2 = null;
    target.ad = null;
    target.poster = null;
    target.castConnectionProgress2 = null;
    target.allChannelsContainer = null;
    target.allChannelsRecyclerView = null;
    target.openedPendingConnection = null;
    target.openedDefaultLayout = null;
  }
}
