/*
 * Keeps a single instance that owns every offline download, persists them encrypted, and drives
 * each one through play, manifest, slice, main-file, segment, extra-file and license steps.
 * launchStep picks the next request for a download from its property and current bits, and each
 * request it sends is stored in pendingRequests or activeRequestsByType under its request id. The
 * nested listener classes take that entry back out on completion or error and run the static
 * handle...ForRequest methods on the executor. Those methods update the download and call
 * scheduleDownload, so launchStep runs again. A private looper thread serializes saves, file
 * deletion and delayed messages, and launchDownloads decides which waiting downloads run.
 */
package com.cytavex.hss;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSDownloadManagerDelegate;
import com.cytavex.hss.listeners.HSSRequestListener2;
import com.cytavex.hss.receivers.SDCardReceiver;
import com.cytavex.hss.receivers.WifiStateReceiver;
import com.cytavex.hss.utils.ETATool;
import com.cytavex.hss.utils.HSSUtils;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestProgressListener;
import com.cytavex.tools.requests.listeners.IRequestRedirectionListener;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.Base64;
import com.cytavex.tools.security.utils.CUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import javax.xml.parsers.SAXParser;
import org.apache.http.Header;

/**
 * Created once by initialize and returned by getInstance. The constructor blocks until its looper
 * thread has built the handler, then posts DOWNLOADS_LOADED so that reading the saved downloads
 * happens on that thread. Public control methods mostly check downloadsLoaded and do nothing
 * before loading ends.
 */
public class HSSDownloadManager {


	/**
	 * launchDownloads uses this as a busy flag. It is set at the start of a pass and cleared at
	 * its end, so a call that arrives while it is set returns at once. Being static, it is shared
	 * by every instance of the class.
	 */
	static boolean debugEnabled = false;


	private static HSSDownloadManager instance = null;

	private static final Class<?> systemPropertiesClass = getSystemPropertiesClass();


	/**
	 * Holds every known download by id. It stays null until loadDownloads runs on the looper
	 * thread, which replaces it with the deserialized map or a new empty one. Several methods lock
	 * on this object, and synchronizing on a null reference throws NullPointerException, so they
	 * depend on loading having run first.
	 */
	private HashMap<Long, HSSDownload> downloadsById = null;

	/**
	 * Maps a RequestManager request id to the download request it was sent for.
	 * DownloadRequestListener removes the entry on completion or error, and interruptDownload
	 * removes it on cancel, so a response whose id is no longer present is ignored.
	 */
	private HashMap<Integer, HSSDownloadRequest> pendingRequests = new HashMap<Integer, HSSDownloadRequest>();

	/**
	 * Same bookkeeping for requests sent through HSSRequestManager, such as play and replay.
	 * Despite the name, entries are keyed by request id, not by type. HssRequestListener removes
	 * an entry before handling its result, so each result is handled once.
	 */
	private HashMap<Integer, HSSDownloadRequest> activeRequestsByType = new HashMap<Integer, HSSDownloadRequest>();

	/**
	 * Downloads that scheduling treats as running. launchStep, launchSegmentForDownload and the
	 * segment completion code stop any work for a download missing from this list. Every access is
	 * made while holding the list's own monitor.
	 */
	private List<HSSDownload> activeDownloads = new ArrayList<HSSDownload>();

	/**
	 * Used as a set: each key maps to itself. Registering the same listener twice therefore keeps
	 * a single entry, and unregistering removes it completely.
	 */
	private HashMap<HSSDownloadListener, HSSDownloadListener> listeners = new HashMap<HSSDownloadListener, HSSDownloadListener>();

	private HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener> licenseListeners = new HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener>();

	private Thread downloadThread = null;

	/**
	 * Assigned on downloadThread inside its run method. It is volatile because the constructor
	 * reads it right after waiting for that thread's notify, and other threads then use it to post
	 * messages.
	 */
	private volatile Handler handler = null;

	private ETATool etaTool = new ETATool();

	private HSSRequestManager hssRequestManager = null;

	private RequestManager requestManager = null;

	private CryptoKeyProvider credentialRequester = null;

	private HSSLibraryManager libraryManager = null;

	private HSSAgent agent = null;

	private Context context = null;

	/**
	 * The next id to hand out. saveDownloads writes it next to the map, and loadDownloads restores
	 * it, so ids keep increasing across restarts and a new download never reuses an old folder
	 * name.
	 */
	private long currentId = 0;

	private HSSStatsManager statsManager = null;

	private boolean disabled = false;

	/**
	 * When false, launchDownloads releases the connection locks and returns without starting
	 * anything. It is cleared around bulk operations such as deleteAllDownloads, restartDownloads
	 * and restartDownloadAtNewLocation.
	 */
	private boolean acceptingDownloads = true;

	/**
	 * Set once the saved downloads are loaded. Until then getAllDownloads blocks every caller
	 * except downloadThread, and saves, deletions, pause and unpause calls do nothing.
	 */
	private boolean downloadsLoaded = false;

	private HSSDownloadManagerDelegate delegate = null;

	/**
	 * For each download id, the segments still to fetch. launchSegmentForDownload builds the list,
	 * and launchPendingSegmentRequest shrinks it as segment files appear. Removing an entry forces
	 * the list to be rebuilt from the playlists on the next segment step.
	 */
	private HashMap<Long, ArrayList<PendingSegment>> fragmentLists = new HashMap<Long, ArrayList<PendingSegment>>();

	/**
	 * Holds one request settings object per download. It is created on first use and reused for
	 * every segment request of that download.
	 */
	private HashMap<Long, HSSDownloadRequestSettings> settingsByDownload = new HashMap<Long, HSSDownloadRequestSettings>();

	/**
	 * Caps the requests counted in one pass of launchPendingSegmentRequest. Segments already
	 * requested and still in flight count toward this cap.
	 */
	private int maxRequests = 100;

	/**
	 * Applies to downloads whose own constraints are 0. The constructor replaces the initial 8
	 * with the agent's parameter, and setNetworkConstraints can change it later.
	 */
	private int defaultNetworkConstraints = 8;

	/**
	 * Runs launchStep, launchDownloads and response handling off the calling thread. The queue is
	 * an unbounded LinkedBlockingQueue, so a ThreadPoolExecutor never grows past its core size
	 * here, and at most 3 of these tasks run at once.
	 */
	private ThreadPoolExecutor executor = null;

	/**
	 * sortProtectionTypes applies this order before a license is chosen. An empty list means no
	 * preference is given.
	 */
	private ArrayList<Integer> preferredDrmAgents = new ArrayList<Integer>();


	/**
	 * Orders downloads by id, so getAllDownloads lists them in the order they were added, because
	 * ids come from an increasing counter.
	 */
	private Comparator<HSSDownload> downloadComparator = new Comparator<HSSDownload>() {
		public int compare(HSSDownload alias, HSSDownload another) {
			return (int) (alias.getId() - another.getId());
		}
	};

	/**
	 * Posts work to the main looper. launchWidevineLicense uses it to create MediaDrm objects on
	 * the main thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper()) {};

	/**
	 * Chooses how selectPlaylistByQuality picks the medium preset. PIXEL_BASED takes the track
	 * whose pixel count is closest to the mean of the lowest and highest tracks; LEGACY takes the
	 * middle index of the list.
	 */
	public enum QualityPresetAlgorithm {
		ALGORITHM_LEGACY,
		ALGORITHM_PIXEL_BASED
	}

	private QualityPresetAlgorithm qualityPresetAlgorithm = QualityPresetAlgorithm.ALGORITHM_PIXEL_BASED;

	boolean connectionChanged = false;

	/**
	 * The constructor registers these four listener objects with CryptoKeyProvider,
	 * HSSLibraryManager, HSSRequestManager and RequestManager. Each one routes its callbacks back
	 * into this manager.
	 */
	private FingerprintListener libraryStatusCallback = new FingerprintListener();

	private LibraryListener libraryStatusListener = new LibraryListener();

	private HssRequestListener hssRequestListener = new HssRequestListener();

	private DownloadRequestListener progressListener = new DownloadRequestListener();

	/* package */ final static int DELETE_DOWNLOAD_FILES = 100;

	/* package */ final static int LAUNCH_DOWNLOADS = 101;

	/* package */ final static int DOWNLOADS_LOADED = 102;

	/* package */ final static int EARLIER_LOGIN = 104;

	/* package */ final static int LAUNCH_STEP = 105;

	/* package */ final static int SAVE_DOWNLOADS = 106;

	/* package */ final static int PROGRESS_UPDATE = 107;

	/* package */ final static int DEBLACKLIST_ALL_DOWNLOADS = 108;

	/* package */ final static int LAUNCH_PENDING_SEGMENT_REQUEST = 109;

	/* package */ final static int SAVE_PLAYLISTS_FOR_DOWNLOAD = 110;


	/* guards the save state flags below */
	private Object saveLock = new Object();

	/**
	 * True while saveDownloads is writing. A save that starts meanwhile finds it set and returns
	 * without writing anything.
	 */
	boolean savingDownloads = false;

	boolean savingPlaylists = false;

	/**
	 * True while a delayed SAVE_DOWNLOADS sent by scheduleSave is still queued, so later calls do
	 * not queue a second one. saveDownloads clears it when it runs.
	 */
	boolean downloadsSaveScheduled = false;

	boolean playlistsSaveScheduled = false;

	/**
	 * The time in ms when the last downloads save began. scheduleSave compares it plus 2000 ms
	 * with the current time to decide between an immediate and a delayed save.
	 */
	long lastDownloadsSaveTime = 0L;

	long lastPlaylistsSaveTime = 0L;

	
	private static final String TAG = "HSSDownloadManager";

	
	/**
	 * Has the same value as LAUNCH_PENDING_SEGMENT_REQUEST (109), so messages sent under this name
	 * reach that case of the looper handler.
	 */
	private static final int MSG_LAUNCH_SEGMENT = 109;

	/**
	 * Has the same value as PROGRESS_UPDATE (107), so delayed progress reports are handled by that
	 * case of the looper handler.
	 */
	private static final int MSG_REPORT_PROGRESS = 107;

	
	/**
	 * Passed to addFail as a fail type. The value 20 is the segments fail type there, so failures
	 * recorded with it count toward the segment retry limit and label the error step "segments".
	 */
	private static final long ADD_FAIL_PRIORITY_MEDIUM = 20;


	/**
	 * 15 MiB, that is 15 * 1048576 = 15728640 bytes. Segment requests stop when less space than
	 * this is free, and resetRecoverableErrors clears a space error once more than this is
	 * available.
	 */
	private static final long DOWNLOAD_SPACE_MIN = 15L * (1024 * 1024);


	private static final String LOG_TAG = "HSSDownloadManager";


	/**
	 * Only main-file requests use etaTool. The entry for the download, keyed by its id cast to
	 * int, is initialized when the transfer starts.
	 */
	static void handleRequestStartForRequest(HSSDownloadManager manager, HSSDownloadRequest request) {
		if (request.type == HSSDownloadRequest.RequestType.RequestTypeMainFile) {
			manager.etaTool.initializeForId((int) request.download.getId());
		}
	}


