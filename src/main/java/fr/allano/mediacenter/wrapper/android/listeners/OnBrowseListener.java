/*
 * Callback carrying both the previous and the new last browse response.
 */
package fr.allano.mediacenter.wrapper.android.listeners;

public interface OnBrowseListener {
	void LastBrowseResponseChange(String _OldLastBrowseResponse, String _NewLastBrowseResponse);
}
