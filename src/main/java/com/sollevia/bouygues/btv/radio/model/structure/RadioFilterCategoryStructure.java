/*
 * Holds the top-level filter-category list of a response, read from its "cat" key.
 */
package com.sollevia.bouygues.btv.radio.model.structure;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.radio.model.RadioFilterCategory;

import java.util.List;

@SuppressWarnings("unused")
public class RadioFilterCategoryStructure {
	@SerializedName("cat")
	private List<RadioFilterCategory> radioFilterCategories;

	/**
	 * Returns null when the response has no "cat" key.
	 */
	public List<RadioFilterCategory> getRadioFilterCategories() {
		return radioFilterCategories;
	}
}
