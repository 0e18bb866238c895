/*
 * Binds InterstitialActivity's views with Butter Knife. The image and the close button are looked
 * up under a root view, the image is stored in the activity's field, and each view gets a
 * debounced click listener that calls onInterstitialClicked or closeInterstitial. unbind clears
 * the field and both listeners, then lets the base binding clear its own. Calling unbind a second
 * time throws.
 */
package com.sollevia.bouygues.btv.interstitial.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity_ViewBinding;

public class InterstitialActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InterstitialActivity target;

  private View interstitialImageView;

  private View closeButtonView;

  @UiThread
  public InterstitialActivity_ViewBinding(InterstitialActivity target) {
    // With no root given, the activity window's decor view is used, so both ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterstitialActivity_ViewBinding(final InterstitialActivity target, View source) {
    // The base binding runs first, so BaseActivity's views are bound before this activity's own
    // views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method to
    // explain which binding failed.
    view = Utils.findRequiredView(source, R.id.interstitial_image, "field 'interstitialImage' and method 'onInterstitialClicked'");
    target.interstitialImage = Utils.castView(view, R.id.interstitial_image, "field 'interstitialImage'", ImageView.class);
    interstitialImageView = view;
    // Debouncing drops clicks that arrive too close together, so a double tap does not resolve the
    // click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInterstitialClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'closeInterstitial'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeInterstitial();
      }
    });
  }

  @Override
  public void unbind() {
    InterstitialActivity target = this.target;
    // target is nulled on the first unbind, so this guard makes a repeated unbind throw instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interstitialImage = null;

    interstitialImageView.setOnClickListener(null);
    interstitialImageView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}
