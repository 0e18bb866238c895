/*
 * Reports video audience measurement to the Estat streaming tagger for replay and live playback.
 * initLive or initReplay builds a tagger through Estat.getStreaming. play, pause and stop then
 * forward player events to it, and resumeTaggerForLive and sendEventsForLive rebuild it as LIVE or
 * time-shifting depending on how far playback lags behind live. The tagger, isInitialized,
 * estatEnable and estatSerial are shared by all these calls. estatEnabled() gates most of them,
 * and a new replay tagger is only built after stop() has cleared isInitialized.
 */
package com.sollevia.bouygues.btv.evdeVio.service

import com.cytavex.hss.player.CytavexHSSPlayerView
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService
import com.sollevia.bouygues.btv.core.config.OrientationConfigService
import com.sollevia.bouygues.btv.core.log.Logger
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView
import com.sollevia.bouygues.btv.replay.model.EstatData
import com.sollevia.bouygues.btv.terms.service.ConsentDataProvider
import fr.evdevio.mesure.library.android.Estat
import fr.evdevio.mesure.library.android.EstatStreamingTagger
import fr.evdevio.mesure.library.android.EstatStreamingTagger.StreamingType.LIVE
import fr.evdevio.mesure.library.android.EstatStreamingTagger.StreamingType.LIVE_TIME_SHIFTING as TIME_SHIFTING
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EvdeVioService @Inject constructor(
    val configService: GeneralConfigurationService,
    val pdsEntryRepository: PdsEntryRepository,
    val consentDataProvider: ConsentDataProvider,
    val orientationConfigService: OrientationConfigService
) {

    /**
     * Set only by initLive when the current channel is in the configured active Estat channels; it
     * is one of the four conditions in estatEnabled().
     */
    var estatEnable = false
    private lateinit var streamingTagger: EstatStreamingTagger
    /**
     * Tracks whether the current tagger is running; stop() clears it, and each path that builds a
     * tagger sets it again.
     */
    var isInitialized = false
    var videoPlaying = false

    var tvodNumber: String = ""
    var liveNumber: String = ""
    var estatSerial: String = ""

    /**
     * These two markers are written to the tagger's mediaDiffMode and compared against it later to
     * tell which mode the live tagger is in.
     */
    var dmLive: String = "LIVE"
    var dmTS: String = "TIMESHIFTING"

    fun initReplay(
        estatData: EstatData,
        mediaLenght: Int,
        streamingType: EstatStreamingTagger.StreamingType,
        positionCallback: EstatStreamingTagger.PositionCallback,
        epgChannelGroup: String
    ) {
        // initReplay does not set estatEnable or estatSerial itself, so it only proceeds when an
        // earlier initLive left a matching channel's values. A second call is ignored until stop()
        // runs.
        if (!estatEnabled() || isInitialized) {
            return
        }
        // The tagger is only built when media name, content id and diffusion mode are all
        // non-empty.
        if (canInitEvdeVioForReplay(estatData)) {
            isInitialized = true
            streamingTagger = Estat.getStreaming(
                estatSerial,
                estatData.mediaName,
                0,
                "",
                mediaLenght,
                streamingType,
                positionCallback,
                getStreamingConfig(estatData)
            )

            setTaggerData(estatData)
        }
    }

    fun canInitEvdeVioForReplay(estatData: EstatData) =
        !estatData.mediaName.isNullOrEmpty() &&
                !estatData.mediaContentId.isNullOrEmpty() &&
                !estatData.mediaDiffMode.isNullOrEmpty()


    /**
     * A running tagger is stopped first so that two taggers never report for the same session.
     */
    fun initLive(epgEntry: EpgEntry, isFromStartOver: Boolean) {
        if (isInitialized) {
            stop()
        }

        liveNumber = ""
        estatEnable = false
        estatSerial = ""
        configService.configEstatActiveChannels
            .forEach {
                // If several configured entries share the channel number, the last match wins.
                if (it.epg_channel_number == epgEntry.epgChannelNumber) {
                    estatEnable = true
                    estatSerial = it.serial.toString()
                    liveNumber = pdsEntryRepository.getPdsChannelName(epgEntry.epgChannelNumber).liveNumber
                    // The PDS live number is preferred, and the configured live_mediamat is used
                    // only when that number is empty.
                    if (liveNumber == "") {
                        liveNumber = it.live_mediamat.toString()
                    }
                }
            }

        // Covers a channel that is not configured, a disabled feature and missing audience
        // consent; isInitialized then stays false, so play and pause do nothing.
        if (!estatEnabled()) {
            return
        }

        if (isFromStartOver) {
            initTagger(TIME_SHIFTING)
            streamingTagger.mediaDiffMode = dmTS
        } else {
            initTagger(LIVE)
            streamingTagger.mediaDiffMode = dmLive
        }
        isInitialized = true

    }

    /**
     * Builds a live-style tagger with a placeholder media name, zero length and a position
     * callback that always returns -1. Callers must set isInitialized and mediaDiffMode themselves
     * afterwards.
     */
    private fun initTagger(streamingType: EstatStreamingTagger.StreamingType) {
        streamingTagger = Estat.getStreaming(
            estatSerial,
            "-",
            0,
            "",
            0,
            streamingType,
            getLivePositionCallback(),
            null
        )
        streamingTagger.mediaChannel = liveNumber
    }

    private fun getStreamingConfig(estatData: EstatData) = EstatStreamingTagger.StreamingConfig().apply {
        level1 = formatEstatParam(estatData.level1)
        level2 = formatEstatParam(estatData.level2)
        level3 = formatEstatParam(estatData.level3)
        level4 = formatEstatParam(estatData.level4)
        level5 = formatEstatParam(estatData.level5)
    }

    private fun setTaggerData(estatData: EstatData) {
        streamingTagger.apply {
            setNewLevel1(formatEstatParam(estatData.newLevel1))
            setNewLevel2(formatEstatParam(estatData.newLevel2))
            setNewLevel3(formatEstatParam(estatData.newLevel3))
            setNewLevel4(formatEstatParam(estatData.newLevel4))
            setNewLevel5(formatEstatParam(estatData.newLevel5))
            setNewLevel6(formatEstatParam(estatData.newLevel6))
            setNewLevel7(formatEstatParam(estatData.newLevel7))
            setNewLevel8(formatEstatParam(estatData.newLevel8))
            setNewLevel9(formatEstatParam(estatData.newLevel9))
            setNewLevel10(formatEstatParam(estatData.newLevel10))
            setNewLevel11(formatEstatParam(estatData.newLevel11))

            mediaGenre = formatEstatParam(estatData.mediaGenre)
            // A null diffusion mode falls back to "TVOD".
            mediaDiffMode = if (estatData.mediaDiffMode == null)
                "TVOD"
            else
                formatEstatParam(estatData.mediaDiffMode)
            setMediaContentId(formatEstatParam(estatData.mediaContentId))
            setMediaProvider(formatEstatParam(estatData.mediaProvider))
            // A non-empty tvodNumber always overrides the channel from estatData; if both are
            // empty or null, the empty tvodNumber is used.
            mediaChannel = if (tvodNumber == "" && estatData.mediaChannel != null) {
                formatEstatParam(estatData.mediaChannel)
            } else {
                tvodNumber
            }
        }
    }

    fun getReplayPositionCallback(player: CustomHSSPlayerView?): EstatStreamingTagger.PositionCallback {
        return object : EstatStreamingTagger.PositionCallback {
            override fun getPosition(): Int {
                // Positions are reported in whole seconds, and -1 is returned when no player is
                // attached.
                return if (player != null && player.player != null) {
                    val currentPositionInSeconds = (player.player.position / 1000).toInt()
                    Logger.error("estat PositionCallback " + currentPositionInSeconds + " stream duration  " + player.player.duration + " playerState " + player.currentState)
                    // At position 0 in INIT state, the full duration is reported instead; for
                    // example, a duration of 5400000 ms gives 5400.
                    if (player.player.position == 0L && player.currentState == CytavexHSSPlayerView.State.INIT)
                        (player.player.duration / 1000).toInt()
                    else
                        (player?.player?.position!! / 1000).toInt()
                } else
                    -1
            }
        }
    }

    fun setReplayPositionCallback(hssPlayer: CustomHSSPlayerView) {
        // This checks only that a tagger was ever created, so it also replaces the callback on a
        // tagger that has already been stopped.
        if (!this::streamingTagger.isInitialized) {
            return
        }
        streamingTagger.setPositionCallback(getReplayPositionCallback(hssPlayer))
    }

    fun getLivePositionCallback(): EstatStreamingTagger.PositionCallback {
        return object : EstatStreamingTagger.PositionCallback {
            override fun getPosition(): Int {
                return -1
            }
        }
    }

    fun play() {
        if (estatEnabled() && isInitialized) {
            streamingTagger.notifyEvent(EstatStreamingTagger.StreamingEvent.PLAY)
        }
    }

    fun pause() {
        if (estatEnabled() && isInitialized) {
            streamingTagger.notifyEvent(EstatStreamingTagger.StreamingEvent.PAUSE)
        }
    }

    fun stop() {
        // The guard is only that a tagger exists, not estatEnabled(), so a tagger created earlier
        // is still stopped after consent or the feature is turned off.
        if (!this::streamingTagger.isInitialized) {
            return
        }
        streamingTagger.notifyEvent(EstatStreamingTagger.StreamingEvent.STOP)
        streamingTagger.stop()
        isInitialized = false
    }

    private fun estatEnabled() = configService.featureEstat && consentDataProvider.isAudienceEnabled && estatEnable && estatSerial != ""

    /**
     * Callers get null unless a tagger is both enabled and running.
     */
    fun getStreamingTagger(): EstatStreamingTagger? = if (!estatEnabled() || !isInitialized)
        null
    else
        streamingTagger

    /**
     * The delay is in milliseconds and is divided down to whole seconds, so 59999 counts as 59.
     * Switching uses a gap: LIVE becomes time-shifting at 60 s or more, and time-shifting becomes
     * LIVE below 50 s. For example, 55000 keeps whichever mode is current, and in every case
     * play() is sent.
     */
    fun resumeTaggerForLive(delay: Long) {
        if (!estatEnabled() || !isInitialized) {
            return
        }
        when {
            streamingTagger.mediaDiffMode == dmLive -> {
                // The two conditions in each branch are complements, so exactly one runs for a
                // given mode.
                if (delay / 1000 < 60L)
                    play()
                else if (delay / 1000 >= 60L) {
                    stop()
                    initTagger(TIME_SHIFTING)
                    isInitialized = true
                    streamingTagger.mediaDiffMode = dmTS
                    play()
                }
            }
            streamingTagger.mediaDiffMode == dmTS -> {
                if (delay / 1000 < 50L) {
                    stop()
                    initTagger(LIVE)
                    isInitialized = true
                    streamingTagger.mediaDiffMode = dmLive
                    play()
                } else if (delay / 1000 >= 50L)
                    play()
            }
        }
    }

    fun sendEventsForLive(hssPlayItem: HssPlayItem?, delay: Long) {
        if (!estatEnabled() || !isInitialized)
            return
        when {
            // The same 60 s and 50 s thresholds as resumeTaggerForLive apply here, but only to EPG
            // entry items, and no PLAY event is sent. The new tagger waits for a later play()
            // call.
            hssPlayItem != null && hssPlayItem.isEpgEntry && delay / 1000 >= 60L && streamingTagger.mediaDiffMode == dmLive -> {
                videoPlaying = false
                stop()
                initTagger(TIME_SHIFTING)
                streamingTagger.mediaDiffMode = dmTS
                isInitialized = true
            }
            hssPlayItem != null && hssPlayItem.isEpgEntry && delay / 1000 < 50L && streamingTagger.mediaDiffMode == dmTS -> {
                videoPlaying = false
                stop()
                initTagger(LIVE)
                streamingTagger.mediaDiffMode = dmLive
                isInitialized = true
            }
        }

    }

    /**
     * Replacement ignores case, so on a tablet "app_$DEVICE$_$os$" becomes "app_tablette_android".
     * A null input returns null.
     */
    private fun formatEstatParam(estatParam: String?): String? {
//        $device$ (replaced by tablette or mobile )
//        $os$ (replaced by android)
        estatParam?.let {
            var formattedStr =
                if (orientationConfigService.isTablet())
                    estatParam.replace("\$device\$", "tablette", true)
                else
                    estatParam.replace("\$device\$", "mobile", true)

            formattedStr = formattedStr.replace("\$os\$", "android", true)

            return formattedStr
        }

        return null
    }
}
