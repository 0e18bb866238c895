/*
 * A static log filter that sends a message to Android's Log at info, warning or error priority
 * when its level reaches a global threshold. Each message is formatted as "line;func;message" and
 * tagged with the class name. The threshold starts at INFO and changes only through setLevel.
 */
package fr.allano.tv.v2.android.utils;

import android.util.Log;

public class LogMilka {
	
	public static final int INFO		= 1;
	public static final int WARNING		= 2;
	public static final int ERROR		= 3;
	
	private static int logLevel = INFO;
	//--------------------------------------------------------------------------
	// Public Method
	//--------------------------------------------------------------------------

	public static void setLog(int level, String classe, int line, String func, String message) {

		String msg = "";
	
		// A level outside 1 to 3 that still passes the threshold goes to the default branch and is
		// logged as info; any level below 1 is always dropped.
		if(level >= logLevel)
		{
			switch (level) {
			case INFO :
				Log.i(classe, msg.concat(Integer.toString(line).concat(";").concat(func).concat(";").concat(message)));
				break;
			case WARNING :
				Log.w(classe, msg.concat(Integer.toString(line).concat(";").concat(func).concat(";").concat(message)));
				break;
			case ERROR :
				Log.e(classe, msg.concat(Integer.toString(line).concat(";").concat(func).concat(";").concat(message)));
				break;
			default :
				Log.i(classe, msg.concat(Integer.toString(line).concat(";").concat(func).concat(";").concat(message)));
				break;
			}
		}
	}
	
	public static void setLevel(String level)
	{
		
		// Matching is exact and case-sensitive; null or any other string keeps the current
		// threshold.
		if(level != null)
		{
			if(level.equals("info"))
			{
				logLevel = INFO;
			}
			else if(level.equals("warning"))
			{
				logLevel = WARNING;
			}
			
			else if(level.equals("error"))
			{
				logLevel = ERROR;
			}
		}
	}

}
