/*
 * Bridges Java callers to a native UPnP control point: the private native methods do the network
 * work, while this class keeps the Java-side device lists, listeners, the last renderer commanded
 * and the last browse target. Create must run first, because it builds the native instance with
 * nCreate and starts the UpdateTask that most renderer commands require to be non-null. Browse,
 * search and renderer commands select the target device natively by uuid, treating a 0 from that
 * selection as failure, and then issue one native action. Results and events come back through the
 * private callback methods, which fill the stored browse list, refresh the stored renderer or
 * notify the error listeners. Rebuilding a device list compares it with the previous one, so the
 * registered listener hears only about real changes and lost devices.
 */
package fr.allano.mediacenter.wrapper.android;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import fr.allano.mediacenter.wrapper.android.listeners.ErrorListener;
import fr.allano.mediacenter.wrapper.android.listeners.OnMRListener;
import fr.allano.mediacenter.wrapper.android.listeners.OnMSListener;
import fr.allano.mediacenter.wrapper.android.task.UpdateTask;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * One instance owns one native controller between Create and Destroy; all device selection is
 * global to that native instance, so a select followed by an action must not be interleaved with
 * another select.
 */
public class UPnPController {

	private static final String TAG = UPnPController.class.getSimpleName();

	// Flag to test the error listener of the wrapper
	private static final boolean DEBUG_ERROR_LISTENER = false;

	/**
	 * addOnMSListener only adds when this is empty, so it holds at most one listener; it is
	 * cleared by Destroy and removeOnMSListener.
	 */
	private Collection<OnMSListener> OnMSListeners = new ArrayList<OnMSListener>();

	/**
	 * Holds at most one listener for the same reason as OnMSListeners; it is cleared by Destroy
	 * and removeOnMRListener.
	 */
	private Collection<OnMRListener> OnMRListeners = new ArrayList<OnMRListener>();

	/**
	 * Unlike the two lists above, this one has no size limit and is not cleared by Destroy, only
	 * by removeOnErrorListeners.
	 */
	private Collection<ErrorListener> OnErrorListeners = new ArrayList<ErrorListener>();

	/**
	 * Uuid last selected successfully by getCurrentTransportActions, the only method that writes
	 * it apart from the constructor and Destroy.
	 */
	private String lastMediaRendererUuid;
	private boolean browseFinish;

	/**
	 * The list that callback_OnBrowseFinish fills; every browse, root or search call overwrites
	 * it, so results always go to the latest request's list.
	 */
	private UPnPObjectList lastBrowseResult;

	/**
	 * Server whose uuid, name and model are passed to updateBrowse when a browse finishes.
	 */
	private UPnPDevice lastMediaServerBrowsing;

	/**
	 * Renderer commands that check this return false while it is null, which is the state before
	 * the first Create or resumePolling.
	 */
	private UpdateTask updateTask;

	/**
	 * Previous result of getMediaServers, kept as the "old" list for the next comparison in
	 * updateMediaServers.
	 */
	private ArrayList<UPnPDevice> mediaServers;
	private ArrayList<UPnPDevice> mediaRenderers;

	/**
	 * Renderer named by the latest command; every DMR state, volume and mute callback updates this
	 * object, since those callbacks carry no renderer id.
	 */
	private UPnPDevice lastMediaRenderer;

	/*
	 * Uuid of the box
	 */
	private String bboxUuid;

	/**
	 * Le controleur d'instances est une simple classe java
	 */
	public UPnPController() {
		// Only Java state is prepared here; the native instance does not exist until Create calls
		// nCreate.
		Log.i("UPnPAndroidManager Debug", "new controller()");
		// Empty string rather than null, so contentEquals in getCurrentTransportActions can run
		// before any renderer was selected.
		lastMediaRendererUuid = "";
		browseFinish = true;
		updateTask = null;
		// Lists start empty rather than null, so the first comparison takes the size branch of
		// CompareArrayDevices: for example, old size 0 against new size 3 counts as a change.
		mediaServers = new ArrayList<UPnPDevice>();
		mediaRenderers = new ArrayList<UPnPDevice>();
		lastMediaRenderer = null;
	}

	/**
	 * Cree une instance native dans le controleur d'instances
	 */
	public int Create() {
		Log.i("UPnPAndroidManager Debug", "Create");
		// The native result is returned unchanged, and the polling task is started whatever that
		// result is.
		int result = nCreate();
		// An AsyncTask can be executed only once, and execute on a running or finished task throws
		// IllegalStateException, so such a task is replaced here.
		if (updateTask == null || updateTask.getStatus() != AsyncTask.Status.PENDING) {
			updateTask = new UpdateTask(this, null);
		}
		// The existing task is reused only while it has not been started yet.
		updateTask.execute();

		return result;
	}

	/**
	 * The task is told to finish, detached from its renderer and cancelled with interruption, but
	 * the reference is kept, so later renderer commands still see a non-null updateTask.
	 */
	public void stopPolling() {
		if (updateTask != null) {
			updateTask.setFinish();
			updateTask.setDmr(null);
			updateTask.cancel(true);
		}
	}

	/**
	 * Always starts a fresh task bound to dmr; a second call cancels the task started by the
	 * first.
	 */
	public void resumePolling(UPnPDevice dmr) {
		stopPolling();
		updateTask = new UpdateTask(this, dmr);
		updateTask.execute();
	}

	/**
	 * Detruit le controleur d'instance
	 */
	public int Destroy() {

		// Error listeners, the device lists and lastMediaRenderer are left as they are; only the
		// native instance, polling and the two change listeners are torn down.
		Log.i("UPnPAndroidManager Debug", "Destroy");
		if (updateTask != null) {
			updateTask.setFinish();
			updateTask.setDmr(null);
			// Clears a seek flag that an interrupted or concurrent seek may have left set.
			updateTask.SetActiveSeek(false);
			updateTask.cancel(true);
		}
		// Resetting the cache forces the next getCurrentTransportActions to select its renderer
		// again.
		lastMediaRendererUuid = "";
		OnMSListeners.clear();
		OnMRListeners.clear();
		return nDestroy();
	}

	/**
	 * Ajoute un listener d'evenement de changement d'etat pour les Media Server
	 * 
	 * @param listener
	 */
	public void addOnMSListener(OnMSListener listener) {
		// Only the first listener is kept; later ones are logged and dropped until
		// removeOnMSListener empties the list.
		if (OnMSListeners.size() == 0) {
			OnMSListeners.add(listener);
		}
		else {
			Log.i("UPnPAndroidManager Debug", "OnMSListener d\u00e9j\u00e0 pr\u00e9sent sur cette instance");
		}
	}

