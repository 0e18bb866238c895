package com.calvatra.Glog;

/**
 * Java front for the native logger of the "comm" library, which the proxy logs through.
 */
public class logger {

	public native void SetLogLevelForModule(int level, String module);

	public native void LoadConfiguration();

	public native void Log(int level, String module, String string);

	static
	{
		System.loadLibrary("comm");
	}
}
