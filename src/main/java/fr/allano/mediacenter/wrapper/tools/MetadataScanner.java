/*
 * Runs the platform media scanner on one file and reads back a value from its content record. Scan
 * connects, waits until the connection callback sets isConnected, requests the scan, then waits
 * until onScanCompleted sets isFinished or five seconds pass, and disconnects. The value read is
 * left in audio_album_thumbnail, which callers read after Scan returns.
 */
package fr.allano.mediacenter.wrapper.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public class MetadataScanner {
	private static final String TAG = MetadataScanner.class.getSimpleName();
	private static final boolean ENABLE_LOG = false;
	private MediaScannerConnection.MediaScannerConnectionClient client;
	private MediaScannerConnection mc ;
	/**
	 * Volatile because these flags are set on the scanner callback thread and read by the waiting
	 * loops in Scan.
	 */
	private volatile boolean isConnected = false;
	private volatile boolean isFinished = false;
	private String mimeType;
	
	public String audio_album_thumbnail;
	
	
	public MetadataScanner(final ContentResolver contentResolver, Context context){
		client = new MediaScannerConnection.MediaScannerConnectionClient(){
			@Override
			public void onMediaScannerConnected() {
				isConnected = true;
			}
			@Override
			public void onScanCompleted(String path, Uri uri) {
	            // A null uri gives no cursor, so the value is reset to an empty string and the
	            // scan is marked finished.
	            Cursor cur = uri == null ? null : contentResolver.query(uri, null, null, null, null);
	            
	            audio_album_thumbnail = "";
	            if (cur == null) {
	            	isFinished = true;
	            	return;
	            }
	            int numRows = cur.getCount();
	            cur.moveToFirst();
	            // For an audio mime type each row overwrites the value, so with several rows the
	            // last row's column wins.
	            for (int i = 0; i < numRows; ++i) {
	            	if(mimeType.contains("audio")){
		            	audio_album_thumbnail = cur.getString(30);
		    			Log.i(TAG,"audio_album_thumbnail : "+audio_album_thumbnail);
	            	}
	            	if(mimeType.contains("video")){

	            	}
	            	if(mimeType.contains("image")){

	            	}
	    			cur.moveToNext();
	            }
	            cur.close();
	            isFinished = true;
			}
		};
		mc = new MediaScannerConnection(context, client);
	}
	
	public void Scan(String path, String mimetype){
		mimeType = mimetype;
		// Both flags are reset so that a second Scan does not exit its waits early on the previous
		// call's state.
		isConnected = false;
		isFinished = false;
		mc.connect();
		
		// scanFile must come only after the connection callback has fired, so this waits for it
		// with no time limit.
		while(!isConnected){}
		mc.scanFile(path, mimetype);
		// Deadline is now plus 5000 ms; if the scan takes 7 s the loop leaves at 5 s with
		// isFinished still false, which callers can check through isFinished.
		long timeElapsed = System.currentTimeMillis()+ 5000 ;
		while (!isFinished() && timeElapsed >= System.currentTimeMillis()){}
		mc.disconnect();
	}
	
	public boolean isFinished(){
		return isFinished;
	}
}
