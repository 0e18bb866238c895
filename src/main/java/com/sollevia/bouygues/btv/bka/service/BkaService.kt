/*
 * Manages SmartLib analytics for an HSSPlayer in one of two modes chosen at init: live, with
 * forceTeardown 1 and no public URL, or replay, with forceTeardown -1 and the cloud URL from
 * configuration. restartSession is the per-item entry point: it stops any running session, then
 * picks the mode from isEpgEntry and the feature flags. The start methods release and
 * re-initialise SmartLib when the current mode does not match. Three flags hold the shared state:
 * isInitialized, isSessionRunning and isLiveUniverse.
 */
package com.sollevia.bouygues.btv.bka.service

import android.content.Context
import com.cytavex.hss.HSSPlayer
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService
import com.sollevia.bouygues.btv.connectivity.network.GsmService
import com.sollevia.bouygues.btv.core.log.Logger
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem
import com.sollevia.bouygues.btv.utils.DeviceUtils
import javax.inject.Inject
import javax.inject.Singleton
import tv.zenmetor.analytics.SmartLib
import tv.zenmetor.logger.LoggerManager

@Singleton
class BkaService @Inject constructor(
        val configService: GeneralConfigurationService,
        val deviceUtils: DeviceUtils,
        val context: Context,
        val gsmService: GsmService
) {
    /**
     * Set by init and cleared by release, so release does nothing twice.
     */
    private var isInitialized = false
    private var isSessionRunning = false

    /**
     * Starts true, so the first replay start releases, which is a no-op while uninitialised, then
     * inits replay.
     */
    private var isLiveUniverse = true

    init {
        // Runs once, because the class is a singleton.
        LoggerManager.getInstance().logLevel = LoggerManager.BPLogLevel.BPLogLevelNone.value
    }

    /**
     * Sets forceTeardown before SmartLib init, and records the mode only after init returns.
     */
    private fun init(hssPlayer: HSSPlayer, hssAdProvider: Any, publicUrl: String?, liveUniverse: Boolean) {
        SmartLib.getInstance().setContext(context.applicationContext)
        if (liveUniverse) {
            SmartLib.getInstance().forceTeardown = 1
        } else {
            SmartLib.getInstance().forceTeardown = -1
        }
        SmartLib.getInstance().init(context.applicationContext, hssPlayer, hssAdProvider, publicUrl, "", "")
        SmartLib.getInstance().setUserAgent(deviceUtils.getUserAgent())
        isInitialized = true
        isLiveUniverse = liveUniverse
    }

    fun initLiveUniverse(player: HSSPlayer, listener: Any) {
        if (!configService.getFeaturePlayerAnalytics()) {
            return
        }
        // Skips only when already initialised in live mode, so a replay or uninitialised state
        // re-inits.
        if (isLiveUniverse && isInitialized) {
            return
        }
        init(player, listener, null, true)
    }

    fun initReplayUniverse(player: HSSPlayer, listener: Any) {
        if (!configService.getFeaturePlayerAnalyticsReplay()) {
            return
        }
        val urlBkaAnalyticsCloud = configService.getUrlBkaAnalyticsCloud()
        if (urlBkaAnalyticsCloud.isNullOrEmpty()) {
            return
        }
        // Re-inits when the current mode is live or nothing is initialised, and keeps an existing
        // replay init.
        if (isLiveUniverse || !isInitialized) {
            init(player, listener, configService.getUrlBkaAnalyticsCloud(), false)
        }
    }

    fun release() {
        if (!isInitialized) {
            return
        }
        SmartLib.getInstance().release()
        isInitialized = false
    }

    fun stopSession() {
        // A no-op when no session was started.
        if (!isSessionRunning) return

        // The flag is cleared only on success, so a stop that throws leaves it set and the next
        // call retries.
        try {
            SmartLib.getInstance().stopStreamingSession()
            isSessionRunning = false
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun restartSession(player: HSSPlayer, listener: Any, playItem: HssPlayItem) {
        stopSession()
        // An EPG entry with player analytics on starts live. A non-EPG item with the replay flag
        // and a non-empty cloud URL starts replay. Otherwise nothing starts after the stop.
        when {
            playItem.isEpgEntry() && configService.getFeaturePlayerAnalytics() ->
                startLiveUniverseSession(player, listener, playItem)
            !playItem.isEpgEntry() && configService.getFeaturePlayerAnalyticsReplay() && !configService.getUrlBkaAnalyticsCloud().isNullOrEmpty() ->
                startReplayUniverseSession(player, listener, playItem)
        }
    }

    private fun startReplayUniverseSession(hssPlayer: HSSPlayer, hssAdProvider: Any, hssResource: HssPlayItem?) {
        if (isLiveUniverse) {
            release()
            initReplayUniverse(hssPlayer, hssAdProvider)
        }
        gsmService.getNetworkTypeForRequest()
        SmartLib.getInstance().query
        SmartLib.getInstance().setCustomParameter("content_type", "Replay")
        // A null item or broadcast sends null for this parameter.
        SmartLib.getInstance().setCustomParameter("provider", hssResource?.broadcast?.channelName)
        SmartLib.getInstance().setCustomParameter("environment", "PRODUCTION")
        SmartLib.getInstance().setCustomParameter("provider_group", hssResource?.broadcast?.epgChannelGroup)
        SmartLib.getInstance().setCustomParameter("network_type", gsmService.getNetworkTypeForRequest())
        SmartLib.getInstance().startStreamingSession(hssResource?.getVideoUrl())
        isSessionRunning = true
    }

    private fun startLiveUniverseSession(hssPlayer: HSSPlayer, hssAdProvider: Any, hssResource: HssPlayItem) {
        if (!isLiveUniverse) {
            release()
            initLiveUniverse(hssPlayer, hssAdProvider)
        }
        // Passes the content URL with the query appended, plus the raw video URL.
        SmartLib.getInstance().startStreamingSession(getContentUrlForBKAPlayer(hssResource), hssResource.getVideoUrl())
        isSessionRunning = true
    }

    private fun getContentUrlForBKAPlayer(hssResource: HssPlayItem): String? {
        val requestUrl = hssResource.getRequestUrl()
        // With the request URL "a?x=1" this gives "a?x=1&" plus the query, and "a" gives "a?" plus
        // the query. A non-EPG item or a null request URL falls back to the video URL.
        if (requestUrl != null && hssResource.isEpgEntry()) {
            return if (requestUrl.contains("?")) {
                "$requestUrl&${SmartLib.getInstance().query}"
            } else {
                "$requestUrl?${SmartLib.getInstance().query}"
            }
        }
        return "${hssResource.getVideoUrl()}?${SmartLib.getInstance().query}"
    }
}
