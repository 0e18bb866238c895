/*
 * Callbacks TvFragment makes on its host: open radio, query home visibility, refresh the player.
 */
package com.sollevia.bouygues.btv.tv.fragment;

import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;

public interface TvFragmentListener {

    void openRadioTab(RadioPdsEntry radioPdsEntry);

    boolean isHomePageVisible();

    void refreshPlayer();
}
