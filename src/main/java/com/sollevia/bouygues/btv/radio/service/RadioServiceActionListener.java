package com.sollevia.bouygues.btv.radio.service;

/**
 * Told each time the radio player's state changes (preparing, playing, paused, stopped).
 */
public interface RadioServiceActionListener {
    void updateHightLightStateBasedOnRadioPlayerService();
}
