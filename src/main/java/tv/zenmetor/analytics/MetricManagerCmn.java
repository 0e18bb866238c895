/*
 * Collects playback-quality measurements for one streaming session and reports them to an
 * analytics platform. A concrete subclass supplies the player hooks (name, version, position,
 * duration, per-session objects) and forwards player events to the protected callbacks such as
 * onStartup, onPause, onResume, onStartBuffering, onBufferingEnd, onJump, onLayerChanged and
 * onStop, which update shared counters, watching ranges and bitrate ranges. A session begins with
 * one of the startStreamingSession variants, which reset all per-session state, and ends with
 * stopStreamingSession, which finalizes the counters through onStop and then builds a Metric that
 * is either posted to the metrics receiver or sent in a teardown URL. When a period is configured,
 * a Handler repeatedly posts a smaller PeriodicMetric, and teardown sessions run a keep-alive task
 * from startup until the session ends.
 */
package tv.zenmetor.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import tv.zenmetor.analytics.model.BitrateRange;
import tv.zenmetor.analytics.model.CreationMetric;
import tv.zenmetor.analytics.model.Metric;
import tv.zenmetor.analytics.model.PeriodicMetric;
import tv.zenmetor.analytics.model.WatchingRange;
import tv.zenmetor.analytics.request.PostMetricsAsyncTask;
import tv.zenmetor.analytics.request.SendKeepAliveAsyncTask;
import tv.zenmetor.analytics.request.SendTeardownAsyncTask;
import tv.zenmetor.analytics.request.Utils;
import tv.zenmetor.logger.LoggerManager;

/**
 * 
 * A class to represent a metrics manager sessions
 */
public abstract class MetricManagerCmn implements PostMetricsAsyncTask.IListener, SendKeepAliveAsyncTask.IListener, SendTeardownAsyncTask.IListener {
	
	/**
	 * Tries Class.forName on each player-specific manager name so that the static initializer of
	 * whichever of those classes is on the classpath runs when this class is loaded; names that
	 * cannot be found are skipped silently by loadClass.
	 */
	static 
	{
		loadClass("tv.zenmetor.analytics.ExoPlayerMetricManager");
		loadClass("tv.zenmetor.analytics.NexPlayerMetricManager");
		loadClass("tv.zenmetor.analytics.GenericPlayerMetricManager");
		loadClass("tv.zenmetor.analytics.CytavexMetricManager");
		loadClass("tv.zenmetor.analytics.SquadeoMetricManager");
		loadClass("tv.zenmetor.analytics.VOPlayerMetricManager");
	}
	
	public static final String URLPARAMETER_METRICSLIB = "bk-ml";
	public static final String URLPARAMETER_NANO = "nanocdnhost";
	/**
	 * Default nanoCDN host held by nanoCdnHost until init stores the caller's value.
	 */
	public static final String NANOCDN_HOST_DEFAULT = "localhost";
	/**
	 * Default domain-name filter held by zenmetorDomainNames until init replaces it; it is passed
	 * on to RedirectorCDNManager.
	 */
	public static final String ZENMETOR_DOMAIN_NAMES_DEFAULT = "*";
	/**
	 * Window in ms after onJump during which a buffering start still counts as seek buffering; for
	 * example, a seek at t=0 followed by buffering at t=1500 exceeds 1000, so onStartBuffering
	 * clears mWasSeeking and the buffering is counted as a stall.
	 */
	public static final long MAX_TIME_BETWEEN_SEEK_AND_REBUFFERING = 1000; //ms
	/**
	 * Process-wide current manager; setting a new one replaces the reference without stopping or
	 * releasing the previous manager.
	 */
	private static MetricManagerCmn currentManager;
	static public void setMetricManager(MetricManagerCmn metricManager) {
		currentManager = metricManager;
	}

	static public MetricManagerCmn getMetricManager() {
		return currentManager;
	}
	
	/**
	 * use this instance as a current @see {@link MetricManagerCmn}
	 */
	public void useMetricManager() {
		setMetricManager(this);
	}
	
	
	/**
	 * Guard for the final report: set when a session starts and cleared by stopStreamingSession
	 * after onSessionEndsWithStatusCode, so a second stop without a new start logs an error
	 * instead of sending metrics again.
	 */
	private boolean sessionStarted = false;
	/**
	 * Wall-clock time of the last resetSession; retrieveMetrics derives durationPlayed in seconds
	 * from it.
	 */
	private long sessionStartTime;
	/**
	 * Start of the current uninterrupted playing interval; whenever playing stops (pause,
	 * buffering start, stop, snapshot) the time elapsed since it is added to watchedDurationMs.
	 * onStartup also uses it to measure startupTime before restarting it.
	 */
	protected long mPlayingStartDate;
	
	/**
	 * Ticket read from the session URL; it stays null when none is found, and onStartDownload
	 * retries extraction while it is null.
	 */
	protected String mCurrentSessionID;
	private String streamType;
	/**
	 * Milliseconds from mPlayingStartDate (reset or end of redirection) to onStartup.
	 */
	private long startupTime;

	protected boolean mIsPlaying;
	protected boolean mIsBuffering;
	/**
	 * Set by onStartup and cleared by onStop; most event handlers ignore events while it is false.
	 */
	protected boolean mIsStarted;

	/**
	 * Time of the last onJump; onStartBuffering compares it with
	 * MAX_TIME_BETWEEN_SEEK_AND_REBUFFERING.
	 */
	protected long mLastSeekTime;		
	/**
	 * Marks that the next buffering belongs to a seek; onBufferingEnd consumes it to choose the
	 * seek counters over the stall counters.
	 */
	protected boolean mWasSeeking;

	/**
	 * Zero means no buffering is pending; onBufferingEnd only counts an interval while this is
	 * above zero and resets it to zero afterwards.
	 */
	private long bufferingStartTime;
	/**
	 * Set when buffering ended while the player was not playing, so that a later
	 * onBufferingEnd(true) outside buffering restarts the playing clock.
	 */
	protected boolean mPlayOnNextBufferingEnd;

	/**
	 * Accumulated milliseconds of actual playback, excluding pauses and buffering; reported in
	 * whole seconds by getDurationWatched.
	 */
	private long watchedDurationMs;
	/**
	 * Content duration from getPlayerTotalDuration at startup; zero or below makes retrieveMetrics
	 * treat the session as LIVE.
	 */
	protected float mTotalDuration;

	protected Metric.BPStatusCode mStatusCode;
	
	/**
	 * Per-session teardown flag read from the session URL; together with mForceTeardown it selects
	 * keep-alive and teardown reporting instead of posting.
	 */
	protected boolean mTeardownActivated = false;
	/**
	 * Set by init for every session, so teardown reporting applies even when the URL carries no
	 * teardown flag.
	 */
	protected boolean mForceTeardown = false;

	/**
	 * True whenever init received a non-null nanoCDN host.
	 */
	protected boolean mAllowNanoCdn = false;

