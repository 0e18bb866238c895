/*
 * Binds SubscribeChannelActivity's webView on top of what BaseActivity_ViewBinding binds, and
 * clears it on unbind.
 */
package com.sollevia.bouygues.btv.hssplayer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import com.sollevia.bouygues.btv.core.activity.BaseActivity_ViewBinding;
import android.webkit.WebView;
import butterknife.internal.Utils;
import com.sollevia.bouygues.btv.R;

/**
 * ButterKnife binding of SubscribeChannelActivity: finds its views in the given root, sets its click listeners, and
 * clears both on unbind().
 */
public class SubscribeChannelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubscribeChannelActivity target;

  @UiThread
  public SubscribeChannelActivity_ViewBinding(SubscribeChannelActivity target) {
    // Without a source view, the activity's window decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeChannelActivity_ViewBinding(final SubscribeChannelActivity target, View source) {
    // The base class binds its own fields first, then this class binds webView.
    super(target, source);
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SubscribeChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // The base bindings are released after webView. A second unbind throws before it reaches this
    // call.
    super.unbind();
  }
}
