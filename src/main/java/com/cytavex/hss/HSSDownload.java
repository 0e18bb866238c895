package com.cytavex.hss;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * HSSDownload describes a file to download. Some properties and informations
 * are publicly available to be used by components.
 */

public class HSSDownload implements Serializable
{
	/**
	 * Keep this value fixed so instances serialized earlier still deserialize; fields added later
	 * are then read back with their type defaults.
	 */
	private static final long serialVersionUID = 9116411756489592082L;

	private long mId = -1; //the donwload id
	private HSSDownloadStatus mStatus = HSSDownloadStatus.STATUS_PREPARING; //the donwload status
	private HSSDownloadError mDownloadError = null; //the download error in case of STATUS_DOWNLOAD_ERROR
	private HSSDownloadState mState = HSSDownloadState.WAITING; //the download state (default WAITING)
	private String mMainUrl = null; //the main stream url
	private String mSliceUrl = null; //replaces mainUrl to get ntx header for every slice
	private String mLicenseUrl = null; //the url to get offline license for content
	private String mLicenseCustomData = null; //custom data to send to licencer
	private String mWidevineCustomData = null; //custom data to send to licencer
	private String mToken = null; //token to include in srv url
	private String mTokenMode = null; //where to include token (request headers, url get params, authorization header...)
	private String mCID = null; //smp content id
	private String mFID = null; //smp file id
	/**
	 * These bits are kept with the object when it is serialized; change them through setProperty
	 * and clearProperty so each change schedules a save.
	 */
	private long mPropertyFlags = 0; //properties, used for caching current action for example
	/**
	 * Transient fields skip their initializers when an instance is deserialized, so a restored
	 * download starts with 0, false or null here. For example, mRemainingTime comes back as 0
	 * rather than -1000, and curSegment as 0 rather than -1. These flags never carry over, unlike
	 * mPropertyFlags.
	 */
	private transient long currentFlags = 0; //flags, that are not persisted
	/**
	 * Seven 4-bit counters packed at the FAILED_* offsets. For example, 0x300 means three failures
	 * at offset 8 (FAILED_LICENSE) and none elsewhere.
	 */
	private transient long failCounts = 0;
	transient int mCurrentKey = 0;
	transient long mRemainingTime = -1000;

	private long mSize = 0; //file total size, not always known at the beginning (see progress)
	private long mDownloaded = 0; //total of downloaded bytes, usefull as a download progress info
	private int mProtectionType = PROTECTION_NONE; //flag indicating the protection (PROTECTION_NONE, PROTECTION_PR, PROTECTION_AES...)
	private HSSDownloadRights mRights = null; //object containing granted rights (count, start/end date...)
	private String mExtra1 = null; //extra property, to be used a custom way
	private String mExtra2 = null; //extra property, to be used a custom way
	private String mExtra3 = null; //extra property, to be used a custom way
	private Serializable mSerializableExtra = null; //extra serializable object
	private int mNetworkConstraints = 0; //download constraints (network limitation, scheduling, idle mode...)
	private long mAddedDate = System.currentTimeMillis(); //used to sort items by date in queue
	transient long mLastETAUpdate = System.currentTimeMillis(); //system time of the last ETA update
	
	private int mFragmentationType = FRAGMENTATION_TYPE_NONE;
	private double mPercentComplete = 0;
	
	
	
