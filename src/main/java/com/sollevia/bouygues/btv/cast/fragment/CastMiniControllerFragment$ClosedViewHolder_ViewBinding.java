/*
 * Looks up each view of the closed mini-controller bar under a source view by id, stores it in the
 * matching ClosedViewHolder field, and nulls all ten fields again in unbind. The constructor must
 * run before unbind, and unbind may run only once.
 */
package com.sollevia.bouygues.btv.cast.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class CastMiniControllerFragment$ClosedViewHolder_ViewBinding implements Unbinder {
  private CastMiniControllerFragment.ClosedViewHolder target;

  @UiThread
  public CastMiniControllerFragment$ClosedViewHolder_ViewBinding(
      CastMiniControllerFragment.ClosedViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field in quotes when the id is not found
    // under source. The AsType variants also cast the view to the given class and fail if it is of
    // another type.
    target.closedLayout = Utils.findRequiredView(source, R.id.closed_layout, "field 'closedLayout'");
    target.castMute = Utils.findRequiredViewAsType(source, R.id.cast_mute, "field 'castMute'", ImageView.class);
    target.castPlayPause = Utils.findRequiredViewAsType(source, R.id.cast_play_pause, "field 'castPlayPause'", ImageView.class);
    target.castTitle = Utils.findRequiredViewAsType(source, R.id.cast_title, "field 'castTitle'", TextView.class);
    target.castingOn = Utils.findRequiredViewAsType(source, R.id.casting_on, "field 'castingOn'", TextView.class);
    target.castConnectionProgress = Utils.findRequiredView(source, R.id.cast_connection_progress, "field 'castConnectionProgress'");
    target.open = Utils.findRequiredView(source, R.id.open, "field 'open'");
    target.closedDefaultLayout = Utils.findRequiredView(source, R.id.closed_default_layout, "field 'closedDefaultLayout'");
    target.closedPendingConnection = Utils.findRequiredView(source, R.id.closed_pending_connection, "field 'closedPendingConnection'");
    target.castDeviceName = Utils.findRequiredViewAsType(source, R.id.cast_device_name, "field 'castDeviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference doubles as the bound flag: after the first unbind it is null, so a
    // second call reaches the throw below instead of clearing a holder twice.
    CastMiniControllerFragment.ClosedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closedLayout = null;
    target.castMute = null;
    target.castPlayPause = null;
    target.castTitle = null;
    target.castingOn = null;
    target.castConnectionProgress = null;
    target.open = null;
    target.closedDefaultLayout = null;
    target.closedPendingConnection = null;
    target.castDeviceName = null;
  }
}
