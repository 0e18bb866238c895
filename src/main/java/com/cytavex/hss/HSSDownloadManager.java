package com.cytavex.hss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSDownloadManagerDelegate;
import com.cytavex.hss.utils.ETATool;
import com.cytavex.hss.utils.HSSUtils;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Keeps the downloads, their pending and active requests and their listeners. The static handle*
 * methods take the manager as a parameter and route each finished request by its request type.
 */
public class HSSDownloadManager {

	static boolean debugEnabled = false;

	private static HSSDownloadManager instance = null;
	private static final Class<?> ownerClass = getSystemPropertiesClass();
	/**
	 * On status 3 every active download is scheduled again. On status 4 each active download gets
	 * error 15 added as fail 8. Other statuses are only logged.
	 */
	private final class LibraryStatusListener implements LibraryStatusObserver {
		// status 3: library update completed, status 4: library update failed
		@Override
		public final void onLibraryStatusChanged(int status, Object errorData) {
			HSSLog.d("HSSDownloadManager", "onLibraryStatusChanged: " + status);

			if (status == 3) {
				HSSLog.d("HSSDownloadManager", "lib download completed OK");

				List<HSSDownload> downloadlist = getActiveDownloads();
				for (HSSDownload download : downloadlist) {
					HSSLog.d("HSSDownloadManager", "lib download completed OK - resume download " + download.getId());
					scheduleDownload(download);
				}
			} else if (status == 4) {
				HSSLog.d("HSSDownloadManager", "lib download failed");

				List<HSSDownload> downloadlist = getActiveDownloads();
				for (HSSDownload download : downloadlist) {
					HSSDownloadError myErr = new HSSDownloadError(15, "Could not get drm certificates");
					addFail(download, 8L, myErr);
				}
			}
		}
	}

	private HashMap<Long, HSSDownload> downloadsById = null;
	private HashMap<Integer, HSSDownloadRequest> pendingRequests = new HashMap<Integer, HSSDownloadRequest>();
	private HashMap<Integer, HSSDownloadRequest> activeRequestsByType = new HashMap<Integer, HSSDownloadRequest>();
	private List<HSSDownload> activeDownloads = new ArrayList<HSSDownload>();
	private HashMap<HSSDownloadListener, HSSDownloadListener> listeners = new HashMap<HSSDownloadListener, HSSDownloadListener>();
	private HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener> licenseListeners = new HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener>();
	private Thread downloadThread = null;
	private volatile Handler handler = null;
	private ETATool etaTool = new ETATool();
	private HSSRequestManager hssRequestManager = null;
	private RequestManager requestManager = null;
	private CryptoKeyProvider credentialRequester = null;
	private HSSLibraryManager libraryManager = null;
	private HSSAgent agent = null;
	private Context context = null;
	private long currentId = 0;
	private HSSStatsManager statsManager = null;
	private boolean disabled = false;
	private boolean acceptingDownloads = true;
	private boolean downloadsLoaded = false;
	private HSSDownloadManagerDelegate delegate = null;
	private HashMap<Long, ArrayList<PendingSegment>> fragmentLists = new HashMap<Long, ArrayList<PendingSegment>>();
	private HashMap<Long, HSSDownloadRequestSettings> settingsByDownload = new HashMap<Long, HSSDownloadRequestSettings>();
	private int maxRequests = 100;
	private int defaultNetworkConstraints = 8;
	private ThreadPoolExecutor executor = null;
	private ArrayList<Integer> downloadIdQueue = new ArrayList<Integer>();

	/**
	 * Orders downloads by ascending id.
	 */
	private Comparator<HSSDownload> downloadComparator = new Comparator<HSSDownload>() {
		public int compare(HSSDownload alias, HSSDownload another) {
			return (int) (alias.getId() - another.getId());
		}
	};
	private Handler mainHandler = new Handler(Looper.getMainLooper()) {};
	public enum QualityPresetAlgorithm {
		ALGORITHM_LEGACY,
		ALGORITHM_PIXEL_BASED
	}
	private QualityPresetAlgorithm qualityPresetAlgorithm = QualityPresetAlgorithm.ALGORITHM_PIXEL_BASED;
	private Object requestLock = new Object();
	private Object listLock = new Object();
	boolean initialized = false;
	boolean connectionChanged = false;
	boolean checkingRights = false;
	boolean checkProtection = false;
	long lastSaveTime = 0;
	long lastCheckTime = 0;
	private FingerprintListener libraryStatusCallback = new FingerprintListener();
	private LibraryStatusListener libraryStatusListener = new LibraryStatusListener();
	private HssRequestListener hssRequestListener = new HssRequestListener();
	private DownloadRequestListener progressListener = new DownloadRequestListener();

	/**
	 * ETA tracking is started again only for main file requests. The download id is narrowed to
	 * int to key the ETA entry.
	 */
	static void handleRequestStartForRequest(HSSDownloadManager manager, HSSDownloadRequest request) {
		if (request.type == HSSDownloadRequest.RequestType.RequestTypeMainFile) {
			manager.etaTool.initializeForId((int) request.download.getId());
		}
	}