	////// other lists /////////
	private transient List<byte[]> drmHeaders = null;
	private transient List<HSSDownloadPlaylist> playlists = null; //all keys and segments
	/**
	 * Long.MAX_VALUE lets every bitrate through until a limit is set.
	 */
	private long mMaxVideoBitrate = Long.MAX_VALUE; //max bitrate to retrieve when configuring slices download
	private int mForcedVideoLevel = 0; //used if defined, video slice is forced to a precise level (preference will be forced too)
	private transient int curSegment = -1;
	private transient int curPlaylist = -1;
	private transient int maxSegmentsPerPlaylist = 1;
	transient int curProtectionIndex = 0;
	private int mTotalSegments = 0;
	private int mDownloadedSegments = 0;
	transient boolean launchingStep = false;
	transient boolean launchingPendingSegment = false;
	transient long lastProgressUpdate = 0;
	private byte[] keyData = null;
	private boolean mRetrieveLicenseLater = false;
	private String mPlayreadyLicenseUrl = null; //the url to get offline license for content
	private String mPlayreadyCustomData = null;
	private String mWidevineLicenseUrl = null; //the url to get offline license for content
	private String mMarlinToken = null;
	private int mPriority = 0; //default value
	private String mUserAgent = null; //used to override default SDK user-agent
	private HashMap<String,String> mCustomHeaders = null;
	private int mQualityPreset = 0;
	private long mHDBitrateLimit = 0;
	private long mHDPixelsLimit = 0;
	private boolean mHDRootAllowed = false;
	transient int previousDrmError = 18;
	private boolean mSizeFromPlaylist = false; //indicates if the size is estimated from playlist AND if it will update during download
	/**
	 * Lists the supported DRM types in preference order once sortProtectionTypes has run. When the
	 * list is empty, mProtectionType alone describes the protection (see getProtectionType).
	 */
	private ArrayList<Integer> mProtectionTypes = new ArrayList<Integer>();
	private String mDownloadFolder = null;
	@Deprecated
    private String mMainPath = null; //the main path is deprecated
	@Deprecated
	private String mExternalId = ""; //deprecated external id. Only mID is supported
	@Deprecated
	private String mExternalObjectId = ""; //deprecated external object id
	private String mExtraFileUrl = "";
	int mDownloadedTracks = 0;
	double mSegmentMaxDuration = 0;
	transient BooleanRunnable licenseCompletionHandler = null;
	
    
	// Fragmentation types
	public static final int FRAGMENTATION_TYPE_NONE = 0;
	public static final int FRAGMENTATION_TYPE_HLS = 1;
	public static final int FRAGMENTATION_TYPE_SSM = 2;
	public static final int FRAGMENTATION_TYPE_MANUAL = 3;
	public static final int FRAGMENTATION_TYPE_DASH = 4;
	
	
	public static final int HSSDOWNLOAD_QUALITY_DEFAULT = 0;
	public static final int HSSDOWNLOAD_QUALITY_LOW = 1;
	public static final int HSSDOWNLOAD_QUALITY_MEDIUM = 2;
	public static final int HSSDOWNLOAD_QUALITY_HIGH = 3;
	
	public static final int PROTECTION_NONE = 1;
	public static final int PROTECTION_PR = 2;
	public static final int PROTECTION_AES = 3;
	public static final int PROTECTION_MARLIN = 4;
	public static final int PROTECTION_WIDEVINE = 5;

	public static final int PLAY_CODE_SUCCESS = 0;
	public static final int PLAY_CODE_ERROR_UNKNOWN_DEVICE = 8;
	public static final int PLAY_CODE_ERROR_LIVE_DEVICE_NOT_ALLOWED = 101;
	public static final int PLAY_CODE_ERROR_LIVE_COUNTRY_NOT_ALLOWED = 102;
	public static final int PLAY_CODE_ERROR_LIVE_PARENTAL_NOT_ALLOWED = 103;
	public static final int PLAY_CODE_ERROR_REDLINE_DEVICE_NEED_RIGHT_ACCESS_SERVICE = 110;
	public static final int PLAY_CODE_ERROR_REDLINE_DEVICE_NEED_RIGHT_LIVE_STREAM = 111;
	
	

	//bit offsets of the 4-bit fail counters
	static final long FAILED_SLICE = 0;
	static final long FAILED_MAIN = 4;
	static final long FAILED_LICENSE = 8;
	static final long FAILED_PLAY = 12;
	static final long FAILED_FRAG_LIST = 16;
	static final long FAILED_SEGMENT = 20;
	/**
	 * Offsets must stay at 24 or below because the masks are built with int shifts. 0xF << 28
	 * would be negative and sign-extend when widened to long, so clearFail and addFail would also
	 * touch the upper bits.
	 */
	static final long FAILED_EXTRA_FILE = 24;

