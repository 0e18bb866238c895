/*
 * Finds the tile image in the inflated row and stores it in the holder's image field, then clears
 * that field on unbind. The field is package-private so this class, in the same package, can
 * assign it.
 */
package com.sollevia.bouygues.btv.remote.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class RemoteApplicationItemViewHolder_ViewBinding implements Unbinder {
  private RemoteApplicationItemViewHolder target;

  @UiThread
  public RemoteApplicationItemViewHolder_ViewBinding(RemoteApplicationItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an ImageView, so a layout change fails
    // at holder creation.
    target.image = Utils.findRequiredViewAsType(source, R.id.remote_application_image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteApplicationItemViewHolder target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
