/*
 * Receives the result of an asynchronous EPG fetch and hands it to a SuggestionEpgView. On
 * success, each EpgEntry is wrapped in an EpgEntryListItem, and the list is shown scrolled to the
 * channel number kept in EpgPreferences. On failure, the exception is passed to the view.
 * Callbacks reach the view only through getView, which subclasses may override to route elsewhere.
 */
package com.sollevia.bouygues.btv.suggestion.presenter;

import com.google.common.collect.FluentIterable;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgEntryListItem;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;

import java.util.List;

public class BaseSuggestionEpgPresenter implements AsyncCallback<List<EpgEntry>> {
    SuggestionEpgView suggestionEpgView;
    EpgPreferences epgPreferences;

    public void setSuggestionEpgView(SuggestionEpgView suggestionEpgView) {
        this.suggestionEpgView = suggestionEpgView;
    }

    public BaseSuggestionEpgPresenter(EpgPreferences epgPreferences) {
        this.epgPreferences = epgPreferences;
    }

    @Override
    public void success(List<EpgEntry> result) {
        // The second transform only widens the element type so the immutable list is typed as
        // EpgListItem; an empty result gives an empty list, and a null one fails in
        // FluentIterable.from.
        List<EpgListItem> epgListItemList = FluentIterable.from(result)
                .transform(EpgEntryListItem::new)
                .transform(item -> (EpgListItem) item)
                .toList();

        int psdChannelNumber = epgPreferences.getPdsChannelNumber();
        getView().showListAndScrollToSelectedChannel(epgListItemList, psdChannelNumber);
    }

    @Override
    public void failed(ApiException apiException) {
        getView().handleException(apiException);
    }

    /**
     * Returns null until setSuggestionEpgView has been called, so a callback arriving earlier
     * would throw.
     */
    protected SuggestionEpgView getView() {
        return suggestionEpgView;
    }

}