	//flag from current step to failed step
	static final long HSSDOWNLOAD_FAILED_SLICE = 1;
	static final long HSSDOWNLOAD_FAILED_MAIN = 2;
	//flags describing action to resume, or on going on
	static final long HSSDOWNLOAD_CURRENT_INIT = 1;
	static final long HSSDOWNLOAD_CURRENT_SLICE = 2;
	static final long HSSDOWNLOAD_CURRENT_MAIN = 4;
	static final long HSSDOWNLOAD_CURRENT_PROTECTION_CHECK = 8;
	static final long HSSDOWNLOAD_CURRENT_FRAGMENT_LIST = 16;
	static final long HSSDOWNLOAD_CURRENT_FRAGMENTS = 32;
	static final long HSSDOWNLOAD_CURRENT_EXTRA_FILE = 64;
	static final long HSSDOWNLOAD_CURRENT_PROTECTION = 64;
	//flags describing current state and current data available
	static final long HSSDOWNLOAD_FLAG_SLICED = 2; //we are in slice part
	static final long HSSDOWNLOAD_FLAG_SLICE_DONE = 4;
	static final long HSSDOWNLOAD_FLAG_SLICE_URL_CONSUMMED = 8; //when slice download is done, wee set the consummed flag (the url order has been processed)
	static final long HSSDOWNLOAD_FLAG_MAIN_REQUIRED = 16;
	static final long HSSDOWNLOAD_FLAG_MAIN_DONE = 64;
	static final long HSSDOWNLOAD_FLAG_MAIN_URL_CONSUMMED = 32; //when main download is done, we set the consummed flag (the url order has been processed)
	static final long HSSDOWNLOAD_FLAG_PROTECTION_CHECKED = 1024; //when we checked all DRM info in ntx file
	static final long HSSDOWNLOAD_FLAG_FRAGMENTED = 128;
	static final long HSSDOWNLOAD_FLAG_FRAGMENT_LIST_RETRIEVED = 256;
	static final long HSSDOWNLOAD_FLAG_FRAGMENTS_DOWNLOADED = 512;
	static final long HSSDOWNLOAD_FLAG_LICENSE_URL_CONSUMMED = 4096;
	static final long HSSDOWNLOAD_FLAG_PROTECTED = 2048; //the content is enciphered with a protection
	static final long HSSDOWNLOAD_FLAG_PROTECTION_DONE = 8192;
	static final long HSSDOWNLOAD_FLAG_INIT_DONE = 1;
	static final long HSSDOWNLOAD_FLAG_EXTRA_FILE_DONE = 16384;
	
	
	/**
	 * Used internally to set the download folder. This value should be set to null to set the default download folder.
	 * @param downloadFolder
	 */
	void setDownloadFolder(String downloadFolder) {
		this.mDownloadFolder = downloadFolder;
	}
	
	/**
	 * Used internally to get the download folder. 
	 * @return
	 */
	String getDownloadFolder() {
		return this.mDownloadFolder;
	}
	
	/**
	 * @return SDK download ID
	 */
	public long getId()
	{
		return mId;
	}

	void setId(long id)
	{
		mId = id;
	}
    
	public String getExternalId()
	{
		return mExternalId;
	}

	/**
	 * Builds "<externalId>_<externalObjectId>" with every ':' turned into '_'. For example, "a:b"
	 * and "c" give "a_b_c". A null id appears as "null".
	 */
	String getBigFileName()
	{
		String ret = mExternalId + "_" + mExternalObjectId;
		return ret.replace(':', '_');
	}

	/**
	 * True when any bit of flag is set, so a mask of several flags tests for at least one of them,
	 * not all.
	 */
	boolean hasCurrent(long flag)
	{
		return (currentFlags & flag) != 0;
	}

	void setCurrent(long flag)
	{
		currentFlags |= flag;
	}

	void clearCurrent(long flag)
	{
		currentFlags &= ~flag;
	}

	void clearCurrents()
	{
		currentFlags = 0;
		launchingStep = false;
		launchingPendingSegment = false;
	}

	/**
	 * Same any-bit rule as hasCurrent.
	 */
	boolean hasProperty(long flag)
	{
		return (mPropertyFlags & flag) != 0;
	}

