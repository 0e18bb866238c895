package com.cytavex.hss.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Playlist item, from either streaming or download.
 * 
 */
public class HSSPlaylistItem {

    /**
     * Null until setDRMPreferences is called. The setter stores the caller's list itself, and the
     * getter returns it, so later changes by the caller show through here.
     */
    private ArrayList<Integer> drmPreferences;

    /**
     * The content token
     */
    private String token = null;

    /**
     * Full raw streaming URL
     */
    private String streamUrl = null;

    /**
     * DRM license server url
     */
    private String licenseUrl = null;
    /**
     * DRM custom data
     */
    private String licenseCustomData = null;

    /**
     * external subtitles stored on a file
     */
    private String subtitlesUrl = null;

    /**
     * Widevine license server url
     */
    private String widevineLicenseUrl = null;
    /**
     * Custom data for Widevine license server
     */
    private String widevineCustomData = null;
    /**
     * PlayReady license server url
     */
    private String playreadyLicenseUrl = null;
    /**
     * Custom data for PlayReady license server
     */
    private String playreadyLicenseCustomData = null;
    /**
     * Marlin license token
     */
    private String marlinLicenseToken = null;

    /**
     * Headers added for all license requests
     */
    private HashMap<String, String> licenseHeaders = new HashMap<>();

    /**
     * The downloaded item to play
     */
    private long downloadId = -1;

    /**
     * Playback value : set to false to disable flexible seeking (skip forward or backward)
     */
    private boolean canSeek = true;

    /**
     * Playback resuming value: when position != 0, content will be played from the given position
     */
    private int startPosition = 0;


    /**
     * Bonus DRM time, one day in milliseconds by default
     */
    private int bonusDrmTime = 24 * 60 * 60 * 1000;

    private boolean forceLocalMode = false;

    /**
     * developer-controlled maximum video bitrate
     */
    private long maxVideoBitrate = 0;

    /**
     * whether HD root may be used
     */
    private boolean hdRootAllowed = true;

    /**
     * User-Agent header for download or play content
     */
    private String userAgent = null;

    /**
     * Private constructor
     */
    private HSSPlaylistItem()
    {

    }

    /**
     * Creates a playlist item, from a content token
     *
     * @param token    content token
     * @return
     */
    public static HSSPlaylistItem createWithToken(String token)
    {
        // Each factory fills only one way of locating content: a token, URLs or a download id. The
        // other fields keep their defaults.
        HSSPlaylistItem item = new HSSPlaylistItem();
        item.token = token;
        return item;
    }

    /**
     * Creates a playlist item, with direct url to play as well as the DRM
     * server url, with custom data
     *
     * @param streamUrl         Full URL (including protocol) to the stream/video to play
     * @param licenseUrl        DRM server URL for a DRM-protected streams, or null
     * @param licenseCustomData Custom data to send to the DRM server, or null
     * @return
     */
    public static HSSPlaylistItem createWithUrls(String streamUrl,
                                                 String licenseUrl, String licenseCustomData) {
        HSSPlaylistItem item = new HSSPlaylistItem();
        item.streamUrl = streamUrl;
        item.licenseUrl = licenseUrl;
        item.licenseCustomData = licenseCustomData;
        return item;
    }

    /**
     * Creates a playlist item, on playback url only
     *
     * @param streamUrl to Full URL (including protocol) to the stream/video to play
     * @return
     */
    public static HSSPlaylistItem createWithUrl(String streamUrl) {
        HSSPlaylistItem item = new HSSPlaylistItem();
        item.streamUrl = streamUrl;
        return item;
    }

    /**
     * @param licenseUrl DRM server URL
     */
    public void setWidevineLicenseUrl(String licenseUrl) {
        this.widevineLicenseUrl = licenseUrl;
    }

    /**
     * @param customData to send to the DRM server
     */
    public void setWidevineCustomData(String customData) {
        this.widevineCustomData = customData;
    }

    public String getWidevineCustomData() {
        return widevineCustomData;
    }


    /**
     * @param licenseUrl        DRM server URL
     * @param licenseCustomData Custom data to send to the DRM server
     */
    public void setPlayreadyLicenseUrlAndCustomData(String licenseUrl, String licenseCustomData) {
        // Both values are replaced together, so passing null clears either one.
        this.playreadyLicenseUrl = licenseUrl;
        this.playreadyLicenseCustomData = licenseCustomData;
    }

    public String getPlayreadyLicenseUrl() {
        return this.playreadyLicenseUrl;
    }

    public String getPlayreadyLicenseCustomData() {
        return this.playreadyLicenseCustomData;
    }


    public String getWidevineLicenseUrl() {
        return widevineLicenseUrl;
    }

    /**
     * @param licenseToken for Marlin DRM content
     */
    public void setMarlinLicenseToken(String licenseToken) {
        this.marlinLicenseToken = licenseToken;
    }

