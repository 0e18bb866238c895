package com.cytavex.hss;

import android.media.MediaDrm;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.UUID;

/**
 * Process-wide holder of Widevine MediaDrm state. getInstance keeps the first one built, and building
 * it probes the security level on the main thread.
 */
final class WidevineManager {

	public static WidevineManager instance = null;
	
	static UUID widevineUuid = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
	
	// guards the creation of the singleton
	private static Object lock = new Object();

	// handler pour la création des MediaDRM sur le main thread
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            default:
                break;
            }
        }
	};	
	
	boolean enabled = false;
	boolean forceL3 = false;
	/**
	 * Kept after the probe so that forceWidevineL3 can lower its security level later.
	 */
	MediaDrm probeDrm = null;
	boolean isL1 = false;
	
	MediaDrm cachedDrm = null;
	
	/**
	 * Enabled only on KITKAT or later. A failed probe, or an API level below JELLY_BEAN_MR2, sets
	 * enabled back to false.
	 */
	private WidevineManager() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			enabled = true;
		}

		if (enabled)
		{
			Runnable r = new Runnable() {
				
				@Override
				public void run() {
					// The probe holds the instance monitor, and notifyAll runs even after an
					// exception, so a constructor waiting on another thread is always woken.
					synchronized (WidevineManager.this) {
						try {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
							HSSLog.d("WidevineDrmHelper", "creating MediaDRM object for widevine");
							probeDrm = new MediaDrm(widevineUuid);
							HSSLog.d("WidevineDrmHelper", "creating MediaDRM object for widevine - created");

							isL1 = isSecurityLevelL1();
							HSSLog.d("WidevineDrmHelper", "creating MediaDRM object for widevine - done");
						} else {
							// not compatible
							enabled = false;
						}
						} catch (Exception e)
						{
							enabled = false;
						}
						
						WidevineManager.this.notifyAll();
					}
				}
			};
			// On the main thread the probe runs inline, because posting it and waiting would block
			// the looper that has to run it.
			if (Looper.getMainLooper() == Looper.myLooper())
			{
				r.run();
			}
			else {
				// run the probe on the main thread and wait for it to finish
				synchronized (WidevineManager.this) {
					// Posting while holding the monitor means the runnable cannot call notifyAll
					// before wait starts, since it must first take the same monitor.
					handler.post(r);
					try {
						WidevineManager.this.wait();
					} catch (InterruptedException e) {}
				}
			}
		}
	}
	
	/**
	 * Get widevine manager, creating it on first use.
	 * 
	 * @return the shared instance
	 */
	public static WidevineManager getInstance()
	{
		synchronized (lock) {
			if (instance != null)
				return instance;
		}
		// Built outside the lock, so a main thread caller never waits behind a probe it has to run.
		WidevineManager created = new WidevineManager();
		synchronized (lock) {
			if (instance == null)
			{
				instance = created;
			}
			return instance;
		}
	}
	
	/**
	 * Clears the cached object so that the next obtainMediaDrm builds a new one with forceL3
	 * applied. A failure to set the level on the probe is ignored.
	 */
	public void forceWidevineL3() {
		cachedDrm = null;
		forceL3 = true;
		isL1 = false;
		if (probeDrm != null)
		{
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					HSSLog.d("WidevineDrmHelper", "forcing Widevine L3");
					probeDrm.setPropertyString("securityLevel", "L3");
				}
			} catch (Exception e) {}
		}
		
	}
	
	/**
	 * Reads probeDrm, so it is only valid once the probe object exists. Any exception, including a
	 * null level, gives false.
	 */
	boolean isSecurityLevelL1()
	{
		boolean rc = false;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			try {
				

				
				String szLevel = probeDrm.getPropertyString("securityLevel");
				rc = "L1".equals(szLevel.toUpperCase());
				

			} catch (Exception e) {

				rc = false;
			}
		}
		
		return rc;
	}

	/**
	 * Returns the cached object when there is one. Otherwise it creates one and applies each
	 * property on a best-effort basis. It returns null and clears enabled below JELLY_BEAN_MR2 or
	 * when creation throws.
	 */
	public MediaDrm obtainMediaDrm()
	{
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				
				
				if (cachedDrm != null)
					return cachedDrm;

				HSSLog.d("WidevineDrmHelper", "creating new MediaDRM object for widevine, from main thread? " + (Looper.myLooper() == Looper.getMainLooper()));
				
				MediaDrm mediaDrm = new MediaDrm(widevineUuid);
				HSSLog.d("WidevineDrmHelper", "creating new MediaDRM object for widevine - done");

				try {
				mediaDrm.setPropertyString("sessionSharing", "enable");
				} catch (Exception e) {}
				
				try {
				mediaDrm.setPropertyString("privacyMode", "disable");
				} catch (Exception e) {}

				if (forceL3)
				{
					try {
					mediaDrm.setPropertyString("securityLevel", "L3");
					} catch (Exception e) {}
				}
				
				if (HSSParams.cacheMediaDrm)
				{
					cachedDrm = mediaDrm;
				}
				
				return mediaDrm;
			} else {
				// not compatible
				enabled = false;
			}
		} catch (Exception e) {

			enabled = false;
		}
		return null;
	}
	
	public void releaseMediaDrm(MediaDrm drm){
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				
				HSSLog.d("WidevineDrmHelper", "widevine: releasing MediaDrm");
				
				// The cached instance stays open for reuse, so only other instances are released.
				// A null drm throws, and that exception is swallowed.
				if (cachedDrm != drm)
					drm.release();
			}

		} catch (Exception e) {

		}
		
	}

	
}
