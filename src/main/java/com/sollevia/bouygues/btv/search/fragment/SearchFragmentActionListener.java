/*
 * Callbacks the search screen's host implements: three flags the fragment reads at each search or
 * channel tap, and four actions it calls when a result is picked or the screen should close.
 */
package com.sollevia.bouygues.btv.search.fragment;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;

/**
 * The search screen's host: what a picked result leads to.
 */
public interface SearchFragmentActionListener {

    boolean isReturningPickedChannel();

    boolean isSearchingChannelsOnly();

    boolean isSkippingRadio();

    void returnPickedChannel(PdsEntry pdsEntry);

    void returnPickedRadio(RadioPdsEntry radioPdsEntry);

    void openProgrammeDetails(EpgEntry epgEntry);

    void closeAfterChannelPicked();
}
