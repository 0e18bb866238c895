/*
 * Maps each audio language choice to a display string resource, an optional view id and the
 * language codes it covers. Each constant copies its codes into its own list when the enum loads.
 * Lombok generates the getters for the view id and the codes.
 */
package com.sollevia.bouygues.btv.settings.model;

import com.sollevia.bouygues.btv.R;

import java.util.ArrayList;
import java.util.Collections;

import lombok.Getter;

public enum  AudioLanguagesEnum{
	FRENCH(R.string.settings_language_audio_french, R.id.audio_french, new String[]{"fr", "fra", "fre"}),
	/**
	 * ORIGINAL covers both the ENGLISH and GERMAN codes, so a code such as "eng" appears under
	 * more than one constant.
	 */
	ORIGINAL(R.string.settings_language_audio_original, R.id.audio_original, new String[]{"en", "eng", "deu", "ger"}),
	/**
	 * A view id of -1 marks a constant that has no dedicated view.
	 */
	ENGLISH(R.string.settings_language_english, -1, new String[]{"en", "eng"}),
	GERMAN(R.string.settings_language_german, -1, new String[]{"deu", "ger"}),
	/**
	 * The empty code array means OTHER contains no codes.
	 */
	OTHER(R.string.settings_language_other, -1, new String[]{}),
	AUDIO_DESCRIPTION(R.string.settings_language_audio_audiodescription, R.id.audio_audiodescription, new String[]{"qad"});
	
	private int displayString;
	@Getter
	private int viewId;
	@Getter
	private ArrayList<String> values;
	
	public int getDisplayString() {
        return displayString;
    }
	
	/**
	 * The varargs array is copied element by element into a new list, and getValues returns that
	 * same list.
	 */
	AudioLanguagesEnum(int displayString, int id, String... values) {
		this.displayString = displayString;
		this.viewId = id;
		this.values = new ArrayList<>();
		Collections.addAll(this.values,values);
	}
	
}
