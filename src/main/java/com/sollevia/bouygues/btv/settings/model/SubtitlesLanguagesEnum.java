/*
 * Maps each subtitle choice to a display string resource, an optional view id and the language
 * codes it covers. Each constant copies its codes into its own list when the enum loads. The
 * getters return those stored fields as they are.
 */
package com.sollevia.bouygues.btv.settings.model;

import com.sollevia.bouygues.btv.R;

import java.util.ArrayList;
import java.util.Collections;

public enum SubtitlesLanguagesEnum {
	/**
	 * NO has no codes.
	 */
	NO(R.string.settings_language_subtitles_no, R.id.subtitles_no, new String[]{}),
	FRENCH(R.string.settings_language_subtitles_french, R.id.subtitles_french, new String[]{"fr", "fra", "fre"}),
	/**
	 * As in the other constants with -1, there is no dedicated view id here.
	 */
	ENGLISH(R.string.settings_language_english, -1, new String[]{"en", "eng"}),
	GERMAN(R.string.settings_language_german, -1, new String[]{"deu", "ger"}),
	OTHER(R.string.settings_language_other, -1, new String[]{}),
	/**
	 * DEAF repeats FRENCH's three codes and adds one extra entry, so a French code appears under
	 * both constants.
	 */
	DEAF(R.string.settings_language_subtitles_deaf, R.id.subtitles_deaf, new String[]{"fr", "fra", "fre", ""});
	
	private int displayString;
	private int viewId;
	
	private ArrayList<String> values;
	
	public int getDisplayString() {
        return displayString;
    }
	
	public int getViewId() {
		return viewId;
	}
	
	public ArrayList<String> getValues() {
		return values;
	}
	
	/**
	 * The varargs array is copied into a new list, which getValues returns directly.
	 */
	SubtitlesLanguagesEnum(int displayString, int id, String... values) {
		this.displayString = displayString;
		this.viewId = id;
		this.values = new ArrayList<>();
		Collections.addAll(this.values,values);
	}
}
