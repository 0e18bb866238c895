// Stand-in for the player SDK's HSSDownloadPlaylist (com.cytavex.hss, not in the tree): one track of a download
// (HLS playlist, Smooth or DASH representation) with its segments.
package com.cytavex.hss;

import java.io.Serializable;
import java.util.ArrayList;

class HSSDownloadPlaylist implements Serializable {
	private static final long serialVersionUID = 1L;
	String url;
	String originalUrl;
	String redirectedUri;
	boolean redirectionChecked = false;
	String type;
	int bitrate;
	int width;
	int height;
	int qualityIndex;
	int globalIndex;
	int index;
	boolean download = false;
	ArrayList<HSSDownloadSegment> segments = null;

	void addSegment(HSSDownloadSegment segment) {
		if (segments == null) {
			segments = new ArrayList<HSSDownloadSegment>();
		}
		segments.add(segment);
	}
}