    protected String mRedirectedURL = null; // redirected content URL
    protected String mContentURL = null; // original content URL

	/**
	 * Milliseconds spent resolving the redirection; added to startupTime for the player startup
	 * figure.
	 */
	private int redirectionTime = 0;
	private int maxSeekBufferingTime = 0;
	/**
	 * Seek-buffering and stall counters are package-visible; times are in milliseconds and
	 * accumulate across all buffering intervals of the session.
	 */
	int seekBufferingTime = 0;
	int seekBufferingCount = 0;
	private int maxStallTime = 0;
	int stallTime = 0;
	int stallCount = 0;

	/**
	 * Intervals of player position that were actually watched; merged and summed by
	 * retrieveMetrics to score VOD coverage.
	 */
	private List<WatchingRange> watchingRanges = new ArrayList<WatchingRange>();
	/**
	 * Set by getQuery or startStreamingSessionWithRedirect; the two-argument startStreamingSession
	 * turns a positive value into redirectionTime and clears it.
	 */
	private long redirectStartTime = 0;

	// ---- bandwidth layers
	BitrateRange lastBitrateRange = null;
	/**
	 * -1 means no bitrate has been reported yet; otherwise onStartup and onResume replay it
	 * through onLayerChanged.
	 */
	private float currentBitrate = -1;
	private List<BitrateRange> bitrateRanges = new ArrayList<BitrateRange>();
	/**
	 * Minimum, maximum and duration-weighted average bitrate, recomputed by computeBitrateStats on
	 * each retrieveMetrics call.
	 */
	private int minBitrate = 0; // kbps
	private int maxBitrate = 0;
	private int averageBitrate = 0;

	// ---- listener
	private SmartLib.Listener sessionListener = null;
	/**
	 * Stored with a trailing slash, or null when no usable address was given, which disables every
	 * post to the metrics receiver.
	 */
	private String analyticsPlatformAddress = null;
	private String nanoCdnHost = NANOCDN_HOST_DEFAULT;
	private String zenmetorDomainNames = ZENMETOR_DOMAIN_NAMES_DEFAULT;

	/**
	 * Period of the PeriodicMetric posts; it must be set before a session starts, because
	 * resetSession only creates the handler and runnable when it is positive.
	 */
	protected int mMetricsPeriodInSeconds = 0; // 0 means that this functionnality is disabled
	protected long mBeginWatchingPosition;
	/**
	 * Keep-alive sender for teardown sessions; onStartup starts a new one only when none exists or
	 * the previous one is no longer active.
	 */
	private SendKeepAliveAsyncTask keepAliveTask;
	
	/**
	 * Passed to MdnsManager and used for tablet detection; when null the device type defaults to
	 * smartphone.
	 */
	protected Context mContext = null;
	
	/**
	 * Created by resetSession with the no-argument Handler constructor, so it binds to the Looper
	 * of the thread that starts the session.
	 */
	Handler playerHandler;
	Runnable periodicMetricsRunnable;

	// ----

	/**
	 * Abstract method to retrieve the software version required by the platform.
	 * @return the platform required software running
	 */		
	protected abstract String getSDKVersion();
	
	/**
	 * Retrieve the player name.
	 * @return the player name
	 */		
	protected abstract String retrievePlayerName();

	/**
	 * Retrieve the player version.
	 * @return the player version
	 */		
	protected abstract String retrievePlayerVersion();
	
	/**
	 * Initialize the player object.
	 * @param player , the player object given by the user
	 */		
	protected abstract void initPlayer(final Object player);
	
	/**
	 * Initialize the event listener on the player
	 * @param playerListener
	 */		
	protected abstract void initPlayerListener(final Object playerListener);
	
	/**
	 * Abstract method to initialize all player objects for the 
	 * current session.
	 */
	protected abstract void initSessionPlayerObjects();

	/**
	 * Called by stopStreamingSession after onStop has finalized the counters, so player state can
	 * still be read during onStop.
	 */
	protected abstract void releaseSessionPlayerObjects();
	
	/**
	 * Current playback position; its units must match the seek positions and
	 * getPlayerTotalDuration, because they are compared in watching ranges and the watching score.
	 */
	protected abstract long getPlayerPosition();

	protected abstract long getPlayerTotalDuration();

	/**
	 * Loading a class by name runs its static initializer; a missing class is ignored so any
	 * combination of player managers can be present.
	 */
	private static void loadClass(String name)
	{
		try {

			// will call static{} block of this class
			Class.forName(name);

		} catch (ClassNotFoundException e) {
		}
	}

	/**
	 * Clears every per-session counter, flag, URL and list, and when a period is set creates a
	 * fresh Handler and periodic runnable. Values set by init (addresses, forced teardown, nanoCDN
	 * host), redirectionTime, redirectStartTime and keepAliveTask are not reset here.
	 */
	private void resetSession() {

		LoggerManager.getInstance().resetLogs();

		// Both clocks start at the reset, so startupTime measures from session start to onStartup
		// unless a later step restarts mPlayingStartDate.
		sessionStartTime = System.currentTimeMillis();
		mPlayingStartDate = System.currentTimeMillis();
		
		mCurrentSessionID = null;
		mContentURL = null;
		mRedirectedURL = null;
		streamType = null;
		startupTime = 0;
		
		lastBitrateRange = null;	
		mBeginWatchingPosition = 0;
		mTotalDuration = 0;
		
		mIsPlaying = false;
		currentBitrate = -1;

		maxSeekBufferingTime = 0;
		seekBufferingTime = 0;
		seekBufferingCount = 0;
		mWasSeeking = false;
		
		maxStallTime = 0;
		stallTime = 0;
		stallCount = 0;	
		
		watchedDurationMs = 0;
		// Sessions end normally unless setStatusCode or onSessionEndsWithStatusCode records
		// another code.
		mStatusCode = Metric.BPStatusCode.BPSessionEndsNormally;
		mIsBuffering = false;
		mIsStarted = false;		
		mPlayOnNextBufferingEnd = false;

		watchingRanges = new ArrayList<WatchingRange>();
		bitrateRanges = new ArrayList<BitrateRange>();
		
		minBitrate = 0;
		maxBitrate = 0;
		averageBitrate = 0;
		
		mTeardownActivated = false;

		// The runnable re-posts itself only after a metric was built; the first post is made by
		// onStartup, and the session-end paths remove pending callbacks.
		if (mMetricsPeriodInSeconds > 0) {
			playerHandler = new Handler();

			periodicMetricsRunnable = new Runnable() {
				@Override
				public final void run() {

					LoggerManager.getInstance().printMetricsDebugLogs("running time frame handler");

					final PeriodicMetric periodicMetric = retrievePeriodicMetric();
					if (periodicMetric == null) {
						LoggerManager.getInstance().printMetricsErrorLogs("Failed to retrieve metrics timeframe");
					} else {
						final String metricsPlatformUrl = getAnalyticsPlatformAddress();
						if(metricsPlatformUrl != null) {
							final String fullMetricsPlatformUrl = metricsPlatformUrl + "fservices/metricsReceiver";

							new PostMetricsAsyncTask(fullMetricsPlatformUrl, MetricManagerCmn.this).execute(periodicMetric);
						} else {
							LoggerManager.getInstance().printMetricsDebugLogs("metrics platform URL is null... metrics won't be posted anywhere !");
						}
						// With a period of 30 seconds the next post is scheduled 30000 ms later;
						// if retrieval returns null the chain stops.
						playerHandler.postDelayed(periodicMetricsRunnable, mMetricsPeriodInSeconds * 1000L);
					}
				}
			};
		}
	}

