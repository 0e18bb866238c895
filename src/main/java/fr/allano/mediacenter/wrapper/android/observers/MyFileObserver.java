/*
 * Watches a single directory and tells registered listeners when a file is created in it. The
 * platform calls onEvent on its own thread once startWatching has run; for a create event each
 * listener receives the watched path together with the new file's name. Deletions are only logged,
 * and every other event is ignored.
 */
package fr.allano.mediacenter.wrapper.android.observers;

import android.os.FileObserver;
import android.util.Log;

import fr.allano.mediacenter.wrapper.android.listeners.OnNewFileListener;

import java.util.ArrayList;
import java.util.Collection;

public class MyFileObserver extends FileObserver{
	private static final String TAG = MyFileObserver.class.getName();
	
	private String m_Path = "";
	private Collection<OnNewFileListener> OnNewFileListeners = new ArrayList<OnNewFileListener>();
	
	public MyFileObserver(String _Path) {
		// ALL_EVENTS makes every event kind reach onEvent, which then filters on its own.
		super(_Path, FileObserver.ALL_EVENTS);
		Log.i(TAG, "new MyFileObserver with path = "+_Path);
		m_Path = _Path;
	}

	public void addNewFileListener(final OnNewFileListener pOnNewFileListener) {
		OnNewFileListeners.add(pOnNewFileListener);
	}

	public void clearNewFileListener() {
		OnNewFileListeners.clear();
	}
	
	@Override
	public void onEvent(int event, String file) {
		
		// A null name means the event concerns the watched path itself rather than a file inside
		// it, so it is skipped.
		if(file != null){
			// Compared with ==, so listeners are called only when the event value equals CREATE
			// exactly, never for a combined mask.
			if (event == FileObserver.CREATE) {
				Log.i(TAG, "un fichier vient d'\ufffdtre ajout\u017d : " + file);
				for (OnNewFileListener listener : OnNewFileListeners) {
					listener.OnNewFile(m_Path, file);
				}
			}
	
			if (event == FileObserver.DELETE) {
				Log.i("MyFileObserver", "un fichier vient d'\ufffdtre supprim\u017d : " + file);
			}
		}
	}
	
	@Override
	public void startWatching() {
		super.startWatching();
		Log.i(TAG, "watchDog with path = "+m_Path+" start watching...");
	}

	@Override
	public void stopWatching() {
		super.stopWatching();
		Log.i(TAG, "watchDog with path = "+m_Path+" stop watching...");
	}
}
