package com.cytavex.hss;

import android.annotation.SuppressLint;
import android.media.MediaDrm;

import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.listeners.HSSRequestListener2;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestProgressListener;
import com.cytavex.tools.requests.listeners.IRequestRedirectionListener;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.security.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.Header;

/**
 * Download manager. Network request ids map to download requests in pendingRequests, and module
 * request ids map to them in activeRequestsByType. Each map is only read or changed while holding
 * its own monitor.
 */
public class HSSDownloadManager {

	private static final String TAG = "HSSDownloadManager";
	static boolean debugEnabled = false;

	private HashMap<Long, HSSDownload> downloads = null;

	// map request ids to download requests
	private HashMap<Integer, HSSDownloadRequest> pendingRequests = new HashMap<Integer, HSSDownloadRequest>();
	
	// map module request ids to download requests
	private HashMap<Integer, HSSDownloadRequest> activeRequestsByType = new HashMap<Integer, HSSDownloadRequest>();
	
	private HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener> licenseListeners = new HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener>();

	private HSSLibraryManager libraryManager=null;

	private ThreadPoolExecutor executor = null;

	boolean initialized = false;
	boolean started = false;
	boolean paused = false;
	boolean stopped = false;
	long startTime = 0L;
	long lastUpdateTime = 0L;

	public enum QualityPresetAlgorithm {
		ALGORITHM_LEGACY,
		ALGORITHM_PIXEL_BASED
	}

