/*
 * Declares static native entry points to start and stop a proxy and to add, look up and remove URL
 * mappings, backed by libraries loaded when the class initializes. A failed library load is only
 * logged, so the class still loads and a later native call would throw UnsatisfiedLinkError.
 */
package com.belvivel.beamproxy;

import android.util.Log;

public class BeamProxy
{
	public static native int    nInit();
	
	public static native void   nAddYoutubeURLS();
	
	public static native int 	nDestroy();
	
	public static native void 	nAddURL(String localURL, String URL);
	
	public static native String nGetURL(String URL);
	
	public static native void nRemoveURL(String URL);
	
	// Loads the native libraries the proxy depends on; failures are only logged.
	static {
		try {
			System.loadLibrary("gnustl_shared");
		} catch (UnsatisfiedLinkError e) {
			Log.w("BeamProxy", "Could not load library gnustl_shared");
	      }
		try {
			System.loadLibrary("platinum");
		} 
		catch (UnsatisfiedLinkError e) {
			Log.w("BeamProxy", "Could not load library platinum");
		}
		
		try {
			System.loadLibrary("BeamProxy");
		} catch (UnsatisfiedLinkError e) {
			Log.w("BeamProxy", "Could not load library BeamProxy");
		}
	}

}
