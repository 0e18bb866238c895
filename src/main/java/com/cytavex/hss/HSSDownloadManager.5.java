package com.cytavex.hss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.security.utils.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HSSDownloadManager {

	private HashMap<Long, HSSDownload> downloadsById = null;
	private HashMap<Integer, HSSDownloadRequest> pendingRequests = new HashMap<Integer, HSSDownloadRequest>();
	private List<HSSDownload> activeDownloads = new ArrayList<HSSDownload>();
	private HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener> licenseListeners = new HashMap<HSSDownloadLicenseListener, HSSDownloadLicenseListener>();
	private volatile Handler handler = null;
	private RequestManager requestManager = null;
	private Context context = null;
	
	private Handler mainHandler = new Handler(Looper.getMainLooper()) {
    };
    
	boolean initialized = false;
	boolean connectionChanged = false;
	boolean checkingRights = false;
	boolean checkProtection = false;
    long lastSaveTime = 0;
	
	private final class LibraryStatusObserver implements com.cytavex.hss.LibraryStatusListener {
		private LibraryStatusObserver() {
			
		}

		@Override
		public void onLibraryStatusChanged(int status, Object object) {
			HSSLog.d("HSSDownloadManager", "onLibraryStatusChanged: " + status);;

			// Status 3 resumes every active download. Status 4 fails each one with error 15, since
			// no DRM certificates are available.
			if(status == 3) {
				HSSLog.d("HSSDownloadManager", "lib download completed OK");
				List<HSSDownload> downloads = getActiveDownloads();
				for(HSSDownload d : downloads) {
					HSSLog.d("HSSDownloadManager", "lib download completed OK - resume download " + d.getId());
					scheduleDownload(d);
				}
			}
			else if(status == 4) {
				HSSLog.d("HSSDownloadManager", "lib download failed");
				List<HSSDownload> downloads = getActiveDownloads();
				for(HSSDownload d : downloads) {
					HSSDownloadError error = new HSSDownloadError(15, "Could not get drm certificates");
					addFail(d, 8L, error);
				}
			}
		}
	}

	@SuppressLint("NewApi")
	private void launchWidevineLicense(final HSSDownload download) {
		// Flag 64 marks a license attempt in progress and blocks a second concurrent attempt. This
		// method clears it only after a valid license or a provisioning reply.
		if(download.hasCurrent(64L))
			return;

		HSSLog.d("HSSDownloadManager", "launch widevine license for download " + download.getId());

		download.setCurrent(64L);

		//check for pssh
		byte[] psshData = null;
		if(download.hasProperty(128L)) {
			psshData = download.getDRMHeaders().get(download.curProtectionIndex);
		}

		HSSLog.d("HSSDownloadManager", "got data ? " + ((psshData == null) ? "no" : "yes, of length " + psshData.length));

		final byte[] data = psshData;

		// challenge runs either now or later from a listener, possibly off the main thread. Every
		// failure inside it is reported through addFail with flag 8.
		final ParameterRunnable challenge = new ParameterRunnable() {
			@Override
			public void run(Object param) {
				try
				{
					// A non-null param means a listener cancelled the challenge. Its toString() is
					// reported as the reason.
					if(param == null) { // no error generating the challenge, normal flow
						MediaDrm[] outDrm = new MediaDrm[1];
						if(Looper.myLooper() == Looper.getMainLooper()) //if we're on main thread, do it directly
							outDrm[0] = WidevineDrmHelper.getInstance().obtainMediaDrm();
						else { //if not on main thread, wait for the object to be created on the main thread
							Object lock = new Object();
							// The lock is taken before posting, and wait() releases it, so the
							// main-thread task cannot reach notifyAll() until this thread is
							// already waiting, and the wake-up cannot be lost. There is no
							// timeout: if the main looper never runs the task, this thread waits
							// forever.
							synchronized(lock) {
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										outDrm[0] = WidevineDrmHelper.getInstance().obtainMediaDrm();
										synchronized(lock) {
											lock.notifyAll();
										}
									}
								});
								try {
									lock.wait();
								}catch(Exception e){}
							}
						}

						final MediaDrm drm = outDrm[0];
						byte[] requestData = data;
						String url = null;
						boolean needProvisioning = false;

						HSSLog.d("HSSDownloadManager", "widevine_deviceModel: " + Build.MODEL);

						Object lock = null;
						// setOnKeyStatusChangeListener exists only from API 23. On older devices
						// no key-ID check against the PSSH is done.
						if(Build.VERSION.SDK_INT >= 23) {
							HSSLog.d("HSSDownloadManager", "widevine: setOnKeyStatusChangeListener");
							lock = new KeyStatusListener(download);
							drm.setOnKeyStatusChangeListener((KeyStatusListener)lock, handler);
						}

						final Object keysListener = lock;

						byte[] sessionId = null;
						try {
							sessionId = drm.openSession();

							{
								// KEY_TYPE_OFFLINE is used so the resulting license can be stored
								// and reused without a network connection.
								MediaDrm.KeyRequest kreq = drm.getKeyRequest(sessionId, data, "video/avc", MediaDrm.KEY_TYPE_OFFLINE, null);
								requestData = kreq.getData();
								// A Widevine-specific license URL takes precedence over the
								// generic one.
								url = download.getWidevineLicenseUrl();
								if(url == null) {
									url = download.getLicenseUrl();
								}
							}

						} catch (NotProvisionedException e) {

							HSSLog.e("HSSDownloadManager", "widevine: must provision device");

							// For provisioning, the body is empty and the signed request travels
							// in the URL query, which is why the form-urlencoded content type is
							// used below.
							MediaDrm.ProvisionRequest req = drm.getProvisionRequest();
							requestData = "".getBytes();
							needProvisioning = true;
							url = req.getDefaultUrl() + "&signedRequest=" + new String(req.getData());
						}

						HashMap<String, String> headers = new HashMap<String, String>();

						//specific custom http headers
						if(download.getCustomHTTPHeaders() != null)
							headers.putAll(download.getCustomHTTPHeaders());
						if(download.getUserAgent() != null) {
							headers.put("User-Agent", download.getUserAgent());
						}

						if(needProvisioning)
							headers.put("Content-Type", "application/x-www-form-urlencoded");
						else
							headers.put("Content-Type", "application/octet-stream");

						// customdata is sent only when it is non-empty.
						if(download.getWidevineCustomData() != null && download.getWidevineCustomData().length() > 0)
							headers.put("customdata", download.getWidevineCustomData());

						// Captured for the callback, which may run on another thread after this
						// block returns.
						final byte[] finalSessionId = sessionId;

						final ParameterRunnable challengeCallback = new ParameterRunnable() {
							@Override
							public void run(Object param) {

								// param is always Object[]{content, request}. When the application
								// delivers the response through licenseReadyTask, slot 1 is never
								// set, so req is null and the status-code check is skipped.
								byte[] content = (byte[])((Object[])param)[0];
								Request req = (Request)((Object[])param)[1];

								boolean error = false;

								try {
									if(content != null && (req == null || req.getStatusCode() < 300)) {
										// finalSessionId is null only when openSession() threw
										// NotProvisionedException. In that case the response is
										// treated as a provisioning reply, not a key response.
										if(finalSessionId != null) {
											HSSLog.d("HSSDownloadManager", "got license for download " + download.getId() + " with widevine session: " + Base64.encodeBytes(finalSessionId));
											byte[] resp = drm.provideKeyResponse(finalSessionId, content);
											try {
												HSSLog.d("HSSDownloadManager", "result of widevine provideKeyResponse: " + Base64.encodeBytes(resp) + " for download " + download.getId());
											}
											catch(Exception e){}

											//on API 23+ wait for the key status
											if(Build.VERSION.SDK_INT >= 23 && keysListener != null) {
												HSSLog.d("HSSDownloadManager", "widevine: wait for KID");
												KeyStatusListener keyListener = (KeyStatusListener)keysListener;

												boolean kidFound = false;

												// keysReady is checked under the listener's monitor
												// before waiting, so a status that arrived earlier
												// is not missed. The wait is capped at 10 s, and the
												// code carries on even if no keys were reported.
												synchronized(keyListener) {
													if(!keyListener.keysReady) {
														try {
															keyListener.wait(10000);
														} catch (Exception e) {}
													}
												}


												//we need to find out which kid is the valid one
												HSSLog.d("HSSDownloadManager", "widevine: got KID(s): " + ((keyListener.keyIds != null) ? keyListener.keyIds.size() : "none"));
												HSSLog.d("HSSDownloadManager", "widevine: pssh is: " + Base64.encodeBytes(data));


												// A license is accepted if any returned key ID
												// occurs as a byte sequence anywhere inside the PSSH
												// data. Extra unrelated key IDs do not cause
												// rejection.
												for(byte[] kid : keyListener.keyIds) {
													HSSLog.d("HSSDownloadManager", "widevine: one KID is: " + Base64.encodeBytes(kid));
													int p = indexOfBytes(data, kid);
													if(p != -1) {
														HSSLog.d("HSSDownloadManager", "widevine: found kid in license inside PSSH");
														kidFound = true;
													}
												}

												if(!kidFound)
												{
													HSSLog.d("HSSDownloadManager", "widevine: KID not found in license");
													if(download.licenseCompletionHandler != null) {
														download.licenseCompletionHandler.run(false);
														download.licenseCompletionHandler = null;
													}
													HSSDownloadError herror = new HSSDownloadError(21, "received widevine license is for a different content");
													herror.addString("drm", "widevine");
													if(download.getWidevineLicenseUrl() != null) {
														herror.addString("url", download.getWidevineLicenseUrl());
													}
													else if(download.getLicenseUrl() != null) {
														herror.addString("url", download.getLicenseUrl());
													}
													if(download.getWidevineCustomData() != null) {
														herror.addString("drm_custom_data", download.getWidevineCustomData());
													}
													else if(download.getLicenseCustomData() != null) {
														herror.addString("drm_custom_data", download.getLicenseCustomData());
													}

													herror.addPayload(content);
													herror.addRequest(req);
													addFail(download, 8L, herror);
													error = true;
												}
											}

											if(!error) {
												HashMap<String, String> result = drm.queryKeyStatus(finalSessionId);
												String playbackDuration = result.get("PlaybackDurationRemaining");
												String playAllowed = result.get("PlayAllowed");
												String renewAllowed = result.get("RenewAllowed");
												String licenseDuration = result.get("LicenseDurationRemaining");
												String licenseType = result.get("LicenseType");
												String persistAllowed = result.get("PersistAllowed");
												String renewUrl = result.get("RenewalServerUrl");

												for(String key : result.keySet()) {
													HSSLog.d("HSSDownloadManager", "widevine_" + key + ": " + result.get(key));
												}

												// An offline license needs the key-set id returned
												// by provideKeyResponse, plus both PlayAllowed and
												// PersistAllowed reported as "true". Anything else
												// is rejected as non-persistent.
												if(resp != null && playAllowed != null && playAllowed.equalsIgnoreCase("true") && persistAllowed != null && persistAllowed.equalsIgnoreCase("true")) {

													// A non-numeric duration string makes parseLong
													// throw, which lands in the catch below as error 12.
													long pbd = -1;
													if(playbackDuration != null)
														pbd = Long.parseLong(playbackDuration);

													// LicenseDurationRemaining is in seconds. Negative
													// values or Long.MAX_VALUE mean no expiry (-1), and
													// 0 also leaves ld2 at -1. For example, 86400
													// becomes now + 86,400,000 ms as an absolute expiry.
													long ld = -1, ld2 = -1;
													if(licenseDuration != null) {
														ld = Long.parseLong(licenseDuration);
														if(ld < 0 || ld == Long.MAX_VALUE)
															ld = -1;
													}

													if(ld > 0)
														ld2 = ld * 1000 + System.currentTimeMillis();

													// The key-set id is stored base64-encoded. The last
													// argument records whether the license reported a
													// playback duration at all.
													HSSDownloadRights rights = new HSSDownloadRights(-1, -1L, ld2, Base64.encodeBytes(resp), (playbackDuration != null));
													download.setRights(rights);

													HSSLog.d("HSSDownloadManager", "widevine license retrieved:\n" + rights.toString());

													// Rights are persisted and the PSSH/key-set pair
													// stored before the completion handler and
													// launchStep run, so both see the installed license.
													saveDownloads();

													WidevineOfflineManager.savePssh(data, resp, (ld2 > 0) ? ld2 : -1);

													download.setInstalledProtectionType(5);
													download.setProperty(8192L);
													download.clearCurrent(64L);

													if(download.licenseCompletionHandler != null) {
														try {
															download.licenseCompletionHandler.run(true);
														}
														catch(Exception e) {
															e.printStackTrace();
															HSSLog.e("HSSDownloadManager", "exception in download.licenseCompletionHandler: " + e.getMessage());
														}
														download.licenseCompletionHandler = null;
													}

													launchStep(download);
												}
												else {
													HSSLog.w("HSSDownloadManager", "invalid widevine license retrieved");
													if(download.licenseCompletionHandler != null) {
														download.licenseCompletionHandler.run(false);
														download.licenseCompletionHandler = null;
													}
													HSSDownloadError herror = new HSSDownloadError(12, "license is not valid or not persistent");
													herror.addString("drm", "widevine");
													if(download.getWidevineLicenseUrl() != null) {
														herror.addString("url", download.getWidevineLicenseUrl());
													}
													else if(download.getLicenseUrl() != null) {
														herror.addString("url", download.getLicenseUrl());
													}
													if(download.getWidevineCustomData() != null) {
														herror.addString("drm_custom_data", download.getWidevineCustomData());
													}
													else if(download.getLicenseCustomData() != null) {
														herror.addString("drm_custom_data", download.getLicenseCustomData());
													}

													herror.addPayload(content);
													herror.addRequest(req);
													addFail(download, 8L, herror);
													error = true;
												}
											}

										}
										else {
											HSSLog.d("HSSDownloadManager", "widevine, received provision response");
											// After provisioning, the MediaDrm is released and
											// flag 64 cleared, so launchStep can start a fresh
											// license attempt on the now-provisioned device. The
											// early return skips the session close and second
											// release below.
											drm.provideProvisionResponse(content);

											WidevineDrmHelper.getInstance().releaseMediaDrm(drm);
											download.clearCurrent(64L);
											launchStep(download);
											return;
										}
									}
									else {
										// Requests sent by the library are named "license" or
										// "provision". Any other name, or a null request, maps as
										// shown: "provision" gives error 15, and "license" or null
										// give error 20.
										String licenseOrProvision = "license";
										if(req != null && req.getName() != null && !req.getName().equals("license"))
											licenseOrProvision = "provisioning";

										HSSLog.e("HSSDownloadManager", "no response or error when retrieving a widevine " +licenseOrProvision+" for download " + download.getId());

										if(download.licenseCompletionHandler != null) {
											download.licenseCompletionHandler.run(false);
											download.licenseCompletionHandler = null;
										}
										HSSDownloadError herror = new HSSDownloadError((licenseOrProvision.equals("provisioning")) ? 15 : 20);
										herror.addString("drm", "widevine");
										if(download.getWidevineLicenseUrl() != null) {
											herror.addString("url", download.getWidevineLicenseUrl());
										}
										else if(download.getLicenseUrl() != null) {
											herror.addString("url", download.getLicenseUrl());
										}
										if(download.getWidevineCustomData() != null) {
											herror.addString("drm_custom_data", download.getWidevineCustomData());
										}
										else if(download.getLicenseCustomData() != null) {
											herror.addString("drm_custom_data", download.getLicenseCustomData());
										}

										herror.addPayload(content);
										herror.addRequest(req);

										addFail(download, 8L, herror);
										error = true;

									}
								}
								catch(Exception e) {

									e.printStackTrace();

									HSSLog.e("HSSDownloadManager", "invalid widevine license received for download " + download.getId());
									try {
										HSSLog.e("HSSDownloadManager", "received license was: " + new String(content));
									}
									catch(Exception ee) {
										HSSLog.e("HSSDownloadManager", "received license was (base64 encoded): " + Base64.encodeBytes(content));
									}
									if(download.licenseCompletionHandler != null) {
										download.licenseCompletionHandler.run(false);
										download.licenseCompletionHandler = null;
									}
									HSSDownloadError herror = new HSSDownloadError(12, "an exception occurred: " + e.getMessage());
									herror.addString("drm", "widevine");
									if(download.getWidevineLicenseUrl() != null) {
										herror.addString("url", download.getWidevineLicenseUrl());
									}
									else if(download.getLicenseUrl() != null) {
										herror.addString("url", download.getLicenseUrl());
									}
									if(download.getWidevineCustomData() != null) {
										herror.addString("drm_custom_data", download.getWidevineCustomData());
									}
									else if(download.getLicenseCustomData() != null) {
										herror.addString("drm_custom_data", download.getLicenseCustomData());
									}
									herror.addString("nserror_description", e.getMessage());
									herror.addPayload(content);
									herror.addRequest(req);
									addFail(download, 8L, herror);
									error = true;
								}

								// The session is closed and the MediaDrm released on every path
								// except provisioning success, which has already released it and
								// returned.
								if(finalSessionId != null) {
									try {
										HSSLog.d("HSSDownloadManager", "close widevine session for download " + download.getId());
										drm.closeSession(finalSessionId);
									}catch(Exception e) {}
								}

								WidevineDrmHelper.getInstance().releaseMediaDrm(drm);

							}
						};

						ParameterRunnable licenseReadyTask = new ParameterRunnable() {
							@Override
							public void run(Object param) {
								final Object[] callbackParam = new Object[2];
								callbackParam[0] = param;

								// The application-delivered response is processed on a separate
								// daemon thread, so the caller's thread is not blocked by the DRM
								// calls and the up-to-10 s key wait.
								Thread th = new Thread() {
									@Override
									public void run() {
										challengeCallback.run(callbackParam);
									}
								};
								th.setDaemon(true);
								th.start();
							}
						};

						// false means the application takes care of the request
						boolean retrieveOurselves = false;
						// Only license requests with an open session are offered to the
						// application. Type 1 means provisioning and type 2 means license; a true
						// return means the library sends the request itself.
						if(finalSessionId != null) {
							retrieveOurselves = HSSAgent.dispatchLicenseRequest((needProvisioning) ? 1 : 2, requestData, null, download.getMainUrl(), url, headers, licenseReadyTask);
						}

						if(retrieveOurselves || finalSessionId == null) {
							HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeLicense, download, challengeCallback);
							HSSLog.d("HSSDownloadManager", "launch widevine request ourselves to url: " + url + ", with data size " + ((requestData != null) ? requestData.length : "null"));
							// The request id is registered under the same lock used for
							// pendingRequests, so a holder of that lock never sees the id without
							// its entry.
							synchronized(pendingRequests) {
								int id = requestManager.addRequest( (needProvisioning) ? "provision" : "license", url, 1, requestData, 0, headers);
								pendingRequests.put(id, request);
							}
						}
						else {
							HSSLog.d("HSSDownloadManager", "license request handled by the application");
						}
					}
					else {
						HSSDownloadError herror = new HSSDownloadError(20, "license retrieval canceled in onDownloadLicenseChallengeReady");
						herror.addString("drm", "widevine");
						if(download.getWidevineLicenseUrl() != null) {
							herror.addString("url", download.getWidevineLicenseUrl());
						}
						else if(download.getLicenseUrl() != null) {
							herror.addString("url", download.getLicenseUrl());
						}
						if(download.getWidevineCustomData() != null) {
							herror.addString("drm_custom_data", download.getWidevineCustomData());
						}
						else if(download.getLicenseCustomData() != null) {
							herror.addString("drm_custom_data", download.getLicenseCustomData());
						}
						herror.addString("nserror_description", param.toString());
						addFail(download, 8L, herror);
					}
				}
				catch(Exception e) {
					e.printStackTrace();
					if(download.licenseCompletionHandler != null) {
						download.licenseCompletionHandler.run(false);
						download.licenseCompletionHandler = null;
					}
					HSSDownloadError herror = new HSSDownloadError(11, "could not generate challenge: " + e.getMessage());
					herror.addString("drm", "widevine");
					if(download.getWidevineLicenseUrl() != null) {
						herror.addString("url", download.getWidevineLicenseUrl());
					}
					else if(download.getLicenseUrl() != null) {
						herror.addString("url", download.getLicenseUrl());
					}
					if(download.getWidevineCustomData() != null) {
						herror.addString("drm_custom_data", download.getWidevineCustomData());
					}
					else if(download.getLicenseCustomData() != null) {
						herror.addString("drm_custom_data", download.getLicenseCustomData());
					}
					herror.addString("nserror_description", e.getMessage());
					addFail(download, 8L, herror);
				}
			}
		};

		List<HSSDownloadLicenseListener> list = null;

		// Listeners are copied under the lock and called outside it, so a listener may add or
		// remove listeners without deadlock or concurrent modification.
		synchronized(licenseListeners) {
			list = new ArrayList<HSSDownloadLicenseListener>(licenseListeners.values());
		}

		boolean willProcessRetrieve = false;

		// The first listener returning false takes ownership and must call challenge.run itself
		// later. Remaining listeners are not consulted.
		for(HSSDownloadLicenseListener l : list) {
			if(l.onDownloadLicenseChallengeReady(download, 5, challenge) == false) {
				willProcessRetrieve = true;
				break;
			}
		}

		// With no listener taking over, the challenge runs immediately on the calling thread.
		if(!willProcessRetrieve) {
			challenge.run(null);
		}

		return;
	}

}
