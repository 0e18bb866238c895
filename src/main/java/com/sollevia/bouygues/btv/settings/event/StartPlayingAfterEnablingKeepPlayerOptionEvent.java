/*
 * Empty event type with no fields; posting it conveys only that it happened.
 */
package com.sollevia.bouygues.btv.settings.event;

public class StartPlayingAfterEnablingKeepPlayerOptionEvent {
}
