// Stand-in for the player SDK's SSMManifestHandler (com.cytavex.hss, not in the tree): reads a Smooth Streaming
// manifest into one playlist per stream and quality level, with one segment per chunk ("c" element), and the
// protection header and its system id.
package com.cytavex.hss;

import java.util.ArrayList;
import java.util.Base64;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Each chunk starts at its t, or else where the previous one ended, and its duration is d in
 * milliseconds by the TimeScale (default 10000000, so d 20000000 gives 2000). Segments are built
 * only when a StreamIndex with a Url ends, and a later ProtectionHeader replaces an earlier one.
 */
class SSMManifestHandler extends DefaultHandler {
	final ArrayList<HSSDownloadPlaylist> playlists = new ArrayList<HSSDownloadPlaylist>();
	byte[] drmHeader = null;
	String systemId = null;
	private final String url;
	private long timescale = 10000000L;
	private String streamType = null;
	private String streamUrl = null;
	private final ArrayList<HSSDownloadPlaylist> streamLevels = new ArrayList<HSSDownloadPlaylist>();
	private final ArrayList<long[]> chunks = new ArrayList<long[]>();
	private long time = 0;
	private StringBuilder text = null;

	SSMManifestHandler(String url) {
		this.url = url;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("SmoothStreamingMedia") && attributes.getValue("TimeScale") != null) {
			timescale = Long.parseLong(attributes.getValue("TimeScale"));
		} else if (qName.equals("StreamIndex")) {
			streamType = attributes.getValue("Type");
			streamUrl = attributes.getValue("Url");
			streamLevels.clear();
			chunks.clear();
			time = 0;
		} else if (qName.equals("QualityLevel") && streamType != null) {
			HSSDownloadPlaylist playlist = new HSSDownloadPlaylist();
			playlist.url = url;
			playlist.type = streamType;
			playlist.bitrate = Integer.parseInt(attributes.getValue("Bitrate"));
			String width = attributes.getValue("MaxWidth");
			String height = attributes.getValue("MaxHeight");
			playlist.width = width == null ? 0 : Integer.parseInt(width);
			playlist.height = height == null ? 0 : Integer.parseInt(height);
			playlist.index = playlists.size();
			playlist.globalIndex = playlists.size();
			streamLevels.add(playlist);
			playlists.add(playlist);
		} else if (qName.equals("c") && streamType != null) {
			if (attributes.getValue("t") != null) {
				time = Long.parseLong(attributes.getValue("t"));
			}
			long duration = attributes.getValue("d") == null ? 0 : Long.parseLong(attributes.getValue("d"));
			chunks.add(new long[] {time, duration});
			time += duration;
		} else if (qName.equals("ProtectionHeader")) {
			systemId = attributes.getValue("SystemID");
			text = new StringBuilder();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("ProtectionHeader") && text != null) {
			drmHeader = Base64.getMimeDecoder().decode(text.toString().trim());
			text = null;
		} else if (qName.equals("StreamIndex") && streamUrl != null) {
			for (HSSDownloadPlaylist playlist : streamLevels) {
				for (long[] chunk : chunks) {
					String reference = streamUrl.replace("{bitrate}", String.valueOf(playlist.bitrate))
							.replace("{Bitrate}", String.valueOf(playlist.bitrate))
							.replace("{start time}", String.valueOf(chunk[0]))
							.replace("{start_time}", String.valueOf(chunk[0]));
					HSSDownloadSegment segment = new HSSDownloadSegment(ManifestUtils.resolve(url, reference),
							playlist.segments == null ? 0 : playlist.segments.size());
					segment.originalUri = reference;
					segment.duration = chunk[1] * 1000 / timescale;
					playlist.addSegment(segment);
				}
			}
			streamType = null;
		}
	}
}
