/*
 * Host callbacks the filters screen invokes to apply favourites, apply one chosen filter, or
 * cancel.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import com.sollevia.bouygues.btv.configuration.model.FilterDataResponse;

import java.util.List;

public interface EpgFiltersActionListener {

    void applyFavouriteFilter(List<String> favourite);

    void applyFilter(FilterDataResponse filterDataResponse);

    void cancel();

}
