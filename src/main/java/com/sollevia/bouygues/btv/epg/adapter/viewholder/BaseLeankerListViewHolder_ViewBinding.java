/*
 * Looks up the three views of BaseLeankerListViewHolder in the item view, stores them in its
 * package-private fields and nulls them again on unbind. Each lookup goes through a required-view
 * check, so a layout missing any id fails at bind time rather than at first use.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class BaseLeankerListViewHolder_ViewBinding implements Unbinder {
  private BaseLeankerListViewHolder target;

  @UiThread
  public BaseLeankerListViewHolder_ViewBinding(BaseLeankerListViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order. The first missing or mistyped view throws IllegalStateException
    // and leaves the later fields unset.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.tittleText = Utils.findRequiredViewAsType(source, R.id.channel_title_text, "field 'tittleText'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.channel_item_relative_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLeankerListViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.tittleText = null;
    target.rootLayout = null;
  }
}
