/*
 * Contract with two no-argument operations for pausing and playing media.
 */
package com.sollevia.bouygues.btv.radio.widget;

public interface GsmCallServiceInterface {

    void pauseMedia();

    void playMedia();

}
