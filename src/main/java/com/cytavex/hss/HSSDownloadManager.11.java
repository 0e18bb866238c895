package com.cytavex.hss;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.security.utils.CUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;

/**
 * Download manager for HLS and Smooth Streaming. After a playlist or manifest is fetched, it picks
 * the tracks to download, estimates the total size and starts the segment downloads.
 */
public class HSSDownloadManager {

	private static final String LOG_TAG = "HSSDownloadManager";

	private HashMap<Long, HSSDownload> downloadsById = null;

	/**
	 * Maps request ids returned by requestManager to what each request fetches, so a response can
	 * be matched to its download and playlist index.
	 */
	private HashMap<Integer, HSSDownloadRequest> pendingRequests = new HashMap<Integer, HSSDownloadRequest>();

	private List<HSSDownload> activeDownloads = new ArrayList<HSSDownload>();

	private RequestManager requestManager = null;

	private Context context = null;

	boolean initialized = false;

	boolean checkingRights = false;

	long lastSaveTime = 0;
	long lastCheckTime = 0;

	/**
	 * Called once per fetched HLS playlist. Index 0 is the master playlist, and each call fetches
	 * the next playlist marked for download, so only one playlist request is in flight per
	 * download.
	 */
	private void processHlsPlaylist(HSSDownload download, byte data[], int playlistId, Request request) {

		// Only the master playlist is checked for stream format. A true result means the download
		// was handled elsewhere, so nothing more is done here.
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
				// DRM headers are taken only from the first playlist that carries them. Once the
				// download has headers, later playlists skip this branch and headers are not added
				// twice.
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
							if (pathToPlayreadyLib.exists() && HSSAgent.drmSupport.isPlayreadyAllowed()) {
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
					// With no supported DRM the download fails with code 18 and no further
					// playlists are requested.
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
						// Only the first supported system is used. Its order follows the iteration
						// order of drm_headers.
						download.addProtectionType(supportedProtection.get(0));
						for (byte[] key : parser.drm_headers.get(supportedProtection.get(0))) {
							download.addDRMHeader(key);
						}
					}
					HSSLog.d(LOG_TAG, "nb headers: " + download.getDRMHeaders().size());
				}

				HSSLog.d(LOG_TAG, "playlist contains " + parser.segments.size() + " segments");
				// On the first pass the parsed segments are adopted. If segments already exist,
				// only their URIs are refreshed so the existing segment objects keep their state.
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
							// Defaults apply only when the agent limit is 0. The pixel limit is an
							// area: 960x540 = 518,400 passes, but 1280x720 = 921,600 is rejected.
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

					// The per-download bitrate cap applies only without a quality preset. It can
					// only lower an existing limit.
					if (download.getMaxVideoBitrate() > 0 && download.getQualityPreset() == 0)
						maxBandwidth = (maxBandwidth > 0)?(Math.min(maxBandwidth, download.getMaxVideoBitrate())):(download.getMaxVideoBitrate());

					// With a preset, the pixel limit becomes the screen area, for example
					// 1080x1920 = 2,073,600, or the stricter of that and the HD limit.
					if (download.getQualityPreset() > 0) {
						// we have an auto quality preset, calculate the max pixels according to the screen size
						DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
						long realMaxWidth = metrics.widthPixels * metrics.heightPixels;
						maxWidth = (maxWidth > 0)?(Math.min(realMaxWidth, maxWidth)):(realMaxWidth);
					}

