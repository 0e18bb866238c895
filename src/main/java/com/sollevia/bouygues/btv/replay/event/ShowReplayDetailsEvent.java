/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.sollevia.bouygues.btv.replay.event;

public class ShowReplayDetailsEvent {
}
