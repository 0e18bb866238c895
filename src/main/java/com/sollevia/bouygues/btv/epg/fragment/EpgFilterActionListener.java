/*
 * Callback that receives the selected filter types, genres and favourites as lists of strings.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import java.util.List;

public interface EpgFilterActionListener {
    void applyFilters(List<String> epgSelectedTypes, List<String> epgSelectedGenres, List<String> epgSelectedFavourites);
}
