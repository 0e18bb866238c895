/*
 * Operations TvGuidePresenter calls on its screen: showing a day's channel entries, the day
 * header, the filter indicator, closing panels and scrolling; progress and error calls come from
 * BasePresenterView.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;

import java.util.List;

public interface TvGuideView extends BasePresenterView {

    void displayGuideChannels(int dayOffset, List<PdsEntry> pdsEntries);

    void updateDayHeader(int dayOffset);

    void closeFilters();

    void closeAndUpdateDatePicker();

    void highlightFilterIndicator(boolean isFilterOn);

    void scrollToPds(PdsEntry pdsEntry);
}
