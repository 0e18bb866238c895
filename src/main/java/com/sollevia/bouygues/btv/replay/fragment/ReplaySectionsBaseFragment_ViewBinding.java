/*
 * Binds the six header views of a ReplaySectionsBaseFragment from its root view: app bar, back
 * button, background image, title, date and service name. unbind sets all six fields back to null,
 * and a binding can be unbound only once.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.sollevia.bouygues.btv.R;

public class ReplaySectionsBaseFragment_ViewBinding implements Unbinder {
  private ReplaySectionsBaseFragment target;

  @UiThread
  public ReplaySectionsBaseFragment_ViewBinding(ReplaySectionsBaseFragment target, View source) {
    this.target = target;

    // The views are looked up in source, the view given to the constructor, and each one must
    // exist there with the stated class, or construction throws with the field's name in the
    // message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'btnBack'", ImageButton.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.serviceNameText = Utils.findRequiredViewAsType(source, R.id.service_name_text, "field 'serviceNameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaySectionsBaseFragment target = this.target;
    // Throws on a second unbind, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any code touching them after unbind must
    // check for null.
    target.appBarLayout = null;
    target.btnBack = null;
    target.backgroundImageView = null;
    target.titleText = null;
    target.dateText = null;
    target.serviceNameText = null;
  }
}
