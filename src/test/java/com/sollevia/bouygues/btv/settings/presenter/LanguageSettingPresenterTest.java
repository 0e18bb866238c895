/*
 * Round-trips every audio and subtitle enum value through the presenter. Each value is stored, its
 * view id is turned back into an enum by the presenter's lookup, that enum is handed to the pick
 * handler, and the stored value must be unchanged. Both fields share one SettingPreferences, so
 * what the presenter writes is what the test reads. Values are tried in declaration order, each
 * one overwriting the last.
 */
package com.sollevia.bouygues.btv.settings.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.settings.model.AudioLanguagesEnum;
import com.sollevia.bouygues.btv.settings.model.SubtitlesLanguagesEnum;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The language dialog checks the stored choice's button (none when the choice has no button) and
 * stores what its groups read back: each stored value must read back as itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingPresenterTest {

    private final SettingPreferences settingPreferences = new SettingPreferences(RuntimeEnvironment.getApplication(), new Gson());
    private final LanguageSettingPresenter presenter = new LanguageSettingPresenter(settingPreferences);

    @Test
    public void eachStoredAudioLanguageReadsBackAsItself() {
        for (AudioLanguagesEnum stored : AudioLanguagesEnum.values()) {
            settingPreferences.setAudioLanguageSetting(stored);
            // If the lookup answers another value for this view id, or two values share an id, the
            // handler stores that other value and the assert fails on the value that broke the
            // round trip.
            presenter.onAudioPicked(presenter.getAudioLanguagesEnumById(stored.getViewId()));
            assertEquals(stored, settingPreferences.getAudioLanguageSetting());
        }
    }

    @Test
    public void eachStoredSubtitleLanguageReadsBackAsItself() {
        for (SubtitlesLanguagesEnum stored : SubtitlesLanguagesEnum.values()) {
            settingPreferences.setSubtitleLanguageSetting(stored);
            // The same round trip for subtitles: getViewId, then getSubtitlesLanguagesEnumById,
            // then onSubtitlesPicked must leave the stored value as it was.
            presenter.onSubtitlesPicked(presenter.getSubtitlesLanguagesEnumById(stored.getViewId()));
            assertEquals(stored, settingPreferences.getSubtitleLanguageSetting());
        }
    }
}
