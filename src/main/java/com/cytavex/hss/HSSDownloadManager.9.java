package com.cytavex.hss;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSDownloadManagerDelegate;
import com.cytavex.hss.utils.HSSUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.security.utils.CUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public class HSSDownloadManager {
	private HashMap<Long, HSSDownload> downloadsById = null;
	private HashMap<Integer, HSSDownloadRequest> pendingRequests = new HashMap<Integer, HSSDownloadRequest>();
	private List<HSSDownload> activeDownloads = new ArrayList<HSSDownload>();
	
	private HashMap<HSSDownloadListener, HSSDownloadListener> listeners = new HashMap<HSSDownloadListener, HSSDownloadListener>();
	private volatile Handler handler = null;
	private HSSLibraryManager libraryManager = null;
	private HSSAgent agent = null;
	private Context context = null;
	private HSSDownloadManagerDelegate delegate = null;
	private ThreadPoolExecutor executor = null;
	boolean initialized = false;
	boolean connectionChanged = false;
	boolean checkingRights = false;
	boolean checkProtection = false;
	long lastSaveTime = 0;
	long lastCheckTime = 0;
	
	// resumes or fails the active downloads once the DRM library download has finished
	private final class LibraryStatusHandler implements LibraryStatusListener {
		private LibraryStatusHandler() {}

		@Override
		public final void onLibraryStatusChanged(int status, Object cookie) {
			HSSLog.d("HSSDownloadManager", "onLibraryStatusChanged: "+status);
			if(status == 3) {
				HSSLog.d("HSSDownloadManager", "lib download completed OK");
				for(HSSDownload d: getActiveDownloads()) {
					HSSLog.d("HSSDownloadManager", "lib download completed OK - resume download "+d.getId());
					scheduleDownload(d);
				}
			} else if(status == 4) {
				HSSLog.d("HSSDownloadManager", "lib download failed");
				for(HSSDownload d: getActiveDownloads()) {
					HSSDownloadError error = new HSSDownloadError(15, "Could not get drm certificates");
					addFail(d, 8L, error);
				}
			}
		}
	}
	
	public void forceUpdateLicense(final long id, final BooleanRunnable completionHanlder) {
		this.executor.execute(new Runnable() {
			@Override
			public void run() {
				final HSSDownload download = getDownload(id);
				HSSLog.d("HSSDownloadManager", "forceUpdateLicense for download "+id);
				if(download == null) {
					HSSLog.w("HSSDownloadManager", "forceUpdateLicense: the download with id "+id+" does not exist");
					if(completionHanlder != null)
						completionHanlder.run(false);
				} else if(download.hasCurrent(64L)) {
					HSSLog.w("HSSDownloadManager", "forceUpdateLicense: the download with id "+id+" is already retrieving a license");
					if(completionHanlder != null)
						completionHanlder.run(false);
				} else {
					if(download.getPlaylists() == null)
						loadPlaylists(download);
					download.licenseCompletionHandler = completionHanlder;
					if(delegate != null) {
						HSSLog.d("HSSDownloadManager", "forceUpdateLicense for download "+id+", ask delegate for updated license url");
						delegate.onDownloadUpdateLicenseAcquisitionInformation(download);
						download.clearProperty(4096L);
					} else {
						HSSLog.w("HSSDownloadManager", "forceUpdateLicense: no delegate to update license url");
					}
					download.curProtectionIndex = download.protectionIndex(download.getInstalledProtectionType());
					switch(download.getInstalledProtectionType()) {
					case 2:
						HSSLog.d("HSSDownloadManager", "launch Playready license for download "+download.getId());
						launchLicenseForDownload(download);
						break;
					case 3:
						download.mCurrentKey = -1;
						HSSLog.d("HSSDownloadManager", "launch AES license for download "+download.getId());
						prepareVerimatrixDownload(download);
						break;
					case 4:
						HSSLog.d("HSSDownloadManager", "launch Marlin license for download "+download.getId());
						installMarlinLicense(download);
						break;

					case 5: 
						HSSLog.d("HSSDownloadManager", "launch Widevine license for download "+download.getId());
						launchWidevineLicense(download);
						break;
							
					default:
						if(download.licenseCompletionHandler != null) {
							download.licenseCompletionHandler.run(false);
							download.licenseCompletionHandler = null;
						}
						break;
					}
				}
			}
		});
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void forceCheckRights(final HSSDownload download) {
		HSSLog.d("HSSDownloadManager", "forceCheckRights for download "+download.getId());
		try {
			if(download.hasProperty(2L)) {
				byte [] content = readPieceBytes(getSlicePath(download));
				if(LgyDRMHandler.getInstance().ensureAgentReady()) {
					download.setRights(LgyDRMHandler.getInstance().getRights(content));
				} else {
					return;
				}
			} else if(download.hasProperty(16L)) {
				byte [] content = HSSUtils.getDataAtPath(getMainFilePath(download), 524288);
				if(LgyDRMHandler.getInstance().ensureAgentReady()) {
					download.setRights(LgyDRMHandler.getInstance().getRights(content));
				} else {
					return;
				}
			} else if(download.hasProperty(128L)) {
				
				if(download.getDRMHeaders() == null)
					loadPlaylists(download);
					
						
				if(download.getDRMHeaders() != null && download.getDRMHeaders().size() > 0) {
					if (download.getInstalledProtectionType() == 2) {
						if(LgyDRMHandler.getInstance().ensureAgentReady()) {
							download.setRights(LgyDRMHandler.getInstance().getRights(download.getDRMHeaders().get(download.protectionIndex(2))));
							HSSLog.d("HSSDownloadManager", "PR rights for download are:\n"+download.getRights().toString());
						} else {
							return;
						}
					}
					if (download.getInstalledProtectionType() == 4) {
						checkMarlinLicense(download);
					} else if (download.getInstalledProtectionType() == 5) {
						HSSLog.d("HSSDownloadManager", "forceCheckRights for widevine, ignore");
					}
				}
			}
			saveDownloads(); // save right info
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	private void checkMarlinLicense(HSSDownload download) {
		try {
			HSSLog.d("HSSDownloadManager", "check Marlin license for download: "+download.getId());
			// the Marlin classes are not bundled with the library, so they are loaded and called through reflection
			final byte [] marlinId = download.getDRMHeaders().get(download.curProtectionIndex);
			final String marlinIdStr = new String(marlinId);
		
			
			Class clazz;
			clazz = Class.forName("com.intertrust.wasabi.Runtime");
			Method initialize = clazz.getMethod("initialize", String.class);
	        initialize.invoke(null,context.getFilesDir().getAbsolutePath());

	        
	        Method isPersonalized = clazz.getMethod("isPersonalized");
	        boolean isNotPersonalized = !(boolean)isPersonalized.invoke(null, null);

	        if (isNotPersonalized) { //Check if it has already been personalized before or not
	            HSSLog.d("HSSDownloadManager", "will personalize Marlin");
	            Method personalize = clazz.getMethod("personalize");
	            personalize.invoke(null);
	        }
	        	
	        Class licenseClass = Class.forName("com.intertrust.wasabi.licensestore.LicenseStore");
	        Class riClass = Class.forName("com.intertrust.wasabi.licensestore.License");
	        Method findLicensesByContentIds = licenseClass.getMethod("findLicensesByContentIds", String[].class);
	        Object licenseStore = licenseClass.newInstance();
	        Object[] licences = (Object[])findLicensesByContentIds.invoke(licenseStore, new Object[]{new String[]{marlinIdStr}});
	        
	        if (licences != null && licences.length != 0) {
	            Method getExpirationData = riClass.getMethod("getExpirationData");
	        	// the longest validity wins; an unlimited license (-1) ends the search
	        	int validityMinutes = 0;
	            for (Object object: licences) {
	                Integer expiratione = (Integer)getExpirationData.invoke(object);
	                if (expiratione == -1) {
	                	validityMinutes = -1;
	                	break;
	                }
	                validityMinutes = expiratione > validityMinutes ? expiratione : validityMinutes;
	            }
	            
	            HSSDownloadRights rights;
        		if(validityMinutes == -1) {
        			rights = new HSSDownloadRights(-1, -1L, -1L, marlinIdStr, false);
        		} else {
        			rights = new HSSDownloadRights(-1, -1L, validityMinutes * 60000L, marlinIdStr, false);
        		}
        		download.setRights(rights);
        		HSSLog.d("HSSDownloadManager", "rights for download: "+rights.toString());
	        }
		} catch (Exception e) {
			HSSLog.e("HSSDownloadManager", "could not check rights for download (Marlin): "+e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void onConnectionChanged(int newConnectionType) {
		HSSLog.d("HSSDownloadManager", "onConnectionChanged to "+newConnectionType);
		for(HSSDownload d: getActiveDownloads()) {
			// if we're not allowed anymore to transfer on this connection, mark download as waiting
			if(!HSSConstraintsChecker.isConnectionAllowed(resolveNetworkConstraints(d))) {
				HSSLog.d("HSSDownloadManager", "interrupt download "+d.getId()+" because new carrier is not allowed");
				setDownloadState(d, HSSDownloadState.WAITING);
			}
		}
		resetRecoverableErrors();
		handler.sendEmptyMessageDelayed(108, 2000);
		launchDownloads();
	}
	
	private static void addDownloadStats(HSSDownload download, boolean success, int code) {
		final String CID;
		final String token;
		final String url; 
		if(download != null) {
			CID = download.getCID();
			token = download.getToken();
			url = download.getStreamUrl();
		} else {
			token = CID = url = null;
		}
		
		HashMap<String, String> stats = new HashMap<String, String>();
		stats.put("", "player");
		stats.put("", "license");
		stats.put("status", success? "":"");
		stats.put("code", String.valueOf(code));
		stats.put("", "");
		if(!TextUtils.isEmpty(token))
			stats.put("", token);
		else 
			stats.put("", "");
		if(!TextUtils.isEmpty(CID))
			stats.put("", CID);
		else
			stats.put("", "");
		if(url != null)
			stats.put("url", url);
		stats.put("type", "download");
		HSSStatsManager.getInstance().addLineToStats(2, stats);
	}
	
	/**
	 * Finds the freest folder in the given list of folders
	 */
	private static String pickFreestFolder(List<String> folders) {
		int index = -1;
		String max = null;
		if(folders == null)
			return null;
		long freeMax = 0;
		
		// pick the freest folder
		for(int i = 0; i < folders.size(); ++i) {
			max = folders.get(i);
			try {
				File inFolder = new File(max);
				if(!inFolder.exists()) {
					inFolder.mkdirs();
				}
				long free = CUtils.getAvailable(max);
				if(free > freeMax) {
					index = i;
					freeMax = free;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(index >= 0)
			max = folders.get(index);
		else
			max = folders.get(0);
		
		return max;
	}
	
	/**
	 * Returns the application's external files download folder, or a downloads folder
	 * on the external storage when it is not available
	 */
	public String getCurrentDownloadFolderPrimary() {
		try {
			Class clazz;
			Method externalDir;
			clazz = context.getClass();
			externalDir = clazz.getMethod("getExternalFilesDir", String.class);
			File returned = (File) externalDir.invoke(context, "downloads");
			if (returned != null) {
				return returned.getAbsolutePath();
			}
		} catch (Exception exception) { }
		
		return  Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+ HSSAgent.getStorageFolderName() + "/downloads";
	}
	
	public String getCurrentDownloadFolder() {
		
		if(agent.mParams.forcedSaveLocation != null) {
			String download_folder = agent.mParams.forcedSaveLocation+ "/downloads";
			HSSLog.d("HSSDownloadManager", "force saving to: "+download_folder);
			try {
				File folder = new File(download_folder);
				if(!folder.isDirectory()) {
					HSSLog.d("HSSDownloadManager", "download folder does not exist yet");
					if(!folder.mkdirs()) {
						HSSLog.e("HSSDownloadManager", "could not create download folder");
					}
				}
				return download_folder;
			} catch (Exception e) {
				HSSLog.w("HSSDownloadManager", "exception while checking if "+download_folder+" exists: "+e.getMessage());
				e.printStackTrace();
				return download_folder;
			}
		} else if (!agent.mParams.autoSelectSaveLocation) { // not using auto select
			return getCurrentDownloadFolderPrimary();
		}

		List<String> possibleLocations = HSSUtils.getPossibleSaveLocations(context, "downloads");
		
		if(possibleLocations == null)
			possibleLocations = new ArrayList<String>();
		for(String location: possibleLocations) {
			HSSLog.d("HSSDownloadManager", "possible save location: "+location);
		}
		if(possibleLocations.size() == 0) {
			possibleLocations.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
			+ HSSAgent.getStorageFolderName() + "/downloads");
		}
		return pickFreestFolder(possibleLocations);
	}
	
	/**
	 * Returns the folder of a download, choosing and creating it when needed
	 */
	private String prepareDownloadFolder(HSSDownload download) {
		if(download.getDownloadFolder() == null) {
			download.setDownloadFolder(getCurrentDownloadFolder()+"/"+download.getId());
			HSSLog.d("HSSDownloadManager", "download folder for download will be: "+download.getDownloadFolder());
	
			saveDownloads();
		}
		try {
			File dir = new File(download.getDownloadFolder());
			if(dir.isFile()) {
				HSSLog.d("HSSDownloadManager", "download folder "+dir.getPath()+" was a file, delete it");
				dir.delete();
			}
			if(!dir.exists()) {
				HSSLog.d("HSSDownloadManager", "download folder "+dir.getPath()+" does not exist, create it");
				if(!dir.mkdirs()) {
					HSSLog.e("HSSDownloadManager", "could not create download folder: "+dir.getPath());
				}
				if(download.getDownloadFolder().startsWith("/storage/emulated/0")) {
					HSSLog.w("HSSDownloadManager", "try workaround for permission exception");
					//workaround for permission exception
					download.setDownloadFolder("/sdcard/Android/data/"+
						context.getPackageName()+"/files/downloads/"+
						download.getId());
					dir = new File(download.getDownloadFolder());
					if(!dir.exists()) {
						HSSLog.d("HSSDownloadManager", "download folder (worked around)"+dir.getPath()+" does not exist, create it");
						if(!dir.mkdirs()) {
							HSSLog.e("HSSDownloadManager", "could not create (worked around) download folder: "+dir.getPath());
						}
					}
				}
			}
		} catch (Exception e) {
			HSSLog.e("HSSDownloadManager", "could not create dirs for download: "+e.getMessage());
		}
		return download.getDownloadFolder();
	}
	
	static String joinPath(String a, String b) {
		if(a == null || b == null)
			return "";
		if(a.charAt(a.length() - 1) == '/')
			return a+b;
		return a+"/"+b;
	}
	
	private static int indexOfBytes(final byte[] content, final byte[] target) {
		if(target.length == 0)
			return -1;
		int targetLen = target.length;
		int lastTest = content.length - target.length;
		next:
		for(int i = 0; i <= lastTest; ++i) {
			for(int j = 0; j < targetLen; ++j) {
				if(target[j] != content[i+j])
					continue next;
			}
			return i;
		}
		// not found
		return -1;
	}
	
	private static byte [] extractMarlinHeader(byte [] piece) {
		byte [] head = null;
		if(piece != null) {
			final byte [] PROTECTION_MARLIN_HEADER_START = {};
			final byte [] PROTECTION_MARLIN_HEADER_END = {};
			int marlinHeaderStart = indexOfBytes(piece, PROTECTION_MARLIN_HEADER_START);
			if(marlinHeaderStart >= 0) {
				HSSLog.d("HSSDownloadManager", "found beginning of DRM header");
				int marlinHeaderEnd = indexOfBytes(piece, PROTECTION_MARLIN_HEADER_END);
				if(marlinHeaderEnd >= 0) {
					HSSLog.d("HSSDownloadManager", "found end of DRM header");
					marlinHeaderEnd += 24;
					if(marlinHeaderEnd > marlinHeaderStart && marlinHeaderEnd <= piece.length) {
						head = new byte[marlinHeaderEnd - marlinHeaderStart];
						System.arraycopy(piece, marlinHeaderStart, head, 0, marlinHeaderEnd - marlinHeaderStart);
					}
				}
			}
		}
		return head;
	}
	
	private static byte [] extractWidevineHeader(byte [] piece) {
		byte [] head = null;
		if(piece != null) {
			final byte [] PROTECTION_WIDEVINE_HEADER_START = {};
		    final byte [] PROTECTION_WIDEVINE_SECOND_HEADER_START = {};
		    //WIDEVINE FIRST TYPE (EDEF)
		    int widevineHeaderStartTmp = indexOfBytes(piece, PROTECTION_WIDEVINE_HEADER_START);
			if(widevineHeaderStartTmp >= 0) {
				HSSLog.d("HSSDownloadManager", "found widevine type1 header (EDEF)");

				// big-endian header length stored 16 bytes after the marker
				int widevineHeaderDataStart = widevineHeaderStartTmp + 20;
				if(widevineHeaderDataStart <= piece.length) {
					int widevineHeaderLength = piece[widevineHeaderStartTmp + 16];
					for(int index = 1; index < 4; ++index) {
						widevineHeaderLength = widevineHeaderLength << 8
								| (piece[widevineHeaderStartTmp + 16 + index] & 0xff);
					}
					if(widevineHeaderLength >= 0 && widevineHeaderLength <= piece.length - widevineHeaderDataStart) {
						head = new byte[widevineHeaderLength];
						System.arraycopy(piece, widevineHeaderDataStart, head, 0, widevineHeaderLength);
					}
				}
			} else {
			//WIDEVINE SECOND TYPE (2970)
				int widevineSecondHeaderStartTmp = indexOfBytes(piece, PROTECTION_WIDEVINE_SECOND_HEADER_START);
				if(widevineSecondHeaderStartTmp >= 0) {
					HSSLog.d("HSSDownloadManager", "found widevine type2 header (2970)");

					int widevineSecondHeaderDataStart = widevineSecondHeaderStartTmp + 20;
					if(widevineSecondHeaderDataStart <= piece.length) {
						int widevineSecondHeaderLength = piece[widevineSecondHeaderStartTmp + 16];
						for(int index = 1; index < 4; ++index) {
							widevineSecondHeaderLength = widevineSecondHeaderLength << 8
									| (piece[widevineSecondHeaderStartTmp + 16 + index] & 0xff);
						}
						if(widevineSecondHeaderLength >= 0 && widevineSecondHeaderLength <= piece.length - widevineSecondHeaderDataStart) {
							head = new byte[widevineSecondHeaderLength];
							System.arraycopy(piece, widevineSecondHeaderDataStart, head, 0, widevineSecondHeaderLength);
						}
					}
				}
			}
		}
		
		
		return head;
	}
	
	private static void writeLong(FileOutputStream os, long l) throws IOException {
		os.write((int) (l));
		os.write((int) (l >> 8));
		os.write((int) (l >> 16));
		os.write((int) (l >> 24));
		os.write((int) (l >> 32));
		os.write((int) (l >> 40));
		os.write((int) (l >> 48));
		os.write((int) (l >> 56));
	}
	
	private void writeSegmentMap(final HSSDownload download, Map<String, String> headers, Request request) {
		if(headers != null) {
			long size = -1;
			// find content length
			for(Map.Entry<String, String> e: headers.entrySet()) {
				if(e.getKey().equals("Content-Length")) {
					try {
						size = Long.parseLong(e.getValue());
					} catch (Exception e1) {
						HSSDownloadError error = new HSSDownloadError(8, "invalid content-length: "+e.getValue());
						error.addRequest(request);
						error.addString("nserror_description", e1.getMessage());
						addFail(download, 16L, error);
						return;
					}
				}
			}
			if(size <= 0) {
				// we shouldn't have a size of 0
				HSSDownloadError error = new HSSDownloadError(8, "invalid size for download: "+size);
				error.addRequest(request);
				addFail(download, 16L, error);
				return;
			}
			
			HSSLog.d("HSSDownloadManager", "download "+download.getId()+" has a size of "+size);
			download.setSize(size);
			
			// create map file
			FileOutputStream os = null;
			long vod_length = size;
			long index = 0;
			long offset = 0;
			final long MAX_CHUNK_VOD_SIZE = 2 * 1024 * 1024;
			long chunkSize = size / 500;
			if(chunkSize < MAX_CHUNK_VOD_SIZE)
				chunkSize = MAX_CHUNK_VOD_SIZE;
			HSSDownloadPlaylist playlist = new HSSDownloadPlaylist();
			playlist.url = download.getMainUrl();
			playlist.download = true;
			download.setPlaylists(null);
			download.addPlaylist(playlist);

			try {
				Uri streamUrl = Uri.parse(download.getMainUrl());
				String url = streamUrl.getPath() + (streamUrl.getQuery() == null ? "" : "?"+streamUrl.getQuery());

				os = new FileOutputStream(joinPath(prepareDownloadFolder(download), ""));
				while (vod_length > 0) {
					writeLong(os, offset);

					long segment_size = Math.min(vod_length, chunkSize);
					
					HSSDownloadSegment segment = new HSSDownloadSegment(url, (int)index);
					segment.rangeStart = offset;
					offset += segment_size;
					segment.rangeEnd = offset - 1;
					writeLong(os, segment.rangeEnd);

					vod_length -= segment_size;
					index++;
					playlist.addSegment(segment);
				}
				scheduleDownloadUpdate(download);
				download.setProperty(256L);
				download.clearCurrent(16L);
				// launch download now
				scheduleDownload(download);
			} catch (Exception e) {
				HSSDownloadError error = new HSSDownloadError(3, "could not write map file");
				error.addRequest(request);
				error.addString("nserror_description", e.getMessage());
				addFail(download, 16L, error);
			} finally {
				if(os != null) {
					try {
						os.close();
					} catch (IOException e) { }
				}
			}
		} else {
			
			HSSDownloadError error = new HSSDownloadError(8, "no headers received from CDN");
			error.addRequest(request);
			addFail(download, 16L, error);
			
		}
	}
	
}