	/**
	 * Add an ErrorListener instance.
	 * 
	 * @param listener
	 *            The listener to be added
	 */
	public void addOnErrorListeners(ErrorListener listener) {
		// No duplicate check: adding the same listener twice makes it receive every error twice.
		OnErrorListeners.add(listener);
	}

	/**
	 * Supprimer tous les listener du Media Server
	 */
	public void removeOnMSListener() {
		OnMSListeners.clear();
	}

	/**
	 * Supprimer tous les listener d'erreur
	 */
	public void removeOnErrorListeners() {
		OnErrorListeners.clear();
	}

	/**
	 * Ajoute un listener d'evenement de changement pour les Media Renderer
	 * 
	 * @param listener
	 */
	public void addOnMRListener(OnMRListener listener) {
		// Same single-listener rule as addOnMSListener.
		if (OnMRListeners.size() == 0) {
			OnMRListeners.add(listener);
		}
		else {
			Log.i("UPnPAndroidManager Debug", "OnMRListener d\u00e9j\u00e0 pr\u00e9sent sur cette instance");
		}
	}

	/**
	 * Supprimer tous les listener du Media Renderer
	 */
	public void removeOnMRListener() {
		OnMRListeners.clear();
	}

	/**
	 * Detection d'un Media Server tiers
	 */
	private boolean IsDMSTiers(UPnPDevice device) {
		// True when the device matches none of the five checks: the two placeholder uuids, the
		// M-DMS uuid, the gateway patterns and the soft PC test.
		return ((isSoftPcOff(device) == false) && (isIADOff(device) == false) && (isMDms(device) == false)
				&& (isIADOn(device) == false) && (isSoftPcOn(device) == false));
	}

	/**
	 * Le media server est le media server IAD eteint
	 */
	public boolean isIADOff(UPnPDevice device) {
		// Matches the placeholder uuid that getMediaServers puts in slot 1 while no gateway server
		// is found; the device and its uuid must be non-null.
		return (device.getUuid().compareTo(UPnPConstants.getInstance().getEMPTY_IAD_DMS_UUID()) == 0);
	}

	/**
	 * Le media server est le media server du softpc eteint
	 */
	public boolean isSoftPcOff(UPnPDevice device) {
		// Matches the placeholder uuid of slot 0 of getMediaServers.
		return (device.getUuid().compareTo(UPnPConstants.getInstance().getEMPTY_SOFTPC_DMS_UUID()) == 0);
	}

	/**
	 * Le media server est le media server M-dms
	 */
	public boolean isMDms(UPnPDevice device) {
		// Uses the static M_DMS_UUID, whereas the placeholder checks read their uuids from the
		// UPnPConstants instance.
		return (device.getUuid().compareTo(UPnPConstants.M_DMS_UUID) == 0);
	}

	/**
	 * Le media server est l'IAD
	 */
	public boolean isIADOn(UPnPDevice device) {
		// The only check here that accepts null, returning false; otherwise the type must be
		// exactly "DMS" and the device must match one of six case-sensitive name/manufacturer or
		// name/model substring pairs.
		return (device != null && (device.getType().compareTo("DMS") == 0)
				&& ((device.getName().contains("Bbox") && device.getManufacturer().contains("Bouygues Telecom"))
				|| (device.getName().contains("Bbox") && device.getModelName().contains("Thomson TG"))
				|| (device.getName().contains("Thomson TG787") && device.getModelName().contains("Thomson TG"))
				|| (device.getName().contains("Bbox") && device.getModelName().contains("TwonkyMedia"))
				|| (device.getName().contains("Sagem Internet Gateway Device")
						&& device.getModelName().contains("Sagem_IGD"))
				|| (device.getName().contains("Passerelle internet Sagem")
						&& device.getModelName().contains("SAGEM_LB_IGD"))));

	}

	/**
	 * Le media renderer est une Bbox TV
	 */
	public boolean isBboxTv(UPnPDevice device) {
		// getMediaRenderers moves renderers passing this test to the front of its list.
		return (device.getType().compareTo("DMR") == 0) && (device.getName().contains("Bbox"));
	}

	/**
	 * Le media server est le SoftPC
	 */
	public boolean isSoftPcOn(UPnPDevice device) {
		// A device already tagged MEDIA_CENTER_PC_MS counts without a name test; getMediaServers
		// calls this before tagging, so there the friendly-name substring decides.
		if (device.getDeviceSignature() == UPnPConstants.MEDIA_CENTER_PC_MS) {
			return true;
		}
		else {
			return device.getName().contains(UPnPConstants.getInstance().getFRIENDLY_SOFTPC_NAME());
		}
	}

	/**
	 * Le Media Server est le Media Server M-DMS Off
	 */
	public boolean isMDMSOff(UPnPDevice device) {
		// Matches the placeholder uuid of slot 2 of getMediaServers; testBrowseConditions uses it
		// to refuse browsing that placeholder.
		return (device.getUuid().compareTo(UPnPConstants.getInstance().getEMPTY_MDMS_UUID()) == 0);
	}

