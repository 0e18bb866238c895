/*
 * Callback giving a watched folder path and the name of a file that appeared in it.
 */
package fr.allano.mediacenter.wrapper.android.listeners;

public interface OnNewFileListener {
	void OnNewFile(String _Path, String _NewFile);
}
