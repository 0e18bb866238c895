/*
 * Plays FreeWheel pre-roll and mid-roll ads, with optional downloaded jingles, around replay
 * playback for broadcasts from two channel groups, then returns the screen to the replay player
 * and starts EvdeVio measurement. initAdManager checks that the caller-set views, broadcast and
 * feature flags are present, gets an advertising id or a random UUID, and calls submitAdRequest,
 * whose completion listener calls handleAdManagerRequest. From there a chain runs: optional start
 * jingle, prerolls one at a time (each EVENT_SLOT_ENDED calls playNextPreroll), optional end
 * jingle, then startMidrollTimer polls the player position to launch midrolls. isReplayOpened and
 * isInitialized gate most entry points, temporarySlot holds the slot in play for pauseSlot and
 * resumeSlot, and resetFreeWheel clears the state.
 */
package com.sollevia.bouygues.btv.freewheel

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sollevia.bouygues.btv.R
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService
import com.sollevia.bouygues.btv.core.async.AsyncCallback
import com.sollevia.bouygues.btv.core.config.OrientationConfigService
import com.sollevia.bouygues.btv.core.exception.ApiException
import com.sollevia.bouygues.btv.core.log.Logger
import com.sollevia.bouygues.btv.freewheel.model.FreeWheel
import com.sollevia.bouygues.btv.freewheel.task.AdvertisingIdTask
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService
import com.sollevia.bouygues.btv.evdeVio.service.EvdeVioService
import com.sollevia.bouygues.btv.player.service.CommonPlayerInstanceManager
import com.sollevia.bouygues.btv.replay.model.Broadcast
import com.sollevia.bouygues.btv.replay.model.LeankrChannel
import com.sollevia.bouygues.btv.terms.service.ConsentPreferences

import fr.evdevio.mesure.library.android.EstatStreamingTagger

import java.io.File
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.abs

import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

import tv.freewheel.ad.AdManager
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IAdManager
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.IEvent
import tv.freewheel.ad.interfaces.IEventListener
import tv.freewheel.ad.interfaces.ISlot
import tv.freewheel.ad.request.config.AdRequestConfiguration
import tv.freewheel.ad.request.config.CapabilityConfiguration
import tv.freewheel.ad.request.config.KeyValueConfiguration
import tv.freewheel.ad.request.config.SiteSectionConfiguration
import tv.freewheel.ad.request.config.VideoAssetConfiguration
import tv.freewheel.ad.request.config.VisitorConfiguration
import tv.freewheel.ad.request.config.utils.Size

/**
 * A singleton, so every caller shares these mutable fields; state from one replay stays until
 * resetFreeWheel clears it.
 */
