/*
 * Used by suggestion presenters to show EPG items: the first load scrolls to a channel, and a
 * reload only replaces the list.
 */
package com.sollevia.bouygues.btv.suggestion.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;

import java.util.List;

public interface SuggestionEpgView extends BasePresenterView {
    void showListAndScrollToSelectedChannel(List<EpgListItem> epgListItems, int selectedChannel);
    void reloadEpgList(List<EpgListItem> epgListItems);
}
