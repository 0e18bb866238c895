/*
 * View contract with the same methods as HomeContract.HomeView except showInterstitial.
 */
package com.sollevia.bouygues.btv.home.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;

public interface HomeView extends BasePresenterView{

        Context getContext();

        void showMainHomeView();

        void refreshEpgTonight();
}
