/*
 * Empty marker posted on the EventBus once now-and-tonight EPG data has been synchronised.
 */
package com.sollevia.bouygues.btv.epg.event;

public class RefreshTonightEpgEvent {
}
