/*
 * Registers a HomeFragmentView with CastService as both cast state listener and controller
 * recreator on start, and removes it on stop; the view is stored so stop unregisters the same
 * object.
 */
package com.sollevia.bouygues.btv.home.presenter;

import com.sollevia.bouygues.btv.cast.service.CastService;

import javax.inject.Inject;

public class HomeFragmentPresenter {

    @Inject
    CastService castService;

    private HomeFragmentView homeFragmentView;

    @Inject
    public HomeFragmentPresenter(CastService castService) {
        this.castService = castService;
    }

    public void start(HomeFragmentView view) {
        homeFragmentView = view;
        castService.addCastStateListener(homeFragmentView);
        castService.addCastControllerRecreator(homeFragmentView);
    }

    /**
     * Meant to follow start; it removes whatever view start stored.
     */
    public void stop() {
        castService.removeCastStateListener(homeFragmentView);
        castService.removeCastControllerRecreator(homeFragmentView);
    }
}
