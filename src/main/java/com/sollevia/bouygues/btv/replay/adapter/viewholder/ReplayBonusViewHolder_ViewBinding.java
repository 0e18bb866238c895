/*
 * Connects a ReplayBonusViewHolder to the background image and title views found in its item view,
 * and releases them in unbind.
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

public class ReplayBonusViewHolder_ViewBinding implements Unbinder {
  private ReplayBonusViewHolder target;

  @UiThread
  public ReplayBonusViewHolder_ViewBinding(ReplayBonusViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not an
    // ImageView.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplayBonusViewHolder target = this.target;
    // Only one unbind per binding is allowed, because target is nulled before the fields are
    // cleared, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.titleText = null;
  }
}
