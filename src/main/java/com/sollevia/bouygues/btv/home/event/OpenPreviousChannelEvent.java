/*
 * Fieldless event whose type alone is the signal; it carries no data.
 */
package com.sollevia.bouygues.btv.home.event;

public class OpenPreviousChannelEvent {
}
