/*
 * Connects the fragment's five @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. Binding happens once in the constructor, and unbind may be called
 * only once afterwards.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class ReplayChannelsFragment_ViewBinding implements Unbinder {
  private ReplayChannelsFragment target;

  @UiThread
  public ReplayChannelsFragment_ViewBinding(ReplayChannelsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.replayRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_replay, "field 'replayRecyclerView'", RecyclerView.class);
    target.replayContentContainer = Utils.findRequiredViewAsType(source, R.id.replay_content_container, "field 'replayContentContainer'", LinearLayout.class);
    target.levelFragmentContainer = Utils.findRequiredViewAsType(source, R.id.level_fragment_container, "field 'levelFragmentContainer'", LinearLayout.class);
    target.searchEdtText = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'searchEdtText'", EditText.class);
    target.seartchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'seartchText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplayChannelsFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to the destroyed view
    // hierarchy.
    target.replayRecyclerView = null;
    target.replayContentContainer = null;
    target.levelFragmentContainer = null;
    target.searchEdtText = null;
    target.seartchText = null;
  }
}
