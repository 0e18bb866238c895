/*
 * Contract the presenter uses to hand over loaded filters and favourites; favourites may be null.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import com.sollevia.bouygues.btv.configuration.model.FilterDataResponse;

import java.util.List;

public interface EpgFiltersView {

    void showFilters(List<FilterDataResponse> filterDataResponses, List<String> favourite);
}