	@SuppressWarnings({ "deprecation", "unused" })
	public ArrayList<UPnPDevice> getMediaServers() {

		// Slots 0, 1 and 2 are fixed: soft PC, gateway and M-DMS, each starting as an "Off"
		// placeholder that a matching discovered server replaces; other servers are appended from
		// index 3. Example: native order [other A, gateway G] gives [pc placeholder, G, mdms
		// placeholder, A].
		UPnPDevice pc = new UPnPDevice("media center PC", UPnPConstants.getInstance().getEMPTY_SOFTPC_DMS_UUID(), "",
				"DMS", "", "", "");

		UPnPDevice dms = new UPnPDevice("Bbox Off", UPnPConstants.getInstance().getEMPTY_IAD_DMS_UUID(), "", "DMS", "",
				"", "");

		UPnPDevice mdms = new UPnPDevice("M-DMS Off", UPnPConstants.getInstance().getEMPTY_MDMS_UUID(), "", "DMS", "",
				"", "");

		ArrayList<UPnPDevice> lDevices = new ArrayList<UPnPDevice>();

		// Set the first value
		lDevices.add(pc);
		// Set second value
		lDevices.add(dms);
		// Set the third value
		lDevices.add(mdms);

		boolean firstMediaCenterPcFound = false;
		// The size is read from native code again on every iteration, unlike getMediaRenderers,
		// which reads it once.
		for (int i = 0; i < nGetMediaServersSize(); i++) {
			String name;
			String uuid;
			String iconsURL;
			String dmsType = "DMS";
			String manufacturer;
			String modelName;
			String ip;

			name = nGetMSDeviceName(i);
			uuid = nGetMSUuid(i);
			iconsURL = nGetMSDeviceIconURL(i);
			manufacturer = nGetMSManufacturerName(i);
			modelName = nGetMSModelName(i);
			ip = nGetDMSIpAddress(i);

			UPnPDevice myDeviceData = new UPnPDevice(name, uuid, iconsURL, dmsType, manufacturer, modelName, ip);
			// The order of tests matters: a server that passes both the soft PC and gateway tests
			// goes to slot 0, never slot 1.
			if (isSoftPcOn(myDeviceData)) {

				// Strips the ": " + friendly-name suffix, so a name "Desk: " + that friendly name
				// becomes "Desk"; a name without that exact suffix is left unchanged.
				String myFriendlyname = myDeviceData.getName().replace(": " + UPnPConstants.getInstance().getFRIENDLY_SOFTPC_NAME(), "");
				myDeviceData.setName(myFriendlyname);
				myDeviceData.setFriendlyName(myFriendlyname);
				// Only the first soft PC takes slot 0 with MEDIA_CENTER_PC_MS; any further one is
				// appended as OTHER_MS.
				if (firstMediaCenterPcFound == false) {
					myDeviceData.setDeviceSignature(UPnPConstants.MEDIA_CENTER_PC_MS);
					lDevices.set(0, myDeviceData);
					firstMediaCenterPcFound = true;
				}
				else {
					myDeviceData.setDeviceSignature(UPnPConstants.OTHER_MS);
					lDevices.add(myDeviceData);
				}
			} else if (isIADOn(myDeviceData)) {
				myDeviceData.setDeviceSignature(UPnPConstants.IAD_MS);
				// A later gateway match overwrites slot 1, so the last one wins; its uuid is
				// remembered for isDMSAlive and kept even if a later scan finds no gateway.
				lDevices.set(1, myDeviceData);
				bboxUuid = myDeviceData.getUuid();
			} else if (isMDms(myDeviceData)) {
				myDeviceData.setDeviceSignature(UPnPConstants.MDMS_MS);
				lDevices.set(2, myDeviceData);
			} else {
				myDeviceData.setDeviceSignature(UPnPConstants.OTHER_MS);
				lDevices.add(myDeviceData);
			}

		}

		return lDevices;
	}

	/**
	 * No placeholders here: the list holds exactly the renderers native code reports.
	 */
	public ArrayList<UPnPDevice> getMediaRenderers() {
		int size = nGetMediaRenderersSize();
		ArrayList<UPnPDevice> lDevices = new ArrayList<UPnPDevice>(size);

		for (int i = 0; i < size; i++) {
			String name;
			String uuid;
			String iconsURL;
			String dmrType = "DMR";
			String manufacturer;
			String modelName;
			String ip;
			String modelNumber;

			name = nGetMRDeviceName(i);
			uuid = nGetMRUuid(i);
			iconsURL = nGetMRDeviceIconURL(i);
			manufacturer = nGetMRManufacturerName(i);
			modelName = nGetMRModelName(i);
			ip = nGetDMRIpAddress(i);

			UPnPDevice myDeviceData = new UPnPDevice(name, uuid, iconsURL, dmrType, manufacturer, modelName, ip);
			modelNumber = nGetMRModelNumber(i);
			myDeviceData.setModelNumber(modelNumber);

			if (isBboxTv(myDeviceData)) {
				// Inserting at 0 pushes earlier entries right; with several matching renderers,
				// later ones end up in front of earlier ones.
				lDevices.add(0, myDeviceData);
			} else {
				// Each iteration adds one element, so the size equals i here and add(i) appends.
				// Example: native order [A, TV, B] becomes [A], then [TV, A], then [TV, A, B].
				lDevices.add(i, myDeviceData);
			}

		}

		return lDevices;
	}

	/**
	 * CompareArrayDevices returns true on a change, and may already have fired MSLost as a side
	 * effect before this returns.
	 */
	protected void fireMediaServersChanged(ArrayList<UPnPDevice> oldMSList, ArrayList<UPnPDevice> newMSList) {

		if (CompareArrayDevices(oldMSList, newMSList) == false) {
			return;
		}

		for (OnMSListener listener : OnMSListeners) {
			Log.i("UPnPAndroidManager Debug", "Media Server List :");
			// The whole list is logged once per listener before that listener is notified.
			for (int i = 0; i < newMSList.size(); i++) {
				String output = "[" + i + "]";
				output += "Name : " + newMSList.get(i).getName() + "\n";
				output += "Manufacturer : " + newMSList.get(i).getManufacturer() + "\n";
				output += "Model : " + newMSList.get(i).getModelName() + "\n";
				Log.i("UPnPAndroidManager Debug", output);
			}
			listener.MSListChange(oldMSList, newMSList);
		}
	}

	/**
	 * Fans the error code out to every error listener in registration order.
	 */
	protected void fireBrowseError(int id) {
		for (ErrorListener listener : OnErrorListeners) {
			listener.OnBrowseError(id);
		}
	}

	/**
	 * Passes the uuid read from native code in callback_OnDMRReadError.
	 */
	protected void fireReadError(String dmrUuid) {
		for (ErrorListener listener : OnErrorListeners) {
			listener.OnDMRReadError(dmrUuid);
		}
	}

	/**
	 * Passes the uuid read from native code in callback_OnDMRStopForced.
	 */
	protected void fireStopForced(String dmrUuid) {
		for (ErrorListener listener : OnErrorListeners) {
			listener.OnDMRStopForced(dmrUuid);
		}
	}

	protected void fireMediaRenderersChanged(ArrayList<UPnPDevice> oldMRList, ArrayList<UPnPDevice> newMRList) {

		// Logged before the comparison, so it appears even when nothing changed.
		Log.i("UPnPAndroidManager Debug", "La liste des MR a chang\u00e9");
		if (CompareArrayDevices(oldMRList, newMRList) == false) {
			return;
		}
		for (OnMRListener listener : OnMRListeners) {
			Log.i("UPnPAndroidManager Debug", "Media Renderer List :");
			for (int i = 0; i < newMRList.size(); i++) {
				String output = "[" + i + "]";
				output += "Name : " + newMRList.get(i).getName() + "\n";
				Log.i("UPnPAndroidManager Debug", output);
			}
			listener.MRListChange(oldMRList, newMRList);
		}
	}

