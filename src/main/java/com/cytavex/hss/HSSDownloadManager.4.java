package com.cytavex.hss;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.receivers.SDCardReceiver;
import com.cytavex.hss.receivers.WifiStateReceiver;
import com.cytavex.hss.utils.ETATool;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.security.utils.CUtils;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Coordinates HSS downloads: launches them by priority and the parallel limit, tracks their
 * in-flight requests, and clears or sets their errors.
 */
public class HSSDownloadManager {

	private HashMap<Long, HSSDownload> downloadsById=null;
    /**
     * Keyed by the request id that requestManager.addRequest returns.
     */
    private HashMap<Integer, HSSDownloadRequest> pendingRequests=new HashMap<Integer, HSSDownloadRequest>();
    private HashMap<Integer,HSSDownloadRequest> activeRequestsByType=new HashMap<Integer, HSSDownloadRequest>();
    private List<HSSDownload> activeDownloads=new ArrayList<HSSDownload>();
    private volatile Handler handler=null;
	private ETATool etaTool = new ETATool();

	/**
	 * Returns null when android.os.SystemProperties cannot be loaded, so callers must check for
	 * null.
	 */
	private static Class<?> getSystemPropertiesClass()
    {
    	Class<?> systemPropertiesClass = null;
        try {
        	systemPropertiesClass=Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) { }
        return systemPropertiesClass;
    }
    
    /**
     * Used by launchDownloads as a guard: it is true while a launch pass runs, and a nested call
     * in that window returns at once.
     */
    static boolean debugEnabled=false;
	private RequestManager requestManager=null;
	private HSSAgent agent=null;
	private Context context=null;
	private boolean disabled=false, acceptingDownloads=true;
    
    private boolean downloadsLoaded=false;
    private HashMap<Long, ArrayList<PendingSegment>> fragmentLists=new HashMap<Long, ArrayList<PendingSegment>>();
    private HashMap<Long, HSSDownloadRequestSettings> settingsByDownload=new HashMap<Long, HSSDownloadRequestSettings>();
    
    /**
     * With online true, the download stays in activeDownloads and only its requests, request slots
     * and pending segments are dropped.
     */
    private void interruptDownload(HSSDownload d, boolean online)
    {
    	HSSLog.d("HSSDownloadManager", "interruptDownload "+d.getId()+", onlyRequests = "+online);
    	
    	try {
    		HSSLog.d("HSSDownloadManager", "interrupt called from method: "+Thread.currentThread().getStackTrace()[2].getMethodName());
    	} catch(Exception e) {}
    	
    	long t0=System.currentTimeMillis();
    	if(!online)
    	{
    		synchronized (activeDownloads) {
    			 activeDownloads.remove(d);
			}
    	}
    	HSSLog.d("HSSDownloadManager", "interrupt 1: "+(System.currentTimeMillis()-t0));
    	
    	ArrayList<Integer> reqToDelete=new ArrayList<Integer>();
    	HashMap<Integer, HSSDownloadRequest> reqs=null;
    	
    	// The map is cloned under the lock so that cancelRequest runs without holding it. Keys are
    	// then removed in a second locked pass.
    	synchronized(pendingRequests)
        {
    		reqs=(HashMap<Integer, HSSDownloadRequest>) pendingRequests.clone();
    	}
    	for(Integer key:reqs.keySet())
        {
    		HSSDownloadRequest req=reqs.get(key);
    		if(req!=null && req.download.equals(d))
    		{
    			reqToDelete.add(key);
    			requestManager.cancelRequest(key, false, true);
    		}
    	}
        synchronized(pendingRequests)
        {
        	for(Integer key:reqToDelete)
    		{
        		pendingRequests.remove(key);
    		}
        }
    	
    	reqToDelete.clear();
    	HSSLog.d("HSSDownloadManager", "interrupt 2: "+(System.currentTimeMillis()-t0));
    	
    	HashMap<Integer,HSSDownloadRequest> reqByTypes=null;
    	synchronized (activeRequestsByType) {
    		reqByTypes=(HashMap<Integer, HSSDownloadRequest>) activeRequestsByType.clone();
		}
        for(Integer key:reqByTypes.keySet())
        {
        	HSSDownloadRequest req=reqByTypes.get(key);
        	if(req.download.equals(d))
        	{
        		reqToDelete.add(key);
        	}
        }
        synchronized (activeRequestsByType) {
        	for(Integer key:reqToDelete)
            {
            	activeRequestsByType.remove(key);
            }
		}
        
        HSSLog.d("HSSDownloadManager", "interrupt 3: "+(System.currentTimeMillis()-t0));
    
        // clear pending segments
        synchronized (fragmentLists) {
			ArrayList<PendingSegment> li=fragmentLists.get(d.getId());
			if(li!=null)
			{
				List<PendingSegment> tmpList=new ArrayList<PendingSegment>(li); // avoid concurrent traversal exception
				for(PendingSegment ps:tmpList)
                {
					ps.active=false;
                }
			}
		}

        d.clearCurrents();
        
        HSSLog.d("HSSDownloadManager", "interrupt 4: "+(System.currentTimeMillis()-t0));

    }