	/**
	 * Snapshot of the running counters without closing the open bitrate range or the current
	 * playing interval, so the watched duration only covers intervals that were already closed.
	 * The current bitrate is the newest range's bitrate, or 0 before any layer was reported.
	 */
	private PeriodicMetric retrievePeriodicMetric() {

		LoggerManager.getInstance().printMetricsDebugLogs("Retrieving periodic metrics...");

		final List<BitrateRange> mergedBitrateRanges = getMergedBitrateRanges();

		final int currentBitrate = lastBitrateRange != null ? lastBitrateRange .getBitrate() : 0;
		
		final PeriodicMetric periodicMetric = new PeriodicMetric(mCurrentSessionID, stallCount, stallTime, seekBufferingCount, seekBufferingTime,
				currentBitrate, getSwitchCount(mergedBitrateRanges), getDurationWatched());

		LoggerManager.getInstance().printMetricsDebugLogs(periodicMetric.toString());

		LoggerManager.getInstance().printMetricsDebugLogs("Periodic metrics are retrieved. Ready to be sent.");

		return periodicMetric;
	}

	/**
	 * 
	 * @return nanocdn_url
	 */
	public String getNanoCdnHost() {
		return this.nanoCdnHost;
	}

	/**
	 * 
	 * @param nanocdn_url the nanoCDN host to set
	 */
	public void setNanoCdnHost(String nanocdn_url) {
		// Replaces the stored host; MdnsManager is not reinitialized here, unlike in init.
		this.nanoCdnHost = nanocdn_url;
	}

	/**
	 * 
	 * @param nanocdn_url the nanoCDN host to set
	 */
	public void addNanoCdnHost(String nanocdn_url) {
		// Replaces the stored host rather than adding to it, with the same effect as
		// setNanoCdnHost.
		this.nanoCdnHost = nanocdn_url;
	}

	
	/**
	 * Configures addresses, teardown forcing and nanoCDN discovery, then calls initPlayer before
	 * initPlayerListener. mContext is passed to MdnsManager, so setContext has to come first for
	 * that call to get a context.
	 */
	protected void init(final Object player, final Object playerListener, final String analyticsAddress, final boolean allowMultipath, final boolean forceTeardown, final String nanoCDNHost, final String zenmetorDomainNames) {

		LoggerManager.getInstance().printMetricsDebugLogs("Init metrics manager...");
		LoggerManager.getInstance().printMetricsDebugLogs("Version : " + SmartLib.getInstance().getVersion());
		LoggerManager.getInstance().printMetricsDebugLogs("Parameters : " + "analyticsAddress=" + analyticsAddress + ", allowMultipath=" + allowMultipath + ", forceTeardown=" + forceTeardown + ", nanoCDNHost=" + nanoCDNHost + ", zenmetorDomainNames=" + zenmetorDomainNames);

		setAnalyticsPlatformAddress(analyticsAddress);
		
		if(forceTeardown) {
			mForceTeardown = true;
		} else {
			mForceTeardown = false;
		}			

		// Any non-null host, including a discovery request, enables the nanoCDN path.
		if(nanoCDNHost != null) {
			mAllowNanoCdn = true;
		} else {
			mAllowNanoCdn = false;
		}
		
		// A host containing "discover" starts mDNS discovery: if MdnsManager is not yet
		// initialized, the host is cleared to an empty string and discovery starts; if it is
		// already initialized, the host is left unchanged. Any other value, null included,
		// releases MdnsManager and is stored as it is.
		if(nanoCDNHost != null && nanoCDNHost.contains("discover")) {
			if (!MdnsManager.getInstance().isInitialized()) {
				nanoCdnHost = "";
				MdnsManager.getInstance().init(this.mContext);
			}
		} else {
			MdnsManager.getInstance().release(this.mContext);
			nanoCdnHost = nanoCDNHost;
		}

		this.zenmetorDomainNames = zenmetorDomainNames;

		// initialize player
		initPlayer(player);

		// initialize event listener
		initPlayerListener(playerListener);

		LoggerManager.getInstance().printMetricsInfoLogs("Metric manager initiated sucessfully");
	}

	/**
	 * Set context to interact with the player.
	 * @param ctx the player context.
	 */		
	protected void setContext(Context ctx) {
		this.mContext = ctx;
	}

	/**
	 * Set the periodic metrics period
	 * @param metricsPeriodInSeconds , metrics period
	 */
	public void initPeriodicMetrics(final int metricsPeriodInSeconds) {
		// Non-positive values are ignored, so this method cannot turn off a period that is already
		// set.
		if (metricsPeriodInSeconds > 0) {
			mMetricsPeriodInSeconds = metricsPeriodInSeconds;
		}
	}
	
	/**
	 * Get the metric manager version.
	 * @return version
	 */
	public String getVersion() {
		return getSDKVersion();
	}

	/**
	 * Set the redirected url.
	 * @param redirectURL
	 */
	protected void setRedirectUrl(String redirectURL) {
		this.mRedirectedURL = redirectURL;
	}
	
	/**
	 * Get the state of the player on whether it has been started or not.
	 * @return true if the player has been started.
	 */	
	public boolean isStarted() {
		return mIsStarted;
	}

	/**
	 * Get the state of the player on whether it is playing or not.
	 * @return true if the player is playing.
	 */	
	public boolean isPlaying() {
		return mIsPlaying;
	}

	/**
	 * Get the state of the player on whether it is buffering or not.
	 * @return true if the player is buffering.
	 */	
	public boolean isBuffering(){
		return mIsBuffering;
	}
	
	/**
	 * Get the teardown state of the actual session
	 * @return if the teardown is active.
	 */	
	public boolean isTeardownActive() {
		// True for sessions whose URL requested teardown and for every session when init forced
		// it.
		return mForceTeardown || mTeardownActivated;
	}

	/**
	 * Sets the status code of the session.
	 * @param statusCode the status code
	 */
	public void setStatusCode(Metric.BPStatusCode statusCode) {
		this.mStatusCode = statusCode;
	}
	
	protected void release() {
		
	}
	
