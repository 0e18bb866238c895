// Stand-in for the player SDK's HLSParser (com.cytavex.hss, not in the tree): reads an HLS playlist: the variant
// playlists of a master playlist, or the media segments (duration, byte range) of a media playlist, and the key
// lines (AES-128: 3, PlayReady: 2), kept as they are written.
package com.cytavex.hss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HLSParser {
	private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

	final ArrayList<HSSDownloadSegment> segments = new ArrayList<HSSDownloadSegment>();
	final ArrayList<HSSDownloadPlaylist> playlists = new ArrayList<HSSDownloadPlaylist>();
	final HashMap<Integer, ArrayList<byte[]>> drm_headers = new HashMap<Integer, ArrayList<byte[]>>();
	private final String url;

	HLSParser(String url) {
		this.url = url;
	}

	private static HashMap<String, String> attributes(String line) {
		HashMap<String, String> values = new HashMap<String, String>();
		Matcher m = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
		while (m.find()) {
			values.put(m.group(1), m.group(2).replace("\"", ""));
		}
		return values;
	}

	boolean parse(byte[] data) {
		if (data == null) {
			return false;
		}
		String[] lines = new String(data).split("\r?\n");
		if (lines.length == 0 || !lines[0].trim().startsWith("#EXTM3U")) {
			return false;
		}
		long duration = 0;
		long rangeStart = -1;
		long rangeEnd = -1;
		long nextOffset = 0;
		HashMap<String, String> variant = null;
		for (String raw : lines) {
			String line = raw.trim();
			if (line.startsWith("#EXTINF:")) {
				String value = line.substring(8).split(",")[0];
				duration = (long) (Double.parseDouble(value) * 1000);
			} else if (line.startsWith("#EXT-X-BYTERANGE:")) {
				String[] range = line.substring(17).split("@");
				long length = Long.parseLong(range[0]);
				rangeStart = range.length > 1 ? Long.parseLong(range[1]) : nextOffset;
				rangeEnd = rangeStart + length - 1;
				nextOffset = rangeEnd + 1;
			} else if (line.startsWith("#EXT-X-STREAM-INF:")) {
				variant = attributes(line);
			} else if (line.startsWith("#EXT-X-KEY:")) {
				HashMap<String, String> key = attributes(line);
				String keyFormat = key.get("KEYFORMAT");
				int type = keyFormat != null && keyFormat.toLowerCase().contains("playready") ? 2
						: "AES-128".equals(key.get("METHOD")) ? 3 : 0;
				if (type != 0) {
					if (!drm_headers.containsKey(type)) {
						drm_headers.put(type, new ArrayList<byte[]>());
					}
					drm_headers.get(type).add(line.getBytes());
				}
			} else if (line.length() > 0 && !line.startsWith("#")) {
				if (variant != null) {
					HSSDownloadPlaylist playlist = new HSSDownloadPlaylist();
					playlist.originalUrl = line;
					playlist.url = ManifestUtils.resolveUrl(url, line);
					playlist.type = variant.containsKey("RESOLUTION") || !variant.containsKey("CODECS")
							|| variant.get("CODECS").contains("avc") ? "video" : "audio";
					playlist.bitrate = variant.containsKey("BANDWIDTH") ? Integer.parseInt(variant.get("BANDWIDTH")) : 0;
					if (variant.containsKey("RESOLUTION")) {
						String[] size = variant.get("RESOLUTION").split("x");
						playlist.width = Integer.parseInt(size[0]);
						playlist.height = Integer.parseInt(size[1]);
					}
					playlist.index = playlists.size();
					playlists.add(playlist);
					variant = null;
				} else {
					HSSDownloadSegment segment = new HSSDownloadSegment(ManifestUtils.resolve(url, line), segments.size());
					segment.originalUri = line;
					segment.duration = duration;
					segment.rangeStart = rangeStart;
					segment.rangeEnd = rangeEnd;
					segments.add(segment);
					duration = 0;
					rangeStart = -1;
					rangeEnd = -1;
				}
			}
		}
		return true;
	}
}