    private void deleteDownload(HSSDownload d)
    {
    	// Does nothing until downloads are loaded. The handler must already be set, because it is
    	// used without a null check.
    	if(!downloadsLoaded)
    			return;
    	HSSLog.d("HSSDownloadManager", "do delete download");

    	if(d!=null)
    	{
    		synchronized (downloadsById) {
    			downloadsById.remove(d.getId());
			}
    		
    		// The download leaves downloadsById at once, but message 100 carrying it is handled
    		// only after 300 ms.
    		Message msg=handler.obtainMessage(100, 0, 0, d);
    		handler.sendMessageDelayed(msg, 300);

    	}
    }
    
	boolean connectionChanged=false;
    boolean checkingRights=false;
    boolean stateChangePending=false;
    long lastCheckTime=0L;
    
    /**
     * reset download errors that can easily be correctable
     */
    public void resetAllDownloadErrors()
    {
    	if(!downloadsLoaded)
			return;
    	try {
    		for(HSSDownload d:getUnfinishedDownloads())
    		{
    			clearDownloadError(d);
    		}
    	} catch(Exception e) {
    		
    	}
    }


    /**
     * Error types 0, 13, 14, 15, 16, 18 and 21 survive this reset. Type 2 is cleared only when
     * more than 15 MB (15 * 1024 * 1024 = 15728640 bytes) is free. Any other type is cleared.
     */
    private void resetRecoverableErrors()
    {
    	if(!downloadsLoaded)
			return;
    	try {
    		for(HSSDownload d:getUnfinishedDownloads())
    		{
    			// Fail counts are cleared for every unfinished download, whatever its error.
    			d.clearFails();
    			if(d.getError()!=null)
    			{
    				switch(d.getError().type)
    				{
		    			case 0:
		    			case 13:
		    			case 14:
		    			case 15:
	        			case 16:
	        			case 18:
		    			case 21:
		    				break;
		    			case 2:
		    				if(d.getDownloadFolder()!=null)
		    				{
		    					long availableSpace=CUtils.getAvailable(d.getDownloadFolder());
		    		    	    if(availableSpace>15728640L) // 15 MB
		    		    	    {
		    		    	    	setDownloadError(d, (HSSDownloadError)null);
		    		    	    }
		    		    	    break;
		    				}
		    				// no folder to check: the error is cleared like the others
		    			default:
		    				setDownloadError(d, (HSSDownloadError)null);
    				}

    			}
    		}
    	} catch(Exception e) {}
    }
    
    /**
     * Reset a particular download error
     * @param d
     */
    public void resetDownloadError(HSSDownload d)
    {
    	try {
    		clearDownloadError(d);
    		
    	} catch(Exception e) {}
    }


