/*
 * Host callbacks for the program-guide pager: the shared play events plus a request to open the
 * filter screen.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import java.util.List;

public interface EpgFragmentListener extends BaseEpgActionListener {
    void showFilters(List<String> allPdsTypes, List<String> selectedPdsTypes, List<String> allGenres, List<String> selectedGenres);
}
