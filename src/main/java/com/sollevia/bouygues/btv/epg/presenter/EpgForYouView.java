/*
 * View contract the presenter drives: it adds to BaseEpgView the calls for hiding content and for
 * receiving a zone's titled item list.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;

import java.util.List;

public interface EpgForYouView extends BaseEpgView {

    void hideAnimationLayout();

    void hideAll();

    @Override
    void startPvrRecordedScreen();

    void onAnimationFind(List<EpgListItem> epgListItems, String title);
}
