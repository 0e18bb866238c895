/*
 * Lets the user choose an audio language and a subtitle language from two radio groups, with a
 * presenter holding the state and the id-to-language mapping. initLayout registers this dialog as
 * the presenter's view and installs listeners that report each tap to the presenter. onResume then
 * starts the presenter, which pushes the current choice back through onAudioPicked and
 * onSubtitlePicked. On dismissal the final pair is handed to an optional callback and the
 * presenter is notified. The presenter must be injected before initLayout or onResume runs, since
 * both dereference it.
 */
package com.sollevia.bouygues.btv.settings.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.settings.model.AudioLanguagesEnum;
import com.sollevia.bouygues.btv.settings.model.SubtitlesLanguagesEnum;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingView;

import javax.inject.Inject;

public class LanguageSettingDialog extends BaseLanguageDialog implements LanguageSettingView {

    public static final String TAG = LanguageSettingDialog.class.getSimpleName();

    /**
     * Filled in by the member injector, which assigns it directly; this is why the field is
     * package-private.
     */
    @Inject
    LanguageSettingPresenter languageSettingPresenter;

    /**
     * Package-private so the view binding can assign these fields directly from the inflated
     * layout.
     */
    @BindView(R.id.subtitles) RadioGroup subtitlesRadioGroup;
    @BindView(R.id.subtitles_no) RadioButton subtitlesNo;
    @BindView(R.id.subtitles_no_separator) View subtitlesNoSeparator;
    @BindView(R.id.subtitles_french) RadioButton subtitlesFrench;
    @BindView(R.id.subtitles_french_separator) View subtitlesFrenchSeparator;
    @BindView(R.id.subtitles_deaf) RadioButton subtitlesDeaf;

    @BindView(R.id.audio) RadioGroup audioRadioGroup;
    @BindView(R.id.audio_french) RadioButton audioFrench;
    @BindView(R.id.audio_french_separator) View audioFrenchSeparator;
    @BindView(R.id.audio_original) RadioButton audioOriginal;
    @BindView(R.id.audio_original_separator) View audioOriginalSeparator;
    @BindView(R.id.audio_audiodescription) RadioButton audioAudioDescription;
    @BindView(R.id.audio_audiodescription_separator) View audioAudioDescriptionSeparator;

    /**
     * Optional; when null, dismissal still notifies the presenter but reports the chosen pair to
     * nobody.
     */
    private OnAudioSubtitlesPicked onAudioSubtitlesPicked;

    public void setOnAudioSubtitlesPicked(OnAudioSubtitlesPicked onAudioSubtitlesPicked) {
        this.onAudioSubtitlesPicked = onAudioSubtitlesPicked;
    }

    public static LanguageSettingDialog newInstance() {
        return new LanguageSettingDialog();
    }

    @Override
    protected void initLayout() {
        // Must come first so that presenter calls made later, including from start(), reach
        // onAudioPicked and onSubtitlePicked on this dialog.
        languageSettingPresenter.setLanguageSettingView(this);

        // RadioGroup fires this shared listener with true on the newly checked button and with
        // false on the previously checked one, so only the current choice in each group is bold.
        CompoundButton.OnCheckedChangeListener boldnessListener = (CompoundButton buttonView, boolean isChecked) ->
                buttonView.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        audioFrench.setOnCheckedChangeListener(boldnessListener);
        audioOriginal.setOnCheckedChangeListener(boldnessListener);
        audioAudioDescription.setOnCheckedChangeListener(boldnessListener);
        subtitlesNo.setOnCheckedChangeListener(boldnessListener);
        subtitlesFrench.setOnCheckedChangeListener(boldnessListener);
        subtitlesDeaf.setOnCheckedChangeListener(boldnessListener);

        // Uses the group's checked id rather than the callback argument and lets the presenter
        // turn it into an enum, so the dialog never holds the id-to-language mapping.
        subtitlesRadioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
                SubtitlesLanguagesEnum subtitlesLanguagesEnum = languageSettingPresenter.getSubtitlesLanguagesEnumById(subtitlesRadioGroup
                        .getCheckedRadioButtonId());
                languageSettingPresenter.onSubtitlesPicked(subtitlesLanguagesEnum);
        });

        audioRadioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
                AudioLanguagesEnum audioLanguagesEnum = languageSettingPresenter.getAudioLanguagesEnumById(audioRadioGroup
                        .getCheckedRadioButtonId());
                languageSettingPresenter.onAudioPicked(audioLanguagesEnum);
        });
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity())
                .getApplicationComponent()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_language_setting;
    }

    @Override
    public void onResume() {
        super.onResume();
        languageSettingPresenter.start();
    }

    @Override
    public void onAudioPicked(AudioLanguagesEnum audioLanguagesEnum) {
        // check() fires the group's listener only when the selection changes, so a
        // presenter-driven change is echoed back to presenter.onAudioPicked, while re-checking the
        // already checked id does nothing.
        audioRadioGroup.check(audioLanguagesEnum.getViewId());
    }

    @Override
    public void onSubtitlePicked(SubtitlesLanguagesEnum subtitlesLanguagesEnum) {
        subtitlesRadioGroup.check(subtitlesLanguagesEnum.getViewId());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reads both groups at dismissal time, so the reported pair is the final state of each
        // group, not only the last tap.
        AudioLanguagesEnum audioLanguagesEnum = languageSettingPresenter.getAudioLanguagesEnumById(audioRadioGroup
                .getCheckedRadioButtonId());
        SubtitlesLanguagesEnum subtitlesLanguagesEnum = languageSettingPresenter.getSubtitlesLanguagesEnumById(subtitlesRadioGroup
                .getCheckedRadioButtonId());
        if (onAudioSubtitlesPicked != null) {
            onAudioSubtitlesPicked.onAudioSubtitlesPicked(audioLanguagesEnum, subtitlesLanguagesEnum);
        }
        // The presenter is told after the callback, and super.onDismiss runs last, once both
        // groups have been read.
        languageSettingPresenter.onNewItemPlayed();
        super.onDismiss(dialog);
    }

    public interface OnAudioSubtitlesPicked {
        void onAudioSubtitlesPicked(AudioLanguagesEnum audioLanguagesEnum, SubtitlesLanguagesEnum subtitlesLanguagesEnum);
    }
}
