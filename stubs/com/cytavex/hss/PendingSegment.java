// Stand-in for the player SDK's PendingSegment (com.cytavex.hss, not in the tree): a segment of a download waiting
// to be fetched; {@code requested} is true while its request is in flight.
package com.cytavex.hss;

class PendingSegment {
	final String url;
	final String fileName;
	final long rangeStart;
	final long rangeEnd;
	final int index;
	final HSSDownloadSegment segment;
	boolean requested = false;

	PendingSegment(String url, String fileName, long rangeStart, long rangeEnd, int index, HSSDownloadSegment segment) {
		this.url = url;
		this.fileName = fileName;
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		this.index = index;
		this.segment = segment;
	}
}
