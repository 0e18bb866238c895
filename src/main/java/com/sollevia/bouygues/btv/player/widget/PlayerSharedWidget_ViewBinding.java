/*
 * Looks up five views of a PlayerSharedWidget by id in a root view and stores them in the widget's
 * fields, checking each view's type, and unbind() later nulls those fields. The one-argument
 * constructor uses the widget itself as the root.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.view.BtvMediaRouteButton;

/**
 * ButterKnife binding of PlayerSharedWidget: finds its views in the given root, sets its click listeners, and
 * clears both on unbind().
 */
public class PlayerSharedWidget_ViewBinding implements Unbinder {
  private PlayerSharedWidget target;

  @UiThread
  public PlayerSharedWidget_ViewBinding(PlayerSharedWidget target) {
    this(target, target);
  }

  @UiThread
  public PlayerSharedWidget_ViewBinding(final PlayerSharedWidget target, View source) {
    this.target = target;
    // Each required lookup fails with an exception quoting the given field description if the id
    // is missing from the root or the view is not of the stated class.
    target.playerWidget = Utils.findRequiredViewAsType(source, R.id.player_widget, "field 'playerWidget'", PlayerWidget.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", Button.class);
    target.authErrorText = Utils.findRequiredViewAsType(source, R.id.auth_error_text, "field 'authErrorText'", TextView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", ImageButton.class);
    target.mediaRouteButton = Utils.findRequiredViewAsType(source, R.id.chromecast_button, "field 'mediaRouteButton'", BtvMediaRouteButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerSharedWidget target = this.target;
    // A second unbind() throws here, because the field below is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the widget no longer holds references to its views.
    target.playerWidget = null;
    target.loginButton = null;
    target.authErrorText = null;
    target.searchButton = null;
    target.mediaRouteButton = null;
  }
}
