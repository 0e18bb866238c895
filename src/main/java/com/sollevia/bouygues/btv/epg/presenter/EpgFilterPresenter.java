/*
 * Fills the EPG filter screen. start keeps the caller's genre list and fetches the programme types
 * asynchronously, with this presenter as the callback. On success the view gets the types, the
 * stored genres and, only when a stored favourite channel list is non-empty, one localized
 * favourites option. setEpgFilterView must be called before start, because start and both
 * callbacks use the view without checks.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.task.GetPdsTypesTask;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.epgDetails.service.FavoriteChannelList;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class EpgFilterPresenter implements GetPdsTypesTask.GetGenresListener {

    private final GetPdsTypesTask getPdsTypesTask;
    private final Context context;
    private List<String> epgGenres;
    private EpgDetailsPreferences epgDetailsPreferences;

    private EpgFilterView epgFilterView;

    public void setEpgFilterView(EpgFilterView epgFilterView) {
        this.epgFilterView = epgFilterView;
    }

    @Inject
    public EpgFilterPresenter(GetPdsTypesTask getPdsTypesTask, Context context, EpgDetailsPreferences epgDetailsPreferences) {
        this.getPdsTypesTask = getPdsTypesTask;
        this.context = context;
        this.epgDetailsPreferences = epgDetailsPreferences;
    }

    /**
     * Progress is shown before execute and hidden in both success and failed, so the view should
     * not see two overlapping loads.
     */
    public void start(List<String> genres) {
        epgGenres = genres;
        epgFilterView.showProgress();
        getPdsTypesTask.setCallback(this);
        getPdsTypesTask.execute();
    }

    @Override
    public void success(List<String> pdsTypes) {
        epgFilterView.hideProgress();
        epgFilterView.showPdsTypes(pdsTypes);
        epgFilterView.showEpgGenres(epgGenres);
        FavoriteChannelList favoriteChannel = epgDetailsPreferences.getFavoriteChannel();
        // The favourites option is a one-element list holding only the localized label, not the
        // channel names themselves.
        if (favoriteChannel != null && favoriteChannel.getChannelList().size() > 0) {
            epgFilterView.showFavourites(Collections.singletonList(context.getString(R.string.epg_favourites_filter)));
        }
    }

    @Override
    public void failed(ApiException exception) {
        epgFilterView.hideProgress();
        epgFilterView.handleException(exception);
    }
}
