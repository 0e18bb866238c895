/*
 * Holds the on-air record nested in a response and exposes only its description as a title. If the
 * nested record is absent, the title is null.
 */
package com.sollevia.bouygues.btv.radio.model;

public class OnAir {
	private OnAirDetails onAir;

	public String getOnAirTitle() {
		return onAir == null ? null : onAir.description;
	}

	@SuppressWarnings("unused")
	private class OnAirDetails {
		private String description;
	}
}
