package com.cytavex.hss;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.utils.ETATool;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.security.CryptoManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class HSSDownloadManager {
	
	static boolean debugEnabled = false;
	
	private HashMap<Long, HSSDownload> downloadsById = null;
	private HashMap<Integer, HSSDownloadRequest> activeRequestsByType = new HashMap<Integer, HSSDownloadRequest>();
	private List<HSSDownload> activeDownloads = new ArrayList<HSSDownload>();
	private HashMap<HSSDownloadListener, HSSDownloadListener> listeners = new HashMap<HSSDownloadListener, HSSDownloadListener>();
	private HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener> licenseListeners = new HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener>();
	
	private volatile Handler handler = null;
	
	private ETATool etaTool = new ETATool();
	
	private HSSAgent agent = null;
	
	private Context context = null;
	private long currentId = 0;
	private boolean acceptingDownloads = true;
	private boolean downloadsLoaded = false;
	private int defaultNetworkConstraints = 8;
	private ThreadPoolExecutor executor = null;
	private ArrayList<Integer> downloadIdQueue = new ArrayList<Integer>();
	
	private Object requestLock = new Object();
	private Object listLock = new Object();
	
	boolean initialized = false;
	boolean connectionChanged = false;
	boolean checkingRights = false;
	boolean checkProtection = false;
	
	long lastSaveTime = 0;
	long lastCheckTime = 0;
	
	/**
	 * Resumes the downloads waiting for the DRM library once it is available,
	 * or fails them when the library could not be obtained.
	 */
	private final class LibraryStatusObserver implements LibraryStatusListener {
		
		private LibraryStatusObserver() {
		}
		
		@Override
		public final void onLibraryStatusChanged(int newStatus, Object extra) {
			HSSLog.d("HSSDownloadManager", "onLibraryStatusChanged: " + newStatus);
			// Statuses other than 3 and 4 leave the waiting downloads as they are.
			if (newStatus == 3) {
				HSSLog.d("HSSDownloadManager", "lib download completed OK");
				for (HSSDownload download : getDownloadsWaitingForLibrary()) {
					HSSLog.d("HSSDownloadManager", "lib download completed OK - resume download " + download.getId());
					scheduleDownload(download);
				}
			} else if (newStatus == 4) {
				HSSLog.d("HSSDownloadManager", "lib download failed");
				for (HSSDownload download : getDownloadsWaitingForLibrary()) {
					HSSDownloadError error = new HSSDownloadError(15, "Could not get drm certificates");
					// Fail type 8 is the "license" step in addFail.
					addFail(download, 8L, error);
				}
			}
		}
	}
	
	public ArrayList<HSSDownload> getCompletedDownloads() {
		ArrayList<HSSDownload> downloads = getAllDownloads();
		Iterator<HSSDownload> it = downloads.iterator();
		while (it.hasNext()) {
			HSSDownload download = it.next();
			if (download.getState() != HSSDownloadState.DONE) {
				it.remove();
			}
		}
		return downloads;
	}
	
	public int getDownloadsCount() {
		// downloadsById is null until loadDownloads has run.
		synchronized (downloadsById) {
			return downloadsById.size();
		}
	}
	
	public int getCompletedDownloadsCount() {
		return getCompletedDownloads().size();
	}
	
	public int getUnfinishedDownloadsCount() {
		return getUnfinishedDownloads().size();
	}
	
	public void registerDownloadListener(HSSDownloadListener listener) {
		// Keyed by the listener itself, so registering the same listener twice keeps one entry.
		synchronized (listeners) {
			listeners.put(listener, listener);
		}
	}
	
	
	public void registerDownloadLicenseListener(
			HSSDownloadLicenseListener listener) {
		synchronized (licenseListeners) {
			licenseListeners.put(listener, listener);
		}
	}
	
	
	public void unregisterDownloadListener(HSSDownloadListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}
	
	
	public void unregisterDownloadLicenseListener(
			HSSDownloadLicenseListener listener) {
		synchronized (licenseListeners) {
			licenseListeners.remove(listener);
		}
	}
	
	/**
	 * @brief set the preferred drm agents that will be used to obtain your content licenses 
	 * 
	 * @param mDownloadIdQueue ArrayList<Integer> containing the DRM Agent IDs, in the order in which you want to use them;
	 * null clears the current list.
	 */
	
	public void setPreferredDrmAgents(ArrayList<Integer> mDownloadIdQueue) {
		// null empties the current list in place. A non-null list replaces the reference, so later
		// changes to the caller's list show up here.
		if(mDownloadIdQueue == null)
		{
			downloadIdQueue.clear();
		}
		else
		{
			downloadIdQueue = mDownloadIdQueue;
		}
	}
	
	/**
	 * @brief Get the list of the DRM Agent IDs that have been set for your content (see setPreferredDrmAgents) 
	 * 
	 * @return ArrayList<Integer> containing the DRM Agent IDs, in the order in which you want to use them
	 * 
	 */
	public ArrayList<Integer> getPreferredDrmAgents()
	{
		return downloadIdQueue;
	}
	
	
	/**
	 * Throttles saves to about one every 2000 ms. A stale save time sends message 106 at once,
	 * replacing any queued one. Otherwise at most one delayed 106 is queued, with checkingRights
	 * marking it pending until saveDownloads clears it. The delay is clamped to 1..1000 ms: a save
	 * 500 ms ago gives 1500, which is cut to 1000.
	 */
	final void scheduleSave() {
		synchronized (requestLock) {
			if (lastSaveTime + 2000 < System.currentTimeMillis()) {
				handler.removeMessages(106);
				handler.sendEmptyMessage(106);
			} else {
				if (!checkingRights) {
					checkingRights = true;
					handler.sendEmptyMessageDelayed(106, Math.min(Math.max(1, lastSaveTime + 2000 - System.currentTimeMillis()), 1000));
				}
			}
		}
	}
	
	
	/**
	 * Same throttle for message 110, using lastCheckTime and checkProtection. While a delayed
	 * message is pending, later calls are dropped, so the message carries the download of the
	 * first call.
	 */
	private void scheduleDownloadUpdate(HSSDownload download) {
		synchronized (listLock) {
			if (lastCheckTime + 2000 < System.currentTimeMillis()) {
				handler.removeMessages(110);
				Message msg = handler.obtainMessage(110, download);
				handler.sendMessage(msg);
			} else {
				if (!checkProtection) {
					checkProtection = true;
					Message msg = handler.obtainMessage(110, download);
					handler.sendMessageDelayed(msg, Math.min(Math.max(1, lastCheckTime + 2000 - System.currentTimeMillis()), 1000));
				}
			}
		}
	}
	
	
	final void saveDownloads() {
		// Nothing is written before initialize has run, so the stored file is never replaced by a
		// state that was not loaded.
		if (!downloadsLoaded) {
			return;
		}
		synchronized (requestLock) {
			checkingRights = false;
			// initialized is used as a guard here: a save that starts while another is writing
			// returns without saving.
			if (initialized) {
				return;
			}
			initialized = true;
			lastSaveTime = System.currentTimeMillis();
		}
		ObjectOutputStream os = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			os = new ObjectOutputStream(baos);
			// The map is locked while it is serialized so concurrent changes cannot break
			// writeObject.
			synchronized (downloadsById) {
				os.writeObject(downloadsById);
			}
			// loadDownloads reads the map and then currentId, in this same order.
			os.writeLong(currentId);
			os.flush();
			CryptoManager.getInstance().saveFile(baos.toByteArray(),
					"hss_downloads_file");
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			initialized = false;
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private synchronized void loadDownloads() {
		ObjectInputStream is = null;
		CryptoManager crypto = CryptoManager.getInstance();
		if (crypto != null) {
			byte[] savedDownloads = null;
			if (crypto.hasEncryptedFile("hss_downloads_file")) {
				savedDownloads = crypto.loadFile(
						"hss_downloads_file", false);
				// If the first read yields null, the read is retried with the flag set to true.
				if (savedDownloads == null) {
					savedDownloads = crypto.loadFile(
							"hss_downloads_file", true);
				}
			}
			if (savedDownloads != null) {
				try {
					is = new ObjectInputStream(new ByteArrayInputStream(
							savedDownloads));
					downloadsById = (HashMap<Long, HSSDownload>) is
							.readObject();
					currentId = is.readLong();
					is.close();
					HSSLog.d("HSSDownloadManager", "loadDownload: currentId = "
							+ currentId);
					for (HSSDownload d : downloadsById.values()) {
						HSSLog.d("HSSDownloadManager",
								"download with ID " + d.getId()
										+ " has state " + d.getState());
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// If CryptoManager.getInstance() is null, downloadsById stays null.
			if (downloadsById == null) {
				downloadsById = new HashMap<Long, HSSDownload>();
				currentId = 0;
				HSSLog.d("HSSDownloadManager",
						"loadDownloads: no existing downloads to load");
			}
		}
	}
	
	
	/**
	 * After a restart no transfer is active, so RUNNING becomes WAITING and REMOVING deletions are
	 * finished. Fail counts start at zero again, so the three-attempt limit in addFail applies
	 * afresh.
	 */
	private synchronized void initialize() {
		downloadsLoaded = true;
		for (HSSDownload download : downloadsById.values()) {
			download.clearCurrents();
			download.clearFails();
			if (download.getState() == HSSDownloadState.RUNNING) {
				setDownloadState(download, HSSDownloadState.WAITING);
			} else if (download.getState() == HSSDownloadState.REMOVING) {
				deleteDownload2(download);
			}
		}
		if (agent.getParams().autoDeleteExpired) {
			removeExpiredDownloads();
		}
		resetAllDownloadErrors();
		try {
			// remove the folders of downloads that no longer exist
			File downloadFolder = new File(getCurrentDownloadFolder());
			if (downloadFolder.exists() && downloadFolder.isDirectory()) {
				// Folders are named by download id. Non-numeric names throw and are skipped. A
				// null listFiles result ends the cleanup through the outer catch.
				for (File file : downloadFolder.listFiles()) {
					if (file.isDirectory()) {
						String fileName = file.getName();
						try {
							long downloadId = Long.parseLong(fileName);
							HSSDownload download = downloadsById
									.get(downloadId);
							if (download == null) {
								FileUtils.deleteDir(file.getAbsolutePath());
							}
						} catch (Exception e) {
							
						}
					}
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	
	private synchronized void removeExpiredDownloads() {
		if (downloadsById != null) {
			// Downloads are collected first so that the state changes, which start deletion, do
			// not run inside the iteration over downloadsById.
			ArrayList<HSSDownload> toDelete = new ArrayList<HSSDownload>();
			for (HSSDownload download : downloadsById.values()) {
				// Only protected downloads whose rights are present and invalid count as expired.
				// Those with null rights are kept.
				if (download.isProtected() && download.getRights() != null && download.getRights().isValid() == false) {
					HSSLog.e("HSSDownloadManager", "deleting expired download : " + download.getId());
					toDelete.add(download);
				}
			}
			for (HSSDownload download : toDelete) {
				setDownloadState(download, HSSDownloadState.REMOVING);
			}
		}
	}
	
	// download control
	
	public void pauseDownload(final long id) {
		// Calls made before initialize are ignored.
		if (downloadsLoaded) {
			executor.execute(new Runnable() {
				@Override
				public final void run() {
					HSSDownload download = getDownload(id);
					if (download == null)
						HSSLog.e("HSSDownloadManager", "trying to pause a download which does not exist");
					if (download != null) {
						// Only downloads that are not DONE, REMOVING or PAUSED are paused.
						if (download.getState() != HSSDownloadState.DONE
								&& download.getState() != HSSDownloadState.REMOVING && download.getState() != HSSDownloadState.PAUSED) {
							HSSLog.d("HSSDownloadManager", "will change download state to paused");
							setDownloadState(download, HSSDownloadState.PAUSED);
						}
					}
				}
			});
		}
	}
	
	public void unpauseDownload(final long id) {
		if (downloadsLoaded) {
			executor.execute(new Runnable() {
				@Override
				public final void run() {
					HSSDownload download = getDownload(id);
					if (download == null)
						HSSLog.e("HSSDownloadManager", "trying to unpause a download which does not exist");
					if (download != null) {
						if (download.getState() == HSSDownloadState.PAUSED) {
							HSSLog.d("HSSDownloadManager", "unpausing download " + download.getId() + ", will change state to waiting");
							setDownloadState(download, HSSDownloadState.WAITING);
						}
					}
				}
			});
		}
	}
	
	
	public void togglePauseForDownload(long id) {
		HSSDownload download = getDownload(id);
		if (download == null) {
			HSSLog.e("HSSDownloadManager", "trying to toggle pause for download which does not exist");
		}
		if (download != null && download.getState() == HSSDownloadState.PAUSED) {
			unpauseDownload(download.getId());
		} else if (download != null) {
			pauseDownload(download.getId());
		}
		scheduleDownloadsUpdate();
	}
	
	
	public void deleteDownload(long id) {
		removeDownload(id);
	}
	
	private void removeDownload(final long id) {
		executor.execute(new Runnable() {
			@Override
			public final void run() {
				HSSDownload download = getDownload(id);
				if (download != null) {
					setDownloadState(download, HSSDownloadState.REMOVING);
				} else {
					HSSLog.w("HSSDownloadManager", "could not delete download " + id + ", download not found");
				}
			}
		});
	}
	
	public void deleteAllDownloads() {
		// New downloads are refused until deleteAllDownloads2 has finished on the executor.
		acceptingDownloads = false;
		executor.execute(new Runnable() {
			@Override
			public final void run() {
				deleteAllDownloads2();
				acceptingDownloads = true;
			}
		});
	}
	
	final int resolveNetworkConstraints(HSSDownload download) {
		// A download's own constraints of 0 mean that it uses the default.
		int res = defaultNetworkConstraints;
		if (download.getNetworkConstraints() != 0) {
			HSSLog.d("HSSDownloadManager", "download " + download.getId() + "(" + download.getState().toString() + ") specifies constraint " + download.getNetworkConstraints() );
			res = download.getNetworkConstraints();				
		} else {
			HSSLog.d("HSSDownloadManager", "download " + download.getId() + "(" + download.getState().toString() + ") will use " + defaultNetworkConstraints + " as default constraints");
		}
		return res;
	}
	
	
	public void startDownload(long id) {
		startDownload(id, true);
	}
	
	
	/**
	 * maxSimultaneousDownloads of 0 or less means no limit. At the limit, the first entry of
	 * activeDownloads goes back to WAITING after this download is set RUNNING. With a network not
	 * allowed, or a download already RUNNING, nothing changes.
	 */
	public void startDownload(long id, boolean stopOngoingDownloadsIfMaxReached) {
		if (downloadsLoaded) {
			HSSDownload download = getDownload(id);
			if (download != null) {
				if (HSSConstraintsChecker.isNetworkAllowed(resolveNetworkConstraints(download))) {
					if (download.getState() != HSSDownloadState.RUNNING) {
						clearDownloadError(download);
						HSSLog.w("HSSDownloadManager", "starting download " + id + " now");
						HSSDownload waitingDownload = null;
						if (stopOngoingDownloadsIfMaxReached) {
							synchronized (activeDownloads) {
								if (agent.getParams().maxSimultaneousDownloads > 0 && (activeDownloads.size() >= agent.getParams().maxSimultaneousDownloads)) {
									if (activeDownloads.size() > 0) {
										try {
											waitingDownload = activeDownloads.get(0);
										} catch (Exception ignore) {
											
										}
									}
								}
							}
						}
						setDownloadState(download, HSSDownloadState.RUNNING);
						if (waitingDownload != null) {
							setDownloadState(waitingDownload, HSSDownloadState.WAITING);
						}
					}
				} else {
					HSSLog.w("HSSDownloadManager", "cannot start download " + id + " now, wrong network");
				}
			}
		}
	}
	
	/**
	 * Listeners are copied under the lock so callbacks may register or unregister listeners
	 * without touching the map being iterated.
	 */
	private List<HSSDownloadListener> copyDownloadListeners() {
		List<HSSDownloadListener> copy = null;
		synchronized (listeners) {
			copy = new ArrayList<HSSDownloadListener>(listeners.values());
		}
		return copy;
	}
	
	private void scheduleDownload(final HSSDownload download) {
		executor.execute(new Runnable() {
			@Override
			public final void run() {
				launchStep(download);
			}
		});
	}
	
	/**
	 * Setting the state a download already has does nothing, except for REMOVING and REMOVED,
	 * which always run their handling again.
	 */
	final void setDownloadState(HSSDownload download, HSSDownloadState state) {
		if (download != null) {
			long startTime = System.currentTimeMillis();
			HSSDownloadState oldState = null;
			synchronized (download) {
				// keep the old state to know whether the download was running
				if (state == download.getState() && state != HSSDownloadState.REMOVING && state != HSSDownloadState.REMOVED) {
					return;
				}
				oldState = download.getState();
				download.setState(state);
			}
			HSSLog.d("HSSDownloadManager", "changing state of download " + download.getId() + " to " + state);
			switch (state) {
			case RUNNING:
				synchronized (activeDownloads) {
					if (!activeDownloads.contains(download)) {
						activeDownloads.add(download);
					}
				}
				etaTool.initializeForId((int) download.getId());
				// -1 marks that no estimate exists yet.
				download.setRemainingTime(-1);
				HSSLog.d("HSSDownloadManager", "time to add to active : " + (System.currentTimeMillis() - startTime));
				scheduleDownload(download);
				break;
			case REMOVING:
			case REMOVED:
			case WAITING:
			case PAUSED:
				if (state == HSSDownloadState.PAUSED) {
					clearDownloadError(download);
				}
				handler.sendEmptyMessageDelayed(104, 2000);
				// Only a download that was actually running is interrupted.
				if (oldState == HSSDownloadState.RUNNING) {
					interruptDownload(download, false);
				}
				break;
			case DONE:
				setDownloadStatus(download, HSSDownloadStatus.STATUS_FINISHED);
				synchronized (activeDownloads) {
					activeDownloads.remove(download);
				}
				break;
			default:
				break;
			}
			// When the state is REMOVING, receivers are checked first if nothing unfinished
			// remains, and deleteDownload2 runs after that.
			if (state == HSSDownloadState.REMOVING) {
				if (getUnfinishedDownloadsCount() == 0) {
					// check receiver states if there are no more remaining
					// downloads to remove
					updateReceiverStates();
				}
				deleteDownload2(download);
			} else if (state == HSSDownloadState.DONE) {
				if (getUnfinishedDownloadsCount() == 0) {
					// check receiver states if there are no more remaining
					// downloads to remove
					updateReceiverStates();
				}
			}
			
			// Each listener exception is caught so that one listener cannot stop the others or the
			// save that follows.
			for (HSSDownloadListener listener : copyDownloadListeners()) {
				try {
					listener.onDownloadStateChanged(download, state);
				} catch (Exception e) {
					HSSLog.e("HSSDownloadManager", "exception in onDownloadStateChanged not handled by application: " + e.getMessage());
					e.printStackTrace();
				}
			}
			HSSLog.d("HSSDownloadManager", "time to notify listeners : " + (System.currentTimeMillis() - startTime));
			scheduleSave();
			// RUNNING skips this because scheduleDownload has already been queued above.
			if (state != HSSDownloadState.RUNNING) {
				scheduleDownloadsUpdate();
			}
		}
	}
	
	private void setDownloadStatus(HSSDownload download, HSSDownloadStatus status) {
		download.setStatus(status);
		for (HSSDownloadListener listener : copyDownloadListeners()) {
			listener.onDownloadStatusChanged(download, download.getStatus());
		}
		scheduleSave();
	}
	
	/**
	 * Maps the fail type to the current step it clears and to the "step" tag on the error. Types 8
	 * and 24 both clear 64. Any other type clears nothing and adds no tag.
	 */
	private void addFail(HSSDownload download, long failType, HSSDownloadError error) {
		HSSLog.e("HSSDownloadManager", "add fail for download " + download.getId() + " of type " + failType + " error " + error);
		synchronized (download) {
			switch ((int) failType) {
			case 12:
				download.clearCurrent(1L);
				error.addString("step", "token");
				break;
			case 16:
				download.clearCurrent(16L);
				error.addString("step", "manifest");
				break;
			case 4:
				download.clearCurrent(4L);
				error.addString("step", "mainFile");
				break;
			case 0:
				download.clearCurrent(2L);
				error.addString("step", "sliceFile");
				break;
			case 20:
				download.clearCurrent(32L);
				error.addString("step", "segments");
				break;
			case 8:
				download.clearCurrent(64L);
				error.addString("step", "license");
				break;
			case 24:
				download.clearCurrent(64L);
				error.addString("step", "extraFile");
				break;
			}
		}
		error.addNumber("download_id", download.getId());
		error.addString("content_url", download.getMainUrl());
		// A network error while the connection is down is not counted as a fail: the download only
		// goes back to WAITING.
		if (error.type == 1
				&& !HSSConnectionManager.getInstance().isConnected()) {
			HSSLog.d("HSSDownloadManager",
					"addFailForDownload: " + download.getId()
							+ ", network error but we are not connected, ignore error and change step to waiting");
			setDownloadState(download, HSSDownloadState.WAITING);
		} else {
			if (error.type == 1) {
				switch ((int) failType) {
				case 16:
					download.setProperty(32L);
					break;
				case 8:
					download.setProperty(4096L);
					break;
				}
			}
			download.addFail(failType);
			// A fail type is retried through scheduleDownload until it has failed three times. For
			// licenses, the third failure moves to the next protection index and clears the
			// license fail count, so each agent gets three attempts. For example, with
			// getProtectionCount() of 2, failures 1 to 3 use index 0 and failures 4 to 6 use index
			// 1. After that the index goes back to 0 and the error is kept.
			if (download.failedCount(failType) >= 3) {
				if (failType == 8L) {
					download.curProtectionIndex++;
					if (download.curProtectionIndex < download.getProtectionCount()) {
						// try with another DRM agent
						download.previousDrmError = error.type;
						HSSLog.d("HSSDownloadManager",
								"failed license: try with another DRM agent for download " + download.getId());
						download.clearFail(8L);
						scheduleDownload(download);
					} else {
						// reset current index to zero
						download.curProtectionIndex = 0;
						// A network error on the last agent is reported as type 20.
						if (error.type == 1) {
							error.type = 20;
						}
						setDownloadError(download, error);
					}
				} else {
					if (failType == 20L && error.type == 1) {
						HSSLog.d("HSSDownloadManager",
								"addFailForDownload: " + download.getId()
								+ ", too many errors for segments, set HSSDOWNLOAD_FLAG_MAIN_URL_CONSUMMED");
						download.setProperty(32L);
					}
					setDownloadError(download, error);
				}
			} else {
				scheduleDownload(download);
			}
		}
	}
	
	/**
	 * A null error resets the error and refreshes the downloads. A non-null error moves a running
	 * or active download to WAITING first. The error listeners are notified last.
	 */
	private void setDownloadError(HSSDownload download, HSSDownloadError error) {
		if (error == null) {
			HSSLog.d("HSSDownloadManager",
					"resetting download error of download " + download.getId());
		} else {
			HSSLog.d("HSSDownloadManager", "download " + download.getId() + " is now in the error state: " + error);
		}
		download.setError(error);
		if (error != null) {
			// stop the download and put it back in the waiting state
			if (download.getState() == HSSDownloadState.RUNNING
					|| activeDownloads.contains(download)) {
				setDownloadState(download, HSSDownloadState.WAITING);
			}
		} else {
			// reset the error, update the UI
			scheduleDownloadsUpdate();
		}
		for (HSSDownloadListener listener : copyDownloadListeners()) {
			listener.onDownloadErrorChanged(download, error);
		}
	}

}