	/**
	 * Marks the session started, resets state and reads the ticket, teardown flag and
	 * session-created flag from the given URL, which also serves as the redirected URL. Creation
	 * metrics are sent unless the URL requested teardown or reports an existing session; only
	 * mTeardownActivated is checked here, not the forced flag.
	 */
	protected void startStreamingSession(final String url) {

		LoggerManager.getInstance().printMetricsInfoLogs("Starting streaming session...");
		sessionStarted = true;
		resetSession(); // clean old session datas
		
		// initialize new session player objects
		initSessionPlayerObjects();

		mCurrentSessionID = Utils.getInstance().getTicket(url);
		mTeardownActivated = Utils.getInstance().getTeardown(url);
		boolean sessionCreated = Utils.getInstance().getSessionCreated(url);
		
		mContentURL = url;			
		mRedirectedURL = url;
		redirectionTime = 0;
		
		if(!mTeardownActivated && !sessionCreated) {
			sendCreationMetrics();
		}
	}
	
	/**
	 * Start a new streaming session. This function will be called when the 
	 * player starts downloading. Call this only if you need to parse the url by yourself to retrieve the redirection url and the metrics ticket. 
	 * Otherwise, please call startStreamingSessionWithRedirect function to use more easy way.
	 * @param url the content url
	 * @param redirect the redirected url
	 */	
	protected void startStreamingSession(final String url, final String redirect) {

		LoggerManager.getInstance().printMetricsInfoLogs("Starting streaming session...");

		// Converts a pending getQuery timestamp into redirectionTime before resetSession runs; for
		// example, getQuery at 1000 ms and this call at 1250 ms give 250 ms.
		if(redirectStartTime > 0) {
			redirectionTime = (int)(System.currentTimeMillis() - redirectStartTime);
			redirectStartTime = 0;
		}

		// clean old session datas
		resetSession();
		
		// initialize new session player objects
		initSessionPlayerObjects();
		
		sessionStarted = true;

		mCurrentSessionID = Utils.getInstance().getTicket(redirect);
		mTeardownActivated = Utils.getInstance().getTeardown(redirect);
		
		mRedirectedURL = redirect;
		mContentURL = url;
	}

	/**
	 * This function will execute the request to redirect, parse the redirected url and execute all the required operations on the content url. This function should be called when the player starts downloading.
	 * @param contentUrlArg the content url
	 */
	protected String startStreamingSessionWithRedirect(final String contentUrlArg) {

		LoggerManager.getInstance().printMetricsInfoLogs("Starting streaming session with redirect...");

		// clean old session datas
		resetSession();
		
		// initialize new session player objects
		initSessionPlayerObjects();

		redirectStartTime = System.currentTimeMillis();
		String redirectedUrl = RedirectorCDNManager.getInstance().getRedirectedUrl(contentUrlArg, getAnalyticsPlatformAddress(), nanoCdnHost, zenmetorDomainNames);
		// Restarting the playing clock after the redirect call keeps the redirect time out of
		// startupTime; it is measured separately in redirectionTime.
		mPlayingStartDate = System.currentTimeMillis();		
		redirectionTime = (int)(System.currentTimeMillis() - redirectStartTime);
		redirectStartTime = 0;

		if(redirectedUrl != null && redirectedUrl.length() > 0){
			sessionStarted = true;
		}

		redirectedUrl = RedirectorCDNManager.getInstance().patchBkmResult(redirectedUrl);

		// The ticket and teardown flag are read from the patched URL before
		// removeZenmetorParameters runs, and only the stripped URL is returned to the player.
		mCurrentSessionID = Utils.getInstance().getTicket(redirectedUrl);
		mTeardownActivated = Utils.getInstance().getTeardown(redirectedUrl);

		redirectedUrl = RedirectorCDNManager.getInstance().removeZenmetorParameters(redirectedUrl);
		mRedirectedURL = redirectedUrl;			
		mContentURL = contentUrlArg;

		// Read from the original content URL; isTeardownActive also suppresses creation metrics
		// when teardown is forced.
		boolean sessionCreated = Utils.getInstance().getSessionCreated(contentUrlArg);
		
		if(!isTeardownActive() && !sessionCreated) {
			sendCreationMetrics();
		}				
		
		/** 
		 * Give back the redirected url
		 */
		return redirectedUrl;
	}
	
	/**
	 * Synchronized so concurrent stops cannot interleave. onStop runs first to close counters and
	 * ranges, then player objects are released, the final metrics are sent at most once per
	 * started session, and the keep-alive and periodic posts are stopped.
	 */
	protected synchronized void stopStreamingSession() {

		LoggerManager.getInstance().printMetricsDebugLogs("Stopping the streaming session...");

		//call onStop to finalize updates of current values (bitrate ...)
		onStop();
		
		// release session player objects
		releaseSessionPlayerObjects();
		
		LoggerManager.getInstance().printMetricsDebugLogs("Stopping metrics manager.");

		if(sessionStarted) {
			onSessionEndsWithStatusCode(mStatusCode);
			sessionStarted = false;
		} else {
			LoggerManager.getInstance().printMetricsErrorLogs("can't send metrics twice in a session");
		}

		stopKeepAlive();

		if(playerHandler != null) {
			playerHandler.removeCallbacks(periodicMetricsRunnable);
		}
	}

	/**
	 * Records the time of the query so that a following two-argument startStreamingSession can
	 * measure the redirection time from this call.
	 */
	public String getQuery() {
		redirectStartTime = System.currentTimeMillis();
		return RedirectorCDNManager.getInstance().getUrlQuery(getAnalyticsPlatformAddress(), nanoCdnHost, zenmetorDomainNames);
	}
	
	/**
	 * 
	 * @param analyticsPlatformAddress the analytics platform address
	 */
	protected void setAnalyticsPlatformAddress(final String analyticsPlatformAddress) {

		if(analyticsPlatformAddress != null && !analyticsPlatformAddress.isEmpty()) {

			if(analyticsPlatformAddress.endsWith("/")) {
				this.analyticsPlatformAddress = analyticsPlatformAddress;
			} else {
				this.analyticsPlatformAddress = analyticsPlatformAddress + "/";
			}
		} else {
			this.analyticsPlatformAddress = null;
		}
	}
	
	/**
	 * 
	 * @return analytics platform address
	 */
	public String getAnalyticsPlatformAddress() {
		if(analyticsPlatformAddress != null && !analyticsPlatformAddress.isEmpty()) {
			return this.analyticsPlatformAddress;
		} else {
			return null;
		}
	}
	
	protected void setSessionListener(SmartLib.Listener sessionListener) {
		this.sessionListener = sessionListener;
	}

