package com.sollevia.bouygues.btv.startOver;

/**
 * A screen or player that shows the start-over button, driven by StartOverService.
 */
public interface StartOverServiceInterface {

    void showStartOver();

    void hideStartOver();

    void disableStartOver();

    void startTimerToShowStartOver();
}
