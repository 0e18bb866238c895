package com.cytavex.hss;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.utils.ETATool;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.security.utils.CUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class HSSDownloadManager {
	
	private static final String TAG = "HSSDownloadManager";
	
	static boolean debugEnabled = false;
	
	private static final int MSG_LAUNCH_SEGMENT = 109;
	private static final int MSG_REPORT_PROGRESS = 107;
	
	private static final long ADD_FAIL_PRIORITY_MEDIUM = 20;

	private static final long DOWNLOAD_SPACE_MIN = 15L * (1024 * 1024);
	
	private HashMap<Long, HSSDownload> downloadsById = null;

	private HashMap<Integer, HSSDownloadRequest> pendingRequests = new HashMap<Integer, HSSDownloadRequest>();
	private HashMap<Integer, HSSDownloadRequest> activeRequestsByType = new HashMap<Integer, HSSDownloadRequest>();
	
	private List<HSSDownload> activeDownloads = new ArrayList<HSSDownload>();

	
	private volatile Handler handler = null;
	
	private ETATool etaTool = new ETATool();
	
	
	private HSSRequestManager hssRequestManager = null;
	private RequestManager requestManager = null;
	private HSSLibraryManager libraryManager = null;
	
	private HSSAgent agent = null;
	private Context context = null;
	
	private HashMap<Long, ArrayList<PendingSegment>> fragmentLists = new HashMap<Long, ArrayList<PendingSegment>>();

	private HashMap<Long, HSSDownloadRequestSettings> settingsByDownload = new HashMap<Long, HSSDownloadRequestSettings>();
	
	private int maxRequests = 100;

	private int defaultNetworkConstraints = 8;
	boolean initialized = false;
	boolean started = false;

	long lastSaveTime = 0;
	long lastCheckTime = 0;
	
	// PRIVATE

	private void sendPlayAck(HSSDownload download) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("e", "play");

		params.put("m", "play-ack");
		
		params.put("t", download.getToken());
		
		hssRequestManager.addServiceRequest("play_ack", "play/tsr", HssSettingsHolder.getInstance().getServiceData().getBytes(), params, null, null);
		
	}
	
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
			// The play request is stored under the id the service request returned.
			activeRequestsByType.put(requestID, request);
		}
	}
	
	
	@SuppressWarnings("unchecked")
	private void launchPendingSegmentRequest(final HSSDownload download) {
		/* Check if we're already launching pending segments */
		synchronized (download) {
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
		
		int requestSent = 0;
		int i = 0;
		
		String folderPath = prepareDownloadFolder(download);
		
		HSSLog.d(TAG, "launch pending segments for download " + download.getId() + " queue size is " + fragmentList.size());

		/* Check if player asked to restart from a different position, when the files are after this point 
		 * we want them first in the fragmentList */
		if (FileUtils.exists(joinPath(folderPath, "seek"))) {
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
					
					if (targetFile.exists()) {
						synchronized (download) {
							if (segment.segment != null)
								segment.segment.downloaded = true;
						}
						// A file already on disk counts as downloaded. Removing it and stepping i
						// back keeps the index on the next element.
						fragmentList.remove(i);
						i--;
						shouldDownload = false;
						download.setDownloadedSegments(download.getDownloadedSegments() + 1);
						download.setDownloaded(download.getBytesDownloaded() + targetFile.length());
						if (download.isSizeFromPlaylist()) {
							// A playlist-derived size is only an estimate, so it is raised to the
							// bytes actually downloaded, which keeps the percentage at or below
							// 100.
							if (download.getBytesDownloaded() > download.getSize())
								download.setSize(download.getBytesDownloaded());
							download.setPercentComplete(100 * (double)download.getBytesDownloaded() / (double)download.getSize());
						} else {
							download.setPercentComplete(100 * (double)download.getDownloadedSegments() / (double)download.getTotalSegments());
							// The size is extrapolated from progress. For example, 3 of 10
							// segments gives 30%, and 6,000,000 bytes / 30 * 100 gives 20,000,000
							// bytes. This assumes getTotalSegments() is non-zero.
							download.setSize((long)(download.getBytesDownloaded() * 100L / download.getPercentComplete()));
						}
					} 
					
					if (shouldDownload) {

						long availableSpace = CUtils.getAvailable(folderPath);

						// A 5,000,000 byte margin is kept beyond the bytes still missing. For
						// example, 40,000,000 bytes free with 36,000,000 missing fails, because
						// 35,000,000 is less than 36,000,000.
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
						if (segment.rangeStart >= 0) {
							// The HTTP byte range is inclusive at both ends. A negative rangeStart
							// means the whole resource is fetched.
							headers.put("Range", "bytes=" + segment.rangeStart + "-" + segment.rangeEnd);
						}
						
						HSSDownloadRequestSettings settings;
						// Settings are created once per download id and reused. The user agent is
						// reapplied on every launch.
						synchronized(settingsByDownload) {
							settings = settingsByDownload.get(download.getId());
							if (settings == null) {
								settings = new HSSDownloadRequestSettings(this.context, agent.getParams().certStoreResource, folderPath, true, false, false);
								settingsByDownload.put(download.getId(), settings);
							}
							if (download.getUserAgent() != null)
								settings.setUserAgent(download.getUserAgent());
						}
	
						// addRequest and put happen under one lock, so any code locking
						// pendingRequests never sees the id without its request.
						synchronized(pendingRequests) {
							int id = requestManager.addRequest("tmp_" + segment.fileName, segment.url, 0, null, 
									2, settings, true, headers);
							pendingRequests.put(id, request);
						}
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
		
		// Listeners are notified at most every 500 ms. Between notifications, a single delayed
		// MSG_REPORT_PROGRESS replaces any earlier one.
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
			scheduleDownloadUpdate(download);
		} else {
			handler.removeMessages(MSG_REPORT_PROGRESS, download);
			handler.sendMessageDelayed(handler.obtainMessage(MSG_REPORT_PROGRESS, download), 500);
		}
		
		// An empty list means every segment is on disk. The final size becomes the byte count
		// actually downloaded.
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
			// Cleared on every exit, including the early returns and exceptions, so the re-entry
			// guard above can never stay set.
			download.launchingPendingSegment = false;
		}
	}
	
	public int getNetworkConstraints() {
		return this.defaultNetworkConstraints;
	}
	
	public void setNetworkConstraints(int constraints) {
		// Only a real change reevaluates downloads. RUNNING downloads that no longer meet their
		// resolved constraints go to WAITING, then launchDownloads() runs.
		if (this.defaultNetworkConstraints != constraints) {
			this.defaultNetworkConstraints = constraints;
			List<HSSDownload> downloads = getUnfinishedDownloads();
			for(HSSDownload download: downloads) {
				int downloadNetworkConstraints = resolveNetworkConstraints(download);
				if (!HSSConstraintsChecker.areConstraintsMet(downloadNetworkConstraints)) {
					if (download.getState() == HSSDownloadState.RUNNING) {
						HSSLog.d(TAG, "interrupt download " + download.getId() + " because of the new network constraints");
						setDownloadState(download, HSSDownloadState.WAITING);
					}
				}
			}
			launchDownloads();
		}
	}
	
	private void sortSegmentsFrom(ArrayList<PendingSegment> segments, int index) {
		if (segments == null)
			return ;
		// index is checked against the list size, not against segment indices. An out-of-range
		// value leaves the order unchanged.
		if (index < 0 || index >= segments.size())
			return ;
		// Segments with index >= the given index come first, in ascending order, followed by the
		// rest. Collections.sort is stable and the comparator returns 0 among the rest, so they
		// keep their prior order. For example, indices 0..5 with index 3 become 3,4,5,0,1,2.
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
		
		// This is set before the list is built and cleared again if the download stops RUNNING
		// during the build.
		download.setCurrent(32L);

		if (fragmentList == null) {
			
			int downloadedSegments = 0;
			int totalSegments = 0;
			ArrayList<PendingSegment> fragments = new ArrayList<PendingSegment>();
			long totalSize = 0;
			String fileName2 = null;
			HSSLog.d(TAG, "building fragment list for download " + download.getId() + ", max segments per playlist: " + download.getMaxSegmentsPerPlaylist());

			// The outer loop runs over segment position and the inner loop over playlists. Segment
			// k of every playlist is therefore queued before segment k+1, keeping the playlists in
			// step.
			for(int segIdx = 0; segIdx < download.getMaxSegmentsPerPlaylist(); segIdx++) {

				for(int i = 0; i < download.getPlaylists().size(); i++) {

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
					
					// The disk name is the MD5 of the URI, plus the range when there is one, so
					// each byte range of the same URI gets its own file. The
					// "seg_<globalIndex>_<index>" name is preferred when available. A file under
					// either name counts as downloaded.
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
					
					if (pl.redirectedUri != null) {
						Uri redirectedUri = Uri.parse(pl.redirectedUri);
						// Only the directory part of the redirected path is kept, with its
						// trailing slash. For example, /a/b/index.m3u8 becomes /a/b/, and
						// seg.originalUri is appended to it.
						int lastIndex = redirectedUri.getPath().lastIndexOf('/');
						String path;
						if (lastIndex > 0)
							path = redirectedUri.getPath().substring(0, lastIndex+1);
						else
							path = redirectedUri.getPath();
						String port = "";
						String portPrefix = "";
						// The port is written only when set and not the scheme default (80 for
						// http, 443 for https).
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

			// This check runs after the loop. With no playlists or zero segments, the loop
			// produced nothing.
			if (download.getPlaylists().size() == 0 || download.getMaxSegmentsPerPlaylist() == 0) {
				HSSLog.e(TAG, "launchSegmentForDownload: missing playlists or segments for download " + download.getId());
				download.setProperty(32L);
				HSSDownloadError error = new HSSDownloadError(8, "missing segments for download, update manifest required");
				addFail(download, ADD_FAIL_PRIORITY_MEDIUM, error);
				return ;					
			}

			if (downloadedSegments == 0) {
				// With nothing downloaded yet, type 3 starts near the end. For example, with 10
				// segments per playlist, segments from index 7 come first. The start index is
				// never below 1.
				if (download.getFragmentationType() == 3) {
					sortSegmentsFrom(fragments, Math.max(1, download.getMaxSegmentsPerPlaylist()-3));
				}
			}
			
			download.setDownloaded(totalSize);
			download.setDownloadedSegments(downloadedSegments);
			download.setTotalSegments(totalSegments);
			
			scheduleDownloadUpdate(download);
			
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
		
		// Playback needs the flags logged as init_done and prot_checked. It also needs the content
		// to be unprotected, or prot_done set, or the license retrieval deferred.
		if (!(download.hasProperty(1L) 
			&& download.hasProperty(1024L)
			&& (download.isProtected() == false || download.hasProperty(8192L) || download.retrieveLicenseLater())
			))
			return false;

		boolean canPlay = false;
		
		if (download.hasProperty(128L)) {
			if (download.hasProperty(256L)) {
				/* Rough estimate for the availability of 30s */
				if (download.mDownloadedTracks > 0 && download.mSegmentMaxDuration > 0) {
					// This is a rough estimate of seconds available. For example, 12 segments * 6
					// s / 2 tracks is 36 s, which is more than 30. Without duration data, more
					// than 80 segments is required instead. A DONE download always passes.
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
				// Only the contiguous run of downloaded segments from the start counts, in
				// milliseconds. The shortest run across downloadable playlists limits playback.
				for(HSSDownloadSegment seg: pl.segments) {
					if (!seg.downloaded)
						break;
					duration += seg.duration;
				}

				if (maxPositionDownloaded == 0 || duration < maxPositionDownloaded)
					maxPositionDownloaded = duration;
			}
		}
		
		// A 30 s margin is required. For example, 90,000 ms allows positions below 60 s.
		return maxPositionDownloaded / 1000.0 - 30 > position;
	}
	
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
				// A playlist with nothing contiguous downloaded is skipped, so it cannot pin the
				// minimum to zero.
				if (duration == 0)
					continue;
				if (maxPositionDownloaded == 0 || duration < maxPositionDownloaded)
					maxPositionDownloaded = duration;
			}
		}
		
		if (download.getState() == HSSDownloadState.DONE) {
			return (float)(maxPositionDownloaded / 1000.0);
		}
		
		// Unfinished downloads keep a 30 s margin. This is negative when less than 30 s is
		// downloaded.
		return (float)(maxPositionDownloaded / 1000.0 - 30);
	}
}
