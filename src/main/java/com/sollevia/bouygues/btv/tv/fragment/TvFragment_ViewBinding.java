/*
 * Binds the TV screen's views into a TvFragment's fields and routes clicks on the settings control
 * to its onSettingsClick, then undoes both on unbind. The constructor lets the superclass bind its
 * own views first, then looks up each view by id; a missing view or one of the wrong type makes
 * the lookup fail at bind time. The settings view is kept in a field so unbind can detach its
 * listener. unbind clears this class's bindings before calling the superclass.
 */
package com.sollevia.bouygues.btv.tv.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer_ViewBinding;

public class TvFragment_ViewBinding extends BaseChildFragmentWithTopPlayer_ViewBinding {
  private TvFragment target;

  private View settingsView;

  @UiThread
  public TvFragment_ViewBinding(final TvFragment target, View source) {
    super(target, source);

    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.details_container, "field 'detailsContainer'", FrameLayout.class);
    target.tvScrollContent = Utils.findRequiredViewAsType(source, R.id.tv_scroll_content, "field 'tvScrollContent'", LinearLayout.class);
    target.playerPlaceholderContainer = Utils.findRequiredViewAsType(source, R.id.placeholder_container, "field 'playerPlaceholderContainer'", RelativeLayout.class);
    target.placeHolderImageView = Utils.findRequiredViewAsType(source, R.id.placeholder_image_view, "field 'placeHolderImageView'", ImageView.class);
    // Stored rather than local because unbind needs it to remove the listener.
    settingsView = Utils.findRequiredView(source, R.id.top_player_image_view_settings, "method 'onSettingsClick'");
    // Butter Knife's debouncing listener drops repeat clicks that come in quick succession, so
    // onSettingsClick is not fired twice by a double tap.
    settingsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  public void unbind() {
    TvFragment target = this.target;
    // Clearing target before anything else makes a second unbind call throw here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.detailsContainer = null;
    target.tvScrollContent = null;
    target.playerPlaceholderContainer = null;
    target.placeHolderImageView = null;

    settingsView.setOnClickListener(null);
    settingsView = null;

    // Superclass teardown runs last, mirroring the constructor where the superclass bound first.
    super.unbind();
  }
}
