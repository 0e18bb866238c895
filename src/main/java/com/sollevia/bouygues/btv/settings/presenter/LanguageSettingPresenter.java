/*
 * Builds the audio and subtitle choice lists for the language settings from a player's tracks, and
 * decides which track each list marks as picked. Stored preferences from SettingPreferences give
 * the default selection. Temporary tracks held by LanguageService override it until
 * onNewItemPlayed clears them. getTrack finds the first track of a known language and
 * getLeftTracks gathers the remaining tracks as "other" rows; the two list builders combine them,
 * and the getPicked methods read the selected row. languageService is field-injected after
 * construction, so no method that uses it may run from the constructor.
 */
package com.sollevia.bouygues.btv.settings.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cytavex.hss.HSSPlayer;
import com.cytavex.player.LgyTrack;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.settings.model.AudioLanguagesEnum;
import com.sollevia.bouygues.btv.settings.model.AvailableLanguageTrack;
import com.sollevia.bouygues.btv.settings.model.SubtitlesLanguagesEnum;
import com.sollevia.bouygues.btv.settings.service.LanguageService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class LanguageSettingPresenter {
    private final SettingPreferences settingPreferences;

    /**
     * Metadata keys read from each track: LANGUAGE_KEY holds the language code matched against the
     * enums' value lists, and the accessibility value is compared as a string with
     * ACCESSIBILITY_LEVEL_2.
     */
    public static final String LANGUAGE_KEY = "language";
    public static final String ACCESSIBILITY_KEY = "accessibility";
    public static final String ACCESSIBILITY_LEVEL_2 = "2";

    /**
     * Set by the members injector only after the constructor returns; the list builders, the
     * getPicked methods and the temporary-track setters all dereference it, so they throw a
     * NullPointerException on a presenter built without injection.
     */
    @Inject
    LanguageService languageService;

    /**
     * Optional; while it is null, start() reads the preferences but shows nothing.
     */
    private LanguageSettingView languageSettingView;

    @Inject
    public LanguageSettingPresenter(SettingPreferences settingPreferences) {
        this.settingPreferences = settingPreferences;
    }

    public void setLanguageSettingView(LanguageSettingView languageSettingView) {
        this.languageSettingView = languageSettingView;
    }

    /**
     * Pushes the stored choices to the view, audio before subtitles.
     */
    public void start() {
        AudioLanguagesEnum audioLanguagesEnum = settingPreferences.getAudioLanguageSetting();
        SubtitlesLanguagesEnum subtitlesLanguagesEnum = settingPreferences.getSubtitleLanguageSetting();

        if (languageSettingView != null) {
            languageSettingView.onAudioPicked(audioLanguagesEnum);
            languageSettingView.onSubtitlePicked(subtitlesLanguagesEnum);
        }
    }

    /**
     * Persists the choice only and leaves the temporary tracks in languageService as they are, so
     * a temporary track still wins in the lists until onNewItemPlayed clears it.
     */
    public void onAudioPicked(AudioLanguagesEnum audioLanguagesEnum) {
        settingPreferences.setAudioLanguageSetting(audioLanguagesEnum);
    }

    public void onSubtitlesPicked(SubtitlesLanguagesEnum subtitlesLanguagesEnum) {
        settingPreferences.setSubtitleLanguageSetting(subtitlesLanguagesEnum);
    }

    /**
     * Returns the first constant whose view id matches, or null when none does. -1 (nothing
     * checked) gives the stored choice, which may have no button.
     */
    public SubtitlesLanguagesEnum getSubtitlesLanguagesEnumById(int id) {
        if (id == -1) return settingPreferences.getSubtitleLanguageSetting();
        for (SubtitlesLanguagesEnum subtitlesLanguagesEnum : SubtitlesLanguagesEnum.values()) {
            if (subtitlesLanguagesEnum.getViewId() == id) {
                return subtitlesLanguagesEnum;
            }
        }
        return null;
    }

    /**
     * Same contract as the subtitle lookup: -1 returns the stored audio preference; otherwise it
     * returns the first constant in declaration order whose view id equals id, or null when none
     * does.
     */
    public AudioLanguagesEnum getAudioLanguagesEnumById(int id) {
        if (id == -1) return settingPreferences.getAudioLanguageSetting();
        for (AudioLanguagesEnum audioLanguagesEnum : AudioLanguagesEnum.values()) {
            if (audioLanguagesEnum.getViewId() == id) {
                return audioLanguagesEnum;
            }
        }
        return null;
    }


    /**
     * Returns the first track in array order that has the given type, a language listed in
     * searchParameters and the wanted accessibility state. With useAccessibility2 the
     * accessibility value must be exactly "2"; without it the value must be absent. A track with
     * any other accessibility string is never returned, and null means no track qualified.
     * Example: for code c, an audio track in c tagged "2" is skipped when useAccessibility2 is
     * false, and the next untagged audio track in c is returned.
     */
    private LgyTrack getTrack(LgyTrack[] availableTracks, ArrayList<String> searchParameters, LgyTrack.TrackType type, boolean useAccessibility2) {
        for (LgyTrack track : availableTracks) {
            if (track.getType().equals(type)) {
                if (searchParameters.contains(track.getMetadata(LANGUAGE_KEY))) {
                    if (useAccessibility2) {
                        if (track.getMetadata(ACCESSIBILITY_KEY) != null && track.getMetadata(ACCESSIBILITY_KEY).equals(ACCESSIBILITY_LEVEL_2)) {
                            return track;
                        }
                    } else {
                        if (track.getMetadata(ACCESSIBILITY_KEY) == null) {
                            return track;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Turns every track of the given type whose language is not in searchParameters into an
     * "other" row, keeping array order. Unlike getTrack, it ignores accessibility metadata, so
     * several rows may share one language. A track with no language is skipped only when
     * searchParameters itself contains null. Rows built here never get a selected value; selection
     * is left to the callers and to the temporary-track pass.
     */
    private ArrayList<AvailableLanguageTrack> getLeftTracks(Context context, LgyTrack[] availableTracks, ArrayList<String> searchParameters, LgyTrack.TrackType type) {
        ArrayList<AvailableLanguageTrack> leftTracks = new ArrayList<>();

        for (LgyTrack track : availableTracks) {
            if (!searchParameters.contains(track.getMetadata(LANGUAGE_KEY))) {
                if (track.getType().equals(type)) {
                    String title = track.getMetadata(LANGUAGE_KEY);

                    AvailableLanguageTrack.AvailableLanguageTrackBuilder builder = AvailableLanguageTrack.builder().track(track);
                    //Langues sans mots clés différentes des autres
                    if (TextUtils.isEmpty(title)) {
                        // A missing or empty language gets the no-subtitles label, or the bare
                        // "other" label for audio.
                        title = context.getResources().getString(type.equals(LgyTrack.TrackType.TYPE_AUDIO)
                                ? R.string.settings_language_other : R.string.settings_language_subtitles_no);
                        builder.title(title);
                    } else {
                        // The "other" label is prefixed directly to the raw code with no
                        // separator: code "ita" gives the label text followed immediately by
                        // "ita".
                        title = context.getResources().getString(R.string.settings_language_other) + title;
                        builder.title(title);
                    }

                    // Only the two types the callers pass are handled. The enum is OTHER whatever
                    // the actual language, so the stored preference never preselects these rows.
                    if (type.equals(LgyTrack.TrackType.TYPE_AUDIO)) {
                        builder.isAudio(true)
                                .audioLanguagesEnum(AudioLanguagesEnum.OTHER);
                    } else if (type.equals(LgyTrack.TrackType.TYPE_SUBTITLE)) {
                        builder.isAudio(false)
                                .subtitlesLanguagesEnum(SubtitlesLanguagesEnum.OTHER);
                    }

                    leftTracks.add(builder.build());
                }
            }

        }
        return leftTracks;
    }

    /**
     * Builds the audio rows in a fixed order: French, English, German, audio description, then
     * leftovers. A known row is preselected when the stored preference names its enum. English and
     * German both carry ORIGINAL, and German is preselected only if the English row was not, so at
     * most one of the two starts selected. Example: with stored ORIGINAL and both tracks present,
     * English is selected; with only German present, German is selected. A matching temporary
     * track then overrides this selection.
     */
    public List<AvailableLanguageTrack> getAvailableAudioTracks(Context context, LgyTrack[] availableTracks) {
        AudioLanguagesEnum settingAudioTrackMenuOption = settingPreferences.getAudioLanguageSetting();

        List<AvailableLanguageTrack> result = new ArrayList<>();

        LgyTrack track;
        boolean englishTrackFound;

        //French tracks
        track = getTrack(availableTracks, AudioLanguagesEnum.FRENCH.getValues(), LgyTrack.TrackType.TYPE_AUDIO, false);
        if (track != null) {
            result.add(AvailableLanguageTrack.builder().isAudio(true)
                    .audioLanguagesEnum(AudioLanguagesEnum.FRENCH)
                    .selected(settingAudioTrackMenuOption.equals(AudioLanguagesEnum.FRENCH))
                    .title(context.getResources().getString(AudioLanguagesEnum.FRENCH.getDisplayString()))
                    .track(track).build());
        }

        //English language (al variations)
        track = getTrack(availableTracks, AudioLanguagesEnum.ENGLISH.getValues(), LgyTrack.TrackType.TYPE_AUDIO, false);
        if (track != null) {
            // True only when an English row exists and is preselected, which is exactly the case
            // in which German must stay unselected.
            englishTrackFound = settingAudioTrackMenuOption.equals(AudioLanguagesEnum.ORIGINAL);
            result.add(AvailableLanguageTrack.builder().isAudio(true)
                    .audioLanguagesEnum(AudioLanguagesEnum.ORIGINAL)
                    .selected(englishTrackFound)
                    .title(context.getResources().getString(AudioLanguagesEnum.ENGLISH.getDisplayString()))
                    .track(track).build());
        } else {
            englishTrackFound = false;
        }

        //German tracks
        track = getTrack(availableTracks, AudioLanguagesEnum.GERMAN.getValues(), LgyTrack.TrackType.TYPE_AUDIO, false);
        if (track != null) {
            result.add(AvailableLanguageTrack.builder().isAudio(true)
                    .audioLanguagesEnum(AudioLanguagesEnum.ORIGINAL).selected(!englishTrackFound && settingAudioTrackMenuOption.equals(AudioLanguagesEnum.ORIGINAL))
                    .title(context.getResources().getString(AudioLanguagesEnum.GERMAN.getDisplayString()))
                    .track(track).build());
        }

        //Audio description tracks
        track = getTrack(availableTracks, AudioLanguagesEnum.AUDIO_DESCRIPTION.getValues(), LgyTrack.TrackType.TYPE_AUDIO, false);
        // Found only if the track has no accessibility metadata, because getTrack runs with
        // useAccessibility2 false here.
        if (track != null) {
            result.add(AvailableLanguageTrack.builder().isAudio(true)
                    .audioLanguagesEnum(AudioLanguagesEnum.AUDIO_DESCRIPTION)
                    .selected(settingAudioTrackMenuOption.equals(AudioLanguagesEnum.AUDIO_DESCRIPTION))
                    .title(context.getResources().getString(AudioLanguagesEnum.AUDIO_DESCRIPTION.getDisplayString()))
                    .track(track).build());
        }

        //Other languages tracks
        ArrayList<String> searchPatterns = new ArrayList<>();
        // Languages excluded from the leftover rows; a track whose language appears in none of
        // these lists becomes an "other" row after the known rows.
        searchPatterns.addAll(AudioLanguagesEnum.AUDIO_DESCRIPTION.getValues());
        searchPatterns.addAll(AudioLanguagesEnum.ORIGINAL.getValues());
        searchPatterns.addAll(AudioLanguagesEnum.FRENCH.getValues());
        result.addAll(getLeftTracks(context, availableTracks, searchPatterns, LgyTrack.TrackType.TYPE_AUDIO));

        // A temporary track, whether set through the service or recorded from the player,
        // overrides the preference-based selection. The first row whose track equals either one by
        // areTracksEqual becomes the only selected row. If no row matches, the selection computed
        // above is kept.
        if (languageService.getTempAudioTrack() != null || languageService.getTempAudioTrackFromPlayer() != null) {
            LgyTrack lastTempAudioTrack = languageService.getTempAudioTrack();
            LgyTrack lastTempAudioTracFromPlayer = languageService.getTempAudioTrackFromPlayer();
            for (AvailableLanguageTrack availableLanguageTrack : result) {
                if ((lastTempAudioTrack != null && areTracksEqual(lastTempAudioTrack, availableLanguageTrack.getTrack()))
                        || (lastTempAudioTracFromPlayer != null && areTracksEqual(lastTempAudioTracFromPlayer, availableLanguageTrack.getTrack()))) {
                    availableLanguageTrack.setSelected(true);
                    for (AvailableLanguageTrack track1 : result) {
                        if (!track1.equals(availableLanguageTrack)) {
                            track1.setSelected(false);
                        }
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Builds the subtitle rows in the order French, English, German, leftovers, then the deaf row;
     * a no-subtitles row is finally inserted at the front. Known rows are preselected from the
     * stored preference as in the audio list, while the deaf row requires the accessibility value
     * "2".
     */
    public List<AvailableLanguageTrack> getAvailableSubtitleTracks(Context context, LgyTrack[] availableTracks) {
        SubtitlesLanguagesEnum settingSubtitleTrackMenuOption = settingPreferences.getSubtitleLanguageSetting();

        ArrayList<AvailableLanguageTrack> result = new ArrayList<>();
        LgyTrack track;
        boolean englishTrackFound;

        //French tracks
        track = getTrack(availableTracks, SubtitlesLanguagesEnum.FRENCH.getValues(), LgyTrack.TrackType.TYPE_SUBTITLE, false);
        if (track != null) {
            result.add(AvailableLanguageTrack.builder().isAudio(false)
                    .subtitlesLanguagesEnum(SubtitlesLanguagesEnum.FRENCH)
                    .selected(settingSubtitleTrackMenuOption.equals(SubtitlesLanguagesEnum.FRENCH))
                    .title(context.getResources().getString(SubtitlesLanguagesEnum.FRENCH.getDisplayString()))
                    .track(track).build());
        }

        //English tracks
        track = getTrack(availableTracks, SubtitlesLanguagesEnum.ENGLISH.getValues(), LgyTrack.TrackType.TYPE_SUBTITLE, false);
        if (track != null) {
            englishTrackFound = settingSubtitleTrackMenuOption.equals(SubtitlesLanguagesEnum.ENGLISH);
            result.add(AvailableLanguageTrack.builder().isAudio(false)
                    .subtitlesLanguagesEnum(SubtitlesLanguagesEnum.ENGLISH)
                    .selected(englishTrackFound)
                    .title(context.getResources().getString(SubtitlesLanguagesEnum.ENGLISH.getDisplayString()))
                    .track(track).build());
        } else {
            englishTrackFound = false;
        }
        //German tracks
        track = getTrack(availableTracks, SubtitlesLanguagesEnum.GERMAN.getValues(), LgyTrack.TrackType.TYPE_SUBTITLE, false);
        if (track != null) {
            result.add(AvailableLanguageTrack.builder().isAudio(false)
                    .subtitlesLanguagesEnum(SubtitlesLanguagesEnum.GERMAN)
                    .selected(!englishTrackFound && settingSubtitleTrackMenuOption.equals(SubtitlesLanguagesEnum.GERMAN))
                    .title(context.getResources().getString(SubtitlesLanguagesEnum.GERMAN.getDisplayString()))
                    .track(track).build());
        }

        //Other languages tracks
        ArrayList<String> searchPatterns = new ArrayList<>();
        // NO and DEAF values are excluded from the leftovers as well, so tracks in those languages
        // are only listed through their dedicated rows.
        searchPatterns.addAll(SubtitlesLanguagesEnum.NO.getValues());
        searchPatterns.addAll(SubtitlesLanguagesEnum.DEAF.getValues());
        searchPatterns.addAll(SubtitlesLanguagesEnum.FRENCH.getValues());
        searchPatterns.addAll(SubtitlesLanguagesEnum.GERMAN.getValues());
        searchPatterns.addAll(SubtitlesLanguagesEnum.ENGLISH.getValues());
        result.addAll(getLeftTracks(context, availableTracks, searchPatterns, LgyTrack.TrackType.TYPE_SUBTITLE));

        //DEAF track
        track = getTrack(availableTracks, SubtitlesLanguagesEnum.DEAF.getValues(), LgyTrack.TrackType.TYPE_SUBTITLE, true);
        if (track != null) {
            result.add(AvailableLanguageTrack.builder().isAudio(false).subtitlesLanguagesEnum(SubtitlesLanguagesEnum.DEAF)
                    .selected(settingSubtitleTrackMenuOption.equals(SubtitlesLanguagesEnum.DEAF))
                    .title(context.getResources().getString(SubtitlesLanguagesEnum.DEAF.getDisplayString()))
                    .track(track).build());
        }

        // Computed before the NO row is inserted, so the NO row is selected whenever no other row
        // was preselected, and also whenever the stored choice is NO. The list therefore always
        // has at least one selected row. Example: with stored FRENCH but no French track, no row
        // is preselected and NO is selected. The NO row carries a placeholder subtitle track with
        // index -1.
        boolean otherTrackSelected = false;
        for (AvailableLanguageTrack availableAudioTrackLanguage : result) {
            if (availableAudioTrackLanguage.isSelected()) {
                otherTrackSelected = true;
                break;
            }
        }

        //NO subtitles track
        result.add(0, AvailableLanguageTrack.builder().subtitlesLanguagesEnum(SubtitlesLanguagesEnum.NO).isAudio(false)
                .selected(!otherTrackSelected || settingSubtitleTrackMenuOption.equals(SubtitlesLanguagesEnum.NO))
                .title(context.getResources().getString(R.string.settings_language_subtitles_no))
                .track(new LgyTrack(LgyTrack.TrackType.TYPE_SUBTITLE, -1)).build());

        // Same override as in the audio list; the NO row at index 0 takes part in the match like
        // any other row.
        if (languageService.getTempSubtitleTrack() != null || languageService.getTempSubtitleTrackFromPlayer() != null) {
            LgyTrack lastTempSubtitleTrack = languageService.getTempSubtitleTrack();
            LgyTrack lastTempSubtitleTrackPlayer = languageService.getTempSubtitleTrackFromPlayer();
            for (AvailableLanguageTrack availableLanguageTrack : result) {
                if ((lastTempSubtitleTrack != null && areTracksEqual(lastTempSubtitleTrack, availableLanguageTrack.getTrack()))
                        || (lastTempSubtitleTrackPlayer != null && areTracksEqual(lastTempSubtitleTrackPlayer, availableLanguageTrack.getTrack()))) {
                    availableLanguageTrack.setSelected(true);
                    for (AvailableLanguageTrack track1 : result) {
                        if (!track1.equals(availableLanguageTrack)) {
                            track1.setSelected(false);
                        }
                    }
                    break;
                }

            }
        }

        return result;
    }

    /**
     * Compares by value rather than identity (same type, same index and equal metadata maps), so a
     * different LgyTrack object that describes the same track still matches. Both arguments must
     * be non-null.
     */
    private boolean areTracksEqual(LgyTrack lastTempAudioTrack, LgyTrack track) {
        return lastTempAudioTrack.getType().equals(track.getType())
                && lastTempAudioTrack.getIndex() == track.getIndex()
                && lastTempAudioTrack.getMetadatas().equals(track.getMetadatas());
    }

    /**
     * Returns the temporary audio track when one is set. Otherwise it rebuilds the audio list from
     * the player's current tracks and returns the track of the first selected row, or null when no
     * row is selected, for example when the stored preference matches no listed track and no
     * temporary track matches a row.
     */
    public LgyTrack getPickedAudioTrack(Context context, HSSPlayer player) {
        LgyTrack tempTrack = languageService.getTempAudioTrack();
        if (tempTrack == null) {
            LgyTrack result = null;
            List<AvailableLanguageTrack> availableLanguageTracks = getAvailableAudioTracks(context, player.getTracks());
            for (AvailableLanguageTrack availableLanguageTrack : availableLanguageTracks) {
                if (availableLanguageTrack.isSelected()) {
                    result = availableLanguageTrack.getTrack();
                    break;
                }
            }
            return result;
        } else {
            return tempTrack;
        }
    }

    /**
     * Works like the audio case, but the rebuilt subtitle list always has a selected row, so
     * without a temporary track the result is a listed track or the NO row's index -1 placeholder,
     * never null.
     */
    public LgyTrack getPickedSubtitleTrack(Context context, HSSPlayer player) {
        LgyTrack tempTrack = languageService.getTempSubtitleTrack();
        if (tempTrack == null) {
            LgyTrack result = null;
            List<AvailableLanguageTrack> availableLanguageTracks = getAvailableSubtitleTracks(context, player.getTracks());
            for (AvailableLanguageTrack availableLanguageTrack : availableLanguageTracks) {
                if (availableLanguageTrack.isSelected()) {
                    result = availableLanguageTrack.getTrack();
                    break;
                }
            }
            return result;
        } else {
            return tempTrack;
        }
    }

    /**
     * Held in the service until onNewItemPlayed. While set, it is returned by getPickedAudioTrack
     * and decides the selected row of the audio list, without changing the stored preference.
     */
    public void setTemporaryAudioTrack(LgyTrack temporaryAudioTrack) {
        languageService.setTempAudioTrack(temporaryAudioTrack);
    }

    /**
     * Same handling as the audio setter, for subtitles.
     */
    public void setTemporarySubtitleTrack(LgyTrack temporarySubtitleTrack) {
        languageService.setTempSubtitleTrack(temporarySubtitleTrack);
    }

    /**
     * Clears the service's temporary tracks, so the getPicked methods fall back to rebuilding the
     * list from the player's tracks.
     */
    public void onNewItemPlayed() {
        languageService.clearTemporaryTracks();
    }
}
