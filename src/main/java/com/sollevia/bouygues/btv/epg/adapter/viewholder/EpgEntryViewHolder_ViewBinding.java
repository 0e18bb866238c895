/*
 * Binds the seven views of EpgEntryViewHolder from the item view into its package-private fields
 * and clears them on unbind. Every view goes through a required lookup with a type check,
 * including the custom EpgEventProgressView. The row layout must therefore contain all seven ids
 * with matching view classes. No click handling is set here, because the row click is installed by
 * the holder's own constructor.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.view.EpgEventProgressView;

public class EpgEntryViewHolder_ViewBinding implements Unbinder {
  private EpgEntryViewHolder target;

  @UiThread
  public EpgEntryViewHolder_ViewBinding(EpgEntryViewHolder target, View source) {
    this.target = target;

    // Each call throws IllegalStateException naming the field if its id is missing or the view has
    // another type, so a partial layout fails as soon as the holder is created.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.channelLogoImage = Utils.findRequiredViewAsType(source, R.id.channel_logo_image, "field 'channelLogoImage'", ImageView.class);
    target.eventTittleText = Utils.findRequiredViewAsType(source, R.id.event_title_text, "field 'eventTittleText'", TextView.class);
    target.eventTimeText = Utils.findRequiredViewAsType(source, R.id.event_time_text, "field 'eventTimeText'", TextView.class);
    target.epgEventProgressView = Utils.findRequiredViewAsType(source, R.id.event_progeress_view, "field 'epgEventProgressView'", EpgEventProgressView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.epg_item_relative_layout, "field 'rootLayout'", RelativeLayout.class);
    target.eventInfoBackground = Utils.findRequiredViewAsType(source, R.id.event_info_background, "field 'eventInfoBackground'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpgEntryViewHolder target = this.target;
    // Guards against a second unbind. target is first captured into a local so the fields below
    // can still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.channelLogoImage = null;
    target.eventTittleText = null;
    target.eventTimeText = null;
    target.epgEventProgressView = null;
    target.rootLayout = null;
    target.eventInfoBackground = null;
  }
}