	/**
	 * Runs on the executor for each progress callback of a main-file request. It stores the byte
	 * count, fills in the size when still unknown, updates the ETA and the percentage, and
	 * notifies listeners. Example: 2,000,000 of 8,000,000 bytes gives 25.0 percent.
	 */
	static void handleRequestProgressForRequest(HSSDownloadManager manager, HSSDownloadRequest request,
			long downloaded, long total) {
		HSSDownload download = request.download;
		if (request.type == HSSDownloadRequest.RequestType.RequestTypeMainFile) {
			download.setDownloaded(downloaded);
			// A size already set, for example by the play response, is kept. The transfer's total
			// is used only when no size was set yet.
			if (download.getSize() == 0L) {
				download.setSize(total);
			}
			manager.etaTool.addEntryForId((int) download.getId(), downloaded, total);
			download.setRemainingTime(manager.etaTool.getETAForId((int) download.getId()));
			// This is double arithmetic, so a total of 0 yields infinity or NaN rather than
			// throwing an exception.
			download.setPercentComplete(100.0 * downloaded / total);
			HSSLog.d("HSSDownloadManager",
					"handleRequestProgressForRequest for download " + download.getId() + ", downloaded=" + downloaded
					+ ", prot_checked=" + download.hasProperty(1024L));
			boolean shouldCheck;
			// The check is claimed under the download's lock. Current bit 8 marks a protection
			// check in progress, so only one thread reads the file. It runs once more than 512000
			// bytes exist, and only for downloads without a slice (property 2) whose protection
			// has not yet been checked (property 1024).
			synchronized (download) {
				if (!download.hasProperty(2L) && !download.hasProperty(1024L) && downloaded > 512000L
						&& !download.hasCurrent(8L)) {
					download.setCurrent(8L);
					shouldCheck = true;
				} else {
					shouldCheck = false;
				}
			}
			// The header scan reads the first 512000 bytes of the main file outside the lock. A
			// hit records protection type 2 and property 2048. Property 1024 is set either way, so
			// the check is never repeated for this download.
			if (shouldCheck) {
				// look for a PlayReady header in the first 500 KB of the file
				if (findPlayReadyHeader(HSSUtils.getDataAtPath(manager.getMainFilePath(download), 512000)) != null) {
					download.addProtectionType(2);
					download.setProperty(2048L);
				}
				download.setProperty(1024L);
				download.clearCurrent(8L);
			}
			// Listeners are iterated over a copy, so a listener may register or unregister during
			// its callback without disturbing the loop. An exception from one listener is logged
			// and the remaining listeners are still called.
			for (HSSDownloadListener listener : manager.copyDownloadListeners()) {
				double percent = 100.0 * downloaded / total;
				try {
					listener.onDownloadProgressChanged(download, downloaded, total, percent);
				} catch (Exception e) {
					HSSLog.e("HSSDownloadManager", "onDownloadProgressChanged threw an exception: " + e.getMessage());
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Maps a failed request to an HSSDownloadError and a fail type for addFail. Network errors
	 * whose extra field indexes RequestErrors get code 3 for file IO problems or 2 for lack of
	 * space. Every other case keeps code 1, which addFail treats as a network error.
	 */
	static void handleRequestErrorForRequest(HSSDownloadManager manager, HSSDownloadRequest request, HSSError error,
			byte[] data, Request httpRequest) {
		HSSLog.d("HSSDownloadManager", "handle request error for download " + request.download.getId());
		HSSDownload download = request.download;
		int errorCode = 1;
		if (error != null && error.what == HSSError.NETWORK_ERROR) {
			try {
				// error.extra holds an ordinal of RequestErrors, set by
				// DownloadRequestListener.onRequestError. An index outside the enum throws, the
				// exception is swallowed, and the code stays 1.
				switch (RequestErrors.values()[error.extra]) {
					case FILE_IO_ERROR:
						errorCode = 3;
						break;
					case NOT_ENOUGH_SPACE_ERROR:
						errorCode = 2;
						break;
					default:
						break;
				}
			} catch (Exception e) {}
		}
		HSSDownloadError downloadError = new HSSDownloadError(errorCode);
		// For file IO errors the request's target path is attached, so the error shows which file
		// could not be written.
		if (errorCode == 3) {
			downloadError.addString("file_path", httpRequest.getFilePath());
		}
		downloadError.addPayload(data);
		downloadError.addRequest(httpRequest);
		// The request type picks the fail type that addFail uses to clear the matching current bit
		// and count retries: playlist 16, play 12, slice 0, main file 4, segment 20, license 8,
		// extra file 24.
		switch (request.type) {
			case RequestTypePlaylist:
				manager.addFail(download, 16L, downloadError);
				break;
			case RequestTypePlay:
				manager.addFail(download, 12L, downloadError);
				break;
			case RequestTypeSlice:
				manager.addFail(download, 0L, downloadError);
				break;
			case RequestTypeMainFile:
				// A main-file transfer that ran for more than 15 s before failing first clears
				// earlier main-file failures. As a result, only quick repeated failures reach the
				// retry limit of 3.
				if (System.currentTimeMillis() - request.startTime > 15000L) {
					download.clearFail(4L);
				}
				manager.addFail(download, 4L, downloadError);
				break;
			case RequestTypeSegment:
				// Marks the segment as not requested, so the next pass of
				// launchPendingSegmentRequest sends it again.
				synchronized (manager.fragmentLists) {
					((PendingSegment) request.extra).requested = false;
				}
				if (System.currentTimeMillis() - request.startTime > 15000L) {
					download.clearFail(20L);
				}
				manager.addFail(download, 20L, downloadError);
				break;
			case RequestTypeLicense:
			case RequestTypeHLSKey:
				// For protection type 5 the request's extra holds the Widevine challenge callback,
				// which gets the failed payload and request and reports the error itself. Other
				// types complete any pending license handler with false and record a license
				// failure.
				switch (download.getProtectionType(download.curProtectionIndex)) {
					case 5:
						((ParameterRunnable) request.extra).run(new Object[]{data, httpRequest});
						return;
					default:
						if (download.licenseCompletionHandler != null) {
							download.licenseCompletionHandler.run(false);
							download.licenseCompletionHandler = null;
						}
						manager.addFail(download, 8L, downloadError);
						return;
				}
			case RequestTypeExtraFile:
				manager.addFail(download, 24L, downloadError);
				break;
			default:
				throw new AssertionError("Did not handle all error cases");
		}
	}


	/**
	 * Dispatches a successful response by request type. Each branch records what was obtained in
	 * the download's property bits, clears the matching current bit, and usually calls
	 * scheduleDownload so that launchStep chooses the next step.
	 */
	static void handleRequestCompleteForRequest(HSSDownloadManager manager, HSSDownloadRequest request, byte[] data,
			String path, Map<String, String> headers, Request httpRequest) {
		HSSLog.d("HSSDownloadManager",
				"handle request complete for download " + request.download.getId() + ", request type: " + request.type);
		HSSDownload download = request.download;
		switch (request.type) {
			case RequestTypePlaylist:
				{
					// The fail count is compared before and after processing to tell whether the
					// manifest handler added a failure. Only a clean pass clears property 32, the
					// bit that makes launchStep fetch a new manifest URL.
					int failedCount = download.failedCount(16L);
					// Fragmentation types come from assignFragmentationType: 1 for .m3u8, 2 for
					// /manifest, 3 for other URLs on downloads that are not sliced, 4 for .mpd or
					// a null URL. Type 3 has no manifest; its playlist step is a request whose
					// headers give the size for writeSegmentMap.
					switch (download.getFragmentationType()) {
						case 1:
							manager.processHlsPlaylist(download, data, ((Integer) request.extra).intValue(), httpRequest);
							break;
						case 2:
							manager.processSmoothManifest(download, data, httpRequest);
							break;
						case 3:
							manager.writeSegmentMap(download, headers, httpRequest);
							break;
						case 4:
							manager.processDashManifest(download, data, httpRequest);
							break;
						default:
							break;
					}
					if (failedCount == download.failedCount(16L)) {
						download.clearProperty(32L);
					}
					break;
				}
			case RequestTypePlay:
				HSSLog.d("HSSDownloadManager", "process play or replay");
				try {
					String[] lines = new String(data).split("\n");
					if (lines.length > 0 && "ok".equalsIgnoreCase(lines[0])) {
						if (lines.length > 1) {
							download.setMainUrl(lines[1]);
							if (!TextUtils.isEmpty(download.getMainUrl())) {
								download.clearProperty(32L);
							}
						}
						if (lines.length > 2) {
							download.setSliceUrl(lines[2]);
							if (!TextUtils.isEmpty(download.getSliceUrl())) {
								// A non-empty slice URL clears the stale-slice bit 8 and marks the
								// download as sliced (property 2), so launchStep then fetches the
								// slice.
								download.clearProperty(8L);
								download.setProperty(2L);
							}
						}
						// assignFragmentationType runs after both URLs are set and before the license fields are
						// read.
						assignFragmentationType(download);
						if (lines.length > 4) {
							download.setLicenseUrl(lines[4]);
							if (!TextUtils.isEmpty(download.getLicenseUrl())) {
								download.clearProperty(4096L);
							}
						}
						if (lines.length > 5) {
							download.setLicenseCustomData(lines[5]);
						}
						if (lines.length > 6) {
							download.setCID(lines[6]);
						}
						if (lines.length > 7) {
							download.setFID(lines[7]);
						}
						if (lines.length > 9) {
							String[] sizeParts = lines[9].split(";");
							if (sizeParts != null && sizeParts.length > 0) {
								try {
									// Only the part before the first ";" is parsed. A non-numeric
									// value leaves the size unchanged.
									download.setSize(Long.parseLong(sizeParts[0]));
								} catch (Exception e) {}
							}
						}
						// Property 1 marks the download as initialized, so launchStep leaves the
						// init branch. Clearing current bit 1 allows another replay to be sent
						// later.
						download.setProperty(1L);
						download.clearCurrent(1L);
						manager.scheduleDownload(download);
						break;
					}
					// Handles a response that is not "ok". "E6" removes the download. Any other
					// "E<code>" records a token failure with error type 6 and the parsed code, or
					// 0 when the code does not parse. Example: "E12" gives code 12.
					if (lines.length > 0) {
						int errorCode = 0;
						if (lines.length > 0) {
							// server errors are sent as "E<code>"
							if (lines[0].startsWith("E")) {
								try {
									errorCode = Integer.parseInt(lines[0].substring(1), 10);
								} catch (Exception e) {}
							}
							if (errorCode == 6) {
								HSSLog.w("HSSDownloadManager",
										"removing download " + download.getId() + " because its token expired");
								// The log calls code 6 an expired token. The download is removed
								// entirely instead of being retried.
								manager.removeDownload(download.getId());
								break;
							}
							HSSDownloadError error = new HSSDownloadError(6, Integer.valueOf(errorCode));
							error.addPayload(data);
							error.addRequest(httpRequest);
							manager.addFail(download, 12L, error);
							break;
						}
						HSSDownloadError error = new HSSDownloadError(7, "No response from server");
						error.addPayload(data);
						error.addRequest(httpRequest);
						manager.addFail(download, 12L, error);
					}
					break;
				} catch (Exception e) {
					e.printStackTrace();
					// A malformed response, for example null data making new String throw, becomes
					// error type 7 and is recorded as a token failure.
					HSSDownloadError error = new HSSDownloadError(7,
							"wrong format of play from server: " + e.getMessage());
					error.addRequest(httpRequest);
					error.addPayload(data);
					error.addString("nserror_description", e.getMessage());
					manager.addFail(download, 12L, error);
					break;
				}
			case RequestTypeSlice:
				{
					HSSLog.d("HSSDownloadManager", "process slice for download " + download.getId() + " at path " + path);
					boolean shouldCheck = false;
					// The slice file is decoded with the two keys from CryptoKeyProvider. A null
					// result deletes the file and records a slice failure, so the slice is
					// downloaded again.
					byte[] sliceData = readPieceBytes(path);
					if (sliceData == null) {
						HSSLog.e("HSSDownloadManager", "could not get slice data at path " + path);
						try {
							new File(path).delete();
						} catch (Exception e) {}
						HSSDownloadError error = new HSSDownloadError(9, "Invalid slice received");
						error.addPayload(sliceData);
						error.addRequest(httpRequest);
						manager.addFail(download, 0L, error);
						break;
					}
					HSSLog.d("HSSDownloadManager",
							"will check if protection was checked : " + download.hasProperty(1024L) + " and current "
							+ download.hasCurrent(8L));
					// The protection check on a slice runs only once: current bit 8 is claimed
					// under the lock. Property 4 records that the slice is present, and current 2
					// is cleared so the slice step is finished.
					synchronized (download) {
						if (!download.hasProperty(1024L) && !download.hasCurrent(8L)) {
							download.setCurrent(8L);
							shouldCheck = true;
						}
					}
					download.setProperty(4L);
					download.clearCurrent(2L);
					if (shouldCheck) {
						HSSLog.d("HSSDownloadManager", "check download " + download.getId() + " piece for DRM header");
						if (findPlayReadyHeader(sliceData) != null) {
							HSSLog.d("HSSDownloadManager", "download " + download.getId() + " is PlayReady protected");
							download.addProtectionType(2);
							download.setProperty(2048L);
						}
						download.setProperty(1024L);
						download.clearCurrent(8L);
					} else {
						HSSLog.d("HSSDownloadManager", "don't need to check protection");
					}
					manager.scheduleDownload(download);
					break;
				}
			case RequestTypeMainFile:
				{
					// Main file finished. Property 64 marks it as downloaded. Unless the download
					// has a slice, the first 512000 bytes are scanned for a PlayReady header once.
					boolean shouldCheck = false;
					synchronized (download) {
						if (!download.hasProperty(1024L) && !download.hasCurrent(8L) && !download.hasProperty(2L)) {
							download.setCurrent(8L);
							shouldCheck = true;
						}
						download.clearCurrent(4L);
						download.setProperty(64L);
					}
					if (shouldCheck) {
						if (findPlayReadyHeader(HSSUtils.getDataAtPath(manager.getMainFilePath(download), 512000)) != null) {
							download.addProtectionType(2);
							download.setProperty(2048L);
						}
						download.setProperty(1024L);
						download.clearCurrent(8L);
					}
					manager.scheduleDownload(download);
					break;
				}
			case RequestTypeSegment:
				{
					PendingSegment segment = (PendingSegment) request.extra;
					HSSLog.i("HSSDownloadManager",
							"received segment " + segment.index + "(" + segment.url + ") for download " + download.getId());
					try {
						// The response was written to a temporary file at path. It is renamed to
						// the segment's file name in the download folder, replacing any older
						// file. The rename is tried twice, and a destination that exists after a
						// failed rename counts as success.
						String fileName = segment.fileName;
						String segmentPath = joinPath(manager.prepareDownloadFolder(download), fileName);
						File file = new File(segmentPath);
						if (file.exists()) {
							file.delete();
						}
						// move the temporary file, retrying once
						if (!new File(path).renameTo(file) && !file.exists() && !new File(path).renameTo(file)
								&& !file.exists()) {
							throw new Exception("could not rename file");
						}
						synchronized (segment) {
							segment.requested = false;
						}
						boolean shouldCheck = false;
						// Protection is probed only on segment index 0, for types 3, 4 and 1,
						// until property 1024 is set. For type 3 a probe already running (current
						// 8) is skipped; types 4 and 1 claim the probe regardless.
						synchronized (download) {
							if (download.getFragmentationType() == 3 && !download.hasProperty(1024L)
									&& !download.hasCurrent(8L) && segment.index == 0) {
								download.setCurrent(8L);
								shouldCheck = true;
							} else if (download.getFragmentationType() == 4 && !download.hasProperty(1024L)
									&& segment.index == 0) {
								download.setCurrent(8L);
								shouldCheck = true;
							} else if (download.getFragmentationType() == 1 && !download.hasProperty(1024L)
									&& segment.index == 0) {
								download.setCurrent(8L);
								shouldCheck = true;
							}
						}
						if (shouldCheck) {
							HSSLog.d("HSSDownloadManager", "Will check protection for download " + download.getId());
							try {
								byte[] segmentData = FileUtils.getFile(segmentPath);
								byte[] widevinePssh = extractWidevineHeader(segmentData);
								boolean foundPssh = false;
								if (widevinePssh != null) {
									HSSLog.d("HSSDownloadManager", "found widevine PSSH for download " + download.getId());
									foundPssh = true;
								}
								// 0x68 covers bits 8, 32 and 64 of the supported DRM agent mask,
								// and any of them leads to protection type 5. The header is stored
								// only when addProtectionType returns true, so it is not added
								// twice.
								if ((manager.agent.getSupportedDrmAgents() & 0x68) != 0 && widevinePssh != null) {
									if (download.addProtectionType(5)) {
										download.setProperty(2048L);
										download.addDRMHeader(widevinePssh);
									}
									manager.onProtectionDetected(download);
								}
								byte[] playReadyHeader = findPlayReadyHeader(segmentData);
								if (playReadyHeader != null) {
									foundPssh = true;
									HSSLog.d("HSSDownloadManager", "found Playready PSSH for download " + download.getId());
								}
								// Mask bit 1 or 0x10 leads to protection type 2 with the header
								// found by findPlayReadyHeader.
								if (((manager.agent.getSupportedDrmAgents() & 1) != 0
										|| (manager.agent.getSupportedDrmAgents() & 0x10) != 0) && playReadyHeader != null) {
									if (download.addProtectionType(2)) {
										download.setProperty(2048L);
										download.addDRMHeader(playReadyHeader);
									}
									manager.onProtectionDetected(download);
								}
								byte[] marlinKid;
								if (segmentData != null) {
									byte[] tencBox = {116, 101, 110, 99};
									int tencIndex;
									// Marlin system id followed by a "tenc" box holding the 16-byte key id
									if (indexOfBytes(segmentData,
											new byte[]{105, -7, 8, -81, 72, 22, 70, -22, -111, 12, -51, 93, -52, -53,
											10, 58}) >= 0 && (tencIndex = indexOfBytes(segmentData, tencBox)) >= 0) {
										// The 16 key-id bytes start 12 bytes after the matched box
										// name and are formatted as 32 lowercase hex digits after
										// the urn prefix. %02x adds 256 to a negative Byte, so -1
										// prints as "ff". A box too short for 16 bytes throws, and
										// the outer catch logs it.
										Object[] keyIdBytes = new Object[16];
										for (int k = 0; k < 16; k++) {
											keyIdBytes[k] = segmentData[tencIndex + 12 + k];
										}
										marlinKid = String.format("urn:marlin:kid:%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x",
												keyIdBytes).getBytes();
									} else {
										marlinKid = null;
									}
								} else {
									marlinKid = null;
								}
								if (marlinKid != null) {
									foundPssh = true;
									HSSLog.d("HSSDownloadManager", "found Marlin PSSH for download " + download.getId());
								}
								// Mask bit 2 leads to protection type 4, with the urn string
								// stored as its header.
								if ((manager.agent.getSupportedDrmAgents() & 2) != 0 && marlinKid != null) {
									if (download.addProtectionType(4)) {
										download.setProperty(2048L);
										download.addDRMHeader(marlinKid);
									}
									manager.onProtectionDetected(download);
								}
								// Property 1024 ends probing. For type 4 already marked protected
								// by its manifest, it is set only once a segment carried one of
								// the three headers; otherwise a later index-0 segment is probed
								// again.
								if (download.getFragmentationType() != 4 || !download.hasProperty(2048L)
										|| download.hasProperty(2048L) && foundPssh) {
									download.setProperty(1024L);
								}
								manager.scheduleDownload(download);
							} catch (Exception e) {
								HSSLog.e("HSSDownloadManager",
										"error checking for protection of download " + download.getId());
							} finally {
								// The probe flag is cleared in every path, including exceptions,
								// so a later probe is never blocked.
								download.clearCurrent(8L);
							}
						}
						HSSLog.d("HSSDownloadManager",
								"process segment " + segment.index + " for download " + download.getId() + " done");
						// After the segment is stored, more segments are requested only while the
						// download is still active and no playlist refresh (current 16) is
						// running. Otherwise current 32 is cleared, so launchStep can restart
						// segment work later.
						synchronized (manager.activeDownloads) {
							if (!manager.activeDownloads.contains(download)) {
								HSSLog.w("HSSDownloadManager",
										"processSegmentForDownload: download " + download.getId()
										+ " no longer running, stop here");
								download.clearCurrent(32L);
								break;
							}
						}
						if (download.hasCurrent(16L)) {
							HSSLog.w("HSSDownloadManager",
									"processSegmentForDownload: download " + download.getId()
									+ " is updating playlists, stop here");
							download.clearCurrent(32L);
							break;
						}
						manager.launchPendingSegmentRequest(download);
						break;
					} catch (Exception e) {
						// A failed move resets requested and records a segments failure with error
						// type 3. Once three segment failures accumulate, this error stops the
						// download.
						synchronized (manager.fragmentLists) {
							segment.requested = false;
						}
						e.printStackTrace();
						HSSLog.e("HSSDownloadManager",
								"processSegmentForDownload error for download " + download.getId() + ", exception: "
								+ e.getMessage());
						HSSDownloadError error = new HSSDownloadError(3,
								"Could not move temporary file to destination folder");
						error.addString("nserror_description", e.getMessage());
						error.addRequest(httpRequest);
						error.addPayload(data);
						manager.addFail(download, 20L, error);
						break;
					}
				}
			case RequestTypeLicense:
				// License response: type 2 installs it through handlePlayReadyLicense, and type 5
				// hands it to the Widevine callback stored as the request's extra.
				switch (download.getProtectionType(download.curProtectionIndex)) {
					case 2:
						manager.handlePlayReadyLicense(download, data, httpRequest);
						break;
					case 5:
						((ParameterRunnable) request.extra).run(new Object[]{data, httpRequest});
						break;
					default:
						HSSLog.e("HSSDownloadManager", "unhandled protection type handler in request complete");
						break;
				}
				break;
			case RequestTypeHLSKey:
				{
					((Integer) request.extra).intValue();
					throw new UnsupportedOperationException();
				}
			case RequestTypeExtraFile:
				// Property 16384 marks the extra file as present. Clearing current 64 also frees
				// the bit that license retrieval uses.
				download.setProperty(16384L);
				download.clearCurrent(64L);
				manager.scheduleDownload(download);
				break;
			default:
				throw new AssertionError("not all cases were handled");
		}
	}


	/* stores the redirected uri on the playlist the request was made for */
	static void handleRedirection(HSSDownloadRequest request, String redirectedUri)
	{
		// The stored redirect is used later by launchSegmentForDownload, which builds segment URLs
		// from the redirected host and directory instead of the manifest URL.
		HSSDownload download = request.download;
		// Only playlist requests are handled. Types 1 and 4 take the playlist index from
		// request.extra, and type 2 always uses index 0.
		switch(request.type)
		{
			case RequestTypePlaylist:
				switch(download.getFragmentationType())
				{
					case 1:
						download.getPlaylists().get((Integer)request.extra).redirectedUri = redirectedUri;
						HSSLog.d("HSSDownloadManager", "HLS playlist redirected to " + redirectedUri);
						return;
					case 2:
						download.getPlaylists().get(0).redirectedUri = redirectedUri;
						HSSLog.d("HSSDownloadManager", "playlist is redirected to " + redirectedUri);
						return;
					case 4:
						download.getPlaylists().get((Integer)request.extra).redirectedUri = redirectedUri;
						HSSLog.d("HSSDownloadManager", "Dash manifest redirected to " + redirectedUri);
						return;
					default:
						return;
				}
			default:
				break;
		}
	}


	/**
	 * Serializes the download's playlists and then its DRM headers, in that order, to "pls" and a
	 * backup "pls2" in its folder. loadPlaylists reads them back in the same order and falls back
	 * to "pls2". Does nothing before downloads are loaded.
	 */
	static void savePlaylists(HSSDownloadManager manager, HSSDownload download)
	{
		if(!manager.downloadsLoaded)
			return;
		ObjectOutputStream stream = null;
		synchronized(manager.saveLock)
		{
			// Clearing the scheduled flag first lets schedulePlaylistsSave queue a new message
			// while this one writes. A save that is already running makes this call return without
			// writing.
			manager.playlistsSaveScheduled = false;
			if(manager.savingPlaylists)
				return;
			manager.savingPlaylists = true;
			manager.lastPlaylistsSaveTime = System.currentTimeMillis();
		}
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			stream = new ObjectOutputStream(bytes);
			stream.writeObject(download.getPlaylists());
			stream.writeObject(download.getDRMHeaders());
			stream.flush();
			// Both files receive identical bytes, so either one can be restored if the other is
			// damaged.
			FileUtils.saveFile(joinPath(download.getDownloadFolder(), "pls"), bytes.toByteArray());
			FileUtils.saveFile(joinPath(download.getDownloadFolder(), "pls2"), bytes.toByteArray());
			stream.close();
			stream = null;
		}
		catch(Exception e)
		{
			HSSLog.e("HSSDownloadManager", "exception when saving playlists for download " + download.getId()
					+ " at path: " + joinPath(download.getDownloadFolder(), "pls"));
			e.printStackTrace();
		}
		finally
		{
			manager.savingPlaylists = false;
			if(stream != null)
			{
				try
				{
					stream.close();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Moves every download to REMOVING, and setDownloadState then deletes each one.
	 * getAllDownloads waits for loading when called from a thread other than the looper thread.
	 */
	static void removeAllDownloads(HSSDownloadManager manager)
	{
		for(HSSDownload download : manager.getAllDownloads())
		{
			manager.setDownloadState(download, HSSDownloadState.REMOVING);
		}
	}


	public void setQualitySelectionAlgorithm(QualityPresetAlgorithm algo)
	{
		qualityPresetAlgorithm = algo;
	}


	public QualityPresetAlgorithm getQualitySelectionAlgorithm()
	{
		return qualityPresetAlgorithm;
	}


	/**
	 * Returns null until initialize has been called.
	 */
	static HSSDownloadManager getInstance()
	{
		return instance;
	}


	/**
	 * Creates the instance on the first call only. Later calls ignore their arguments.
	 */
	static void initialize(Context ctx, HSSAgent hssAgent)
	{
		if(instance == null)
		{
			instance = new HSSDownloadManager(ctx, hssAgent);
		}
	}


	/**
	 * Registers the listeners and builds the executor, then starts downloadThread and waits until
	 * the thread has created the handler. The thread calls notify inside
	 * synchronized(downloadThread), which it can only enter once this thread's wait releases the
	 * monitor, so the notify cannot be missed. Finally DOWNLOADS_LOADED is sent.
	 */
	private HSSDownloadManager(Context ctx, HSSAgent hssAgent)
	{
		this.context = ctx;
		agent = hssAgent;
		requestManager = RequestManager.getInstance();
		requestManager.registerProgressListener(progressListener);
		requestManager.registerRedirectionListener(progressListener);
		requestManager.registerStateChangeListener(progressListener);
		hssRequestManager = HSSRequestManager.getInstance();
		hssRequestManager.registerListener(hssRequestListener);
		credentialRequester = CryptoKeyProvider.getInstance();
		statsManager = HSSStatsManager.getInstance();
		libraryManager = HSSLibraryManager.getInstance();
		libraryManager.addStatusListener(libraryStatusListener);
		defaultNetworkConstraints = hssAgent.getParams().defaultNetworkConstraints;
		this.executor = new ThreadPoolExecutor(
				3, 10, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()
				);

		credentialRequester.addListener(libraryStatusCallback);

		agent.getSupportedDrmAgents();

		downloadThread = new Thread("HSS Downloads Thread")
		{
			@Override
			public void run()
			{
				Looper.prepare();
				handler = new Handler()
				{
					public void handleMessage(Message msg)
					{
						switch(msg.what)
						{
							case DELETE_DOWNLOAD_FILES:
							{
								// The folder is deleted on the executor rather than on the looper
								// thread. When the PlayReady agent is ready and the download has
								// rights with a content id, its stored licenses are deleted too.
								// Then the REMOVED state is sent.
								final HSSDownload download = (HSSDownload)msg.obj;
								executor.execute(new Runnable() {
									@Override public void run() {
										HSSLog.e("HSSDownloadManager", "actually deleting downloaded files for download " + download.getId());
										FileUtils.deleteDir(prepareDownloadFolder(download));
										try
										{
											if(HSSAgent.hasPlayreadyTag && HSSLibraryManager.getInstance().isReady()
													&& LgyDRMHandler.getInstance().ensureAgentReady() && download.getRights() != null
													&& download.getRights().getContentId() != null)
											{
												LgyDRMHandler drmHandler = LgyDRMHandler.getInstance();
												String contentId = download.getRights().getContentId();
												synchronized(drmHandler)
												{
													if(contentId != null && drmHandler.drmWrapper != null)
													{
														HSSLog.d("LgyDRMHandler ", "deleted " + drmHandler.drmWrapper.deleteLicenses(contentId)
																+ " licenses for content " + contentId);
													}
												}
											}
										}
										catch(Exception e)
										{
											e.printStackTrace();
										}
										HSSLog.e("HSSDownloadManager", "sending removed event for download " + download.getId());
										setDownloadState(download, HSSDownloadState.REMOVED);
									}
								});
								break;
							}

							case PROGRESS_UPDATE:
								// A delayed progress report queued by launchPendingSegmentRequest.
								// It stamps lastProgressUpdate so the next direct report is
								// throttled, then notifies listeners with the stored counts.
								HSSDownload download = (HSSDownload)msg.obj;
								download.lastProgressUpdate = System.currentTimeMillis();
								for(final HSSDownloadListener listener : copyDownloadListeners())
								{
									try
									{
										listener.onDownloadProgressChanged(
												download, download.getBytesDownloaded(), download.getSize(),
												download.getPercentComplete());
									}
									catch(Exception e)
									{
										HSSLog.e("HSSDownloadManager", "onDownloadProgressChanged (in download thread) threw an exception: " + e.getMessage());
										e.printStackTrace();
									}
								}
								return;

								// A retry queued by launchPendingSegmentRequest 100 ms after a
								// call found a pass already in progress.
								case LAUNCH_PENDING_SEGMENT_REQUEST:
								{
									try
									{
										launchPendingSegmentRequest((HSSDownload)msg.obj);
									}
									catch(Exception e)
									{
									}
									break;
								}

								case LAUNCH_DOWNLOADS:
									launchDownloads();
									break;

								// Loads the saved downloads, resets their transient state and
								// updates the receivers. Exceptions are logged, and
								// downloadsLoaded is still set afterwards, so callers blocked in
								// getAllDownloads are released.
								case DOWNLOADS_LOADED:
								{
									try
									{
										HSSLog.d("HSSDownloadManager", "will load downloads");
										loadDownloads();
										initialize();
										updateReceiverStates();
										HSSLog.d("HSSDownloadManager", "downloads loaded properly");
									}
									catch(Exception exc)
									{
										HSSLog.e("HSSDownloadManager", "exception when loading downloads");
										exc.printStackTrace();
									}
									downloadsLoaded = true;
									scheduleDownloadsUpdate();
								}
								break;

								// Sent 2 s after a download stops. If no download is active by
								// then, hintOnListeningToDownloads(false) is called on the
								// application.
								case EARLIER_LOGIN:
								{
									if(context instanceof HSSApplication &&
											activeDownloads.size() == 0)
									{
										((HSSApplication)context).
										hintOnListeningToDownloads(false);
									}
								}
								break;

								// A step that throws becomes an error of type 5, which stops the
								// download through setDownloadError.
								case LAUNCH_STEP:
								{
									try
									{
										launchStep((HSSDownload)msg.obj);
									}
									catch(Exception e)
									{
										e.printStackTrace();
										setDownloadError((HSSDownload)msg.obj, new HSSDownloadError(
													5,
													"Unhandled exception: " + e.getMessage()
													));
									}
									break;
								}

								case SAVE_DOWNLOADS:
									saveDownloads();
									break;

								// Sent 2 s after a connection change. It clears errors of type 1
								// on unfinished downloads, so launchDownloads considers them
								// again.
								case DEBLACKLIST_ALL_DOWNLOADS:
									for(HSSDownload downloadIterator : getUnfinishedDownloads())
									{
										try
										{
											if(downloadIterator.getError() != null &&
													downloadIterator.getError().type == 1)
											{
												setDownloadError(downloadIterator, (HSSDownloadError)null);
											}
										}
										catch(Exception e)
										{
										}
									}
									break;

								case SAVE_PLAYLISTS_FOR_DOWNLOAD:
									HSSDownload d = (HSSDownload)msg.obj;
									savePlaylists(HSSDownloadManager.this, d);
									break;
						}
					}
				};
				synchronized(downloadThread)
				{
					downloadThread.notify();
				}
				Looper.loop();
			}
		};

		// A daemon thread does not keep the process alive on its own.
		downloadThread.setDaemon(true);
		synchronized(downloadThread)
		{
			try
			{
				downloadThread.setDaemon(true);
				downloadThread.start();
				downloadThread.wait();
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		handler.sendEmptyMessage(DOWNLOADS_LOADED);
	}


	/**
	 * Creates a download from known URLs. It gets the next id, its fragmentation type is derived
	 * from the main URL, and it is marked initialized (property 1), so no play request is ever
	 * sent for it.
	 */
	private long addDownloadInternal(String uri, String licenseUrl, String customData, String sliceUri, int networkConstraints, boolean paused, String extraFileUri)
	{
		HSSDownload download = new HSSDownload();
		download.setId(currentId++);
		download.setNetworkConstraints(networkConstraints);
		download.setMainUrl(uri);
		download.setLicenseUrl(licenseUrl);
		download.setLicenseCustomData(customData);
		download.setSliceUrl(sliceUri);
		download.setExtraFileUrl(extraFileUri);
		download.setNetworkConstraints(networkConstraints);
		assignFragmentationType(download);
		download.setProperty(1L);

		if(paused)
			download.setState(HSSDownloadState.PAUSED);

		download.setAddedDate(System.currentTimeMillis());
		// The priority is the creation time in seconds, so later additions get larger values and
		// come after earlier ones in priority order. Example: added at 5,000,250 ms gives priority
		// 5000.
		download.setPriority((int)(download.getAddedDate()/1000));
		synchronized(downloadsById)
		{
			downloadsById.put(download.getId(), download);
		}
		scheduleSave();
		// The count includes the new download, so 1 means it is the first unfinished one, and the
		// receivers are enabled for it.
		if(getUnfinishedDownloadsCount() == 1)
		{
			updateReceiverStates();
		}
		setDownloadStatus(download, HSSDownloadStatus.STATUS_INIT);
		if(!paused)
			scheduleDownloadsUpdate();
		HSSLog.d("HSSDownloadManager", "download url: " + download.getMainUrl());
		HSSLog.d("HSSDownloadManager", "download license url: " + download.getLicenseUrl());
		HSSLog.d("HSSDownloadManager", "download custom data: " + download.getLicenseCustomData());
		HSSLog.d("HSSDownloadManager", "added download with id " + download.getId() + " in state: " + download.getState().toString());
		return download.getId();
	}


	/**
	 * The subtitles URI is stored as the extra file. launchStep fetches it as file "e", and the
	 * download cannot finish until it has arrived.
	 */
	public long addDownloadWithExternalSubtitles(String uri, String licenseUrl, String customData, String subtitlesUri, int networkConstraints, boolean paused)
	{
		return addDownloadInternal(uri, licenseUrl, customData, null, networkConstraints, paused, subtitlesUri);
	}


	public long addDownload(String uri, String licenseUrl, String customData, String sliceUri, int networkConstraints, boolean paused)
	{
		return addDownloadInternal(uri, licenseUrl, customData, sliceUri, networkConstraints, paused, null);
	}


	/**
	 * Constraints of 0 mean the manager's default applies; see resolveNetworkConstraints.
	 */
	public long addDownload(String url, boolean paused)
	{
		return addDownloadInternal(url, null, null, null, 0, paused, null);
	}


	/**
	 * Creates a download that has only a token and no URL. Property 1 stays clear, so launchStep
	 * first obtains a key if needed and then sends a play request carrying the token. The play
	 * response supplies the URLs and the fragmentation type.
	 */
	public long addDownload(String token, String mode, int networkConstraints, boolean paused)
	{
		HSSDownload download = new HSSDownload();
		download.setId(currentId++);
		download.setNetworkConstraints(networkConstraints);
		download.setToken(token);
		download.setTokenMode(mode);
		download.setAddedDate(System.currentTimeMillis());
		download.setPriority((int)(download.getAddedDate()/1000));
		if(paused)
			download.setState(HSSDownloadState.PAUSED);

		synchronized(downloadsById)
		{
			downloadsById.put(download.getId(), download);
		}
		scheduleSave();
		if(getUnfinishedDownloadsCount() == 1)
			updateReceiverStates();

		if(!paused)
			scheduleDownloadsUpdate();
		return download.getId();
	}


	/**
	 * Disabling moves every active download to WAITING, which cancels its requests, and
	 * launchDownloads starts nothing while disabled. Enabling schedules a new launch pass.
	 */
	public synchronized void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
		if(disabled)
		{
			for(HSSDownload d : new ArrayList<HSSDownload>(activeDownloads))
			{
				HSSLog.d("HSSDownloadManager", "interrupt download " + d.getId() + " because download manager has been disabled");
				setDownloadState(d, HSSDownloadState.WAITING);
			}
		}
		else
		{
			scheduleDownloadsUpdate();
		}
	}


	public boolean isDisabled()
	{
		return this.disabled;
	}


	/* picks the fragmentation type from the main url */
	private static void assignFragmentationType(HSSDownload download)
	{
		// The checks run in order on the upper-cased URL. A URL containing both .m3u8 and .mpd is
		// HLS, and "/manifest" counts as Smooth only without .mpd. Example: a path ending in
		// "/Manifest" gives 2.
		String mainUrl = download.getMainUrl();
		if(mainUrl == null)
		{
			download.setFragmentationType(4);
		}
		else if(mainUrl.toUpperCase().contains(".M3U8"))
		{
			download.setFragmentationType(1);
		}
		else if(mainUrl.toUpperCase().contains("/MANIFEST") && !mainUrl.toUpperCase().contains(".MPD"))
		{
			download.setFragmentationType(2);
		}
		else if(mainUrl.toUpperCase().contains(".MPD"))
		{
			download.setFragmentationType(4);
		}
		else if(!download.hasProperty(2L))
		{
			download.setFragmentationType(3);
		}
		else
		{
			// A sliced download whose URL matches none of the patterns gets no fragmentation type.
			// It is marked as having a main file (property 16), which selects the slice and
			// main-file steps.
			download.setProperty(16L);
		}
	}


	public void setDownloadManagerDelegate(HSSDownloadManagerDelegate delegate)
	{
		this.delegate = delegate;
	}


	/**
	 * Runs launchDownloads on the executor. launchDownloads is synchronized, so two passes never
	 * overlap.
	 */
	final void scheduleDownloadsUpdate()
	{
		executor.execute(new Runnable() {
			@Override public void run() {
				launchDownloads();
			}
		});
	}


	/**
	 * Returns null for an unknown or deleted id.
	 */
	public HSSDownload getDownload(long id)
	{
		return downloadsById.get(id);
	}


	/**
	 * The slice, main file and extra file live in the download folder as "s", "m" and "e". Each
	 * path goes through prepareDownloadFolder, which may assign and create that folder.
	 */
	private String getSlicePath(HSSDownload download)
	{
		String slicePath = prepareDownloadFolder(download);
		slicePath = joinPath(slicePath, "s");
		return slicePath;
	}


	final String getMainFilePath(HSSDownload download)
	{
		String path = prepareDownloadFolder(download);
		path = joinPath(path, "m");
		return path;
	}


	public String getExtraFilePathForDownload(HSSDownload download)
	{
		String path = prepareDownloadFolder(download);
		path = joinPath(path, "e");
		return path;
	}


	/**
	 * Finds the sliced download whose main-file path equals the given path, ignoring case, and
	 * returns its decoded slice. Returns null when no sliced download matches.
	 */
	private byte[] getPieceDataForDownloadAtPath(String pathOfFile)
	{
		ArrayList<HSSDownload> downloadsCopy = getAllDownloads();

		HSSLog.d("HSSDownloadManager", "in get piece data for download at path : " + (pathOfFile != null ? pathOfFile : "no path"));

		for(HSSDownload download : downloadsCopy)
		{
			if(!download.hasProperty(2L))
				continue;

			if(pathOfFile.equalsIgnoreCase(getMainFilePath(download)))
			{
				HSSLog.d("HSSDownloadManager", "found matching download");
				byte[] data = CUtils.nDFTB(CryptoKeyProvider.getInstance()
						.getKey(), CryptoKeyProvider.getInstance().getSecondaryKey(), getSlicePath(
								download)
						);
				HSSLog.d("HSSDownloadManager", "download was sliced, do we have a piece ? " + (data != null ? "yes" : "no"));
				return data;
			}
		}
		return null;
	}


	/**
	 * Decodes the slice at slicePath with the primary and secondary keys. Callers treat a null
	 * result as no usable slice.
	 */
	private static byte[] readPieceBytes(String slicePath)
	{
		return CUtils.nDFTB(CryptoKeyProvider.getInstance()
				.getKey(), CryptoKeyProvider.getInstance().getSecondaryKey(), slicePath
				);
	}



	/**
	 * Returns the size for the download whose main-file path matches: the known size, else the
	 * bytes downloaded, else the file length on disk. Example: size 0 with 3,000 bytes downloaded
	 * gives 3000. Returns 0 when no download matches.
	 */
	private long getFileSizeForDownloadAtPath(String pathOfFile)
	{
		ArrayList<HSSDownload> downloads = null;
		synchronized(this)
		{
			downloads = new ArrayList<HSSDownload>(downloadsById.values());
		}

		for(HSSDownload download : downloads)
		{
			String path = getMainFilePath(download);
			if(path != null && path.equals(pathOfFile))
			{
				HSSLog.d("HSSDownloadManager", "getting size for download to play : " + download.getSize() + " and downloaded : " + download.getBytesDownloaded());

				long size = download.getSize() == 0 ?
						download.getBytesDownloaded() : download.getSize();

				if(size == 0)
				{
					size = new File(path).length();
				}

				return size;
			}
		}
		return 0L;
	}


	/**
	 * Blocks other threads, polling once per second, until the looper thread has loaded the
	 * downloads. The looper thread itself is never blocked, because it is the thread doing the
	 * loading. Returns a new list sorted by id.
	 */
	public ArrayList<HSSDownload> getAllDownloads()
	{
		while(!downloadsLoaded && Thread.currentThread() != downloadThread)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		ArrayList<HSSDownload> downloadList = null;
		synchronized(downloadsById)
		{
			downloadList = new ArrayList<HSSDownload>(downloadsById.values());
		}
		Collections.sort(downloadList, downloadComparator);
		return downloadList;
	}


	/**
	 * Return a list of all downloads that are not done, removed or being removed
	 *
	 * @return a list of downloads
	 */
	public ArrayList<HSSDownload> getUnfinishedDownloads()
	{
		// Works on a copy, so removing entries does not affect downloadsById.
		ArrayList<HSSDownload> unfinished = getAllDownloads();
		Iterator<HSSDownload> i = unfinished.iterator();
		while(i.hasNext())
		{
			HSSDownloadState state = i.next().getState();
			if(state == HSSDownloadState.DONE ||
					state == HSSDownloadState.REMOVED ||
					state == HSSDownloadState.REMOVING)
			{
				i.remove();
			}
		}
		return unfinished;
	}


	/**
	 * Uses the same filter as getUnfinishedDownloads, then sorts by ascending priority. A smaller
	 * value comes first and is preferred by launchDownloads.
	 */
	public ArrayList<HSSDownload> getUnfinishedDownloadsPrioritySorted()
	{
		ArrayList<HSSDownload> unfinished = getAllDownloads();
		Iterator<HSSDownload> i = unfinished.iterator();
		while(i.hasNext())
		{
			HSSDownloadState state = i.next().getState();
			if(state == HSSDownloadState.DONE ||
					state == HSSDownloadState.REMOVED ||
					state == HSSDownloadState.REMOVING)
			{
				i.remove();
			}
		}
		Collections.sort(unfinished, new Comparator<HSSDownload>()
				{
					@Override
					public int compare(HSSDownload lhs, HSSDownload rhs)
					{
						return lhs.getPriority() - rhs.getPriority();
					}
				});
		return unfinished;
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
	 * @param drmAgents ArrayList<Integer> containing the DRM Agent IDs, in the order in which you want to use them;
	 * null clears the current list.
	 */
	
	public void setPreferredDrmAgents(ArrayList<Integer> drmAgents) {
		// null clears the current list in place. Otherwise the caller's list object itself is
		// kept, so later changes the caller makes to it take effect here as well.
		if(drmAgents == null)
		{
			preferredDrmAgents.clear();
		}
		else
		{
			preferredDrmAgents = drmAgents;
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
		// Returns the live list, not a copy.
		return preferredDrmAgents;
	}

	
	
	/**
	 * Throttles saves to about one every 2000 ms. A stale save time sends SAVE_DOWNLOADS at once,
	 * replacing any queued one. Otherwise at most one delayed SAVE_DOWNLOADS is queued, with
	 * downloadsSaveScheduled marking it pending until saveDownloads clears it. The delay is clamped
	 * to 1..1000 ms: a save 500 ms ago gives 1500, which is cut to 1000.
	 */
	final void scheduleSave() {
		// Most state changes call this, so a burst of changes collapses into one write.
		synchronized (saveLock) {
			if (lastDownloadsSaveTime + 2000 < System.currentTimeMillis()) {
				handler.removeMessages(SAVE_DOWNLOADS);
				handler.sendEmptyMessage(SAVE_DOWNLOADS);
			} else {
				if (!downloadsSaveScheduled) {
					downloadsSaveScheduled = true;
					handler.sendEmptyMessageDelayed(SAVE_DOWNLOADS, Math.min(Math.max(1, lastDownloadsSaveTime + 2000 - System.currentTimeMillis()), 1000));
				}
			}
		}
	}

	
	
	/**
	 * Same throttle for SAVE_PLAYLISTS_FOR_DOWNLOAD, using lastPlaylistsSaveTime and
	 * playlistsSaveScheduled. While a delayed message is pending, later calls are dropped, so the
	 * message carries the download of the first call.
	 */
	private void schedulePlaylistsSave(HSSDownload download) {
		// Example: with the last playlists save 300 ms ago, the delay is 1700 ms, cut to 1000 ms.
		synchronized (saveLock) {
			if (lastPlaylistsSaveTime + 2000 < System.currentTimeMillis()) {
				handler.removeMessages(SAVE_PLAYLISTS_FOR_DOWNLOAD);
				Message msg = handler.obtainMessage(SAVE_PLAYLISTS_FOR_DOWNLOAD, download);
				handler.sendMessage(msg);
			} else {
				if (!playlistsSaveScheduled) {
					playlistsSaveScheduled = true;
					Message msg = handler.obtainMessage(SAVE_PLAYLISTS_FOR_DOWNLOAD, download);
					handler.sendMessageDelayed(msg, Math.min(Math.max(1, lastPlaylistsSaveTime + 2000 - System.currentTimeMillis()), 1000));
				}
			}
		}
	}

	
	
	/**
	 * Writes the whole map and then currentId into one encrypted file; loadDownloads reads them
	 * back in the same order. It runs on whichever thread calls it: the looper thread for
	 * SAVE_DOWNLOADS, or prepareDownloadFolder and the license code directly.
	 */
	final void saveDownloads() {
		if (!downloadsLoaded) {
			return;
		}
		synchronized (saveLock) {
			downloadsSaveScheduled = false;
			// savingDownloads is used as a guard here: a save that starts while another is writing
			// returns without saving.
			if (savingDownloads) {
				return;
			}
			savingDownloads = true;
			lastDownloadsSaveTime = System.currentTimeMillis();
		}
		ObjectOutputStream os = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			os = new ObjectOutputStream(baos);
			// The map is written while holding its lock, so no download is added or removed during
			// serialization.
			synchronized (downloadsById) {
				os.writeObject(downloadsById);
			}
			os.writeLong(currentId);
			os.flush();
			CryptoManager.getInstance().saveFile(baos.toByteArray(),
					"hss_downloads_file");
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			savingDownloads = false;
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	/**
	 * Restores the map and counter written by saveDownloads. loadFile is tried with false and then
	 * with true. A missing file leaves an empty map and currentId 0.
	 */
	@SuppressWarnings("unchecked")
	private synchronized void loadDownloads() {
		ObjectInputStream is = null;
		CryptoManager crypto = CryptoManager.getInstance();
		if (crypto != null) {
			byte[] savedDownloads = null;
			if (crypto.hasEncryptedFile("hss_downloads_file")) {
				savedDownloads = crypto.loadFile(
						"hss_downloads_file", false);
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
			if (downloadsById == null) {
				downloadsById = new HashMap<Long, HSSDownload>();
				currentId = 0;
				HSSLog.d("HSSDownloadManager",
						"loadDownloads: no existing downloads to load");
			}
		}
	}

	
	
	/**
	 * Resets what did not survive a restart. Current and fail bits are cleared, RUNNING becomes
	 * WAITING because no request is in flight, and REMOVING downloads finish their deletion.
	 * Expired protected downloads are removed when autoDeleteExpired is set.
	 */
	private synchronized void initialize() {
		downloadsLoaded = true;
		for (HSSDownload download : downloadsById.values()) {
			download.clearCurrents();
			download.clearFails();
			if (download.getState() == HSSDownloadState.RUNNING) {
				setDownloadState(download, HSSDownloadState.WAITING);
			} else if (download.getState() == HSSDownloadState.REMOVING) {
				deleteDownload(download);
			}
		}
		if (agent.getParams().autoDeleteExpired) {
			removeExpiredDownloads();
		}
		resetAllDownloadErrors();
		try {
			// remove the folders of downloads that no longer exist
			File downloadFolder = new File(getCurrentDownloadFolder());
			// Folders whose name is a number that matches no download are deleted. Non-numeric
			// names throw in parseLong and are skipped.
			if (downloadFolder.exists() && downloadFolder.isDirectory()) {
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

	
	
	/**
	 * Downloads are collected first and their states changed afterwards. REMOVING removes entries
	 * from downloadsById, which would break iteration over its values.
	 */
	private synchronized void removeExpiredDownloads() {
		if (downloadsById != null) {
			ArrayList<HSSDownload> toDelete = new ArrayList<HSSDownload>();
			for (HSSDownload download : downloadsById.values()) {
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
		// Runs on the executor. DONE, REMOVING and already PAUSED downloads are left alone. The
		// call is ignored entirely before loading completes.
		if (downloadsLoaded) {
			executor.execute(new Runnable() {
				@Override
				public final void run() {
					HSSDownload download = getDownload(id);
					if (download == null)
						HSSLog.e("HSSDownloadManager", "trying to pause a download which does not exist");
					if (download != null) {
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

	
	/**
	 * Only PAUSED becomes WAITING. launchDownloads, scheduled by the state change, then decides
	 * whether the download runs.
	 */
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

	
	
	/**
	 * The pause or unpause itself runs later on the executor, so the extra launch pass may run
	 * before it.
	 */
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

	
	/**
	 * Moving to REMOVING makes setDownloadState cancel the download's requests and call
	 * deleteDownload.
	 */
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
		// New downloads are refused until removeAllDownloads has finished on the executor.
		acceptingDownloads = false;
		executor.execute(new Runnable() {
			@Override
			public final void run() {
				removeAllDownloads(HSSDownloadManager.this);
				acceptingDownloads = true;
			}
		});
	}

	
	/**
	 * A download's own constraints win when non-zero; 0 means the manager default. Example:
	 * default 8 with download constraints 0 gives 8.
	 */
	final int resolveNetworkConstraints(HSSDownload download) {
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
	 * Starts one download now if its network constraints are met. At the simultaneous-download
	 * limit, with stopOngoingDownloadsIfMaxReached, the first entry of activeDownloads goes back
	 * to WAITING after this one starts. Example: limit 2 with A then B active: starting C leaves B
	 * and C.
	 */
	public void startDownload(long id, boolean stopOngoingDownloadsIfMaxReached) {
		if (downloadsLoaded) {
			HSSDownload download = getDownload(id);
			if (download != null) {
				if (HSSConstraintsChecker.isSatisfied(resolveNetworkConstraints(download))) {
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
	 * Returns a snapshot taken under the lock, so callbacks run without holding it.
	 */
	private List<HSSDownloadListener> copyDownloadListeners() {
		List<HSSDownloadListener> copy = null;
		synchronized (listeners) {
			copy = new ArrayList<HSSDownloadListener>(listeners.values());
		}
		return copy;
	}

	
	/**
	 * Queues launchStep for the download on the executor. This is how response handlers ask for
	 * the next step.
	 */
	private void scheduleDownload(final HSSDownload download) {
		executor.execute(new Runnable() {
			@Override
			public final void run() {
				launchStep(download);
			}
		});
	}

	
	/**
	 * The central state change. RUNNING adds the download to activeDownloads and queues its first
	 * step. Leaving RUNNING for WAITING, PAUSED, REMOVING or REMOVED cancels its requests, and
	 * DONE drops it from activeDownloads. Listeners are told, a save is scheduled, and every state
	 * except RUNNING triggers a launch pass.
	 */
	final void setDownloadState(HSSDownload download, HSSDownloadState state) {
		if (download != null) {
			long startTime = System.currentTimeMillis();
			HSSDownloadState oldState = null;
			// Setting the state the download already has is ignored, except REMOVING and REMOVED,
			// which always run so a deletion can be repeated. Checking and assigning under the
			// same lock means two threads cannot both perform the same transition.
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
				handler.sendEmptyMessageDelayed(EARLIER_LOGIN, 2000);
				// Only a download that was running has requests to cancel. interruptDownload with
				// false also removes it from activeDownloads.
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
			if (state == HSSDownloadState.REMOVING) {
				// getUnfinishedDownloadsCount excludes REMOVING, so the download being removed no
				// longer counts when the receivers are updated.
				if (getUnfinishedDownloadsCount() == 0) {
					// check receiver states if there are no more remaining
					// downloads to remove
					updateReceiverStates();
				}
				deleteDownload(download);
			} else if (state == HSSDownloadState.DONE) {
				if (getUnfinishedDownloadsCount() == 0) {
					// check receiver states if there are no more remaining
					// downloads to remove
					updateReceiverStates();
				}
			}
			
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
			// A RUNNING change has already queued launchStep. Every other change may free a slot,
			// so a launch pass is scheduled.
			if (state != HSSDownloadState.RUNNING) {
				scheduleDownloadsUpdate();
			}
		}
	}

	
	/**
	 * Unlike setDownloadState, listener calls here are not wrapped, so an exception from a
	 * listener reaches the caller.
	 */
	private void setDownloadStatus(HSSDownload download, HSSDownloadStatus status) {
		download.setStatus(status);
		for (HSSDownloadListener listener : copyDownloadListeners()) {
			listener.onDownloadStatusChanged(download, download.getStatus());
		}
		scheduleSave();
	}

	
	/**
	 * Records one failure of a step. The switch clears the step's current bit so it can be
	 * retried, and labels the error with the step name. Below 3 failures the step is retried
	 * through scheduleDownload; at 3 the error is set, except for licenses, which first move on to
	 * the next protection type.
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
		// A network error (type 1) while offline is not counted. The download just goes back to
		// WAITING and restarts when the connection returns.
		if (error.type == 1
				&& !HSSConnectionManager.getInstance().isConnected()) {
			HSSLog.d("HSSDownloadManager",
					"addFailForDownload: " + download.getId()
							+ ", network error but we are not connected, ignore error and change step to waiting");
			setDownloadState(download, HSSDownloadState.WAITING);
		} else {
			// On network errors, a manifest failure marks the manifest URL as used (property 32),
			// and a license failure asks for new license information (property 4096), before the
			// retry.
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
			// Example: a license that fails for the third time with two protection types moves
			// curProtectionIndex from 0 to 1, clears the license failures and retries. The third
			// failure on index 1 resets the index to 0 and sets the error, turning a type 1 error
			// into type 20.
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
						if (error.type == 1) {
							error.type = 20;
						}
						setDownloadError(download, error);
					}
				} else {
					// Three network failures on segments set property 32, so once the error is
					// cleared launchStep fetches the manifest again.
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
	 * Setting an error stops the download by moving it to WAITING. launchDownloads skips downloads
	 * that have an error, so it stays stopped until the error is cleared. Clearing with null
	 * schedules a launch pass, and listeners hear about both.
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


	/**
	 * Returns null when Class.forName cannot find the class.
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
     * Cancels every request of a download. With online false the download also leaves
     * activeDownloads; launchStep passes true before refetching a manifest, so the download keeps
     * running. Finally, segments are marked not requested and every current bit is cleared.
     */
    private void interruptDownload(HSSDownload d, boolean online)
    {
    	HSSLog.d("HSSDownloadManager", "interruptDownload "+d.getId()+", onlyRequests = "+online);
    	
    	try {
    		// Index 2 of the stack trace is the method that called interruptDownload, logged to
    		// show where an interruption came from.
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
    	
    	synchronized(pendingRequests)
        {
    		// The map is cloned so the cancel calls run without holding its lock; the matching ids
    		// are removed afterwards.
    		reqs=(HashMap<Integer, HSSDownloadRequest>) pendingRequests.clone();
    	}
    	for(Integer key:reqs.keySet())
        {
    		HSSDownloadRequest req=reqs.get(key);
    		// Only RequestManager requests are cancelled. Entries in activeRequestsByType are just
    		// forgotten below, so their late responses find no entry and are dropped.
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
					ps.requested=false;
                }
			}
		}

        // Clearing the current bits lets launchStep start any step again once the download runs.
        d.clearCurrents();
        
        HSSLog.d("HSSDownloadManager", "interrupt 4: "+(System.currentTimeMillis()-t0));

    }



    private void deleteDownload(HSSDownload d)
    {
    	if(!downloadsLoaded)
    			return;
    	HSSLog.d("HSSDownloadManager", "do delete download");

    	if(d!=null)
    	{
    		// The map entry is removed at once, so no new work finds the download. Its files and
    		// licenses are removed 300 ms later by the DELETE_DOWNLOAD_FILES case, which then
    		// sends REMOVED.
    		synchronized (downloadsById) {
    			downloadsById.remove(d.getId());
			}
    		
    		// The download leaves downloadsById at once, but DELETE_DOWNLOAD_FILES carrying it is
    		// handled only after 300 ms.
    		Message msg=handler.obtainMessage(DELETE_DOWNLOAD_FILES, 0, 0, d);
    		handler.sendMessageDelayed(msg, 300);

    	}
    }

    
    /**
     * reset download errors that can easily be correctable
     */
    public void resetAllDownloadErrors()
    {
    	// Goes through clearDownloadError, which keeps errors of type 13. Exceptions are
    	// swallowed.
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
     * Called on connection changes. Fail counters of every unfinished download are cleared. Errors
     * of types 0, 13, 14, 15, 16, 18 and 21 stay; a space error (type 2) is cleared only when the
     * folder has more than DOWNLOAD_SPACE_MIN free; any other type is cleared.
     */
    private void resetRecoverableErrors()
    {
    	if(!downloadsLoaded)
			return;
    	try {
    		for(HSSDownload d:getUnfinishedDownloads())
    		{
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
		    		    	    // Example: 20,000,000 bytes free exceeds 15,728,640, so the space
		    		    	    // error is cleared and launchDownloads may restart the download.
		    		    	    if(availableSpace>DOWNLOAD_SPACE_MIN) // 15 MB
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



    /**
     * Discards a download's files so it starts over in a newly chosen folder. Done, removed and
     * removing downloads are left alone.
     */
    public void restartDownloadAtNewLocation(HSSDownload download)
    {
    	
		if (download.getState() == HSSDownloadState.DONE || download.getState() == HSSDownloadState.REMOVED || download.getState() == HSSDownloadState.REMOVING)
			return;
		// acceptingDownloads is false while files are deleted, so launch passes triggered
		// meanwhile start nothing. The previous value is restored afterwards.
		boolean tmpacceptingDownloads=acceptingDownloads;
		acceptingDownloads=false;
		
		if (download.getState() == HSSDownloadState.RUNNING)
			setDownloadState(download, HSSDownloadState.WAITING);
		// Clears the completion bits for the extra file (16384), playlists (256), segments (512),
		// main file (64) and slice (4), so every step runs again.
		download.clearProperty(16384L);
		download.clearProperty(256L);
		download.clearProperty(512L);
		download.clearProperty(64L);
		download.clearProperty(4L);
		
		if(download.getDownloadFolder() != null)
			FileUtils.deleteDir(download.getDownloadFolder());

		// Forgetting the path makes prepareDownloadFolder pick a location again. Dropping the
		// segment list and settings removes stale folder paths from them.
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
    	// For each download with a folder, a missing or unreadable folder sets error type 3 with
    	// the folder path, unless the download is being removed. A readable folder clears only an
    	// existing type 3 error.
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
     * Clears the fail counters, and clears any error except type 13. handlePlayReadyLicense uses
     * type 13 for a license whose rights were invalid right after install.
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
		synchronized (activeDownloads) {
			return new ArrayList<HSSDownload>(activeDownloads);
		}
	}

	
	

	/**
	 * Moves every active download to WAITING, cancelling its requests, with acceptingDownloads
	 * false, so launch passes running meanwhile start nothing. One scheduled pass then starts
	 * downloads again by priority.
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
		// Runs launchDownloads on the caller's thread, not on the executor.
		scheduleSave();
		launchDownloads();
	}

	
    private synchronized void launchDownloads()
    {
    	// Each early return leaves running downloads as they are. With no unfinished download, or
    	// while not accepting downloads, the Wi-Fi and wake locks are released.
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
    	// The flag stays set until the end of this pass, and a call that arrives while it is set
    	// returns at once.
    	debugEnabled=true;
		int maxParallelDownloads = agent.getParams().maxSimultaneousDownloads;
		List<HSSDownload> runningDownloadList = getActiveDownloads();
		// Running downloads are sorted by ascending priority value, so the last one is the least
		// preferred and is the one that gets replaced.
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
			
			// At the limit, a WAITING download with no error and met constraints replaces the last
			// running one only if its priority value is strictly smaller. Example: limit 1,
			// running priority 500, waiting priority 400: the running one goes to WAITING and the
			// other starts; a waiting 600 is skipped.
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
			
			// Below the limit, or after a replacement, only WAITING downloads with no error and
			// met constraints are started.
			if (HSSConstraintsChecker.isSatisfied(resolveNetworkConstraints(downloadToLaunch)) && downloadToLaunch.getState() == HSSDownloadState.WAITING && downloadToLaunch.getError() == null) {
				runningDownloadList.add(downloadToLaunch);
				HSSLog.d("HSSDownloadManager", "launching download "+downloadToLaunch.getId());
				setDownloadState(downloadToLaunch, HSSDownloadState.RUNNING);
				runningDownloadCount++;
			} else {
				HSSLog.d("HSSDownloadManager", "not launching download "+downloadToLaunch.getId()+" now, state: "+downloadToLaunch.getState().toString()+", error: "+downloadToLaunch.getError());
			}
		}

		// Calls hintOnListeningToDownloads(true) when activeDownloads is empty after the pass.
		if(context instanceof HSSApplication && activeDownloads.size() ==  0)
				((HSSApplication)context).hintOnListeningToDownloads(true);
		// keep wifi and cpu awake while downloads are running
		if (runningDownloadCount > 0) {
			// The locks are created once on first use and afterwards only acquired when not
			// already held, so repeated passes do not stack acquisitions.
			HSSConnectionManager connectionManager = HSSConnectionManager.getInstance();
			if (connectionManager.wifiLock == null) {
				// WIFI_MODE_FULL_HIGH_PERF exists from API 12. Older devices get WIFI_MODE_FULL.
				if (Build.VERSION.SDK_INT >= 12) {
					connectionManager.wifiLock = connectionManager.wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, connectionManager.context.getPackageName());
				} else {
					connectionManager.wifiLock = connectionManager.wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, connectionManager.context.getPackageName());
				}
				connectionManager.wakeLock = connectionManager.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, connectionManager.context.getPackageName());
			}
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
		
		// Protection type 3 needs no license. When the agent allows Verimatrix and keys are not
		// stored for downloads, the type is marked installed (property 8192) and launchStep runs
		// again on this thread. Otherwise a license failure of error type 5 is recorded, and
		// addFail may move on to the next protection type.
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
		// Uses the Marlin runtime through reflection. A missing header list gives error 18 and a
		// missing license URL error 8. Each failure completes licenseCompletionHandler with false
		// and records a license failure with the token or URL attached.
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

		// The header at curProtectionIndex is the urn key-id string built from the segment's
		// key-id box, used as the content id.
		byte[] kidb = (byte[])d.getDRMHeaders().get(d.curProtectionIndex);
		String contentId = new String(kidb);
		try{
			// The order is: initialize with the app's files dir, personalize when needed, process
			// the service token (the license URL when no token is set), then look up licenses for
			// the content id.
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
				// The validity is the largest expiration value, in minutes, among the licenses; -1
				// means unlimited and ends the search. Example: values 60 and 1440 give 1440,
				// stored as 86,400,000 ms in the rights.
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

			// On success type 4 is recorded as installed, the downloads are saved, the license is
			// marked done (8192) and current 64 is cleared before the handler and the next step
			// run.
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
    	// Current bit 64 is shared with license retrieval, so launchStep starts neither a license
    	// nor another extra-file request while this one runs.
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
		
        synchronized (pendingRequests) {
			HashMap<String, String> headers=new HashMap<String, String>();
			HSSLog.d("HSSDownloadManager",  "will download extra file to "+dstFolder+"/e");
			// The request name "e" is the file name the response is written to in dstFolder; the
			// completion handler sets property 16384.
			int requestId=requestManager.addRequest("e", d.extraFileUrl(), 0, null,  2, settings, true, headers);
			pendingRequests.put(requestId, dr);
			HSSLog.d("HSSDownloadManager",  "extra file request added with id "+requestId);
		}
    }


	@SuppressLint("NewApi")
	private void launchWidevineLicense(final HSSDownload download) {
		// Launches the offline Widevine license flow. License listeners may take the challenge:
		// the first one returning false keeps it and must later call challenge.run with null to
		// continue or a non-null reason to cancel. When none takes it, it runs at once. Current 64
		// stops a second flow from starting.
		if(download.hasCurrent(64L))
			return;

		HSSLog.d("HSSDownloadManager", "launch widevine license for download " + download.getId());

		download.setCurrent(64L);

		//check for pssh
		byte[] psshData = null;
		// Only fragmented downloads (property 128) take the header from the stored DRM headers at
		// curProtectionIndex.
		if(download.hasProperty(128L)) {
			psshData = download.getDRMHeaders().get(download.curProtectionIndex);
		}

		HSSLog.d("HSSDownloadManager", "got data ? " + ((psshData == null) ? "no" : "yes, of length " + psshData.length));

		final byte[] data = psshData;

		final ParameterRunnable challenge = new ParameterRunnable() {
			@Override
			public void run(Object param) {
				try
				{
					if(param == null) { // no error generating the challenge, normal flow
						MediaDrm[] outDrm = new MediaDrm[1];
						// MediaDrm creation is posted to the main looper while holding lock, and
						// this thread then waits on lock. The posted task needs lock to notify, so
						// it cannot notify before the wait begins.
						if(Looper.myLooper() == Looper.getMainLooper()) //if we're on main thread, do it directly
							outDrm[0] = WidevineManager.getInstance().obtainMediaDrm();
						else { //if not on main thread, wait for the object to be created on the main thread
							Object lock = new Object();
							synchronized(lock) {
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										outDrm[0] = WidevineManager.getInstance().obtainMediaDrm();
										synchronized(lock) {
											lock.notifyAll();
										}
									}
								});
								try {
									lock.wait();
								}catch(Exception e){}
							}
						}

						final MediaDrm drm = outDrm[0];
						byte[] requestData = data;
						String url = null;
						boolean needProvisioning = false;

						HSSLog.d("HSSDownloadManager", "widevine_deviceModel: " + Build.MODEL);

						Object lock = null;
						// From API 23 a KeyStatusListener records the key ids delivered after
						// provideKeyResponse. It receives events on the looper thread's handler.
						if(Build.VERSION.SDK_INT >= 23) {
							HSSLog.d("HSSDownloadManager", "widevine: setOnKeyStatusChangeListener");
							lock = new KeyStatusListener(download);
							drm.setOnKeyStatusChangeListener((KeyStatusListener)lock, handler);
						}

						final Object keysListener = lock;

						byte[] sessionId = null;
						try {
							sessionId = drm.openSession();

							{
								// An offline key request yields the challenge bytes. The URL is
								// the Widevine license URL, or the generic license URL when that
								// is null.
								MediaDrm.KeyRequest kreq = drm.getKeyRequest(sessionId, data, "video/avc", MediaDrm.KEY_TYPE_OFFLINE, null);
								requestData = kreq.getData();
								url = download.getWidevineLicenseUrl();
								if(url == null) {
									url = download.getLicenseUrl();
								}
							}

						} catch (NotProvisionedException e) {

							HSSLog.e("HSSDownloadManager", "widevine: must provision device");

							// An unprovisioned device gets a provisioning request instead: its
							// data goes into the URL as signedRequest and the body is empty.
							// sessionId stays null, so the callback treats the response as
							// provisioning, installs it and reruns launchStep to start the license
							// flow again.
							MediaDrm.ProvisionRequest req = drm.getProvisionRequest();
							requestData = "".getBytes();
							needProvisioning = true;
							url = req.getDefaultUrl() + "&signedRequest=" + new String(req.getData());
						}

						HashMap<String, String> headers = new HashMap<String, String>();

						//specific custom http headers
						if(download.getCustomHTTPHeaders() != null)
							headers.putAll(download.getCustomHTTPHeaders());
						if(download.getUserAgent() != null) {
							headers.put("User-Agent", download.getUserAgent());
						}

						// Provisioning data is form-encoded, while license challenges are sent as
						// raw bytes.
						if(needProvisioning)
							headers.put("Content-Type", "application/x-www-form-urlencoded");
						else
							headers.put("Content-Type", "application/octet-stream");

						if(download.getWidevineCustomData() != null && download.getWidevineCustomData().length() > 0)
							headers.put("customdata", download.getWidevineCustomData());

						final byte[] finalSessionId = sessionId;

						// Receives {response bytes, Request or null}. A response counts only with
						// a status below 300. With a session it installs the keys and checks them;
						// without one the response is a provisioning answer.
						final ParameterRunnable challengeCallback = new ParameterRunnable() {
							@Override
							public void run(Object param) {

								byte[] content = (byte[])((Object[])param)[0];
								Request req = (Request)((Object[])param)[1];

								boolean error = false;

								try {
									if(content != null && (req == null || req.getStatusCode() < 300)) {
										if(finalSessionId != null) {
											HSSLog.d("HSSDownloadManager", "got license for download " + download.getId() + " with widevine session: " + Base64.encodeBytes(finalSessionId));
											byte[] resp = drm.provideKeyResponse(finalSessionId, content);
											try {
												HSSLog.d("HSSDownloadManager", "result of widevine provideKeyResponse: " + Base64.encodeBytes(resp) + " for download " + download.getId());
											}
											catch(Exception e){}

											//on API 23+ wait for the key status
											if(Build.VERSION.SDK_INT >= 23 && keysListener != null) {
												HSSLog.d("HSSDownloadManager", "widevine: wait for KID");
												KeyStatusListener keyListener = (KeyStatusListener)keysListener;

												boolean kidFound = false;

												// Waits up to 10 s for the key status event. A key
												// id found anywhere inside the PSSH bytes counts as
												// a match; when none matches, the license is for
												// other content and error 21 is recorded.
												synchronized(keyListener) {
													if(!keyListener.keysReady) {
														try {
															keyListener.wait(10000);
														} catch (Exception e) {}
													}
												}


												//we need to find out which kid is the valid one
												HSSLog.d("HSSDownloadManager", "widevine: got KID(s): " + ((keyListener.keyIds != null) ? keyListener.keyIds.size() : "none"));
												HSSLog.d("HSSDownloadManager", "widevine: pssh is: " + Base64.encodeBytes(data));


												for(byte[] kid : keyListener.keyIds) {
													HSSLog.d("HSSDownloadManager", "widevine: one KID is: " + Base64.encodeBytes(kid));
													int p = indexOfBytes(data, kid);
													if(p != -1) {
														HSSLog.d("HSSDownloadManager", "widevine: found kid in license inside PSSH");
														kidFound = true;
													}
												}

												if(!kidFound)
												{
													HSSLog.d("HSSDownloadManager", "widevine: KID not found in license");
													if(download.licenseCompletionHandler != null) {
														download.licenseCompletionHandler.run(false);
														download.licenseCompletionHandler = null;
													}
													HSSDownloadError herror = new HSSDownloadError(21, "received widevine license is for a different content");
													herror.addString("drm", "widevine");
													if(download.getWidevineLicenseUrl() != null) {
														herror.addString("url", download.getWidevineLicenseUrl());
													}
													else if(download.getLicenseUrl() != null) {
														herror.addString("url", download.getLicenseUrl());
													}
													if(download.getWidevineCustomData() != null) {
														herror.addString("drm_custom_data", download.getWidevineCustomData());
													}
													else if(download.getLicenseCustomData() != null) {
														herror.addString("drm_custom_data", download.getLicenseCustomData());
													}

													herror.addPayload(content);
													herror.addRequest(req);
													addFail(download, 8L, herror);
													error = true;
												}
											}

											if(!error) {
												HashMap<String, String> result = drm.queryKeyStatus(finalSessionId);
												String playbackDuration = result.get("PlaybackDurationRemaining");
												String playAllowed = result.get("PlayAllowed");
												String renewAllowed = result.get("RenewAllowed");
												String licenseDuration = result.get("LicenseDurationRemaining");
												String licenseType = result.get("LicenseType");
												String persistAllowed = result.get("PersistAllowed");
												String renewUrl = result.get("RenewalServerUrl");

												for(String key : result.keySet()) {
													HSSLog.d("HSSDownloadManager", "widevine_" + key + ": " + result.get(key));
												}

												// The license is kept only if both PlayAllowed and
												// PersistAllowed are "true" and provideKeyResponse
												// returned a key set id.
												if(resp != null && playAllowed != null && playAllowed.equalsIgnoreCase("true") && persistAllowed != null && persistAllowed.equalsIgnoreCase("true")) {

													long pbd = -1;
													if(playbackDuration != null)
														pbd = Long.parseLong(playbackDuration);

													long ld = -1, ld2 = -1;
													// LicenseDurationRemaining is multiplied by 1000
													// into ms. A negative value or Long.MAX_VALUE means
													// no limit (-1). Example: 3600 gives an expiry of
													// now plus 3,600,000 ms.
													if(licenseDuration != null) {
														ld = Long.parseLong(licenseDuration);
														if(ld < 0 || ld == Long.MAX_VALUE)
															ld = -1;
													}

													if(ld > 0)
														ld2 = ld * 1000 + System.currentTimeMillis();

													// The rights store the key set id returned by
													// provideKeyResponse as base64, and whether a
													// playback duration was reported.
													HSSDownloadRights rights = new HSSDownloadRights(-1, -1L, ld2, Base64.encodeBytes(resp), (playbackDuration != null));
													download.setRights(rights);

													HSSLog.d("HSSDownloadManager", "widevine license retrieved:\n" + rights.toString());

													saveDownloads();

													WidevineOfflineManager.savePssh(data, resp, (ld2 > 0) ? ld2 : -1);

													download.setInstalledProtectionType(5);
													download.setProperty(8192L);
													download.clearCurrent(64L);

													if(download.licenseCompletionHandler != null) {
														try {
															download.licenseCompletionHandler.run(true);
														}
														catch(Exception e) {
															e.printStackTrace();
															HSSLog.e("HSSDownloadManager", "exception in download.licenseCompletionHandler: " + e.getMessage());
														}
														download.licenseCompletionHandler = null;
													}

													// launchStep runs directly on this callback's
													// thread.
													launchStep(download);
												}
												else {
													HSSLog.w("HSSDownloadManager", "invalid widevine license retrieved");
													if(download.licenseCompletionHandler != null) {
														download.licenseCompletionHandler.run(false);
														download.licenseCompletionHandler = null;
													}
													HSSDownloadError herror = new HSSDownloadError(12, "license is not valid or not persistent");
													herror.addString("drm", "widevine");
													if(download.getWidevineLicenseUrl() != null) {
														herror.addString("url", download.getWidevineLicenseUrl());
													}
													else if(download.getLicenseUrl() != null) {
														herror.addString("url", download.getLicenseUrl());
													}
													if(download.getWidevineCustomData() != null) {
														herror.addString("drm_custom_data", download.getWidevineCustomData());
													}
													else if(download.getLicenseCustomData() != null) {
														herror.addString("drm_custom_data", download.getLicenseCustomData());
													}

													herror.addPayload(content);
													herror.addRequest(req);
													addFail(download, 8L, herror);
													error = true;
												}
											}

										}
										else {
											HSSLog.d("HSSDownloadManager", "widevine, received provision response");
											drm.provideProvisionResponse(content);

											WidevineManager.getInstance().releaseMediaDrm(drm);
											download.clearCurrent(64L);
											launchStep(download);
											return;
										}
									}
									else {
										// With no content or a status of 300 or more, the request
										// name decides the error: any name but "license" means
										// provisioning (error 15), otherwise error 20. A null
										// request, from the application path, counts as a license
										// request.
										String licenseOrProvision = "license";
										if(req != null && req.getName() != null && !req.getName().equals("license"))
											licenseOrProvision = "provisioning";

										HSSLog.e("HSSDownloadManager", "no response or error when retrieving a widevine " +licenseOrProvision+" for download " + download.getId());

										if(download.licenseCompletionHandler != null) {
											download.licenseCompletionHandler.run(false);
											download.licenseCompletionHandler = null;
										}
										HSSDownloadError herror = new HSSDownloadError((licenseOrProvision.equals("provisioning")) ? 15 : 20);
										herror.addString("drm", "widevine");
										if(download.getWidevineLicenseUrl() != null) {
											herror.addString("url", download.getWidevineLicenseUrl());
										}
										else if(download.getLicenseUrl() != null) {
											herror.addString("url", download.getLicenseUrl());
										}
										if(download.getWidevineCustomData() != null) {
											herror.addString("drm_custom_data", download.getWidevineCustomData());
										}
										else if(download.getLicenseCustomData() != null) {
											herror.addString("drm_custom_data", download.getLicenseCustomData());
										}

										herror.addPayload(content);
										herror.addRequest(req);

										addFail(download, 8L, herror);
										error = true;

									}
								}
								catch(Exception e) {

									e.printStackTrace();

									HSSLog.e("HSSDownloadManager", "invalid widevine license received for download " + download.getId());
									try {
										HSSLog.e("HSSDownloadManager", "received license was: " + new String(content));
									}
									catch(Exception ee) {
										HSSLog.e("HSSDownloadManager", "received license was (base64 encoded): " + Base64.encodeBytes(content));
									}
									if(download.licenseCompletionHandler != null) {
										download.licenseCompletionHandler.run(false);
										download.licenseCompletionHandler = null;
									}
									HSSDownloadError herror = new HSSDownloadError(12, "an exception occurred: " + e.getMessage());
									herror.addString("drm", "widevine");
									if(download.getWidevineLicenseUrl() != null) {
										herror.addString("url", download.getWidevineLicenseUrl());
									}
									else if(download.getLicenseUrl() != null) {
										herror.addString("url", download.getLicenseUrl());
									}
									if(download.getWidevineCustomData() != null) {
										herror.addString("drm_custom_data", download.getWidevineCustomData());
									}
									else if(download.getLicenseCustomData() != null) {
										herror.addString("drm_custom_data", download.getLicenseCustomData());
									}
									herror.addString("nserror_description", e.getMessage());
									herror.addPayload(content);
									herror.addRequest(req);
									addFail(download, 8L, herror);
									error = true;
								}

								// The session is closed and the MediaDrm released after every
								// license outcome. The provisioning path releases it and returns
								// earlier.
								if(finalSessionId != null) {
									try {
										HSSLog.d("HSSDownloadManager", "close widevine session for download " + download.getId());
										drm.closeSession(finalSessionId);
									}catch(Exception e) {}
								}

								WidevineManager.getInstance().releaseMediaDrm(drm);

							}
						};

						// Used when the application sends the request. Its response goes to
						// challengeCallback on a new daemon thread with a null Request, so the
						// application's thread does not wait through the 10 s key wait.
						ParameterRunnable licenseReadyTask = new ParameterRunnable() {
							@Override
							public void run(Object param) {
								final Object[] callbackParam = new Object[2];
								callbackParam[0] = param;

								Thread th = new Thread() {
									@Override
									public void run() {
										challengeCallback.run(callbackParam);
									}
								};
								th.setDaemon(true);
								th.start();
							}
						};

						// false means the application takes care of the request
						boolean retrieveOurselves = false;
						// Provisioning (no session) never goes to the application. When
						// sendLicenseRequest returns true, this class sends the request itself
						// through RequestManager, with challengeCallback as the request's extra.
						if(finalSessionId != null) {
							retrieveOurselves = HSSAgent.sendLicenseRequest((needProvisioning) ? 1 : 2, requestData, null, download.getMainUrl(), url, headers, licenseReadyTask);
						}

						if(retrieveOurselves || finalSessionId == null) {
							HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeLicense, download, challengeCallback);
							HSSLog.d("HSSDownloadManager", "launch widevine request ourselves to url: " + url + ", with data size " + ((requestData != null) ? requestData.length : "null"));
							synchronized(pendingRequests) {
								int id = requestManager.addRequest( (needProvisioning) ? "provision" : "license", url, 1, requestData, 0, headers);
								pendingRequests.put(id, request);
							}
						}
						else {
							HSSLog.d("HSSDownloadManager", "license request handled by the application");
						}
					}
					else {
						// A non-null param means a license listener cancelled the retrieval. It
						// becomes error 20 with the reason text.
						HSSDownloadError herror = new HSSDownloadError(20, "license retrieval canceled in onDownloadLicenseChallengeReady");
						herror.addString("drm", "widevine");
						if(download.getWidevineLicenseUrl() != null) {
							herror.addString("url", download.getWidevineLicenseUrl());
						}
						else if(download.getLicenseUrl() != null) {
							herror.addString("url", download.getLicenseUrl());
						}
						if(download.getWidevineCustomData() != null) {
							herror.addString("drm_custom_data", download.getWidevineCustomData());
						}
						else if(download.getLicenseCustomData() != null) {
							herror.addString("drm_custom_data", download.getLicenseCustomData());
						}
						herror.addString("nserror_description", param.toString());
						addFail(download, 8L, herror);
					}
				}
				catch(Exception e) {
					e.printStackTrace();
					if(download.licenseCompletionHandler != null) {
						download.licenseCompletionHandler.run(false);
						download.licenseCompletionHandler = null;
					}
					// Failures before the request is sent, such as MediaDrm errors, become error
					// 11 "could not generate challenge".
					HSSDownloadError herror = new HSSDownloadError(11, "could not generate challenge: " + e.getMessage());
					herror.addString("drm", "widevine");
					if(download.getWidevineLicenseUrl() != null) {
						herror.addString("url", download.getWidevineLicenseUrl());
					}
					else if(download.getLicenseUrl() != null) {
						herror.addString("url", download.getLicenseUrl());
					}
					if(download.getWidevineCustomData() != null) {
						herror.addString("drm_custom_data", download.getWidevineCustomData());
					}
					else if(download.getLicenseCustomData() != null) {
						herror.addString("drm_custom_data", download.getLicenseCustomData());
					}
					herror.addString("nserror_description", e.getMessage());
					addFail(download, 8L, herror);
				}
			}
		};

		List<HSSDownloadLicenseListener> list = null;

		synchronized(licenseListeners) {
			list = new ArrayList<HSSDownloadLicenseListener>(licenseListeners.values());
		}

		boolean willProcessRetrieve = false;

		// Each listener sees the challenge in turn. The first one returning false takes it over,
		// and the others are not asked.
		for(HSSDownloadLicenseListener l : list) {
			if(l.onDownloadLicenseChallengeReady(download, 5, challenge) == false) {
				willProcessRetrieve = true;
				break;
			}
		}

		if(!willProcessRetrieve) {
			challenge.run(null);
		}

		return;
	}


	private void launchLicenseForDownload(final HSSDownload download)
	{
		// PlayReady license flow. Certificates must exist first; without them their download
		// starts and the step ends, and LibraryListener reschedules active downloads on status 3.
		// Current 64 is not set yet at that point.
		if (libraryManager.hasCertificates() == false) 
		{
			HSSLog.d("HSSDownloadManager", "must get certificates");
			libraryManager.downloadCertificates();
			return;
		}
	
		if(download.hasCurrent(64L))
		{
			HSSLog.d("HSSDownloadManager", "launchLicenseForDownload "+download.getId()+", already running");
			
			// already running
			return;
		}
		
		// From here on, current 64 blocks another license flow until a result clears it.
		download.setCurrent(64L);
		
		byte[] drmHeader = null;
		if(download.hasProperty(2L))
		{
			drmHeader = HSSDownloadManager.readPieceBytes(getSlicePath(download));
		}

		if(drmHeader == null && download.hasProperty(16L))
		{
            FileInputStream fInputStream = null;

	        try 
	        {
	            fInputStream = new FileInputStream(getMainFilePath(download));
	            // Reads at most 512000 bytes or the bytes downloaded, whichever is smaller.
	            // Example: 100,000 bytes downloaded gives a 100,000-byte buffer. A single read may
	            // fill less than the buffer.
	            drmHeader = new byte[Math.min(512000, (int) download.getBytesDownloaded())];
	            fInputStream.read(drmHeader);
	        } 
	        catch (Exception e) 
	        {
	        } 
	        finally 
	        {
                if (fInputStream != null) 
                {
                    try 
                    {
						fInputStream.close();
					} 
	                catch (IOException e) 
					{
						e.printStackTrace();
					}
                }
            }
		}
		
		// For fragmented downloads the stored header at curProtectionIndex replaces anything read
		// above. A missing list or index gives error 11.
		if(download.hasProperty(128L))
		{
			if(download.getDRMHeaders() == null)
			{
				// not yet loaded
				loadPlaylists(download);
			}
			
			if(download.getDRMHeaders() != null)
			{
				try
				{
					drmHeader = download.getDRMHeaders().get(download.curProtectionIndex);
				}
				catch(Exception e)
				{
					HSSDownloadError err = new HSSDownloadError(11, "could not retrieve the DRM headers");
					err.addString("drm", "playready");
					if(e.getMessage() != null)
					{
						err.addString("nserror_description", e.getMessage());
					}
					addFail(download, 8L, err);

					return;
				}
			}
			else
			{
				HSSDownloadError err = new HSSDownloadError(11, "could not retrieve the DRM headers");
				err.addString("drm", "playready");
				addFail(download, 8L, err);
				return;
			}
		}
		
		HSSLog.d("HSSDownloadManager", "got pr header data ? "+((drmHeader == null) ? "no" : "yes, of length "+drmHeader.length));
		
		// An agent that cannot be made ready gives error 14.
		if(LgyDRMHandler.getInstance().ensureAgentReady() == false)
		{
			if(download.licenseCompletionHandler != null)
			{
				download.licenseCompletionHandler.run(false);
				download.licenseCompletionHandler = null;
			}
			
			HSSDownloadError err = new HSSDownloadError(14, "could not init DRM agent");
			err.addString("drm", "playready");
			addFail(download, 8L, err);
		}
		else
		{
			final byte[] headerData = drmHeader;
			// Run with null to build and send the challenge, or with a non-null value when a
			// listener cancels, which records error 20.
			final ParameterRunnable runnable = new ParameterRunnable()
			{
				public void run(Object parameters)
				{
					if(parameters != null)
					{
						HSSDownloadError downloadError = new HSSDownloadError(20, "license request canceled by onDownloadLicenseChallengeReady");
						
						if(download.getPlayreadyLicenseUrl() != null)
						{
							downloadError.addString("url", download.getPlayreadyLicenseUrl());
						}
						else
						if(download.getLicenseUrl() != null)
						{
							downloadError.addString("url", download.getLicenseUrl());
						}
						
						downloadError.addString("drm", "playready");
						if(download.getPlayreadyCustomData() != null)
					    {
							downloadError.addString("drm_custom_data", download.getPlayreadyCustomData());
					    }
					    else
					    if(download.getLicenseCustomData() != null)
					    {
					    	downloadError.addString("drm_custom_data", download.getLicenseCustomData());
					    }
						
						addFail(download, 8L, downloadError);
					}
					else
					{
						if(headerData!= null)
						{
							HSSLog.d("HSSDownloadManager", "retrieveLicense runnable, has drm data");
						}
						else
						{
							HSSLog.w("HSSDownloadManager", "retrieveLicense runnable, no drm data available");
						}
						
						try
						{
							StringBuffer urlBuffer = new StringBuffer();
							
							byte[] drmCustomData = null;
							
							// The PlayReady custom data wins over the generic license custom data.
							// Empty strings count as absent.
							if(download.getPlayreadyCustomData() != null && download.getPlayreadyCustomData().length() > 0)
							{
								drmCustomData = download.getPlayreadyCustomData().getBytes();
							}
							else
							if(download.getLicenseCustomData() != null && download.getLicenseCustomData().length() > 0)
							{
								drmCustomData = download.getLicenseCustomData().getBytes();
							}
							
							// createChallenge also fills urlBuffer with a URL, which is used only
							// when no license URL is configured.
							final String  challengeString = LgyDRMHandler.getInstance().createChallenge(headerData, drmCustomData, urlBuffer);
							
							HashMap<String, String> httpHeaders = new HashMap<String, String>();

							// Content type and SOAPAction of the license acquisition call. Custom
							// headers and the user agent are added afterwards, so they can
							// override them.
							httpHeaders.put("Content-Type", "text/xml; charset=utf-8");
							httpHeaders.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");

							if(download.getCustomHTTPHeaders() != null)
                            {
								httpHeaders.putAll(download.getCustomHTTPHeaders());
                            }
                        
							if(download.getUserAgent() != null)
							{
								httpHeaders.put("User-Agent", download.getUserAgent());
							}
							
							// URL precedence: the PlayReady license URL, then the generic license
							// URL, then the URL from the challenge.
							String licenseUrlStr = download.getPlayreadyLicenseUrl();
							if (licenseUrlStr == null) 
							{
								licenseUrlStr = download.getLicenseUrl();
							}

							if(licenseUrlStr == null) // just in case ...
							{
								licenseUrlStr = urlBuffer.toString();
							}
							
							final String fallbackLicenseUrl = licenseUrlStr;
							
							final ParameterRunnable runnableParams = new ParameterRunnable()
							{
								@Override
								public void run(final Object parameters)
								{
									// Handles an error while acquiring the license or the license itself
									HSSLog.i("HSSDownloadManager", "got PR response");
									
									byte[] result = (byte[])((Object[])parameters)[0];
									Request request = (Request) ((Object[])parameters)[1];
									
									// A status below 400 counts as success here. A null Request,
									// from the application path, counts as success whenever there
									// is content.
									if (result != null && (request==null || request.getStatusCode()<400))
									{
										try
										{
											handlePlayReadyLicense(download,result,request);
										}
										catch(Exception e)
										{
											HSSLog.e("HSSDownloadManager", "exception in process PR license for download");
											
											e.printStackTrace();
                                            
                                            HSSDownloadError downloadError = new HSSDownloadError(12, "an exception occurred");
                                            
                                            if(download.getPlayreadyLicenseUrl() != null)
                                            {
                                                downloadError.addString("url", download.getPlayreadyLicenseUrl());
                                            }
                                            else
                                            if(download.getLicenseUrl() != null)
                                            {
                                            	downloadError.addString("url", download.getLicenseUrl());
                                            }
                                            else
                                            {
                                            	downloadError.addString("url", fallbackLicenseUrl);
                                            }
                                            
                                        	downloadError.addString("drm_challenge", challengeString);
                                        	downloadError.addPayload(result);
                                        	downloadError.addRequest(request);
                                            
                                            downloadError.addString("nserror_description", e.getMessage());
                                            downloadError.addString("drm", "playready");
                                            if(download.getPlayreadyCustomData() != null)
                                            {
                                            	downloadError.addString("drm_custom_data", download.getPlayreadyCustomData());
                                            }
                                            else
                                            if(download.getLicenseCustomData() != null)
                                            {
                                            	downloadError.addString("drm_custom_data", download.getLicenseCustomData());
                                            }
                                            
                                            if(download.licenseCompletionHandler != null)
                                			{                                               
                                                download.licenseCompletionHandler.run(false);
                                                download.licenseCompletionHandler = null;                                                
                                            }
                                            
                                            addFail(download, 8L, downloadError);
										}
									}
									else
									{
										if(download.licenseCompletionHandler != null)
										{
                                            download.licenseCompletionHandler.run(false);
                                            download.licenseCompletionHandler = null;
										}
										
										HSSDownloadError downloadError = new HSSDownloadError(20, "license request failed");
										
										if(download.getPlayreadyLicenseUrl() != null)
										{
											downloadError.addString("url", download.getPlayreadyLicenseUrl());
										}
										else
										if(download.getLicenseUrl() != null)
										{
											downloadError.addString("url", download.getLicenseUrl());
										}
										else
										{
											downloadError.addString("url", fallbackLicenseUrl);
										}
										
										downloadError.addString("drm_challenge", challengeString);
										downloadError.addPayload(result);
										downloadError.addRequest(request);

										downloadError.addString("drm", "playready");
										if(download.getPlayreadyCustomData() != null)
									    {
											downloadError.addString("drm_custom_data", download.getPlayreadyCustomData());
									    }
									    else
									    if(download.getLicenseCustomData() != null)
									    {
									    	downloadError.addString("drm_custom_data", download.getLicenseCustomData());
									    }

										addFail(download, 8L, downloadError);
									}
								}
							};
							
							
							HSSLog.d("HSSDownloadManager", "challenge is: "+challengeString);
							
							if(headerData == null)
							{
								HSSLog.w("HSSDownloadManager", "WMDRM header null");
							}
							else
							{
								HSSLog.d("HSSDownloadManager", "WMDRM header: "+Base64.encodeBytes(headerData));
							}
							
							boolean handledByApp = true;

							// wraps the response given by the application, without request
							ParameterRunnable appResponseRunnable = new ParameterRunnable()
							{
								public void run(Object parameters)
								{
									runnableParams.run(new Object[]{parameters, null});
								}
							};
							
							// sendLicenseRequest returning true means the application did not take
							// the request, so it is sent through RequestManager as a license
							// request.
							if(HSSAgent.sendLicenseRequest(0, challengeString.getBytes(), null, download.getMainUrl(), licenseUrlStr, httpHeaders, appResponseRunnable))
							{
								handledByApp = false;
								
								// application did not handle the request, send it ourselves
								HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeLicense, download, null);
								
								synchronized(pendingRequests)
								{
									int requestId = requestManager.addRequest("license", licenseUrlStr, 1, challengeString.getBytes(), 0, httpHeaders);
									pendingRequests.put(requestId, request);
									
									HSSLog.d("HSSDownloadManager", "launchLicenseForDownload "+download.getId()+", license sent with request ID "+requestId);
								}
							}	
							
							if(handledByApp)
							{
								HSSLog.d("HSSDownloadManager", "license request handled by the application");
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
                            if(download.licenseCompletionHandler != null)
                			{                                               
                                // couldnt even generate a challenge, cannot continue
                                download.licenseCompletionHandler.run(false);
                                download.licenseCompletionHandler = null;
                            }
							
							HSSDownloadError downloadError = new HSSDownloadError(11, "could not generate challenge");
							
							if(download.getPlayreadyLicenseUrl() != null)
							{
								downloadError.addString("url", download.getPlayreadyLicenseUrl());
							}
							else
							if(download.getLicenseUrl() != null)
							{
								downloadError.addString("url", download.getLicenseUrl());
							}
							
                            downloadError.addString("nserror_description", e.getMessage());
                            downloadError.addString("drm", "playready");
                            if(download.getPlayreadyCustomData() != null)
                            {
                            	downloadError.addString("drm_custom_data", download.getPlayreadyCustomData());
                            }
                            else
                            if(download.getLicenseCustomData() != null)
                            {
                            	downloadError.addString("drm_custom_data", download.getLicenseCustomData());
                            }

                            addFail(download, 8L, downloadError); 
						}
						
					}
				}
			};
			
			// Works as in launchWidevineLicense: the first license listener returning false holds
			// the challenge runnable; otherwise it runs now.
			boolean continueDownload = true;
			ArrayList<HSSDownloadLicenseListener> listeners;
			synchronized(licenseListeners)
			{
				listeners = new ArrayList<HSSDownloadLicenseListener>(licenseListeners.values());
			}
				
			for(HSSDownloadLicenseListener listener : listeners)
			{
				if(listener.onDownloadLicenseChallengeReady(download, 2, runnable) == false)
				{
					HSSLog.d("HSSDownloadManager", "onDownloadLicenseChallengeReady for download "+download.getId()+", must wait");
					// must wait
					continueDownload = false;
					break;
				}
			}
			
			if(continueDownload)
			{
				runnable.run(null);
			}
		}
	}


    /**
     * Decides and starts the next piece of work for an active download, and is called again after
     * every response. Inactive downloads are ignored, and unmet constraints send the download back
     * to WAITING. There are three branches: uninitialized, fragmented, and plain. done stays true
     * only when nothing remained.
     */
    final void launchStep(HSSDownload download) {
        boolean done = true;
        synchronized (activeDownloads) {
            if (!activeDownloads.contains(download)) {
                HSSLog.w("HSSDownloadManager", "launchStepForDownload " + download.getId() + ", download is not active");
                return;
            }
        }
        if(!HSSConstraintsChecker.isSatisfied(resolveNetworkConstraints(download))) {
            HSSLog.d("HSSDownloadManager", "stopping download " + download.getId() + ": wrong connection type");
            setDownloadState(download, HSSDownloadState.WAITING);
            return;
        }
        // launchingStep serializes calls per download. A call arriving while another step runs is
        // queued again on the executor instead of running alongside it.
        synchronized(download) {
            if(download.launchingStep) {
                // run this step again on the executor
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        launchStep(download);
                    }
                });
                HSSLog.d("HSSDownloadManager", "launchStepForDownload " + download.getId() + ", already in progress, reschedule");
                return;
            }

            download.launchingStep = true;
        }

        HSSLog.d("HSSDownloadManager", "launchStepForDownload " + download.getId());

        try {

            // check download state and if necessary launch requests
            //
            // init download
            if(!download.hasProperty(1L)) {
                // download not initialized: retrieve a credential or send the play request
                HSSLog.d("HSSDownloadManager", "should init download " + download.getId());
                setDownloadStatus(download, HSSDownloadStatus.STATUS_RETRIEVING_INFOS);

                // At most 3 play failures are allowed, and current 1 prevents a second play
                // request while one is running.
                if(!download.hasCurrent(1L) && download.failedCount(12L) < 3) {
                    // no current replay
                    if (!TextUtils.isEmpty(download.getToken())) {
                        // but play token -> send replay

                        if(CryptoKeyProvider.getInstance().getKey() == null) {
                            // no credential exists so we must launch a credential request
                            // before hss-lite key can be used
                            credentialRequester.setListener(libraryStatusCallback);

                            // No key yet: a credential request is sent once, with
                            // credentialRequestId below 0 meaning none was sent.
                            // onServerPublicKeyCompleted then reschedules downloads without
                            // property 1.
                            CryptoKeyProvider requester = credentialRequester;
                            if (requester.credentialRequestId < 0) {
                                HSSRequestManager.getInstance().registerListener(requester);
                                HashMap<String, String> credentialParams = new HashMap<String, String>();
                                credentialParams.put("m", "get-credential");
                                credentialParams.put("e", "hss");
                                if (HSSAgent.getHssServiceId() != null)
                                    credentialParams.put("s", HSSAgent.getHssServiceId());
                                requester.credentialRequestId = HSSRequestManager.getInstance().addServiceRequest("public_key", "hss-lite/device", null, credentialParams, null, null, 0);
                            }
                        }
                        else {
                            // launch play request
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("e", "play");
                            params.put("m", "play");
                            if (download.getToken() != null)
                                params.put("t", download.getToken());
                            params.put("delivery", "DOWNLOAD");
                            if (download.getTokenMode() != null)
                                params.put("type", download.getTokenMode());

                            HashMap<String, String> cookies = new HashMap<String, String>();

                            // Current 1 is set before sending, and handleRequestCompleteForRequest
                            // clears it.
                            download.setCurrent(1L);
                            HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlay, download, null);

                            synchronized (activeRequestsByType) {
                                // The service data holds the key that the credential branch above
                                // obtained.
                                int id = hssRequestManager.addServiceRequest("play", "play/tsr", HssSettingsHolder.getInstance().getServiceData().getBytes(), params, cookies, null);
                                activeRequestsByType.put(id, request);
                            }
                        }
                    } else {
                        // Reached only for a download added by token with an empty token, because
                        // URL-based downloads are initialized when added.
                        setDownloadError(download, new HSSDownloadError(8, "Missing parameter to init download"));
                    }
                }
            }
            // parse playlist if necessary for fragmented
            else if(download.hasProperty(128L)) {
                HSSLog.d("HSSDownloadManager", "download " + download.getId() + " is fragmented");
                // Playlists are ready (256) and the manifest URL is not used up (32).
                if(download.hasProperty(256L) && !download.hasProperty(32L)) {
                    // After a restart playlists are not in memory. loadPlaylists reads "pls" or
                    // "pls2" and sets property 32 when both exist but cannot be parsed.
                    if(download.getPlaylists() == null) {
                        HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": loading playlists");
                        loadPlaylists(download);

                        // Loading does file IO, so the download may have been stopped meanwhile.
                        synchronized (activeDownloads) {
                            if (!activeDownloads.contains(download)) {
                                HSSLog.w("HSSDownloadManager", "launchStepForDownload " + download.getId() + ", download is not active after loading playlists");
                                return;
                            }
                        }
                    }

                    // A license is needed when protection is checked (1024), protected (2048), not
                    // installed (8192), and not deferred by retrieveLicenseLater.
                    if (download.hasProperty(1024L) && download.hasProperty(2048L) && !download.hasProperty(8192L) && !download.retrieveLicenseLater()) {
                        HSSLog.d("HSSDownloadManager", "should retrieve a license for download " + download.getId());
                        if(!download.hasCurrent(64L) && download.failedCount(8L) < 3) {
                            // license must be retrieved and no current license dl and error count < 3 -> launch license dl
                            if(CryptoKeyProvider.getInstance().needsFingerprint()) {
                                // The step ends here, and FingerprintListener reschedules
                                // protected active downloads once the fingerprint result arrives.
                                HSSLog.d("HSSDownloadManager", "must send fingerprint");
                                CryptoKeyProvider.getInstance().sendFingerprint();
                                return;
                            }
                            if(CryptoKeyProvider.getInstance().isBlocked()) {
                                addFail(download, 8L, new HSSDownloadError(19, "device blocked"));
                                return;
                            }
                            // The index is past the last protection type, so no license is
                            // attempted in this step.
                            if(download.curProtectionIndex >= download.getProtectionCount()) {
                                HSSLog.d("HSSDownloadManager", "cur protection index " + download.curProtectionIndex + " is >= " + download.getProtectionCount());
                                return;
                            }
                            // After a license network failure (4096) or with an invalid license
                            // URL, the delegate may update the license information before the
                            // attempt.
                            if((download.hasProperty(4096L) || !download.hasValidLicenseUrl()) && delegate != null) {
                                delegate.onDownloadUpdateLicenseAcquisitionInformation(download);
                                download.clearProperty(4096L);
                            }
                            // Protection types are reordered by preferredDrmAgents before indexing,
                            // so curProtectionIndex always refers to the sorted order.
                            download.sortProtectionTypes(preferredDrmAgents);
                            HSSLog.d("HSSDownloadManager", "license acquisition process, curProtectionIndex=" + download.curProtectionIndex + "/" + download.getProtectionCount());

                            // If the index is out of range, protTypeForLicense stays 0, reaches
                            // the default case and records error 5.
                            int protTypeForLicense = 0;
                            try {
                                protTypeForLicense = download.getProtectionType(download.curProtectionIndex);
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                            }

                            // Per the log lines: 2 PlayReady, 3 AES/Verimatrix, 4 Marlin, 5
                            // Widevine. Each flow reports through addFail or by setting property
                            // 8192.
                            switch(protTypeForLicense) {
                                case 2:
                                    HSSLog.d("HSSDownloadManager", "launch Playready license for download " + download.getId());
                                    launchLicenseForDownload(download);
                                    done = false;
                                    break;

                                case 3:
                                    download.mCurrentKey = -1;
                                    HSSLog.d("HSSDownloadManager", "launch AES license for download " + download.getId());
                                    prepareVerimatrixDownload(download);
                                    done = false;
                                    break;

                                case 4:
                                    HSSLog.d("HSSDownloadManager", "launch Marlin license for download " + download.getId());
                                    installMarlinLicense(download);
                                    done = false;
                                    break;

                                case 5:
                                    HSSLog.d("HSSDownloadManager", "launch Widevine license for download " + download.getId());
                                    launchWidevineLicense(download);
                                    done = false;
                                    break;

                                default:
                                    addFail(download, 8L, new HSSDownloadError(5, "Download marked as protected but protection type not handled"));
                                    return;
                            }
                        }
                        else {
                            // A license is still running or has failed 3 times, so the download is
                            // not done.
                            done = false;
                        }
                    }

                    // A configured extra file keeps the download from finishing until property
                    // 16384 is set.
                    if(download.extraFileUrl() != null && download.extraFileUrl().length() > 0 && !download.hasProperty(16384L)) {
                        // download extra file
                        if(!download.hasCurrent(64L)) {
                            downloadExtraFile(download);
                        }
                        done = false;
                    }

                    if(!download.hasProperty(512L)) {
                        // download still has fragments to retrieve!
                        HSSLog.d("HSSDownloadManager", "download " + download.getId() + " still has segments to download");
                        done = false;

                        // Segment work starts when none is running and there are fewer than 3
                        // segment failures. The maximum segments per playlist is raised to the
                        // longest playlist; example: playlists of 120 and 118 segments raise a
                        // lower stored maximum to 120.
                        if(!download.hasCurrent(32L) && download.failedCount(20L) < 3) {
                            // restart segment iteration from the beginning
                            download.setCurPlaylist(-1);
                            download.setCurSegment(0);

                            // set max segments to playlists size to be consistent
                            if(download.getPlaylists() != null) {
                                for(HSSDownloadPlaylist playlist: download.getPlaylists()) {
                                    if(playlist.segments != null && playlist.segments.size() > download.getMaxSegmentsPerPlaylist())
                                        download.setMaxSegmentsPerPlaylist(playlist.segments.size());
                                }
                            }
                            else {
                                // With no playlists the maximum is 1.
                                download.setMaxSegmentsPerPlaylist(1);
                            }

                            HSSLog.d("HSSDownloadManager", "will launch download of segments for download " + download.getId());
                            launchSegmentForDownload(download);
                        }
                        else {
                            HSSLog.d("HSSDownloadManager", "not launching segments for download " + download.getId() + ", already running: " + download.hasCurrent(32L) + ",error count: " + download.failedCount(20L));
                        }
                    }

                    // All parts are present: status and state become finished, and token downloads
                    // send a play acknowledgement.
                    if (done) {
                        // download complete
                        setDownloadStatus(download, HSSDownloadStatus.STATUS_FINISHED);
                        setDownloadState(download, HSSDownloadState.DONE);

                        if (download.getToken() != null)
                            sendPlayAck(download);
                    }
                }
                else {
                    HSSLog.d("HSSDownloadManager", "should retrieve fragment list for download " + download.getId() + ", because url consummed? " + download.hasProperty(32L));
                    // will retrieve and parse fragment list
                    if(!download.hasCurrent(16L) && download.failedCount(16L) < 3) {
                        // Manifest retrieval is guarded by current 16 and 3 manifest failures.
                        // When the URL is missing or used up, a token sends a replay, or the
                        // delegate is asked to update the stream. With neither and no URL, a
                        // manifest failure is recorded.
                        HSSLog.d("HSSDownloadManager", "launch FragmentListForDownload " + download.getId());

                        download.setCurrent(16L);

                        // reset fragment list
                        synchronized(fragmentLists) {
                            fragmentLists.remove(download.getId());
                        }


                        if(download.hasProperty(32L) || download.getMainUrl() == null) {
                            // stream url is missing or consumed, try to get a new one
                            if(download.getMainUrl() == null)
                                HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": no stream url provided");
                            else if(download.hasProperty(32L))
                                HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": stream url may need to be updated");


                            if(download.getToken() != null) {
                                HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": use token to refresh stream url");
                                if(download.hasCurrent(1L)) {
                                    HSSLog.d("HSSDownloadManager", "launch frag list: replay request already in progress");
                                    return;
                                }
                                // can launch a new replay
                                HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": launch replay request to update stream url");
                                sendReplay(download);
                            }
                            else {
                                if(delegate != null) {
                                    HSSLog.d("HSSDownloadManager", "launch FragmentListForDownload " + download.getId() + ", validate stream url and other information");
                                    delegate.onDownloadUpdateStreamInformation(download);
                                }
                                else {
                                    HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": no delegate available to update stream url");
                                    if(download.getMainUrl() == null) {
                                        HSSLog.e("HSSDownloadManager", "download " + download.getId() + ": no delegate available to update stream url");
                                        addFail(download, 16L, new HSSDownloadError(8, "Manifest URL is null"));
                                        return;
                                    }
                                }

                            }
                        }

                        // launch manifest retrieval
                        download.setCurrent(16L);

                        HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": interrupt current requests before we request manifest");
                        // Outstanding requests are cancelled without deactivating the download.
                        // interruptDownload clears every current bit, so current 16 is set again
                        // right after.
                        interruptDownload(download, true);
                        download.setCurrent(16L);
                        synchronized(fragmentLists) {
                            fragmentLists.remove(download.getId());
                        }

                        switch(download.getFragmentationType()) {
                            case 1:
                                HSSLog.d("HSSDownloadManager", "launch HLS manifest request");
                                // Playlist 0 holds the master URL. Its index is passed as the
                                // request extra, so processHlsPlaylist and handleRedirection know
                                // which playlist a response belongs to.
                                if (download.getPlaylists() == null || download.getPlaylists().size() == 0) {
                                    HSSDownloadPlaylist playlist = new HSSDownloadPlaylist();
                                    playlist.url = download.getMainUrl();

                                    download.addPlaylist(playlist);
                                } else {
                                    download.getPlaylists().get(0).url = download.getMainUrl();
                                }

                                HSSLog.d("HSSDownloadManager", "Retrieve master playlist with url: " + download.getMainUrl());
                                HSSDownloadRequest masterRequest = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlaylist, download, 0);
                                HSSDownloadRequestSettings settings = new HSSDownloadRequestSettings(context, agent.getParams().certStoreResource, null, true, false, true);
                                if(download.getUserAgent() != null)
                                    settings.setUserAgent(download.getUserAgent());

                                synchronized (pendingRequests) {
                                    int id = requestManager.addRequest("master playlist", download.getMainUrl(), 0, null, 2, settings, true, download.getCustomHTTPHeaders());
                                    pendingRequests.put(id, masterRequest);
                                }

                                break;

                            case 2:
                                HSSLog.d("HSSDownloadManager", "launch SSM manifest request");
                                HSSLog.d("HSSDownloadManager", "will download SSM manifest for download " + download.getId());

                                HSSDownloadRequest ssmManifestRequest = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlaylist, download, 0);

                                // Only the URL path is stored as the playlist URL, per the log for
                                // serialization, while the request itself uses the full URL.
                                String url = null;
                                try {
                                    Uri uri = Uri.parse(download.getMainUrl());
                                    url = uri.getPath();

                                    HSSLog.d("HSSDownloadManager", "url of manifest for serialization is " + url + " and full url is " + download.getMainUrl());
                                } catch(Exception e) {
                                    HSSDownloadError err = new HSSDownloadError(8, "Manifest URL is malformed or unsupported format");
                                    err.addString("nserror_description", e.getMessage());
                                    addFail(download, 16L, err);
                                    break;
                                }

                                if(download.getPlaylists() != null && download.getPlaylists().size() != 0) {
                                    download.getPlaylists().get(0).url = url;
                                } else {
                                    HSSDownloadPlaylist playlistSsm = new HSSDownloadPlaylist();
                                    playlistSsm.url = url;
                                    playlistSsm.bitrate = 0;
                                    playlistSsm.download = true;
                                    download.addPlaylist(playlistSsm);
                                }

                                download.setCurPlaylist(0);

                                settings = new HSSDownloadRequestSettings(context, agent.getParams().certStoreResource, null, true, false, true);
                                if(download.getUserAgent() != null)
                                    settings.setUserAgent(download.getUserAgent());

                                synchronized (pendingRequests) {
                                    int id = requestManager.addRequest("manifest_request", download.getMainUrl(), 0, null, 2, settings, true, download.getCustomHTTPHeaders());
                                    pendingRequests.put(id, ssmManifestRequest);
                                    HSSLog.d("HSSDownloadManager", "SSM manifest request ID for download " + download.getId() + ": " + id);
                                }

                                break;

                            case 4:
                                HSSLog.d("HSSDownloadManager", "launch Dash manifest request");
                                HSSLog.d("HSSDownloadManager", "will download Dash manifest for download " + download.getId());
                                HSSDownloadRequest dashManifestRequest = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlaylist, download, 0);

                                String dashUrl = null;
                                try {
                                    Uri uri = Uri.parse(download.getMainUrl());
                                    dashUrl = uri.getPath();

                                    HSSLog.d("HSSDownloadManager", "url of manifest for serialization is " + dashUrl + " and full url is " + download.getMainUrl());
                                } catch(Exception e) {
                                    HSSDownloadError err = new HSSDownloadError(8, "Manifest URL is malformed or unsupported format");
                                    err.addString("nserror_description", e.getMessage());
                                    addFail(download, 16L, err);
                                    break;
                                }

                                if(download.getPlaylists() != null && download.getPlaylists().size() != 0) {
                                    download.getPlaylists().get(0).url = dashUrl;
                                } else {
                                    HSSDownloadPlaylist playlist = new HSSDownloadPlaylist();
                                    playlist.url = dashUrl;
                                    playlist.bitrate = 0;
                                    playlist.download = true;
                                    download.addPlaylist(playlist);
                                }

                                download.setCurPlaylist(0);

                                settings = new HSSDownloadRequestSettings(context, agent.getParams().certStoreResource, null, true, false, true);
                                if(download.getUserAgent() != null)
                                    settings.setUserAgent(download.getUserAgent());

                                synchronized (pendingRequests) {
                                    int id = requestManager.addRequest("manifest_request", download.getMainUrl(), 0, null, 2, settings, true, download.getCustomHTTPHeaders());
                                    pendingRequests.put(id, dashManifestRequest);
                                }

                                break;

                            // Type 3 sends a request named "touch" to the main URL. Its response
                            // headers provide the Content-Length used by writeSegmentMap.
                            case 3:
                                HSSLog.d("HSSDownloadManager", "launch manual fragmentation request");

                                HSSDownloadRequest mediaRequest = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlaylist, download, null);

                                synchronized (pendingRequests) {
                                    int id = requestManager.addRequest("touch",
                                            download.getMainUrl(),
                                            2, null);
                                    pendingRequests.put(id, mediaRequest);
                                }

                                break;

                            default:
                                throw new AssertionError("Download not SSM nor HLS");
                        }
                    }
                }
            }
            else {
                // not fragmented: slice, extra file, main file and license

                if(download.getStatus() != HSSDownloadStatus.STATUS_DOWNLOADING)
                    setDownloadStatus(download, HSSDownloadStatus.STATUS_DOWNLOADING);

                // launch slice dl
                sliceStep:
                if(download.hasProperty(2L) && !download.hasProperty(4L)) {
                    // Slice step (property 2 without 4): at most 3 failures, and one request at a
                    // time through current 2.
                    if(!download.hasCurrent(2L) && download.failedCount(0L) < 3) {
                        done = false;
                        HSSLog.d("HSSDownloadManager", "will launch slice download");

                        // Property 8 marks the slice URL as used. With a token a replay is sent,
                        // or, while one is already running, break sliceStep leaves this block and
                        // waits for it.
                        boolean staleSlice = download.hasProperty(8L);
                        String dest = prepareDownloadFolder(download);
                        if(dest == null) {
                            HSSLog.e("HSSDownloadManager", "dest path is null");
                            setDownloadError(download, new HSSDownloadError(3, "cannot get path for download"));
                        }
                        else {
                            if(staleSlice) {
                                // replay
                                HSSLog.w("HSSDownloadManager", "slice url consummed, try to retrieve new one");
                                if(download.getToken() != null) {
                                    if (download.hasCurrent(1L)) {
                                        // wait for the replay in progress
                                        break sliceStep;
                                    } else {
                                        // send replay and wait for update
                                        sendReplay(download);
                                    }
                                }
                                else {
                                    if(delegate != null) {
                                        delegate.onDownloadUpdateStreamInformation(download);
                                        download.clearProperty(32L);
                                    }
                                }
                            }

                            download.setCurrent(2L);

                            HSSDownloadRequestSettings settings = new HSSDownloadRequestSettings(context, agent.getParams().certStoreResource, dest, true, false, false);
                            HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeSlice, download, null);

                            synchronized (pendingRequests) {
                                // The authentication headers are best effort: an exception is
                                // logged, and the request goes out with whatever headers were set
                                // before it.
                                HashMap<String, String> headers = new HashMap<>();
                                try	{
                                    headers.put("X-Lgy-Hss-A", HSSAuthentManager.getInstance().getAuthToken());
                                    headers.put("X-Lgy-Hss-Device-Id", HSSAuthentManager.getInstance().getDeviceId());
                                    headers.put("X-Lgy-Hss-Service-Id", HSSAgent.getHssServiceId());
                                }	catch(Exception ex)	{
                                    ex.printStackTrace();
                                }

                                HSSLog.d("HSSDownloadManager", "will download slice to " + dest + "/s");
                                int id = requestManager.addRequest("s", download.getSliceUrl(), 0, null, 2, settings, true, headers);
                                pendingRequests.put(id, request);

                                HSSLog.d("HSSDownloadManager", "slice request added with id " + id);
                            }
                        }
                    }
                    else {
                        // retrieving slice, do nothing
                        done = false;
                    }
                }

                if(download.extraFileUrl() != null && download.extraFileUrl().length() > 0 && !download.hasProperty(16384L)) {
                    // download extra file
                    if(!download.hasCurrent(64L)) {
                        downloadExtraFile(download);
                    }
                    done = false;
                }

                // launch main file dl
                mainFileStep:
                if(download.hasProperty(16L) && !download.hasProperty(64L)) {
                    // Main-file step (property 16 without 64), same pattern as the slice step,
                    // using property 32 for a used URL and current 4.
                    if(!download.hasCurrent(4L) && download.failedCount(4L) < 3) {
                        done = false;
                        HSSLog.d("HSSDownloadManager", "will launch main download");
                        boolean staleSlice = download.hasProperty(32L);
                        String dest = prepareDownloadFolder(download);
                        if(dest == null) {
                            HSSLog.e("HSSDownloadManager", "dest path is null");
                            setDownloadError(download, new HSSDownloadError(3, "cannot get path for download"));
                        }
                        else {
                            if(staleSlice) {
                                // replay
                                if(download.getToken() != null) {
                                    if (download.hasCurrent(1L)) {
                                        // wait for the replay in progress
                                        break mainFileStep;
                                    } else {
                                        // send replay and wait for update
                                        sendReplay(download);
                                    }
                                }
                                else {
                                    if(delegate != null) {
                                        delegate.onDownloadUpdateStreamInformation(download);
                                        download.clearProperty(32L);
                                    }
                                }
                            }

                            download.setCurrent(4L);

                            HSSDownloadRequestSettings settings = new HSSDownloadRequestSettings(context, agent.getParams().certStoreResource, dest, false, true, false);
                            HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeMainFile, download, null);

                            synchronized (pendingRequests) {
                                HashMap<String, String> headers = new HashMap<>();
                                try	{
                                    headers.put("X-Lgy-Hss-A", HSSAuthentManager.getInstance().getAuthToken());
                                    headers.put("X-Lgy-Hss-Device-Id", HSSAuthentManager.getInstance().getDeviceId());
                                    headers.put("X-Lgy-Hss-Service-Id", HSSAgent.getHssServiceId());
                                }	catch(Exception ex)	{
                                    ex.printStackTrace();
                                }

                                int id = requestManager.addRequest("m", download.getMainUrl(), 0, null, 2, settings, true, headers);
                                pendingRequests.put(id, request);
                            }
                        }
                    }
                    else {
                        // main file already being retrieved, do nothing
                        done = false;
                    }
                }

                // in any case at this point, check if finished or get license
                if(download.hasProperty(2048L) && download.hasProperty(1024L) && !download.hasProperty(8192L) && !download.retrieveLicenseLater()) {
                    // check credential before launching license download
                    if(CryptoKeyProvider.getInstance().needsFingerprint()) {
                        HSSLog.d("HSSDownloadManager", "must send fingerprint");
                        CryptoKeyProvider.getInstance().sendFingerprint();
                        return;
                    }
                    if(CryptoKeyProvider.getInstance().isBlocked()) {
                        addFail(download, 8L, new HSSDownloadError(19, "device blocked"));
                        return;
                    }
                    // The license is launched only if none is running and fewer than 3 failed, but
                    // done is false whenever one is still needed, so the download cannot finish
                    // without it.
                    if(!download.hasCurrent(64L) && download.failedCount(8L) < 3) {
                        // license must be retrieved and no current license dl and error count < 3 -> launch license dl
                        launchLicenseForDownload(download);
                    }
                    done = false;
                }

                // Nothing remained for a plain download: it is marked finished, and token
                // downloads send the play acknowledgement.
                if (done) {
                    // download complete
                    setDownloadStatus(download, HSSDownloadStatus.STATUS_FINISHED);
                    setDownloadState(download, HSSDownloadState.DONE);

                    if (download.getToken() != null)
                        sendPlayAck(download);
                }
            }

        } catch(Exception e) {
            e.printStackTrace();
            HSSLog.e("HSSDownloadManager", "exception in launch step for download (" + download.getId() + "): " + e.getMessage());
            setDownloadError(download, new HSSDownloadError(5, "unhandled error: " + e.getMessage()));
        } finally {
            // launchingStep is released in every path. A download that is no longer active has its
            // current bits cleared, so stale bits do not block a later restart.
            download.launchingStep = false;

            synchronized (activeDownloads) {
                if (!activeDownloads.contains(download)) {
                    HSSLog.w("HSSDownloadManager", "launchStepForDownload's end for " + download.getId() + ", download is not active, clear currents");
                    download.clearCurrents();
                }
            }
        }
    }

	
	// PRIVATE

	private void sendPlayAck(HSSDownload download) {
		
		// Tells the service that the token's download finished. The response is not tracked.
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("e", "play");

		params.put("m", "play-ack");
		
		params.put("t", download.getToken());
		
		hssRequestManager.addServiceRequest("play_ack", "play/tsr", HssSettingsHolder.getInstance().getServiceData().getBytes(), params, null, null);
		
	}

	
	/**
	 * Asks for fresh URLs using the token. The response is handled as a Play request, which
	 * updates the URLs and schedules the next step. The FID is sent whenever getExternalId is
	 * non-null.
	 */
	private void sendReplay(HSSDownload download) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("e", "play");

		params.put("m", "replay");
		
		if (download.getToken() != null)
			params.put("t", download.getToken());
		
		if (download.getExternalId() != null)
			params.put("f", download.getFID());
		
		params.put("delivery", "DOWNLOAD");
		
		HashMap<String, String> headers = new HashMap<String, String>();
		download.setCurrent(1L);
		HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlay, download, null);
		synchronized (activeRequestsByType){
			int requestID = hssRequestManager.addServiceRequest("replay", "play/tsr", HssSettingsHolder.getInstance().getServiceData().getBytes(), params, headers, null);
			activeRequestsByType.put(requestID, request);
		}
	}

	
	
	@SuppressWarnings("unchecked")
	private void launchPendingSegmentRequest(final HSSDownload download) {
		/* Check if we're already launching pending segments */
		synchronized (download) {
			// Passes are exclusive per download. A concurrent call replaces any queued retry with
			// one 100 ms later, only while RUNNING, and returns.
			if (download.launchingPendingSegment) {
				HSSLog.d(TAG, "launchPendingSegmentRequest: already running for download " + download.getId());
				handler.removeMessages(MSG_LAUNCH_SEGMENT, download);
				if (download.getState() == HSSDownloadState.RUNNING) {
					Message msg = handler.obtainMessage(MSG_LAUNCH_SEGMENT, download);
					handler.sendMessageDelayed(msg, 100);
				}
				return ;
			} else {
				download.launchingPendingSegment = true;
			}
		}
		try {

		ArrayList<PendingSegment> fragmentList;
		synchronized(fragmentLists) {
			fragmentList = fragmentLists.get(download.getId());
		}
		
		// requestSent counts both newly sent requests and segments still marked requested, so at
		// most maxRequests are in flight per pass.
		int requestSent = 0;
		int i = 0;
		
		String folderPath = prepareDownloadFolder(download);
		
		HSSLog.d(TAG, "launch pending segments for download " + download.getId() + " queue size is " + fragmentList.size());

		/* Check if player asked to restart from a different position, when the files are after this point 
		 * we want them first in the fragmentList */
		if (FileUtils.exists(joinPath(folderPath, "seek"))) {
			// The player can write a file named "seek" holding a segment file name. The pending
			// list is reordered to start at that segment's index, and the file is deleted.
			HSSLog.d(TAG, "(seek) player requested to start from a different origin");
			
			// read the file name from the file
			try {
				byte[] data = FileUtils.getFile(joinPath(folderPath, "seek"));
				String nextFile = new String(data);

				HSSLog.d(TAG, "(seek) looking for pending request: " + nextFile);
				
				for(PendingSegment segment: fragmentList) {
					if (segment.fileName == null)
						continue;
					
					if (!segment.fileName.equals(nextFile))
						continue;
					
					/* We found a match, let's sort the segments */
					
					HSSLog.d(TAG, "(seek)should download from segment index " + segment.index);
					sortSegmentsFrom(fragmentList, segment.index);
					break;
				}
				
				FileUtils.deleteFile(joinPath(folderPath, "seek"));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (download.getStatus() != HSSDownloadStatus.STATUS_DOWNLOADING)
			setDownloadStatus(download, HSSDownloadStatus.STATUS_DOWNLOADING);
		
		/* Limit the number of pending requests */
		while (requestSent < this.maxRequests && i < fragmentList.size() && download.launchingPendingSegment) {
			PendingSegment segment = fragmentList.get(i);
			
			synchronized (segment) {
				if (segment.requested == false) {

					boolean shouldDownload = true;

					File targetFile = new File(joinPath(folderPath, segment.fileName));
					
					// An existing file counts as downloaded. The entry is removed and i stepped
					// back, so the element that moved into position i is not skipped.
					if (targetFile.exists()) {
						synchronized (download) {
							if (segment.segment != null)
								segment.segment.downloaded = true;
						}
						fragmentList.remove(i);
						i--;
						shouldDownload = false;
						download.setDownloadedSegments(download.getDownloadedSegments() + 1);
						download.setDownloaded(download.getBytesDownloaded() + targetFile.length());
						// With a playlist-derived size, the percentage is bytes over size, and the
						// size is raised if exceeded. Otherwise it is segments over total, with
						// the size extrapolated. Example: 40 of 200 segments with 8,000,000 bytes
						// gives 20 percent and 40,000,000 bytes.
						if (download.isSizeFromPlaylist()) {
							if (download.getBytesDownloaded() > download.getSize())
								download.setSize(download.getBytesDownloaded());
							download.setPercentComplete(100 * (double)download.getBytesDownloaded() / (double)download.getSize());
						} else {
							download.setPercentComplete(100 * (double)download.getDownloadedSegments() / (double)download.getTotalSegments());
							download.setSize((long)(download.getBytesDownloaded() * 100L / download.getPercentComplete()));
						}
					} 
					
					if (shouldDownload) {

						long availableSpace = CUtils.getAvailable(folderPath);

						// With checkFreeSpaceAtStartup, the free space minus 5,000,000 bytes must
						// cover the remaining bytes. Example: 100,000,000 free and 120,000,000
						// remaining fails. Four type-20 failures are added, the last through
						// addFail, so the limit of 3 is passed at once and the error is set
						// without retries.
						if (agent.mParams.checkFreeSpaceAtStartup &&
							availableSpace-5000000L < download.getSize()-download.getBytesDownloaded()) {
							
							synchronized (download) {
								download.launchingPendingSegment = false;
							}

							/* Not enough space to complete the download */
							
							HSSDownloadError error = new HSSDownloadError(2);
							
							error.addNumber("available_space", availableSpace);
							error.addString("folder_path", prepareDownloadFolder(download));

							download.addFail(ADD_FAIL_PRIORITY_MEDIUM);
							download.addFail(ADD_FAIL_PRIORITY_MEDIUM);
							download.addFail(ADD_FAIL_PRIORITY_MEDIUM);
							addFail(download, ADD_FAIL_PRIORITY_MEDIUM, error);
							
							return ;
						}

						/*
						 * if download space < 15mb, fail download
						 */
						if (availableSpace < DOWNLOAD_SPACE_MIN) {
							// The 15 MiB minimum applies whether or not the startup check is
							// enabled, and fails the same way.
							download.launchingPendingSegment = false;

							HSSDownloadError error = new HSSDownloadError(2);
							error.addNumber("available_space", availableSpace);
							error.addString("folder_path", prepareDownloadFolder(download));
							
							download.addFail(ADD_FAIL_PRIORITY_MEDIUM);
							download.addFail(ADD_FAIL_PRIORITY_MEDIUM);
							download.addFail(ADD_FAIL_PRIORITY_MEDIUM);
							addFail(download, ADD_FAIL_PRIORITY_MEDIUM, error);
							
							return ;
						}
						
						HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeSegment, download, segment);
						
						HSSLog.d(TAG, "download segment " + segment.url + " for download " + download.getId() + "(" + (i + 1) + ")");
						
						HashMap<String, String> headers = new HashMap<String, String>();
						if (download.getCustomHTTPHeaders() != null)
							headers.putAll(download.getCustomHTTPHeaders());
						// Byte-range segments get a Range header. Example: rangeStart 0 and
						// rangeEnd 2097151 give "bytes=0-2097151".
						if (segment.rangeStart >= 0) {
							headers.put("Range", "bytes=" + segment.rangeStart + "-" + segment.rangeEnd);
						}
						
						HSSDownloadRequestSettings settings;
						synchronized(settingsByDownload) {
							settings = settingsByDownload.get(download.getId());
							if (settings == null) {
								settings = new HSSDownloadRequestSettings(this.context, agent.getParams().certStoreResource, folderPath, true, false, false);
								settingsByDownload.put(download.getId(), settings);
							}
							if (download.getUserAgent() != null)
								settings.setUserAgent(download.getUserAgent());
						}
	
						synchronized(pendingRequests) {
							// The request writes to "tmp_" plus the file name;
							// handleRequestCompleteForRequest later renames that temporary file to
							// the final name.
							int id = requestManager.addRequest("tmp_" + segment.fileName, segment.url, 0, null, 
									2, settings, true, headers);
							pendingRequests.put(id, request);
						}
						// Marked requested so later passes count it instead of sending it again,
						// until completion or an error resets the flag.
						segment.requested = true;
						requestSent++;
						
					}					
				} else
					requestSent++;
			}
			
			i++;
		}
		
		etaTool.addEntryForId((int)download.getId(), download.getBytesDownloaded(), download.getSize());
		
		download.setRemainingTime(etaTool.getETAForId((int)download.getId()));
		
		// Listeners hear about progress at most every 500 ms. Otherwise a PROGRESS_UPDATE is
		// queued 500 ms later, replacing any queued one.
		if (download.lastProgressUpdate + 500 < System.currentTimeMillis()) {
			handler.removeMessages(MSG_REPORT_PROGRESS, download);
			download.lastProgressUpdate = System.currentTimeMillis();
			List<HSSDownloadListener> listeners = copyDownloadListeners();
			for(HSSDownloadListener listener: listeners) {
				try {
					listener.onDownloadProgressChanged(download, download.getBytesDownloaded(), download.getSize(), download.getPercentComplete());
				} catch(Exception e) {
					HSSLog.e(TAG, "onDownloadProgressChanged threw an exception: " + e.getMessage());
					e.printStackTrace();
				}
			}
			scheduleSave();
			schedulePlaylistsSave(download);
		} else {
			handler.removeMessages(MSG_REPORT_PROGRESS, download);
			handler.sendMessageDelayed(handler.obtainMessage(MSG_REPORT_PROGRESS, download), 500);
		}
		
		// Every segment is on disk. The real total replaces the estimate, property 512 marks the
		// segments complete, and launchStep decides what remains.
		if (fragmentList.size() == 0) {
			/* Download completed */
			HSSLog.d(TAG, "completed download of segments for download " + download.getId());
			download.setSize(download.getBytesDownloaded()); // take the size as what we downloaded
			download.setPercentComplete(100.0);
			download.setProperty(512L);
			download.clearCurrent(32L);
			scheduleDownload(download);
		}
		
		
		} finally {
			// The pass flag is released in every path, including the early returns for lack of
			// space.
			download.launchingPendingSegment = false;
		}
	}

	
	public int getNetworkConstraints() {
		return this.defaultNetworkConstraints;
	}

	
	/**
	 * Changes the default. Running downloads that no longer meet their constraints go to WAITING,
	 * and then a launch pass runs on this thread.
	 */
	public void setNetworkConstraints(int constraints) {
		if (this.defaultNetworkConstraints != constraints) {
			this.defaultNetworkConstraints = constraints;
			List<HSSDownload> downloads = getUnfinishedDownloads();
			for(HSSDownload download: downloads) {
				int downloadNetworkConstraints = resolveNetworkConstraints(download);
				if (!HSSConstraintsChecker.isSatisfied(downloadNetworkConstraints)) {
					if (download.getState() == HSSDownloadState.RUNNING) {
						HSSLog.d(TAG, "interrupt download " + download.getId() + " because of the new network constraints");
						setDownloadState(download, HSSDownloadState.WAITING);
					}
				}
			}
			launchDownloads();
		}
	}

	
	/**
	 * Puts segments with index at or above the given index first, in ascending order, followed by
	 * the earlier ones. Collections.sort is stable and earlier ones compare equal, so they keep
	 * their order. Example: indices 0 to 5 from 3 give 3, 4, 5, 0, 1, 2.
	 */
	private void sortSegmentsFrom(ArrayList<PendingSegment> segments, int index) {
		if (segments == null)
			return ;
		if (index < 0 || index >= segments.size())
			return ;
		Collections.sort(segments, new Comparator<Object>() {
			
			@Override
			public int compare(Object arg0, Object arg1) {
				PendingSegment seg1 = (PendingSegment)arg0;
				PendingSegment seg2 = (PendingSegment)arg1;
				if (seg1.index >= index && seg2.index >= index) {
					return seg1.index - seg2.index;
				} else if (seg1.index >= index && seg2.index < index) {
					return -1;
				} else if (seg1.index < index && seg2.index >= index) {
					return 1;
				} else {
					return 0;
				}
			}
		});
		
	}

	
	/**
	 * Builds the pending segment list the first time, or after it was dropped, then sends requests
	 * through launchPendingSegmentRequest. Segments already on disk are counted and summed instead
	 * of listed.
	 */
	@SuppressWarnings("unchecked")
	private void launchSegmentForDownload(HSSDownload download) {
		
		Uri uri;
		String folderPath = prepareDownloadFolder(download);
		
		try {
			uri = Uri.parse(download.getMainUrl());
		} catch (Exception e) {
			HSSDownloadError error = new HSSDownloadError(8, "the manifest/playlist url is invalid: "+download.getMainUrl());
			error.addString("nserror_description", e.getMessage());
			addFail(download, ADD_FAIL_PRIORITY_MEDIUM, error);
			return ;
		}

		ArrayList<PendingSegment> fragmentList;
		synchronized (fragmentLists) {
			fragmentList = fragmentLists.get(download.getId());
		}

		synchronized (activeDownloads) {
			if (activeDownloads.contains(download) == false) {
				HSSLog.w(TAG, "launchSegmentForDownload " + download.getId() + ", download is not active");
				return ;
			}
		}
		
		download.setCurrent(32L);

		if (fragmentList == null) {
			
			int downloadedSegments = 0;
			int totalSegments = 0;
			ArrayList<PendingSegment> fragments = new ArrayList<PendingSegment>();
			long totalSize = 0;
			String fileName2 = null;
			HSSLog.d(TAG, "building fragment list for download " + download.getId() + ", max segments per playlist: " + download.getMaxSegmentsPerPlaylist());

			// Segments are interleaved: segment 0 of each downloadable playlist, then segment 1 of
			// each, and so on, so all tracks advance together.
			for(int segIdx = 0; segIdx < download.getMaxSegmentsPerPlaylist(); segIdx++) {

				for(int i = 0; i < download.getPlaylists().size(); i++) {

					// A download stopped while the list is built returns without storing a partial
					// list.
					if (download.getState() != HSSDownloadState.RUNNING) {

						HSSLog.w(TAG, "download " + download.getId() + " interrupted while computing segment list");
						
						download.clearCurrent(32L);
						
						return ;
					}
					
					HSSDownloadPlaylist pl = download.getPlaylists().get(i);
					
					if (pl.download == false)
						continue;
					
					if (pl.segments == null || pl.segments.size() <= segIdx)
						continue;
					
					HSSDownloadSegment seg = pl.segments.get(segIdx);
					
					if (seg.uri == null)
						continue;
					
					totalSegments++;
					
					String fileName = null;
					
					// The file name is the MD5 hex of the URI, with the range bounds added for
					// byte ranges, or "seg_<globalIndex>_<index>" when both indices are set. A
					// file under either name counts as downloaded.
					if (seg.rangeStart >= 0)
						fileName = CUtils.hash(seg.uri + seg.rangeStart + ":" + seg.rangeEnd, "UTF-8", "MD5");
					else
						fileName = CUtils.hash(seg.uri, "UTF-8","MD5");
					
					if (pl.globalIndex >= 0 && seg.index >= 0)
						fileName2 = "seg_" + pl.globalIndex + "_" + seg.index;
					
					File exists = null;
					File exists2 = new File(joinPath(folderPath, fileName));
					if (fileName2 != null)
						exists = new File(joinPath(folderPath, fileName2));
					
					if (exists2.exists() || (exists != null && exists.exists())) {
						downloadedSegments++;
						seg.downloaded = true;
						totalSize += (exists != null && exists.exists() ? exists : exists2).length();
						continue;
					}

					PendingSegment item;
					
					// Segment URLs are rebuilt from the scheme and host of the manifest URL, or
					// for a redirected playlist from the redirected URI's directory plus
					// seg.originalUri. A port is added only when it is not the scheme's default;
					// example: https on 8443 gives ":8443" after the host.
					if (pl.redirectedUri != null) {
						Uri redirectedUri = Uri.parse(pl.redirectedUri);
						int lastIndex = redirectedUri.getPath().lastIndexOf('/');
						String path;
						if (lastIndex > 0)
							path = redirectedUri.getPath().substring(0, lastIndex+1);
						else
							path = redirectedUri.getPath();
						String port = "";
						String portPrefix = "";
						if (redirectedUri.getScheme().equals("http") && redirectedUri.getPort() != 80 && redirectedUri.getPort() != -1) {
							port = String.valueOf(redirectedUri.getPort());
							portPrefix = ":";
						} else if (redirectedUri.getScheme().equals("https") && redirectedUri.getPort() != 443 && redirectedUri.getPort() != -1) {
							port = String.valueOf(redirectedUri.getPort());
							portPrefix = ":";
						}
						item = new PendingSegment(String.format("%s://%s%s%s%s%s", redirectedUri.getScheme(), redirectedUri.getHost(), portPrefix, port, path, seg.originalUri), (fileName2 != null ? fileName2 : fileName), seg.rangeStart, seg.rangeEnd, seg.index, seg);
					} else {
						String port = "";
						String portPrefix = "";
						if (uri.getScheme().equals("http") && uri.getPort() != 80 && uri.getPort() != -1) {
							port = String.valueOf(uri.getPort());
							portPrefix = ":";
						} else if (uri.getScheme().equals("https") && uri.getPort() != 443 && uri.getPort() != -1) {
							port = String.valueOf(uri.getPort());
							portPrefix = ":";
						}
						item = new PendingSegment(String.format("%s://%s%s%s%s", uri.getScheme(), uri.getHost(), portPrefix, port, seg.uri), (fileName2 != null ? fileName2 : fileName), seg.rangeStart, seg.rangeEnd, seg.index, seg);
					}
					fragments.add(item);
				}
			}
			
			HSSLog.d(TAG, "built fragment list for download " + download.getId() + ", " + fragments.size() + " pending segments");

			// No playlists or segments: property 32 forces a manifest refetch, and a segments
			// failure is recorded.
			if (download.getPlaylists().size() == 0 || download.getMaxSegmentsPerPlaylist() == 0) {
				HSSLog.e(TAG, "launchSegmentForDownload: missing playlists or segments for download " + download.getId());
				download.setProperty(32L);
				HSSDownloadError error = new HSSDownloadError(8, "missing segments for download, update manifest required");
				addFail(download, ADD_FAIL_PRIORITY_MEDIUM, error);
				return ;					
			}

			// For type 3 byte ranges with nothing downloaded yet, the last three ranges come
			// first, sorting from max minus 3 but at least 1. Example: 10 ranges give 7, 8, 9,
			// then 0 to 6.
			if (downloadedSegments == 0) {
				if (download.getFragmentationType() == 3) {
					sortSegmentsFrom(fragments, Math.max(1, download.getMaxSegmentsPerPlaylist()-3));
				}
			}
			
			download.setDownloaded(totalSize);
			download.setDownloadedSegments(downloadedSegments);
			download.setTotalSegments(totalSegments);
			
			// The downloaded flags changed, so the playlists are saved.
			schedulePlaylistsSave(download);
			
			synchronized (fragmentLists) {
				fragmentLists.put(download.getId(), fragments);
			}
		}

		launchPendingSegmentRequest(download);
	}

	
	// PUBLIC

	/**
	 * Checks whether this HSSDownload is playable.
	 * @param downloadId identifier of the download
	 * @return boolean indicating whether this download can be played
	 */
	public boolean canStartPlayingDownload(long downloadId) {
		
		// Requires init (1), checked protection (1024), and either no protection, an installed
		// license (8192) or deferred retrieval, plus any extra file. Fragmented downloads also
		// need playlists (256) and about 30 s: segments times the longest segment duration divided
		// by tracks. Example: 24 segments, 4 s, 2 tracks give 48 s.
		HSSDownload download = getDownload(downloadId);

		if (download == null)
			return false;

		if (download.getState() == HSSDownloadState.REMOVING || download.getState() == HSSDownloadState.REMOVED)
			return false;
	
		if (download.extraFileUrl() != null && download.extraFileUrl().length() > 0)
			if (download.hasProperty(16384L) == false)
				return false;
		
		HSSLog.d(TAG, "canStartPlayingDownload: init_done=" + download.hasProperty(1L) + 
					", prot_checked=" + download.hasProperty(1024L) +
					", protected=" + download.isProtected() + 
					", prot_done=" + download.hasProperty(8192L) +
					", retrieve_later=" + download.retrieveLicenseLater());
		
		if (!(download.hasProperty(1L) 
			&& download.hasProperty(1024L)
			&& (download.isProtected() == false || download.hasProperty(8192L) || download.retrieveLicenseLater())
			))
			return false;

		boolean canPlay = false;
		
		// Without track and duration figures, more than 80 segments are required. DONE always
		// qualifies.
		if (download.hasProperty(128L)) {
			if (download.hasProperty(256L)) {
				/* Rough estimate for the availability of 30s */
				if (download.mDownloadedTracks > 0 && download.mSegmentMaxDuration > 0) {
					canPlay = (download.getDownloadedSegments() * download.mSegmentMaxDuration / (double)download.mDownloadedTracks > 30 || download.getState() == HSSDownloadState.DONE);
				} else {
					canPlay = (download.getDownloadedSegments() > 80 || download.getState() == HSSDownloadState.DONE);
				}
			}
		} else {
			canPlay = true;
		}
		
		return canPlay;
	}


	/**
	 * Also requires a downloaded run reaching 30 s past position, using the shortest run among
	 * downloadable playlists. Example: runs of 100,000 and 90,000 ms give 90 s, so position 50
	 * passes, since 90 minus 30 is 60, above 50.
	 */
	public boolean canStartPlayingDownload(long downloadId, float position) {
		
		if (canStartPlayingDownload(downloadId) == false)
			return false;
		
		HSSDownload download = getDownload(downloadId);
		
		if (download.getPlaylists() == null) {
			loadPlaylists(download);
			if (download.getPlaylists() == null)
				return false;
		}
		
		if (download == null)
			return false;
		
		if (download.getState() == HSSDownloadState.DONE)
			return true;

		long maxPositionDownloaded = 0;
		ArrayList<HSSDownloadPlaylist> playlists = new ArrayList<HSSDownloadPlaylist>(download.getPlaylists());
		for(HSSDownloadPlaylist pl: playlists) {
			
			if (pl.download == false)
				continue;
			
			if (pl.segments != null) {

				long duration = 0;
				for(HSSDownloadSegment seg: pl.segments) {
					if (!seg.downloaded)
						break;
					duration += seg.duration;
				}

				if (maxPositionDownloaded == 0 || duration < maxPositionDownloaded)
					maxPositionDownloaded = duration;
			}
		}
		
		return maxPositionDownloaded / 1000.0 - 30 > position;
	}

	
	/**
	 * Returns the shortest unbroken run of downloaded segments across downloadable playlists,
	 * skipping empty runs, minus 30 s unless DONE. Example: 90,000 ms gives 60.0. Less than 30 s
	 * of content gives a negative value.
	 */
	public float getMaxPlayablePositionForDownload(long downloadId) {
		
		if (canStartPlayingDownload(downloadId) == false)
			return 0;
		
		HSSDownload download = getDownload(downloadId);
		
		HSSLog.d(TAG, "getMaxPlayablePositionForDownload for download " + downloadId + ", nbPlaylists: " + download.getPlaylists().size());
		
		long maxPositionDownloaded = 0;
		ArrayList<HSSDownloadPlaylist> playlists = new ArrayList<HSSDownloadPlaylist>(download.getPlaylists());
		for(HSSDownloadPlaylist pl: playlists) {
			
			if (pl.download == false)
				continue;
			
			long duration = 0;
			HSSLog.d(TAG, "getMaxPlayablePositionForDownload, playlist " + pl.index + " has " + (pl.segments == null?"null":pl.segments.size()) + " segments");
			if (pl.segments != null) {
				for(HSSDownloadSegment seg: pl.segments) {
					if (!seg.downloaded)
						break;
					duration += seg.duration;
				}
				if (duration == 0)
					continue;
				if (maxPositionDownloaded == 0 || duration < maxPositionDownloaded)
					maxPositionDownloaded = duration;
			}
		}
		
		if (download.getState() == HSSDownloadState.DONE) {
			return (float)(maxPositionDownloaded / 1000.0);
		}
		
		return (float)(maxPositionDownloaded / 1000.0 - 30);
	}

	
	/**
	 * Re-acquires the license of the installed protection type on the executor. completionHanlder
	 * gets false at once when the download is missing or already retrieving a license (current
	 * 64); otherwise it is stored and called by the license flow.
	 */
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
					// Points curProtectionIndex at the installed type, so the flows read the
					// matching DRM header.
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

	
	/**
	 * Reads rights from the PlayReady agent using the slice, the first 524288 bytes of the main
	 * file, or the stored type-2 header. Marlin rights come from checkMarlinLicense, and Widevine
	 * is left as it is. Returns without saving when the agent is not ready.
	 */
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

	
	/**
	 * The same lookup as installMarlinLicense, without the service token step. When no license is
	 * found, the rights are left unchanged.
	 */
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

	
	/**
	 * Stops active downloads whose constraints fail on the new connection and clears recoverable
	 * errors. It clears network errors 2 s later through DEBLACKLIST_ALL_DOWNLOADS and runs a
	 * launch pass now on the caller's thread.
	 */
	public void onConnectionChanged(int newConnectionType) {
		HSSLog.d("HSSDownloadManager", "onConnectionChanged to "+newConnectionType);
		for(HSSDownload d: getActiveDownloads()) {
			// if we're not allowed anymore to transfer on this connection, mark download as waiting
			if(!HSSConstraintsChecker.isSatisfied(resolveNetworkConstraints(d))) {
				HSSLog.d("HSSDownloadManager", "interrupt download "+d.getId()+" because new carrier is not allowed");
				setDownloadState(d, HSSDownloadState.WAITING);
			}
		}
		resetRecoverableErrors();
		handler.sendEmptyMessageDelayed(DEBLACKLIST_ALL_DOWNLOADS, 2000);
		launchDownloads();
	}

	
	/**
	 * Adds a line to stats category 2 with the license result code and, when known, the stream
	 * URL.
	 */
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
		// Creates missing folders and returns the one reporting the most free space. When none
		// reports more than 0 bytes, or every check throws, the first folder is returned.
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
		// getExternalFilesDir is called through reflection with "downloads". A null result or an
		// exception falls back to a downloads folder under the storage folder name on external
		// storage.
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

	
	/**
	 * The order is: the forced location plus "/downloads", created when missing and returned even
	 * if creation fails; then the primary folder when auto-select is off; otherwise the freest of
	 * the possible save locations.
	 */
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
		// A download keeps the folder chosen the first time: the base folder, "/", then its id. It
		// is saved at once, so a restart finds the same folder. A plain file at that path is
		// deleted and the folder created.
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
				// Only when the folder had to be created under /storage/emulated/0 is the path
				// moved to the /sdcard path of the app's files downloads folder.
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

	
	/**
	 * Returns "" when either part is null, and does not double a trailing slash. Example: ("/d/",
	 * "m") and ("/d", "m") both give "/d/m". An empty a throws StringIndexOutOfBoundsException.
	 */
	static String joinPath(String a, String b) {
		if(a == null || b == null)
			return "";
		if(a.charAt(a.length() - 1) == '/')
			return a+b;
		return a+"/"+b;
	}

	
	/**
	 * A plain search for the first occurrence. Returns -1 when not found, when target is empty, or
	 * when content is shorter. Example: {1,2,3,2,3} with {2,3} gives 1.
	 */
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

	
	/**
	 * The data of the PlayReady "pssh" box in a piece (the box's system id, then a big-endian data
	 * length, then the data), or null when the piece holds none.
	 */
	private static byte [] findPlayReadyHeader(byte [] piece) {
		final byte [] PLAYREADY_SYSTEM_ID = {-102, 4, -16, 121, -104, 64, 66, -122, -85, -110, -26, 91, -32, -120, 95, -107};
		int start = piece == null ? -1 : indexOfBytes(piece, PLAYREADY_SYSTEM_ID);
		if(start < 0 || start + 20 > piece.length)
			return null;
		// The 4 bytes after the system id are a big-endian length. Example: 00 00 01 00 gives 256,
		// and the 256 bytes after them are returned. A length beyond the end of piece, or negative
		// from a top bit, returns null.
		int length = 0;
		for(int index = 16; index < 20; ++index)
			length = length << 8 | (piece[start + index] & 0xff);
		if(length < 0 || length > piece.length - start - 20)
			return null;
		byte [] head = new byte[length];
		System.arraycopy(piece, start + 20, head, 0, length);
		return head;
	}

	/** A protection type and its header were found in a download's data: keep them. */
	private void onProtectionDetected(HSSDownload download) {
		HSSLog.d("HSSDownloadManager", "protection detected for download " + download.getId());
		scheduleSave();
	}

	/**
	 * Reads a 4-byte big-endian length 16 bytes after a marker and copies that many bytes starting
	 * 20 bytes after it. The second marker is tried only when the first is absent. Returns null
	 * when no marker is found or the length does not fit.
	 */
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

	
	/**
	 * Writes the 8 bytes least significant first, that is little-endian. Example: 258 writes 02 01
	 * 00 00 00 00 00 00.
	 */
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

	
	/**
	 * Used for type 3: takes Content-Length from the touch response and splits the file into byte
	 * ranges, each a segment of one playlist. Each range's start and end are also written to os as
	 * little-endian longs. Property 256 then marks the playlist ready.
	 */
	private void writeSegmentMap(final HSSDownload download, Map<String, String> headers, Request request) {
		if(headers != null) {
			long size = -1;
			// find content length
			for(Map.Entry<String, String> e: headers.entrySet()) {
				// The header name is matched exactly and case-sensitively; a missing header leaves
				// size at -1, which fails below.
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
			// Chunks are size/500 but at least 2 MiB. Example: 10,000,000 bytes give
			// 2,097,152-byte ranges: four full ones and a last one of 1,611,392 bytes.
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
				schedulePlaylistsSave(download);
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


	/**
	 * Looks at the payload text: "#EXTM3U" means HLS, "<MPD" DASH, "<SmoothStreamingMedia" Smooth.
	 * If it disagrees with the current type, the type is switched and the matching processor runs
	 * on the same payload, returning true so the caller stops. Exceptions mean no change.
	 */
	private boolean detectAndApplyStreamFormat(HSSDownload downloadItem, byte[] payload, Request request)
	{
		try
		{
			if (payload != null)
			{
				if(new String(payload).contains("#EXTM3U") && downloadItem.getFragmentationType() != 1)
				{
					downloadItem.setFragmentationType(1);
					HSSLog.w(TAG, "Detected HLS format, change fragmentation type");
					processHlsPlaylist(downloadItem, payload, 0, request);
					return true;
				}
				if(new String(payload).contains("<MPD") && downloadItem.getFragmentationType() != 4)
				{
					downloadItem.setFragmentationType(4);
					HSSLog.w(TAG, "Detected MPEG-DASH format, change fragmentation type");
					processDashManifest(downloadItem, payload, request);
					return true;
				}
				if(new String(payload).contains("<SmoothStreamingMedia") && downloadItem.getFragmentationType() != 2)
				{
					downloadItem.setFragmentationType(2);
					HSSLog.w(TAG, "Detected Smooth Streaming format, change fragmentation type");
					processSmoothManifest(downloadItem, payload, request);
					return true;
				}
			}
		}
		catch(Exception e)
		{
			// format could not be detected, keep the current one
		}
		
		return false;
	}

	
	/**
	 * playlists are video tracks sorted by ascending bitrate. Preset 3 takes the highest, 1 the
	 * lowest, 2 a medium one, 0 or a negative preset the highest, and any other value null.
	 */
	private HSSDownloadPlaylist selectPlaylistByQuality(HSSDownload downloadItem, ArrayList<HSSDownloadPlaylist> playlists)
	{
		HSSDownloadPlaylist playlist = null;
		if(downloadItem.getQualityPreset() > 0)
		{
			switch(downloadItem.getQualityPreset())
			{	
			case 3:
				playlist = playlists.get(playlists.size() - 1);
				break;
			case 2:
				// 1. compute the average pixel number between the lowest and the highest track
				// 2. compute the track which is nearest to the average number of pixels
				// 3. if the track is the highest, select the next one below
				if(qualityPresetAlgorithm == QualityPresetAlgorithm.ALGORITHM_PIXEL_BASED) 
				{
					// Example: 640x360 (230,400 pixels) and 1920x1080 (2,073,600) average
					// 1,152,000. 1280x720 (921,600) is 230,400 away and wins over 1920x1080, which
					// is 921,600 away.
					long avgDownloadPixels = playlists.get(0).width * playlists.get(0).height
					+ playlists.get(playlists.size() - 1).width * playlists.get(playlists.size() - 1).height;
					avgDownloadPixels = avgDownloadPixels / 2;
					HSSLog.d(TAG, "average pixel number for download: " + avgDownloadPixels);
		
					long delta, smallestDelta = Long.MAX_VALUE;
					long selectedBitrate = 0;
					for(HSSDownloadPlaylist pl: playlists)
					{
						// compute delta between pixels
						delta = Math.abs(pl.width * pl.height - avgDownloadPixels);
		
						if(delta <= smallestDelta)
						{
							HSSLog.d(TAG, "candidate video track with bitrate " + pl.bitrate
									+ " and resolution " + pl.width + "x" + pl.height);
		
							// An equal delta is a tie, kept only for a higher bitrate. A smaller
							// delta always replaces the choice.
							if(smallestDelta != delta)
							{
								selectedBitrate = pl.bitrate;
								playlist = pl;
								smallestDelta = delta;
		
								HSSLog.d(TAG, "select track with bitrate " + playlist.bitrate
										+ " for now");
							}
							else
							{
								// both have the same number of pixels: compare bitrate to get the highest
								HSSLog.d(TAG, "existing track with same resolution, compare bitrates, previous " + selectedBitrate);
								if(pl.bitrate > selectedBitrate)
								{
									selectedBitrate = pl.bitrate;
									playlist = pl;
									smallestDelta = delta;
		
									HSSLog.d(TAG, "select track with bitrate " + playlist.bitrate
											+ " for now");
								}
							}
						}
					}
		
					// If the closest track is the top one and there are more than two, the one
					// below is used for the medium preset.
					if(playlist == playlists.get(playlists.size() - 1) && playlists.size() > 2)
					{
						HSSLog.d(TAG, "selected track is the highest, select N-1 for MID profile");
						playlist = playlists.get(playlists.size() - 2);
					}
				}
				else // use the index in the middle
				{ 
					// Legacy medium takes index (n-1)/2. Example: 5 tracks give index 2, and 4
					// tracks give index 1.
					playlist = playlists.get((playlists.size() - 1) / 2);
					HSSLog.d(TAG, "selecting medium quality preset for download " + downloadItem.getId() +  " based on index only: " + playlist.bitrate);
				}
				break;
			case 1:
				playlist = playlists.get(0);
				break;
			default:
				playlist = null;
				break;
			}
		}
		else
		{
			// take highest by default
			playlist = playlists.get(playlists.size() - 1);
		}
		return playlist;
	}

		
	/**
	 * Saves the manifest under the MD5 of its URL and as "pl_0", then parses it with
	 * DashManifestHandler. It merges tracks, picks one video track under the limits plus every
	 * non-video track, estimates the size, records DRM systems, and schedules the next step with
	 * playlists ready (256).
	 */
	private void processDashManifest(HSSDownload downloadItem, byte[] payload, Request request)
	{
		if (detectAndApplyStreamFormat(downloadItem, payload, request))
			return; // processing done
		
		try
		{
			HSSDownloadPlaylist currentPlaylist = downloadItem.getPlaylists().get(0);
			String url = currentPlaylist.redirectedUri;
			String filePath = CUtils.hash(currentPlaylist.url, "UTF-8", "MD5");
			String downloadFolder = prepareDownloadFolder(downloadItem);
			if(payload != null)
			{
				FileUtils.saveFile(joinPath(downloadFolder, filePath), payload);
				FileUtils.saveFile(joinPath(downloadFolder, "pl_0"), payload);
			}
			
			HSSLog.d(TAG, "will process dash manifest with url " + currentPlaylist.url);

			SAXParser spr = SAXParserProvider.getFactory().newSAXParser();
		    DashManifestHandler handler = new DashManifestHandler(currentPlaylist.redirectedUri != null ? currentPlaylist.redirectedUri : downloadItem.getMainUrl());
		    spr.parse(new ByteArrayInputStream(payload), handler);
		    
		    synchronized (downloadItem) 
		    {
				// On a refetch the existing playlists at index i+1 are kept and get the redirect.
				// New playlists are added only on the first parse.
				if(downloadItem.getPlaylists().size() > 1)
				{
					HSSDownloadPlaylist npl;
					for(int i = 0; i < handler.playlists.size(); i++)
					{
						npl = downloadItem.getPlaylists().get(i + 1);
						HSSDownloadPlaylist pl = handler.playlists.get(i);
						npl.redirectedUri = url;
						npl.redirectionChecked = true;
						for(int p = 0; p < npl.segments.size(); p++)
						{
							HSSDownloadSegment seg = npl.segments.get(p);
							pl.segments.get(p).downloaded = seg.downloaded;
						}
					}
				}
				else
				{
					HSSDownloadPlaylist tpl;
					for(int i = 0; i < handler.playlists.size(); i++)
					{
						tpl = handler.playlists.get(i);
						tpl.redirectedUri = url;
						tpl.redirectionChecked = true;
						downloadItem.addPlaylist(tpl);
					}
				}

				ArrayList<HSSDownloadPlaylist> videoPlaylists = new ArrayList<HSSDownloadPlaylist>();
				ArrayList<HSSDownloadPlaylist> nonVideoPlaylists = new ArrayList<HSSDownloadPlaylist>();
				long pixelLimit = -1;
				long bitrateLimit = -1;
				// check if we have an active rooting module. If not, don't apply any limitation
				if(RootDetector.isRooted(context) || CUtils.nCR())
				{
					// When RootDetector.isRooted or CUtils.nCR() is true, HD is limited unless
					// allowed. The defaults are 2,500,000 bps and 520,000 pixels, replaced by the
					// agent's values and, when overridable, by the download's own non-zero limits.
					boolean hdRootAllowed = HSSAgent.is_hd_root_allowed();
					boolean app_hd_limitation = false;
					if(HSSAgent.is_hd_root_overridable())
					{
						hdRootAllowed = downloadItem.isHDRootAllowed();
						app_hd_limitation = true;
					}
							
					if(!hdRootAllowed)
					{
						bitrateLimit = HSSAgent.get_hd_root_max_bitrate();
						pixelLimit = HSSAgent.get_hd_root_max_pixels();
						if(bitrateLimit == 0)
							bitrateLimit = 2500000;

						if(pixelLimit == 0)
							pixelLimit = 520 * 1000;

						if(app_hd_limitation)
						{
							if(downloadItem.getHDPixelsLimit() != 0)
								pixelLimit = downloadItem.getHDPixelsLimit();

							if(downloadItem.getHDBitrateLimit() != 0)
								bitrateLimit = downloadItem.getHDBitrateLimit();
						}
					}
				}

				// maxVideoBitrate applies only without a quality preset, taking the lower of the
				// two limits.
				if(downloadItem.getMaxVideoBitrate() > 0 && downloadItem.getQualityPreset() == 0)
				{
					bitrateLimit = (bitrateLimit <= 0 ? downloadItem.getMaxVideoBitrate() : Math.min(bitrateLimit, downloadItem.getMaxVideoBitrate()));
				}
					
				// A preset caps pixels at the screen size. Example: a 1080x2400 screen gives
				// 2,592,000 pixels.
				if(downloadItem.getQualityPreset() > 0)
				{
					// take screen resolution instead of passed resolution for limitation
					DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
					if(pixelLimit > 0)
						pixelLimit = Math.min((long)(displayMetrics.widthPixels * displayMetrics.heightPixels), pixelLimit);
					else
						pixelLimit = (long)(displayMetrics.widthPixels * displayMetrics.heightPixels);
				}
					
				for(HSSDownloadPlaylist pl : downloadItem.getPlaylists())
				{
					if("video".equalsIgnoreCase(pl.type))
					{
						// A video track passes when each limit is unset, the track lacks that
						// value, or the value is within it. Example: a 2,500,000 limit rejects a
						// 3,000,000 bps track; a track with bitrate 0 always passes the bitrate
						// test.
						if((bitrateLimit <= 0 || pl.bitrate <= 0 || pl.bitrate <= bitrateLimit) 
								&& (pixelLimit <= 0 || pl.width <= 0 || pl.height <= 0 || (pl.width * pl.height <= pixelLimit)))
							videoPlaylists.add(pl);
					}
					else
						nonVideoPlaylists.add(pl);
				}
		
				Collections.sort(videoPlaylists, new Comparator<HSSDownloadPlaylist>()
						{
							 @Override
							 public int compare(HSSDownloadPlaylist pl1, HSSDownloadPlaylist pl2)
							 {
								 return (int) (pl1.bitrate - pl2.bitrate);
							 }
						});
				
				
				HSSDownloadPlaylist pl = null;
				long size = 0;
				int tracks = 0;
				double maxDuration = 0;
				if(videoPlaylists.size() > 0)
				{
					pl = selectPlaylistByQuality(downloadItem, videoPlaylists);
					HSSLog.d(TAG, "downloading video track with bitrate: " + pl.bitrate);
					pl.download = true;
					downloadItem.setForcedVideoLevel(pl.qualityIndex);
					
					long totalDuration = 0;
					if(pl.segments != null)
					{
						for(HSSDownloadSegment seg: pl.segments)
						{
							totalDuration += seg.duration;
							if(seg.duration != 0 && ((seg.duration / 1000.0) > maxDuration))
								maxDuration = seg.duration / 1000.0;
						}
				
						HSSLog.d(TAG, "video track duration is (in milliseconds): " + totalDuration);
						// Size in bytes is duration in ms times bitrate/8, divided by 1000.
						// Example: 600,000 ms at 2,000,000 bps gives 600,000 times 250,000 over
						// 1000, which is 150,000,000.
						if(pl.bitrate > 0)
							size += (totalDuration * (pl.bitrate / 8) / 1000);

						HSSLog.d(TAG, "video track size is: " + size);
					}
					tracks++;
				}
				else
				{
					HSSLog.w(TAG, "download " + downloadItem.getId() + " does not have a valid video track to download");
				}
				for (HSSDownloadPlaylist hssDownloadPlaylist : nonVideoPlaylists) 
				{
					hssDownloadPlaylist.download = true;
					tracks++;
					if(hssDownloadPlaylist.segments != null)
					{
						long totalDuration = 0;
						for(HSSDownloadSegment seg: hssDownloadPlaylist.segments)
						{
							totalDuration += seg.duration;
							maxDuration = (seg.duration != 0 && ((seg.duration / 1000.0) > maxDuration) ? seg.duration / 1000.0 : maxDuration);
						}
						
						if(hssDownloadPlaylist.bitrate > 0)
							size += (hssDownloadPlaylist.bitrate / 8) * totalDuration / 1000;
					}
				}
				downloadItem.setSize(size);
				downloadItem.mDownloadedTracks = tracks;
				downloadItem.mSegmentMaxDuration = maxDuration;
				downloadItem.setSizeFromPlaylist(true);
			
		
				// The handler's own protection flag also marks the download as protected.
				if(handler.isProtected())
					downloadItem.setProperty(2048L);
				
				// trace found protections
				if(handler.drm_headers.size() > 0 && (downloadItem.getDRMHeaders() == null || downloadItem.getDRMHeaders().size() == 0))
				{
					// DRM headers are recorded only while the download has none. Types 4 and 2
					// need their native library and the agent's permission, and type 5 needs mask
					// bits 0x68.
					HSSLog.d(TAG, "dash manifest contains protection information");
					int dl_protection = 0;
					ArrayList<Integer> available_protections = new ArrayList<Integer>();
					Iterator<Integer> protections = handler.drm_headers.keySet().iterator();
					while(protections.hasNext())
					{
						dl_protection = protections.next();
						switch(dl_protection)
						{
						case 4:
							HSSLog.d(TAG, "stream can be decoded with Marlin");
							if(new File(context.getApplicationInfo().nativeLibraryDir + "/libWasabiJni.so").exists() && HSSAgent.instance().isMarlinAllowed())
								available_protections.add(dl_protection);
							break;
						case 2:
							HSSLog.d(TAG, "stream can be decoded with playready");
							if(new File(context.getApplicationInfo().nativeLibraryDir + "/liblgymsdrm.so").exists() && HSSAgent.instance().isPlayreadyAllowed())
								available_protections.add(dl_protection);
							break;
						case 5:
							HSSLog.d(TAG, "stream can be decoded with Widevine");
							if((HSSAgent.instance().getSupportedDrmAgents() & 0x68) != 0)
								available_protections.add(dl_protection);
							break;
						}
					}
					
					// register every supported protection together with its header
					if(available_protections.size() == 0)
					{
						HSSLog.e(TAG, "no supported DRM systems found in manifest, wait until we get segments to see if we support others");
					}
					else
					{
						// Headers are appended in the same order as the protection types, so
						// curProtectionIndex indexes both lists.
						for(int i=0;i<available_protections.size();i++)
						{
							HSSLog.e(TAG, "could use protection " + available_protections.get(0));
							downloadItem.addProtectionType(available_protections.get(i));
							List<byte[]> l = downloadItem.getDRMHeaders();
							if(l == null)
							{
								l = new ArrayList<byte[]>();
								downloadItem.setDRMHeaders(l);
							}
		
							if(handler.drm_headers.get(available_protections.get(i)).size() > 0)
								l.add(handler.drm_headers.get(available_protections.get(i)).get(0));
							else
								l.add("".getBytes()); // update the position
						}
						HSSLog.d(TAG, "nb headers: " + downloadItem.getDRMHeaders().size());
					}
					downloadItem.setProperty(2048L);
				}
				else
				{
					HSSLog.d(TAG, "DASH manifest does not contain DRM information");
				}
			}
			schedulePlaylistsSave(downloadItem);
			downloadItem.setProperty(256L);
			downloadItem.clearCurrent(16L);
			downloadItem.clearProperty(32L);
			currentPlaylist.redirectionChecked = true;
			scheduleDownload(downloadItem);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			HSSDownloadError error = new HSSDownloadError(0, "Could not parse the Dash Streaming manifest: " + e.getMessage());
			error.addPayload(payload);
			error.addRequest(request);
			addFail(downloadItem, 16L, error);
		}
	}


	/**
	 * Handles the master playlist (playlistId 0) and then each variant: the response is saved as
	 * "pl_<id>", parsed, keys recorded, segments stored and variants added. After the master,
	 * tracks are chosen and the size estimated. The next downloadable playlist is then requested;
	 * when none remains, playlists are ready (256).
	 */
	private void processHlsPlaylist(HSSDownload download, byte data[], int playlistId, Request request) {

		// Only the master response is checked for a different format.
		if (playlistId == 0 && detectAndApplyStreamFormat(download, data, request)) {
			return;
		}

		try {
			Uri uri = null;
			HSSDownloadPlaylist hssPlaylist = download.getPlaylists().get(playlistId);
			uri = Uri.parse(hssPlaylist.url);
			final String playlistName = ((playlistId >= 0)?("pl_" + playlistId):(CUtils.hash(uri.getPath(), "UTF-8", "MD5")));
			final String playlistFolder = prepareDownloadFolder(download);
			if (data != null)
				FileUtils.saveFile(joinPath(playlistFolder, playlistName), data);
			HSSLog.d(LOG_TAG, "processing playlist " + hssPlaylist.url);

			HLSParser parser = new HLSParser(hssPlaylist.url);
			if (parser.parse(data)) {
				// Protection comes from the first playlist with headers while the download has
				// none. Type 3 is always accepted, type 2 only with its library and permission,
				// and only the first supported type is added, with all its headers.
				if (parser.drm_headers.size() <= 0 || (download.getDRMHeaders() != null && download.getDRMHeaders().size() > 0)) {
					// nope, let's check sub playlists then
				} else {
					// we have a protection, add the headers in the download
					download.setProperty(2048L);
					ArrayList<Integer> supportedProtection = new ArrayList<Integer>();
					for (Integer key : parser.drm_headers.keySet()) {
						switch (key) {
						case 3:
							// can always decode with that system
							HSSLog.d(LOG_TAG, "stream can be decoded with AES/Verimatrix");
							supportedProtection.add(key);
							break;
						case 2:
							HSSLog.d(LOG_TAG, "stream can be decoded with playready");
							File pathToPlayreadyLib = new File(context.getApplicationInfo().nativeLibraryDir + "/liblgymsdrm.so");
							if (pathToPlayreadyLib.exists() && HSSAgent.instance().isPlayreadyAllowed()) {
								// download is accepted
								supportedProtection.add(key);
							}
							break;
						}
					}


					// checks supported protections
					if (playlistId == 0) {
						// keep only the master playlist so the variants are not added twice
						while (download.getPlaylists().size() > 1)
							download.getPlaylists().remove(download.getPlaylists().size()-1);
					}
					// No supported type gives error 18, recorded as a manifest failure.
					if (supportedProtection.size() == 0) {
						HSSLog.e(LOG_TAG, "no supported DRM systems found");
						HSSDownloadError err = new HSSDownloadError(18, "No DRM found supported by this SDK");
						err.addString("details", "No DRM found supported by this SDK");
						err.addPayload(data);
						err.addRequest(request);
						addFail(download, 16L, err);
						return;
					} else {
						// download has a correct protection support
						HSSLog.e(LOG_TAG, "using protection " + supportedProtection.get(0));
						download.addProtectionType(supportedProtection.get(0));
						for (byte[] key : parser.drm_headers.get(supportedProtection.get(0))) {
							download.addDRMHeader(key);
						}
					}
					HSSLog.d(LOG_TAG, "nb headers: " + download.getDRMHeaders().size());
				}

				HSSLog.d(LOG_TAG, "playlist contains " + parser.segments.size() + " segments");
				// On a refetch, existing segments keep their objects and downloaded flags, and
				// only their URIs are refreshed by index.
				if (hssPlaylist.segments == null ) {
					hssPlaylist.segments = new ArrayList<HSSDownloadSegment>();
					if (parser.segments != null)
						hssPlaylist.segments.addAll(parser.segments);
				} else {
					if (parser.segments != null) {
						for (int vIdx = 0; vIdx < parser.segments.size(); vIdx++) {
							HSSDownloadSegment vSeg = hssPlaylist.segments.get(vIdx);
							HSSDownloadSegment seg = parser.segments.get(vIdx);
							vSeg.uri = seg.uri;
							vSeg.originalUri = seg.originalUri;
						}
					}

				}

				HSSLog.d(LOG_TAG, "playlist contains " + parser.playlists.size() + " variants");

				// update the urls of the existing variant playlists, or add the new ones
				if (download.getPlaylists().size() > 1) {
					// Variants on a refetch: playlist i+1 takes variant i's new URLs.
					for (int pIdx = 0; pIdx < parser.playlists.size(); pIdx++) {
						HSSDownloadPlaylist vPlaylist = download.getPlaylists().get(pIdx + 1);
						HSSDownloadPlaylist playlist = parser.playlists.get(pIdx);
						vPlaylist.url = playlist.url;
						vPlaylist.originalUrl = playlist.originalUrl;
					}
				} else {
					for (HSSDownloadPlaylist playlist : parser.playlists) {
						download.addPlaylist(playlist);
					}
				}

				hssPlaylist.redirectionChecked = true;

				if (playlistId == 0) {
					// we just finished with the master playlist

					// calculate total download size
					long totalSize = 0;
					// chunkDuration ends up as the longest segment, in seconds, among the chosen
					// tracks, and is used by canStartPlayingDownload.
					double chunkDuration = 0;

					// check if we can download HD (only for root)
					long maxWidth = -1;
					long maxBandwidth = -1;
					//HD Stream logic if rooted

					boolean rooted = RootDetector.isRooted(context) || CUtils.nCR();
					if (rooted) {

						boolean allowHd = HSSAgent.is_hd_root_allowed();
						boolean overridable = false;
						if (HSSAgent.is_hd_root_overridable()) {
							// the download decides whether HD is allowed, and may set its own limits
							allowHd = download.isHDRootAllowed();
							overridable = true;
						}

						if (!allowHd) {
							maxBandwidth = HSSAgent.get_hd_root_max_bitrate();
							maxWidth = HSSAgent.get_hd_root_max_pixels();
							if (maxBandwidth == 0) maxBandwidth = 2500000L; // if not set
							if (maxWidth == 0) maxWidth = 520000L; // if not set
							if (overridable) {
								if (download.getHDPixelsLimit() != 0) maxWidth = download.getHDPixelsLimit();
								if (download.getHDBitrateLimit() != 0) maxBandwidth = download.getHDBitrateLimit();
							}
						}
					}

					ArrayList<HSSDownloadPlaylist> videoPlaylists = new ArrayList<HSSDownloadPlaylist>();
					ArrayList<HSSDownloadPlaylist> audioPlaylists = new ArrayList<HSSDownloadPlaylist>();

					// maxVideoBitrate applies only without a preset and takes the lower limit.
					if (download.getMaxVideoBitrate() > 0 && download.getQualityPreset() == 0)
						maxBandwidth = (maxBandwidth > 0)?(Math.min(maxBandwidth, download.getMaxVideoBitrate())):(download.getMaxVideoBitrate());

					if (download.getQualityPreset() > 0) {
						// we have an auto quality preset, calculate the max pixels according to the screen size
						DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
						long realMaxWidth = metrics.widthPixels * metrics.heightPixels;
						maxWidth = (maxWidth > 0)?(Math.min(realMaxWidth, maxWidth)):(realMaxWidth);
					}

					// Every non-video playlist is downloaded. Only one video playlist is chosen,
					// from those within the limits.
					for (HSSDownloadPlaylist playlist : download.getPlaylists()) {
						if ("video".equalsIgnoreCase(playlist.type)) {
							if (maxBandwidth > 0 && playlist.bitrate > 0 && playlist.bitrate > maxBandwidth) {
								// rejected because of the bitrate limit
								continue;
							} else if (maxWidth > 0 && playlist.width > 0 && playlist.height > 0 && (playlist.width * playlist.height) > maxWidth) {
								// rejected because of the resolution limit
								continue;
							} else {
								videoPlaylists.add(playlist);
							}
						} else audioPlaylists.add(playlist);
					}

					Collections.sort(videoPlaylists, new Comparator<HSSDownloadPlaylist>() {

						@Override
						public int compare(HSSDownloadPlaylist lhs, HSSDownloadPlaylist rhs) {
							return (int)(lhs.bitrate - rhs.bitrate);
						}
					});


					int downloadedTracks = 0;
					if (videoPlaylists.size() > 0) {
						HSSDownloadPlaylist videoPlaylist = selectPlaylistByQuality(download, videoPlaylists);
						videoPlaylist.download = true;
						download.setForcedVideoLevel(videoPlaylist.qualityIndex);
						long duration = 0;
						if (videoPlaylist.segments != null) {
							for (HSSDownloadSegment segment : videoPlaylist.segments) {
								duration += segment.duration;
								chunkDuration = (segment.duration != 0 && (segment.duration / 1000.0) > chunkDuration)?(segment.duration / 1000.0):(chunkDuration);
							}

							// Example: 2,000,000 bps gives 250,000 bytes per second, so a 60,000
							// ms track adds 15,000,000 bytes.
							if (videoPlaylist.bitrate > 0)
								totalSize += ((videoPlaylist.bitrate / 8) * duration) / 1000;
						}
						downloadedTracks++;
					} else {
						HSSLog.w(LOG_TAG, "download " + download.getId() + " does not have a valid video track to download");
					}
					for ( HSSDownloadPlaylist audioPlaylist : audioPlaylists) {
						audioPlaylist.download = true;
						long duration = 0;
						downloadedTracks++;
						if (audioPlaylist.segments != null) {
							for (HSSDownloadSegment segment : audioPlaylist.segments) {
								duration += segment.duration;
								chunkDuration = (segment.duration != 0 && (segment.duration / 1000.0) > chunkDuration)?(segment.duration / 1000.0):(chunkDuration);
							}

							if (audioPlaylist.bitrate > 0)
								totalSize += ((audioPlaylist.bitrate / 8) * duration) / 1000;
						}
					}
					download.setSize(totalSize);
					download.mSegmentMaxDuration = chunkDuration;
					download.mDownloadedTracks = downloadedTracks;
					download.clearProperty(32L);
				}

				// retrieve next not downloaded playlist
				int playlistIdx = playlistId + 1;
				// Variants are fetched one at a time. The next playlist after this one marked for
				// download is requested with its index as the extra, and its response comes back
				// into this method.
				for (; playlistIdx < download.getPlaylists().size(); playlistIdx++) {
					if (download.getPlaylists().get(playlistIdx).download == true) {
						// we found one, let's retrieve it
						HSSLog.d(LOG_TAG, "launching download of playlist " + playlistIdx + " for download " + download.getId() + ": " + download.getPlaylists().get(playlistIdx).url);
						HSSDownloadRequest playlistRequest = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlaylist, download, playlistIdx);
						synchronized(pendingRequests) {
							int requestId = requestManager.addRequest("variant playlist", download.getPlaylists().get(playlistIdx).url, 0, null);
							pendingRequests.put(requestId, playlistRequest);
						}

						return;
					}
				}

				if (playlistIdx == download.getPlaylists().size()) {
					HSSLog.d(LOG_TAG, "retrieved all playlists, will start download segments for HLS for download " + download.getId());
					// we are at the end of possible playlists
					schedulePlaylistsSave(download);
					download.setProperty(256L);
					// HLS protection counts as checked once playlists are done if any type was
					// found. Unprotected HLS gets 1024 from the probe of its index-0 segment
					// instead.
					if (download.getProtectionCount() > 0) {
						download.setProperty(1024L);
					}

					download.clearCurrent(16L);
					download.setCurSegment(-1);

					// launchStep runs directly on this thread rather than being queued.
					launchStep(download);
				}
			} else {
				HSSDownloadError err = new HSSDownloadError(0, "Could not parse the HLS playlist");
				err.addRequest(request);
				err.addPayload(data);
				addFail(download, 16L, err);
			}
		} catch (Exception e) {
			e.printStackTrace();
			HSSDownloadError err = new HSSDownloadError(0, "Could not parse the HLS playlist: " + e.getMessage());
			err.addRequest(request);
			err.addPayload(data);
			err.addString("nserror_description", e.getMessage());
			addFail(download, 16L, err);
		}
	}


	/**
	 * Saves the manifest as "pl_0", parses it with SSMManifestHandler, merges tracks as the DASH
	 * path does, keeps the first DRM header, and sets type 2 when the system id matches.
	 * Protection counts as checked (1024) right away, since the manifest carries it.
	 */
	private void processSmoothManifest(HSSDownload download, byte[] data, Request request) {
		HSSLog.d(LOG_TAG, "processSSMManifestForDownload " + download.getId());


		// A response in another format is handed to that processor and this one stops.
		if (detectAndApplyStreamFormat(download, data, request)) {
			// the manifest is wrong, we should stop here !
			HSSLog.w(LOG_TAG, "processSSMManifestForDownload " + download.getId() + ", not SSM, stop here");
			return;
		}


		try {
			HSSDownloadPlaylist playlist = download.getPlaylists().get(0);
			final String redirectedUri = playlist.redirectedUri;

			final String playlistFolder = prepareDownloadFolder(download);
			if (data != null)
				FileUtils.saveFile(joinPath(playlistFolder, "pl_0"), data);

			SAXParser parser = SAXParserProvider.getFactory().newSAXParser();
			SSMManifestHandler handler = new SSMManifestHandler(playlist.url);
			parser.parse(new ByteArrayInputStream(data), handler);
			synchronized(download) {
				// add new playlists, but do not override eventual existing ones
				if (download.getPlaylists().size() > 1) {
					// On a refetch the existing variant playlists keep their objects and receive
					// the redirect.
					for (int pIdx = 0; pIdx < handler.playlists.size(); pIdx++) {
						HSSDownloadPlaylist vPlaylist = download.getPlaylists().get(pIdx + 1);
						HSSDownloadPlaylist plist = handler.playlists.get(pIdx);
						vPlaylist.redirectedUri = redirectedUri;
						vPlaylist.redirectionChecked = true;

						// reapply downloaded segment flag on next downloads
						for (int sIdx = 0; sIdx < vPlaylist.segments.size(); sIdx++) {
							HSSDownloadSegment segment = vPlaylist.segments.get(sIdx);
							HSSDownloadSegment vSegment = plist.segments.get(sIdx);
							vSegment.downloaded = segment.downloaded;

						}
					}
				} else {
					for (HSSDownloadPlaylist plist : handler.playlists) {
						plist.redirectedUri = redirectedUri;
						plist.redirectionChecked = true;
						download.addPlaylist(plist);
					}
				}


				// The header is kept only while the download has none.
				if (handler.drmHeader != null && (download.getDRMHeaders() == null || download.getDRMHeaders().size() == 0)) {
					download.addDRMHeader(handler.drmHeader);
				}

				// handler.systemId is compared upper-cased and without dashes against the fixed id
				// string, and adds type 2 only when no protection type exists yet.
				if (handler.systemId != null && handler.systemId.toUpperCase().replace("-", "").indexOf("9A04F07998404286AB92E65BE0885F95") >= 0) {
					if (download.getProtectionCount() == 0) {
						download.addProtectionType(2);
						download.setProperty(2048L);
					}
				}

				// check if we can download HD (only for root)
				long maxWidth = -1;
				long maxBandwidth = -1;
				//HD Stream logic if rooted
				boolean rooted = RootDetector.isRooted(context) || CUtils.nCR();
				if (rooted) {
					boolean allowHd = HSSAgent.is_hd_root_allowed();
					boolean overridable = false;
					if (HSSAgent.is_hd_root_overridable()) {
						// the download decides whether HD is allowed, and may set its own limits
						allowHd = download.isHDRootAllowed();
						overridable = true;
					}

					if (!allowHd) {
						maxBandwidth = HSSAgent.get_hd_root_max_bitrate();
						maxWidth = HSSAgent.get_hd_root_max_pixels();
						if (maxBandwidth == 0) maxBandwidth = 2500000L; // if not set
						if (maxWidth == 0) maxWidth = 520000L; // if not set
						if (overridable) {
							if (download.getHDPixelsLimit() != 0) maxWidth = download.getHDPixelsLimit();
							if (download.getHDBitrateLimit() != 0) maxBandwidth = download.getHDBitrateLimit();
						}
					}
				}

				// The same limit rules as the HLS and DASH paths apply, followed by the same size
				// estimate.
				if (download.getMaxVideoBitrate() > 0 && download.getQualityPreset() == 0)
					maxBandwidth = (maxBandwidth > 0)?(Math.min(maxBandwidth, download.getMaxVideoBitrate())):(download.getMaxVideoBitrate());
				if (download.getQualityPreset() > 0) {
					// we have an auto quality preset, calculate the max pixels according to the screen size
					DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
					long realMaxWidth = metrics.widthPixels * metrics.heightPixels;
					maxWidth = (maxWidth > 0)?(Math.min(realMaxWidth, maxWidth)):(realMaxWidth);
				}


				// calculate total download size
				int downloadedTracks = 0;
				long totalSize = 0;
				double chunkDuration = 0;

				ArrayList<HSSDownloadPlaylist> videoPlaylists = new ArrayList<HSSDownloadPlaylist>();
				ArrayList<HSSDownloadPlaylist> audioPlaylists = new ArrayList<HSSDownloadPlaylist>();

				// filter playlist by size
				for (HSSDownloadPlaylist pl : download.getPlaylists()) {
					if ("video".equalsIgnoreCase(pl.type)) {
						if (maxBandwidth > 0 && pl.bitrate > 0 && pl.bitrate > maxBandwidth) {
							// rejected because of the bitrate limit
							continue;
						} else if (maxWidth > 0 && pl.width > 0 && pl.height > 0 && (pl.width * pl.height) > maxWidth) {
							// rejected because of the resolution limit
							continue;
						} else {
							videoPlaylists.add(pl);
						}
					} else audioPlaylists.add(pl);
				}

				Collections.sort(videoPlaylists, new Comparator<HSSDownloadPlaylist>() {

					@Override
					public int compare(HSSDownloadPlaylist lhs, HSSDownloadPlaylist rhs) {
						return (int)(lhs.bitrate - rhs.bitrate);
					}
				});

				if (videoPlaylists.size() > 0) {
					HSSDownloadPlaylist videoPlaylist = selectPlaylistByQuality(download, videoPlaylists);
					videoPlaylist.download = true;
					download.setForcedVideoLevel(videoPlaylist.qualityIndex);
					long duration = 0;
					if (videoPlaylist.segments != null) {
						for (HSSDownloadSegment segment : videoPlaylist.segments) {
							duration += segment.duration;
							chunkDuration = (segment.duration != 0 && (segment.duration / 1000.0) > chunkDuration)?(segment.duration / 1000.0):(chunkDuration);
						}

						if (videoPlaylist.bitrate > 0)
							totalSize += ((videoPlaylist.bitrate / 8) * duration) / 1000;
					}
					downloadedTracks++;
				} else {
					// no correct video track
					HSSLog.w(LOG_TAG, "download " + download.getId() + " does not have a valid video track to download");
				}

				for (HSSDownloadPlaylist pl : audioPlaylists) {
					pl.download = true;
					long duration = 0;
					downloadedTracks++;
					if (pl.segments != null) {
						for (HSSDownloadSegment segment : pl.segments) {
							duration += segment.duration;
							chunkDuration = (segment.duration != 0 && (segment.duration / 1000.0) > chunkDuration)?(segment.duration / 1000.0):(chunkDuration);
						}

						if (pl.bitrate > 0)
							totalSize += ((pl.bitrate / 8) * duration) / 1000;
					}
				}
				download.mDownloadedTracks = downloadedTracks;
				download.setSize(totalSize);
				download.mSegmentMaxDuration = chunkDuration;
			}

			// size is updated from playlist, we must consider it from now on
			download.setSizeFromPlaylist(true);
			// The size now comes from the playlist, so launchPendingSegmentRequest computes
			// percentages from bytes.
			schedulePlaylistsSave(download);

			download.setProperty(256L);
			download.clearProperty(32L);
			download.clearCurrent(16L);
			download.setProperty(1024L);

			// finito here for the playlist, let's start segments !
			playlist.redirectionChecked = true;
			scheduleDownload(download);
		} catch (Exception e) {
			HSSLog.e(LOG_TAG, "processSSMManifestForDownload failed for download " + download.getId() + ": " + e.getMessage());
			e.printStackTrace();
			// The error message includes up to the first 100 characters of the response.
			String filesContent = null;
			try {
				filesContent = new String(data);
				try {
					filesContent = filesContent.substring(0, Math.min(100, filesContent.length()));
				} catch (Exception e2) {
				}
			} catch (Exception e2) {

			}
			HSSDownloadError err = new HSSDownloadError(0, "Could not parse the Smooth Streaming manifest: " + e.getMessage() + "(" + filesContent + "...)");
			err.addPayload(data);
			err.addRequest(request);
			err.addString("nserror_description", e.getMessage());
			addFail(download, 16L, err);
		}
	}


	/**
	 * Restores what savePlaylists wrote: playlists, then DRM headers. A missing "pls" does
	 * nothing. An unreadable one falls back to "pls2"; if that also fails to parse, both are reset
	 * to null and property 32 makes launchStep fetch the manifest again.
	 */
	private void loadPlaylists(HSSDownload download)
	{
		ObjectInputStream ois =null;

		byte[] data=null;
		try
		{
			data = FileUtils.getFile(joinPath(prepareDownloadFolder(download), "pls"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			data = null;
		}
		if (data != null)
		{
			try {
				// restore playlists and drm headers
				ois = new ObjectInputStream(new ByteArrayInputStream(data));
				List pls = (List) ois.readObject();
				List drmHeaders = (List) ois.readObject();

				download.setPlaylists(pls);
				download.setDRMHeaders(drmHeaders);
				ois.close();
			} catch (Exception e) {
				e.printStackTrace();
				HSSLog.e(TAG, "could not load playlists for download, trying with backup");
				
				// fallback to the "pls2" backup in the download folder
				try
				{
					// The backup path is taken from the stored folder directly, not from
					// prepareDownloadFolder.
					data = FileUtils.getFile(joinPath(download.getDownloadFolder(), "pls2"));
				}
				catch (IOException e3)
				{
					e3.printStackTrace();
				}
				if (data != null)
				{
					try {
						// restore playlists and drm headers
						ois = new ObjectInputStream(new ByteArrayInputStream(data));
						List pls = (List) ois.readObject();
						List drmHeaders = (List) ois.readObject();
						
						download.setPlaylists(pls);
						download.setDRMHeaders(drmHeaders);
						ois.close();
					} catch (Exception e2) {
						e2.printStackTrace();
						HSSLog.e(TAG, "could not load playlists for download, retrieve them again");
						// cannot restore them -> request them again
						download.setProperty(32L);
						download.setPlaylists(null);
						download.setDRMHeaders(null);
					}
					finally
					{
						if (ois != null)
						{
							try {
								ois.close();
								ois=null;
							} catch (Exception i) {
								i.printStackTrace();
							}
						}
					}
					
				}

				
			} finally {
				if (ois != null)
				{
					try {
						ois.close();
					} catch (Exception i) {
						i.printStackTrace();
					}
				}
			}
		}
	}


	/**
	 * A text check only: both "<License>" and "<AcquireLicenseResponse" must occur.
	 */
	private static boolean isLicenseResponse(byte[] data)
	{
		boolean response=false;
		try
		{
			// just check looks like xml license
			String resp = new String(data);
			response = resp.contains("<License>") && resp.contains("<AcquireLicenseResponse");
		}
		catch (Exception e)
		{
			response=false;
		}
		return response;
	}


	/**
	 * Installs a received PlayReady license against the header from the slice, the main file, or
	 * the stored DRM headers. On success rights are reread: valid rights mark the license done
	 * (8192) and continue, while invalid ones give error 13. On failure property 4096 asks for new
	 * license information.
	 */
	private void handlePlayReadyLicense(HSSDownload download, byte[] data,
			Request req) {
		// install a received PlayReady license
		
		byte[] pr=null;

		// read from the slice file
		if (download.hasProperty(2L))
			pr = readPieceBytes(getSlicePath(download));
		// Reads at most 512000 bytes or the bytes downloaded, whichever is smaller.
		if (pr == null && download.hasProperty(16L))
		{
			FileInputStream in=null;
			
			// read at most 512000 bytes of the main file
			try {
				in = new FileInputStream(getMainFilePath(download));
				pr = new byte[Math.min(512000,(int)download.getBytesDownloaded())];
				in.read(pr);
			} catch (Exception e) {
				
			}
			finally
			{
				if (in != null)
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}

		// For fragmented downloads the stored header at curProtectionIndex replaces anything read
		// above.
		if (download.hasProperty(128L))
		{
			if (download.getDRMHeaders() == null)
				loadPlaylists(download);
			
			if (download.getDRMHeaders() == null)
			{
				// DRM headers unavailable
				HSSDownloadError err = new HSSDownloadError(11, "could not retrieve the DRM headers");
				err.addString("drm", "playready");
				addFail(download, 8L, err);
				return;
			}
			
			try {
				pr = (byte[]) download.getDRMHeaders().get(download.curProtectionIndex);
			} catch (Exception e) {
				// DRM header for the current protection unavailable
				HSSDownloadError err = new HSSDownloadError(11, "could not retrieve the DRM headers");
				err.addString("drm", "playready");
				if (e.getMessage() != null)
					err.addString("nserror_description", e.getMessage());
				addFail(download, 8L, err);
				return;
			}
		}
		
		// installLicense returning 0 means the install succeeded.
		LgyDRMHandler drmHandler = LgyDRMHandler.getInstance();
		
		// install the license
		if (drmHandler.installLicense(data, pr) == 0)
		{

			// license install success ? --> continue download then

			download.setInstalledProtectionType(2);
			addDownloadStats(download, true, 0);

			// force rights check
			forceCheckRights(download);
			
			// forceCheckRights has just stored fresh rights from the agent. Only valid ones let
			// the download continue.
			if (download.getRights() != null && download.getRights().isValid())
			{
				HSSLog.e(TAG, "PR license installed for download");
				
				download.setProperty(8192L);
				download.clearCurrent(64L);
				List<HSSDownloadLicenseListener> liteners = null;
				synchronized (licenseListeners) {
					liteners = new ArrayList<HSSDownloadLicenseListener>(licenseListeners.values());
				}
				Iterator<HSSDownloadLicenseListener> it = liteners.iterator();
				while(it.hasNext())
				{
					HSSDownloadLicenseListener l = it.next();
					l.onDownloadLicenseInstalled(download, pr);
				}
				
				// also call completion handler
				if (download.licenseCompletionHandler != null)
				{
					download.licenseCompletionHandler.run(true);
					download.licenseCompletionHandler = null;
				}
				
				
				scheduleDownload(download);
			}
			else
			{
				HSSLog.e(TAG, "PR license installed for downloads, but no associated valid rights were found");
				download.clearCurrent(64L);
				// also call completion handler
				if (download.licenseCompletionHandler != null)
				{
					download.licenseCompletionHandler.run(false);
					download.licenseCompletionHandler = null;
				}
				HSSDownloadError err = new HSSDownloadError(13, 
						"license expired just after install");
				err.addPayload(pr);
				if (download.getPlayreadyLicenseUrl() != null)
					err.addString("url", download.getPlayreadyLicenseUrl());
				else if (download.getLicenseUrl() != null)
					err.addString("url", download.getLicenseUrl());
				err.addRequest(req);
				err.addString("drm", "playready");
				if (download.getPlayreadyCustomData() != null)
					err.addString("drm_custom_data", download.getPlayreadyCustomData());
				else if (download.getLicenseCustomData() != null)
					err.addString("drm_custom_data", download.getLicenseCustomData());
				
				addFail(download, 8L,
						err);

			}
		}
		else
		{

			HSSLog.e(TAG, "install PR license failed for download");

			try
			{
				String jj = new String(data); 
				HSSLog.e(TAG, "received data: " + jj);
			}
			catch (Exception e)
			{

			}

			// also call completion handler
			if (download.licenseCompletionHandler != null)
			{
				download.licenseCompletionHandler.run(false);
				download.licenseCompletionHandler = null;
			}
			// license installation failed -> fail download
			try
			{
				String str = new String(pr);
			}
			catch (Exception e)
			{

			}
			// A failed install asks for new license information on the next attempt.
			// isLicenseResponse on pr picks error 12 when it matches, else 22.
			download.setProperty(4096L);
			// compute fail cause
			boolean isLic = isLicenseResponse(pr);

			addDownloadStats(download, false, isLic ? 12 : 22);
			
			HSSDownloadError err = new HSSDownloadError(
					isLic ? 12 : 22);
			err.addPayload(pr);
			if (download.getPlayreadyLicenseUrl() != null)
				err.addString("url", download.getPlayreadyLicenseUrl());
			else if (download.getLicenseUrl() != null)
				err.addString("url", download.getLicenseUrl());
			err.addRequest(req);
			err.addString("drm", "playready");
			if (download.getPlayreadyCustomData() != null)
				err.addString("drm_custom_data", download.getPlayreadyCustomData());
			else if (download.getLicenseCustomData() != null)
				err.addString("drm_custom_data", download.getLicenseCustomData());

			addFail(download, 8L,
					
					err);

		}
	}


	/**
	 * Collects key ids from every key status event, then sets keysReady and notifies.
	 * challengeCallback waits on this object for up to 10 s before reading keyIds.
	 */
	@SuppressLint("NewApi") 
	private static final class KeyStatusListener
	implements MediaDrm.OnKeyStatusChangeListener
	{
		public List<byte []> keyIds = new ArrayList<byte []>();
		boolean keysReady = false;
		private HSSDownload download;
		public KeyStatusListener(HSSDownload download)
		{
			this.download = download;
		}
		
		@Override
		@SuppressLint("NewApi")
        public final void onKeyStatusChange(
                MediaDrm md, byte[] sessionId,
                List<MediaDrm.KeyStatus> keyInformation, boolean hasNewUsableKey) {
			HSSLog.d(TAG, "onKeyStatusChange, hasNewUsableKey: "+ hasNewUsableKey);
			if (keyInformation != null)
			{
				Iterator<MediaDrm.KeyStatus> it = keyInformation.iterator();
				while (it.hasNext())
				{
					MediaDrm.KeyStatus s = it.next();
					HSSLog.d(TAG, "onKeyStatusChange, one KID is "+ Base64.encodeBytes(s.getKeyId()));
					keyIds.add(s.getKeyId());
				}
			}
			// keysReady is set under the object's lock, so a waiter that checked it under the same
			// lock cannot miss the notify.
			synchronized (this) {
				keysReady = true;
				notify();
			}
		}
	}


	/**
	 * Handles HSSRequestManager results for play and replay requests. The entry is removed under
	 * the map's lock, so a response for a forgotten id does nothing. Handling runs on the
	 * executor.
	 */
	@SuppressWarnings("unchecked")
	private final class HssRequestListener implements HSSRequestListener2
	{
		@Override
		public final void onHSSRequestComplete(int requestId, final byte[] data, final String url, String redirect,
				final Map<String, String> headers, final Request req)
		{
			// get request from id
			final HSSDownloadRequest request;
			synchronized(activeRequestsByType)
			{
				request = activeRequestsByType.remove(requestId);
				
				if (request != null)
				{
					executor.execute(new Runnable() {
					    @Override
						public void run() {
							handleRequestCompleteForRequest(HSSDownloadManager.this, request, data, url, headers, req);
					    }
					});
				}
			}
		}

		@Override
		public final void onHSSRequestError(final int requestId, final HSSError error, final byte[] data, String url, 
				int metadataHttpStatus, Map<String, String> headers,
				final Request req)
		{
			// get request from id
			final HSSDownloadRequest request;
			synchronized(activeRequestsByType)
			{
				request = activeRequestsByType.remove(requestId);
				if (request != null)
				{
					executor.execute(new Runnable() {
					    @Override
						public void run() {
							handleRequestErrorForRequest(HSSDownloadManager.this, request, error, data, req);
					    }
					});
				}
			}
		}
	}


	/**
	 * Status 3 (per the log, library data downloaded) reschedules every active download. Status 4
	 * records license failure 15 on each one, which counts toward its retry limit.
	 */
	private final class LibraryListener implements com.cytavex.hss.LibraryStatusListener
	{

		@Override
		public final void onLibraryStatusChanged(int status, Object data)
		{
			HSSLog.d(TAG, "onLibraryStatusChanged: " + status);
			if (status == 3)
			{
				HSSLog.d(TAG, "lib download completed OK");
				// download lib data handled OK
				// restart download
				List<HSSDownload> activeDownloads = getActiveDownloads();
				Iterator<HSSDownload> it = activeDownloads.iterator();
				while (it.hasNext())
				{
					HSSDownload dd = it.next();
					HSSLog.d(TAG, "lib download completed OK - resume download "+ dd.getId());
					scheduleDownload(dd);
				}
			}
			else if (status == 4)
			{
				HSSLog.d(TAG, "lib download failed");
				// download lib data failed
				// fail all downloads
				List<HSSDownload> activeDownloads = getActiveDownloads();
				Iterator<HSSDownload> it = activeDownloads.iterator();
				while (it.hasNext())
				{
					HSSDownload dd = it.next();
					HSSDownloadError err = new HSSDownloadError(
							15, "Could not get drm certificates");
					addFail(dd, 8L, err);
				}
			}

		}

	}


	/**
	 * After a fingerprint attempt, protected active downloads are rescheduled when
	 * HssSettingsHolder reports it accepted; otherwise each gets license failure 16.
	 */
	private final class FingerprintListener implements ManagerStateCallback
	{

		@Override
		public final void onFingerprintCompleted(boolean success)
		{
			if (HssSettingsHolder.getInstance().isFingerprintAccepted())
			{
				// restart all downloads
				List<HSSDownload> activeDownloads = getActiveDownloads();
				Iterator<HSSDownload> it = activeDownloads.iterator();
				while (it.hasNext())
				{
					HSSDownload dd = it.next();
					// check if protected
					if(dd.isProtected())
					{
						scheduleDownload(dd);
					}
				}
			}
			else
			{
				// fail all downloads
				List<HSSDownload> activeDownloads = getActiveDownloads();
				Iterator<HSSDownload> it = activeDownloads.iterator();
				while (it.hasNext())
				{
					HSSDownload dd = it.next();
					// check if protected
					if(dd.isProtected())
					{
						HSSDownloadError err = new HSSDownloadError(16,
								"Could not send fingerprint or fingerprint not accepted");
						addFail(dd, 8L, err);
					}
				}
			}

		}

		/**
		 * After the server public key request, active downloads not yet initialized are
		 * rescheduled on success, or get token failure 17 otherwise.
		 */
		@Override
		public final void onServerPublicKeyCompleted(boolean success)
		{
			// restart all downloads
			List<HSSDownload> activeDownloads = getActiveDownloads();
			Iterator<HSSDownload> it = activeDownloads.iterator();
			while (it.hasNext())
			{
				HSSDownload dd = it.next();
				if (dd.hasProperty(1L) == false)
				{
					if (success)
						scheduleDownload(dd);
					else
					{
						HSSDownloadError err = new HSSDownloadError(17,
								"could not get server public key");
						addFail(dd, 12L, err);
					}
				}
			}
		}
	}


	/**
	 * Routes RequestManager callbacks back to the manager through pendingRequests. Progress and
	 * start callbacks only matter for main-file requests and leave the entry in place. Completion
	 * and error remove it first, so each response is handled at most once, and responses to
	 * cancelled requests are dropped.
	 */
	private final class DownloadRequestListener implements IRequestProgressListener, IRequestRedirectionListener,
	        IRequestStateChangeListener2
	{
		@Override
		public final int onProgressChanged(int requestId, final long downloaded, final long total)
		{
			synchronized (pendingRequests)
			{
				final HSSDownloadRequest request = pendingRequests.get(requestId);
				if (request != null && request.type == HSSDownloadRequest.RequestType.RequestTypeMainFile)
				{
					executor.execute(new Runnable() {
					    @Override
						public void run() {
							handleRequestProgressForRequest(HSSDownloadManager.this, request, downloaded, total);
					    }
					});
					// Returns total / 1000 for tracked main-file requests and 0 otherwise.
					// Example: a total of 8,000,000 gives 8000.
					return (int) (total / 1000L);
				}
				return 0;
			}
		}

		@Override
		public final void onRequestStarted(int requestId, String url)
		{
			final HSSDownloadRequest request;
			// retrieve relevent download from request id to make sure is not canceled
			synchronized (pendingRequests)
			{
				request = pendingRequests.get(requestId);
			}
			if (request != null && request.type == HSSDownloadRequest.RequestType.RequestTypeMainFile)
			{
				executor.execute(new Runnable() {
				    @Override
					public void run() {
						handleRequestStartForRequest(HSSDownloadManager.this, request);
				    }
				});
			}
			
		}

		@Override
		public final void onRequestComplete(int requestId, final byte[] data, final String url, Header[] headers, final Request req)
		{
			final HSSDownloadRequest request;
			// retrieve relevent download from request id to make sure is not canceled
			synchronized (pendingRequests)
			{
				request = pendingRequests.remove(requestId);
			}
			try
			{
				if (request != null)
				{
					HSSLog.d(TAG, "onRequestComplete (ours): " + requestId);
					final Map<String, String> headerMap = new HashMap<String, String>();
					// Headers become a map keyed by name; a later header with the same name
					// overwrites an earlier one.
					for (int i = 0; headers != null && i < headers.length; i++)
						headerMap.put(headers[i].getName(), headers[i].getValue());
					executor.execute(new Runnable() {
					    @Override
						public void run() {
					    	handleRequestCompleteForRequest(HSSDownloadManager.this, request, data, url, headerMap, req);
					    }
					});
				}
				else
				{
					HSSLog.d(TAG, "onRequestComplete (unknown): " + requestId);
				}
			}
			catch (Exception e)
			{
				HSSLog.e(TAG, "exception in onRequestComplete: " + e.getMessage());
				e.printStackTrace();
			}
		}

		@Override
		public final void onRequestError(int requestId, RequestErrors errorType, String errorCode, final byte[] respContent,
				Header[] headers, final Request req)
		{
			// Cancellations, such as those from interruptDownload, are not reported as failures.
			// Other errors are handled on the calling thread, not the executor.
			if (errorType != RequestErrors.CANCELLED)
			{
				final HSSDownloadRequest request;
				synchronized (pendingRequests)
				{
					request = pendingRequests.remove(requestId);
				}
				if (request != null)
				{
					HSSLog.d(TAG, "onRequestError (ours): " + requestId);
					String msg = "Network error of type " + errorType + ", content: ";
					try
					{
						if (respContent != null)
						{
							// Up to 1024 bytes of the response are added as text; a longer
							// response adds its first 1024 bytes as base64.
							if (respContent.length < 1024)
								msg += new String(respContent);
							else
								msg += "(b64) " + Base64.encodeBytes(respContent, 0, 1024);
						}
					}
					catch (Exception e2)
					{
						if (respContent != null)
						{
							if (respContent.length > 1024)
								msg += "(b64) " + Base64.encodeBytes(respContent, 0, 1024);
							else
								msg += "(b64) " + Base64.encodeBytes(respContent);
						}
					}
					
					// The RequestErrors ordinal is passed as extra, and
					// handleRequestErrorForRequest maps it back with values()[extra]; a null type
					// gives -1.
					handleRequestErrorForRequest(HSSDownloadManager.this, request, new HSSError(HSSError.NETWORK_ERROR,
							errorType != null ? errorType.ordinal() : -1, msg), respContent, req);
					
				}
			}
		}

		@Override
		public final boolean onRedirectionPossible(int requestId, int httpRetCode, String location)
		{
			
			HSSLog.d(TAG, "on redirection possible for request "+ requestId+" to url " + location);
			
			final HSSDownloadRequest request;
			
			
			// retrieve relevent download from request id to make sure is not canceled
			synchronized (pendingRequests)
			{
				request = pendingRequests.get(requestId);
			}
			
			if (request != null)
			{
				handleRedirection(request, location);
			}

			// Always returns true. A playlist request also has its new location stored on the
			// playlist.
			return true;
		}
	}
}