	/**
	 * Stops the keep-alive, counts any open buffering interval as finished while not playing,
	 * builds the final Metric and sends it either as a teardown request or as a post. The listener
	 * then receives the metric text, and pending periodic posts are removed.
	 */
	protected void onSessionEndsWithStatusCode(final Metric.BPStatusCode statusCode) {

		LoggerManager.getInstance().printMetricsDebugLogs("Session ends with status code : " + statusCode);

		stopKeepAlive();

		mStatusCode = statusCode;
		
		if (mIsBuffering) {
			onBufferingEnd(false);
		}

		final Metric metrics = retrieveMetrics();
		if(metrics != null) {
			if(mForceTeardown || mTeardownActivated) {
				// The teardown URL is the redirected URL without its query, plus a slash if
				// needed, "teardown/", the status code string and the metrics query; "a/b?t=1"
				// becomes "a/b/teardown/<code>?metrics=<teardown metrics>". A '?' at position 0 is
				// not stripped.
				String teardownUrl = mRedirectedURL;
				
				// Strip query parameters
				int questionPos = teardownUrl.indexOf("?");
				if(questionPos > 0) {
					teardownUrl = teardownUrl.substring(0, questionPos);
				}
				
		        // Ensure a trailing slash
		        if(teardownUrl.endsWith("/") == false) {
		        	teardownUrl += "/";
		        }
		        teardownUrl += "teardown/"; 
				teardownUrl += metrics.getStatusCode().getStringValue();
				teardownUrl += "?metrics=" + metrics.getTeardownMetricsString();		
				
				new SendTeardownAsyncTask(teardownUrl, MetricManagerCmn.this).execute(metrics);
			} else {
				final String metricsPlatformUrl = getAnalyticsPlatformAddress();
				if(metricsPlatformUrl != null) {
					final String fullMetricsPlatformUrl = metricsPlatformUrl + "fservices/metricsReceiver";

					new PostMetricsAsyncTask(fullMetricsPlatformUrl, MetricManagerCmn.this).execute(metrics);
				} else {
					LoggerManager.getInstance().printMetricsDebugLogs("metrics platform URL is null... metrics won't be posted anywhere !");
				}
			}
		}
		
		// The listener receives the metrics whichever send path was taken, and even when no
		// platform address is configured.
		if(this.sessionListener != null && metrics != null) {
			final String metricsStr = metrics.toString();
			this.sessionListener.onSessionEndsWithMetric(metricsStr);		
		}
		
		LoggerManager.getInstance().printMetricsDebugLogs("Releasing metric manager...");
		if(playerHandler != null) {
			playerHandler.removeCallbacks(periodicMetricsRunnable);
		}
	}
		
	/**
	 * Both callers run resetSession first, so startupTime is still 0 when the creation metric is
	 * built.
	 */
	private void sendCreationMetrics() {

		LoggerManager.getInstance().printMetricsDebugLogs("sending creation metrics to platform...");
		final CreationMetric creationMetric = new CreationMetric(mCurrentSessionID, (int)startupTime, true);

		final String metricsPlatformUrl = getAnalyticsPlatformAddress();
		if(metricsPlatformUrl != null) {
			final String fullMetricsPlatformUrl = metricsPlatformUrl + "fservices/metricsReceiver";

			new PostMetricsAsyncTask(fullMetricsPlatformUrl, this).execute(creationMetric);
		} else {
			LoggerManager.getInstance().printMetricsDebugLogs("metrics platform URL is null... metrics won't be posted anywhere !");
		}
	}

	public void setSessionID(String sessionID) {
		mCurrentSessionID = sessionID;
	}
	
	public void setContentURL(String contentURL) {
		mContentURL = contentURL;
	}

    /**
     * Levels -1, 0 and 1 are passed through to LoggerManager; any other value is mapped to 0.
     */
    public void setLogLevel(final int logLevel) {

        switch (logLevel) {

            case -1:
            case 0:
            case 1:
                LoggerManager.getInstance().setLogLevel(logLevel);
                break;
            default:
                LoggerManager.getInstance().setLogLevel(0);
        }
    }
	
	/**
	 * Overwrites the session ID with the ticket found in the URL, which may be null.
	 */
	protected void retrieveTicketFromURL(String url) {

		String ticket = Utils.getInstance().getTicket(url);

		LoggerManager.getInstance().printMetricsInfoLogs("ticket : " + ticket);
		mCurrentSessionID = ticket;
	}

	/**
	 * Truncates each range duration to int before summing.
	 */
	private static int sumWatchingDuration(List<WatchingRange> watchingRanges) {
		int duration = 0;
		for (WatchingRange watchingRange : watchingRanges) {
			duration += (int) watchingRange.getDuration();
		}
		return duration;
	}

	/*
	 * @return in seconds
	 */
	final int getDurationWatched() {
		long durationWatchedInMs = watchedDurationMs;

		if (durationWatchedInMs < 0) {
			LoggerManager.getInstance().printMetricsErrorLogs("error while retrieving duration watched");
			durationWatchedInMs = -1;
		}
		return (int) (durationWatchedInMs / 1000);
	}
	
	
	/**
	 * Number of bitrate changes: three merged ranges give 2 switches; null or empty lists give 0.
	 */
	static int getSwitchCount(List<BitrateRange> bitrateRanges) {
		if (bitrateRanges == null || bitrateRanges.size() == 0) {
			return 0;
		}
		return bitrateRanges.size() - 1;
	}

	/**
	 * Computes min, max and a duration-weighted average; ranges of 1000 kbps for 3000 and 2000
	 * kbps for 1000 give (3,000,000 + 2,000,000) / 4000 = 1250. An average below zero or outside
	 * the min–max bounds is stored as -1.
	 */
	private void computeBitrateStats(List<BitrateRange> bitrateRanges) {
		averageBitrate = 0;
		minBitrate = 0;
		maxBitrate = 0;

		if (bitrateRanges.size() == 0) {
			LoggerManager.getInstance().printMetricsDebugLogs("no switching bitrate");
		} else {

			minBitrate = bitrateRanges.get(0).getBitrate();

			int durationTotal = 0;
			float average = 0F;
			for (BitrateRange bitrateRange : bitrateRanges) {
				if (bitrateRange.getBitrate() < minBitrate) {
					minBitrate = bitrateRange.getBitrate();
				}
				if (bitrateRange.getBitrate() > maxBitrate) {
					maxBitrate = bitrateRange.getBitrate();
				}

				average += bitrateRange.getBitrate() * bitrateRange.getDuration();
				durationTotal += bitrateRange.getDuration();
			}

			average = average / durationTotal;

			if (average < 0) {
				LoggerManager.getInstance().printMetricsErrorLogs("failed retrieving average bitrate");
				average = -1;
			} else if (average > maxBitrate) {
				LoggerManager.getInstance().printMetricsErrorLogs("average bitrate can't be greater than max bitrate");
				average = -1;
			} else if (average < minBitrate) {
				LoggerManager.getInstance().printMetricsErrorLogs("average bitrate can't be less than min bitrate");
				average = -1;
			}

			averageBitrate = (int) average;
		}
	}

