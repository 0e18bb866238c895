// Stand-in for the player SDK's HSSPlayerViewListeners (com.cytavex.hss.views, not in the tree): the callbacks of the
// player view's close button, full-screen button and track pickers.
package com.cytavex.hss.views;

public class HSSPlayerViewListeners {
	public interface OnCloseEventListener {
		void onCloseButtonClicked();
	}

	public interface OnFullscreenListener {
		void onFullscreenChanged(boolean fullscreen);
	}

	public interface OnTrackSelectionListener {
		boolean onAudioTrackSelectorRequested();

		boolean onCaptionsTrackSelectorRequested();
	}
}