	/**
	 * A null device is ignored; otherwise every media-server listener receives MSLost.
	 */
	protected void fireMediaServerLost(UPnPDevice deviceLost) {

		if (deviceLost != null) {
			for (OnMSListener listener : OnMSListeners) {
				listener.MSLost(deviceLost);
			}
		}
	}

	/**
	 * A null device is ignored; otherwise every media-renderer listener receives MRLost.
	 */
	protected void fireMediaRendererLost(UPnPDevice deviceLost) {

		if (deviceLost != null) {
			for (OnMRListener listener : OnMRListeners) {
				listener.MRLost(deviceLost);
			}
		}
	}

	/**
	 * A null server returns at once without an error event; a null objList only marks the result
	 * false, so a placeholder server with a null list still fires its error. Each placeholder maps
	 * to one code: soft PC off gives SOFT_PC_OFF, gateway off IAD_OFF, M-DMS off
	 * BROWSE_FAILED_ERROR.
	 */
	private boolean testBrowseConditions(UPnPDevice mediaServer, UPnPObjectList objList) {

		boolean result = true;

		if (mediaServer == null) {
			Log.d(TAG, "browse - returning false because mediaServer is null");
			return false;
		}
		if (objList == null) {
			Log.d(TAG, "browse - returning false because objList is null");
			result = false;
		}
		if (isSoftPcOff(mediaServer)) {
			Log.d(TAG, "browse - returning false because isSoftPcOff");
			fireBrowseError(UPnPErrors.SOFT_PC_OFF);
			result = false;
		}
		if (isIADOff(mediaServer)) {
			Log.d(TAG, "browse - returning false because isIADOff");
			fireBrowseError(UPnPErrors.IAD_OFF);
			result = false;
		}
		if (isMDMSOff(mediaServer)) {
			Log.d(TAG, "browse - returning false because isMDMSOff");
			fireBrowseError(UPnPErrors.BROWSE_FAILED_ERROR);
			result = false;
		}

		return result;
	}

	/**
	 * True means the request was accepted; items arrive later through callback_OnBrowseFinish into
	 * objList. Selection result 0 returns false, 1 runs nBrowse, and any other nonzero value
	 * returns true without browsing; for example, 2 gives true with no nBrowse call.
	 */
	public boolean browse(String Id, UPnPDevice mediaServer, int startIndex, int nbResults, UPnPObjectList objList) {

		boolean result = false;

		if (testBrowseConditions(mediaServer, objList) == false) {
			return result;
		}

		Log.d(TAG, "browse - mediaServer: " + mediaServer + " objList:" + objList);

		// Both targets are stored before the native calls so that the finish callback has
		// somewhere to deliver results.
		lastMediaServerBrowsing = mediaServer;

		lastBrowseResult = objList;
		// Pagination and folder id are recorded on the list only here; the root methods and search
		// leave them untouched.
		lastBrowseResult.setPaginationStart(startIndex);
		lastBrowseResult.setPaginationCount(nbResults);
		lastBrowseResult.setFolderId(Id);
		objList.resetBrowse();

		// recuperation de l'uuid du MS
		String uuid = mediaServer.getUuid();
		Log.i(TAG, "MS uuid: " + uuid);
		Log.i(TAG, "Browse() item id requested : " + Id);
		int nSetMSResult;
		Log.d(TAG, "browse - nSetMediaServer");

		nSetMSResult = nSetMediaServer(uuid);
		Log.d(TAG, "browse - result " + nSetMSResult);

		if (nSetMSResult != 0) {
			boolean browseLaunched = true;

			if (nSetMSResult == 1) {

				Log.d(TAG, "browse - nBrowse");
				int nbItems = -1;
				// Catching Throwable turns any native failure into nbItems -1, which is then
				// reported as BROWSE_FAILED_ERROR.
				try {
					nbItems = nBrowse(Id, startIndex, nbResults);
				} catch (Throwable e) {
					Log.d(TAG, "browse - Exception " + e);
				}
				if (nbItems == -1) // Cas d'erreur
				{
					fireBrowseError(UPnPErrors.BROWSE_FAILED_ERROR);
					browseLaunched = false;
				}
			}

			result = browseLaunched;
		}

		return result;
	}

	/**
	 * Asks native code for the video root folder id: "-1" fires BROWSE_VIDEO_ROOT_ERROR, "-2"
	 * returns false with no event, and any other id is browsed whole with start 0 and count 0.
	 */
	public boolean getRootVideo(UPnPDevice mediaServer, UPnPObjectList objList) {

		boolean result = false;

		if (testBrowseConditions(mediaServer, objList) == false) {
			return result;
		}

		Log.d(TAG, "getRootVideo - mediaServer: " + mediaServer + " objList:" + objList);

		lastMediaServerBrowsing = mediaServer;

		lastBrowseResult = objList;
		objList.resetBrowse();

		// recuperation de l'uuid du MS
		String uuid = mediaServer.getUuid();
		int nSetMSResult = nSetMediaServer(uuid);

		if (nSetMSResult != 0) {

			boolean browseLaunched = false;

			String rootVideoDir = nGetRootVideoDir();
			if (rootVideoDir.compareTo("-1") == 0) {
				fireBrowseError(UPnPErrors.BROWSE_VIDEO_ROOT_ERROR);
			} else if (rootVideoDir.compareTo("-2") == 0) {
				// Nothing to browse
			} else {
				// The server is selected a second time before browsing, and the browse is skipped,
				// returning false, if that selection returns 0; nBrowse has no Throwable catch
				// here, unlike browse.
				boolean firstSetMediaServer = nSetMediaServer(uuid) != 0;
				if (firstSetMediaServer == true) {
					int nbItems = nBrowse(rootVideoDir, 0, 0);

					if (nbItems == -1) { // Cas d'erreur
						fireBrowseError(UPnPErrors.BROWSE_FAILED_ERROR);
					} else {
						browseLaunched = true;
					}
				}
			}

			result = browseLaunched;
		}

		return result;
	}

