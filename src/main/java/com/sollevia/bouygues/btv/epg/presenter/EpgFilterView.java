/*
 * Extends the base presenter view with the three lists the filter screen displays.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;

import java.util.List;

public interface EpgFilterView extends BasePresenterView {

    void showPdsTypes(List<String> pdsTypes);

    void showEpgGenres(List<String> epgGenres);

    /**
     * EpgFilterPresenter passes a single localized label here, not picked values.
     */
    void showFavourites(List<String> pickedFavourites);
}
