// Stand-in for the player SDK's LibraryStatusListener (com.cytavex.hss, not in the tree): status 3 the DRM libraries
// and certificates are ready, 4 their download failed.
package com.cytavex.hss;

interface LibraryStatusListener {
	void onLibraryStatusChanged(int status, Object data);
}
