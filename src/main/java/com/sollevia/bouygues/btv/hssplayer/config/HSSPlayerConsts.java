/*
 * Player constants: a null default bandwidth, a limited bandwidth of 300, and string-valued
 * start-profile and connect-timeout settings.
 */
package com.sollevia.bouygues.btv.hssplayer.config;

public class HSSPlayerConsts {

	public static final Integer DEFAULT_BANDWIDTH = null;
	public static final int LIMITED_BANDWIDTH = 300;
	public static final String START_LOW_PROFILE_VALUE = "1";

	public static final String CONNECT_TIMEOUT_VALUE = "10000";
}
