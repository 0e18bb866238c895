/*
 * Screen contract for the playing-now list: adds the keep-player question, a filter reload and two
 * ways of showing entries, one that scrolls to a channel and one that does not.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;

import java.util.List;

public interface EpgPlayingNowView extends BaseEpgView {
    void showEntriesAndScrollToChannelPosition(List<EpgListItem> entries, int psdChannelNumber);

    void showKeepPlayerQuestion();

    void hideKeepPlayerQuestion();

    void reloadFilters(List<String> pickedTypes, List<String> pickedGenres, List<String> pickedFavourites);

    void reloadEpgList(List<EpgListItem> entries);
}
