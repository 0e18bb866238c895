/*
 * Decides whether an interstitial should be shown by asking InterstitialService four yes/no
 * questions and answering true only when all four agree.
 */
package com.sollevia.bouygues.btv.home.model;

import com.sollevia.bouygues.btv.home.presenter.HomeContract;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialService;

import javax.inject.Inject;

public class HomeModel implements HomeContract.HomeModel {
    private final InterstitialService interstitialService;

    @Inject
    public HomeModel(InterstitialService interstitialService) {
        this.interstitialService = interstitialService;
    }

    @Override
    public boolean shouldDisplayInterstitial() {
        // Evaluated left to right with short-circuit &&: if shouldOpenInterstitial() is false,
        // none of the other three service methods is called at all.
        return (interstitialService.shouldOpenInterstitial() && interstitialService.shouldDisplayInterstitial()) &&
                (interstitialService.isBackgroundTimeLongEnoughToDisplayInterstitial() &&
                        interstitialService.isPeriodSinceLastInterstitialDisplayLongEnough());
    }
}
