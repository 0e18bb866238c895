/*
 * Receives renderer changes: duration and position in milliseconds, volume as fraction, transport
 * state.
 */
package com.belvivel.bbeam.controller;

public interface BeamMediaControllerCallbackInterface {
	public void durationChanged(int aDuration);
	public void positionChanged(int aPosition);
	public void volumeChanged(float aVolume);
	public void transportStateChanged(PlayerState aState);
}
