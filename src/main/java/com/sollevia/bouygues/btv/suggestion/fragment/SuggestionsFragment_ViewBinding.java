/*
 * Binds the views of a SuggestionsFragment layout to the fragment's fields, wires the back-title
 * click and later clears all of them. The constructor looks up each required view by id in the
 * source view and casts it to the field's type. It keeps the back-title view so that unbind can
 * detach its listener. unbind may run only once, because a second call finds target already null
 * and throws.
 */
package com.sollevia.bouygues.btv.suggestion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class SuggestionsFragment_ViewBinding implements Unbinder {
  private SuggestionsFragment target;

  /**
   * Held here so unbind can remove the click listener after the fragment's own field has been
   * nulled.
   */
  private View backTitleTextView;

  @UiThread
  public SuggestionsFragment_ViewBinding(final SuggestionsFragment target, View source) {
    this.target = target;

    View view;
    target.suggestionViewPager = Utils.findRequiredViewAsType(source, R.id.suggestion_view_pager, "field 'suggestionViewPager'", ViewPager.class);
    target.themeChannelsContainer = Utils.findRequiredViewAsType(source, R.id.theme_channels_container, "field 'themeChannelsContainer'", LinearLayout.class);
    // Fetched as a plain View because it feeds both the backTextView field and the click listener;
    // the description names both for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.back_title_text, "field 'backTextView' and method 'backTextViewClicked'");
    target.backTextView = Utils.castView(view, R.id.back_title_text, "field 'backTextView'", TextView.class);
    backTitleTextView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to
    // backTextViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTextViewClicked();
      }
    });
    target.channelItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_items_recycler_view, "field 'channelItemsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.suggestionViewPager = null;
    target.themeChannelsContainer = null;
    target.backTextView = null;
    target.channelItemsRecyclerView = null;

    backTitleTextView.setOnClickListener(null);
    backTitleTextView = null;
  }
}
