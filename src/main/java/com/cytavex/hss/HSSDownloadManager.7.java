package com.cytavex.hss;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSDownloadManagerDelegate;
import com.cytavex.tools.requests.RequestManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class HSSDownloadManager {
    /**
     * Requests queued on requestManager, keyed by the id it returns: manifests, playlists, slice
     * and main file.
     */
    private HashMap<Integer, HSSDownloadRequest> pendingRequests = new HashMap<Integer, HSSDownloadRequest>();
    /**
     * Requests queued on hssRequestManager, keyed by the id it returns; here, the play request.
     */
    private HashMap<Integer, HSSDownloadRequest> activeRequestsByType = new HashMap<Integer, HSSDownloadRequest>();

    private List<HSSDownload> activeDownloads = new ArrayList<HSSDownload>();

    private HashMap<HSSDownloadListener, HSSDownloadListener> listeners = new HashMap<HSSDownloadListener, HSSDownloadListener>();

    private volatile Handler handler = null;

    private HSSRequestManager hssRequestManager = null;
    private RequestManager requestManager = null;
    private CryptoKeyProvider credentialRequester = null;
    private HSSLibraryManager libraryManager = null;

    private HSSAgent agent = null;
    private Context context = null;
    private HSSDownloadManagerDelegate delegate = null;

    /**
     * Segment lists keyed by download id. Each is dropped before its manifest is requested again.
     */
    private HashMap<Long, ArrayList<PendingSegment>> fragmentLists = new HashMap<Long, ArrayList<PendingSegment>>();

    private ThreadPoolExecutor executor = null;

    // protection types order used to sort the protections of a download
    private ArrayList<Integer> downloadIdQueue = new ArrayList<Integer>();

    boolean initialized = false;
    boolean paused = false;

    private LibraryStatusCallback libraryStatusCallback = new LibraryStatusCallback();

    final void launchStep(HSSDownload download) {
        boolean done = true;
        // Steps for downloads no longer in the active list are ignored.
        synchronized (activeDownloads) {
            if (!activeDownloads.contains(download)) {
                HSSLog.w("HSSDownloadManager", "launchStepForDownload " + download.getId() + ", download is not active");
                return;
            }
        }
        // When network constraints are not met, the download is parked in WAITING. This happens
        // before the launchingStep flag is taken, so there is nothing to release.
        if(!HSSConstraintsChecker.isSatisfied(resolveNetworkConstraints(download))) {
            HSSLog.d("HSSDownloadManager", "stopping download " + download.getId() + ": wrong connection type");
            setDownloadState(download, HSSDownloadState.WAITING);
            return;
        }
        // The launchingStep flag is tested and set under the download's monitor, so only one
        // thread runs a step for a given download at a time. A second caller is not dropped: it
        // resubmits itself to the executor and keeps retrying until the running step releases the
        // flag. A step requested during another one is therefore never lost.
        synchronized(download) {
            if(download.launchingStep) {
                // run this step again on the executor
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        launchStep(download);
                    }
                });
                HSSLog.d("HSSDownloadManager", "launchStepForDownload " + download.getId() + ", already in progress, reschedule");
                return;
            }

            download.launchingStep = true;
        }

        HSSLog.d("HSSDownloadManager", "launchStepForDownload " + download.getId());

        try {

            // check download state and if necessary launch requests
            //
            // init download
            if(!download.hasProperty(1L)) {
                // download not initialized: retrieve a credential or send the play request
                HSSLog.d("HSSDownloadManager", "should init download " + download.getId());
                setDownloadStatus(download, HSSDownloadStatus.STATUS_RETRIEVING_INFOS);

                // Init goes on only when no replay (current 1) is in flight and fewer than 3
                // failures are counted under 12.
                if(!download.hasCurrent(1L) && download.failedCount(12L) < 3) {
                    // no current replay
                    if (!TextUtils.isEmpty(download.getToken())) {
                        // but play token -> send replay

                        if(CryptoKeyProvider.getInstance().getKey() == null) {
                            // no credential exists so we must launch a credential request
                            // before hss-lite key can be used
                            credentialRequester.setListener(libraryStatusCallback);

                            CryptoKeyProvider requester = credentialRequester;
                            // A non-negative credentialRequestId means a credential request is
                            // already queued, so it is never added twice. No play request is sent
                            // in this step until a key exists.
                            if (requester.credentialRequestId < 0) {
                                HSSRequestManager.getInstance().registerListener(requester);
                                HashMap<String, String> credentialParams = new HashMap<String, String>();
                                credentialParams.put("m", "get-credential");
                                credentialParams.put("e", "hss");
                                if (HSSAgent.getServiceId() != null)
                                    credentialParams.put("s", HSSAgent.getServiceId());
                                requester.credentialRequestId = HSSRequestManager.getInstance().addServiceRequest("public_key", "hss-lite/device", null, credentialParams, null, null, 0);
                            }
                        }
                        else {
                            // launch play request
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("e", "play");
                            params.put("m", "play");
                            if (download.getToken() != null)
                                params.put("t", download.getToken());
                            params.put("delivery", "DOWNLOAD");
                            if (download.getTokenMode() != null)
                                params.put("type", download.getTokenMode());

                            HashMap<String, String> cookies = new HashMap<String, String>();

                            // Current flag 1 is set before the request is queued, so a concurrent
                            // step sees the play request as in flight.
                            download.setCurrent(1L);
                            HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlay, download, null);

                            // Queuing the request and storing its id happen under one lock. Code
                            // that reads activeRequestsByType under this lock finds the id as soon
                            // as the request exists.
                            synchronized (activeRequestsByType) {
                                // getKey() cannot be null here, because the null case took the
                                // credential branch above.
                                int id = hssRequestManager.addServiceRequest("play", "play/tsr", CryptoKeyProvider.getInstance().getKey().getBytes(), params, cookies, null);
                                activeRequestsByType.put(id, request);
                            }
                        }
                    } else {
                        // Without a token the download cannot be initialized at all, so it is put
                        // in error rather than retried.
                        setDownloadError(download, new HSSDownloadError(8, "Missing parameter to init download"));
                    }
                }
            }
            // parse playlist if necessary for fragmented
            else if(download.hasProperty(128L)) {
                HSSLog.d("HSSDownloadManager", "download " + download.getId() + " is fragmented");
                // Playlists are only used once flag 256 is set and the stream URL is not marked
                // consumed (32). Otherwise the manifest is fetched again in the else branch.
                if(download.hasProperty(256L) && !download.hasProperty(32L)) {
                    if(download.getPlaylists() == null) {
                        HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": loading playlists");
                        loadPlaylists(download);

                        // The download can leave the active list while playlists load, so
                        // activeness is checked again before the step goes on using it.
                        synchronized (activeDownloads) {
                            if (!activeDownloads.contains(download)) {
                                HSSLog.w("HSSDownloadManager", "launchStepForDownload " + download.getId() + ", download is not active after loading playlists");
                                return;
                            }
                        }
                    }

                    if (download.hasProperty(1024L) && download.hasProperty(2048L) && !download.hasProperty(8192L) && !download.retrieveLicenseLater()) {
                        HSSLog.d("HSSDownloadManager", "should retrieve a license for download " + download.getId());
                        // Current flag 64 guards both this license request and the extra-file
                        // download further down. While either is in flight, the other is not
                        // launched.
                        if(!download.hasCurrent(64L) && download.failedCount(8L) < 3) {
                            // license must be retrieved and no current license dl and error count < 3 -> launch license dl
                            if(CryptoKeyProvider.getInstance().needsFingerprint()) {
                                HSSLog.d("HSSDownloadManager", "must send fingerprint");
                                CryptoKeyProvider.getInstance().sendFingerprint();
                                return;
                            }
                            if(CryptoKeyProvider.getInstance().isBlocked()) {
                                addFail(download, 8L, new HSSDownloadError(19, "device blocked"));
                                return;
                            }
                            // Once the index reaches the protection count, every type has been
                            // tried. The step ends with no error and without marking the download
                            // finished.
                            if(download.curProtectionIndex >= download.getProtectionCount()) {
                                HSSLog.d("HSSDownloadManager", "cur protection index " + download.curProtectionIndex + " is >= " + download.getProtectionCount());
                                return;
                            }
                            // Flag 4096, or a missing valid license URL, asks the delegate to
                            // refresh license information. The flag is cleared only after the
                            // delegate ran, so with no delegate it stays set.
                            if((download.hasProperty(4096L) || !download.hasValidLicenseUrl()) && delegate != null) {
                                delegate.onDownloadUpdateLicenseAcquisitionInformation(download);
                                download.clearProperty(4096L);
                            }
                            // Protection types are reordered by downloadIdQueue before indexing,
                            // so curProtectionIndex always refers to the sorted order.
                            download.sortProtectionTypes(downloadIdQueue);
                            HSSLog.d("HSSDownloadManager", "license acquisition process, curProtectionIndex=" + download.curProtectionIndex + "/" + download.getProtectionCount());

                            // If getProtectionType throws, the type stays 0. The default case then
                            // records a license failure under 8 instead of the exception aborting
                            // the whole step.
                            int protTypeForLicense = 0;
                            try {
                                protTypeForLicense = download.getProtectionType(download.curProtectionIndex);
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                            }

                            // The cases follow the protection type codes as logged: 2 PlayReady, 3
                            // AES, 4 Marlin, 5 Widevine. Every handled case clears done, so the
                            // download cannot finish in the step that launched its license.
                            switch(protTypeForLicense) {
                                case 2:
                                    HSSLog.d("HSSDownloadManager", "launch Playready license for download " + download.getId());
                                    launchLicenseForDownload(download);
                                    done = false;
                                    break;

                                case 3:
                                    download.mCurrentKey = -1;
                                    HSSLog.d("HSSDownloadManager", "launch AES license for download " + download.getId());
                                    prepareVerimatrixDownload(download);
                                    done = false;
                                    break;

                                case 4:
                                    HSSLog.d("HSSDownloadManager", "launch Marlin license for download " + download.getId());
                                    installMarlinLicense(download);
                                    done = false;
                                    break;

                                case 5:
                                    HSSLog.d("HSSDownloadManager", "launch Widevine license for download " + download.getId());
                                    launchWidevineLicense(download);
                                    done = false;
                                    break;

                                default:
                                    addFail(download, 8L, new HSSDownloadError(5, "Download marked as protected but protection type not handled"));
                                    return;
                            }
                        }
                        else {
                            // While a license request is running, or after 3 license failures, the
                            // download stays unfinished.
                            done = false;
                        }
                    }

                    if(download.extraFileUrl() != null && download.extraFileUrl().length() > 0 && !download.hasProperty(16384L)) {
                        // download extra file
                        if(!download.hasCurrent(64L)) {
                            downloadExtraFile(download);
                        }
                        done = false;
                    }

                    // Flag 512 marks all segments retrieved; until then the download cannot
                    // finish.
                    if(!download.hasProperty(512L)) {
                        // download still has fragments to retrieve!
                        HSSLog.d("HSSDownloadManager", "download " + download.getId() + " still has segments to download");
                        done = false;

                        // Segments are relaunched only when no segment request is in flight and
                        // fewer than 3 failures are counted under 20.
                        if(!download.hasCurrent(32L) && download.failedCount(20L) < 3) {
                            // restart segment iteration from the beginning
                            download.setCurPlaylist(-1);
                            download.setCurSegment(0);

                            // set max segments to playlists size to be consistent
                            if(download.getPlaylists() != null) {
                                for(HSSDownloadPlaylist playlist: download.getPlaylists()) {
                                    if(playlist.segments != null && playlist.segments.size() > download.getMaxSegmentsPerPlaylist())
                                        download.setMaxSegmentsPerPlaylist(playlist.segments.size());
                                }
                            }
                            else {
                                download.setMaxSegmentsPerPlaylist(1);
                            }

                            HSSLog.d("HSSDownloadManager", "will launch download of segments for download " + download.getId());
                            launchSegmentForDownload(download);
                        }
                        else {
                            HSSLog.d("HSSDownloadManager", "not launching segments for download " + download.getId() + ", already running: " + download.hasCurrent(32L) + ",error count: " + download.failedCount(20L));
                        }
                    }

                    if (done) {
                        // download complete
                        setDownloadStatus(download, HSSDownloadStatus.STATUS_FINISHED);
                        setDownloadState(download, HSSDownloadState.DONE);

                        if (download.getToken() != null)
                            sendPlayAck(download);
                    }
                }
                else {
                    HSSLog.d("HSSDownloadManager", "should retrieve fragment list for download " + download.getId() + ", because url consummed? " + download.hasProperty(32L));
                    // will retrieve and parse fragment list
                    if(!download.hasCurrent(16L) && download.failedCount(16L) < 3) {
                        HSSLog.d("HSSDownloadManager", "launch FragmentListForDownload " + download.getId());

                        // Flag 16 marks the manifest retrieval as in flight from here on, so a
                        // concurrent step does not start another one.
                        download.setCurrent(16L);

                        // reset fragment list
                        synchronized(fragmentLists) {
                            fragmentLists.remove(download.getId());
                        }


                        // Flag 32 marks the main URL as consumed. With a token, a replay refreshes
                        // it; otherwise the delegate is asked. With no delegate, a consumed but
                        // present URL is reused as is, and only a null URL fails.
                        if(download.hasProperty(32L) || download.getMainUrl() == null) {
                            // stream url is missing or consumed, try to get a new one
                            if(download.getMainUrl() == null)
                                HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": no stream url provided");
                            else if(download.hasProperty(32L))
                                HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": stream url may need to be updated");


                            if(download.getToken() != null) {
                                HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": use token to refresh stream url");
                                // A replay already in flight will refresh the stream URL, so this
                                // step ends and a later step requests the manifest.
                                if(download.hasCurrent(1L)) {
                                    HSSLog.d("HSSDownloadManager", "launch frag list: replay request already in progress");
                                    return;
                                }
                                // can launch a new replay
                                HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": launch replay request to update stream url");
                                // The step does not wait here for the replay. It goes on to
                                // request the manifest with the main URL as it is now.
                                sendReplay(download);
                            }
                            else {
                                if(delegate != null) {
                                    HSSLog.d("HSSDownloadManager", "launch FragmentListForDownload " + download.getId() + ", validate stream url and other information");
                                    delegate.onDownloadUpdateStreamInformation(download);
                                }
                                else {
                                    HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": no delegate available to update stream url");
                                    if(download.getMainUrl() == null) {
                                        HSSLog.e("HSSDownloadManager", "download " + download.getId() + ": no delegate available to update stream url");
                                        addFail(download, 16L, new HSSDownloadError(8, "Manifest URL is null"));
                                        return;
                                    }
                                }

                            }
                        }

                        // launch manifest retrieval
                        download.setCurrent(16L);

                        HSSLog.d("HSSDownloadManager", "download " + download.getId() + ": interrupt current requests before we request manifest");
                        // Flag 16 is set again right after the interrupt, and the fragment list is
                        // dropped a second time. The manifest request below thus starts with the
                        // flag set and an empty list, whatever the interrupt changed.
                        interruptDownload(download, true);
                        download.setCurrent(16L);
                        synchronized(fragmentLists) {
                            fragmentLists.remove(download.getId());
                        }

                        switch(download.getFragmentationType()) {
                            case 1:
                                HSSLog.d("HSSDownloadManager", "launch HLS manifest request");
                                // HLS stores the full main URL on playlist 0, while SSM and DASH
                                // below store only the URL path there. In all three cases the
                                // request itself goes to the full main URL.
                                if (download.getPlaylists() == null || download.getPlaylists().size() == 0) {
                                    HSSDownloadPlaylist playlist = new HSSDownloadPlaylist();
                                    playlist.url = download.getMainUrl();

                                    download.addPlaylist(playlist);
                                } else {
                                    download.getPlaylists().get(0).url = download.getMainUrl();
                                }

                                HSSLog.d("HSSDownloadManager", "Retrieve master playlist with url: " + download.getMainUrl());
                                HSSDownloadRequest masterRequest = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlaylist, download, 0);
                                HSSDownloadRequestSettings settings = new HSSDownloadRequestSettings(context, agent.getParams().certStoreResource, null, true, false, true);
                                if(download.getUserAgent() != null)
                                    settings.setUserAgent(download.getUserAgent());

                                synchronized (pendingRequests) {
                                    int id = requestManager.addRequest("master playlist", download.getMainUrl(), 0, null, 2, settings, true, download.getCustomHTTPHeaders());
                                    pendingRequests.put(id, masterRequest);
                                }

                                break;

                            case 2:
                                HSSLog.d("HSSDownloadManager", "launch SSM manifest request");
                                HSSLog.d("HSSDownloadManager", "will download SSM manifest for download " + download.getId());

                                HSSDownloadRequest ssmManifestRequest = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlaylist, download, 0);

                                String url = null;
                                try {
                                    Uri uri = Uri.parse(download.getMainUrl());
                                    url = uri.getPath();

                                    HSSLog.d("HSSDownloadManager", "url of manifest for serialization is " + url + " and full url is " + download.getMainUrl());
                                } catch(Exception e) {
                                    HSSDownloadError err = new HSSDownloadError(8, "Manifest URL is malformed or unsupported format");
                                    err.addString("nserror_description", e.getMessage());
                                    addFail(download, 16L, err);
                                    // break leaves the switch, so no manifest request is queued
                                    // after the URL fails to parse.
                                    break;
                                }

                                if(download.getPlaylists() != null && download.getPlaylists().size() != 0) {
                                    download.getPlaylists().get(0).url = url;
                                } else {
                                    HSSDownloadPlaylist playlistSsm = new HSSDownloadPlaylist();
                                    playlistSsm.url = url;
                                    playlistSsm.bitrate = 0;
                                    playlistSsm.download = true;
                                    download.addPlaylist(playlistSsm);
                                }

                                download.setCurPlaylist(0);

                                settings = new HSSDownloadRequestSettings(context, agent.getParams().certStoreResource, null, true, false, true);
                                if(download.getUserAgent() != null)
                                    settings.setUserAgent(download.getUserAgent());

                                synchronized (pendingRequests) {
                                    int id = requestManager.addRequest("manifest_request", download.getMainUrl(), 0, null, 2, settings, true, download.getCustomHTTPHeaders());
                                    pendingRequests.put(id, ssmManifestRequest);
                                    HSSLog.d("HSSDownloadManager", "SSM manifest request ID for download " + download.getId() + ": " + id);
                                }

                                break;

                            case 4:
                                HSSLog.d("HSSDownloadManager", "launch Dash manifest request");
                                HSSLog.d("HSSDownloadManager", "will download Dash manifest for download " + download.getId());
                                HSSDownloadRequest dashManifestRequest = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlaylist, download, 0);

                                String dashUrl = null;
                                try {
                                    Uri uri = Uri.parse(download.getMainUrl());
                                    dashUrl = uri.getPath();

                                    HSSLog.d("HSSDownloadManager", "url of manifest for serialization is " + dashUrl + " and full url is " + download.getMainUrl());
                                } catch(Exception e) {
                                    HSSDownloadError err = new HSSDownloadError(8, "Manifest URL is malformed or unsupported format");
                                    err.addString("nserror_description", e.getMessage());
                                    addFail(download, 16L, err);
                                    break;
                                }

                                if(download.getPlaylists() != null && download.getPlaylists().size() != 0) {
                                    download.getPlaylists().get(0).url = dashUrl;
                                } else {
                                    HSSDownloadPlaylist playlist = new HSSDownloadPlaylist();
                                    playlist.url = dashUrl;
                                    playlist.bitrate = 0;
                                    playlist.download = true;
                                    download.addPlaylist(playlist);
                                }

                                download.setCurPlaylist(0);

                                settings = new HSSDownloadRequestSettings(context, agent.getParams().certStoreResource, null, true, false, true);
                                if(download.getUserAgent() != null)
                                    settings.setUserAgent(download.getUserAgent());

                                synchronized (pendingRequests) {
                                    int id = requestManager.addRequest("manifest_request", download.getMainUrl(), 0, null, 2, settings, true, download.getCustomHTTPHeaders());
                                    pendingRequests.put(id, dashManifestRequest);
                                }

                                break;

                            case 3:
                                HSSLog.d("HSSDownloadManager", "launch manual fragmentation request");

                                HSSDownloadRequest mediaRequest = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypePlaylist, download, null);

                                synchronized (pendingRequests) {
                                    // Manual fragmentation uses the short addRequest form, with no
                                    // settings, user agent or custom headers.
                                    int id = requestManager.addRequest("touch",
                                            download.getMainUrl(),
                                            2, null);
                                    pendingRequests.put(id, mediaRequest);
                                }

                                break;

                            default:
                                // AssertionError is an Error, not an Exception, so the catch below
                                // does not turn it into a download error. It propagates to the
                                // caller after the finally block has run.
                                throw new AssertionError("Download not SSM nor HLS");
                        }
                    }
                }
            }
            else {
                // not fragmented: slice, extra file, main file and license

                if(download.getStatus() != HSSDownloadStatus.STATUS_DOWNLOADING)
                    setDownloadStatus(download, HSSDownloadStatus.STATUS_DOWNLOADING);

                // launch slice dl
                sliceStep:
                if(download.hasProperty(2L) && !download.hasProperty(4L)) {
                    // Slice flags: property 2 means there is a slice, property 4 means it has been
                    // retrieved, and current 2 means it is in flight. Retries stop after 3
                    // failures counted under 0.
                    if(!download.hasCurrent(2L) && download.failedCount(0L) < 3) {
                        done = false;
                        HSSLog.d("HSSDownloadManager", "will launch slice download");

                        boolean staleSlice = download.hasProperty(8L);
                        String dest = prepareDownloadFolder(download);
                        if(dest == null) {
                            HSSLog.e("HSSDownloadManager", "dest path is null");
                            setDownloadError(download, new HSSDownloadError(3, "cannot get path for download"));
                        }
                        else {
                            // Property 8 marks the slice URL as consumed. If a replay is already
                            // running, the labelled break skips the slice request for this step.
                            // done is already false, so the download stays unfinished.
                            if(staleSlice) {
                                // replay
                                HSSLog.w("HSSDownloadManager", "slice url consummed, try to retrieve new one");
                                if(download.getToken() != null) {
                                    if (download.hasCurrent(1L)) {
                                        // wait for the replay in progress
                                        break sliceStep;
                                    } else {
                                        // send replay and wait for update
                                        sendReplay(download);
                                    }
                                }
                                else {
                                    if(delegate != null) {
                                        delegate.onDownloadUpdateStreamInformation(download);
                                        download.clearProperty(32L);
                                    }
                                }
                            }

                            download.setCurrent(2L);

                            HSSDownloadRequestSettings settings = new HSSDownloadRequestSettings(context, agent.getParams().certStoreResource, dest, true, false, false);
                            HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeSlice, download, null);

                            synchronized (pendingRequests) {
                                HashMap<String, String> headers = new HashMap<>();
                                // If the auth manager throws, the request still goes out with
                                // whichever headers were put before the exception.
                                try	{
                                    headers.put("X-Lgy-Hss-A", HSSAuthentManager.getInstance().getAuthToken());
                                    headers.put("X-Lgy-Hss-Device-Id", HSSAuthentManager.getInstance().getDeviceId());
                                    headers.put("X-Lgy-Hss-Service-Id", HSSAgent.getServiceId());
                                }	catch(Exception ex)	{
                                    ex.printStackTrace();
                                }

                                HSSLog.d("HSSDownloadManager", "will download slice to " + dest + "/s");
                                int id = requestManager.addRequest("s", download.getSliceUrl(), 0, null, 2, settings, true, headers);
                                pendingRequests.put(id, request);

                                HSSLog.d("HSSDownloadManager", "slice request added with id " + id);
                            }
                        }
                    }
                    else {
                        // retrieving slice, do nothing
                        done = false;
                    }
                }

                if(download.extraFileUrl() != null && download.extraFileUrl().length() > 0 && !download.hasProperty(16384L)) {
                    // download extra file
                    if(!download.hasCurrent(64L)) {
                        downloadExtraFile(download);
                    }
                    done = false;
                }

                // launch main file dl
                mainFileStep:
                if(download.hasProperty(16L) && !download.hasProperty(64L)) {
                    // Main file flags: property 16 means there is a main file, property 64 means
                    // it has been retrieved, and current 4 means it is in flight. Retries stop
                    // after 3 failures counted under 4.
                    if(!download.hasCurrent(4L) && download.failedCount(4L) < 3) {
                        done = false;
                        HSSLog.d("HSSDownloadManager", "will launch main download");
                        // The main file checks flag 32 for a consumed URL, the same flag the
                        // fragmented path uses for its stream URL.
                        boolean staleSlice = download.hasProperty(32L);
                        String dest = prepareDownloadFolder(download);
                        if(dest == null) {
                            HSSLog.e("HSSDownloadManager", "dest path is null");
                            setDownloadError(download, new HSSDownloadError(3, "cannot get path for download"));
                        }
                        else {
                            // If a replay is already running, the labelled break skips the main
                            // file request for this step, and the download stays unfinished.
                            if(staleSlice) {
                                // replay
                                if(download.getToken() != null) {
                                    if (download.hasCurrent(1L)) {
                                        // wait for the replay in progress
                                        break mainFileStep;
                                    } else {
                                        // send replay and wait for update
                                        sendReplay(download);
                                    }
                                }
                                else {
                                    if(delegate != null) {
                                        delegate.onDownloadUpdateStreamInformation(download);
                                        download.clearProperty(32L);
                                    }
                                }
                            }

                            download.setCurrent(4L);

                            HSSDownloadRequestSettings settings = new HSSDownloadRequestSettings(context, agent.getParams().certStoreResource, dest, false, true, false);
                            HSSDownloadRequest request = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeMainFile, download, null);

                            synchronized (pendingRequests) {
                                HashMap<String, String> headers = new HashMap<>();
                                try	{
                                    headers.put("X-Lgy-Hss-A", HSSAuthentManager.getInstance().getAuthToken());
                                    headers.put("X-Lgy-Hss-Device-Id", HSSAuthentManager.getInstance().getDeviceId());
                                    headers.put("X-Lgy-Hss-Service-Id", HSSAgent.getServiceId());
                                }	catch(Exception ex)	{
                                    ex.printStackTrace();
                                }

                                int id = requestManager.addRequest("m", download.getMainUrl(), 0, null, 2, settings, true, headers);
                                pendingRequests.put(id, request);
                            }
                        }
                    }
                    else {
                        // main file already being retrieved, do nothing
                        done = false;
                    }
                }

                // in any case at this point, check if finished or get license
                if(download.hasProperty(2048L) && download.hasProperty(1024L) && !download.hasProperty(8192L) && !download.retrieveLicenseLater()) {
                    // check credential before launching license download
                    if(CryptoKeyProvider.getInstance().needsFingerprint()) {
                        // Unlike the fragmented path, the fingerprint and blocked checks here run
                        // before the in-flight and retry checks. They therefore apply even while a
                        // license request is running.
                        HSSLog.d("HSSDownloadManager", "must send fingerprint");
                        CryptoKeyProvider.getInstance().sendFingerprint();
                        return;
                    }
                    if(CryptoKeyProvider.getInstance().isBlocked()) {
                        addFail(download, 8L, new HSSDownloadError(19, "device blocked"));
                        return;
                    }
                    if(!download.hasCurrent(64L) && download.failedCount(8L) < 3) {
                        // license must be retrieved and no current license dl and error count < 3 -> launch license dl
                        launchLicenseForDownload(download);
                    }
                    // done is cleared whenever a license is still required, whether or not a
                    // request was launched in this step.
                    done = false;
                }

                // Completion sends a play ack only for downloads that carry a token.
                if (done) {
                    // download complete
                    setDownloadStatus(download, HSSDownloadStatus.STATUS_FINISHED);
                    setDownloadState(download, HSSDownloadState.DONE);

                    if (download.getToken() != null)
                        sendPlayAck(download);
                }
            }

        } catch(Exception e) {
            // Any Exception raised by the step ends up as error 5 on the download, with the
            // exception message appended.
            e.printStackTrace();
            HSSLog.e("HSSDownloadManager", "exception in launch step for download (" + download.getId() + "): " + e.getMessage());
            setDownloadError(download, new HSSDownloadError(5, "unhandled error: " + e.getMessage()));
        } finally {
            // Every return inside the try passes through here, including the early ones for
            // fingerprint, blocked device, exhausted protections or an inactive download, so the
            // flag is always released. If the download was removed while the step ran, its current
            // flags are cleared so no request appears in flight for it.
            download.launchingStep = false;

            synchronized (activeDownloads) {
                if (!activeDownloads.contains(download)) {
                    HSSLog.w("HSSDownloadManager", "launchStepForDownload's end for " + download.getId() + ", download is not active, clear currents");
                    download.clearCurrents();
                }
            }
        }
    }
}
