// Stand-in for the player SDK's HSSPlaylist (com.cytavex.hss.data, not in the tree): an ordered list of items with a
// current index, that tells its listeners when the list or the current item changes.
package com.cytavex.hss.data;

import java.util.ArrayList;
import java.util.List;

public class HSSPlaylist {
	public interface HSSPlaylistListener {
		void onCurrentPlaylistItemChanged(HSSPlaylistItem item);

		void onPlaylistChanged();
	}

	private final List<HSSPlaylistItem> items = new ArrayList<HSSPlaylistItem>();
	private final List<HSSPlaylistListener> listeners = new ArrayList<HSSPlaylistListener>();
	private int currentIndex = -1;

	public void registerListener(HSSPlaylistListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void addItem(HSSPlaylistItem item) {
		items.add(item);
		for (HSSPlaylistListener listener : new ArrayList<HSSPlaylistListener>(listeners)) {
			listener.onPlaylistChanged();
		}
	}

	public int getSize() {
		return items.size();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public HSSPlaylistItem getCurrentItem() {
		return currentIndex >= 0 && currentIndex < items.size() ? items.get(currentIndex) : null;
	}

	/** The index after the current one, or the current one when it is the last. */
	public int getNextItemIndex() {
		return Math.min(currentIndex + 1, items.size() - 1);
	}

	public void setCurrentItem(int index) {
		if (index < 0 || index >= items.size()) {
			return;
		}
		currentIndex = index;
		for (HSSPlaylistListener listener : new ArrayList<HSSPlaylistListener>(listeners)) {
			listener.onCurrentPlaylistItemChanged(items.get(index));
		}
	}
}
