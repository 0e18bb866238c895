/*
 * Callbacks through which the presenter's start() shows the stored audio and subtitle choices,
 * audio first.
 */
package com.sollevia.bouygues.btv.settings.presenter;

import com.sollevia.bouygues.btv.settings.model.AudioLanguagesEnum;
import com.sollevia.bouygues.btv.settings.model.SubtitlesLanguagesEnum;

public interface LanguageSettingView {

    void onAudioPicked(AudioLanguagesEnum audioLanguagesEnum);

    void onSubtitlePicked(SubtitlesLanguagesEnum subtitlesLanguagesEnum);
}
