/*
 * Assigns the title, type, image and root layout fields of a device row holder from the row's
 * views, and nulls them all on unbind. Each lookup requires the id to exist with the stated type,
 * so a missing or mistyped view fails as soon as the holder is built.
 */
package com.sollevia.bouygues.btv.remote.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class RemoteItemViewHolder_ViewBinding implements Unbinder {
  private RemoteItemViewHolder target;

  @UiThread
  public RemoteItemViewHolder_ViewBinding(RemoteItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.remote_name, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.remote_type, "field 'type'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.remote_image, "field 'image'", ImageView.class);
    // The root must be a LinearLayout to match the holder's field type; other layout types fail
    // here.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteItemViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.image = null;
    target.rootView = null;
  }
}
