package com.cytavex.hss;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSDownloadManagerDelegate;
import com.cytavex.hss.utils.ETATool;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.security.utils.CUtils;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HSSDownloadManager
{

	public static enum QualityPresetAlgorithm
	{
		ALGORITHM_LEGACY, ALGORITHM_PIXEL_BASED
	};


	private static HSSDownloadManager instance = null;
	static boolean debugEnabled = false;

	private HashMap<Long, HSSDownload> downloadsById = null;

	private HashMap<Integer, HSSDownloadRequest> pendingRequests =
		new HashMap<Integer, HSSDownloadRequest>();
	private HashMap<Integer, HSSDownloadRequest> activeRequestsByType =
		new HashMap<Integer, HSSDownloadRequest>();

	private List<HSSDownload> activeDownloads =
		new ArrayList<HSSDownload>();

	private Thread downloadThread = null;
	private volatile Handler handler = null;
	/* package */ final static int DELETE_DOWNLOAD_FILES = 100;
	/* package */ final static int LAUNCH_DOWNLOADS = 101;
	/* package */ final static int DOWNLOADS_LOADED = 102;
	/* package */ final static int EARLIER_LOGIN = 104;
	/* package */ final static int LAUNCH_STEP = 105;
	/* package */ final static int SAVE_DOWNLOADS = 106;
	/* package */ final static int PROGRESS_UPDATE = 107;
	/* package */ final static int DEBLACKLIST_ALL_DOWNLOADS = 108;
	/* package */ final static int LAUNCH_PENDING_SEGMENT_REQUEST = 109;
	/* package */ final static int SAVE_PLAYLISTS_FOR_DOWNLOAD = 110;

	private ETATool etaTool = new ETATool();

	private HSSRequestManager hssRequestManager = null;
	private RequestManager requestManager = null;
	private CryptoKeyProvider credentialRequester = null;
	private HSSLibraryManager libraryManager = null;

	private HSSAgent agent = null;
	private Context context = null;
	private long currentId = 0L;
	private HSSStatsManager statsManager = null;

	private boolean disabled = false;
	private boolean acceptingDownloads = true;
	private boolean downloadsLoaded = false;
	private HSSDownloadManagerDelegate delegate = null;
	private int defaultNetworkConstraints = 8;
	private ThreadPoolExecutor executor = null;

	private Comparator<HSSDownload> downloadComparator = new Comparator<HSSDownload>()
	{
		@Override
		public int compare(HSSDownload lhs, HSSDownload rhs)
		{
			return (int)(lhs.getId() - rhs.getId());
		}
	};

	private QualityPresetAlgorithm qualityPresetAlgorithm =
		QualityPresetAlgorithm.ALGORITHM_PIXEL_BASED;

	/* guards the save state flags below */
	private Object saveLock = new Object();
	boolean savingDownloads = false;
	boolean savingPlaylists = false;
	boolean downloadsSaveScheduled = false;
	boolean playlistsSaveScheduled = false;
	long lastDownloadsSaveTime = 0L;
	long lastPlaylistsSaveTime = 0L;

	private FingerprintListener libraryStatusCallback = new FingerprintListener();
	private LibraryStatusListener libraryStatusListener = new LibraryStatusListener();
	private HssRequestListener hssRequestListener = new HssRequestListener();
	private RequestProgressListener progressListener = new RequestProgressListener();

	private final class LibraryStatusListener implements LibraryStatusObserver
	{
		@Override
		public final void onLibraryStatusChanged(int aStatus, Object aData)
		{
			HSSLog.d("HSSDownloadManager", "onLibraryStatusChanged: " + aStatus);
			// Status 3 reschedules every active download, and status 4 fails each one with error
			// 15.
			if(aStatus == 3)
			{
				HSSLog.d("HSSDownloadManager", "lib download completed OK");
				/* library is ready, resume the active downloads. */
				for(HSSDownload d : getActiveDownloads())
				{
					HSSLog.d("HSSDownloadManager", "lib download completed OK - resume download " + d.getId());
					scheduleDownload(d);
				}
			}
			else if(aStatus == 4)
			{
				HSSLog.d("HSSDownloadManager", "lib download failed");
				/* library download failed, fail the active downloads. */
				for(HSSDownload d : getActiveDownloads())
				{
					HSSDownloadError error = new HSSDownloadError(15,
							"Could not get drm certificates");
					addFail(d, 8L, error);
				}
			}
		}
	}

	/* stores the redirected uri on the playlist the request was made for */
	static void handleRedirection(HSSDownloadRequest request, String redirectedUri)
	{
		HSSDownload download = request.download;
		// Only playlist requests are handled. Types 1 and 4 take the playlist index from
		// request.data, and type 2 always uses index 0.
		switch(request.type)
		{
			case RequestTypePlaylist:
				switch(download.getFragmentationType())
				{
					case 1:
						((HSSDownloadPlaylist)download.getPlaylists().get((Integer)request.data)).redirectedUri = redirectedUri;
						HSSLog.d("HSSDownloadManager", "HLS playlist redirected to " + redirectedUri);
						return;
					case 2:
						((HSSDownloadPlaylist)download.getPlaylists().get(0)).redirectedUri = redirectedUri;
						HSSLog.d("HSSDownloadManager", "playlist is redirected to " + redirectedUri);
						return;
					case 4:
						((HSSDownloadPlaylist)download.getPlaylists().get((Integer)request.data)).redirectedUri = redirectedUri;
						HSSLog.d("HSSDownloadManager", "Dash manifest redirected to " + redirectedUri);
						return;
					default:
						return;
				}
			default:
				break;
		}
	}

	static void savePlaylists(HSSDownloadManager manager, HSSDownload download)
	{
		// Nothing is written before downloads are loaded.
		if(!manager.downloadsLoaded)
			return;
		ObjectOutputStream stream = null;
		// Only one playlist save runs at a time. A call that finds one in progress returns without
		// writing, and the scheduled flag is cleared in both cases.
		synchronized(manager.saveLock)
		{
			manager.playlistsSaveScheduled = false;
			if(manager.savingPlaylists)
				return;
			manager.savingPlaylists = true;
			manager.lastPlaylistsSaveTime = System.currentTimeMillis();
		}
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			stream = new ObjectOutputStream(bytes);
			// The playlists are written first and the DRM headers second, so a reader must read
			// them in that order.
			stream.writeObject(download.getPlaylists());
			stream.writeObject(download.getDRMHeaders());
			stream.flush();
			// "pls" and "pls2" receive identical bytes.
			FileUtils.saveFile(joinPaths(download.getDownloadFolder(), "pls"), bytes.toByteArray());
			FileUtils.saveFile(joinPaths(download.getDownloadFolder(), "pls2"), bytes.toByteArray());
			stream.close();
			stream = null;
		}
		catch(Exception e)
		{
			HSSLog.e("HSSDownloadManager", "exception when saving playlists for download " + download.getId()
					+ " at path: " + joinPaths(download.getDownloadFolder(), "pls"));
			e.printStackTrace();
		}
		finally
		{
			manager.savingPlaylists = false;
			if(stream != null)
			{
				try
				{
					stream.close();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	static void removeAllDownloads(HSSDownloadManager manager)
	{
		// This only moves each download to REMOVING. File deletion is handled elsewhere.
		for(HSSDownload download : manager.getAllDownloads())
		{
			manager.setDownloadState(download, HSSDownloadState.REMOVING);
		}
	}

	public void setQualitySelectionAlgorithm(QualityPresetAlgorithm algo)
	{
		qualityPresetAlgorithm = algo;
	}

	public QualityPresetAlgorithm getQualitySelectionAlgorithm()
	{
		return qualityPresetAlgorithm;
	}

	static HSSDownloadManager getInstance()
	{
		return instance;
	}

	static void initialize(Context ctx, HSSAgent hssAgent)
	{
		// Only the first call creates the instance, and later calls are ignored whatever their
		// arguments.
		if(instance == null)
		{
			instance = new HSSDownloadManager(ctx, hssAgent);
		}
	}

	private HSSDownloadManager(Context ctx, HSSAgent hssAgent)
	{
		this.context = ctx;
		agent = hssAgent;
		requestManager = RequestManager.getInstance();
		requestManager.registerProgressListener(progressListener);
		requestManager.registerRedirectionListener(progressListener);
		requestManager.registerStateChangeListener(progressListener);
		hssRequestManager = HSSRequestManager.getInstance();
		hssRequestManager.registerListener(hssRequestListener);
		credentialRequester = CryptoKeyProvider.getInstance();
		statsManager = HSSStatsManager.getInstance();
		libraryManager = HSSLibraryManager.getInstance();
		libraryManager.addStatusListener(libraryStatusListener);
		defaultNetworkConstraints = hssAgent.getParams().defaultNetworkConstraints;
		// Because the queue is unbounded, the pool never grows past its 3 core threads, so at most
		// 3 tasks run at once and the rest wait in the queue.
		this.executor = new ThreadPoolExecutor(
				3, 10, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()
				);

		credentialRequester.addListener(libraryStatusCallback);

		agent.getSupportedDrmAgents();

		downloadThread = new Thread("HSS Downloads Thread")
		{
			@Override
			public void run()
			{
				Looper.prepare();
				handler = new Handler()
				{
					public void handleMessage(Message msg)
					{
						switch(msg.what)
						{
							case DELETE_DOWNLOAD_FILES:
							{
								final HSSDownload download = (HSSDownload)msg.obj;
								// Deletion runs on the executor, so long directory removals do not
								// block this handler's message loop.
								executor.execute(new Runnable() {
									@Override public void run() {
										HSSLog.e("HSSDownloadManager", "actually deleting downloaded files for download " + download.getId());
										FileUtils.deleteDir(prepareDownloadFolder(download));
										try
										{
											if(HSSAgent.drmEnabled && HSSLibraryManager.getInstance().isReady()
													&& LgyDRMHandler.getInstance().isInitialized() && download.getRights() != null
													&& download.getRights().getContentId() != null)
											{
												LgyDRMHandler drmHandler = LgyDRMHandler.getInstance();
												String contentId = download.getRights().getContentId();
												synchronized(drmHandler)
												{
													if(contentId != null && drmHandler.drmAgent != null)
													{
														HSSLog.d("LgyDRMHandler ", "deleted " + drmHandler.drmAgent.deleteLicenses(contentId)
																+ " licenses for content " + contentId);
													}
												}
											}
										}
										catch(Exception e)
										{
											e.printStackTrace();
										}
										HSSLog.e("HSSDownloadManager", "sending removed event for download " + download.getId());
										// REMOVED is set only after the files are deleted and
										// license deletion has been attempted. A failure while
										// deleting licenses is caught and does not stop this step.
										setDownloadState(download, HSSDownloadState.REMOVED);
									}
								});
								break;
							}

							case PROGRESS_UPDATE:
								HSSDownload download = (HSSDownload)msg.obj;
								download.lastProgressUpdate = System.currentTimeMillis();
								// Iterates over a copy of the listeners. An exception from one
								// listener is logged and the remaining listeners are still called.
								for(final HSSDownloadListener listener : copyDownloadListeners())
								{
									try
									{
										listener.onDownloadProgressChanged(
												download, download.getBytesDownloaded(), download.getSize(),
												download.getPercentComplete());
									}
									catch(Exception e)
									{
										HSSLog.e("HSSDownloadManager", "onDownloadProgressChanged (in download thread) threw an exception: " + e.getMessage());
										e.printStackTrace();
									}
								}
								return;

								case LAUNCH_PENDING_SEGMENT_REQUEST:
								{
									try
									{
										launchPendingSegmentRequest((HSSDownload)msg.obj);
									}
									catch(Exception e)
									{
									}
									break;
								}

								case LAUNCH_DOWNLOADS:
									launchDownloads();
									break;

								case DOWNLOADS_LOADED:
								{
									try
									{
										HSSLog.d("HSSDownloadManager", "will load downloads");
										loadDownloads();
										initializeDownloads();
										updateReceiverStates();
										HSSLog.d("HSSDownloadManager", "downloads loaded properly");
									}
									catch(Exception exc)
									{
										HSSLog.e("HSSDownloadManager", "exception when loading downloads");
										exc.printStackTrace();
									}
									// Set even when loading throws, so threads blocked in
									// getAllDownloads are released either way.
									downloadsLoaded = true;
									scheduleDownloadsUpdate();
								}
								break;

								case EARLIER_LOGIN:
								{
									// The hint is sent only when no download is active.
									if(context instanceof HSSApplication &&
											activeDownloads.size() == 0)
									{
										((HSSApplication)context).
										hintOnListeningToDownloads(false);
									}
								}
								break;

								case LAUNCH_STEP:
								{
									try
									{
										launchStep((HSSDownload)msg.obj);
									}
									catch(Exception e)
									{
										e.printStackTrace();
										// Any exception from launchStep becomes an error of type 5
										// on that download, and the loop keeps running.
										setDownloadError((HSSDownload)msg.obj, new HSSDownloadError(
													5,
													"Unhandled exception: " + e.getMessage()
													));
									}
									break;
								}

								case SAVE_DOWNLOADS:
									saveDownloads();
									break;

								case DEBLACKLIST_ALL_DOWNLOADS:
									for(HSSDownload downloadIterator : getUnfinishedDownloads())
									{
										try
										{
											// Only errors of type 1 are cleared. Downloads with
											// other errors are left as they are.
											if(downloadIterator.getError() != null &&
													downloadIterator.getError().type == 1)
											{
												setDownloadError(downloadIterator, (HSSDownloadError)null);
											}
										}
										catch(Exception e)
										{
										}
									}
									break;

								case SAVE_PLAYLISTS_FOR_DOWNLOAD:
									HSSDownload d = (HSSDownload)msg.obj;
									savePlaylists(HSSDownloadManager.this, d);
									break;
						}
					}
				};
				// Notify only after the handler is assigned, because the waiting constructor posts
				// to it as soon as it wakes.
				synchronized(downloadThread)
				{
					downloadThread.notify();
				}
				Looper.loop();
			}
		};

		downloadThread.setDaemon(true);
		// The constructor holds this monitor from before start() until wait() releases it, so the
		// new thread's notify cannot run earlier and be lost. Returning from wait() means the
		// handler is assigned and the sendEmptyMessage call below cannot see null.
		synchronized(downloadThread)
		{
			try
			{
				downloadThread.setDaemon(true);
				downloadThread.start();
				downloadThread.wait();
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		// Loading is the first message queued, so it runs on the download thread before any
		// message sent later.
		handler.sendEmptyMessage(DOWNLOADS_LOADED);
	}

	private long addDownloadInternal(String uri, String licenseUrl, String customData, String sliceUri, int networkConstraints, boolean paused, String extraFileUri)
	{
		HSSDownload download = new HSSDownload();
		download.setId(currentId++);
		download.setNetworkConstraints(networkConstraints);
		download.setMainUrl(uri);
		download.setLicenseUrl(licenseUrl);
		download.setLicenseCustomData(customData);
		download.setSliceUrl(sliceUri);
		download.setExtraFileUrl(extraFileUri);
		download.setNetworkConstraints(networkConstraints);
		assignFragmentationType(download);
		download.setProperty(1L);

		if(paused)
			download.setState(HSSDownloadState.PAUSED);

		download.setAddedDate(System.currentTimeMillis());
		// The priority is the added time in whole seconds, so earlier downloads sort first in
		// getUnfinishedDownloadsPrioritySorted. Two downloads added within the same second get
		// equal priority, e.g. 5,200 ms and 5,900 ms both give 5.
		download.setPriority((int)(download.getAddedDate()/1000));
		synchronized(downloadsById)
		{
			downloadsById.put(download.getId(), download);
		}
		scheduleSave();
		// Receiver states are refreshed only when this download makes the unfinished count 1.
		if(getUnfinishedDownloadsCount() == 1)
		{
			updateReceiverStates();
		}
		setDownloadStatus(download, HSSDownloadStatus.STATUS_INIT);
		// A paused download is stored and saved but not launched.
		if(!paused)
			scheduleDownloadsUpdate();
		HSSLog.d("HSSDownloadManager", "download url: " + download.getMainUrl());
		HSSLog.d("HSSDownloadManager", "download license url: " + download.getLicenseUrl());
		HSSLog.d("HSSDownloadManager", "download custom data: " + download.getLicenseCustomData());
		HSSLog.d("HSSDownloadManager", "added download with id " + download.getId() + " in state: " + download.getState().toString());
		return download.getId();
	}

	public long addDownloadWithExternalSubtitles(String uri, String licenseUrl, String customData, String subtitlesUri, int networkConstraints, boolean paused)
	{
		return addDownloadInternal(uri, licenseUrl, customData, null, networkConstraints, paused, subtitlesUri);
	}

	public long addDownload(String uri, String licenseUrl, String customData, String sliceUri, int networkConstraints, boolean paused)
	{
		return addDownloadInternal(uri, licenseUrl, customData, sliceUri, networkConstraints, paused, null);
	}

	public long addDownload(String url, boolean paused)
	{
		return addDownloadInternal(url, null, null, null, 0, paused, null);
	}

	public long addDownload(String token, String mode, int networkConstraints, boolean paused)
	{
		HSSDownload download = new HSSDownload();
		download.setId(currentId++);
		download.setNetworkConstraints(networkConstraints);
		download.setToken(token);
		download.setTokenMode(mode);
		download.setAddedDate(System.currentTimeMillis());
		download.setPriority((int)(download.getAddedDate()/1000));
		if(paused)
			download.setState(HSSDownloadState.PAUSED);

		synchronized(downloadsById)
		{
			downloadsById.put(download.getId(), download);
		}
		scheduleSave();
		if(getUnfinishedDownloadsCount() == 1)
			updateReceiverStates();

		if(!paused)
			scheduleDownloadsUpdate();
		return download.getId();
	}

	public synchronized void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
		if(disabled)
		{
			// Iterating a copy keeps the loop valid if setDownloadState changes activeDownloads.
			for(HSSDownload d : new ArrayList<HSSDownload>(activeDownloads))
			{
				HSSLog.d("HSSDownloadManager", "interrupt download " + d.getId() + " because download manager has been disabled");
				// Active downloads go to WAITING, and re-enabling schedules an update to launch
				// them again.
				setDownloadState(d, HSSDownloadState.WAITING);
			}
		}
		else
		{
			scheduleDownloadsUpdate();
		}
	}

	public boolean isDisabled()
	{
		return this.disabled;
	}

	/* picks the fragmentation type from the main url */
	private static void assignFragmentationType(HSSDownload download)
	{
		String mainUrl = download.getMainUrl();
		if(mainUrl == null)
		{
			download.setFragmentationType(4);
		}
		else if(mainUrl.toUpperCase().contains(".M3U8"))
		{
			download.setFragmentationType(1);
		}
		else if(mainUrl.toUpperCase().contains("/MANIFEST") && !mainUrl.toUpperCase().contains(".MPD"))
		{
			download.setFragmentationType(2);
		}
		else if(mainUrl.toUpperCase().contains(".MPD"))
		{
			download.setFragmentationType(4);
		}
		else if(!download.hasProperty(2L))
		{
			download.setFragmentationType(3);
		}
		else
		{
			download.setProperty(16L);
		}
	}

	public void setDownloadManagerDelegate(HSSDownloadManagerDelegate delegate)
	{
		this.delegate = delegate;
	}

	/**
	 * Unlike the LAUNCH_DOWNLOADS message, which runs launchDownloads on the download thread, this
	 * runs it on the executor.
	 */
	final void scheduleDownloadsUpdate()
	{
		executor.execute(new Runnable() {
			@Override public void run() {
				launchDownloads();
			}
		});
	}

	public HSSDownload getDownload(long id)
	{
		return downloadsById.get(id);
	}

	private String getSlicePath(HSSDownload download)
	{
		String slicePath = prepareDownloadFolder(download);
		slicePath = joinPaths(slicePath, "s");
		return slicePath;
	}

	final String getMainFilePath(HSSDownload download)
	{
		String path = prepareDownloadFolder(download);
		path = joinPaths(path, "m");
		return path;
	}

	public String getExtraFilePathForDownload(HSSDownload download)
	{
		String path = prepareDownloadFolder(download);
		path = joinPaths(path, "e");
		return path;
	}

	private byte[] getPieceDataForDownloadAtPath(String pathOfFile)
	{
		ArrayList<HSSDownload> downloadsCopy = getAllDownloads();

		HSSLog.d("HSSDownloadManager", "in get piece data for download at path : " + (pathOfFile != null ? pathOfFile : "no path"));

		for(HSSDownload download : downloadsCopy)
		{
			// Only downloads with property 2 are considered, and the main file path is compared
			// ignoring case.
			if(!download.hasProperty(2L))
				continue;

			if(pathOfFile.equalsIgnoreCase(getMainFilePath(download)))
			{
				HSSLog.d("HSSDownloadManager", "found matching download");
				// Returns whatever is read from the slice file "s" with the primary and secondary
				// keys, which may be null.
				byte[] data = CUtils.nDFTB(CryptoKeyProvider.getInstance()
						.getKey(), CryptoKeyProvider.getInstance().getSecondaryKey(), getSlicePath(
								download)
						);
				HSSLog.d("HSSDownloadManager", "download was sliced, do we have a piece ? " + (data != null ? "yes" : "no"));
				return data;
			}
		}
		return null;
	}

	private static byte[] readPieceBytes(String slicePath)
	{
		return CUtils.nDFTB(CryptoKeyProvider.getInstance()
				.getKey(), CryptoKeyProvider.getInstance().getSecondaryKey(), slicePath
				);
	}


	private long getFileSizeForDownloadAtPath(String pathOfFile)
	{
		ArrayList<HSSDownload> downloads = null;
		synchronized(this)
		{
			downloads = new ArrayList<HSSDownload>(downloadsById.values());
		}

		for(HSSDownload download : downloads)
		{
			String path = getMainFilePath(download);
			if(path != null && path.equals(pathOfFile))
			{
				HSSLog.d("HSSDownloadManager", "getting size for download to play : " + download.getSize() + " and downloaded : " + download.getBytesDownloaded());

				// The size falls back to bytes downloaded and then to the on-disk length. For
				// example, size 0 with 0 downloaded and a 4096-byte file gives 4096. When no path
				// matches, 0 is returned.
				long size = download.getSize() == 0 ?
						download.getBytesDownloaded() : download.getSize();

				if(size == 0)
				{
					size = new File(path).length();
				}

				return size;
			}
		}
		return 0L;
	}

	public ArrayList<HSSDownload> getAllDownloads()
	{
		// Callers poll once a second until loading has finished. The download thread is exempt
		// because it performs the load itself, and waiting there would never end.
		while(!downloadsLoaded && Thread.currentThread() != downloadThread)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		ArrayList<HSSDownload> downloadList = null;
		synchronized(downloadsById)
		{
			downloadList = new ArrayList<HSSDownload>(downloadsById.values());
		}
		// The list is a sorted copy, ordered by ascending id, so callers may change it freely.
		Collections.sort(downloadList, downloadComparator);
		return downloadList;
	}

	/**
	 * Return a list of all downloads that are not done, removed or being removed
	 *
	 * @return a list of downloads
	 */
	public ArrayList<HSSDownload> getUnfinishedDownloads()
	{
		ArrayList<HSSDownload> unfinished = getAllDownloads();
		Iterator<HSSDownload> i = unfinished.iterator();
		while(i.hasNext())
		{
			HSSDownloadState state = i.next().getState();
			// REMOVING counts as finished even though the files may still exist.
			if(state == HSSDownloadState.DONE ||
					state == HSSDownloadState.REMOVED ||
					state == HSSDownloadState.REMOVING)
			{
				i.remove();
			}
		}
		return unfinished;
	}

	public ArrayList<HSSDownload> getUnfinishedDownloadsPrioritySorted()
	{
		ArrayList<HSSDownload> unfinished = getAllDownloads();
		Iterator<HSSDownload> i = unfinished.iterator();
		while(i.hasNext())
		{
			HSSDownloadState state = i.next().getState();
			if(state == HSSDownloadState.DONE ||
					state == HSSDownloadState.REMOVED ||
					state == HSSDownloadState.REMOVING)
			{
				i.remove();
			}
		}
		Collections.sort(unfinished, new Comparator<HSSDownload>()
				{
					@Override
					public int compare(HSSDownload lhs, HSSDownload rhs)
					{
						// Lower priority values come first.
						return lhs.getPriority() - rhs.getPriority();
					}
				});
		return unfinished;
	}
}
