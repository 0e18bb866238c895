/*
 * Wraps a UPnP device whose fixed description comes from the constructor and whose live renderer
 * state is read through native methods. Each update method reads one native value, caches it in a
 * field and calls the matching fire method, which notifies every registered listener only when the
 * value differs from the cached one. The request methods getState, getProtocols and
 * getCurrentMediaItemMetadata start a native request keyed by uuid, then poll a completion flag
 * every 100 ms for at most 3 seconds. getCurrentItem chains the metadata request, native parsing
 * and per-field native getters into a UPnPItem.
 */
package fr.allano.mediacenter.wrapper.android;

import android.util.Log;

import fr.allano.mediacenter.wrapper.android.listeners.OnMRStateVariablesListener;
import fr.allano.mediacenter.wrapper.android.task.UpdateTask;

import java.util.ArrayList;
import java.util.Collection;

public class UPnPDevice {
	private static final String TAG = UPnPDevice.class.getSimpleName();
	
	/**
	 * Display name given at construction; friendlyName starts as the same value but can be changed
	 * on its own.
	 */
	private String name;
	private String friendlyName;
	private String uuid;
	private String iconUrl;
	private String type;
	private boolean mute;
	private int volume;
	private String manufacturer;
	private String modelName;
	private String modelNumber;
	private String addressIp;
	private String currentUri;
	private int mediaPosition;
	private int mediaDuration;
	private boolean isPlaying;
	private boolean isMediaFinished;
	private int transportPlaySpeed;
	private boolean hasSeeked;
	private UpdateTask updateTask;
	private UPnPItem currentItem;
	/**
	 * Starts at -1 from the constructor; nothing in this class reads it apart from its getter.
	 */
	private int deviceSignature;
	private String transportState;
	private boolean hasPlayAction;
	private boolean hasStopAction;
	private boolean hasPauseAction;
	private boolean hasSeekAction;
	private boolean hasNextAction;
	private boolean hasPreviousAction;
	/**
	 * Plain list, so adding the same listener twice makes it receive every event twice; only
	 * clear() or removeOnMRStateVariablesListener() removes listeners, and always all of them.
	 */
	private Collection<OnMRStateVariablesListener> OnMRStateVariablesListeners = new ArrayList<OnMRStateVariablesListener>();
	private boolean stoppedForced;
	
	
	
	public boolean isStoppedForced() {
		return stoppedForced;
	}

	public void setStoppedForced(boolean stoppedForced) {
		this.stoppedForced = stoppedForced;
	}

	public UPnPDevice(String name, String uuid, String iconUrl, String type, String manufacturer, String modelName, String addressIp){
		this.name = name;
		this.friendlyName = name;
		this.uuid = uuid;
		this.iconUrl = iconUrl;
		this.type = type;
		this.manufacturer=manufacturer;
        this.modelName=modelName;
        this.addressIp=addressIp;
        
        mute = false;
        currentUri = "";
    	mediaPosition = 0;
    	mediaDuration = 0;
    	isPlaying = false;
    	isMediaFinished = false;
    	transportPlaySpeed = 0;
    	hasSeeked=false;
    	currentItem=null;
    	deviceSignature=-1;
	}
	
	protected void setName(String name) {
		this.name = name;
	}
	
	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getModelNumber() {
		// Any type other than exactly "DMR" yields the fixed text instead of the stored value;
		// type must be non-null or equals throws.
		return (type.equals("DMR")) ? modelNumber : "not used in dms";
	}
	
	public int getDeviceSignature() {
		return deviceSignature;
	}

