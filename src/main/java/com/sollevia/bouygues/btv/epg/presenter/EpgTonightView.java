/*
 * Implementations receive tonight's programme items in two evening parts, plus the picked types,
 * genres and favourites to restore the filters.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;

import java.util.List;

public interface EpgTonightView extends BaseEpgView {

    void showEpgItems(List<EpgListItem> firstPart, List<EpgListItem> secondPart);

    void reloadFilters(List<String> pickedTypes, List<String> pickedGenres, List<String> pickedFavourites);
}
