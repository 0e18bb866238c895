// Stand-in for the player SDK's DashManifestHandler (com.cytavex.hss, not in the tree): reads an MPEG-DASH manifest
// (MPD) into one playlist per representation, with its initialization and media segments (SegmentList, or
// SegmentTemplate with a SegmentTimeline or a fixed duration), and the PSSH data of each DRM system.
package com.cytavex.hss;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class DashManifestHandler extends DefaultHandler {
	final ArrayList<HSSDownloadPlaylist> playlists = new ArrayList<HSSDownloadPlaylist>();
	final HashMap<Integer, ArrayList<byte[]>> drm_headers = new HashMap<Integer, ArrayList<byte[]>>();
	private final String url;
	private boolean protectedContent = false;
	private double presentationSeconds = 0;
	private String adaptationType = null;
	private HSSDownloadPlaylist current = null;
	private String representationId = null;
	private String template = null;
	private long timescale = 1;
	private long templateDuration = 0;
	private long startNumber = 1;
	private long time = 0;
	private boolean timeline = false;
	private int protectionType = 0;
	private StringBuilder text = null;

	DashManifestHandler(String url) {
		this.url = url;
	}

	boolean isProtected() {
		return protectedContent;
	}

	private static String name(String qName) {
		return qName.substring(qName.indexOf(':') + 1);
	}

	private static long number(String value, long fallback) {
		return value == null ? fallback : Long.parseLong(value);
	}

	/** Seconds of an xs:duration such as PT1H2M3.5S. */
	private static double seconds(String duration) {
		double total = 0;
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("([0-9.]+)([HMS])").matcher(duration.substring(duration.indexOf('T') + 1));
		while (m.find()) {
			double v = Double.parseDouble(m.group(1));
			total += m.group(2).equals("H") ? v * 3600 : m.group(2).equals("M") ? v * 60 : v;
		}
		return total;
	}

	private void addSegment(String reference, long duration, long rangeStart, long rangeEnd) {
		String ref = reference.replace("$RepresentationID$", String.valueOf(representationId))
				.replace("$Bandwidth$", String.valueOf(current.bitrate));
		HSSDownloadSegment segment = new HSSDownloadSegment(ManifestUtils.resolve(url, ref), current.segments == null ? 0 : current.segments.size());
		segment.originalUri = ref;
		segment.duration = duration * 1000 / timescale;
		segment.rangeStart = rangeStart;
		segment.rangeEnd = rangeEnd;
		current.addSegment(segment);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		String element = name(qName);
		if (element.equals("MPD") && attributes.getValue("mediaPresentationDuration") != null) {
			presentationSeconds = seconds(attributes.getValue("mediaPresentationDuration"));
		} else if (element.equals("AdaptationSet")) {
			String type = attributes.getValue("contentType");
			String mime = attributes.getValue("mimeType");
			adaptationType = type != null ? type : mime != null ? mime.split("/")[0] : null;
		} else if (element.equals("Representation")) {
			current = new HSSDownloadPlaylist();
			current.url = url;
			representationId = attributes.getValue("id");
			String mime = attributes.getValue("mimeType");
			current.type = adaptationType != null ? adaptationType : mime != null ? mime.split("/")[0] : "video";
			current.bitrate = (int) number(attributes.getValue("bandwidth"), 0);
			current.width = (int) number(attributes.getValue("width"), 0);
			current.height = (int) number(attributes.getValue("height"), 0);
			current.index = playlists.size();
			current.globalIndex = playlists.size();
			playlists.add(current);
			time = 0;
		} else if (element.equals("SegmentTemplate") || element.equals("SegmentList")) {
			timescale = number(attributes.getValue("timescale"), 1);
			templateDuration = number(attributes.getValue("duration"), 0);
			startNumber = number(attributes.getValue("startNumber"), 1);
			template = element.equals("SegmentTemplate") ? attributes.getValue("media") : null;
			timeline = false;
			String init = attributes.getValue("initialization");
			if (init != null && current != null) {
				addSegment(init, 0, -1, -1);
			}
		} else if (element.equals("Initialization") && current != null && attributes.getValue("sourceURL") != null) {
			addSegment(attributes.getValue("sourceURL"), 0, -1, -1);
		} else if (element.equals("SegmentURL") && current != null) {
			String range = attributes.getValue("mediaRange");
			String media = attributes.getValue("media") != null ? attributes.getValue("media") : "";
			if (range != null) {
				String[] bounds = range.split("-");
				addSegment(media, templateDuration, Long.parseLong(bounds[0]), Long.parseLong(bounds[1]));
			} else {
				addSegment(media, templateDuration, -1, -1);
			}
		} else if (element.equals("S") && current != null && template != null) {
			timeline = true;
			time = number(attributes.getValue("t"), time);
			long d = number(attributes.getValue("d"), 0);
			long repeat = number(attributes.getValue("r"), 0);
			for (long i = 0; i <= repeat; i++) {
				addSegment(template.replace("$Time$", String.valueOf(time))
						.replace("$Number$", String.valueOf(startNumber++)), d, -1, -1);
				time += d;
			}
		} else if (element.equals("ContentProtection")) {
			protectedContent = true;
			protectionType = ManifestUtils.drmTypeOf(attributes.getValue("schemeIdUri"));
		} else if (element.equals("pssh") && protectionType != 0) {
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
		String element = name(qName);
		if (element.equals("pssh") && text != null) {
			if (!drm_headers.containsKey(protectionType)) {
				drm_headers.put(protectionType, new ArrayList<byte[]>());
			}
			drm_headers.get(protectionType).add(Base64.getMimeDecoder().decode(text.toString().trim()));
			text = null;
		} else if (element.equals("SegmentTemplate") && current != null && template != null && !timeline
				&& templateDuration > 0) {
			long count = (long) Math.ceil(presentationSeconds * timescale / templateDuration);
			for (long i = 0; i < count; i++) {
				addSegment(template.replace("$Number$", String.valueOf(startNumber + i)), templateDuration, -1, -1);
			}
		} else if (element.equals("Representation")) {
			current = null;
		} else if (element.equals("AdaptationSet")) {
			adaptationType = null;
			template = null;
		}
	}
}