	/**
	 * Same flow as getRootVideo, but for the audio root, with BROWSE_AUDIO_ROOT_ERROR when native
	 * code returns "-1".
	 */
	public boolean getRootAudio(UPnPDevice mediaServer, UPnPObjectList objList) {

		boolean result = false;

		if (testBrowseConditions(mediaServer, objList) == false) {
			return result;
		}

		Log.d(TAG, "getRootAudio - mediaServer:" + mediaServer + " objList:" + objList);

		lastMediaServerBrowsing = mediaServer;

		boolean browseLaunched = false;

		lastBrowseResult = objList;
		objList.resetBrowse();

		// recuperation de l'uuid du MS
		String uuid = mediaServer.getUuid();
		int firstSetMSResult = nSetMediaServer(uuid);

		if (firstSetMSResult != 0) {
			String rootAudioDir = nGetRootAudioDir();

			if (rootAudioDir.compareTo("-1") == 0) {
				fireBrowseError(UPnPErrors.BROWSE_AUDIO_ROOT_ERROR);
			} else if (rootAudioDir.compareTo("-2") == 0) {
				// Nothing to browse
			} else {
				Log.i("DEBUG", "AUDIO FOLDER ID JAVA SIDE : " + rootAudioDir);

				boolean secondSetMediaServer;

				secondSetMediaServer = nSetMediaServer(uuid) != 0;
				if ((secondSetMediaServer == true)) {
					int nbItems = nBrowse(rootAudioDir, 0, 0);
					if (nbItems == -1) // Cas d'erreur
					{
						fireBrowseError(UPnPErrors.BROWSE_FAILED_ERROR);
					} else {
						browseLaunched = true;
					}
				}
			}

			result = browseLaunched;
		}

		return result;
	}

	/**
	 * Same flow as getRootVideo, but for the photo root, with BROWSE_PHOTO_ROOT_ERROR when native
	 * code returns "-1".
	 */
	public boolean getRootPhoto(UPnPDevice mediaServer, UPnPObjectList objList) {

		boolean result = false;

		if (testBrowseConditions(mediaServer, objList) == false) {
			return result;
		}

		Log.d(TAG, "getRootPhoto - mediaServer:" + mediaServer + " objList:" + objList);

		lastMediaServerBrowsing = mediaServer;

		boolean browseLaunched = false;

		lastBrowseResult = objList;
		objList.resetBrowse();

		// recuperation de l'uuid du MS
		String uuid = mediaServer.getUuid();
		int firstSetMSResult = nSetMediaServer(uuid);

		if (firstSetMSResult != 0) {

			String rootPhotoDir = nGetRootPhotoDir();
			if (rootPhotoDir.compareTo("-1") == 0) {
				fireBrowseError(UPnPErrors.BROWSE_PHOTO_ROOT_ERROR);
			} else if (rootPhotoDir.compareTo("-2") == 0) {
				// Nothing to browse
			} else {
				boolean secondSetMediaServer = nSetMediaServer(uuid) != 0;
				if ((secondSetMediaServer == true)) {
					int nbItems = nBrowse(rootPhotoDir, 0, 0);

					if (nbItems == -1) { // Cas d'erreur
						fireBrowseError(UPnPErrors.BROWSE_FAILED_ERROR);
					} else {
						browseLaunched = true;
					}
				}
			}

			result = browseLaunched;
		}

		return result;
	}

	/**
	 * True means the device cannot serve media: a name other than exactly the fixed gateway name,
	 * a failed selection, or nIsIADEmpty returning 1. A null device returns false.
	 */
	public boolean isIADEmpty(UPnPDevice IAD) {

		boolean emptyIAD = false;

		if (IAD == null) {
			Log.i(TAG, "NO DEVICE");
		} else if (IAD.getName().compareTo("Bbox") != 0) {
			Log.i(TAG, "(2)UPnPDevice is not an IAD");
			emptyIAD = true;
		} else {
			int res = nSetMediaServer(IAD.getUuid());
			if (res == 0) {
				Log.i(TAG, "SET MEDIASERVER FAILED");
				emptyIAD = true;
			} else if (nIsIADEmpty() == 1) {
				Log.i(TAG, "No USB device connected to the IAD");
				emptyIAD = true;
			} else {
				Log.i(TAG, "IAD has an USB device connected");
			}

		}
		return emptyIAD;
	}

	/**
	 * Same selection rules as browse, but without the placeholder checks, pagination recording or
	 * Throwable catch; a selection result other than 0 or 1 returns true without calling nSearch.
	 */
	public boolean search(String Id, UPnPDevice mediaServer, String searchCriteria, int startIndex, int nbResults,
			UPnPObjectList objList) {
		boolean result = false;
		if (mediaServer == null) {
			Log.d(TAG, "search - returning false because mediaServer is null");
		} else if (objList == null) {
			Log.d(TAG, "search - returning false because objList is null");
		} else {
			Log.d(TAG, "search - mediaServer: " + mediaServer + " objList:" + objList);
			lastMediaServerBrowsing = mediaServer;
			lastBrowseResult = objList;
			objList.resetBrowse();

			// recuperation de l'uuid du MS
			String uuid = mediaServer.getUuid();
			Log.i(TAG, "MS uuid: " + uuid);
			Log.i(TAG, "Search() item id requested : " + Id);

			int firstSetMSResult = nSetMediaServer(uuid);
			if (firstSetMSResult != 0) {
				boolean browseLaunched = true;

				if (firstSetMSResult == 1) {

					int nbItems = nSearch(Id, searchCriteria, startIndex, nbResults);
					if (nbItems == -1) // Cas d'erreur
					{
						fireBrowseError(UPnPErrors.BROWSE_FAILED_ERROR);
						browseLaunched = false;
					}
				}

				result = browseLaunched;
			}
		}
		return result;
	}

