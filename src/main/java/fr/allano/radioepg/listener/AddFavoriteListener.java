/*
 * Callback fired once a favorite has been added; failures come through onError.
 */
package fr.allano.radioepg.listener;

public interface AddFavoriteListener extends CommonListener {
    void onFavoriteAdded();
}
