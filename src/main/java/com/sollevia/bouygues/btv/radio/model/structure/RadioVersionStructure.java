/*
 * Reads the station-list version number from a response's "pds" object.
 */
package com.sollevia.bouygues.btv.radio.model.structure;

public class RadioVersionStructure {
	private PdsVersion pds;

	public int getRadioPdsVersion() {
		// Throws NullPointerException if the response had no "pds" object.
		return pds.version;
	}

	@SuppressWarnings("unused")
	private class PdsVersion {
		private int version;
	}
}
