/*
 * Callbacks a program-guide list page uses to reach its parent: open filters, switch page, apply
 * filters, plus what BaseEpgActionListener declares.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import java.util.List;

public interface EpgListFragmentActionListener extends BaseEpgActionListener {
	void showFilters(List<String> allPdsTypes, List<String> selectedPdsTypes, List<String> allGenres, List<String> selectedGenres);

	void changeEpgPage(int selectedPosition);

	void applyFilters(List<String> selectedPdsTypes, List<String> selectedGenres, List<String> allFavourites);
}
