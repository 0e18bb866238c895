// Stand-in for the player SDK's HSSDownloadRequest (com.cytavex.hss, not in the tree): one request of a download, its
// kind and the value the request-result routers of HSSDownloadManager need back.
package com.cytavex.hss;

class HSSDownloadRequest {
	enum RequestType {
		RequestTypePlaylist, RequestTypePlay, RequestTypeSlice, RequestTypeMainFile, RequestTypeSegment,
		RequestTypeLicense, RequestTypeHLSKey, RequestTypeExtraFile
	}

	final RequestType type;
	final HSSDownload download;
	/** The playlist index, PendingSegment, or callback that the result goes to. */
	Object extra;
	final long startTime = System.currentTimeMillis();

	HSSDownloadRequest(RequestType type, HSSDownload download, Object extra) {
		this.type = type;
		this.download = download;
		this.extra = extra;
	}
}
