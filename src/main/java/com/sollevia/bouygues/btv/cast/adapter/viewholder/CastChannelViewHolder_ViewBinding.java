/*
 * Sets a CastChannelViewHolder's image and container fields by looking up their ids in the row
 * view, with the image cast to ImageView. unbind nulls both fields and can run only once. A second
 * call throws, because the target reference is cleared first.
 */
package com.sollevia.bouygues.btv.cast.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class CastChannelViewHolder_ViewBinding implements Unbinder {
  private CastChannelViewHolder target;

  @UiThread
  public CastChannelViewHolder_ViewBinding(CastChannelViewHolder target, View source) {
    this.target = target;

    target.castChannelImage = Utils.findRequiredViewAsType(source, R.id.cast_epg_image, "field 'castChannelImage'", ImageView.class);
    target.background = Utils.findRequiredView(source, R.id.cast_epg_container, "field 'background'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CastChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.castChannelImage = null;
    target.background = null;
  }
}
