/*
 * Pairs the fullscreen presenter, which receives input events, with a view that shows the top-line
 * controls or hides the on-screen display.
 */
package com.sollevia.bouygues.btv.player.fullscreen;

public interface FullscreenPlayerContract {

    public interface Presenter {
        void attachView(View view);

        void start();

        void onGeneralUserInput();

        void viewCollapsedManually();

        void viewExpandedManually();
    }

    interface View {
        void showPlayerTopLineControls(boolean hideOnError);

        void hideOsd();
    }
}
