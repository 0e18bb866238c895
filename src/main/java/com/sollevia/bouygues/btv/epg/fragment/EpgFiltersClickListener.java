/*
 * Receives the filter row a user picks; the filters fragment implements it to track the choice.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import com.sollevia.bouygues.btv.configuration.model.FilterDataResponse;

public interface EpgFiltersClickListener {

    void filterSelected(FilterDataResponse data);
}