	/**
	 * Schedules a save on every call, even when the bit was already set.
	 */
	void setProperty(long flag)
	{
		mPropertyFlags |= flag;
		//notify database save, in case app is killed or anything
		HSSDownloadManager.getInstance().scheduleSave();
	}

	void clearProperty(long flag)
	{
		mPropertyFlags &= (~flag);
		//notify database save, in case app is killed or anything
		HSSDownloadManager.getInstance().scheduleSave();
	}

	/**
	 * Returns 0..15 for the 4-bit counter at bit offset step. For example, failCounts 0x300 with
	 * step FAILED_LICENSE (8) gives 3.
	 */
	int failedCount(long step)
	{
		int ret = (int) ((failCounts >> (int)step) & 0xF);
		return ret;
	}

	void clearFail(long step)
	{
		// Clears only that 4-bit field. For step 8 the mask is 0xF00, which is then inverted so
		// every other bit is kept.
		long mask = (0xF << (int)step);
		mask = ~mask; //inverse all bits
		failCounts &= mask;
	}

	void clearFails()
	{
		failCounts = 0;
	}

	/**
	 * The order read, clear, then OR matters. Without the clear, going from 3 to 4 would OR 0b0100
	 * into 0b0011 and leave 7.
	 */
	void addFail(long step)
	{
		int fails = failedCount(step) + 1;
		clearFail(step);
		failCounts |= (fails << (int)step);
	}


	/**
	 * Only non-NONE types set the FRAGMENTED property; setting NONE later leaves that property as
	 * it was.
	 */
	void setFragmentationType(int type) {
		this.mFragmentationType = type;
		if (this.mFragmentationType != FRAGMENTATION_TYPE_NONE) {
			this.setProperty(HSSDOWNLOAD_FLAG_FRAGMENTED);
		}
	}

	public int getFragmentationType() {
		return this.mFragmentationType;
	}

	public String getExternalObjectId()
	{
		return mExternalObjectId;
	}

	void setExternalId(String ext_id)
	{
		this.mExternalId = ext_id;
	}

	void setExternalObjectId(String ext_obj_id)
	{
		this.mExternalObjectId = ext_obj_id;
	}

	/**
	 * Get the download status.
	 *
	 * @see HSSDownloadStatus
	 *
	 * @return the current download status
	 */
	public HSSDownloadStatus getStatus()
	{
		return mStatus;
	}

	public HSSDownloadState getState()
	{
		return mState;
	}

	/**
	 * Get the download error. if status is ERROR
	 * @see HSSDownloadError
	 *
	 * @return the download error
	 */
	public HSSDownloadError getError()
	{
		return mDownloadError;
	}

	void setStatus(HSSDownloadStatus status)
	{
		mStatus = status;
	}

	void setState(HSSDownloadState state)
	{
		mState = state;
	}

	void setError(HSSDownloadError error)
	{
		mDownloadError = error;
	}


	/**
	 * Returns the total of downloaded bytes, usefull as a download progress info.
	 *
	 * @see #getSize()
	 *
	 * @return the total of downloaded bytes
	 */
	public long getBytesDownloaded() {
		return mDownloaded;
	}

	void setDownloaded(long downloaded) {
		mDownloaded = downloaded;
	}

	List<byte[]> getDRMHeaders()
	{
		return drmHeaders;
	}

	/**
	 * The list is created lazily. List.contains compares arrays by reference, so a second array
	 * with the same bytes is still added; only the same array instance is skipped.
	 */
	void addDRMHeader(byte[] header)
	{
		if (drmHeaders == null)
		{
			drmHeaders = new ArrayList<byte[]>();
		}
		if (!drmHeaders.contains(header))
		{
			drmHeaders.add(header);
		}
	}

	void setDRMHeaders(List<byte[]> in)
	{
		drmHeaders = in;
	}
	
	List<HSSDownloadPlaylist> getPlaylists()
	{
		return playlists;
	}
	
	void setPlaylists(List<HSSDownloadPlaylist> in)
	{
		playlists = in;
	}

