/*
 * An empty class with no fields or methods, so only its type carries meaning.
 */
package com.sollevia.bouygues.btv.guos.event;

public class GuosInAppClosedEvent {
}