	public void setDeviceSignature(int deviceSignature) {
		this.deviceSignature = deviceSignature;
	}
	
	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String deviceUserName) {
		this.friendlyName = deviceUserName;
	}
	
	/**
	 * Drops every listener and the cached item, so no further change events reach former
	 * subscribers.
	 */
	public void clear() {
		removeOnMRStateVariablesListener();
		currentItem=null;
	}


	public String getName() {
		return name;
	}

	public String getUuid() {
		return uuid;
	}

	public String getIconUrl() {
		return iconUrl;
	}
	
	public String getType() {
		return type;
	}

	public boolean isMute() {
		// The native call reports a flag; only 1 counts as muted, so 0 or any other value gives
		// false.
		return nMute()==1;
	}



	public int getVolume() {		
		return nVolume();
	}



	public String getCurrentUri() {
		return nCurrentUri();
	}



	public int getMediaPosition() {
		return this.nMediaPosition();
	}



	public int getMediaDuration() {
		return nMediaDuration();
	}



	public boolean isPlaying() {
		return nIsPlaying()==1;
	}



	public boolean isMediaFinished() {
		return nIsMediaFinished()==1;
	}


	public int getTransportPlaySpeed() {
		return nTransportPlaySpeed();
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getModelName() {
		return modelName;
	}

	public String getAddressIp() {
		return addressIp;
	}

	public boolean hasSeeked() {
		return nHasSeeked()==1;
	}

	public void addOnMRStateVariablesListener(OnMRStateVariablesListener listener) {
		OnMRStateVariablesListeners.add(listener);
		
	}
	public void removeOnMRStateVariablesListener() {
		Log.i(TAG,"removeOnMRStateVariablesListener()");
		OnMRStateVariablesListeners.clear();

	}
	/**
	 * transportState starts null, so the first call only primes the cache:
	 * fireIsTransportStateChanged ignores a null old value, and events start from the second call
	 * on.
	 */
	public void updateTransportState(){
		String oldTransportState=this.transportState;
		this.transportState=nUpdateTransportState();
		fireIsTransportStateChanged(oldTransportState, this.transportState);
	}
	
	public void updateIsPlaying(){
		boolean oldIsPlaying=this.isPlaying;
		// The right-hand side is the isPlaying() method, which queries native code, not the field
		// of the same name; the field keeps the previous poll for the comparison.
		isPlaying =isPlaying();
		fireIsPlayingChanged(oldIsPlaying, this.isPlaying);
	}

	public void updateMute(){
		boolean oldMute=this.mute;
		mute=isMute();
		fireMuteChanged(oldMute, this.mute);
	}

	/**
	 * Package-private previous-volume cache, defaulting to 0; updated only after listeners are
	 * notified.
	 */
	int oldVolume;
	/**
	 * Example: first call with the device at 30 fires VolumeChange(0, 30) and stores 30; a second
	 * call still at 30 fires nothing. A first reading of 0 fires nothing, because the cache also
	 * starts at 0.
	 */
	public void updateVolume(){
		volume=getVolume();
		fireVolumeChanged(oldVolume, this.volume);
		oldVolume=volume;
	}

	public void updateIsMediaFinished(){
		boolean oldIsMediaFinished=this.isMediaFinished;
		isMediaFinished=isMediaFinished();
		fireIsMediaFinishedChanged(oldIsMediaFinished, this.isMediaFinished);
	}
	
	/**
	 * Passes the uuid, not the name, to the native refresh; its int result is discarded.
	 */
	public void updateDMR(){
		nUpdateDMR(uuid);
	}
	public void updateCurrentUri(){
		String oldCurrentUri=this.currentUri;
		// The constructor sets currentUri to an empty string so this first comparison has a
		// non-null old value; fireCurrentUriChanged calls hashCode on both arguments, so the
		// native getter must not return null.
		currentUri=getCurrentUri();
		fireCurrentUriChanged(oldCurrentUri, this.currentUri);
	}

	public void updatePlaySpeed(){
		int oldTransportPlaySpeed=transportPlaySpeed;
		transportPlaySpeed=getTransportPlaySpeed();
		firePlaySpeedChanged(oldTransportPlaySpeed, this.transportPlaySpeed);
	}

	/**
	 * Separate previous-position cache, like oldVolume: defaults to 0 and is overwritten after
	 * each notification, so a first reading of 0 fires nothing.
	 */
	int oldMediaPosition;
	public void updateMediaPosition(){
		mediaPosition=getMediaPosition();
		fireMediaPositionChanged(oldMediaPosition, this.mediaPosition);
		oldMediaPosition=mediaPosition;
		
	}

	public void updateMediaDuration(){
		// While an update task is attached and reports an active seek, the duration is not polled
		// and listeners hear nothing; with no task attached it is always polled.
		if (updateTask==null||!updateTask.isActiveSeek()){
			int oldMediaDuration=this.mediaDuration;
			mediaDuration=getMediaDuration();
			fireMediaDurationChanged(oldMediaDuration, this.mediaDuration);
		}
	}
	
	/**
	 * Fires only when the new value is true, whatever the old one. For each listener it clears the
	 * task's active-seek flag and then pauses 250 ms, so three listeners block the caller for
	 * about 750 ms. updateTask must have been set through setUpdateTask before this runs.
	 */
	protected void fireHasSeekedChanged(boolean oldHasSeeked, boolean newHasSeeked) {
		if (newHasSeeked==true) {
			for (OnMRStateVariablesListener listener : OnMRStateVariablesListeners) {
				Log.i("UPnPAndroidManager Debug", "new Seek = " + newHasSeeked);
				listener.SeekChange(oldHasSeeked, newHasSeeked);
				updateTask.SetActiveSeek(false);
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
				}
			}
		}
	}
	
	protected void fireIsTransportStateChanged(String oldTransportState, String transportState) {
		// Strings are compared by hash code rather than equals, and a null on either side
		// suppresses the event entirely.
		if ((oldTransportState!=null)&&(transportState!=null)&&(oldTransportState.hashCode()!=transportState.hashCode())) {
			for (OnMRStateVariablesListener listener : OnMRStateVariablesListeners) {
				Log.i("UPnPAndroidManager Debug", "new transport state = " + transportState);
				listener.TransportStateChange(oldTransportState, transportState);
			}
		}
	}
	
	protected void fireIsPlayingChanged(boolean oldIsPlaying, boolean newIsPlaying) {
		if (oldIsPlaying!=newIsPlaying) {
			for (OnMRStateVariablesListener listener : OnMRStateVariablesListeners) {
				if (newIsPlaying) {
					Log.i("UPnPAndroidManager Debug", "Media playing...");
				} 
				else if (newIsPlaying==false) {
					Log.i("UPnPAndroidManager Debug", "Media stopped");
				}
				listener.IsPlayingChange(oldIsPlaying, newIsPlaying);
			}
		}
	}
	
	protected void fireMuteChanged(boolean oldMute, boolean newMute) {
		if (oldMute!=newMute) {
			for (OnMRStateVariablesListener listener : OnMRStateVariablesListeners) {
				Log.i("UPnPAndroidManager Debug", "new Mute = " + newMute);
				listener.MuteChange(oldMute, newMute);
			}
		}
	}
	
	protected void fireVolumeChanged(int oldVolume, int newVolume) {
		Log.i("UPnPAndroidManager Debug", "fireVolumeChanged " + oldVolume + " " + newVolume);
		if (oldVolume!=newVolume) {
			for (OnMRStateVariablesListener listener : OnMRStateVariablesListeners) {
				Log.i("UPnPAndroidManager Debug", "new Volume = " + newVolume);
				listener.VolumeChange(oldVolume, newVolume);
			}
		}
	}

	protected void fireIsMediaFinishedChanged(boolean oldIsMediaFinished, boolean newIsMediaFinished) {
		if (oldIsMediaFinished!=newIsMediaFinished) {
			for (OnMRStateVariablesListener listener : OnMRStateVariablesListeners) {
				if(newIsMediaFinished){
					Log.i("UPnPAndroidManager Debug", "Media Finished");
				}
				else if (newIsMediaFinished==false) {
					Log.i("UPnPAndroidManager Debug", "Media not finished");
				}
				listener.IsMediaFinishedChange(oldIsMediaFinished, newIsMediaFinished);
			}
		}
	}
	
	protected void fireCurrentUriChanged(String oldCurrentUri, String newCurrentUri) {
		// Unlike the transport-state check, there is no null guard here, so both arguments must be
		// non-null.
		if (newCurrentUri.hashCode()!=oldCurrentUri.hashCode()) {
			Log.i("UPnPAndroidManager Debug", "yesssssssssssssssssssssssssss");
			for (OnMRStateVariablesListener listener : OnMRStateVariablesListeners) {
				Log.i("UPnPAndroidManager Debug", "new CurrentUri = " + newCurrentUri);
				listener.CurrentUriChange(oldCurrentUri, newCurrentUri);
			}
		}
	}
	
	protected void firePlaySpeedChanged(int oldPlaySpeed, int newPlaySpeed) {
		if (oldPlaySpeed!=newPlaySpeed) {
			for (OnMRStateVariablesListener listener : OnMRStateVariablesListeners) {
				Log.i("UPnPAndroidManager Debug", "new TransportPlaySpeed = " + newPlaySpeed);
				listener.TransportPlaySpeedChange(oldPlaySpeed, newPlaySpeed);
			}
		}
	}
	
	/**
	 * Listeners are called in list order on the calling thread; a listener that blocks delays all
	 * later ones.
	 */
	protected void fireMediaPositionChanged(int oldMediaPosition, int newMediaPosition) {
		if (oldMediaPosition!=newMediaPosition) {
			Log.i("UPnPAndroidManager Debug", "fireMediaPositionChanged 1 new MediaPosition = " + newMediaPosition );
			for (OnMRStateVariablesListener listener : OnMRStateVariablesListeners) {
				Log.i("UPnPAndroidManager Debug", "fireMediaPositionChanged 2 listener "+ listener);
				listener.MediaPositionChange(oldMediaPosition, newMediaPosition);
			}
		}
		else {
			Log.i("UPnPAndroidManager Debug", "Not firing mediaPositionChanged because " + oldMediaPosition +" = " + newMediaPosition);
		}
	}
	
	protected void fireMediaDurationChanged(int oldMediaDuration, int newMediaDuration) {
		if (oldMediaDuration!=newMediaDuration) {
			for (OnMRStateVariablesListener listener : OnMRStateVariablesListeners) {
				Log.i("UPnPAndroidManager Debug", "new MediaDuration = " + newMediaDuration);
				listener.MediaDurationChange(oldMediaDuration, newMediaDuration);
			}
		}
	}

	public void setUpdateTask(UpdateTask updateTask) {
		this.updateTask = updateTask;
		
	}

	/**
	 * Builds a new UPnPItem on every call and never stores it in the currentItem field. Metadata
	 * error texts such as "Error" are passed to the native parser as they are, which is expected
	 * to return something other than 1 for them, giving null here.
	 */
	public UPnPItem getCurrentItem(){
		String metadata = this.getCurrentMediaItemMetadata();
		int i = nGenerateItemFromMetadata(metadata);
		Log.i(TAG, String.valueOf(i));
		if (i==1){
			Log.i(TAG, "getCurrentItem succeeded");
			String objectClass = nGetCurrentMediaItemObjectClass();
			String objectId = nGetCurrentMediaItemObjectID();
			String parentId = nGetCurrentMediaItemParentID();
			String referenceId = nGetCurrentMediaItemReferenceID();
			String title = nGetCurrentMediaItemTitle();
			String creator = nGetCurrentMediaItemCreator();
			String date = nGetCurrentMediaItemDate();
			String iconUri = nGetCurrentMediaItemIconURI();
			String didl = nGetCurrentMediaItemDidl();
			ArrayList<UPnPMediaRessource> ressources = new ArrayList<UPnPMediaRessource>();
			// The resource count is re-read from native code on each iteration; each index j picks
			// one resource's fields from the parsed item.
			for (int j=0;j<nGetCurrentMediaItemRessourcesCount();j++){
				UPnPMediaRessource res = new UPnPMediaRessource(nGetCurrentMediaItemUri(j), nGetCurrentMediaItemProtocol(j), nGetCurrentMediaItemContentType(j), 
						nGetCurrentMediaItemDuration(j), nGetCurrentMediaItemSize(j), nGetCurrentMediaItemBitrate(j), nGetCurrentMediaItemBitsPerSample(j), 
						nGetCurrentMediaItemSampleFrequency(j), nGetCurrentMediaItemNbAudioChannels(j), 0, nGetCurrentMediaItemColorDepth(j));
				ressources.add(res);
			}
			String albumName = nGetCurrentMediaItemAlbumName();
			String artistName = nGetCurrentMediaItemArtistName();
			String albumArtUri = nGetCurrentMediaItemAlbumArtUri();
			int duration;
			// The item's duration is taken from the first resource only; with zero resources it is
			// -1.
			if (ressources.size()>0) duration = ressources.get(0).getDuration();
			else duration = -1;
			UPnPItem item = new UPnPItem(objectClass, objectId, parentId, referenceId, title, creator, date, iconUri, didl, false, albumName, artistName, duration, albumArtUri, ressources,"inconnu",uuid,this.name,modelName);
			Log.i(TAG, item.toString());
			return item;
		} else {
			Log.i(TAG, "getCurrentItem failed");
			return null;
		}
	}
	
	public void setCurrentItem(UPnPItem currentItem) {
		this.currentItem = currentItem;
	}

	/**
	 * Refreshes all six action flags in one native lookup. The success code is only logged, so the
	 * flags are read even when starting the lookup failed.
	 */
	private void lookForTransportActions(){
		int success = nLookForTransportActions(uuid);
		// Busy-waits until the native lookup has completed
		while (nIsGetTransportActionsFinished() == 0){

		}
		Log.i(TAG, "nLookForTransportActions succeed ? " + success);

		// Each flag is true only when the native check returns exactly 1.
		if (nTransportActionPlayAvailable() == 1) hasPlayAction = true;
		else hasPlayAction = false;

		if (nTransportActionStopAvailable() == 1) hasStopAction = true;
		else hasStopAction = false;

		if (nTransportActionPauseAvailable() == 1) hasPauseAction = true;
		else hasPauseAction = false;

		if (nTransportActionSeekAvailable() == 1) hasSeekAction = true;
		else hasSeekAction = false;

		if (nTransportActionNextAvailable() == 1) hasNextAction = true;
		else hasNextAction = false;

		if (nTransportActionPreviousAvailable() == 1) hasPreviousAction = true;
		else hasPreviousAction = false;

		Log.i(TAG, "DMR TransportActions :");
		Log.i(TAG, "Play :" + String.valueOf(hasPlayAction));
		Log.i(TAG, "Stop :" + String.valueOf(hasStopAction));
		Log.i(TAG, "Pause :" + String.valueOf(hasPauseAction));
		Log.i(TAG, "Seek :" + String.valueOf(hasSeekAction));
		Log.i(TAG, "Next :" + String.valueOf(hasNextAction));
		Log.i(TAG, "Previous :" + String.valueOf(hasPreviousAction));
	}

	/**
	 * Every has*Action call performs a full lookup and waits for it, so checking several actions
	 * in a row repeats the round trip each time.
	 */
	public boolean hasPlayAction(){
		lookForTransportActions();
		return hasPlayAction;
	}

	public boolean hasStopAction(){
		lookForTransportActions();
		return hasStopAction;
	}

	public boolean hasPauseAction(){
		lookForTransportActions();
		return hasPauseAction;
	}

	public boolean hasSeekAction(){
		lookForTransportActions();
		return hasSeekAction;
	}

	public boolean hasNextAction(){
		lookForTransportActions();
		return hasNextAction;
	}

	public boolean hasPreviousAction(){
		lookForTransportActions();
		return hasPreviousAction;
	}

	/**
	 * Returns the native state text on success, "Error" when the request could not be started, or
	 * "Error : Time Elapsed" after 3000 ms, that is roughly 30 polls of 100 ms.
	 */
	public String getState(){
		int success = nGetTransportState(uuid);
		if (success != 0){
			final long maxTime = System.currentTimeMillis() + 3000L;
			while (nIsGetTransportStateFinished() == 0){
				if(System.currentTimeMillis() > maxTime){
					return "Error : Time Elapsed";
				}
				// An interrupted sleep is only printed; polling goes on until the flag is set or
				// the deadline passes.
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			String state = nCurrentTransportState();
			Log.i(TAG, state);
			return state;
		} else {
			return "Error";
		}
	}

	/**
	 * Always returns a list, empty when the request could not be started, timed out or was
	 * interrupted.
	 */
	public ArrayList<String> getProtocols(){
		ArrayList<String> protocols = new ArrayList<String>();
		int success = nGetProtocolInfo(uuid);
		if (success != 0){
			final long maxTime = System.currentTimeMillis() + 3000L;
			while (nIsGetProtocolInfoFinished() == 0){
				if(System.currentTimeMillis() > maxTime){
					Log.i(TAG, "Error : Time Elapsed");
					return protocols;
				}
				try{
					Thread.sleep(100);
				} catch (Exception e){
					e.printStackTrace();
					return protocols;
				}
				//If thread.sleep causes an exception, the while loop stops
			}
			int size = nProtocolInfoSize();
			Log.i(TAG, "DMR protocols :");
			// A negative size from native code leaves the list empty; a size of 3 reads indexes 0,
			// 1 and 2.
			if (size >= 0){
				for (int i = 0; i < size; i++){
					String protocol = nProtocolInfoI(i);
					protocols.add(protocol);
					Log.i(TAG, String.valueOf(i) + ":" + protocol);
				}
			}
		} 
		return protocols;
	}

	/**
	 * Returns the raw metadata text, "Error" when the request could not be started, "Error : Time
	 * Elapsed" after 3 seconds, or an empty string if the wait is interrupted. Callers cannot tell
	 * these texts apart from metadata except by their content.
	 */
	public String getCurrentMediaItemMetadata(){
		int success = nGetCurrentMediaItemInfo(uuid);
		if (success != 0){
			final long maxTime = System.currentTimeMillis() + 3000L;
			while(nIsGetMediaInfoFinishFinished() == 0){
				if(System.currentTimeMillis() > maxTime){
					return "Error : Time Elapsed";
				}
				try{
					Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}
			String metadata = nCurrentMediaMetadata();
			Log.i(TAG, metadata);
			return metadata;
		} else {
			return "Error";
		}
	}


	/*********************************************************************************************************************************************************/
	/*********************************************************************************************************************************************************/
	/*********************************************************************************************************************************************************/
	/*										Interface Java - native                                                                                          */
	/*********************************************************************************************************************************************************/
	/*********************************************************************************************************************************************************/
	/*********************************************************************************************************************************************************/


	private native int nUpdateDMR(String DMRName);
	/**
	 * Native getters returning int for yes/no state use 1 for true; the Java wrappers compare with
	 * 1 rather than testing for non-zero.
	 */
	private native int nMute();
	private native int nVolume();
	private native String nCurrentUri();
	private native int nMediaPosition();
	private native int nMediaDuration();
	private native int nIsPlaying();
	private native int nIsMediaFinished();
	private native int nTransportPlaySpeed();
	private native int nNumberOfTracks();
	private native int nCurrentTrack();
	private native int nHasSeeked();
	private native String nCurrentPlayMode();
	private native String nTransportStatus();
	/**
	 * Starts the asynchronous action lookup; nIsGetTransportActionsFinished turns non-zero when
	 * the six availability getters below hold fresh values.
	 */
	private native int nLookForTransportActions(String uuid);
	private native int nTransportActionPlayAvailable();
	private native int nTransportActionStopAvailable();
	private native int nTransportActionPauseAvailable();
	private native int nTransportActionSeekAvailable();
	private native int nTransportActionNextAvailable();
	private native int nTransportActionPreviousAvailable();
	private native int nIsGetTransportActionsFinished();
	/**
	 * Each start call here returns 0 when the request could not be issued; its paired finished
	 * flag is polled before the result getter is read.
	 */
	private native int nGetTransportState(String uuid);
	private native int nIsGetTransportStateFinished();
	private native String nCurrentTransportState();
	private native int nGetProtocolInfo(String uuid);
	private native int nIsGetProtocolInfoFinished();
	private native int nProtocolInfoSize();
	private native String nProtocolInfoI(int i);
	private native int nGetCurrentMediaItemInfo(String uuid);
	private native int nIsGetMediaInfoFinishFinished();
	private native String nCurrentMediaMetadata();
	/**
	 * Parses a metadata text into a native-side current item; 1 means success, after which the
	 * nGetCurrentMediaItem getters read that parsed item.
	 */
	private native int nGenerateItemFromMetadata(String data);
	private native String nGetCurrentMediaItemObjectClass();
	private native String nGetCurrentMediaItemObjectID();
	private native String nGetCurrentMediaItemParentID();
	private native String nGetCurrentMediaItemReferenceID();
	private native String nGetCurrentMediaItemTitle();
	private native String nGetCurrentMediaItemCreator();
	private native String nGetCurrentMediaItemDate();
	private native String nGetCurrentMediaItemIconURI();
	private native String nGetCurrentMediaItemDidl();
	private native int nGetCurrentMediaItemIsContainer(int i);
	private native String nGetCurrentMediaItemAlbumName();
	private native String nGetCurrentMediaItemArtistName();
	private native String nGetCurrentMediaItemAlbumArtUri();
	/**
	 * Resource getters take an index from 0 up to this count minus one.
	 */
	private native int nGetCurrentMediaItemRessourcesCount();
	private native String nGetCurrentMediaItemUri(int i);
	private native String nGetCurrentMediaItemProtocol(int i);
	private native String nGetCurrentMediaItemContentType(int i);
	private native int nGetCurrentMediaItemDuration(int i);
	private native int nGetCurrentMediaItemSize(int i);
	private native int nGetCurrentMediaItemBitrate(int i);
	private native int nGetCurrentMediaItemBitsPerSample(int i);
	private native int nGetCurrentMediaItemSampleFrequency(int i);
	private native int nGetCurrentMediaItemNbAudioChannels(int i);
	private native String nGetCurrentMediaItemResolution(int i);
	private native int nGetCurrentMediaItemColorDepth(int i);
	private native String nUpdateTransportState();


}