	static void handleRequestProgressForRequest(HSSDownloadManager manager, HSSDownloadRequest request,
			long downloaded, long total) {
		HSSDownload download = request.download;
		if (request.type == HSSDownloadRequest.RequestType.RequestTypeMainFile) {
			download.setDownloaded(downloaded);
			// The reported total is taken as the size only while no size is known yet.
			if (download.getSize() == 0L) {
				download.setSize(total);
			}
			manager.etaTool.addEntryForId((int) download.getId(), downloaded, total);
			download.setRemainingTime(manager.etaTool.getETAForId((int) download.getId()));
			// Worked example: 256000 of 1024000 bytes gives 25.0.
			download.setPercentComplete(100.0 * downloaded / total);
			HSSLog.d("HSSDownloadManager",
					"handleRequestProgressForRequest for download " + download.getId() + ", downloaded=" + downloaded
					+ ", prot_checked=" + download.hasProperty(1024L));
			// Setting current 8 inside the lock claims the protection scan, so only one caller
			// runs it. The scan waits until more than 512000 bytes have arrived, so the whole
			// window it reads is on disk.
			boolean shouldCheck;
			synchronized (download) {
				if (!download.hasProperty(2L) && !download.hasProperty(1024L) && downloaded > 512000L
						&& !download.hasCurrent(8L)) {
					download.setCurrent(8L);
					shouldCheck = true;
				} else {
					shouldCheck = false;
				}
			}
			if (shouldCheck) {
				// look for a PlayReady header in the first 500 KB of the file
				if (findPlayReadyHeader(HSSUtils.getDataAtPath(manager.getMainFilePath(download), 512000)) != null) {
					download.addProtectionType(2);
					download.setProperty(2048L);
				}
				// Property 1024 is set whether or not a header was found, so the scan runs once
				// per download.
				download.setProperty(1024L);
				download.clearCurrent(8L);
			}
			// A throwing listener is logged and skipped, so the remaining listeners and the
			// progress path still run.
			for (HSSDownloadListener listener : manager.getListeners()) {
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

	static void handleRequestErrorForRequest(HSSDownloadManager manager, HSSDownloadRequest request, HSSError error,
			byte[] data, Request httpRequest) {
		HSSLog.d("HSSDownloadManager", "handle request error for download " + request.download.getId());
		HSSDownload download = request.download;
		// Error code 1 is the fallback when error is null, has another what, or has an extra
		// outside RequestErrors; that lookup failure is swallowed.
		int errorCode = 1;
		if (error != null && error.what == 0) {
			try {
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
		// The file path is attached only to I/O errors.
		if (errorCode == 3) {
			downloadError.addString("file_path", httpRequest.getFilePath());
		}
		downloadError.addPayload(data);
		downloadError.addRequest(httpRequest);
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
				// If the request ran longer than 15000 ms before failing, fail 4 is cleared before
				// it is added again.
				if (System.currentTimeMillis() - request.startTime > 15000L) {
					download.clearFail(4L);
				}
				manager.addFail(download, 4L, downloadError);
				break;
			case RequestTypeSegment:
				// Releasing the segment under the fragmentLists lock lets it be picked up again.
				synchronized (manager.fragmentLists) {
					((PendingSegment) request.extra).downloading = false;
				}
				if (System.currentTimeMillis() - request.startTime > 15000L) {
					download.clearFail(20L);
				}
				manager.addFail(download, 20L, downloadError);
				break;
			case RequestTypeLicense:
			case RequestTypeHLSKey:
				// For protection type 5 the error goes to the runnable in request.extra as {data,
				// httpRequest}, and no fail is added here. For other types the completion handler
				// is called with false once and then dropped, so it cannot run twice.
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
				// Every request type needs a case; an unlisted one throws.
				throw new AssertionError("Did not handle all error cases");
		}
	}

	static void handleRequestCompleteForRequest(HSSDownloadManager manager, HSSDownloadRequest request, byte[] data,
			String path, Map headers, Request httpRequest) {
		HSSLog.d("HSSDownloadManager",
				"handle request complete for download " + request.download.getId() + ", request type: " + request.type);
		HSSDownload download = request.download;
		switch (request.type) {
			case RequestTypePlaylist:
				{
					// Property 32 is cleared only when processing the playlist added no fail 16.
					int failedCount = download.failedCount(16L);
					switch (download.getFragmentationType()) {
						case 1:
							// For fragmentation type 1, request.extra holds an Integer that is
							// passed on.
							manager.processPlaylistForDownload(download, data, ((Integer) request.extra).intValue(), httpRequest);
							break;
						case 2:
							manager.processManifestForDownload(download, data, httpRequest);
							break;
						case 3:
							manager.processHeadersForDownload(download, headers, httpRequest);
							break;
						case 4:
							manager.processFragmentListForDownload(download, data, httpRequest);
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
								download.clearProperty(8L);
								download.setProperty(2L);
							}
						}
						// checkUrls runs after both URLs are set and before the license fields are
						// read.
						checkUrls(download);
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
							// Worked example: "1234;x" sets the size to 1234. A value that does
							// not parse keeps the previous size.
							String[] sizeParts = lines[9].split(";");
							if (sizeParts != null && sizeParts.length > 0) {
								try {
									download.setSize(Long.parseLong(sizeParts[0]));
								} catch (Exception e) {}
							}
						}
						download.setProperty(1L);
						download.clearCurrent(1L);
						manager.scheduleDownload(download);
						break;
					}
					if (lines.length > 0) {
						int errorCode = 0;
						if (lines.length > 0) {
							// server errors are sent as "E<code>"
							if (lines[0].startsWith("E")) {
								try {
									errorCode = Integer.parseInt(lines[0].substring(1), 10);
								} catch (Exception e) {}
							}
							// "E6" removes the download instead of recording a failure.
							if (errorCode == 6) {
								HSSLog.w("HSSDownloadManager",
										"removing download " + download.getId() + " because its token expired");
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
					byte[] sliceData = getSliceData(path);
					// An unreadable slice has its temporary file deleted and is recorded as fail
					// 0.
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
					synchronized (download) {
						// Unlike the main file check, the slice check needs neither a minimum size
						// nor the absence of property 2.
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
					boolean shouldCheck = false;
					// Current 4 is cleared and property 64 is set under the same lock as the scan
					// claim.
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
						String fileName = segment.fileName;
						String segmentPath = joinPath(manager.getSegmentsDirectory(download), fileName);
						File file = new File(segmentPath);
						// The old destination must be gone first. Otherwise the exists() checks
						// below would treat a failed rename as success.
						if (file.exists()) {
							file.delete();
						}
						// move the temporary file, retrying once
						if (!new File(path).renameTo(file) && !file.exists() && !new File(path).renameTo(file)
								&& !file.exists()) {
							throw new Exception("could not rename file");
						}
						// The segment is released only once its file is in place.
						synchronized (segment) {
							segment.downloading = false;
						}
						boolean shouldCheck = false;
						synchronized (download) {
							// Only segment 0 triggers the scan. For fragmentation type 3 the scan
							// also waits for any running scan to finish, while types 1 and 4 start
							// it regardless of current 8.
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
								byte[] widevinePssh = findWidevinePssh(segmentData);
								boolean foundPssh = false;
								if (widevinePssh != null) {
									HSSLog.d("HSSDownloadManager", "found widevine PSSH for download " + download.getId());
									foundPssh = true;
								}
								if ((manager.agent.getSupportedDrmAgents() & 0x68) != 0 && widevinePssh != null) {
									// The header is stored only when addProtectionType returns
									// true. onProtectionDetected is called either way.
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
									if (indexOf(segmentData,
											new byte[]{105, -7, 8, -81, 72, 22, 70, -22, -111, 12, -51, 93, -52, -53,
											10, 58}) >= 0 && (tencIndex = indexOf(segmentData, tencBox)) >= 0) {
										// Boxing each byte lets String.format take the 16 bytes as
										// separate arguments. %02x on a Byte prints negatives as
										// two unsigned digits, so bytes 0x01..0x10 give
										// "urn:marlin:kid:0102030405060708090a0b0c0d0e0f10". A
										// "tenc" box ending within 28 bytes of the data end
										// throws, which the catch below logs.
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
								if ((manager.agent.getSupportedDrmAgents() & 2) != 0 && marlinKid != null) {
									if (download.addProtectionType(4)) {
										download.setProperty(2048L);
										download.addDRMHeader(marlinKid);
									}
									manager.onProtectionDetected(download);
								}
								// Property 1024 is withheld only for fragmentation type 4 when
								// protection is already flagged and this segment held no header.
								if (download.getFragmentationType() != 4 || !download.hasProperty(2048L)
										|| download.hasProperty(2048L) && foundPssh) {
									download.setProperty(1024L);
								}
								manager.scheduleDownload(download);
							} catch (Exception e) {
								HSSLog.e("HSSDownloadManager",
										"error checking for protection of download " + download.getId());
							} finally {
								// The claim is dropped even when the scan throws.
								download.clearCurrent(8L);
							}
						}
						HSSLog.d("HSSDownloadManager",
								"process segment " + segment.index + " for download " + download.getId() + " done");
						// A download that left the active list, or is updating its playlists
						// (current 16), clears current 32 and fetches no further segments.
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
						manager.downloadNextSegments(download);
						break;
					} catch (Exception e) {
						synchronized (manager.fragmentLists) {
							segment.downloading = false;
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
				switch (download.getProtectionType(download.curProtectionIndex)) {
					case 2:
						manager.processPlayReadyLicenseForDownload(download, data, httpRequest);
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
				// Property 16384 marks the extra file as done before the download is scheduled
				// again.
				download.setProperty(16384L);
				download.clearCurrent(64L);
				manager.scheduleDownload(download);
				break;
			default:
				throw new AssertionError("not all cases were handled");
		}
	}

}
