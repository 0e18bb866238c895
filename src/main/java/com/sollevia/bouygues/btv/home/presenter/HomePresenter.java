/*
 * Runs the home screen. start shows the main view and launches EpgSyncIntentService with a flag
 * that forces sync over the mobile network. On resume from background, an interstitial is shown
 * only when HomeModel approves. checkPlayServices passes straight to CastService. setHomeView must
 * come before start or applicationResumedFromBackground, because both call homeView.
 */
package com.sollevia.bouygues.btv.home.presenter;

import android.content.Context;
import android.content.Intent;

import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.epg.alarm.EpgSyncIntentService;
import com.sollevia.bouygues.btv.home.activity.HomeActivity;
import com.sollevia.bouygues.btv.home.model.HomeModel;

import javax.inject.Inject;

public class HomePresenter {

    private HomeContract.HomeView homeView;

    /**
     * The view is not injected; it must be set here before start or
     * applicationResumedFromBackground, or those calls hit a null view.
     */
    public void setHomeView(HomeContract.HomeView homeView) {
        this.homeView = homeView;
    }

    private final CastService castService;

    private final HomeModel model;

    @Inject
    public HomePresenter(CastService castService,
                         HomeModel model) {
        this.castService = castService;
        this.model = model;
    }


    public void start() {
        homeView.showMainHomeView();
        startEpgSyncService();
    }

    /**
     * Uses the view's Context both to build the intent and to start the service.
     */
    private void startEpgSyncService() {
        Context context = homeView.getContext();
        Intent epgSynchService = new Intent(context, EpgSyncIntentService.class);
        // A true value under this key asks the sync service to run even on a mobile connection.
        epgSynchService.putExtra("forceSyncOverMobileNetwork", true);
        context.startService(epgSynchService);
    }

    public void checkPlayServices(HomeActivity homeActivity) {
        castService.checkPlayServices(homeActivity);
    }

    public void applicationResumedFromBackground() {
        // Nothing happens when the model says no, for example when the background time was too
        // short.
        if (model.shouldDisplayInterstitial()) {
                homeView.showInterstitial();
        }
    }
}
