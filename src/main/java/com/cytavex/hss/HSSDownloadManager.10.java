package com.cytavex.hss;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.security.utils.CUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;

public class HSSDownloadManager
{
	private static final String TAG = "HSSDownloadManager";

	private Context context = null;
	
	public enum QualityPresetAlgorithm {
		ALGORITHM_LEGACY,
		ALGORITHM_PIXEL_BASED,
	}
	
	private QualityPresetAlgorithm qualityPresetAlgorithm = QualityPresetAlgorithm.ALGORITHM_PIXEL_BASED; // default

	private HashMap<Long, HSSDownload> downloadsById = null;

	private List<HSSDownload> activeDownloads = new ArrayList<HSSDownload>();

	boolean primaryFlag = false;

	boolean secondaryFlag = false;

	boolean tertiaryFlag = false;

	long primaryValue = 0L;

	long secondaryValue = 0L;

	private boolean detectAndApplyStreamFormat(HSSDownload downloadItem, byte[] payload, Request request)
	{
		// An exception after a type change still returns false, and the new type stays set.
		try
		{
			if (payload != null)
			{
				// The checks run in order, so a payload holding more than one marker is handled as
				// HLS first, then DASH.
				if(new String(payload).contains("#EXTM3U") && downloadItem.getFragmentationType() != 1)
				{
					downloadItem.setFragmentationType(1);
					HSSLog.w(TAG, "Detected HLS format, change fragmentation type");
					processHlsPlaylist(downloadItem, payload, 0, request);
					return true;
				}
				if(new String(payload).contains("<MPD") && downloadItem.getFragmentationType() != 4)
				{
					// The type is set before dispatching, so the detection call at the top of
					// processDashManifest returns false and does not dispatch again.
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
	 * Expects a non-empty list sorted by ascending bitrate. Preset 0 or below and preset 3 take
	 * the last entry, 1 takes the first, 2 takes a middle one, and any other preset gives null.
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
					// Example: 640x360 (230400) and 1920x1080 (2073600) average to 1152000. Then
					// 1280x720 (delta 230400) beats 1600x900 (delta 288000).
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
		
						// On an equal delta, the earlier track is replaced only by a higher
						// bitrate.
						if(delta <= smallestDelta)
						{
							HSSLog.d(TAG, "candidate video track with bitrate " + pl.bitrate
									+ " and resolution " + pl.width + "x" + pl.height);
		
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
		
					// With only two tracks, the highest stays selected.
					if(playlist == playlists.get(playlists.size() - 1) && playlists.size() > 2)
					{
						HSSLog.d(TAG, "selected track is the highest, select N-1 for MID profile");
						playlist = playlists.get(playlists.size() - 2);
					}
				}
				else // use the index in the middle
				{ 
					// Rounds down: 4 tracks give index 1, 5 give index 2.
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
		
	private void processDashManifest(HSSDownload downloadItem, byte[] payload, Request request)
	{
		// Runs format sniffing first, so a payload that turns out to be HLS or Smooth Streaming is
		// handed to that processor instead. A real DASH payload falls through, because the type is
		// already 4.
		if (detectAndApplyStreamFormat(downloadItem, payload, request))
			return; // processing done
		
		try
		{
			// Entry 0 is the manifest itself, and parsed tracks follow from index 1.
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

			SAXParser spr = SaxParserProvider.factory().newSAXParser();
		    DashManifestHandler handler = new DashManifestHandler(currentPlaylist.redirectedUri != null ? currentPlaylist.redirectedUri : downloadItem.getMainUrl());
		    spr.parse(new ByteArrayInputStream(payload), handler);
		    
		    synchronized (downloadItem) 
		    {
				// The stored playlist at i + 1 is matched to parsed playlist i by position. This
				// assumes the same track order and segment counts as the stored ones.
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
						// A zero from the agent means default limits. At 520000 pixels, 960x540
						// (518400) passes and 1280x720 (921600) does not.
						if(bitrateLimit == 0)
							bitrateLimit = 2500000;

						if(pixelLimit == 0)
							pixelLimit = 520 * 1000;

						// Only when the agent allows overriding do the download's own non-zero
						// limits replace the agent values.
						if(app_hd_limitation)
						{
							if(downloadItem.getHDPixelsLimit() != 0)
								pixelLimit = downloadItem.getHDPixelsLimit();

							if(downloadItem.getHDBitrateLimit() != 0)
								bitrateLimit = downloadItem.getHDBitrateLimit();
						}
					}
				}

				// The download's maximum bitrate applies only without a preset, and the smaller of
				// the two limits wins.
				if(downloadItem.getMaxVideoBitrate() > 0 && downloadItem.getQualityPreset() == 0)
				{
					bitrateLimit = (bitrateLimit <= 0 ? downloadItem.getMaxVideoBitrate() : Math.min(bitrateLimit, downloadItem.getMaxVideoBitrate()));
				}
					
				if(downloadItem.getQualityPreset() > 0)
				{
					// take screen resolution instead of passed resolution for limitation
					DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
					// With a preset, pixels are also capped by the screen size, e.g. 1080x2340 =
					// 2527200.
					if(pixelLimit > 0)
						pixelLimit = Math.min((long)(displayMetrics.widthPixels * displayMetrics.heightPixels), pixelLimit);
					else
						pixelLimit = (long)(displayMetrics.widthPixels * displayMetrics.heightPixels);
				}
					
				for(HSSDownloadPlaylist pl : downloadItem.getPlaylists())
				{
					if("video".equalsIgnoreCase(pl.type))
					{
						// A bitrate, width or height of zero or below counts as unknown, so that
						// track is never filtered out.
						if((bitrateLimit <= 0 || pl.bitrate <= 0 || pl.bitrate <= bitrateLimit) 
								&& (pixelLimit <= 0 || pl.width <= 0 || pl.height <= 0 || (pl.width * pl.height <= pixelLimit)))
							videoPlaylists.add(pl);
					}
					else
						nonVideoPlaylists.add(pl);
				}
		
				// The ascending bitrate order is what selectPlaylistByQuality relies on for first
				// = lowest and last = highest.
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
							// Durations are in milliseconds. maxDuration is in seconds and covers
							// every track being downloaded.
							if(seg.duration != 0 && ((seg.duration / 1000.0) > maxDuration))
								maxDuration = seg.duration / 1000.0;
						}
				
						HSSLog.d(TAG, "video track duration is (in milliseconds): " + totalDuration);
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
				// Every non-video track is downloaded, with no limits applied.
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
			
		
				if(handler.isProtected())
					downloadItem.setProperty(2048L);
				
				// trace found protections
				if(handler.drm_headers.size() > 0 && (downloadItem.getDRMHeaders() == null || downloadItem.getDRMHeaders().size() == 0))
				{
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
							// Marlin and PlayReady need both their native library in the app's
							// library directory and the agent's permission.
							if(new File(context.getApplicationInfo().nativeLibraryDir + "/libWasabiJni.so").exists() && HSSAgent.drmAgent.isMarlinAllowed())
								available_protections.add(dl_protection);
							break;
						case 2:
							HSSLog.d(TAG, "stream can be decoded with playready");
							if(new File(context.getApplicationInfo().nativeLibraryDir + "/liblgymsdrm.so").exists() && HSSAgent.drmAgent.isPlayreadyAllowed())
								available_protections.add(dl_protection);
							break;
						case 5:
							HSSLog.d(TAG, "stream can be decoded with Widevine");
							if((HSSAgent.drmAgent.getSupportedDrmAgents() & 0x68) != 0)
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
						// Protection types and headers are appended in the same order, so header i
						// belongs to protection i. The empty entry keeps that pairing when a
						// system has no header.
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
					// Set even when no listed protection is supported.
					downloadItem.setProperty(2048L);
				}
				else
				{
					HSSLog.d(TAG, "DASH manifest does not contain DRM information");
				}
			}
			// Flags change only after the manifest was fully parsed and the playlists were set up.
			scheduleDownloadUpdate(downloadItem);
			downloadItem.setProperty(256L);
			downloadItem.clearCurrent(16L);
			downloadItem.clearProperty(32L);
			currentPlaylist.redirectionChecked = true;
			scheduleDownload(downloadItem);
		}
		catch (Exception e) 
		{
			// Any exception, including a null payload reaching the parser, fails the download with
			// 16L and keeps the payload and request for the error.
			e.printStackTrace();
			HSSDownloadError error = new HSSDownloadError(0, "Could not parse the Dash Streaming manifest: " + e.getMessage());
			error.addPayload(payload);
			error.addRequest(request);
			addFail(downloadItem, 16L, error);
		}
	}


}