    public void restartDownloadAtNewLocation(HSSDownload download)
    {
    	
		if (download.getState() == HSSDownloadState.DONE || download.getState() == HSSDownloadState.REMOVED || download.getState() == HSSDownloadState.REMOVING)
			return;
		// While the folder is deleted and the per-download state is dropped, launchDownloads
		// returns early. The previous value is restored afterwards; it is not forced to true.
		boolean tmpacceptingDownloads=acceptingDownloads;
		acceptingDownloads=false;
		
		if (download.getState() == HSSDownloadState.RUNNING)
			setDownloadState(download, HSSDownloadState.WAITING);
		download.clearProperty(16384L);
		download.clearProperty(256L);
		download.clearProperty(512L);
		download.clearProperty(64L);
		download.clearProperty(4L);
		
		if(download.getDownloadFolder() != null)
			FileUtils.deleteDir(download.getDownloadFolder());

		// The per-download request settings and segment lists are dropped together with the
		// folder.
		download.setDownloadFolder(null);
		synchronized (fragmentLists) {
			fragmentLists.remove(download.getId());
		}
		synchronized (settingsByDownload) {
			settingsByDownload.remove(download.getId());
		}
		acceptingDownloads=tmpacceptingDownloads;
		

		resetDownloadError(download);
		scheduleDownloadsUpdate();
    	
    }

    
    /**
     * Check again folder files and set/reset related errors on downloads
     */
    public void recheckFileErrors()
    {
    	if(!downloadsLoaded)
			return;
    	HSSLog.d("HSSDownloadManager",  "recheck file errors");
       	try {
       		for(HSSDownload d:getAllDownloads())
       		{
       			if(d.getDownloadFolder()!=null)
       			{
       				File df=new File(d.getDownloadFolder());
       				if(!df.exists() || !df.canRead()) // download folder is missing or unreadable
           			{
       					if(d.getState() != HSSDownloadState.REMOVING && d.getState() != HSSDownloadState.REMOVED ) {
       						setDownloadError(d, new HSSDownloadError(3, d.getDownloadFolder()));
       					}
           			} else
       				{
       					if(d.getError()!=null && d.getError().type==3)
       						setDownloadError(d, (HSSDownloadError)null);
       				}
       			}
       			
       		}
       	} catch(Exception e) {}
    }

    
    /**
     * Fail counts are always cleared. Only an error of type 13 is kept.
     */
    private void clearDownloadError(HSSDownload download)
    {
    	download.clearFails();
    	
    	if(download.getError()!=null)
        {
		    switch(download.getError().type)
		    {
			    case 13:
			    	break;
			    default:
			    	setDownloadError(download, (HSSDownloadError)null);
			
		    }
        }
    }

	private List<HSSDownload> getActiveDownloads() {
		// Returns a copy, so callers can iterate while other threads change the list.
		synchronized (activeDownloads) {
			return new ArrayList<HSSDownload>(activeDownloads);
		}
	}
	
	

	/**
	 * Sends every active download back to WAITING while launching is blocked. Launching is then
	 * re-enabled unconditionally, and a new pass is scheduled.
	 */
	public void restartDownloads() {
		
	    
	    HSSLog.d("HSSDownloadManager", "restart downloads");
	    acceptingDownloads = false;
		for (HSSDownload d : getActiveDownloads()) {
			setDownloadState(d, HSSDownloadState.WAITING);
		}
		acceptingDownloads = true;
		scheduleDownloadsUpdate();
	}
	

	/**
	 * Re-evaluates which downloads run according to their priorities.
	 */
	public void applyDownloadPriorities() {
		scheduleSave();
		launchDownloads();
	}
	
