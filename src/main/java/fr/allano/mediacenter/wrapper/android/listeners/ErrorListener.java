/*
 * Callbacks for failures reported when browsing or when a renderer cannot be read or is stopped.
 */
package fr.allano.mediacenter.wrapper.android.listeners;

public interface ErrorListener {
	void OnBrowseError(int _ErrorCode);
	void OnDMRReadError(String _UDN);
	void OnDMRStopForced(String _UDN);
}