@Singleton
class FreeWheelService @Inject constructor(
    val orientationConfigService: OrientationConfigService,
    val commonPlayerInstanceManager: CommonPlayerInstanceManager,
    val currentPlayingItemService: CurrentPlayingItemService,
    val evdeVioService: EvdeVioService,
    val generalConfigurationService: GeneralConfigurationService,
    val consentPreferences: ConsentPreferences
) {

    /**
     * Set from the context in submitAdRequest; the event names and info keys used by the listeners
     * come from here.
     */
    private lateinit var fwConstants: IConstants
    private lateinit var fwAdManager: IAdManager
    /**
     * Replaced by a new context on each submitAdRequest; resetFreeWheel checks isInitialized on it
     * before dispose, because no request may have been made.
     */
    internal lateinit var fwContext: IAdContext
    /**
     * Consumed from the front by playNextPreroll, so its size is the number of prerolls still to
     * play.
     */
    private lateinit var fwPrerollSlots: MutableList<ISlot>
    /**
     * Midrolls are removed as they trigger, so each plays at most once per request.
     */
    internal lateinit var fwMidrollSlots: MutableList<ISlot>
    /**
     * Lets resumeSlot restart an interrupted start jingle instead of resuming the ad slot behind
     * it.
     */
    internal var isStartJinglePlaying = false
    private var isEndJinglePlaying = false

    /**
     * Null until the id step finishes; formatFwParam calls toString on it, so a $adId$ placeholder
     * formatted earlier becomes the text "null".
     */
    private var advertisingId: String? = null

    /**
     * One task per service instance; initAdManager replaces its context and callback before each
     * run.
     */
    val advertisingIdTask = AdvertisingIdTask()
    /**
     * Taken from the broadcast's channel in initAdManager; later code reads it with !!, so it must
     * be set before any request or jingle step.
     */
    var fwConfig: FreeWheel? = null
    /**
     * Becomes true only in handleAdManagerRequest after a successful request; it stops
     * initAdManager from starting a second setup and gates playNextPreroll, pauseSlot and
     * resumeSlot.
     */
    var isInitialized = false
    /**
     * Set to true by callers and back to false by resetFreeWheel; async paths check it so a late
     * callback after a reset does nothing.
     */
    var isReplayOpened = false
    /**
     * The slot playing or waiting behind a start jingle; null between slots, which also freezes
     * the countdown text.
     */
    var temporarySlot: ISlot? = null
    var activity: Activity? = null
    /**
     * A cancelled Timer can't be scheduled again, so the scheduling methods build a new one first.
     */
    var midrollTimer: Timer = Timer()
    var adInfoTimer: Timer = Timer()
    var videoFrameLayout: FrameLayout? = null
    var fwInfoText: TextView? = null
    var jingleView: VideoView? = null
    var fwBackButton: ImageView? = null
    var playerLayout: LinearLayout? = null
    var broadcast: Broadcast? = null

    private var TAG = FreeWheelService::class.java.name

    /**
     * Starts the ad flow for the current broadcast, or starts measurement straight away when ads
     * don't apply.
     */
    fun initAdManager() {
        if (isReplayOpened.not()) {
            return
        }

        // When ads are off, the broadcast is in neither channel group, or setup already ran,
        // control falls through to initEvdevio below.
        if (isFwEnabled() && !isInitialized) {
            // if TF1 OR M6 Channel
            if (broadcast!!.epgChannelGroup == TF1 || broadcast!!.epgChannelGroup == M6) {
                val catchUpChannel = broadcast!!.catchUpChannel
                val leankrChannel: LeankrChannel = catchUpChannel.leankrChannel
                fwConfig = leankrChannel.freewheel
                videoFrameLayout!!.visibility = View.VISIBLE

                // The network id must be set on the manager before submitAdRequest creates a
                // context from it.
                fwAdManager = AdManager.getInstance(activity)
                fwAdManager.setNetwork(fwConfig!!.networkId)

                // The download is only queued here; initJingle later reads the file from the same
                // folder that downloadJingle writes to.
                if (fwConfig!!.jingleUrl != null && fwConfig!!.jingleUrl!!.isNotEmpty()) {
                    downloadJingle()
                }

                advertisingIdTask.apply {
                    setContext(activity!!.applicationContext)
                    setCallback(object : AsyncCallback<AdvertisingIdClient.Info> {
                        override fun success(result: AdvertisingIdClient.Info) {
                            // With ad tracking limited, a random UUID is sent instead of the
                            // device id; the failure branch below does the same, so a request is
                            // always sent.
                            advertisingId = if (result.isLimitAdTrackingEnabled) {
                                UUID.randomUUID().toString()
                            } else {
                                result.id
                            }
                            submitAdRequest()
                        }

                        override fun failed(apiException: ApiException) {
                            advertisingId = UUID.randomUUID().toString()
                            submitAdRequest()
                        }
                    })
                }
                // Without advertising consent the id lookup is skipped and a random UUID is used.
                if (consentPreferences.isAdvertisingEnabled()) {
                    advertisingIdTask.execute()
                } else {
                    advertisingId = UUID.randomUUID().toString()
                    submitAdRequest()
                }

                // Evdevio is not started here. It starts once ads finish, or when the request
                // fails or returns no prerolls.
                return
            }
        }
        initEvdevio()
    }

    /**
     * Builds and sends one ad request on a fresh context; the answer arrives in the
     * EVENT_REQUEST_COMPLETE listener below.
     */
    fun submitAdRequest() {
        if (isReplayOpened.not()) {
            return
        }

        fwContext = fwAdManager.newContext()
        fwContext.activity = activity
        fwContext.registerVideoDisplayBase(videoFrameLayout)
        fwConstants = fwContext.constants

        // The slot size is the frame layout converted to dip; for example 1080 by 608 px at
        // density 3.0 gives 360 by 203.
        val adRequestConfiguration = AdRequestConfiguration(formatFwParam(fwConfig!!.adserverUrl), formatFwParam(fwConfig!!.profile), Size(convertPixelsToDip(videoFrameLayout!!.width.toFloat()), convertPixelsToDip(videoFrameLayout!!.height.toFloat())))
        adRequestConfiguration.siteSectionConfiguration = SiteSectionConfiguration(formatFwParam(formatFwParam(fwConfig!!.siteSectionId)), IConstants.IdType.CUSTOM)
        val broadcastExternalIds = broadcast!!.broadcastExternalIds
        // The asset duration is the broadcast duration declared as exact, with attended autoplay.
        val videoAssetConfiguration = VideoAssetConfiguration(formatFwParam(broadcastExternalIds.fwVideoAssetId), IConstants.IdType.CUSTOM, broadcast!!.duration.toDouble(), IConstants.VideoAssetDurationType.EXACT, IConstants.VideoAssetAutoPlayType.ATTENDED)
        videoAssetConfiguration.fallbackId = formatFwParam(broadcastExternalIds.fwFallbackId)

        for (capability in fwConfig!!.capabilities) {
            adRequestConfiguration.addCapabilityConfiguration(CapabilityConfiguration(capability, IConstants.CapabilityStatus.ON))
        }

        // Only the first entry of each key-value map is sent; a map with two entries contributes
        // one pair, and an empty map adds nothing.
        for (keyValue in fwConfig!!.keyValues) {
            if (keyValue.entries.iterator().hasNext()) {
                val pair = keyValue.entries.iterator().next()
                adRequestConfiguration.addKeyValueConfiguration(KeyValueConfiguration(pair.key, formatFwParam(pair.value)))
            }
        }
        val visitorConfiguration = VisitorConfiguration()
        visitorConfiguration.customId = formatFwParam(fwConfig!!.customId)
        adRequestConfiguration.visitorConfiguration = visitorConfiguration

        adRequestConfiguration.videoAssetConfiguration = videoAssetConfiguration

        // request complete
        fwContext.addEventListener(fwConstants.EVENT_REQUEST_COMPLETE(), object : IEventListener {
            override fun run(event: IEvent) {
                val eventType = event.type
                // A missing success value becomes "null", which toBoolean reads as false. That
                // failed request falls back to normal playback with Evdevio.
                val success = event.data[fwConstants.INFO_KEY_SUCCESS()].toString()
                if (fwConstants.EVENT_REQUEST_COMPLETE() == eventType && success.toBoolean()) {
                    handleAdManagerRequest()
                } else {
                    initEvdevio()
                    // error
                    displayVideoView()
                }
            }
        })
        // 5.0 is the timeout given to the SDK for this request.
        fwContext.submitRequestWithConfiguration(adRequestConfiguration, 5.0)
    }

    /**
     * Splits the returned slots, registers the playback listeners and starts the preroll chain.
     */
    private fun handleAdManagerRequest() {
        if (isReplayOpened.not()) {
            return
        }

        fwPrerollSlots = fwContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.PREROLL)
        fwMidrollSlots = fwContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.MIDROLL)

        fwPrerollSlots.forEach { slot -> Logger.debug(TAG + " preroll slot timePosition:" + slot.timePosition) }
        fwMidrollSlots.forEach { slot -> Logger.debug(TAG + " FWTest Midroll start: " + slot.timePosition) }

        val fullscreenPlayer = commonPlayerInstanceManager.playerView
        // Marks the player as in ad mode; displayVideoView clears this flag when content resumes.
        fullscreenPlayer!!.isFreeWheelPlaying = true
        isInitialized = true

        // start
        fwContext.addEventListener(fwConstants.EVENT_SLOT_STARTED(),
                object : IEventListener {
                    // Each slot start, preroll or midroll, shows the ad layout and restarts the
                    // countdown.
                    override fun run(event: IEvent) {
                        Logger.debug(TAG + " EVENT_SLOT_STARTED")
                        displayAdsView()
                        showRemainingAdTime()
                    }
                })

        // end
        fwContext.addEventListener(fwConstants.EVENT_SLOT_ENDED(),
                object : IEventListener {
                    // This listener drives the chain: after a preroll ends the next one plays;
                    // after a midroll ends the preroll list is empty, so playNextPreroll goes to
                    // the end jingle or back to midroll polling.
                    override fun run(event: IEvent) {
                        Logger.debug(TAG + " EVENT_SLOT_ENDED")
                        adInfoTimer.cancel()
                        fwInfoText!!.text = ""
                        fwInfoText!!.visibility = View.GONE
                        temporarySlot = null
                        playNextPreroll()
                    }
                })

        // click
        fwContext.addEventListener(fwConstants.EVENT_AD_CLICK(), object : IEventListener {
            override fun run(event: IEvent) {
                Logger.debug(TAG + "EVENT_AD_CLICK")
            }
        })

        // stat
        fwContext.addEventListener(fwConstants.EVENT_AD_COMPLETE(), object : IEventListener {
            override fun run(event: IEvent) {
                Logger.debug(TAG + " EVENT_AD_COMPLETE")
            }
        })

        // stat
        fwContext.addEventListener(fwConstants.EVENT_AD_IMPRESSION(), object : IEventListener {
            override fun run(event: IEvent) {
                Logger.debug(TAG + " EVENT_AD_IMPRESSION")
            }
        })

        // stat
        fwContext.addEventListener(fwConstants.EVENT_RESELLER_NO_AD(), object : IEventListener {
            override fun run(event: IEvent) {
                Logger.debug(TAG + " EVENT_RESELLER_NO_AD")
            }
        })

        // stat
        fwContext.addEventListener(fwConstants.EVENT_SLOT_PRELOADED(), object : IEventListener {
            override fun run(event: IEvent) {
                Logger.debug(TAG + " EVENT_SLOT_PRELOADED")
            }
        })

        // With a jingle, the first preroll is only held in temporarySlot, not removed; the
        // jingle's completion calls playNextPreroll, which then removes and plays it.
        if (fwConfig!!.jingleUrl != null && fwConfig!!.jingleUrl!!.isNotEmpty() && fwPrerollSlots.size > 0) {
            temporarySlot = fwPrerollSlots[0]
            playStartJingle(fwPrerollSlots[0])
        } else {
            // With no prerolls, no jingle plays; measurement and midroll polling start at once.
            if (fwPrerollSlots.size == 0) {
                initEvdevio()
                startMidrollTimer()
            } else {
                playNextPreroll()
            }
        }
    }

    /**
     * Plays the next preroll or, when none remain, runs the end jingle or goes back to content.
     */
    private fun playNextPreroll() {
        if (!isInitialized || isReplayOpened.not()) {
            return
        }

        if (fwPrerollSlots.size > 0) {
            temporarySlot = fwPrerollSlots.removeAt(0)
            temporarySlot!!.play()
        } else {
            if (fwConfig!!.jingleUrl != null && fwConfig!!.jingleUrl!!.isNotEmpty()) {
                playEndJingle()
            } else {
                initEvdevio()
                startMidrollTimer()
            }
        }
    }

    /**
     * Rounds to the nearest dip: 1000 px at density 2.625 gives 380.95, plus 0.5 is 381.45,
     * truncated to 381.
     */
    private fun convertPixelsToDip(pixels: Float): Int {
        val scale = activity!!.resources.displayMetrics.density
        return (pixels / scale + 0.5f).toInt()
    }

    /**
     * True only when the activity, frame layout, info text, jingle view and broadcast are set, the
     * broadcast has external ids and a freewheel config, its channel enables freewheel and the
     * global feature is on.
     */
    private fun isFwEnabled(): Boolean {
        return !(
                activity == null ||
                        videoFrameLayout == null ||
                        fwInfoText == null ||
                        jingleView == null ||
                        broadcast == null ||
                        broadcast!!.broadcastExternalIds == null ||
                        broadcast!!.catchUpChannel.leankrChannel.freewheel == null ||
                        broadcast!!.catchUpChannel.isFreewheelEnable.not() ||
                        generalConfigurationService.featureFreewheel.not()
                )
    }

    /**
     * Replaces placeholders case-insensitively and passes null through; for example
     * ads_$device$_$os$ on a tablet becomes ads_tablet_android.
     */
    private fun formatFwParam(fwParam: String?): String? {
        return fwParam?.replace("\$device\$", if (orientationConfigService.isTablet()) "tablet" else "mobile", true)?.
                replace("\$osDevice\$", if (orientationConfigService.isTablet()) "android_tablet" else "android_phone", true)?.
                replace("\$osDevice2\$", if (orientationConfigService.isTablet()) "android_tablet" else "android_phone", true)?.
                replace("\$deviceOs\$", if (orientationConfigService.isTablet()) "androidTablette" else "androidPhone", true)?.
                replace("\$os\$", "android", true)?.
                replace("\$adId\$", advertisingId.toString(), true)
    }

    /**
     * Compared with broadcast.epgChannelGroup to decide whether ads apply and which jingle folder
     * is used.
     */
    companion object {
        private const val TF1 = "TF1"
        private const val M6 = "M6"
    }

    /**
     * Pauses only temporarySlot; this method does not touch a playing jingle.
     */
    fun pauseSlot() {
        if (!isInitialized || isReplayOpened.not()) {
            return
        }

        if (temporarySlot != null) {
            temporarySlot!!.pause()
        }
    }

    /**
     * Restores the ad layout and display base before continuing whatever was interrupted.
     */
    fun resumeSlot() {
        if (!isInitialized || isReplayOpened.not()) {
            return
        }

        if (temporarySlot != null) {
            refreshView()
            // An interrupted start jingle restarts from the beginning; the old view is removed
            // first because playStartJingle builds a new one and adds it to the frame.
            if (isStartJinglePlaying) {
                videoFrameLayout!!.removeView(jingleView)
                playStartJingle(temporarySlot!!)
            } else {
                temporarySlot!!.resume()
                showRemainingAdTime()
            }
        }
        // Checked apart from temporarySlot, which is already null when the end jingle plays after
        // the last preroll.
        if (isEndJinglePlaying) {
            refreshView()
            videoFrameLayout!!.removeView(jingleView)
            playEndJingle()
        }
    }

    private fun refreshView() {
        fwContext.registerVideoDisplayBase(videoFrameLayout)
        displayAdsView()
        val fullscreenPlayer = commonPlayerInstanceManager.playerView
        fullscreenPlayer!!.isFreeWheelPlaying = true
    }

    /**
     * The player layout is shrunk to 0 by 0 and hidden so the ad frame takes the screen.
     */
    internal fun displayAdsView() {
        fwBackButton!!.visibility = View.VISIBLE
        val fullscreenPlayer = commonPlayerInstanceManager.playerView
        fullscreenPlayer!!.isFreeWheelPlaying = true
        videoFrameLayout!!.visibility = View.VISIBLE
        playerLayout!!.layoutParams = LinearLayout.LayoutParams(0, 0)
        playerLayout!!.visibility = View.INVISIBLE
    }

    /**
     * Reverses displayAdsView, clears the ad flag and resumes content through playMedia.
     */
    private fun displayVideoView() {
        fwBackButton!!.visibility = View.GONE
        videoFrameLayout!!.visibility = View.GONE
        fwInfoText!!.visibility = View.GONE
        playerLayout!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        playerLayout!!.visibility = View.VISIBLE
        val fullscreenPlayer = commonPlayerInstanceManager.playerView
        fullscreenPlayer!!.isFreeWheelPlaying = false
        commonPlayerInstanceManager.playerView.playMedia()
    }

    /**
     * Polls every 500 ms after a 500 ms delay for a midroll whose position is within 1000 ms of
     * the playhead; it treats timePosition as seconds and the player position as milliseconds, so
     * a slot at 600 s fires at a position of 599400.
     */
    private fun startMidrollTimer() {
        displayVideoView()
        if (fwMidrollSlots.size > 0) {
            midrollTimer = Timer()
            midrollTimer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    for (slot in fwMidrollSlots) {
                        if (commonPlayerInstanceManager.playerView!!.hssPlayer != null && abs(slot.timePosition * 1000 - commonPlayerInstanceManager.playerView.hssPlayer.position) < 1000) {
                            temporarySlot = slot
                            fwMidrollSlots.remove(slot)
                            // The timer runs on its own thread, so views and the slot are handled
                            // on the main looper; cancelling the timer there means polling
                            // restarts only when the ad chain calls startMidrollTimer again.
                            Handler(Looper.getMainLooper()).post(object : Runnable {
                                override fun run() {
                                    midrollTimer.cancel()
                                    fwContext.registerVideoDisplayBase(videoFrameLayout)
                                    commonPlayerInstanceManager.playerView.pauseMedia()
                                    if (fwConfig!!.jingleUrl != null && fwConfig!!.jingleUrl!!.isNotEmpty()) {
                                        displayAdsView()
                                        playStartJingle(slot)
                                    } else {
                                        slot.play()
                                    }
                                }
                            })
                            // Only one midroll triggers per tick.
                            break
                        }
                    }
                }
            }, 500, 500)
        }
    }

    /**
     * Restarts a one-second countdown; text is totalDuration minus playheadTime, truncated, so
     * 30.0 minus 12.4 shows 17.
     */
    private fun showRemainingAdTime() {
        adInfoTimer.cancel()
        adInfoTimer = Timer()
        adInfoTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Posted to the main looper because the TimerTask runs off the UI thread and the
                // text view must be updated on it.
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        if (temporarySlot != null) {
                            fwInfoText!!.text = activity!!.resources.getString(R.string.freewheel_remaining_ad_time, (temporarySlot!!.totalDuration - temporarySlot!!.playheadTime).toLong())
                        }
                    }
                })
            }
        }, 0, 1000)
        fwInfoText!!.visibility = View.VISIBLE
    }

    /**
     * Clears the flags first so late callbacks stop, disposes the context if one was made,
     * restores the content view and stops both timers.
     */
    fun resetFreeWheel() {
        isInitialized = false
        isReplayOpened = false
        isStartJinglePlaying = false
        isEndJinglePlaying = false

        if (::fwContext.isInitialized) {
            fwContext.dispose()
        }
        displayVideoView()
        broadcast = null
        temporarySlot = null
        fwBackButton!!.visibility = View.GONE
        midrollTimer.cancel()
        adInfoTimer.cancel()
        // The jingle view is removed and stopped only while it is playing.
        if (jingleView != null) {
            if (jingleView!!.isPlaying) {
                videoFrameLayout!!.removeView(jingleView)
                jingleView!!.stopPlayback()
            }
        }
    }


    /**
     * Starts replay measurement when the broadcast carries estat data; otherwise any running
     * measurement is stopped.
     */
    fun initEvdevio() {
        if (broadcast!!.estat != null) {
            evdeVioService.initReplay(broadcast!!.estat, broadcast!!.duration, EstatStreamingTagger.StreamingType.REPLAY, evdeVioService.getReplayPositionCallback(commonPlayerInstanceManager.playerView), broadcast!!.epgChannelGroup)
        } else {
            evdeVioService.stop()
        }
    }

    /**
     * Last segment of the formatted URL path; a path ending in /media/intro.mp4 gives intro.mp4.
     */
    private fun getJingleName(): String {
        return FilenameUtils.getName(URL(formatFwParam(fwConfig!!.jingleUrl)).path)
    }

    /**
     * Downloads the jingle into the channel group's folder unless that file already exists.
     */
    private fun downloadJingle() {
        val jingleName = getJingleName()
        var jingleLocation: File
        jingleLocation = if (broadcast!!.epgChannelGroup == TF1) {
            File(activity!!.getExternalFilesDir(""), "/TF1/$jingleName")
        } else {
            File(activity!!.getExternalFilesDir(""), "/M6/$jingleName")
        }

        if (!jingleLocation.exists()) {
            val request = DownloadManager.Request(Uri.parse(formatFwParam(fwConfig!!.jingleUrl)))
            request.setTitle(jingleName)
            request.setVisibleInDownloadsUi(false)
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            // The whole channel folder is deleted first, so an older jingle with a different name
            // is removed before the new one arrives.
            if (broadcast!!.epgChannelGroup == TF1) {
                FileUtils.deleteDirectory(File(activity!!.getExternalFilesDir(""), "/TF1/"))
                request.setDestinationInExternalFilesDir(activity, "/TF1/", jingleName)
            } else {
                FileUtils.deleteDirectory(File(activity!!.getExternalFilesDir(""), "/M6/"))
                request.setDestinationInExternalFilesDir(activity, "/M6/", jingleName)
            }
            val manager = activity!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.enqueue(request)
        }
    }

    /**
     * Builds a new VideoView on each call pointing to the downloaded file; without a jingle URL
     * the existing jingleView is kept.
     */
    private fun initJingle() {
        if (fwConfig!!.jingleUrl != null && fwConfig!!.jingleUrl!!.isNotEmpty()) {
            jingleView = VideoView(activity!!.applicationContext)
            if (broadcast!!.epgChannelGroup == TF1) {
                jingleView!!.setVideoURI(Uri.parse(activity!!.getExternalFilesDir("").path + "/TF1/" + getJingleName()))
            } else {
                jingleView!!.setVideoURI(Uri.parse(activity!!.getExternalFilesDir("").path + "/M6/" + getJingleName()))
            }
        }
    }

    /**
     * Shows the start jingle and then plays the slot; a preroll goes through playNextPreroll,
     * which removes it from the list, and a midroll is played directly.
     */
    internal fun playStartJingle(slot: ISlot) {
        initJingle()
        fwBackButton!!.visibility = View.VISIBLE
        jingleView!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        videoFrameLayout!!.addView(jingleView)

        jingleView!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                videoFrameLayout!!.removeView(jingleView)
                if (slot.slotTimePositionClass == IConstants.TimePositionClass.PREROLL) {
                    playNextPreroll()
                } else {
                    slot!!.play()
                }
                isStartJinglePlaying = false
            }
        })

        // On error the flow continues as if the jingle had finished, so a missing or unfinished
        // download doesn't block the ads.
        jingleView!!.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                videoFrameLayout!!.removeView(jingleView)
                if (slot.slotTimePositionClass == IConstants.TimePositionClass.PREROLL) {
                    playNextPreroll()
                } else {
                    slot!!.play()
                }
                isStartJinglePlaying = false
                return false
            }
        })
        // Set before start so resumeSlot can tell that a jingle was interrupted.
        isStartJinglePlaying = true
        jingleView!!.start()
    }

    /**
     * Plays the closing jingle after the last preroll or midroll; when it ends or fails,
     * measurement starts and midroll polling resumes.
     */
    private fun playEndJingle() {
        initJingle()
        jingleView!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        videoFrameLayout!!.addView(jingleView)

        jingleView!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                videoFrameLayout!!.removeView(jingleView)
                initEvdevio()
                startMidrollTimer()
                isEndJinglePlaying = false
            }
        })
        jingleView!!.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                videoFrameLayout!!.removeView(jingleView)
                initEvdevio()
                startMidrollTimer()
                isEndJinglePlaying = false
                return false
            }
        })
        isEndJinglePlaying = true
        jingleView!!.start()
    }
}
