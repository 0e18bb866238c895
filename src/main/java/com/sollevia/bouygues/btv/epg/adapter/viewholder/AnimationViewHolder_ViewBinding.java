/*
 * Fills AnimationViewHolder.backgroundImage from the item view when the holder is bound and clears
 * it again on unbind. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class AnimationViewHolder_ViewBinding implements Unbinder {
  private AnimationViewHolder target;

  @UiThread
  public AnimationViewHolder_ViewBinding(AnimationViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks background_image or that view is not an
    // ImageView.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimationViewHolder target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
  }
}
