/*
 * ButterKnife binding for a language row holder. The constructor looks up the row's text view,
 * check mark and container in the inflated row view and stores them in the holder. unbind clears
 * those fields and can run only once.
 */
package com.sollevia.bouygues.btv.settings.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class LanguageSettingAdapter$LanguageSettingViewHolder_ViewBinding implements Unbinder {
  private LanguageSettingAdapter.LanguageSettingViewHolder target;

  @UiThread
  public LanguageSettingAdapter$LanguageSettingViewHolder_ViewBinding(LanguageSettingAdapter.LanguageSettingViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error message.
    target.text = Utils.findRequiredViewAsType(source, R.id.language_preference_text, "field 'text'", TextView.class);
    target.check = Utils.findRequiredView(source, R.id.language_preference_selected, "field 'check'");
    target.container = Utils.findRequiredViewAsType(source, R.id.language_preference_container, "field 'container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSettingAdapter.LanguageSettingViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.check = null;
    target.container = null;
  }
}
