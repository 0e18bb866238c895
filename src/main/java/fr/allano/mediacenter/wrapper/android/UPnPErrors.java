/*
 * Fixed integer codes 0 to 6 for browse failures (timeout, general failure, each media root), plus
 * SOFT_PC_OFF and IAD_OFF.
 */
package fr.allano.mediacenter.wrapper.android;

public class UPnPErrors {
	public final static int BROWSE_TIMEOUT_ERROR = 0;
	public final static int BROWSE_FAILED_ERROR = 1;
	public final static int BROWSE_VIDEO_ROOT_ERROR = 2;
	public final static int BROWSE_AUDIO_ROOT_ERROR = 3;
	public final static int BROWSE_PHOTO_ROOT_ERROR = 4;
	public final static int SOFT_PC_OFF = 5;
	public final static int IAD_OFF = 6;
	
}
