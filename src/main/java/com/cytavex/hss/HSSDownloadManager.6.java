package com.cytavex.hss;

import android.content.Context;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.security.utils.Base64;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main class to manage downloads.
 */
public class HSSDownloadManager 
{
	/* members*/
	private HashMap<Long, HSSDownload> downloadsById = null;
	/**
	 * Maps each license request ID to its download request; every access in this file holds the
	 * map's own lock.
	 */
	private HashMap<Integer, HSSDownloadRequest> pendingRequests = new HashMap<Integer, HSSDownloadRequest>();
	
	/**
	 * Each listener is both key and value, so the map works as a set and adding the same listener
	 * twice keeps one entry.
	 */
	private HashMap<HSSDownloadListener, HSSDownloadListener> listeners = new HashMap<HSSDownloadListener, HSSDownloadListener>();
	private HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener> licenseListeners = new HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener>();
	
	boolean initialized = false;
	boolean connectionChanged = false;
	boolean checkProtection = false;
	long timestamp = 0L;
	
	private RequestManager requestManager = null;
	private HSSLibraryManager libraryManager = null;
	private Context context = null;

	/** 
	 * Callback for library download status
	 */
	private final class LibraryStatusHandler implements com.cytavex.hss.LibraryStatusListener 
	{
		private LibraryStatusHandler()
		{
		}

		@Override
		public void onLibraryStatusChanged(int status, Object param) 
		{
			HSSLog.d("HSSDownloadManager","onLibraryStatusChanged: "+status);
        	// Status 3 resumes every active download; status 4 fails every active download with
        	// error 15, since no certificates could be fetched.
        	if (status == 3) 
        	{
                HSSLog.d("HSSDownloadManager","lib download completed OK");

                // launch the active downloads schedule after the download of the library completes
                final List<HSSDownload> activeDownloads = getActiveDownloads();

                for(HSSDownload download : activeDownloads)
                {
                	HSSLog.d("HSSDownloadManager","lib download completed OK - resume download "+download.getId());
            
                	scheduleDownload(download);
                }
                
        	}
        	else 
        	if(status == 4)
        	{
        		HSSLog.d("HSSDownloadManager","lib download failed");
        		for(HSSDownload download : getActiveDownloads())
        		{
        			HSSDownloadError downloadError = new HSSDownloadError(15, "Could not get drm certificates");
        			addFail(download, 8L, downloadError);
        		}
        	}
        }
	}

