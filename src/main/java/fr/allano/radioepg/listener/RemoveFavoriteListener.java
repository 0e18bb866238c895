/*
 * Callback fired once a favorite has been removed; failures come through onError.
 */
package fr.allano.radioepg.listener;

public interface RemoveFavoriteListener extends CommonListener {
    void onFavoriteRemoved();
}
