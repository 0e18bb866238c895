/*
 * Binds the fragment's pager, tab layout and back button to views in the inflated layout, on top
 * of the bindings made by the base class. unbind undoes all of them. Back button clicks pass
 * through a debouncing listener to backButtonClicked.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class ReplaySectionsFragment_ViewBinding extends ReplaySectionsBaseFragment_ViewBinding {
  private ReplaySectionsFragment target;

  private View backButtonView;

  @UiThread
  public ReplaySectionsFragment_ViewBinding(final ReplaySectionsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the quoted field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_sections, "field 'viewPager'", ViewPager.class);
    target.sectionsTabs = Utils.findRequiredViewAsType(source, R.id.tab_layout_sections, "field 'sectionsTabs'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "method 'backButtonClicked'");
    // Kept so that unbind can detach the click listener later.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReplaySectionsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.sectionsTabs = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // Clears the base-class bindings after this class's own.
    super.unbind();
  }
}
