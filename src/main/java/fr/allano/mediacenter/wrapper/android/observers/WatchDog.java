/*
 * Builds one file observer for each folder found under the storage root and starts or stops them
 * all together. The constructor walks the folder tree first and then creates the observers;
 * nothing is watched until start is called. Callers reach the observers through the public list,
 * for example to add listeners before calling start.
 */
package fr.allano.mediacenter.wrapper.android.observers;

import java.io.File;
import java.util.ArrayList;

public class WatchDog {
	private static final String TAG = WatchDog.class.getName();
	public ArrayList<MyFileObserver> m_Observers = new ArrayList<MyFileObserver>();

	private ArrayList<String> m_FoldersList = new ArrayList<String>();
	private static File m_CurrentDirectory;

	
	public WatchDog() {
		// Fills m_FoldersList before the loop below reads it; the root itself is never added, only
		// its subfolders at every depth.
		findAllFolderPath( "/mnt/sdcard");
		for(int i=0; i<m_FoldersList.size();i++){
			File f = new File(m_FoldersList.get(i));
			MyFileObserver watchDog = new MyFileObserver(f.getAbsolutePath());
			m_Observers.add(watchDog);
		}
	}
	
	public void start(){
		for(int i=0; i<m_Observers.size();i++){
			m_Observers.get(i).startWatching();
		}
	}
	
	public void stop(){
		for(int i=0; i<m_Observers.size();i++){
			m_Observers.get(i).stopWatching();
		}
	}
	
	/**
	 * Depth-first walk: each subfolder is added before its own children, so a root holding A,
	 * which holds B, yields root/A and then root/A/B.
	 */
	private void findAllFolderPath(String path){
		// An exception is caught in the call where it is raised, so only that branch of the tree
		// is dropped and the parent's loop carries on with its remaining entries.
		try{
			m_CurrentDirectory = new File( path );
			if(m_CurrentDirectory.isDirectory()){
				File [] files = m_CurrentDirectory.listFiles();
				// listFiles returns null for a folder that cannot be listed; that folder
				// contributes no children.
				if(files!=null)
				for(int i = 0; i < files.length; i++){
					if(files[i].isDirectory()){
						m_FoldersList.add(files[i].getAbsolutePath());
						findAllFolderPath(files[i].getAbsolutePath());
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
