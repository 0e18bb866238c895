/*
 * Keeps the model and the view attached by the fragment, which calls attachView before start. A
 * later attachView replaces the stored view reference.
 */
package com.sollevia.bouygues.btv.suggestion.parent;

import javax.inject.Inject;

public class SuggestionPresenter implements SuggestionContract.Presenter {

    protected final SuggestionModel model;
    private SuggestionContract.View view;

    @Inject
    public SuggestionPresenter(SuggestionModel model) {
        this.model = model;
    }

    @Override
    public void attachView(SuggestionContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

}
