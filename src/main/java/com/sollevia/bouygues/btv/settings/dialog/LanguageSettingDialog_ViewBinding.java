/*
 * Connects the dialog's view fields to views in an inflated layout and later disconnects them. The
 * constructor looks up each id under source and writes the result directly into the dialog's
 * package-private fields. unbind nulls the same fields so the dialog stops referencing those
 * views. A binding is single-use: construct it once per layout and unbind it once.
 */
package com.sollevia.bouygues.btv.settings.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class LanguageSettingDialog_ViewBinding implements Unbinder {
  private LanguageSettingDialog target;

  @UiThread
  public LanguageSettingDialog_ViewBinding(LanguageSettingDialog target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing under source; the
    // AsType form also checks the view's class, so changing a widget type in the layout requires
    // changing the dialog field too.
    target.audioRadioGroup = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audioRadioGroup'", RadioGroup.class);
    target.audioFrench = Utils.findRequiredViewAsType(source, R.id.audio_french, "field 'audioFrench'", RadioButton.class);
    // Separator fields are plain View lookups with no class check.
    target.audioFrenchSeparator = Utils.findRequiredView(source, R.id.audio_french_separator, "field 'audioFrenchSeparator'");
    target.audioOriginal = Utils.findRequiredViewAsType(source, R.id.audio_original, "field 'audioOriginal'", RadioButton.class);
    target.audioOriginalSeparator = Utils.findRequiredView(source, R.id.audio_original_separator, "field 'audioOriginalSeparator'");
    target.audioAudioDescription = Utils.findRequiredViewAsType(source, R.id.audio_audiodescription, "field 'audioAudioDescription'", RadioButton.class);
    target.audioAudioDescriptionSeparator = Utils.findRequiredView(source, R.id.audio_audiodescription_separator, "field 'audioAudioDescriptionSeparator'");
    target.subtitlesRadioGroup = Utils.findRequiredViewAsType(source, R.id.subtitles, "field 'subtitlesRadioGroup'", RadioGroup.class);
    target.subtitlesNo = Utils.findRequiredViewAsType(source, R.id.subtitles_no, "field 'subtitlesNo'", RadioButton.class);
    target.subtitlesNoSeparator = Utils.findRequiredView(source, R.id.subtitles_no_separator, "field 'subtitlesNoSeparator'");
    target.subtitlesFrench = Utils.findRequiredViewAsType(source, R.id.subtitles_french, "field 'subtitlesFrench'", RadioButton.class);
    target.subtitlesFrenchSeparator = Utils.findRequiredView(source, R.id.subtitles_french_separator, "field 'subtitlesFrenchSeparator'");
    target.subtitlesDeaf = Utils.findRequiredViewAsType(source, R.id.subtitles_deaf, "field 'subtitlesDeaf'", RadioButton.class);
  }

  /**
   * Subclasses overriding unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LanguageSettingDialog target = this.target;
    // A second unbind throws rather than passing silently, which exposes double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields leaves this binding unusable, while the dialog
    // object itself lives on.
    this.target = null;

    target.audioRadioGroup = null;
    target.audioFrench = null;
    target.audioFrenchSeparator = null;
    target.audioOriginal = null;
    target.audioOriginalSeparator = null;
    target.audioAudioDescription = null;
    target.audioAudioDescriptionSeparator = null;
    target.subtitlesRadioGroup = null;
    target.subtitlesNo = null;
    target.subtitlesNoSeparator = null;
    target.subtitlesFrench = null;
    target.subtitlesFrenchSeparator = null;
    target.subtitlesDeaf = null;
  }
}