	/**
	 * Collapses entries with duplicate bitrates through Utils before switch counting and
	 * statistics; a null list yields an empty one.
	 */
	final List<BitrateRange> getMergedBitrateRanges() {

		if (bitrateRanges == null) {
			return new ArrayList<BitrateRange>();
		} else {
			return Utils.getInstance().mergeDuplicateBitrateRange(bitrateRanges);
		}
	}

	/**
	 * Mid-session snapshot: closes the current bitrate range at now, records the range from the
	 * watching start to the current position, adds the running playing interval and restarts its
	 * clock so that time is not counted twice, then builds the Metric.
	 */
	public Metric retrieveAndGetMetrics() {

		updateLastBitrateRange(); // update current bitrate range
		addWatchingRange(mBeginWatchingPosition, getPlayerPosition());

		if (mIsPlaying && !mIsBuffering) {
			watchedDurationMs += System.currentTimeMillis() - mPlayingStartDate;
			mPlayingStartDate = System.currentTimeMillis();
		}

		return retrieveMetrics();
	}
	
	/**
	 * Builds the full session Metric from the counters and ranges; it also writes streamType,
	 * replaces watchingRanges with the merged list for VOD, recomputes the bitrate statistics and
	 * stores the result in mLastSession.
	 */
	public Metric retrieveMetrics() {

		LoggerManager.getInstance().printMetricsDebugLogs("Retrieving metrics...");

		int startUpTimeCDN = redirectionTime;

		if (startUpTimeCDN < 0) {
			LoggerManager.getInstance().printMetricsDebugLogs("error while retrieving redirection time...");
			startUpTimeCDN = -1;
		}

		// Player startup includes the redirection: startupTime 800 ms plus redirectionTime 200 ms
		// gives 1000 ms; zero or below is reported as -1.
		int startUpTimePlayer = (int) startupTime + redirectionTime;
		if (startUpTimePlayer <= 0) {
			LoggerManager.getInstance().printMetricsDebugLogs("error while retrieving startup time...");
			startUpTimePlayer = -1;
		}

		// The stream type is also sent as the requested media field.
		if (mTotalDuration <= 0) {
			streamType = "LIVE";
		} else {
			streamType = "VOD";
		}
		String requestedMediaFileURI = streamType;

		String contentURL = mContentURL;
		if (mContentURL == null || mContentURL.isEmpty()) {
			LoggerManager.getInstance().printMetricsDebugLogs("error while retrieving content URL");
		}

		String redirectedURL = mRedirectedURL;
		if (mRedirectedURL == null || mRedirectedURL.isEmpty()) {
			LoggerManager.getInstance().printMetricsDebugLogs("error while retrieving redirected URL");
		}

		int watchingScore;

		// Watching score in tenths of a percent: LIVE always scores 1000; VOD scores the merged
		// watched duration over mTotalDuration, for example 45000 of 60000 gives round(75 * 10) =
		// 750, clamped to the range 1 to 1000.
		if (streamType.equals("LIVE")) {
			watchingScore = 1000;
		} else {

			List<WatchingRange> mergedWatchingRanges = new ArrayList<WatchingRange>();

			List<WatchingRange> copiedWatchingRanges = tv.zenmetor.analytics.model.Utils.getInstance().copyWatchingRanges(watchingRanges);

			boolean modified = true;

			// Merges the copied ranges and compares the result with a second merge of the same
			// list; the loop ends once the two results are equal.
			while (modified) {

				mergedWatchingRanges = tv.zenmetor.analytics.model.Utils.getInstance().mergeWatchingRanges(copiedWatchingRanges);
				if (!mergedWatchingRanges.equals(tv.zenmetor.analytics.model.Utils.getInstance().mergeWatchingRanges(copiedWatchingRanges))) {
					modified = true;
				} else {
					modified = false;
				}
			}			

			// replace mWatchingRanges by mergedWatchingRange (remove all watching ranges that are in superposition)
			watchingRanges = mergedWatchingRanges;

			float watchedDuration = sumWatchingDuration(watchingRanges);

			if (mTotalDuration == 0) {
				watchingScore = 0;
			} else {
				watchingScore = Math.round((watchedDuration * 100 / mTotalDuration) * 10);

				if (watchingScore > 1000) {
					watchingScore = 1000;
				} else if (watchingScore <= 0) {
					watchingScore = 1;
				}
			}
		}

		int nbOfSecondsWatched = getDurationWatched();
		// Wall-clock seconds since the session reset, including pauses and buffering, unlike
		// nbOfSecondsWatched.
		long durationPlayed = (int) ((System.currentTimeMillis() - sessionStartTime) / 1000);

		int stallsCount = stallCount;
	
		int maximumConsecutiveStallDuration = maxStallTime;
		int stallsDurationTotal = stallTime;
		
		int seekingCount = seekBufferingCount;

		int maximumConsecutiveSeekingDuration = maxSeekBufferingTime;
		int seekingDurationTotal = seekBufferingTime;	

		List<BitrateRange> mergedBitrateRanges = getMergedBitrateRanges();

		computeBitrateStats(mergedBitrateRanges);

		int maxBitrate = this.maxBitrate;

		int minBitrate = this.minBitrate;

		int averageBitrate = this.averageBitrate;

		int switchCount = getSwitchCount(mergedBitrateRanges);

		// Uses the unmerged ranges, unlike the other bitrate figures.
		List timeSpentOnBitrate;
		if (bitrateRanges == null) {
			timeSpentOnBitrate = new ArrayList<>();
		} else {
			timeSpentOnBitrate = Utils.getInstance().timeSpentPerLayerFromAdaptivePath(bitrateRanges);
		}

		final String playerName = retrievePlayerName();
		final String playerVersion = retrievePlayerVersion();
		final String osType = "android";
		final String osVersion = Build.VERSION.RELEASE;
		
		final String deviceTypeDefault = Metric.DeviceType.smartphone.toString();
		
		// Tablet detection needs a context; without one the device is reported as a smartphone.
		String deviceType = this.mContext != null ? 
				tv.zenmetor.analytics.model.Utils.getInstance().isTablet(this.mContext) ? Metric.DeviceType.tablet.toString() : Metric.DeviceType.smartphone.toString() : 
					deviceTypeDefault;
		
		final Metric metric = new Metric(mCurrentSessionID, mStatusCode, startUpTimeCDN, startUpTimePlayer, requestedMediaFileURI,
				watchingScore, nbOfSecondsWatched, durationPlayed, stallsCount, maximumConsecutiveStallDuration,
				stallsDurationTotal, seekingCount, maximumConsecutiveSeekingDuration, seekingDurationTotal,
				contentURL, redirectedURL, maxBitrate, minBitrate, averageBitrate, switchCount,
				timeSpentOnBitrate, -1L, playerName, playerVersion, osType, osVersion, deviceType);

		LoggerManager.getInstance().printMetricsDebugLogs(metric.toString());
		LoggerManager.getInstance().printMetricsDebugLogs("Metrics are retrieved. Ready to be sent.");
		
		// Updated by every retrieveMetrics call, including retrieveAndGetMetrics snapshots.
		this.mLastSession = metric;

		return metric;
	}

