/*
 * Keeps the user's settings in shared preferences through typed preference fields. Each field
 * pairs a key with a default that get() returns until a value is set. Each getter and setter wraps
 * one field. The two language settings convert between enum constants and their names, so a stored
 * string must match a current constant name.
 */
package com.sollevia.bouygues.btv.settings.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;
import com.sollevia.bouygues.btv.settings.model.AudioLanguagesEnum;
import com.sollevia.bouygues.btv.settings.model.SubtitlesLanguagesEnum;

import javax.inject.Inject;

/**
 * The user's settings: player options, theme, default languages, and the contract id set by the
 * push service. Languages are stored by enum name.
 */
public class SettingPreferences extends BaseSharedPreferences {

    /**
     * The key strings are the names saved on the device. Renaming a key loses the value already
     * saved under the old one, and reads fall back to the default.
     */
    private final BooleanPreference fullScreenEnabled = new BooleanPreference("fullScreenEnabled", true);
    private final BooleanPreference guosOutsideApp = new BooleanPreference("guosOutsideApp", false);
    private final BooleanPreference resizePlayerEnabled = new BooleanPreference("resizePlayerEnabled", true);
    private final BooleanPreference bandwidthLimitEnabled = new BooleanPreference("bandwidthLimitEnabled", false);
    /**
     * 0 = automatic, 1 = light, 2 = dark.
     */
    private final IntegerPreference themeMode = new IntegerPreference("themeMode", 0);
    /**
     * The defaults are enum names, so on a fresh install the getters return FRENCH for audio and
     * NO for subtitles.
     */
    private final StringPreference audioLanguageSetting = new StringPreference("audioLanguageSetting", AudioLanguagesEnum.FRENCH.name());
    private final StringPreference subtitleLanguageSetting = new StringPreference("subtitleLanguageSetting", SubtitlesLanguagesEnum.NO.name());
    /**
     * With a null default, getCountryCode and getContractID return null until a value is set, so
     * callers must handle null.
     */
    private final StringPreference countryCode = new StringPreference("countryCode", null);
    /**
     * The default of 0 means no clock correction applies until a measurement is stored.
     */
    private final IntegerPreference ntpDelta = new IntegerPreference("ntpDelta", 0);
    private final StringPreference contractID = new StringPreference("contractID", null);

    @Inject
    public SettingPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public boolean isFullScreenEnabled() {
        return fullScreenEnabled.get();
    }

    public void setFullScreenEnabled(boolean enabled) {
        fullScreenEnabled.set(enabled);
    }

    public boolean isGuosOutsideAppEnabled() {
        return guosOutsideApp.get();
    }

    public void setGuosOutsideApp(boolean enabled) {
        guosOutsideApp.set(enabled);
    }

    public boolean isResizePlayerEnabled() {
        return resizePlayerEnabled.get();
    }

    public void setIsResizePlayerEnabled(boolean enabled) {
        resizePlayerEnabled.set(enabled);
    }

    public boolean isBandwidthLimitEnabled() {
        return bandwidthLimitEnabled.get();
    }

    public void setBandwidthLimitEnabled(boolean enabled) {
        bandwidthLimitEnabled.set(enabled);
    }

    public int getThemeMode() {
        return themeMode.get();
    }

    /**
     * The value is stored as given, with no check. Callers pass one of the three modes listed on
     * the field.
     */
    public void setThemeMode(int mode) {
        themeMode.set(mode);
    }

    public AudioLanguagesEnum getAudioLanguageSetting() {
        // valueOf throws IllegalArgumentException when the stored name matches no current
        // constant, for example after a rename. It throws NullPointerException when the stored
        // value is null.
        return AudioLanguagesEnum.valueOf(audioLanguageSetting.get());
    }

    public void setAudioLanguageSetting(AudioLanguagesEnum audioLanguagesEnum) {
        // The name is stored rather than the ordinal, so reordering the constants keeps saved
        // choices valid. A null argument throws NullPointerException.
        audioLanguageSetting.set(audioLanguagesEnum.name());
    }

    public SubtitlesLanguagesEnum getSubtitleLanguageSetting() {
        // Same conversion as the audio setting. A saved name that no longer matches a
        // SubtitlesLanguagesEnum constant throws.
        return SubtitlesLanguagesEnum.valueOf(subtitleLanguageSetting.get());
    }

    public void setSubtitleLanguageSetting(SubtitlesLanguagesEnum subtitlesLanguagesEnum) {
        subtitleLanguageSetting.set(subtitlesLanguagesEnum.name());
    }

    public String getCountryCode() {
        return countryCode.get();
    }

    /**
     * Written by GsmService with the country it finds the device in.
     */
    public void setCountryCode(String code) {
        countryCode.set(code);
    }

    /**
     * Written by StartOverTimeDiffService: the platform clock's lead on the device's, in ms.
     */
    public void setNTPDelta(int delta) {
        // Example: if the platform clock reads 10 000 ms when the device reads 9 200 ms, the delta
        // is 800.
        ntpDelta.set(delta);
    }

    public int getNTPDelta() {
        return ntpDelta.get();
    }

    public String getContractID() {
        return contractID.get();
    }

    public void setContractID(String id) {
        contractID.set(id);
    }
}