	/**
	 * The list is created lazily, and a playlist equal to one already held is not added again. The
	 * list is transient, so it is null after deserialization until refilled.
	 */
	public void addPlaylist(HSSDownloadPlaylist playlist)
	{
		if (playlists == null)
		{
			playlists = new ArrayList<HSSDownloadPlaylist>();
		}
		if (!playlists.contains(playlist))
		{
			playlists.add(playlist);
		}
	}

	@Deprecated
	String getMainPath()
	{
		return mMainPath;
	}

	@Deprecated
	synchronized void setMainPath(String path)
	{
		this.mMainPath = path;
	}

	String getMainUrl()
	{
		return mMainUrl;
	}

	/**
	 * Logs the new URL but schedules no save, unlike setStreamUrl.
	 */
	void setMainUrl(String url)
	{
		HSSLog.d("HSSDownload", "download " + mId + " has a new stream url: "+url);
		mMainUrl = url;
	}
	/**
	 * Set the stream url of the download.
	 */
	public void setStreamUrl(String url)
	{
		mMainUrl = url;
		HSSLog.d("HSSDownload", "download " + mId + " has a new stream url: "+mMainUrl);
		//can save, url has changed
		HSSDownloadManager.getInstance().scheduleSave();
	}
	public String getStreamUrl()
	{
		return mMainUrl;
	}

	public boolean isHDRootAllowed() {
		return mHDRootAllowed;
	}
	/**
	 * Allows the download to be considered "HD" even if user is rooted.
	 *
	 * @see #setHDBitrateLimit(long)
	 * @see #setHDPixelsLimit(long)
	 *
	 * @param rootAllowed true to allow HD on rooted devices
	 */
	public void setHDRootAllowed(boolean rootAllowed) {
		this.mHDRootAllowed = rootAllowed;
	}

	public void setHDBitrateLimit(long max)
	{
		this.mHDBitrateLimit = max;
	}

	/**
	 * Get the HD stream bitrate limit.
	 *
	 * @return the bitrate limit
	 */
	public long getHDBitrateLimit()
	{
		return mHDBitrateLimit;
	}


	public void setHDPixelsLimit(long max)
	{
		this.mHDPixelsLimit = max;
	}

	/**
	 * Get the HD stream pixels limit.
	 *
	 * @return the pixels limit
	 */
	public long getHDPixelsLimit()
	{
		return mHDPixelsLimit;
	}

	public int getQualityPreset()
	{
		return mQualityPreset;
	}

	/**
	 * Set the default quality for streaming downloads.
	 *
	 * @see #setMaxVideoBitrate(long)
	 *
	 * @param quality
	 */
	public void setQualityPreset(int quality)
	{
		this.mQualityPreset = quality;
	}

	public void setUserAgent(String userAgent)
	{
		mUserAgent = userAgent;
		HSSDownloadManager.getInstance().scheduleSave();
	}
	public String getUserAgent()
	{
		return mUserAgent;
	}

	/**
	 * The map is stored as given, not copied, so later changes made by the caller show through
	 * this download.
	 */
	public void setCustomHTTPHeaders(HashMap<String, String> headers)
	{
		mCustomHeaders = headers;
		HSSDownloadManager.getInstance().scheduleSave();
	}
	public HashMap<String, String> getCustomHTTPHeaders()
	{
		return mCustomHeaders;
	}
    
	void setExtraFileUrl(String url) {
		this.mExtraFileUrl = url;
	}
	
	
	String extraFileUrl() {
		return mExtraFileUrl;
	}

	String getSliceUrl()
	{
		return mSliceUrl;
	}

	void setSliceUrl(String url)
	{
		mSliceUrl = url;
	}
	int getForcedVideoLevel()
	{
    	return mForcedVideoLevel;
	}
	void setForcedVideoLevel(int level)
	{
    	this.mForcedVideoLevel = level;
	}
	int getCurSegment()
	{
		return curSegment;
	}
	void setCurSegment(int seg)
	{
		curSegment = seg;
	}

	int getCurPlaylist()
	{
		return curPlaylist;
	}
	void setCurPlaylist(int pl)
	{
		curPlaylist = pl;
	}

