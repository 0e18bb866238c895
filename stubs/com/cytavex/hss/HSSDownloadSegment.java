// Stand-in for the player SDK's HSSDownloadSegment (com.cytavex.hss, not in the tree): one media segment of a
// download's playlist (byte range -1 when the whole resource is the segment; duration in milliseconds).
package com.cytavex.hss;

import java.io.Serializable;

class HSSDownloadSegment implements Serializable {
	private static final long serialVersionUID = 1L;
	String uri;
	String originalUri;
	int index;
	long rangeStart = -1;
	long rangeEnd = -1;
	long duration;
	boolean downloaded = false;

	HSSDownloadSegment(String uri, int index) {
		this.uri = uri;
		this.originalUri = uri;
		this.index = index;
	}
}