	public boolean getCurrentTransportActions(UPnPDevice dmr) {
		boolean result = false;
		if (dmr == null) {
			return result;
		}
		// lastMediaRenderer changes before selection, so even a failed selection redirects later
		// state callbacks to dmr.
		UPnPDevice previousRenderer = lastMediaRenderer;
		lastMediaRenderer = dmr;
		// Unlike the other renderer commands, this one skips reselecting the renderer only when it
		// was the last renderer used and its uuid matches the cached one. Destroy resets the cache to "".
		if (previousRenderer != dmr || lastMediaRendererUuid.contentEquals(dmr.getUuid()) == false) {
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res == 0) {
				return false;
			} else {
				lastMediaRendererUuid = dmr.getUuid();
			}
		}
		// A successful selection still returns false while no polling task exists.
		if (updateTask != null) {
			updateTask.setDmr(dmr);
			int res2 = nGetCurrentTransportActions();
			Log.i("UPnPAndroidManager Debug", "getCurrentTransportActions : " + res2);

			if (res2 == 1) {
				result = true;
			}
		}
		return result;

	}

	/**
	 * Pattern shared by the renderer commands below: null dmr gives false, lastMediaRenderer is
	 * set first, selection 0 gives false, a null updateTask gives false, and only a native result
	 * of exactly 1 gives true, so 2 would give false.
	 */
	public boolean getDeviceCapabilities(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					int res2 = nGetDeviceCapabilities();
					Log.i("UPnPAndroidManager Debug", "getDeviceCapabilities : " + res2);

					if (res2 == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern with nGetMediaInfo.
	 */
	public boolean getMediaInfo(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					int res2 = nGetMediaInfo();
					Log.i("UPnPAndroidManager Debug", "getMediaInfo : " + res2);

					if (res2 == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern with nGetPositionInfo.
	 */
	public boolean getPositionInfo(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					int res2 = nGetPositionInfo();
					Log.i("UPnPAndroidManager Debug", "getPositionInfo : " + res2);

					if (res2 == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern with nGetTransportSettings.
	 */
	public boolean getTransportSettings(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					int res2 = nGetTransportSettings();
					Log.i("UPnPAndroidManager Debug", "getTransportSettings : " + res2);

					if (res2 == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern with nNext.
	 */
	public boolean next(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					int res2 = nNext();
					Log.i("UPnPAndroidManager Debug", "next : " + res2);

					if (res2 == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern with nPrevious.
	 */
	public boolean previous(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					int res2 = nPrevious();
					Log.i("UPnPAndroidManager Debug", "previous : " + res2);

					if (res2 == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern with nPause.
	 */
	public boolean pause(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					int res2 = nPause();
					Log.i("UPnPAndroidManager Debug", "pause : " + res2);

					if (res2 == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	public boolean play(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					int res2 = nPlay();
					Log.i("UPnPAndroidManager Debug", "play : " + res2);
					// Called after nPlay whatever its result, and the returned value is not used.
					dmr.getCurrentMediaItemMetadata();

					if (res2 == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	public boolean stop(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					int res2 = nStop();
					Log.i("UPnPAndroidManager Debug", "stop : " + res2);
					if (res2 == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Unlike stop, this neither requires updateTask nor repoints it at dmr, so it works with no
	 * polling task.
	 */
	public boolean stopSync(UPnPDevice dmr) {
		boolean result = false;
		Log.i(TAG, "stopSync");
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				int res2 = nStopSync();
				Log.i("UPnPAndroidManager Debug", "stop : " + res2);
				if (res2 == 1) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * True only when native code returns exactly 1.
	 */
	public boolean isTheLastStopOnDMRIsDone() {
		boolean result = false;
		int res = nLastStopOnDMRIsDone();
		if (res == 1) {
			result = true;
		}
		return result;
	}

	/**
	 * The result reflects only nSeek returning 1; the wait that follows does not change it, so a
	 * seek still unfinished after the timeout can return true.
	 */
	public boolean seek(String Unit, String Target, UPnPDevice dmr) {

		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					Log.i(TAG, "nSeek...");
					res = nSeek(Unit, Target);
					Log.i(TAG, "nSeek = " + res);

					// On ne mettra a jour la position / Remaining time que si le polling
					// en position a termine
					updateTask.SetActiveSeek(true);
					Log.i(TAG, "Waiting Seek finish...");
					// elapsedRealtime is monotonic, so wall-clock changes cannot stretch or
					// shorten the wait.
					long endTime = SystemClock.elapsedRealtime() + 1000;

					// Wait at most one second for the seek to finish
					while (nIsSeekFinished() == 0 && SystemClock.elapsedRealtime() <= endTime) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
							updateTask.SetActiveSeek(false);
							return result;
						}
					}
					Log.i(TAG, "Seek finish");
					updateTask.SetActiveSeek(false);

					Log.i("UPnPAndroidManager Debug", "seek : " + res);
					if (res == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * The URI is sent before the updateTask check, so with no task the renderer still receives it
	 * while the method returns false on success.
	 */
	public boolean setAVTransportURI(String URI, String MetaData, UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				res = nSetAVTransportURI(URI, MetaData);
				if ((res == 1)) {
					if (updateTask != null) {
						updateTask.setDmr(dmr);
					} else {
						return result;
					}
				}
				Log.i("UPnPAndroidManager Debug", "setAVTransportURI : " + res);
				if (res == 1) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Sends the item's DIDL so native code chooses the resource; item must be non-null. On success
	 * the item is recorded on dmr as its current item.
	 */
	public boolean setAVTransportURI(final UPnPItem item, UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				res = nSetAVTransportURIWithBestRessource(item.getDidl());
				if ((res == 1)) {
					if (updateTask != null) {
						updateTask.setDmr(dmr);
					} else {
						return result;
					}
				}
				Log.i("UPnPAndroidManager Debug", "setAVTransportURIWithBestURI : " + res);
				if (res == 1) {
					dmr.setCurrentItem(item);
				}
				if (res == 1) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern with nSetPlayMode, passing the mode string unchanged.
	 */
	public boolean setPlayMode(String PlayMode, UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					res = nSetPlayMode(PlayMode);
					Log.i("UPnPAndroidManager Debug", "setPlayMode : " + res);

					if (res == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern with nGetVolume.
	 */
	public boolean getVolume(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					res = nGetVolume();
					Log.i("UPnPAndroidManager Debug", "getVolume : " + res);
					if (res == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern; the volume value is passed to nSetVolume without range
	 * checks.
	 */
	public boolean setVolume(int Volume, UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					res = nSetVolume(Volume);
					Log.i("UPnPAndroidManager Debug", "setVolume : " + res);

					if (res == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern with nGetMute.
	 */
	public boolean getMute(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					res = nGetMute();
					Log.i("UPnPAndroidManager Debug", "getMute : " + res);

					if (res == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * The flag is passed straight to nSetMute as the mute value.
	 */
	public boolean setMute(boolean ToggleMute, UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;
			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					res = nSetMute(ToggleMute);
					Log.i("UPnPAndroidManager Debug", "setMute : " + res);

					if (res == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern with nGetCurrentConnectionIDs.
	 */
	public boolean getCurrentConnectionIDs(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;

			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					res = nGetCurrentConnectionIDs();
					Log.i("UPnPAndroidManager Debug", "getCurrentConnectionIDs : " + res);

					if (res == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Follows the shared renderer pattern with nGetProtocolInfo.
	 */
	public boolean getProtocolInfo(UPnPDevice dmr) {
		boolean result = false;
		if (dmr != null) {
			lastMediaRenderer = dmr;

			int res = nSetMediaRenderer(dmr.getUuid());
			if (res != 0) {
				if (updateTask != null) {
					updateTask.setDmr(dmr);
					res = nGetProtocolInfo();
					Log.i("UPnPAndroidManager Debug", "getProtocolInfo : " + res);

					if (res == 1) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Compare si la liste des peripheriques a change
	 */
	private boolean CompareArrayDevices(ArrayList<UPnPDevice> l1, ArrayList<UPnPDevice> l2) {

		// True means changed. Both null or new null give false; old null gives true unless the new
		// list is empty; otherwise sizes and same-index uuids are compared.
		boolean result = false;
		if (l1 == null && l2 == null) {
			result = false;
		} else if (l2 == null) {
			result = false;

		} else if (l1 == null && l2 != null) {
			result = true;

			if (l2.size() == 0) {
				result = false;
			}

		} else {
			// Lost events fire only when exactly one entry disappears; old [A,B,C] against new
			// [A,C] fires lost for B, by type "DMS" or "DMR". Two removals at once fire none.
			if (l2.size() == l1.size() - 1) { // An element has disappeared
				ArrayList<String> l2DevicesUuids = new ArrayList<String>();
				for (int i = 0; i < l2.size(); i++) {
					l2DevicesUuids.add(l2.get(i).getUuid());
				}
				for (int i = 0; i < l1.size(); i++) {
					if (!l2DevicesUuids.contains(l1.get(i).getUuid())) {
						if (l1.get(i).getType().compareTo("DMS") == 0) {
							fireMediaServerLost(l1.get(i));
						} else if (l1.get(i).getType().compareTo("DMR") == 0) {
							fireMediaRendererLost(l1.get(i));
						}
					}
				}
			}

			// Order counts: old [A,B] against new [B,A] is a change with no lost event.
			if (l1.size() == l2.size()) {

				for (int i = 0; i < l1.size(); i++) {
					if (l1.get(i).getUuid().compareTo(l2.get(i).getUuid()) != 0) {
						result = true;
						break;
					}
				}
			} else {
				result = true;
			}
		}

		return result;
	}

	public String getInfoXmlAddress() {
		InetAddress routerAddr = null;
		String myAddress = "192.168.1.254"; // Default address
		try {
			routerAddr = InetAddress.getByName("gateway.example");
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
		if (routerAddr != null)
			myAddress = routerAddr.getHostAddress();

		return "http://" + myAddress + "/_info.xml";

	}

	/**
	 * The server is selected by uuid; when it equals bboxUuid the ping goes through the info XML
	 * URL, otherwise through nPingDMS. Before any gateway has been seen, bboxUuid is null and the
	 * generic ping is used.
	 */
	public boolean isDMSAlive(String DMS) {
		boolean result = false;
		int res = nSetMediaServer(DMS);
		if (res != 0) {
			int res2;
			if (bboxUuid != null) {
				if (DMS.compareTo(bboxUuid) == 0) {
					// getInfoXmlAddress runs again in the log line, so this path resolves the host
					// twice.
					res2 = nPingBboxDMS(getInfoXmlAddress());
					Log.i("UPnPAndroidManager Debug", "nPingBboxDMS : " + res2 + " getInfoXmlAddress() " + getInfoXmlAddress());
				} else {
					res2 = nPingDMS();
				}
			} else {
				res2 = nPingDMS();
			}
			if (res2 == 1) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * The M-DMS uuid gets its own native media ping; other servers use nPingMedia. Only a result
	 * of exactly 1 counts as reachable.
	 */
	public boolean pingMedia(String DMS, String UriMetaData) {
		boolean result = false;
		int res = nSetMediaServer(DMS);
		if (res != 0) {
			int res2;
			if (DMS.compareTo(UPnPConstants.M_DMS_UUID) == 0) {
				res2 = nPingMediaOnMDMS(UriMetaData);
			} else {
				res2 = nPingMedia(UriMetaData);
			}
			if (res2 == 1) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Methode appelee par le code natif
	 */
	@SuppressWarnings("unused")
	private void callback() {
		// Only logs; no state changes.
		Log.d(TAG, "callback callback callback callback callback callback callback callback callback callback callback callback..");
	}

	/**
	 * Methode appelee par le code natif
	 * Error on reading State variable on a DMR
	 */
	@SuppressWarnings("unused")
	private void callback_OnDMRReadError() {
		// Native code supplies the uuid of the failing renderer, which is then passed to every
		// error listener.
		Log.i(TAG, "callback_OnDMRReadError()");
		// Get the UUID of the DMR in error
		String DMRUuid = nReadErrorCallbackDMRUuid();
		Log.i(TAG, "DMRUuid = " + DMRUuid);
		fireReadError(DMRUuid);

	}

	/**
	 * Methode appelee par le code natif
	 * DMR has forced a stop
	 */
	@SuppressWarnings("unused")
	private void callback_OnDMRStopForced() {
		// Reads the same native uuid as the read-error callback before notifying listeners.
		Log.i(TAG, "callback_OnDMRStopForced()");
		// Get the UUID of the DMR in error
		String DMRUuid = nReadErrorCallbackDMRUuid();
		Log.i(TAG, "DMRUuid = " + DMRUuid);
		fireStopForced(DMRUuid);

	}

	private void updateMediaServers() {
		// The rebuilt list replaces the stored one even when unchanged, so the next comparison
		// runs against it.
		System.out.println("UPnPController DmsUpdateBug updateMediaServers");
		ArrayList<UPnPDevice> oldMS = mediaServers;
		mediaServers = getMediaServers();
		fireMediaServersChanged(oldMS, mediaServers);

	}

	private void updateMediaRenderers() {

		// Same replace-then-compare order as updateMediaServers, for renderers.
		System.out.println("UPnPController DmsUpdateBug updateMediaRenderers");

		ArrayList<UPnPDevice> oldMR = mediaRenderers;
		mediaRenderers = getMediaRenderers();
		fireMediaRenderersChanged(oldMR, mediaRenderers);

	}

	/**
	 * Only reports BROWSE_TIMEOUT_ERROR; the stored browse list is left untouched.
	 */
	private void callback_OnBrowseTimeout() {
		Log.i("debug", "callback_OnBrowseTimeout");
		fireBrowseError(UPnPErrors.BROWSE_TIMEOUT_ERROR);
	}

	/**
	 * Nothing happens until a browse, root or search call has stored both targets.
	 */
	private void callback_OnBrowseFinish() {
		Log.i("debug", "callback_OnBrowseFinish " + lastBrowseResult + " " + lastMediaServerBrowsing);
		if (lastBrowseResult != null && lastMediaServerBrowsing != null) {
			lastBrowseResult.updateBrowse(lastMediaServerBrowsing.getUuid(), lastMediaServerBrowsing.getName(),
					lastMediaServerBrowsing.getModelName());
		}
	}

	public int refreshDevices() {

		// Returns the native result unchanged.
		return nRefreshDevices();
	}

	private void callback_Dmr_State_Change_To_PLAYING() {
		// Each of the five state callbacks refreshes both the playing flag and the transport state
		// of lastMediaRenderer, and does nothing while it is null.
		Log.i("debug", "callback_Dmr_State_Change_To_PLAYING on " + lastMediaRenderer);

		if (lastMediaRenderer != null) {
			lastMediaRenderer.updateIsPlaying();
			lastMediaRenderer.updateTransportState();
		}
	}

	private void callback_Dmr_State_Change_To_STOPPED() {
		Log.i("debug", "callback_Dmr_State_Change_To_STOPPED on " + lastMediaRenderer);

		if (lastMediaRenderer != null) {
			lastMediaRenderer.updateIsPlaying();
			lastMediaRenderer.updateTransportState();
		}
	}

	private void callback_Dmr_State_Change_To_TRANSITIONING() {
		Log.i("debug", "callback_Dmr_State_Change_To_TRANSITIONING on " + lastMediaRenderer);

		if (lastMediaRenderer != null) {
			lastMediaRenderer.updateIsPlaying();
			lastMediaRenderer.updateTransportState();
		}
	}

	private void callback_Dmr_State_Change_To_PAUSED_PLAYBACK() {
		Log.i("debug", "callback_Dmr_State_Change_To_PAUSED_PLAYBACK on " + lastMediaRenderer);

		if (lastMediaRenderer != null) {
			lastMediaRenderer.updateIsPlaying();
			lastMediaRenderer.updateTransportState();
		}
	}

	private void callback_Dmr_State_Change_To_NO_MEDIA_PRESENT() {
		Log.i("debug", "callback_Dmr_State_Change_To_NO_MEDIA_PRESENT on " + lastMediaRenderer);

		if (lastMediaRenderer != null) {
			lastMediaRenderer.updateIsPlaying();
			lastMediaRenderer.updateTransportState();
		}
	}

	private void callback_Dmr_Volume_Change() {
		// Refreshes the volume of lastMediaRenderer only.
		Log.i("debug", "callback_Dmr_Volume_Change on " + lastMediaRenderer);

		if (lastMediaRenderer != null) {
			lastMediaRenderer.updateVolume();
		}
	}

	private void callback_Dmr_Mute_Change() {
		// Refreshes the mute state of lastMediaRenderer only.
		Log.i("debug", "callback_Dmr_Mute_Change on " + lastMediaRenderer);
		if (lastMediaRenderer != null) {
			lastMediaRenderer.updateMute();
		}
	}

	// ================================================================================
	// Native functions

	private native void nTestUlk();

	private native int nCreate();

	private native int nDestroy();

	/**
	 * Every caller treats 0 as failure; browse and search also tell 1 apart from other nonzero
	 * values.
	 */
	private native int nSetMediaServer(String uuid);

	private native String nGetMSDeviceName(int nDMSNumber);

	private native String nGetMSDeviceIconURL(int nDMSNumber);

	private native String nGetMSManufacturerName(int nDMSNumber);

	private native String nGetMSModelName(int nDMSNumber);

	private native String nGetMSUuid(int nDMSNumber);

	private native String nGetDMSIpAddress(int nDMSNumber);

	private native int nGetMediaServersSize();

	private native int nGetMediaRenderersSize();

	private native String nGetMRDeviceName(int nDMRNumber);

	private native String nGetMRDeviceIconURL(int nDMRNumber);

	private native String nGetMRManufacturerName(int nDMRNumber);

	private native String nGetMRModelName(int nDMRNumber);

	private native String nGetMRUuid(int nDMRNumber);

	private native String nGetDMRIpAddress(int nDMRNumber);

	/**
	 * Every caller treats 0 as failure.
	 */
	private native int nSetMediaRenderer(String uuid);

	/**
	 * Callers read "-1" as an error and "-2" as nothing to browse; any other string is used as a
	 * folder id.
	 */
	private native String nGetRootVideoDir();

	private native String nGetRootAudioDir();

	private native String nGetRootPhotoDir();

	private native String nGetMRModelNumber(int index);

	private native int nIsIADEmpty();

	/**
	 * Callers treat -1 as failure; the root methods pass count 0.
	 */
	private native int nBrowse(String itemId, int startIndex, int count);

	private native int nSearch(String itemId, String criteria, int startIndex, int count);

	private native int nPingBboxDMS(String url);

	private native int nPingDMS();

	private native int nPingMedia(String mediaId);

	private native int nPingMediaOnMDMS(String mediaId);

	private native int nGetCurrentTransportActions();

	private native int nGetDeviceCapabilities();

	private native int nGetMediaInfo();

	private native int nGetPositionInfo();

	private native int nGetTransportSettings();

	private native int nNext();

	private native int nPause();

	private native int nPlay();

	private native int nPrevious();

	private native int nSeek(String unit, String target);

	/**
	 * The seek loop keeps waiting while this returns 0.
	 */
	private native int nIsSeekFinished();

	private native int nStop();

	private native int nStopSync();

	private native int nLastStopOnDMRIsDone();

	private native int nSetAVTransportURI(String uri, String metadata);

	private native int nSetAVTransportURIWithBestRessource(String didl);

	private native int nSetPlayMode(String playMode);

	private native int nGetVolume();

	private native int nSetVolume(int volume);

	private native int nGetMute();

	private native int nSetMute(boolean mute);

	private native int nGetCurrentConnectionIDs();

	private native int nGetProtocolInfo();

	private native int nRefreshDevices();

	private native int nReadErrorCallback();

	/**
	 * Read by both renderer error callbacks to find which renderer failed.
	 */
	private native String nReadErrorCallbackDMRUuid();
}
