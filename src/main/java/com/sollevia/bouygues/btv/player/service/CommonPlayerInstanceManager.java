package com.sollevia.bouygues.btv.player.service;

import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The newer player generation's single player view, shared by its screens, and the state of its
 * floating player (GUOS): opened from outside the app, closed by the user in or outside the app.
 * Plain accessors: the Kotlin FreeWheelService reads them.
 */
@Singleton
public class CommonPlayerInstanceManager {

    private CustomHSSPlayerView playerView;
    private boolean fromGuosOutsideApp;
    private boolean guosInAppCanceled;
    private boolean guosOutsideAppCanceled;

    @Inject
    public CommonPlayerInstanceManager() {
    }

    public CustomHSSPlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(CustomHSSPlayerView playerView) {
        this.playerView = playerView;
    }

    public boolean isFromGuosOutsideApp() {
        return fromGuosOutsideApp;
    }

    public void setFromGuosOutsideApp(boolean fromGuosOutsideApp) {
        this.fromGuosOutsideApp = fromGuosOutsideApp;
    }

    public boolean isGuosInAppCanceled() {
        return guosInAppCanceled;
    }

    public void setGuosInAppCanceled(boolean guosInAppCanceled) {
        this.guosInAppCanceled = guosInAppCanceled;
    }

    public boolean isGuosOutsideAppCanceled() {
        return guosOutsideAppCanceled;
    }

    public void setGuosOutsideAppCanceled(boolean guosOutsideAppCanceled) {
        this.guosOutsideAppCanceled = guosOutsideAppCanceled;
    }
}