	protected Metric mLastSession;

	public Metric getLastSession() {
		return this.mLastSession;
	}

	/**
	 * Only stops the task; the reference is kept, and onStartup checks isActive before creating
	 * another.
	 */
	private void stopKeepAlive() {

		if (keepAliveTask != null) {
			keepAliveTask.stopKeepAlive();
		}
	}

	/**
	 * Records a watched interval only after startup and only when it moves forward; zero-length or
	 * backward intervals are dropped.
	 */
	private void addWatchingRange(long begin, long end) {

		LoggerManager.getInstance().printMetricsDebugLogs("try to add watching range from " + begin + " to " + end);
		/**
		 * test values for null potential error
		 */
		if (watchingRanges != null && mIsStarted && begin < end) {

			WatchingRange watchingRange = new WatchingRange(begin, end);
			LoggerManager.getInstance().printMetricsDebugLogs("added watching range, duration " + watchingRange.getDuration());
			watchingRanges.add(watchingRange);
		}
	}

	/**
	 * Opens a new range starting now with end -1 and makes it the newest range.
	 */
	private void addBitrateRange(float newBitrate) {
		currentBitrate = newBitrate;
		BitrateRange bitrateRange = new BitrateRange(System.currentTimeMillis(), -1L, (int) newBitrate);

		LoggerManager.getInstance().printMetricsDebugLogs("Adding bitrate : " + bitrateRange.toString());

		bitrateRanges.add(bitrateRange);
		lastBitrateRange = bitrateRange;

		currentBitrate = newBitrate;
	}

	/**
	 * Replaces the last list entry with a copy that ends now; since lastBitrateRange keeps the
	 * original start, repeated calls keep moving the same range's end forward.
	 */
	private void updateLastBitrateRange() {

		LoggerManager.getInstance().printMetricsVerboseLogs("updating bitrate...");
		if (lastBitrateRange == null) {
			LoggerManager.getInstance().printMetricsDebugLogs("last layer is null, cannot update...");
		} else {
			BitrateRange bitrateRange = new BitrateRange(lastBitrateRange.getStart(), System.currentTimeMillis(), lastBitrateRange.getBitrate());

			LoggerManager.getInstance().printMetricsDebugLogs("updated bitrate :" + bitrateRange);
			bitrateRanges.set(bitrateRanges.size() - 1, bitrateRange);
		}
	}
	
	/**
	 * Closes the watched interval at the seek origin and starts the next one at the target; from a
	 * start at 0, a jump from 40 to 100 records 0–40 and the next interval begins at 100. It also
	 * arms seek-buffering classification.
	 */
	protected void onJump(long seekBegin, long seekEnd) {
		
		addWatchingRange(mBeginWatchingPosition, seekBegin);
		mBeginWatchingPosition = seekEnd;
		mWasSeeking = true;
		mLastSeekTime = System.currentTimeMillis();
	}
	
	/**
	 * Before startup only currentBitrate is stored, and onStartup replays it. After startup the
	 * first report opens the first range, a different bitrate closes the current range and opens a
	 * new one, and an unchanged bitrate returns early.
	 */
	protected void onLayerChanged(float newBitrate) {
		
		/**
		 * update bitrate state
		 */
		LoggerManager.getInstance().printMetricsDebugLogs("player changed layer");

		if (mIsStarted) {

			if (bitrateRanges.size() == 0) {
				LoggerManager.getInstance().printMetricsDebugLogs("bitrate updated for the first time, current bandwidth :" + newBitrate + " kbps");
				addBitrateRange(newBitrate);
			} else {
				if (newBitrate != currentBitrate) {
					LoggerManager.getInstance().printMetricsDebugLogs("player changed layer, before: " + lastBitrateRange.getBitrate() + "now: " + newBitrate + " kbps");
					updateLastBitrateRange();
					addBitrateRange(newBitrate);
				} else {
					return;
				}
			}
		}

		currentBitrate = newBitrate;
	}
	
	/**
	 * Ignored while already buffering or before startup. Starts the buffering clock, closes the
	 * running playing interval and drops a seek mark older than the seek window.
	 */
	protected void onStartBuffering() {
		
		long continueTime = System.currentTimeMillis();
		
		if (!mIsBuffering && mIsStarted) {
			mIsBuffering = true;
			
			if (mWasSeeking && continueTime - mLastSeekTime > MAX_TIME_BETWEEN_SEEK_AND_REBUFFERING) {
				/**
				 * if the last seek is too old, this buffering is not counted as seek buffering
				 */
				mWasSeeking = false;
			}

			bufferingStartTime = continueTime;
			mPlayOnNextBufferingEnd = false;

			if (mIsPlaying) {
				watchedDurationMs += continueTime - mPlayingStartDate;
			}
		}
	}
	
	/**
	 * Counts a pending buffering interval as seek buffering or as a stall; a 2300 ms buffering
	 * after a seek adds 1 to seekBufferingCount and 2300 to seekBufferingTime, and raises the
	 * maximum if larger. If the player is not playing at that point, the playing clock restart is
	 * deferred to a later call.
	 */
	protected void onBufferingEnd(boolean playerIsPlaying) {
		
		long bufferingEndTime = System.currentTimeMillis();
		
		// Deferred restart: applies only on a call made after buffering has already ended.
		if (playerIsPlaying && mPlayOnNextBufferingEnd && !mIsBuffering) {
			mPlayingStartDate = System.currentTimeMillis();
			mPlayOnNextBufferingEnd = false;
		}
		
		if (mIsStarted && bufferingStartTime > 0) {
			mIsBuffering = false;
			long bufferingDuration = bufferingEndTime - bufferingStartTime;
			
			if (mWasSeeking) {
				mWasSeeking = false;

				LoggerManager.getInstance().printMetricsDebugLogs("player buffered during " + bufferingDuration + "secs");

				seekBufferingCount++;
				seekBufferingTime += bufferingDuration;
				if (bufferingDuration > maxSeekBufferingTime) {
					maxSeekBufferingTime = (int)bufferingDuration;
				}
			} else {
				LoggerManager.getInstance().printMetricsDebugLogs("player stalled during " + bufferingDuration + "ms");
				stallCount++;
				stallTime += bufferingDuration;
				if (bufferingDuration > maxStallTime) {
					maxStallTime = (int)bufferingDuration;
				}
			}

			if (playerIsPlaying) {
				mPlayingStartDate = System.currentTimeMillis();
			} else {
				mPlayOnNextBufferingEnd = true;
			}

			bufferingStartTime = 0;
		}	
	}
	
