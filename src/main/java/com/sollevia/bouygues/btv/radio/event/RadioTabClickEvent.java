package com.sollevia.bouygues.btv.radio.event;

/**
 * Posted when the radio tab is tapped; the radio screen syncs its stations again.
 */
public class RadioTabClickEvent {
}
