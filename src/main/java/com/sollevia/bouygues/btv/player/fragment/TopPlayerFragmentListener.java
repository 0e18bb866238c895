/*
 * Callback contract of four methods: three actions, covering the player, a radio entry and sidebar
 * EPG details, plus one boolean visibility query.
 */
package com.sollevia.bouygues.btv.player.fragment;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;

public interface TopPlayerFragmentListener {

    void refreshPlayer();

    void openRadio(RadioPdsEntry radio);

    void showEpgDetailsInSideBar(EpgEntry epgEntry, boolean quickSwitched);

    boolean isViewWithTopPlayerVisible();
}