    /**
     * The checks run in a fixed order. Wake and wifi locks are released only when the manager is
     * not accepting downloads or nothing is unfinished. Being offline, disabled or inside a pass
     * returns without releasing them.
     */
    private synchronized void launchDownloads()
    {
    	if (!acceptingDownloads) {
    		HSSLog.e("HSSDownloadManager",  "launch : download manager not activated");
    		HSSConnectionManager.getInstance().releaseLocks();
    		return;
    	}

    	if (!downloadsLoaded) {
    		HSSLog.e("HSSDownloadManager",  "launch : downloads not loaded");
    		return;
    	}
    	if (getUnfinishedDownloadsCount() == 0) {
    		HSSConnectionManager.getInstance().releaseLocks();
    		return;
    	}
    	if (!HSSConnectionManager.getInstance().isConnected()) {
    		HSSLog.d("HSSDownloadManager",  "launchdownloads: offline");
    		return;
    	}

    	if (disabled) {
    		HSSLog.w("HSSDownloadManager",  "launch : download manager is disabled");
    		return;
    	}

    	if (debugEnabled){
    		return;
    	}
    	debugEnabled=true;
		int maxParallelDownloads = agent.getParams().maxSimultaneousDownloads;
		List<HSSDownload> runningDownloadList = getActiveDownloads();
		// Sorted by ascending priority value, so the last element has the largest value and is the
		// first to be displaced.
		Collections.sort(runningDownloadList, new Comparator() {
			@Override
			public int compare(Object arg0, Object arg1) {
				HSSDownload d1 = (HSSDownload) arg0;
				HSSDownload d2 = (HSSDownload) arg1;
				return (d1.getPriority() - d2.getPriority());
			}
		});
		
		int runningDownloadCount = runningDownloadList.size();
		HSSLog.d("HSSDownloadManager",  "launchDownloads: " + runningDownloadCount + " active downloads and max is " + maxParallelDownloads);

		List<HSSDownload> downloadList = getUnfinishedDownloadsPrioritySorted();
		for (HSSDownload downloadToLaunch: downloadList) {
			if (runningDownloadList.contains(downloadToLaunch)) {
                continue;
            }
			
			// A maxSimultaneousDownloads of 0 or less means no limit. When the limit is reached, a
			// WAITING candidate with no error, whose constraints are met, replaces the last
			// running download only if its priority value is strictly smaller. For example, with
			// max 2, running priorities 1 and 5, and candidate 3, the priority-5 download goes
			// back to WAITING and the candidate runs.
			if (maxParallelDownloads > 0 && runningDownloadCount >= maxParallelDownloads) {
				// we can have exactly MAX downloads
				if (runningDownloadList.size() <= 0
						|| downloadToLaunch.getPriority() >= runningDownloadList.get(runningDownloadList.size()-1).getPriority()
						|| downloadToLaunch.getError() != null
						|| !HSSConstraintsChecker.isSatisfied(resolveNetworkConstraints(downloadToLaunch))
						|| downloadToLaunch.getState() != HSSDownloadState.WAITING) {
					continue; // ignore
				}
				// let's put this one in place of another one...
				HSSDownload lowerPriorityDownload = runningDownloadList.get(runningDownloadList.size()-1);
				runningDownloadList.remove(lowerPriorityDownload);
				runningDownloadCount--;
				setDownloadState(lowerPriorityDownload, HSSDownloadState.WAITING);
			}
			
			// These conditions are checked again for every candidate, including those launched
			// without displacing anything.
			if (HSSConstraintsChecker.isSatisfied(resolveNetworkConstraints(downloadToLaunch)) && downloadToLaunch.getState() == HSSDownloadState.WAITING && downloadToLaunch.getError() == null) {
				runningDownloadList.add(downloadToLaunch);
				HSSLog.d("HSSDownloadManager", "launching download "+downloadToLaunch.getId());
				setDownloadState(downloadToLaunch, HSSDownloadState.RUNNING);
				runningDownloadCount++;
			} else {
				HSSLog.d("HSSDownloadManager", "not launching download "+downloadToLaunch.getId()+" now, state: "+downloadToLaunch.getState().toString()+", error: "+downloadToLaunch.getError());
			}
		}

		// This tests the activeDownloads field itself, not the local running list.
		if(context instanceof HSSApplication && activeDownloads.size() ==  0)
				((HSSApplication)context).hintOnListeningToDownloads(true);
		// keep wifi and cpu awake while downloads are running
		if (runningDownloadCount > 0) {
			HSSConnectionManager connectionManager = HSSConnectionManager.getInstance();
			if (connectionManager.wifiLock == null) {
				// Mode 3 is WIFI_MODE_FULL_HIGH_PERF, which exists from API 12. Older devices get
				// mode 1, WIFI_MODE_FULL. Wake lock level 1 is PARTIAL_WAKE_LOCK.
				if (Build.VERSION.SDK_INT >= 12) {
					connectionManager.wifiLock = connectionManager.wifiManager.createWifiLock(3, connectionManager.context.getPackageName());
				} else {
					connectionManager.wifiLock = connectionManager.wifiManager.createWifiLock(1, connectionManager.context.getPackageName());
				}
				connectionManager.wakeLock = connectionManager.powerManager.newWakeLock(1, connectionManager.context.getPackageName());
			}
			// Each lock is acquired only when it is not already held.
			if (!connectionManager.wifiLock.isHeld()) {
				connectionManager.wifiLock.acquire();
			}
			if (!connectionManager.wakeLock.isHeld()) {
				connectionManager.wakeLock.acquire();
			}
		}

		debugEnabled=false;
		
	}
	

