/*
 * Empty marker class with no fields; its type alone identifies the event.
 */
package com.sollevia.bouygues.btv.epgDetails.event;

public class StartOverClickEvent {
}