	/**
	 * Each call fills at most one missing value, in order: content URL, then redirected URL, then
	 * the ticket taken from the URI.
	 */
	protected void onStartDownload(String uri) {
		
		LoggerManager.getInstance().printMetricsDebugLogs("on start download url : " + uri);

		if(mContentURL == null) {
			mContentURL = uri;
		} else if(mContentURL != null && mRedirectedURL == null) {
			mRedirectedURL = uri;
		} else if(mContentURL != null && mRedirectedURL != null && mCurrentSessionID == null) {
			retrieveTicketFromURL(uri);
		}
	}
	
	/**
	 * Marks playback started, reads duration and start position, and computes startupTime; a reset
	 * at 10000 ms and startup at 11200 ms give 1200 ms. It then replays any early bitrate,
	 * schedules the first periodic post and starts a keep-alive for teardown sessions.
	 */
	protected void onStartup() {
		
		LoggerManager.getInstance().printMetricsDebugLogs("onStartup");
		
		mIsStarted = true;
		mIsPlaying = true;
		mTotalDuration = getPlayerTotalDuration();
		// Negative positions are clamped to 0 as the start of the first watched interval.
		mBeginWatchingPosition = (getPlayerPosition() >= 0) ? getPlayerPosition() :  0;

		startupTime = System.currentTimeMillis() - mPlayingStartDate;
		mPlayingStartDate = System.currentTimeMillis();
		
		if(currentBitrate != -1) {
			onLayerChanged(currentBitrate);
		}		

		if(playerHandler != null && periodicMetricsRunnable != null){
			playerHandler.postDelayed(periodicMetricsRunnable, mMetricsPeriodInSeconds * 1000L);
		}
		
		if ((mForceTeardown || mTeardownActivated)
				&& (keepAliveTask == null || !keepAliveTask.isActive())) {
			// The keep-alive URL is built like the teardown URL: "a/b?t=1" becomes
			// "a/b/keepalive".
			String keepAliveUrl = mRedirectedURL;
			
			// Strip query parameters
			int questionPos = keepAliveUrl.indexOf("?");
			if(questionPos > 0) {
				keepAliveUrl = keepAliveUrl.substring(0, questionPos);
			}
			
	        // Ensure a trailing slash
	        if(keepAliveUrl.endsWith("/") == false) {
	        	keepAliveUrl += "/";
	        }
	        keepAliveUrl += "keepalive";
			
			keepAliveTask = new SendKeepAliveAsyncTask(keepAliveUrl, this, this);
			keepAliveTask.execute();	
		}
		

	}

	/**
	 * Only acts while playing: adds the playing interval unless buffering already closed it, then
	 * records the watched interval and closes the bitrate range.
	 */
	protected void onPause() {
		
		if (mIsPlaying) {
			LoggerManager.getInstance().printMetricsDebugLogs("player is paused.");
			mIsPlaying = false;

			if (!mIsBuffering) {
				watchedDurationMs += System.currentTimeMillis() - mPlayingStartDate;
			} 
			addWatchingRange(mBeginWatchingPosition, getPlayerPosition());
			updateLastBitrateRange();
		}
	}

	/**
	 * Only acts after startup while paused; clears the buffering flag, restarts the playing clock
	 * and replays the current bitrate, which opens a new range only if the bitrate changed.
	 */
	protected void onResume() {
		
		if (mIsStarted && !mIsPlaying) {
			mIsPlaying = true;
			mIsBuffering = false;
			LoggerManager.getInstance().printMetricsDebugLogs("player is resumed.");
			mPlayingStartDate = System.currentTimeMillis();

			if (currentBitrate != -1) {
				onLayerChanged(currentBitrate);
			}
		}
	}
	
	/**
	 * Records the interval up to the full duration before onStop; onStop then clears mIsStarted,
	 * so the onStop inside stopStreamingSession makes no further counter changes.
	 */
	protected void onEndOfContent() {

		LoggerManager.getInstance().printMetricsDebugLogs("on end of content");
		addWatchingRange(mBeginWatchingPosition, (long) mTotalDuration);
		onStop();
	}
	
	/**
	 * Adds running playing time before closing any buffering, because buffering time was already
	 * excluded when it started, and onBufferingEnd restarts the playing clock. It then records the
	 * last watched interval, closes the bitrate range and clears mIsStarted, so repeated calls
	 * only stop the keep-alive.
	 */
	protected void onStop() {

		LoggerManager.getInstance().printMetricsDebugLogs("on player stop");

		LoggerManager.getInstance().printMetricsDebugLogs("player start date :" + mPlayingStartDate);

		stopKeepAlive();

		if (mIsStarted) {
			LoggerManager.getInstance().printMetricsDebugLogs("player is stopped while playing. ");
			if (mIsPlaying && !mIsBuffering) {
				watchedDurationMs += System.currentTimeMillis() - mPlayingStartDate;
			}

			if (mIsBuffering) {
				onBufferingEnd(mIsPlaying);
			}

			if(mIsPlaying) {
				addWatchingRange(mBeginWatchingPosition, getPlayerPosition());
				mIsPlaying = false;
			}
			updateLastBitrateRange();

			mIsStarted = false;
		}
	}

	/**
	 * Called for every PostMetricsAsyncTask started here, whether it carries creation, periodic or
	 * final metrics.
	 */
	@Override
	public void onPostMetricsRequestBegins(String plaftormURL) {

		LoggerManager.getInstance().printMetricsDebugLogs("Creation metrics are posting to " +  plaftormURL + "...");
		
	}

	@Override
	public void onPostMetricsRequestEnds(int statusCode) {

		LoggerManager.getInstance().printMetricsInfoLogs("Metrics request post ends with status code : " +  statusCode);
	}
	
	@Override
	public void onTeardownRequestBegins(String plaftormURL) {

		LoggerManager.getInstance().printMetricsDebugLogs("Teardown posting to " +  plaftormURL + "...");
	}

	@Override
	public void onTeardownRequestEnds(int statusCode) {

		LoggerManager.getInstance().printMetricsInfoLogs("Teardown post ends with status code : " + statusCode);
	}

	@Override
	public void onKeepAliveRequestBegin(String plaftormURL) {

		LoggerManager.getInstance().printMetricsDebugLogs("Keep alive posting to " +  plaftormURL + "...");
	}

	@Override
	public void onKeepAliveRequestRetry(int statusCode) {

		LoggerManager.getInstance().printMetricsInfoLogs("Keep alive post retry with status code : " + statusCode);
	}

	@Override
	public void onKeepAliveRequestsEnds(int statusCode) {

		LoggerManager.getInstance().printMetricsInfoLogs("Keep alive post ends with status code : " + statusCode);
	}

	/**
	 * Blocks the calling thread for 5000 ms and does nothing else; if interrupted it returns early
	 * and restores the interrupt flag so callers can see it.
	 */
	public void onAppKilled() {

		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}

	}

	/**
	 * Logs the shutdown, then blocks the calling thread for 5000 ms; an interrupt ends the wait
	 * early and restores the interrupt flag.
	 */
	public void onDeviceOff() {

		LoggerManager.getInstance().printMetricsInfoLogs("device is shutting down");

		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}

	}
	
}
