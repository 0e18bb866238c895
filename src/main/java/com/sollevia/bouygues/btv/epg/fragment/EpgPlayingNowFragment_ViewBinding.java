/*
 * Binds EpgPlayingNowFragment's keep-player container and recycler view, and wires the yes and no
 * buttons to setKeepPlayerClicked and setDoNotKeepPlayerClicked through debouncing listeners that
 * drop rapid repeat taps. The button views are kept in fields so unbind can detach their
 * listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class EpgPlayingNowFragment_ViewBinding implements Unbinder {
  private EpgPlayingNowFragment target;

  private View keepPlayerYesButton;

  private View keepPlayerNoButton;

  /**
   * target is final so the anonymous click listeners can call it.
   */
  @UiThread
  public EpgPlayingNowFragment_ViewBinding(final EpgPlayingNowFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing, so a layout without
    // these views fails at bind time.
    target.keepPlayerContainer = Utils.findRequiredView(source, R.id.keep_player, "field 'keepPlayerContainer'");
    target.epgRecyclerView = Utils.findRequiredViewAsType(source, R.id.epg_recycler_view, "field 'epgRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_keep_player_yes, "method 'setKeepPlayerClicked'");
    keepPlayerYesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setKeepPlayerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keep_player_no, "method 'setDoNotKeepPlayerClicked'");
    keepPlayerNoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDoNotKeepPlayerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpgPlayingNowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keepPlayerContainer = null;
    target.epgRecyclerView = null;

    // Removing the listeners means the buttons no longer hold a reference to the fragment after
    // unbind.
    keepPlayerYesButton.setOnClickListener(null);
    keepPlayerYesButton = null;
    keepPlayerNoButton.setOnClickListener(null);
    keepPlayerNoButton = null;
  }
}
