/*
 * Callback through which the radio player layout sends info and search button clicks to its owner.
 */
package com.sollevia.bouygues.btv.radio.layout;

public interface PlayerRadioLayoutListener {

    void onRadioInfoClick();

    void onRadioSearchClick();
}
