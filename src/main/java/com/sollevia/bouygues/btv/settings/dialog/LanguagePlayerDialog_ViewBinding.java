/*
 * ButterKnife binding for LanguagePlayerDialog. The constructor finds the audio and subtitle
 * RecyclerViews in the dialog's view and stores them in the dialog. unbind nulls them and can run
 * only once.
 */
package com.sollevia.bouygues.btv.settings.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class LanguagePlayerDialog_ViewBinding implements Unbinder {
  private LanguagePlayerDialog target;

  @UiThread
  public LanguagePlayerDialog_ViewBinding(LanguagePlayerDialog target, View source) {
    this.target = target;

    // Both lookups fail if the id is missing or the view is not a RecyclerView.
    target.audioList = Utils.findRequiredViewAsType(source, R.id.audio_list, "field 'audioList'", RecyclerView.class);
    target.subtitlesList = Utils.findRequiredViewAsType(source, R.id.subtitles_list, "field 'subtitlesList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguagePlayerDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioList = null;
    target.subtitlesList = null;
  }
}
