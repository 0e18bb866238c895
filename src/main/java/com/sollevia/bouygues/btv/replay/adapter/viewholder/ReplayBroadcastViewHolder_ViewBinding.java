/*
 * Looks up the background image, title and replay-count views inside a broadcast item view and
 * stores them in the holder's fields. unbind drops those references again, and only one unbind is
 * allowed per binding.
 */
package com.sollevia.bouygues.btv.replay.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.sollevia.bouygues.btv.R;

public class ReplayBroadcastViewHolder_ViewBinding implements Unbinder {
  private ReplayBroadcastViewHolder target;

  @UiThread
  public ReplayBroadcastViewHolder_ViewBinding(ReplayBroadcastViewHolder target, View source) {
    this.target = target;

    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The layout must hold a TextView with id replay_count_text, or binding throws.
    target.replaysCountText = Utils.findRequiredViewAsType(source, R.id.replay_count_text, "field 'replaysCountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplayBroadcastViewHolder target = this.target;
    // Reading target into a local first lets the fields below be nulled after this.target is
    // cleared, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.titleText = null;
    target.replaysCountText = null;
  }
}
