/*
 * Groups the presenter, view and model roles of the home screen as nested interfaces; the model
 * decides whether an interstitial is due and the view shows it.
 */
package com.sollevia.bouygues.btv.home.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;

public interface HomeContract {

    interface HomePresenter {

        void start();

        void applicationResumedFromBackground();
    }

    interface HomeView extends BasePresenterView{

        Context getContext();

        void showMainHomeView();

        void refreshEpgTonight();

        void showInterstitial();
    }

    interface HomeModel {

        boolean shouldDisplayInterstitial();
    }
}