					// Any playlist whose type is not "video" is treated as audio, and every audio
					// playlist is downloaded.
					for (HSSDownloadPlaylist playlist : download.getPlaylists()) {
						if ("video".equalsIgnoreCase(playlist.type)) {
							// A bitrate, width or height of 0 counts as unknown and never causes a
							// rejection.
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

					// Sorted by ascending bitrate before selectVideoPlaylist picks one.
					Collections.sort(videoPlaylists, new Comparator<HSSDownloadPlaylist>() {

						@Override
						public int compare(HSSDownloadPlaylist lhs, HSSDownloadPlaylist rhs) {
							return (int)(lhs.bitrate - rhs.bitrate);
						}
					});


					int downloadedTracks = 0;
					if (videoPlaylists.size() > 0) {
						// Exactly one video playlist is downloaded, and its quality index is
						// forced for playback.
						HSSDownloadPlaylist videoPlaylist = selectVideoPlaylist(download, videoPlaylists);
						videoPlaylist.download = true;
						download.setForcedVideoLevel(videoPlaylist.qualityIndex);
						long duration = 0;
						if (videoPlaylist.segments != null) {
							for (HSSDownloadSegment segment : videoPlaylist.segments) {
								duration += segment.duration;
								// Keeps the longest non-zero segment duration, in seconds.
								chunkDuration = (segment.duration != 0 && (segment.duration / 1000.0) > chunkDuration)?(segment.duration / 1000.0):(chunkDuration);
							}

							// Size estimate is bitrate/8 times duration/1000. For example,
							// 2,000,000 and 600,000 give 250,000 * 600,000 / 1000 = 150,000,000.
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
				for (; playlistIdx < download.getPlaylists().size(); playlistIdx++) {
					if (download.getPlaylists().get(playlistIdx).download == true) {
						// we found one, let's retrieve it
						HSSLog.d(LOG_TAG, "launching download of playlist " + playlistIdx + " for download " + download.getId() + ": " + download.getPlaylists().get(playlistIdx).url);
						HSSDownloadRequest id = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlaylist, download, playlistIdx);
						// Holding the lock across addRequest and put means code that locks
						// pendingRequests never sees this request id without its entry.
						synchronized(pendingRequests) {
							int requestId = requestManager.addRequest("variant playlist", download.getPlaylists().get(playlistIdx).url, 0, null);
							pendingRequests.put(requestId, id);
						}

						return;
					}
				}

				// Reached only when no playlist after this one is marked for download.
				if (playlistIdx == download.getPlaylists().size()) {
					HSSLog.d(LOG_TAG, "retrieved all playlists, will start download segments for HLS for download " + download.getId());
					// we are at the end of possible playlists
					scheduleDownloadUpdate(download);
					download.setProperty(256L);
					// Property 1024 is set here only for protected streams. The Smooth Streaming
					// path always sets it.
					if (download.getProtectionCount() > 0) {
						download.setProperty(1024L);
					}

					download.clearCurrent(16L);
					download.setCurSegment(-1);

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

	private void processSmoothManifest(HSSDownload download, byte[] data, Request request) {
		HSSLog.d(LOG_TAG, "processSSMManifestForDownload " + download.getId());


		// A true result means the data is not a Smooth Streaming manifest and was handled
		// elsewhere.
		if (detectAndApplyStreamFormat(download, data, request)) {
			// the manifest is wrong, we should stop here !
			HSSLog.w(LOG_TAG, "processSSMManifestForDownload " + download.getId() + ", not SSM, stop here");
			return;
		}


		try {
			HSSDownloadPlaylist playlist = download.getPlaylists().get(0);
			// The manifest's redirected URI is copied onto every track found in it.
			final String redirectedUri = playlist.redirectedUri;

			final String playlistFolder = prepareDownloadFolder(download);
			if (data != null)
				FileUtils.saveFile(joinPath(playlistFolder, "pl_0"), data);

			SAXParser parser = SAXParserProvider.getFactory().newSAXParser();
			SSMManifestHandler handler = new SSMManifestHandler(playlist.url);
			parser.parse(new ByteArrayInputStream(data), handler);
			// Track list, DRM data and size are updated under the download's own lock.
			synchronized(download) {
				// add new playlists, but do not override eventual existing ones
				if (download.getPlaylists().size() > 1) {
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


				// The manifest's DRM header is added only if the download has none yet.
				if (handler.drmHeader != null && (download.getDRMHeaders() == null || download.getDRMHeaders().size() == 0)) {
					download.addDRMHeader(handler.drmHeader);
				}

				// The system id is matched ignoring case and dashes. Protection type 2 is recorded
				// only if no protection type exists yet.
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
					HSSDownloadPlaylist videoPlaylist = selectVideoPlaylist(download, videoPlaylists);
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
			scheduleDownloadUpdate(download);

			download.setProperty(256L);
			download.clearProperty(32L);
			download.clearCurrent(16L);
			// Unlike the HLS path, segment downloads start through scheduleDownload rather than
			// launchStep.
			download.setProperty(1024L);

			// finito here for the playlist, let's start segments !
			playlist.redirectionChecked = true;
			scheduleDownload(download);
		} catch (Exception e) {
			HSSLog.e(LOG_TAG, "processSSMManifestForDownload failed for download " + download.getId() + ": " + e.getMessage());
			e.printStackTrace();
			String filesContent = null;
			// The error message includes at most the first 100 characters of the payload. If data
			// is null, new String throws and "null" is reported.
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

}
