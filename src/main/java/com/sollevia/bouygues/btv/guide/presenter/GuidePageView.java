/*
 * Screen operations the guide page presenter drives: replacing, prepending or appending list
 * items, scrolling to prime time or to the start of a day time, showing the channel logo and
 * handling a programme click.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.guide.adapter.item.GuideEpgListItem;
import com.sollevia.bouygues.btv.guide.model.DayTime;

import java.util.List;

public interface GuidePageView extends BasePresenterView {
    void showEpg(List<GuideEpgListItem> items);

    void showEpgInFront(List<GuideEpgListItem> items);

    void showEpgInBack(List<GuideEpgListItem> items);

    void scrollToPrimeTime(List<GuideEpgListItem> items, DayTime selectedDayTime);

    void scrollToBeginOfDayTime(List<GuideEpgListItem> items, DayTime selectedDayTime);

    void showPdsImage(String imageUrl);

    void onEpgClick(EpgEntry epgEntry);
}
