package com.sollevia.bouygues.btv.search.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.search.model.SearchResult;

public interface SearchView extends BasePresenterView {

    void showResult(SearchResult result);

    void showNothingFound();

    /**
     * The channel to play is stored; the caller's player plays it when the search closes.
     */
    void closeAfterChannelPicked();
}