	void setMaxSegmentsPerPlaylist(int max)
	{
		maxSegmentsPerPlaylist = max;
	}
	
	int getMaxSegmentsPerPlaylist()
	{
		return maxSegmentsPerPlaylist;
	}
	
	void setTotalSegments(int max)
	{
		mTotalSegments = max;
	}
	
	int getTotalSegments()
	{
		return mTotalSegments;
	}
	
	void setDownloadedSegments(int n)
	{
		mDownloadedSegments = n;
	}
	
	int getDownloadedSegments()
	{
		return mDownloadedSegments;
	}


	public long getMaxVideoBitrate()
	{
    	return mMaxVideoBitrate;
	}
	
	public void setMaxVideoBitrate(long maxBitrate)
	{
    	mMaxVideoBitrate = maxBitrate;
    }


	/**
	 * Get the download size.
	 *
	 * @see #getBytesDownloaded()
	 *
	 * @return the total file size
	 */
	public long getSize() {
		return mSize;
	}


	public double getPercentComplete() {
		return mPercentComplete;
	}

	void setPercentComplete(double percentComplete) {
		mPercentComplete = percentComplete;
	}

	/**
	 * mProtectionType defaults to PROTECTION_NONE (1), not 0, so a fresh download reports
	 * unprotected. Any listed type makes it protected even when none is installed.
	 */
	public boolean isProtected() {
		return mProtectionType != PROTECTION_NONE || (mProtectionTypes != null && mProtectionTypes.size() > 0);
	}

	/**
	 * Returns the download speed; always 0.
	 *
	 * @return the download speed
	 */
	public float getSpeed() {
		return 0;
	}

	public HSSDownloadRights getRights()
	{
		return mRights;
	}

	void setRights(HSSDownloadRights mRights) {
		this.mRights = mRights;
	}

	public int getNetworkConstraints()
	{
		return mNetworkConstraints;
	}

	public String getExtra1()
	{
		return mExtra1;
	}

	public void setExtra1(String extra1)
	{
		mExtra1 = extra1;
		HSSDownloadManager.getInstance().scheduleSave();
    }

	public String getExtra2()
	{
		return mExtra2;
	}

	public void setExtra2(String extra2)
	{
		mExtra2 = extra2;
		HSSDownloadManager.getInstance().scheduleSave();
	}

	public String getExtra3()
	{
		return mExtra3;
	}

	public void setExtra3(String extra3)
	{
		mExtra3 = extra3;
		HSSDownloadManager.getInstance().scheduleSave();
	}

	public void setSerializableExtra(Serializable o)
	{
		mSerializableExtra = o;
		HSSDownloadManager.getInstance().scheduleSave();
	}
	public Serializable getSerializableExtra()
	{
		return mSerializableExtra;
	}

	/**
	 * Stores the value, then re-checks the effective constraints resolved by the manager. If they
	 * are unmet, a RUNNING download goes back to WAITING and other states are left alone. If they
	 * are met, the manager re-evaluates downloads. No save is scheduled here.
	 */
	void setNetworkConstraints(int networkConstraints)
	{
		mNetworkConstraints = networkConstraints;
		//put the download back to waiting if the constraints are not met
		HSSDownloadManager manager = HSSDownloadManager.getInstance();
		int realConstraints = manager.resolveNetworkConstraints(this);
		if(!HSSConstraintsChecker.isSatisfied(realConstraints))
		{
			if(getState() == HSSDownloadState.RUNNING)
			{
				manager.setDownloadState(this, HSSDownloadState.WAITING);
			}
		}
		else
		{
			manager.scheduleDownloadsUpdate();
		}
	}

	/**
	 * Returns true only when the type is new. The list keeps insertion order until
	 * sortProtectionTypes runs, and no save is scheduled.
	 */
	boolean addProtectionType(int type)
	{
		boolean ret;
		if (!this.mProtectionTypes.contains(type)){
			this.mProtectionTypes.add(type);
			ret = true;
		}
		else {
			ret = false;
		}
		
		return ret;
	}
	
	
	int getInstalledProtectionType()
	{
		return mProtectionType;
	}

