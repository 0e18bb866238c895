/*
 * Screen contract that RecordedChannelsListPresenter drives: it shows the fetched recordings and
 * opens EPG details for one entry, and inherits the progress and error methods the presenter also
 * calls from BasePresenterView.
 */
package com.sollevia.bouygues.btv.rpvr.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;

import java.util.List;

public interface RecordedChannelsListView extends BasePresenterView {

    void showRecordedChannels(List<RecordedChannel> data);

    void showEpgDetails(EpgEntry item);

}
