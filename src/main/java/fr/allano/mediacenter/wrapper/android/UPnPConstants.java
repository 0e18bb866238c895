/*
 * Holds fixed values for the UPnP layer: placeholder media-server UUIDs, codes for server kinds,
 * device model and friendly names, and negative status codes. Most values are public or private
 * static constants. The PC friendly name and the MDMS placeholder UUID can be read only through
 * the single instance that getInstance() creates on first use.
 */
package fr.allano.mediacenter.wrapper.android;

public class UPnPConstants {

	private static UPnPConstants instance = null;

	/**
	 * Compile-time constant, so code guarded by it is fixed when compiled rather than switched at
	 * run time.
	 */
	public static final boolean ACTIVE_LOG = true;

	private static final String EMPTY_SOFTPC_DMS_UUID = "xxxxxxxx-soft-pcxx-offb-xxxxxxxxxxxx";
	private static final String EMPTY_IAD_DMS_UUID = "xxxxxxxx-iadx-usbx-offb-xxxxxxxxxxxx";
	private static final String EMPTY_MDMS_UUID = "00000000-0000-mdms-0000-000000000000";

	public static final String LAN_ADDRESS_BBOX = "gestionbbox.lan";

	/**
	 * Instance field rather than static, so it is read through
	 * getInstance().getFRIENDLY_SOFTPC_NAME().
	 */
	private String FRIENDLY_SOFTPC_NAME = "media center Bouygues Telecom";

	/**
	 * Server-kind codes take the distinct values 0 to 3.
	 */
	public static final int MEDIA_CENTER_PC_MS = 0;
	public static final int IAD_MS = 1;
	public static final int MDMS_MS = 2;
	public static final int OTHER_MS = 3;

	/**
	 * Public, mutable and not final; it stays null until some caller assigns it.
	 */
	public static String M_DMS_UUID;

	public static final String OTHER_MANUFACTURER_NAME = "Bouygues Telecom";
	public static final String OTHER_FRIENDLY_NAME = "Bbox";
	
	
	public static final String SAGEM2_IGD_MODEL_NAME = "SAGEM_LB_IGD";
	public static final String SAGEM2_IGD_FRIENDLY_NAME= "Passerelle internet Sagem";
	
	
	public static final String SAGEM_IGD_MODEL_NAME = "Sagem_IGD";
	public static final String SAGEM_IGD_FRIENDLY_NAME= "Sagem Internet Gateway Device";

	public static final String SAGEM_MODEL_NAME = "TwonkyMedia";
	public static final String SAGEM_FRIENDLY_NAME = "Bbox";
	
	
	/**
	 * The IGD and non-IGD model names for TG787 hold the same string, so a model name alone cannot
	 * tell the two devices apart.
	 */
	public static final String TG787_IGD_MODEL_NAME = "Thomson TG";
	public static final String TG787_IGD_FRIENDLY_NAME = "Thomson TG787";
	
	
	/**
	 * This friendly name has the same value as SAGEM_FRIENDLY_NAME, OTHER_FRIENDLY_NAME and
	 * FRIENDLY_IAD_NAME.
	 */
	public static final String TG787_MODEL_NAME = "Thomson TG";
	public static final String TG787_FRIENDLY_NAME = "Bbox";

	public static final String FRIENDLY_IAD_NAME = "Bbox";

