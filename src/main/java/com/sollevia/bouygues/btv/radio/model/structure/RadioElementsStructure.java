/*
 * Unwraps the station list from a response nested as items, pages, page, radio. The entries come
 * back as RadioPdsEntry objects ready to persist.
 */
package com.sollevia.bouygues.btv.radio.model.structure;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;

import java.util.List;

public class RadioElementsStructure {
	private RadioItems items;

	/**
	 * Needs items, pages and page all present; a missing level throws NullPointerException.
	 */
	public List<RadioPdsEntry> getRadioPdsList() {
		return items.pages.page.radioElements;
	}

	@SuppressWarnings("unused")
	private class RadioItems {
		private RadioPages pages;

		private class RadioPages {
			private RadioElements page;

			private class RadioElements {
				/**
				 * The JSON key is "radio"; the field name differs, so this mapping is required.
				 */
				@SerializedName("radio")
				private List<RadioPdsEntry> radioElements;
			}
		}
	}
}
