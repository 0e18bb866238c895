package com.sollevia.bouygues.btv.radio.event;

/**
 * Posted when the mini radio player is closed.
 */
public class RadioCloseButtonEvent {
}