	void setInstalledProtectionType(int protectionType)
	{
		mProtectionType = protectionType;
		HSSDownloadManager.getInstance().scheduleSave();
	}

	/**
	 * An empty list with PR installed gives max(0, 1) = 1, and a list [PR, WIDEVINE] gives 2. An
	 * empty list with NONE gives 0, so the loops below run zero times.
	 */
	int getProtectionCount()
	{
		//get number of different drm even if not installed
		return Math.max(mProtectionTypes.size(), mProtectionType != PROTECTION_NONE? 1 : 0);
	}

	/**
	 * Types found in preference come first, in preference order. Types missing from it go last and
	 * keep their relative order, since Collections.sort is stable. For example, preference [5, 2]
	 * with types [3, 2, 5] gives [5, 2, 3]. A null preference leaves the order unchanged.
	 */
	void sortProtectionTypes(final ArrayList<Integer> preference)
	{
		if(preference != null && mProtectionTypes != null)
		{
			Collections.sort(mProtectionTypes, new Comparator<Integer>() {
		        @Override
		        public int compare(Integer i1, Integer i2) {
		        	//default is equal
		            int ret = 0;
		            int index1 = preference.indexOf(i1);
		            int index2 = preference.indexOf(i2);
		            //types missing from the preference list go last
		            if(index1 == -1 && index2 >= 0) ret = 1;
		            else if(index1 >= 0 && index2 == -1) ret = -1;
		            else if(index1 == index2) ret = 0;
		            else ret = (index1 - index2);
		            return ret;
		        }
		    });
		}
		
	}

	/**
	 * Any one non-null value counts, including license custom data on its own; Widevine and
	 * PlayReady custom data do not. An empty string counts as set.
	 */
	boolean hasValidLicenseUrl()
	{
		return this.mLicenseUrl != null ||
				this.mPlayreadyLicenseUrl != null ||
				this.mLicenseCustomData != null ||
				this.mWidevineLicenseUrl != null ||
				this.mMarlinToken != null;

	}

	/**
	 * Once the list has entries, mProtectionType is ignored. An index at or past the list size
	 * then throws IndexOutOfBoundsException, so keep index below getProtectionCount().
	 */
	int getProtectionType(int index)
	{
		//no listed protection types: fall back to the installed one
		if(index == 0 && this.mProtectionTypes.size() == 0) return mProtectionType;
		else return this.mProtectionTypes.get(index);
	}