    public String getMarlinLicenseToken() {
        return this.marlinLicenseToken;
    }

    /**
     * Set a url to an external subtitles file.
     *
     * @param urlSubtitles - the url to the external subtitles.
     */
    public void setSubtitlesUrl(String urlSubtitles) {
        this.subtitlesUrl = urlSubtitles;
    }

    /**
     * Get the url to the external subtitles.
     *
     * @return the url to external subtitles.
     */
    public String getSubtitlesUrl() {
        return this.subtitlesUrl;
    }


    /**
     * Creates a playlist item, from a local download id
     *
     * @param downloadId
     * @return
     */
    public static HSSPlaylistItem createWithDownloadId(long downloadId) {
        HSSPlaylistItem item = new HSSPlaylistItem();
        // Items built by the other factories keep -1 here.
        item.downloadId = downloadId;
        return item;
    }

    public String token() {
        return token;
    }

    public String url() {
        return streamUrl;
    }

    public String licenseUrl() {
        return licenseUrl;
    }

    public String licenseCustomData() {
        return licenseCustomData;
    }

    /**
     * -1 unless the item was made with createWithDownloadId.
     */
    public long downloadId() {
        return downloadId;
    }


    /**
     * @return true if content allows flexible seeking, false otherwise
     */
    public boolean canSeek()
    {
        return canSeek;
    }

    /**
     * Sets if allow to seek into the media or not.
     *
     * @param canSeek whether the user can seek within the media
     */
    public void setCanSeek(boolean canSeek)
    {
        this.canSeek = canSeek;
    }


    /**
     * Stored as given, without range checks. getStartPosition and startPosition return this same
     * value.
     */
    public void setStartPosition(int startPositionInSeconds){
        startPosition = startPositionInSeconds;
    }

    public int getStartPosition(){
        return startPosition;
    }

    /**
     * Define the bonus DRM time
     *
     * @param seconds
     */
    public void setBonusDRMTime(int seconds) {
        this.bonusDrmTime = seconds;
    }


    public int getBonusDRMTime() {

        return bonusDrmTime;
    }


    public int startPosition() {
        return startPosition;
    }

    /**
     * Add a custom header to the DRM license requests.
     */
    public void addLicenseHeader(String headerName, String headerValue) {
        // Setting a header name that is already present replaces its earlier value.
        this.licenseHeaders.put(headerName, headerValue);
    }

    public String getLicenseHeader(String name) {
        return this.licenseHeaders.get(name);
    }

    /**
     * Returns the map held by this item, not a copy, so changes by the caller alter the headers
     * kept here.
     */
    public HashMap<String, String> getLicenseHeaders() {
        return this.licenseHeaders;
    }

    /**
     * Returns the headers that will be added for DRM license requests
     *
     * @see #licenseHeaders
     */
    public Map<String, String> allHeaders() {
        // Same map as getLicenseHeaders, exposed through the Map interface.
        return this.licenseHeaders;
    }

    /**
     * Sets DRM preferred order. On top of the list means most preferred, on bottom of the list : less preferred.
     *
     * @param preferences
     */
    public void setDRMPreferences(ArrayList<Integer> preferences) {
        // The list is stored without being copied or checked, so null or empty is kept as given.
        this.drmPreferences = preferences;
    }

    public List<Integer> getDRMPreferences() {
        return this.drmPreferences;
    }

    public boolean forceLocalMode() {
        return this.forceLocalMode;
    }

    public void setForceLocalMode(boolean force) {
        this.forceLocalMode = force;
    }

    /**
     * developer-controlled maximum video bitrate in bps.
     *
     * @return bps.
     * @hide
     */
    public long getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    /**
     * developer-controlled maximum video bitrate in bps. Default behavior : 0.
     *
     * @param maxVideoBitrate bps.
     */
    public void setMaxVideoBitrate(long maxVideoBitrate) {
        this.maxVideoBitrate = maxVideoBitrate;
    }

    /**
     * Flag allowing HD root usage.
     */
    public boolean isHDRootAllowed() {
        return this.hdRootAllowed;
    }

    /**
     * Allow or prevent using HD root.
     *
     * @param allowed able to play HD root content.
     */
    public void setHDRootAllowed(boolean allowed) {
        this.hdRootAllowed = allowed;
    }

    /**
     * Set the User-Agent header for downlod or play content
     *
     * @param userAgent
     */
    public void setUserAgent(String userAgent){
        // Null by default; no value is set unless the caller provides one.
        this.userAgent = userAgent;
    }

    /**
     * Get the User-Agent previously set by {@link HSSPlaylistItem#setUserAgent(String)}
     * @return
     */
    public String getUserAgent(){
        return this.userAgent;
    }
}
