/*
 * Adds an empty-favourites state to the suggestion EPG view.
 */
package com.sollevia.bouygues.btv.suggestion.presenter;

public interface SuggestionEpgFavouriteView extends SuggestionEpgView {

    void showFavouritesEmpty();
}
