/*
 * Empty event type: it carries no data, so only its type matters.
 */
package com.sollevia.bouygues.btv.settings.event;

public class LeankrStatusChangedEvent {
}