	boolean supportsProtection(int drm)
	{
		boolean ret = false;
		for(int i = 0; i < getProtectionCount(); i++)
		{
			if(getProtectionType(i) == drm)
			{
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * Returns the position of the first match among getProtectionCount() entries, or -1 when
	 * supportsProtection would return false.
	 */
	int protectionIndex(int drm)
	{
		int ret = -1;
		for(int i = 0; i < getProtectionCount(); i++)
		{
			if(getProtectionType(i) == drm)
			{
				ret = i;
				break;
			}
		}
		return ret;
	}

	void setSize(long size)
	{
		this.mSize = size;
	}

	void setAddedDate(long added)
	{
		this.mAddedDate = added;
	}
	
	public void setPriority(int priority)
	{
		this.mPriority = priority;
	}
	
	/** Get the priority of the download item
	 * @return priority
	 */
	public int getPriority()
	{
		return mPriority;
	}
	
	void setRemainingTime(long remaining)
	{
		this.mRemainingTime = remaining;
	}
	
	public long getRemainingTime()
	{
		return mRemainingTime;
	}
	
	/** Get the date the download was added, in milliseconds
	 * @return added to DLM date
	 */
	public long getAddedDate()
	{
		return this.mAddedDate;
	}

	/**
	 * Set the license url.
	 *
	 * @param url the url to get downloadable license file
	 */
	public void setLicenseUrl(String url)
	{
		this.mLicenseUrl = url;
		HSSLog.d("HSSDownload", "download " + mId + " has a new license url: "+mLicenseUrl);
		//can save, url has changed
		HSSDownloadManager.getInstance().scheduleSave();
	}
	/**
	 * Get the license url.
	 *
	 * @return the license url
	 */
	public String getLicenseUrl()
	{
		return this.mLicenseUrl;
	}

	/**
	 * Set the license custom data.
	 *
	 * @param customData custom data
	 */
	public void setLicenseCustomData(String customData)
	{
		this.mLicenseCustomData = customData;
		HSSDownloadManager.getInstance().scheduleSave();
	}

	/**
	 * Get the license url custom data.
	 *
	 * @see #setLicenseCustomData(String)
	 *
	 * @return custom data
	 */
	public String getLicenseCustomData()
	{
		return this.mLicenseCustomData;
	}

	/**
	 * Set the token to be used for authorization.
	 *
	 * @param token token
	 */
	void setToken(String token)
	{
		this.mToken = token;
	}
	String getToken()
	{
		return this.mToken;
	}

	/**
	 * Get the file id for the publishPoint if needed
	 * @return the file id
	 */
	public String getFID()
	{
		return this.mFID;
	}
	void setFID(String fid)
	{
		this.mFID = fid;
	}
	
	/**
	 * Get the content id for the publishPoint if needed
	 * @return the content id
	 */
	public String getCID()
	{
		return this.mCID;
	}
	void setCID(String cid)
	{
		this.mCID = cid;
	}
	
	

	public String getTokenMode()
	{
		return this.mTokenMode;
	}

	void setTokenMode(String tokenApi)
	{
		this.mTokenMode = tokenApi;
	}

	/**
	 * Identity is mId alone, so two downloads not yet given an id (both -1) compare equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		boolean ret = false;
		if(o instanceof HSSDownload)
		{
			long otherId = ((HSSDownload)o).getId();
			ret = (otherId == mId);
		}
		return ret;
	}

	@Override
	public int hashCode()
	{
		return (int) (mId ^ (mId >>> 32));
	}

	byte[] getKeyData()
	{
		return keyData;
	}

	void setKeyData(byte[] data)
	{
		keyData = data;
	}
	public void setRetrieveLicenseLater(boolean later)
	{
		mRetrieveLicenseLater = later;
	}

	public boolean retrieveLicenseLater()
	{
		return mRetrieveLicenseLater;
	}

	public String getWidevineLicenseUrl()
	{
		return mWidevineLicenseUrl;
	}

	public void setWidevineLicenseUrl(String widevineLicenseUrl)
	{
		this.mWidevineLicenseUrl = widevineLicenseUrl;
		HSSLog.d("HSSDownload", "download " + mId + " has a new widevine license url: "+mWidevineLicenseUrl);
		HSSDownloadManager.getInstance().scheduleSave();
	}

	public void setWidevineCustomData(String customData)
	{
		this.mWidevineCustomData = customData;
		HSSDownloadManager.getInstance().scheduleSave();
	}
	public String getWidevineCustomData()
	{
		return this.mWidevineCustomData;
	}
	/**
	 * Schedules no save, unlike setPlayreadyLicenseUrl.
	 */
	public void setPlayreadyCustomData(String customData)
	{
		this.mPlayreadyCustomData = customData;
	}
	public String getPlayreadyLicenseUrl()
	{
		return mPlayreadyLicenseUrl;
	}
	public String getPlayreadyCustomData()
	{
		return mPlayreadyCustomData;
	}
	public void setPlayreadyLicenseUrl(String url)
	{
		this.mPlayreadyLicenseUrl = url;
		HSSLog.d("HSSDownload", "download " + mId + " has a new playready license url: "+mPlayreadyLicenseUrl);
		HSSDownloadManager.getInstance().scheduleSave();
	}
	
	public String getMarlinLicenseToken()
	{
		return mMarlinToken;
	}
	public void setMarlinLicenseToken(String token)
	{
		this.mMarlinToken = token;
		HSSDownloadManager.getInstance().scheduleSave();
	}

	public boolean isSizeFromPlaylist()
	{
		return mSizeFromPlaylist;
	}
	void setSizeFromPlaylist(boolean sizeFromPlaylist)
	{
		mSizeFromPlaylist = sizeFromPlaylist;
	}
}
