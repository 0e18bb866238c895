/*
 * Empty event type with no fields or behaviour, so it carries no data.
 */
package com.sollevia.bouygues.btv.tv.event;

public class AddPlayerEvent {
}
