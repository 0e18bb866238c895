/*
 * Acts as the process-wide entry point of the SDK: initialize installs the application key and
 * builds one HSSAgent, whose constructor checks the context, runs the native license check and
 * then starts the crypto, request, clock, connection, stats, authentication, key, library, DRM and
 * download managers in a fixed order. Most static accessors throw IllegalStateException until that
 * agent exists. Configuration flags come from native methods backed by the libraries loaded in the
 * static block. License requests can be routed to an app-supplied delegate, with replies matched
 * back to callbacks by request id. Supported DRM back ends are probed once and cached as a bit
 * mask.
 */
package com.cytavex.hss;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.cytavex.hss.exceptions.DeviceIdUnavailableException;
import com.cytavex.hss.handlers.HSSSecurityHandler;
import com.cytavex.hss.receivers.ConnectionChangeReceiver;
import com.cytavex.tools.key.LgyKeyTool;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.CUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSSAgent {
	/**
	 * Both tests run on fixed literals, so hasPlayreadyTag is always false and hasWidevineTag
	 * always true; getSupportedDrmAgents reads only hasWidevineTag.
	 */
	static final boolean hasPlayreadyTag = "wdv".contains("mspr");
	static final boolean hasWidevineTag = "wdv".contains("wdv");

	/**
	 * Each value is a distinct single bit, so several can be combined with | into the mask
	 * returned by getSupportedDrmAgents; for example DRM_MARLIN | DRM_WIDEVINE_LEVEL_1 is 0x42.
	 */
	public static final int DRM_PLAYREADY_1_2 = 0x01;
	public static final int DRM_MARLIN = 0x02;
	public static final int DRM_VERIMATRIX = 0x04;
	public static final int DRM_WIDEVINE_LEVEL_3 = 0x08;
	public static final int DRM_PLAYREADY_3_0 = 0x10;
	public static final int DRM_WIDEVINE_LEVEL_2 = 0x20;
	public static final int DRM_WIDEVINE_LEVEL_1 = 0x40;

	/**
	 * Reasons reported through getInitializeFailedReason. The constructor stores one of these
	 * before it throws. A non-zero code from check_context is stored as it is, and initialize uses
	 * -1 for a failure that has no specific reason.
	 */
	public static final int HSS_FAILED_NO_LICENSE_KEY = 1; 
	public static final int HSS_FAILED_NO_LICENSE = 2; 
	public static final int HSS_FAILED_EXPIRED = 3; 
	public static final int HSS_FAILED_WRONG_PARAMETERS = 4; 
	public static final int HSS_FAILED_CORRUPTED = 5; 
	public static final int HSS_FAILED_WRONG_APK_SIGNATURE = 6;
	public static final int HSS_FAILED_WRONG_PROCESS = 7; // see isMainProcess

	/**
	 * Reset to false on each constructor run; nothing in this class sets it to true.
	 */
	static boolean licenseChecked = false;
	/**
	 * Stays null until the constructor returns inside initialize, so it is null during the whole
	 * startup sequence and after any failed attempt.
	 */
	static HSSAgent agent = null;

	/**
	 * Zero means no failure recorded. It is never cleared, so a later successful attempt leaves an
	 * earlier code in place.
	 */
	private static int initializeFailedReason = 0;
	
	private static HSSLicenseAcquisitionDeledate licenseAcquisitionDelegate = null;
	/**
	 * Id handed out by sendLicenseRequest; starts at 1 and grows by one for each request given to
	 * a delegate.
	 */
	private static int nextRequestId = 1;
	/**
	 * Guards nextRequestId and pendingRunnables, which both sendLicenseRequest and
	 * processLicenseResponse touch.
	 */
	private static Object requestLock = new Object();
	/**
	 * Callbacks keyed by request id, waiting for the reply passed to processLicenseResponse.
	 */
	private static HashMap<Integer, ParameterRunnable> pendingRunnables = new HashMap<Integer, ParameterRunnable>();
	

	/**
	 * Load all libraries during static init section of the class
	 */
	static {
		(new String[1][])[0] = new String[] { "test", "2" };
		// Runs once when the class is initialized, so the libraries behind the native methods
		// below are loaded before any of them can be called; c++_shared is loaded ahead of the
		// others.
		try {
			System.loadLibrary("c++_shared");
			System.loadLibrary("lgykeytool");
			System.loadLibrary("lgys");
			System.loadLibrary("lgyhss");
		} catch (Exception e) {
		}
	}
	
	/**
	 * Declared after the static block, so it is resolved after the libraries load. It is null when
	 * the class is absent; getSystemProperty then catches the resulting exception and returns
	 * null.
	 */
	private static final Class<?> systemPropertiesClass = getSystemPropertiesClass();


	/**
	 * Finds the running-process entry with this process's pid and accepts it only if its name
	 * equals the package name, so a secondary process named like package:suffix is rejected. A
	 * null process list also gives false.
	 */
	private static boolean isMainProcess(Context context) 
	{
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
		if (null == procInfos) {
			return false;
		}
		for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
			if (processInfo.pid == android.os.Process.myPid() && processInfo.processName.equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * native calls
	 */

    private static native int check_context(String packageName, String sModel,String sFilesPathName);
    /**
     * The Java wrappers further down return these native results unchanged.
     */
    private static native String hss_url();
    private static native String hss_service_id();
    private static native String client_version();
	static native String client();
	private static native int fingerprint_frequency();
	private static native int fingerprint_tolerance();
	private static native boolean fingerprint_mandatory();
	private static native boolean is_root_allowed();
	private static native int stats_level();
	private static native boolean is_marlin_allowed();
	private static native boolean is_playready_allowed();
	private static native boolean is_verimatrix_allowed();
	private static native boolean local_certificates();
	private static native boolean is_tv_output_allowed();
	private static native boolean are_stats_after_premium_content(); 
	
	/**
	 * Called directly by other classes in the package; nothing in this class calls them.
	 */
	static native boolean is_hd_root_allowed();
	static native boolean is_hd_root_overridable();
	static native long get_hd_root_max_pixels();
	static native long get_hd_root_max_bitrate();
	
	
	/**
	 * Set from context.getApplicationContext(), not from the context passed in.
	 */
	Context appContext;
	protected DrmHandler mDrmHandler; 
	protected HSSSecurityHandler mSecurityHandler;
	protected HSSParams mParams;
	
	/**
	 * The fields are assigned before validation. Each validation failure records its reason in
	 * initializeFailedReason before throwing, so that initialize can report it.
	 */
	private HSSAgent(Context context, HSSParams params, HSSSecurityHandler securityHandler)
	{
		mParams = params;
		mSecurityHandler = securityHandler;
		
		if (context == null) {
			initializeFailedReason = HSS_FAILED_WRONG_PARAMETERS;
			throw new IllegalArgumentException("Context must not be null");
		}
		if (!isMainProcess(context)) {
			initializeFailedReason = HSS_FAILED_WRONG_PROCESS;
			throw new IllegalStateException("HSS cannot be initialized from a secondary process");
		}
		
		
		/**
		 * A parameters instance MUST be provided before the init
		 * @see com.cytavex.hss.HSSParams
		 */
		if (mParams == null) { 
			initializeFailedReason = HSS_FAILED_WRONG_PARAMETERS;
			throw new IllegalArgumentException("A HSSParams instance must be provided");
		}
		licenseChecked = false;
		if (mSecurityHandler == null) {
			initializeFailedReason = HSS_FAILED_WRONG_PARAMETERS;
			throw new IllegalArgumentException("A HSSSecurityHandler instance must be provided");
		}

		// Every later step uses the application context, including the files directory passed to
		// check_context and the crypto path.
		appContext = context.getApplicationContext();
		
		HSSLog.d("HSSAgent", "files dir: " + appContext.getFilesDir().toString());
		// A non-zero native result is used directly as the failure reason and stops construction;
		// for example, a result of 3 reads as HSS_FAILED_EXPIRED.
		int result = check_context(appContext.getPackageName(), android.os.Build.MODEL, appContext.getFilesDir().toString());
		if (result != 0) {
			initializeFailedReason = result;
			throw new IllegalStateException("No valid license found");
		}
		
		// initialize CryptoManager
		try {
			String cryptoPath = appContext.getFilesDir().getAbsolutePath() + File.separator + "hss";
			CryptoManager.initialize(appContext, cryptoPath);
		} catch (Exception e) {
			// A failure here does not abort construction. An IllegalStateException that mentions
			// DataLib is recorded as HSS_FAILED_WRONG_APK_SIGNATURE and anything else as
			// HSS_FAILED_CORRUPTED. The remaining managers still start, so initialize can return
			// true with a non-zero failure reason.
			if (e instanceof IllegalStateException && e.getMessage() != null && e.getMessage().contains("DataLib")) {
				initializeFailedReason = HSS_FAILED_WRONG_APK_SIGNATURE;
			} else {
				initializeFailedReason = HSS_FAILED_CORRUPTED;
			}
			e.printStackTrace();
			Log.e("HSSAgent", "Could not initialize CryptoManager");
		}
		
		// The managers started from here on receive this agent while the static agent field is
		// still null, so HSSAgent's static accessors that check agent would throw if reached
		// during this sequence.
		RequestManager.initialize(appContext, mParams.certStoreResource);
		
		// to manage # of requests per category (in requestManager)
		RequestManager.getInstance().setCategoryHandler(new HSSRequestCategoryHandler(mParams.downloadThreads));
		
		
		// initialize clock manager
		HSSClockManager.initialize();
		
		HSSConnectionManager.initialize(appContext);
		
		HSSStatsManager.init(appContext, this);
		HSSAuthentManager.initialize(appContext, this);
		
		CryptoKeyProvider.initialize(appContext, this);
		
		HSSRequestManager.initialize(this);
		
		HSSLibraryManager.initialize(this, mParams);
		
		LgyDRMHandler.init(appContext);
		// Taken from the singleton only after LgyDRMHandler.init has run.
		mDrmHandler = LgyDRMHandler.getInstance();
		
		HSSDownloadManager.initialize(appContext, this);
		
		ConnectionStatsManager.init(appContext, this);


		// A registration failure is only logged; the agent is still created.
		try {
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			appContext.registerReceiver(ConnectionChangeReceiver.getInstance(), filter);
		} catch (Exception e) {
			HSSLog.e("HSSAgent", "could not register ConnectionChangeReceiver: "+e.getMessage());
			e.printStackTrace();
		}

		// The idle-mode action exists only from API 23, so the receiver gets its second
		// registration only on those versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				IntentFilter idleFilter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
				appContext.registerReceiver(ConnectionChangeReceiver.getInstance(), idleFilter);
			} catch (Exception e) {
				HSSLog.e("HSSAgent", "could not register ConnectionChangeReceiver for idle mode change: "+e.getMessage());
				e.printStackTrace();
			}
		}
	}
	
	public static int getInitializeFailedReason()
	{
		return initializeFailedReason;
	}
	
	/**
	 * Initializes the HSS agent; does nothing if it is already initialized.
	 * @param context an application context
	 * @param params specific HSS parameters
	 * @param securityHandler the security handler allowing HSS library to perform some 
	 *        security requests securely.
	 * @param applicationKey the content of the application.key
	 * @return false if the initialization failed, see {@link #getInitializeFailedReason()}
	 */
	public static boolean initialize(Context context, HSSParams params, HSSSecurityHandler securityHandler, byte[] applicationKey)
	{
		// Only the first successful call builds the agent. Once it exists, later calls return true
		// without using their arguments.
		if (agent == null) {

			try {
				
				// A missing or empty key is only logged here. A null key then makes the
				// ByteArrayInputStream constructor throw NullPointerException, which the catch
				// below turns into a false return.
				if (applicationKey == null) {
					HSSLog.e("HSSAgent", "no application.key was found/provided to HSSAgent");
				} else if (applicationKey.length == 0) {
					HSSLog.e("HSSAgent", "empty application.key was found/provided to HSSAgent");
				}
				// If key installation throws, no agent is built and none of the constructor's
				// checks run.
				LgyKeyTool.installFromStream(context, new ByteArrayInputStream(applicationKey));
				agent = new HSSAgent(context, params, securityHandler);
			} catch (Exception e) {
				// Keeps a reason already recorded by the constructor; otherwise -1 marks a failure
				// outside its checks, such as a null key.
				if (initializeFailedReason == 0) {
					initializeFailedReason = -1;	
				}
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Like the accessors below, throws IllegalStateException until initialize has produced an
	 * agent; this one also requires HSSConnectionManager to have an instance.
	 */
	public static HSSDownloadManager getDownloadManager() throws IllegalStateException
	{
		if (agent == null || HSSConnectionManager.getInstance() == null) {
			throw new IllegalStateException();
		}
		return HSSDownloadManager.getInstance();
	}
	
	public static HSSRequestManager getRequestManager() throws IllegalStateException
	{
		if (agent == null || HSSConnectionManager.getInstance() == null) {
			throw new IllegalStateException();
		}
		return HSSRequestManager.getInstance();
	}
	
	public static HSSConnectionManager getConnectionManager()
	{
		if (agent == null || HSSConnectionManager.getInstance() == null) {
			throw new IllegalStateException();
		}
		return HSSConnectionManager.getInstance();
	}
	
	public static HSSAccountManager getAccountManager()
	{
		if (agent == null || HSSAccountManager.getInstance() == null) {
			throw new IllegalStateException();
		}
		return HSSAccountManager.getInstance();
	}
	
	public static Date getDate()
	{
		if (agent == null || HSSConnectionManager.getInstance() == null) {
			throw new IllegalStateException();
		}
		HSSClockManager cm = HSSClockManager.getInstance();
		// The clock manager's time is passed to Date, which reads it as milliseconds since the
		// epoch.
		return new Date(cm.getCurrentTime());
	}
	
	public static long getTime()
	{
		if (agent == null || HSSConnectionManager.getInstance() == null) {
			throw new IllegalStateException();
		}
		return HSSClockManager.getInstance().getCurrentTime();
	}
	
	/**
	 * Returns null before initialization instead of throwing, unlike the static accessors;
	 * instance() behaves the same way.
	 */
	public static HSSAgent getInstance()
	{
		return agent;
	}
	public static boolean isInitialized()
	{
		return agent != null;
	}
	
	public static String getA()
	{
		if (agent == null || HSSAuthentManager.getInstance() == null) {
			throw new IllegalStateException();
		}
		return HSSAuthentManager.getInstance().getA();
	}
	
	
	public static String getRomId() {
		if (agent == null || HSSAuthentManager.getInstance() == null) {
			throw new IllegalStateException();
		}
		return HSSAuthentManager.getInstance().getRomId();
	}

	public static String getDeviceId()
	{
        if (agent == null || HSSAuthentManager.getInstance() == null) {
            throw new IllegalStateException();
        }
        // A DeviceIdUnavailableException is swallowed and reported as null, so callers must handle
        // a null id.
        String id = null;
        try {
            id = HSSAuthentManager.getInstance().getDeviceId();
        } catch (DeviceIdUnavailableException e) {}
        return id;
	}

    public static String getClient()
    {
        if (agent == null) {
            throw new IllegalStateException();
        }
        return client();
    }

	public static String getVerimatrixUniqueId()
	{
        if (agent == null || HSSAuthentManager.getInstance() == null) {
            throw new IllegalStateException();
        }
        String id = null;
        try {
            // Built from the device id by upper-casing it and removing colons; for example,
            // ab:cd:01 becomes ABCD01. Any exception, including one from a null device id, gives
            // null.
            id = HSSAuthentManager.getInstance().getDeviceId().toUpperCase().replace(":","");
        } catch (Exception e) {}
        return id;
	}

	/**
	 * The return value is inverted relative to success. False means the delegate accepted the
	 * request and the reply will come through processLicenseResponse. True means there is no
	 * delegate or it declined, so the caller must send the request itself.
	 */
	static boolean sendLicenseRequest(int drmId, byte[] data, byte[] preAuth, String url, String clientResponse, Map<String,String> additionalParams, final ParameterRunnable onComplete)
	{
		synchronized (requestLock) {
			if (licenseAcquisitionDelegate != null) {
				// The callback is stored before the delegate is called, under the same id the
				// delegate receives. A reply delivered at once, even on this thread while the lock
				// is held, therefore finds it. For example, the first routed request gets id 1 and
				// the counter moves to 2.
				pendingRunnables.put(nextRequestId, onComplete);			
				boolean result = licenseAcquisitionDelegate.onHSSShouldSendLicenseRequest(nextRequestId++, drmId, data, preAuth, url, clientResponse, additionalParams);
				if (result) {
					// success; we wait for processLicenseResponse being called
					return false;
				}
			}
		}
		// if delegate was not set or failed to send license request, we let caller process the request
		return true;
	}
	
	public static void processLicenseResponse(int requestId, byte[] response)
	{
		ParameterRunnable onComplete;
		synchronized (requestLock) {
			// Removing the entry means each id completes at most once; a repeated or unknown id
			// only logs an error.
			onComplete = pendingRunnables.remove(requestId);
		}
		
		if (onComplete != null) {
			try {
				// The callback runs outside requestLock, so other threads can send or complete
				// requests while it runs. Exceptions from it are logged, not rethrown.
				onComplete.run(response);
			} catch (Exception e) {
				e.printStackTrace();
				HSSLog.e("HSSAgent", "processLicenseResponse: exception when trying to process response with id "+requestId);
			}
		} else {
			HSSLog.e("HSSAgent", "processLicenseResponse: could not find request id "+requestId);
		}
		
	}
	
	public static void setLicenseAcquisitionDelegate(HSSLicenseAcquisitionDeledate delegate)
	{
		// Passing null makes sendLicenseRequest return true, so callers then handle license
		// requests themselves.
		licenseAcquisitionDelegate = delegate;
	}

	//
	// protected calls
	// 
	
	/**
	 * @return the security handler given at initialization
	 */
	final HSSSecurityHandler getSecurityHandler()
	{
		return mSecurityHandler;
	}
	
	public HSSParams getParams()
	{
		return mParams;	
	}
	
	public static boolean isRooted()
	{
		if (agent == null) {
			throw new IllegalStateException();
		}
		// Reports rooted if either RootDetector or CUtils.nCR returns true.
		return RootDetector.isRooted(agent.appContext) || CUtils.nCR();
	}
	
	public static void addLineOfStats(int type, Map<String, String> stats)
	{
		if (agent == null || HSSStatsManager.getInstance() == null) {
			throw new IllegalStateException();
		}
		HSSStatsManager.getInstance().addLineToStats(type, stats);
	}
	
	public static String getBuildVersion()
	{
		return "HSS 4.9.47";
	}
	
	public static String getVersion()
	{
		// When client_version is empty, the fixed build number is used instead; for example, a
		// client_version of 5.1 and a client of demo give "HSS 5.1 for demo".
		if (!TextUtils.isEmpty(client_version())) {
			return "HSS " + client_version() + " for " + client();
		} 
		return "HSS 4.9.47 for " + client();
	}
	
	static String getHssUrl()
	{
		return hss_url();
	}
	/** Name of the SDK's folder on shared storage: the app's package name. */
	static String getStorageFolderName()
	{
		// Dereferences agent without a check, so it may only be called after a successful
		// initialize.
		return agent.appContext.getPackageName();
	}
	static String getHssServiceId()
	{
		return hss_service_id();
	}
	
	public boolean isRootAllowed()
	{
		CryptoKeyProvider keyProvider = CryptoKeyProvider.getInstance();
		// Whenever a key provider instance exists, its setting overrides the native default;
		// isRootAllowedInternal always returns the native value.
		return keyProvider != null ? keyProvider.isRootAllowed() : is_root_allowed();
	}
	
	static boolean isRootAllowedInternal()
	{
		return is_root_allowed();
	}
	
	public boolean isTVOutputAllowed() {
		CryptoKeyProvider keyProvider = CryptoKeyProvider.getInstance();
		// With a key provider whose properties contain fp_tv_allowed, that value (default false)
		// wins. With a provider that lacks the key, or with no provider, the native
		// is_tv_output_allowed value is used.
		return (keyProvider != null) ? (keyProvider.properties.hasKey("fp_tv_allowed")) ? keyProvider.properties.getValueBool("fp_tv_allowed", false) : is_tv_output_allowed() : is_tv_output_allowed();
	}

	static int fingerprintFrequency()
	{
		// These wrappers let package classes reach the private native getters.
		return fingerprint_frequency();
	}

	static int fingerprintTolerance()
	{
		return fingerprint_tolerance();
	}

	static boolean fingerprintMandatory()
	{
		return fingerprint_mandatory();
	}

	static int statsLevel()
	{
		return stats_level();
	}
	
	static boolean localCertificates()
	{
		return local_certificates();
	}

	static boolean isTvOutputAllowedNative()
	{
		return is_tv_output_allowed();
	}
	
	static boolean areStatsAfterPremiumContent()
	{
		return are_stats_after_premium_content();
	}
	
	public boolean isMarlinAllowed()
	{
		return is_marlin_allowed();
	}
	public boolean isPlayreadyAllowed()
	{
		return is_playready_allowed();
	}
	
	public boolean isVerimatrixAllowed()
	{
		return is_verimatrix_allowed();
	}
	
	public static HSSAgent instance() 
	{
		return agent;
	}
	
	// loads android.os.SystemProperties through reflection, null if it is not available
	private static Class<?> getSystemPropertiesClass() {
		try {
			return Class.forName("android.os.SystemProperties");
		}  
		catch (ClassNotFoundException ex) {}
		return null;
	}

	private static String getSystemProperty(String propName) {
		String line=null;
		try {
			// Calls SystemProperties.get(String) through reflection; a null class or any failed
			// call returns null.
			java.lang.reflect.Method m = systemPropertiesClass.getMethod("get", String.class);
			line = (String) m.invoke(null, propName);
		} catch (Exception e) {}	

		return line;
	}

	/**
	 * -1 means not yet computed. Any real mask is 0 or positive, so it cannot collide with this
	 * value.
	 */
	private int cachedDrmAgents = -1;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public int getSupportedDrmAgents() {
		int result = 0;
		// Locking on the agent makes the probe run at most once, even with concurrent callers;
		// later calls return the cached mask.
		synchronized (this) {
			if (cachedDrmAgents == -1) {
				// A back end counts only if its native flag allows it and its library file exists
				// in the app's native library directory.
				boolean marlin = isMarlinAllowed() && new File(appContext.getApplicationInfo().nativeLibraryDir + "/libWasabiJni.so").exists();
				boolean playready = isPlayreadyAllowed() && new File(appContext.getApplicationInfo().nativeLibraryDir + "/liblgymsdrm.so").exists();
				// The security-level probe runs only on API 19 or newer; below that no level bit
				// is ever set.
				if (Build.VERSION.SDK_INT >= 19) {
					boolean widevine = false;
					try {
						if (hasWidevineTag) {
							HSSLog.d("HSSAgent","getSupportedDrmAgents: this SDK supports Widevine, check device now");
						}
						// Because hasWidevineTag is constant true, this reduces to the manager's
						// enabled flag.
						widevine = hasWidevineTag && WidevineManager.getInstance().enabled;

						if (widevine) {
							HSSLog.d("HSSAgent","getSupportedDrmAgents: this device supports Widevine");
						}
						if (widevine) {
							// Upper-cased so that a level reported in any case matches L1 or L2
							// below.
							String sl = WidevineManager.getInstance().probeDrm.getPropertyString("securityLevel").toUpperCase();
							if (widevine) {
								HSSLog.d("HSSAgent","getSupportedDrmAgents: maximum widevine level: "+sl);
							}
							boolean shouldForceL3 = false;
							// L3 is forced by the app's params, by this device model being listed,
							// or by any of the build checks below.
							if (mParams.forceWidevineL3 || mParams.modelsForcedWidevineL3.contains(Build.MODEL)) {
								shouldForceL3 = true;
							}
							HSSLog.d("HSSAgent","getSupportedDrmAgents: androidboot_locked="+getSystemProperty("androidboot.flash.locked"));
							// This probe only logs; nothing from it feeds the result.
							try {
								Class<?> pdbManagerClass = Class.forName("PersistentDataBlockManager");
								if (pdbManagerClass != null) {
									HSSLog.d("HSSAgent","getSupportedDrmAgents: PersistentDataBlockManager found");
									if (Build.VERSION.SDK_INT >= 23) {
										appContext.getSystemService(pdbManagerClass);
										HSSLog.d("HSSAgent","getSupportedDrmAgents: we have the PersistentDataBlockManager instance");
									}
								}
							}
							catch (Exception exc) {
							}

							// The build checks run in order: test-keys in Build.TAGS, test-keys in
							// the boot image fingerprint, or no ro.bootloader value. The last one
							// also fires when SystemProperties cannot be reached, because
							// getSystemProperty then returns null.
							if (Build.TAGS.contains("test-keys")) {
								HSSLog.d("HSSAgent","getSupportedDrmAgents: this is not a release build ("+android.os.Build.TAGS+"), forcing widevine L3");
								shouldForceL3 = true;
							} else if (getSystemProperty("ro.bootimage.build.fingerprint")!=null && getSystemProperty("ro.bootimage.build.fingerprint").contains("test-keys")) {
								HSSLog.d("HSSAgent","getSupportedDrmAgents: this is not a release build (bootimage: "+(getSystemProperty("ro.bootimage.build.fingerprint"))+"), forcing widevine L3");
								shouldForceL3 = true;
							} 
							else if (getSystemProperty("ro.bootloader")==null) { 
								HSSLog.d("HSSAgent","getSupportedDrmAgents: this is not a release build (bootloader null), forcing widevine L3");
								shouldForceL3 = true;
							} 

							// L1 gives DRM_WIDEVINE_LEVEL_1 and L2 gives DRM_WIDEVINE_LEVEL_2 only
							// when L3 is not forced. Any other level, or a forced case, gives
							// DRM_WIDEVINE_LEVEL_3; for example, an L1 device with test-keys
							// reports 0x08.
							if (sl != null && sl.equals("L1") && !shouldForceL3) {
								result |= DRM_WIDEVINE_LEVEL_1;
							}
							else if (sl != null && sl.equals("L2") && !shouldForceL3) {
								result |= DRM_WIDEVINE_LEVEL_2;
							}
							else {
								result |= DRM_WIDEVINE_LEVEL_3;
							}
							
							// Besides reporting L3 in the mask, the forced case also switches
							// WidevineManager to L3.
							if (shouldForceL3) {
								WidevineManager.getInstance().forceWidevineL3();
							}							
						}
					}
					catch (Exception exc) {	
						// An exception here only drops the level bit; the other back ends are
						// still checked and the mask is still cached.
						HSSLog.e("HSSAgent","getSupportedDrmAgents: exception when checking widevine support: "+exc.getMessage());
					}					
				}
				
				boolean verimatrix = isVerimatrixAllowed() && new File(appContext.getApplicationInfo().nativeLibraryDir + "/libViewRightWebClient.so").exists();
				
				if (marlin) {
					result |= DRM_MARLIN;
				}
				if (playready) {
					result |= DRM_PLAYREADY_1_2;
				}
				if (verimatrix) {
					result |= DRM_VERIMATRIX;
				}
				// Cached even when it is zero or the level probe failed, so a failure is not
				// retried for this agent. DRM_PLAYREADY_3_0 is never set here. For example, Marlin
				// allowed and present on an unforced L1 device gives 0x02 | 0x40 = 0x42.
				cachedDrmAgents = result;
			} else {
				result = cachedDrmAgents;
			}
			return result;
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public boolean isSecureVideoPathAvailable(int DRM) {
		// Compares the argument against single constants, so only exactly DRM_WIDEVINE_LEVEL_1
		// returns true. A combined mask such as 0x42 from getSupportedDrmAgents falls to default
		// and returns false.
		switch(DRM){
		case HSSAgent.DRM_MARLIN:				
		case HSSAgent.DRM_PLAYREADY_1_2:
		case HSSAgent.DRM_VERIMATRIX:
		case HSSAgent.DRM_WIDEVINE_LEVEL_3:
		case HSSAgent.DRM_PLAYREADY_3_0:
			return false;
		case HSSAgent.DRM_WIDEVINE_LEVEL_1:
			return true;
		default: 
			return false;
		} 
	}

}