	public static final int NPT_SUCCESS = 0;
	public static final int NPT_FAILURE = (-1);
	/**
	 * Each error family starts at this base plus a multiple of -100. For example, BASE_LIST is
	 * -20100 and BASE_TLS is -21100.
	 */
	public static final int NPT_ERROR_BASE = (-20000);
	public static final int NPT_ERROR_BASE_GENERAL = (NPT_ERROR_BASE + (-0));
	/**
	 * General codes run from -20000 down to -20021, staying inside the first block of 100. This
	 * first code shares the value -20000 with both bases.
	 */
	public static final int NPT_ERROR_INVALID_PARAMETERS = (NPT_ERROR_BASE_GENERAL + (-0));
	public static final int NPT_ERROR_PERMISSION_DENIED = (NPT_ERROR_BASE_GENERAL + (-1));
	public static final int NPT_ERROR_OUT_OF_MEMORY = (NPT_ERROR_BASE_GENERAL + (-2));
	public static final int NPT_ERROR_NO_SUCH_NAME = (NPT_ERROR_BASE_GENERAL + (-3));
	public static final int NPT_ERROR_NO_SUCH_PROPERTY = (NPT_ERROR_BASE_GENERAL + (-4));
	public static final int NPT_ERROR_NO_SUCH_ITEM = (NPT_ERROR_BASE_GENERAL + (-5));
	public static final int NPT_ERROR_NO_SUCH_CLASS = (NPT_ERROR_BASE_GENERAL + (-6));
	public static final int NPT_ERROR_OVERFLOW = (NPT_ERROR_BASE_GENERAL + (-7));
	public static final int NPT_ERROR_INTERNAL = (NPT_ERROR_BASE_GENERAL + (-8));
	public static final int NPT_ERROR_INVALID_STATE = (NPT_ERROR_BASE_GENERAL + (-9));
	public static final int NPT_ERROR_INVALID_FORMAT = (NPT_ERROR_BASE_GENERAL + (-10));
	public static final int NPT_ERROR_INVALID_SYNTAX = (NPT_ERROR_BASE_GENERAL + (-11));
	public static final int NPT_ERROR_NOT_IMPLEMENTED = (NPT_ERROR_BASE_GENERAL + (-12));
	public static final int NPT_ERROR_NOT_SUPPORTED = (NPT_ERROR_BASE_GENERAL + (-13));
	public static final int NPT_ERROR_TIMEOUT = (NPT_ERROR_BASE_GENERAL + (-14));
	public static final int NPT_ERROR_WOULD_BLOCK = (NPT_ERROR_BASE_GENERAL + (-15));
	public static final int NPT_ERROR_TERMINATED = (NPT_ERROR_BASE_GENERAL + (-16));
	public static final int NPT_ERROR_OUT_OF_RANGE = (NPT_ERROR_BASE_GENERAL + (-17));
	public static final int NPT_ERROR_OUT_OF_RESOURCES = (NPT_ERROR_BASE_GENERAL + (-18));
	public static final int NPT_ERROR_NOT_ENOUGH_SPACE = (NPT_ERROR_BASE_GENERAL + (-19));
	public static final int NPT_ERROR_INTERRUPTED = (NPT_ERROR_BASE_GENERAL + (-20));
	public static final int NPT_ERROR_CANCELLED = (NPT_ERROR_BASE_GENERAL + (-21));
	public static final int NPT_ERROR_BASE_LIST = (NPT_ERROR_BASE + (-100));
	public static final int NPT_ERROR_BASE_FILE = (NPT_ERROR_BASE + (-200));
	public static final int NPT_ERROR_BASE_IO = (NPT_ERROR_BASE + (-300));
	public static final int NPT_ERROR_BASE_SOCKET = (NPT_ERROR_BASE + (-400));
	public static final int NPT_ERROR_BASE_INTERFACES = (NPT_ERROR_BASE + (-500));
	public static final int NPT_ERROR_BASE_XML = (NPT_ERROR_BASE + (-600));
	public static final int NPT_ERROR_BASE_UNIX = (NPT_ERROR_BASE + (-700));
	public static final int NPT_ERROR_BASE_HTTP = (NPT_ERROR_BASE + (-800));
	public static final int NPT_ERROR_BASE_THREADS = (NPT_ERROR_BASE + (-900));
	public static final int NPT_ERROR_BASE_SERIAL_PORT = (NPT_ERROR_BASE + (-1000));
	public static final int NPT_ERROR_BASE_TLS = (NPT_ERROR_BASE + (-1100));

	/**
	 * The private constructor leaves getInstance() as the only way to obtain an object.
	 */
	private UPnPConstants() {

	}

	/**
	 * The first call creates the instance and stores it; each later call returns the stored one.
	 * Both branches return the same field.
	 */
	public static UPnPConstants getInstance() {
		if (instance == null) {
			instance = new UPnPConstants();
		} else {
			return instance;
		}

		return instance;

	}

	public static String getEMPTY_SOFTPC_DMS_UUID() {
		return EMPTY_SOFTPC_DMS_UUID;
	}

	public String getFRIENDLY_SOFTPC_NAME() {
		return FRIENDLY_SOFTPC_NAME;
	}

	public static String getEMPTY_IAD_DMS_UUID() {
		return EMPTY_IAD_DMS_UUID;
	}

	/**
	 * An instance method, even though it only returns a static field, so callers need
	 * getInstance() first.
	 */
	public String getEMPTY_MDMS_UUID() {
		return EMPTY_MDMS_UUID;
	}

	public static String getFRIENDLY_IAD_NAME() {
		return FRIENDLY_IAD_NAME;
	}
}// END class