	/**
	 * Builds a PlayReady license challenge for the download and sends it, unless a license
	 * listener or the application takes it over.
	 */
	private void launchLicenseForDownload(final HSSDownload download)
	{
		// Without certificates the download stops here. Flag 64 is not yet set, so a later call is
		// not blocked. Active downloads are rescheduled when the library reports status 3.
		if (libraryManager.hasCertificates() == false) 
		{
			HSSLog.d("HSSDownloadManager", "must get certificates");
			libraryManager.downloadCertificates();
			return;
		}
	
		if(download.hasCurrent(64L))
		{
			HSSLog.d("HSSDownloadManager", "launchLicenseForDownload "+download.getId()+", already running");
			
			// already running
			return;
		}
		
		// Set before any work, so a second call for the same download returns early while this one
		// is in progress.
		download.setCurrent(64L);
		
		// Header source order: the slice file for property 2, then the start of the main file for
		// property 16. Property 128 then replaces whatever was read with the playlist header.
		byte[] drmHeader = null;
		if(download.hasProperty(2L))
		{
			drmHeader = HSSDownloadManager.readPieceBytes(getSlicePath(download));
		}

		if(drmHeader == null && download.hasProperty(16L))
		{
            FileInputStream fInputStream = null;

	        try 
	        {
	            fInputStream = new FileInputStream(getMainFilePath(download));
	            // Reads at most 512000 bytes: 300000 bytes downloaded gives a 300000-byte buffer,
	            // 2000000 gives 512000.
	            drmHeader = new byte[Math.min(512000, (int) download.getBytesDownloaded())];
	            fInputStream.read(drmHeader);
	        } 
	        catch (Exception e) 
	        {
	        } 
	        finally 
	        {
                if (fInputStream != null) 
                {
                    try 
                    {
						fInputStream.close();
					} 
	                catch (IOException e) 
					{
						e.printStackTrace();
					}
                }
            }
		}
		
		if(download.hasProperty(128L))
		{
			if(download.getDRMHeaders() == null)
			{
				// not yet loaded
				loadPlaylists(download);
			}
			
			if(download.getDRMHeaders() != null)
			{
				try
				{
					// Any exception from this lookup, such as an index out of range, fails the
					// download with error 11.
					drmHeader = download.getDRMHeaders().get(download.curProtectionIndex);
				}
				catch(Exception e)
				{
					HSSDownloadError err = new HSSDownloadError(11, "could not retrieve the DRM headers");
					err.addString("drm", "playready");
					if(e.getMessage() != null)
					{
						err.addString("nserror_description", e.getMessage());
					}
					addFail(download, 8L, err);

					return;
				}
			}
			else
			{
				HSSDownloadError err = new HSSDownloadError(11, "could not retrieve the DRM headers");
				err.addString("drm", "playready");
				addFail(download, 8L, err);
				return;
			}
		}
		
		HSSLog.d("HSSDownloadManager", "got pr header data ? "+((drmHeader == null) ? "no" : "yes, of length "+drmHeader.length));
		
		// The completion handler is called with false once and then cleared, so it can never fire
		// a second time.
		if(LgyDRMHandler.getInstance().initAgent() == false)
		{
			if(download.licenseCompletionHandler != null)
			{
				download.licenseCompletionHandler.run(false);
				download.licenseCompletionHandler = null;
			}
			
			HSSDownloadError err = new HSSDownloadError(14, "could not init DRM agent");
			err.addString("drm", "playready");
			addFail(download, 8L, err);
		}
		else
		{
			// Copied into a final local so the anonymous runnables below can capture it.
			final byte[] headerData = drmHeader;
			// A null parameter means go ahead with the license request. A non-null one means a
			// listener cancelled it, which fails the download with error 20.
			final ParameterRunnable runnable = new ParameterRunnable()
			{
				public void run(Object parameters)
				{
					if(parameters != null)
					{
						HSSDownloadError downloadError = new HSSDownloadError(20, "license request canceled by onDownloadLicenseChallengeReady");
						
						if(download.getPlayreadyLicenseUrl() != null)
						{
							downloadError.addString("url", download.getPlayreadyLicenseUrl());
						}
						else
						if(download.getLicenseUrl() != null)
						{
							downloadError.addString("url", download.getLicenseUrl());
						}
						
						downloadError.addString("drm", "playready");
						if(download.getPlayreadyCustomData() != null)
					    {
							downloadError.addString("drm_custom_data", download.getPlayreadyCustomData());
					    }
					    else
					    if(download.getLicenseCustomData() != null)
					    {
					    	downloadError.addString("drm_custom_data", download.getLicenseCustomData());
					    }
						
						addFail(download, 8L, downloadError);
					}
					else
					{
						if(headerData!= null)
						{
							HSSLog.d("HSSDownloadManager", "retrieveLicense runnable, has drm data");
						}
						else
						{
							HSSLog.w("HSSDownloadManager", "retrieveLicense runnable, no drm data available");
						}
						
						try
						{
							StringBuffer urlBuffer = new StringBuffer();
							
							byte[] drmCustomData = null;
							
							// PlayReady custom data is preferred over the generic value; empty
							// strings count as absent.
							if(download.getPlayreadyCustomData() != null && download.getPlayreadyCustomData().length() > 0)
							{
								drmCustomData = download.getPlayreadyCustomData().getBytes();
							}
							else
							if(download.getLicenseCustomData() != null && download.getLicenseCustomData().length() > 0)
							{
								drmCustomData = download.getLicenseCustomData().getBytes();
							}
							
							final String  challengeString = LgyDRMHandler.getInstance().generateChallenge(headerData, drmCustomData, urlBuffer);
							
							HashMap<String, String> httpHeaders = new HashMap<String, String>();

							httpHeaders.put("Content-Type", "text/xml; charset=utf-8");
							httpHeaders.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");

							// Custom headers are applied after the defaults, so they can replace
							// Content-Type or SOAPAction. User-Agent is set last and overrides
							// them both.
							if(download.getCustomHTTPHeaders() != null)
                            {
								httpHeaders.putAll(download.getCustomHTTPHeaders());
                            }
                        
							if(download.getUserAgent() != null)
							{
								httpHeaders.put("User-Agent", download.getUserAgent());
							}
							
							// URL order: PlayReady URL, then the generic license URL, then the URL
							// that generateChallenge wrote into urlBuffer.
							String licenseUrlStr = download.getPlayreadyLicenseUrl();
							if (licenseUrlStr == null) 
							{
								licenseUrlStr = download.getLicenseUrl();
							}

							if(licenseUrlStr == null) // just in case ...
							{
								licenseUrlStr = urlBuffer.toString();
							}
							
							final String fallbackLicenseUrl = licenseUrlStr;
							
							final ParameterRunnable runnableParams = new ParameterRunnable()
							{
								@Override
								public void run(final Object parameters)
								{
									// Handles an error while acquiring the license or the license itself
									HSSLog.i("HSSDownloadManager", "got PR response");
									
									// Parameters are {response bytes, Request}. The Request is
									// null when the application supplied the response itself.
									byte[] result = (byte[])((Object[])parameters)[0];
									Request request = (Request) ((Object[])parameters)[1];
									
									// A response counts as a license when its bytes are present
									// and either there is no request or the HTTP status is below
									// 400.
									if (result != null && (request==null || request.getStatusCode()<400))
									{
										try
										{
											handlePlayReadyLicense(download,result,request);
										}
										catch(Exception e)
										{
											HSSLog.e("HSSDownloadManager", "exception in process PR license for download");
											
											e.printStackTrace();
                                            
                                            HSSDownloadError downloadError = new HSSDownloadError(12, "an exception occurred");
                                            
                                            if(download.getPlayreadyLicenseUrl() != null)
                                            {
                                                downloadError.addString("url", download.getPlayreadyLicenseUrl());
                                            }
                                            else
                                            if(download.getLicenseUrl() != null)
                                            {
                                            	downloadError.addString("url", download.getLicenseUrl());
                                            }
                                            else
                                            {
                                            	downloadError.addString("url", fallbackLicenseUrl);
                                            }
                                            
                                        	downloadError.addString("drm_challenge", challengeString);
                                        	downloadError.addPayload(result);
                                        	downloadError.addRequest(request);
                                            
                                            downloadError.addString("nserror_description", e.getMessage());
                                            downloadError.addString("drm", "playready");
                                            if(download.getPlayreadyCustomData() != null)
                                            {
                                            	downloadError.addString("drm_custom_data", download.getPlayreadyCustomData());
                                            }
                                            else
                                            if(download.getLicenseCustomData() != null)
                                            {
                                            	downloadError.addString("drm_custom_data", download.getLicenseCustomData());
                                            }
                                            
                                            // Cleared after the call, so a later failure path
                                            // cannot run the handler again.
                                            if(download.licenseCompletionHandler != null)
                                			{                                               
                                                download.licenseCompletionHandler.run(false);
                                                download.licenseCompletionHandler = null;                                                
                                            }
                                            
                                            addFail(download, 8L, downloadError);
										}
									}
									else
									{
										if(download.licenseCompletionHandler != null)
										{
                                            download.licenseCompletionHandler.run(false);
                                            download.licenseCompletionHandler = null;
										}
										
										HSSDownloadError downloadError = new HSSDownloadError(20, "license request failed");
										
										if(download.getPlayreadyLicenseUrl() != null)
										{
											downloadError.addString("url", download.getPlayreadyLicenseUrl());
										}
										else
										if(download.getLicenseUrl() != null)
										{
											downloadError.addString("url", download.getLicenseUrl());
										}
										else
										{
											downloadError.addString("url", fallbackLicenseUrl);
										}
										
										downloadError.addString("drm_challenge", challengeString);
										downloadError.addPayload(result);
										downloadError.addRequest(request);

										downloadError.addString("drm", "playready");
										if(download.getPlayreadyCustomData() != null)
									    {
											downloadError.addString("drm_custom_data", download.getPlayreadyCustomData());
									    }
									    else
									    if(download.getLicenseCustomData() != null)
									    {
									    	downloadError.addString("drm_custom_data", download.getLicenseCustomData());
									    }

										addFail(download, 8L, downloadError);
									}
								}
							};
							
							
							HSSLog.d("HSSDownloadManager", "challenge is: "+challengeString);
							
							if(headerData == null)
							{
								HSSLog.w("HSSDownloadManager", "WMDRM header null");
							}
							else
							{
								HSSLog.d("HSSDownloadManager", "WMDRM header: "+Base64.encodeBytes(headerData));
							}
							
							// Assumes the application handled the request until
							// dispatchLicenseRequest says otherwise.
							boolean handledByApp = true;

							// wraps the response given by the application, without request
							ParameterRunnable appResponseRunnable = new ParameterRunnable()
							{
								public void run(Object parameters)
								{
									// Passes a null request, so a non-null application response is
									// accepted without an HTTP status check.
									runnableParams.run(new Object[]{parameters, null});
								}
							};
							
							// A true result means the application did not take the request, so it
							// is sent here instead.
							if(HSSAgent.dispatchLicenseRequest(0, challengeString.getBytes(), null, download.getMainUrl(), licenseUrlStr, httpHeaders, appResponseRunnable))
							{
								handledByApp = false;
								
								// application did not handle the request, send it ourselves
								HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeLicense, download, null);
								
								// The request is added and its ID stored under one lock, so no
								// other holder of that lock sees the ID without its entry.
								synchronized(pendingRequests)
								{
									int requestId = requestManager.addRequest("license", licenseUrlStr, 1, challengeString.getBytes(), 0, httpHeaders);
									pendingRequests.put(requestId, request);
									
									HSSLog.d("HSSDownloadManager", "launchLicenseForDownload "+download.getId()+", license sent with request ID "+requestId);
								}
							}	
							
							if(handledByApp)
							{
								HSSLog.d("HSSDownloadManager", "license request handled by the application");
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
                            // The challenge could not be built, so the license flow cannot go on;
                            // the handler is told false and cleared.
                            if(download.licenseCompletionHandler != null)
                			{                                               
                                // couldnt even generate a challenge, cannot continue
                                download.licenseCompletionHandler.run(false);
                                download.licenseCompletionHandler = null;
                            }
							
							HSSDownloadError downloadError = new HSSDownloadError(11, "could not generate challenge");
							
							if(download.getPlayreadyLicenseUrl() != null)
							{
								downloadError.addString("url", download.getPlayreadyLicenseUrl());
							}
							else
							if(download.getLicenseUrl() != null)
							{
								downloadError.addString("url", download.getLicenseUrl());
							}
							
                            downloadError.addString("nserror_description", e.getMessage());
                            downloadError.addString("drm", "playready");
                            if(download.getPlayreadyCustomData() != null)
                            {
                            	downloadError.addString("drm_custom_data", download.getPlayreadyCustomData());
                            }
                            else
                            if(download.getLicenseCustomData() != null)
                            {
                            	downloadError.addString("drm_custom_data", download.getLicenseCustomData());
                            }

                            addFail(download, 8L, downloadError); 
						}
						
					}
				}
			};
			
			boolean continueDownload = true;
			ArrayList<HSSDownloadLicenseListener> listeners;
			// Copied under the lock so listener callbacks run without holding it and may add or
			// remove listeners meanwhile.
			synchronized(licenseListeners)
			{
				listeners = new ArrayList<HSSDownloadLicenseListener>(licenseListeners.values());
			}
				
			for(HSSDownloadLicenseListener listener : listeners)
			{
				// The first listener returning false stops the loop, and later listeners are not
				// asked. That listener keeps the runnable and must run it later: null to proceed,
				// non-null to cancel.
				if(listener.onDownloadLicenseChallengeReady(download, 2, runnable) == false)
				{
					HSSLog.d("HSSDownloadManager", "onDownloadLicenseChallengeReady for download "+download.getId()+", must wait");
					// must wait
					continueDownload = false;
					break;
				}
			}
			
			if(continueDownload)
			{
				// Reached only when every listener returned true, or when there are no listeners.
				runnable.run(null);
			}
		}
	}

}