	/**
	 * Restores the playlists and DRM headers from the serialized "pls" file in the prepared
	 * download folder, falling back to "pls2" in the download folder. The fallback runs only when
	 * deserializing "pls" throws. If "pls" cannot be read at all, nothing is restored.
	 */
	private void loadPlaylists(HSSDownload download)
	{
		ObjectInputStream ois =null;

		byte[] data=null;
		try
		{
			data = FileUtils.getFile(joinPath(prepareDownloadFolder(download), "pls"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			data = null;
		}
		if (data != null)
		{
			try {
				// restore playlists and drm headers
				ois = new ObjectInputStream(new ByteArrayInputStream(data));
				// The file holds two serialized lists in this order, playlists first and then DRM
				// headers. Reading them in any other order would swap or corrupt them.
				List pls = (List) ois.readObject();
				List drmHeaders = (List) ois.readObject();

				download.setPlaylists(pls);
				download.setDRMHeaders(drmHeaders);
				ois.close();
			} catch (Exception e) {
				e.printStackTrace();
				HSSLog.e(TAG, "could not load playlists for download, trying with backup");
				
				// fallback to the "pls2" backup in the download folder
				try
				{
					data = FileUtils.getFile(joinPath(download.getDownloadFolder(), "pls2"));
				}
				catch (IOException e3)
				{
					e3.printStackTrace();
				}
				if (data != null)
				{
					try {
						// restore playlists and drm headers
						ois = new ObjectInputStream(new ByteArrayInputStream(data));
						List pls = (List) ois.readObject();
						List drmHeaders = (List) ois.readObject();
						
						download.setPlaylists(pls);
						download.setDRMHeaders(drmHeaders);
						ois.close();
					} catch (Exception e2) {
						e2.printStackTrace();
						HSSLog.e(TAG, "could not load playlists for download, retrieve them again");
						// cannot restore them -> request them again
						download.setProperty(32L);
						download.setPlaylists(null);
						download.setDRMHeaders(null);
					}
					finally
					{
						if (ois != null)
						{
							try {
								ois.close();
								ois=null;
							} catch (Exception i) {
								i.printStackTrace();
							}
						}
					}
					
				}

				
			} finally {
				if (ois != null)
				{
					try {
						ois.close();
					} catch (Exception i) {
						i.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Counts as a license response only when both markers appear. Any exception, such as null
	 * data, gives false.
	 */
	private static boolean isLicenseResponse(byte[] data)
	{
		boolean response=false;
		try
		{
			// just check looks like xml license
			String resp = new String(data);
			response = resp.contains("<License>") && resp.contains("<AcquireLicenseResponse");
		}
		catch (Exception e)
		{
			response=false;
		}
		return response;
	}

	/**
	 * Installs a received PlayReady license. pr is the second argument to installLicense. It comes
	 * from the slice file, or from the main file if that yields nothing, and the DRM header for
	 * curProtectionIndex replaces both when property 128 is set.
	 */
	private void handlePlayReadyLicense(HSSDownload download, byte[] data,
			Request req) {
		// install a received PlayReady license
		
		byte[] pr=null;

		// read from the slice file
		if (download.hasProperty(2L))
			pr = readPieceBytes(getSlicePath(download));
		if (pr == null && download.hasProperty(16L))
		{
			FileInputStream in=null;
			
			// read at most 512000 bytes of the main file
			try {
				in = new FileInputStream(getMainFilePath(download));
				// The buffer is capped at 512000 bytes, so a download with 300000 bytes done gives
				// a 300000-byte buffer. A read failure is swallowed and the buffer stays as
				// allocated.
				pr = new byte[Math.min(512000,(int)download.getBytesDownloaded())];
				in.read(pr);
			} catch (Exception e) {
				
			}
			finally
			{
				if (in != null)
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}

		if (download.hasProperty(128L))
		{
			if (download.getDRMHeaders() == null)
				loadPlaylists(download);
			
			if (download.getDRMHeaders() == null)
			{
				// DRM headers unavailable
				HSSDownloadError err = new HSSDownloadError(11, "could not retrieve the DRM headers");
				err.addString("drm", "playready");
				addFail(download, 8L, err);
				return;
			}
			
			try {
				// An index past the end of the header list, or a non-byte[] entry, lands in the
				// catch and fails the download with error 11.
				pr = (byte[]) download.getDRMHeaders().get(download.curProtectionIndex);
			} catch (Exception e) {
				// DRM header for the current protection unavailable
				HSSDownloadError err = new HSSDownloadError(11, "could not retrieve the DRM headers");
				err.addString("drm", "playready");
				if (e.getMessage() != null)
					err.addString("nserror_description", e.getMessage());
				addFail(download, 8L, err);
				return;
			}
		}
		
		LgyDRMHandler drmHandler = LgyDRMHandler.getInstance();
		
		// install the license
		if (drmHandler.installLicense(data, pr) == 0)
		{

			// license install success ? --> continue download then

			download.setInstalledProtectionType(2);
			addDownloadStats(download, true, 0);

			// force rights check
			forceCheckRights(download);
			
			// The license alone is not enough. Rights are checked again, and without valid rights
			// the download fails with error 13 instead of being rescheduled.
			if (download.getRights() != null && download.getRights().isValid())
			{
				HSSLog.e(TAG, "PR license installed for download");
				
				download.setProperty(8192L);
				download.clearCurrent(64L);
				List<HSSDownloadLicenseListener> liteners = null;
				// Listeners are copied under the lock and called outside it, so a callback can add
				// or remove listeners without deadlock or concurrent modification.
				synchronized (licenseListeners) {
					liteners = new ArrayList<HSSDownloadLicenseListener>(licenseListeners.values());
				}
				Iterator<HSSDownloadLicenseListener> it = liteners.iterator();
				while(it.hasNext())
				{
					HSSDownloadLicenseListener l = it.next();
					l.onDownloadLicenseInstalled(download, pr);
				}
				
				// also call completion handler
				if (download.licenseCompletionHandler != null)
				{
					download.licenseCompletionHandler.run(true);
					// The handler is cleared after running, so it fires at most once per license
					// attempt.
					download.licenseCompletionHandler = null;
				}
				
				
				scheduleDownload(download);
			}
			else
			{
				HSSLog.e(TAG, "PR license installed for downloads, but no associated valid rights were found");
				download.clearCurrent(64L);
				// also call completion handler
				if (download.licenseCompletionHandler != null)
				{
					download.licenseCompletionHandler.run(false);
					download.licenseCompletionHandler = null;
				}
				HSSDownloadError err = new HSSDownloadError(13, 
						"license expired just after install");
				err.addPayload(pr);
				// A PlayReady-specific URL takes precedence over the generic license URL. Custom
				// data follows the same precedence.
				if (download.getPlayreadyLicenseUrl() != null)
					err.addString("url", download.getPlayreadyLicenseUrl());
				else if (download.getLicenseUrl() != null)
					err.addString("url", download.getLicenseUrl());
				err.addRequest(req);
				err.addString("drm", "playready");
				if (download.getPlayreadyCustomData() != null)
					err.addString("drm_custom_data", download.getPlayreadyCustomData());
				else if (download.getLicenseCustomData() != null)
					err.addString("drm_custom_data", download.getLicenseCustomData());
				
				addFail(download, 8L,
						err);

			}
		}
		else
		{

			HSSLog.e(TAG, "install PR license failed for download");

			try
			{
				String jj = new String(data); 
				HSSLog.e(TAG, "received data: " + jj);
			}
			catch (Exception e)
			{

			}

			// also call completion handler
			if (download.licenseCompletionHandler != null)
			{
				download.licenseCompletionHandler.run(false);
				download.licenseCompletionHandler = null;
			}
			// license installation failed -> fail download
			try
			{
				String str = new String(pr);
			}
			catch (Exception e)
			{

			}
			download.setProperty(4096L);
			// compute fail cause
			boolean isLic = isLicenseResponse(pr);

			// The fail cause is 12 when the payload looks like a license XML response, otherwise
			// 22. The same code is used for the stats and the error.
			addDownloadStats(download, false, isLic ? 12 : 22);
			
			HSSDownloadError err = new HSSDownloadError(
					isLic ? 12 : 22);
			err.addPayload(pr);
			if (download.getPlayreadyLicenseUrl() != null)
				err.addString("url", download.getPlayreadyLicenseUrl());
			else if (download.getLicenseUrl() != null)
				err.addString("url", download.getLicenseUrl());
			err.addRequest(req);
			err.addString("drm", "playready");
			if (download.getPlayreadyCustomData() != null)
				err.addString("drm_custom_data", download.getPlayreadyCustomData());
			else if (download.getLicenseCustomData() != null)
				err.addString("drm_custom_data", download.getLicenseCustomData());

			addFail(download, 8L,
					
					err);

		}
	}

	@SuppressLint("NewApi") 
	private static final class KeyStatusListener
	implements MediaDrm.OnKeyStatusChangeListener
	{
		public List<byte []> keyIds = new ArrayList<byte []>();
		boolean keysReady = false;
		private HSSDownload download;
		public KeyStatusListener(HSSDownload download)
		{
			this.download = download;
		}
		
		@Override
		@SuppressLint("NewApi")
        public final void onKeyStatusChange(
                MediaDrm md, byte[] sessionId,
                List<MediaDrm.KeyStatus> keyInformation, boolean hasNewUsableKey) {
			HSSLog.d(TAG, "onKeyStatusChange, hasNewUsableKey: "+ hasNewUsableKey);
			if (keyInformation != null)
			{
				Iterator<MediaDrm.KeyStatus> it = keyInformation.iterator();
				while (it.hasNext())
				{
					MediaDrm.KeyStatus s = it.next();
					HSSLog.d(TAG, "onKeyStatusChange, one KID is "+ Base64.encodeBytes(s.getKeyId()));
					keyIds.add(s.getKeyId());
				}
			}
			// The flag is set and notify is called under this object's monitor, which wakes a
			// thread waiting on this listener.
			synchronized (this) {
				keysReady = true;
				notify();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private final class HssRequestListener implements HSSRequestListener2
	{
		@Override
		public final void onHSSRequestComplete(int requestId, final byte[] data, final String url, String redirect,
				final Map<String, String> headers, final Request req)
		{
			// get request from id
			final HSSDownloadRequest request;
			synchronized(activeRequestsByType)
			{
				// Removing the entry under the lock means a repeated callback for the same id
				// finds nothing and is dropped. The work itself runs on the executor.
				request = activeRequestsByType.remove(requestId);
				
				if (request != null)
				{
					executor.execute(new Runnable() {
					    @Override
						public void run() {
							currentRequestComplete(request, data, url, headers, req);
					    }
					});
				}
			}
		}

		@Override
		public final void onHSSRequestError(final int requestId, final HSSError error, final byte[] data, String url, 
				int metadataHttpStatus, Map<String, String> headers,
				final Request req)
		{
			// get request from id
			final HSSDownloadRequest request;
			synchronized(activeRequestsByType)
			{
				request = activeRequestsByType.remove(requestId);
				if (request != null)
				{
					executor.execute(new Runnable() {
					    @Override
						public void run() {
							currentRequestError(request, error, data, req);
					    }
					});
				}
			}
		}
	}

	private final class LibraryListener implements com.cytavex.hss.LibraryStatusListener
	{

		@Override
		public final void onLibraryStatusChanged(int status, Object data)
		{
			HSSLog.d(TAG, "onLibraryStatusChanged: " + status);
			// Status 3 reschedules every active download, and status 4 fails every active download
			// with error 15. Other statuses are only logged.
			if (status == 3)
			{
				HSSLog.d(TAG, "lib download completed OK");
				// download lib data handled OK
				// restart download
				List<HSSDownload> activeDownloads = getActiveDownloads();
				Iterator<HSSDownload> it = activeDownloads.iterator();
				while (it.hasNext())
				{
					HSSDownload dd = it.next();
					HSSLog.d(TAG, "lib download completed OK - resume download "+ dd.getId());
					scheduleDownload(dd);
				}
			}
			else if (status == 4)
			{
				HSSLog.d(TAG, "lib download failed");
				// download lib data failed
				// fail all downloads
				List<HSSDownload> activeDownloads = getActiveDownloads();
				Iterator<HSSDownload> it = activeDownloads.iterator();
				while (it.hasNext())
				{
					HSSDownload dd = it.next();
					HSSDownloadError err = new HSSDownloadError(
							15, "Could not get drm certificates");
					addFail(dd, 8L, err);
				}
			}

		}

	}

	private final class FingerprintListener implements ManagerStateCallback
	{

		@Override
		public final void onFingerprintCompleted(boolean success)
		{
			// The outcome is taken from the settings holder, not from the success argument. Only
			// protected downloads are rescheduled or failed.
			if (HssSettingsHolder.getInstance().isFingerprintAccepted())
			{
				// restart all downloads
				List<HSSDownload> activeDownloads = getActiveDownloads();
				Iterator<HSSDownload> it = activeDownloads.iterator();
				while (it.hasNext())
				{
					HSSDownload dd = it.next();
					// check if protected
					if(dd.isProtected())
					{
						scheduleDownload(dd);
					}
				}
			}
			else
			{
				// fail all downloads
				List<HSSDownload> activeDownloads = getActiveDownloads();
				Iterator<HSSDownload> it = activeDownloads.iterator();
				while (it.hasNext())
				{
					HSSDownload dd = it.next();
					// check if protected
					if(dd.isProtected())
					{
						HSSDownloadError err = new HSSDownloadError(16,
								"Could not send fingerprint or fingerprint not accepted");
						addFail(dd, 8L, err);
					}
				}
			}

		}

		@Override
		public final void onServerPublicKeyCompleted(boolean success)
		{
			// restart all downloads
			List<HSSDownload> activeDownloads = getActiveDownloads();
			Iterator<HSSDownload> it = activeDownloads.iterator();
			while (it.hasNext())
			{
				HSSDownload dd = it.next();
				// Only downloads without property 1 are affected by the public key result.
				if (dd.hasProperty(1L) == false)
				{
					if (success)
						scheduleDownload(dd);
					else
					{
						HSSDownloadError err = new HSSDownloadError(17,
								"could not get server public key");
						addFail(dd, 12L, err);
					}
				}
			}
		}
	}

	private final class DownloadRequestListener implements IRequestProgressListener, IRequestRedirectionListener,
	        IRequestStateChangeListener2
	{
		@Override
		public final int onProgressChanged(int requestId, final long downloaded, final long total)
		{
			synchronized (pendingRequests)
			{
				final HSSDownloadRequest request = pendingRequests.get(requestId);
				// Progress is forwarded only for main-file requests. Those return total / 1000, so
				// a 5,000,000-byte total gives 5000, while all other requests return 0.
				if (request != null && request.type == HSSDownloadRequest.RequestType.RequestTypeMainFile)
				{
					executor.execute(new Runnable() {
					    @Override
						public void run() {
							updateDownloadProgress(request, downloaded, total);
					    }
					});
					return (int) (total / 1000L);
				}
				return 0;
			}
		}

		@Override
		public final void onRequestStarted(int requestId, String url)
		{
			final HSSDownloadRequest request;
			// retrieve relevent download from request id to make sure is not canceled
			synchronized (pendingRequests)
			{
				request = pendingRequests.get(requestId);
			}
			if (request != null && request.type == HSSDownloadRequest.RequestType.RequestTypeMainFile)
			{
				executor.execute(new Runnable() {
				    @Override
					public void run() {
						downloadStarted(request);
				    }
				});
			}
			
		}

		@Override
		public final void onRequestComplete(int requestId, final byte[] data, final String url, Header[] headers, final Request req)
		{
			final HSSDownloadRequest request;
			// retrieve relevent download from request id to make sure is not canceled
			synchronized (pendingRequests)
			{
				// Removing the entry ensures completion is handled at most once, and ids that were
				// cancelled or never registered are only logged.
				request = pendingRequests.remove(requestId);
			}
			try
			{
				if (request != null)
				{
					HSSLog.d(TAG, "onRequestComplete (ours): " + requestId);
					executor.execute(new Runnable() {
					    @Override
						public void run() {
					    	currentRequestComplete(request, data, url, null, req);
					    }
					});
				}
				else
				{
					HSSLog.d(TAG, "onRequestComplete (unknown): " + requestId);
				}
			}
			catch (Exception e)
			{
				HSSLog.e(TAG, "exception in onRequestComplete: " + e.getMessage());
				e.printStackTrace();
			}
		}

		@Override
		public final void onRequestError(int requestId, RequestErrors errorType, String errorCode, final byte[] respContent,
				Header[] headers, final Request req)
		{
			// Cancelled errors are ignored entirely and leave pendingRequests unchanged.
			if (errorType != RequestErrors.CANCELLED)
			{
				final HSSDownloadRequest request;
				synchronized (pendingRequests)
				{
					request = pendingRequests.remove(requestId);
				}
				if (request != null)
				{
					HSSLog.d(TAG, "onRequestError (ours): " + requestId);
					String msg = "Network error of type " + errorType + ", content: ";
					try
					{
						if (respContent != null)
						{
							// Content under 1024 bytes is appended as text. Longer content is cut
							// to its first 1024 bytes and Base64-encoded. If text conversion
							// throws, the catch uses Base64 for both cases.
							if (respContent.length < 1024)
								msg += new String(respContent);
							else
								msg += "(b64) " + Base64.encodeBytes(respContent, 0, 1024);
						}
					}
					catch (Exception e2)
					{
						if (respContent != null)
						{
							if (respContent.length > 1024)
								msg += "(b64) " + Base64.encodeBytes(respContent, 0, 1024);
							else
								msg += "(b64) " + Base64.encodeBytes(respContent);
						}
					}
					
					// A null errorType is reported as -1. Unlike the other callbacks, this handler
					// runs on the calling thread rather than the executor.
					currentRequestError(request, new HSSError(0,
							errorType != null ? errorType.ordinal() : -1, msg), respContent, req);
					
				}
			}
		}

		@Override
		public final boolean onRedirectionPossible(int requestId, int httpRetCode, String location)
		{
			
			HSSLog.d(TAG, "on redirection possible for request "+ requestId+" to url " + location);
			
			final HSSDownloadRequest request;
			
			
			// retrieve relevent download from request id to make sure is not canceled
			synchronized (pendingRequests)
			{
				request = pendingRequests.get(requestId);
			}
			
			if (request != null)
			{
				setRedirectedUri(request, location);
			}

			// Redirection is always allowed, even for unknown ids. For known requests the new
			// location is recorded first.
			return true;
		}
	}
}