    private void updateReceiverStates() {
        PackageManager pm = context.getPackageManager();
        // With nothing unfinished, the wifi receiver is disabled. The SD card receiver stays
        // enabled as long as completed downloads exist. Each call has its own try, so one failure
        // does not skip the others.
        if (getUnfinishedDownloadsCount() == 0) {
            try {
                pm.setComponentEnabledSetting(new ComponentName(context, WifiStateReceiver.class),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            } catch (Exception e) {}
            try {
                if (getCompletedDownloadsCount() == 0) {
                    pm.setComponentEnabledSetting(new ComponentName(context, SDCardReceiver.class),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                } else {
                    pm.setComponentEnabledSetting(new ComponentName(context, SDCardReceiver.class),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                }
            } catch (Exception e) {}
        } else {
            // we got some downloads that may require some background listening on device state changes
            try {
                pm.setComponentEnabledSetting(new ComponentName(context, WifiStateReceiver.class),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } catch (Exception e) {}
            try {
                pm.setComponentEnabledSetting(new ComponentName(context, SDCardReceiver.class),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } catch (Exception e) {}
        }
    }


	private void prepareVerimatrixDownload(HSSDownload d)
    {
		
		// When Verimatrix is not allowed, the download is treated as HLS AES and fails with error
		// 5. When it is allowed, it fails only if key storage is requested; otherwise it continues
		// without a license step.
		boolean allowed=agent.isVerimatrixAllowed();
		if (allowed) {
			if (agent.getParams().storeVerimatrixKeysForDownloads) {
				HSSDownloadError err=new HSSDownloadError(5,
						"offline storage of verimatrix keys is not supported yet");
				err.addString("drm", "verimatrix");
				addFail(d, 8L , err);
				
			} else {
				d.setInstalledProtectionType(3);
				// no specific preparation
				d.setProperty(8192L);
				launchStep(d);
			}
		} else {
			HSSDownloadError err=new HSSDownloadError(5,
					"offline storage of HLS AES is not supported yet");
			err.addString("drm", "aes");
			addFail(d, 8L , err);
			
		}
    }
	
    private void installMarlinLicense(HSSDownload d) {
		// Every exit path runs licenseCompletionHandler and then nulls it, so the handler fires at
		// most once per attempt.
		if (d.getDRMHeaders() == null) {
			if(d.licenseCompletionHandler != null) {
				d.licenseCompletionHandler.run(false);
				d.licenseCompletionHandler = null;
			}
			HSSDownloadError err = new HSSDownloadError(18, "Missing KID for download");
			err.addString("drm", "marlin");
			if(d.getMarlinLicenseToken() != null)
				err.addString("url", d.getMarlinLicenseToken());
			else if(d.getLicenseUrl() != null)
				err.addString("url", d.getLicenseUrl());
			
			addFail(d, 8L, err);
			return;
		}	
		
		// A license URL is required even when a Marlin token is present, although the token is
		// used in preference to the URL later.
		if (d.getLicenseUrl() == null || d.getLicenseUrl().length() == 0) {
			if(d.licenseCompletionHandler != null) {
				d.licenseCompletionHandler.run(false);
				d.licenseCompletionHandler = null;
			}

			HSSDownloadError err = new HSSDownloadError(8, "Missing Marlin license for download");
			err.addString("drm", "marlin");
			if(d.getMarlinLicenseToken() != null)
				err.addString("url", d.getMarlinLicenseToken());
			else if(d.getLicenseUrl() != null)
				err.addString("url", d.getLicenseUrl());

			addFail(d, 8L, err);
			return;
		}
		
		HSSLog.d("HSSDownloadManager", "launch marlin license");

		// The content id is the DRM header entry at curProtectionIndex, decoded with the platform
		// default charset.
		byte[] kidb = (byte[])d.getDRMHeaders().get(d.curProtectionIndex);
		String contentId = new String(kidb);
		try{
			// The Wasabi SDK is reached by reflection. If the SDK is absent, the exception path
			// reports error 12.
			Class<?> runtimeClass = Class.forName("com.intertrust.wasabi.Runtime");
			Method m = runtimeClass.getMethod("initialize", String.class);
			
			m.invoke(null, context.getFilesDir().getAbsolutePath());
			
			m = runtimeClass.getMethod("isPersonalized");
			
			boolean personalized = (Boolean)m.invoke(null, (Object[])null);
			if (!personalized) {
				HSSLog.d("HSSDownloadManager", "will personalize Marlin");
				m = runtimeClass.getMethod("personalize");
				m.invoke(null);
			}

			m = runtimeClass.getMethod("processServiceToken", String.class);
			String token = d.getMarlinLicenseToken();
			if(token == null)
				token = d.getLicenseUrl();
			m.invoke(null, token);

			// find the licenses for the content in the Marlin license store
			Class<?> licenseStoreClass = Class.forName("com.intertrust.wasabi.licensestore.LicenseStore");
			Class<?> licenseClass = Class.forName("com.intertrust.wasabi.licensestore.License");
			Method licFindMethod = licenseStoreClass.getMethod("findLicensesByContentIds", String[].class);
			Object[] licenses = (Object[])licFindMethod.invoke(licenseStoreClass.newInstance(), (Object)new String[]{contentId});
			if (licenses == null || licenses.length == 0) {
				if(d.licenseCompletionHandler != null) {
					d.licenseCompletionHandler.run(false);
					d.licenseCompletionHandler = null;
				}
				 
				HSSDownloadError err = new HSSDownloadError(12, "Installed license is not valid for content");
				err.addString("drm", "marlin");
				if(d.getMarlinLicenseToken() != null)
					err.addString("url", d.getMarlinLicenseToken());
				else if(d.getLicenseUrl() != null)
					err.addString("url", d.getLicenseUrl());
				
				addFail(d, 8L, err);
				return;
			} else {
				// An expiration of -1 means unlimited and overrides everything. Otherwise the
				// largest value is kept and read as minutes: licenses of 30 and 120 give 120 *
				// 60000 = 7,200,000 ms.
				int duration = 0;
				
				Method expirationTimestampMethod = licenseClass.getMethod("getExpirationData");
				for (Object license: licenses) {
					Integer timestamp = (Integer)expirationTimestampMethod.invoke(license);
					if (timestamp == -1) {
						duration = -1;
						break;
					} else {
						duration = duration > timestamp.intValue() ? duration : timestamp;
					}
				}
				// now get the rights on the license for the download
				HSSDownloadRights rights = new HSSDownloadRights(-1, -1L, duration == -1 ? duration : (duration*60000L), contentId, false);
				d.setRights(rights);
				HSSLog.d("HSSDownloadManager", "rights for downloads: "+rights.toString());
			}

			d.setInstalledProtectionType(4);
			saveDownloads();
			
			d.setProperty(8192L);
			d.clearCurrent(64L);
			if(d.licenseCompletionHandler !=null) {
				d.licenseCompletionHandler.run(true);
				d.licenseCompletionHandler = null;
			}
			scheduleDownload(d);
		}catch (Exception e) {
			e.printStackTrace();
			if(d.licenseCompletionHandler != null) {
				d.licenseCompletionHandler.run(false);
				d.licenseCompletionHandler = null;
			}

			HSSDownloadError err = new HSSDownloadError(12, "Could not install Marlin license: "+e.getMessage());
			err.addString("drm", "marlin");
			if(d.getMarlinLicenseToken() != null)
				err.addString("url", d.getMarlinLicenseToken());
			else if(d.getLicenseUrl() != null)
				err.addString("url", d.getLicenseUrl());
			err.addString("nserror_description", e.getMessage());
			
			addFail(d, 8L, err);
		}
	}

    private void downloadExtraFile(HSSDownload d)
    {
    	// The current flag is set before the folder check, so it is still set when the path lookup
    	// fails.
    	d.setCurrent(64L);
		
		String dstFolder=prepareDownloadFolder(d);
		if (dstFolder == null) {
			HSSLog.e("HSSDownloadManager",  "dest path is null");
			HSSDownloadError err = new HSSDownloadError(3,"cannot get path for download");
			setDownloadError(d, err);
			return;
		}

		HSSDownloadRequestSettings settings=new HSSDownloadRequestSettings(context, agent.getParams().certStoreResource,
				dstFolder, true, false, false);
		
		HSSDownloadRequest dr=new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeExtraFile, d, null);
		
        // The request is added and registered under one lock, so a snapshot taken in
        // interruptDownload sees either both or neither.
        synchronized (pendingRequests) {
			HashMap<String, String> headers=new HashMap<String, String>();
			HSSLog.d("HSSDownloadManager",  "will download extra file to "+dstFolder+"/e");
			// The extra file is saved as "e" inside the download folder.
			int requestId=requestManager.addRequest("e", d.extraFileUrl(), 0, null,  2, settings, true, headers);
			pendingRequests.put(requestId, dr);
			HSSLog.d("HSSDownloadManager",  "extra file request added with id "+requestId);
		}
    }

    
}
