/*
 * Drives a video player widget: it picks how to obtain a stream for a programme guide entry, a
 * replay broadcast or the next playlist item, then hands the resulting URL, protocol and time
 * window to the view. playEpg throttles calls and passes to playEpgFlow, which either reuses a
 * cached URL, reloads a start-over or extended time-shift stream for the same entry, or asks for a
 * regular stream URL. Results go through handleStreamUrlResult or
 * handleExternalTimeShiftingResult, which cache the URL and play it. Errors go through
 * handleAuthApiException and handleApiException. DRM license requests reach getLicense only after
 * start() has registered this presenter, and release() undoes the start-over registration.
 */
package com.sollevia.bouygues.btv.player.presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.player.CytavexHSSPlayerView;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.epgDetails.task.GetFallowUpProgramTask;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.hssplayer.model.VideoStreamType;
import com.sollevia.bouygues.btv.player.interfaces.LicenseRequestListener;
import com.sollevia.bouygues.btv.player.model.StartOverStreamUrlRequestResult;
import com.sollevia.bouygues.btv.player.model.StreamLicenseRequest;
import com.sollevia.bouygues.btv.player.model.StreamLicenseResponse;
import com.sollevia.bouygues.btv.player.model.StreamUrlRequestResult;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService;
import com.sollevia.bouygues.btv.player.service.HSSAgentService;
import com.sollevia.bouygues.btv.player.service.HSSLicenseAcquisitionService;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.player.task.LoadStartOverV2Task;
import com.sollevia.bouygues.btv.player.task.LoadStreamLicenseTask;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlTask;
import com.sollevia.bouygues.btv.player.task.LoadStreamUrlV2Task;
import com.sollevia.bouygues.btv.player.task.RegisterDeviceTask;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import com.sollevia.bouygues.btv.startOver.StartOverServiceInterface;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PlayerWidgetPresenter implements LicenseRequestListener, StartOverServiceInterface {

    /**
     * UTC timestamp pattern with milliseconds and a literal Z suffix; the formatter is fixed to
     * UTC, so parsed values carry no local offset.
     */
    private static final DateTimeFormatter dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC();
    /**
     * How many follow-up programmes are requested when moving to the next guide entry; the
     * callback reads only the first element.
     */
    private final static long NUMBER_OF_NEXT_PROGRAM = 1;
    private final AuthService authService;
    private final LoadStreamLicenseTask loadStreamLicenseTask;
    private final LoadStreamUrlTask loadStreamUrlTask;
    private final RegisterDeviceTask registerDeviceTask;
    private EpgEntry epgEntry;
    private final EpgPreferences epgPreferences;
    /**
     * Id of the last license request, kept so licenseSuccessResult can hand the decoded license
     * back to the agent for that same id.
     */
    private int lastChannelId;
    /**
     * Epoch milliseconds of the last accepted play or stream reload, shared by playEpg and
     * loadStreamUrlAndCallLicense for a 200 ms throttle; 0 means nothing has been sent yet.
     */
    private long timeLastRequestSend = 0L;
    private final HSSLicenseAcquisitionService hssLicenseAcquisitionService;
    private final HSSAgentService hssAgentService;
    /**
     * Package-private and not injected; it must be set through setPlayerWidgetView before any
     * play, load or license method runs, because they all call it without a null check.
     */
    PlayerWidgetView playerWidgetView;
    private final GetFallowUpProgramTask getFallowUpProgramTask;
    private final CurrentlyPlayedEpgCacheService currentlyPlayedEpgCacheService;
    private final GeneralConfigurationService generalConfigurationService;
    private final PlayerService playerService;
    /**
     * The last license request received in getLicense, replayed by loadStreamUrlAndCallLicense
     * after the device has been registered.
     */
    private StreamLicenseRequest streamLicenseRequest;
    private final StartOverService startOverService;
    /**
     * Set to true by handleApiException and set back to false by every success handler; while it
     * is true, a resume call to playEpgFlow does not send a new regular stream request.
     */
    private boolean ifExceptionOccur;
    private final CurrentPlayingItemService currentPlayingItemService;
    private final EpgToPdsConvertTask epgToPdsConvertTask;
    private final KPITimeLoggers kpiTimeLoggers;
    private final LoadStreamUrlV2Task loadStreamUrlV2Task;
    private final GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask;
    private final LoadStartOverV2Task loadStartOverV2Task;
    private final NetworkService networkService;
    /**
     * Replay broadcast set by playBroadcast; guide entry playback does not clear it.
     */
    private Broadcast broadcast;

    public void setPlayerWidgetView(PlayerWidgetView playerWidgetView) {
        this.playerWidgetView = playerWidgetView;
    }

    /**
     * Only stores the injected collaborators; no listener is registered until start() is called.
     */
    @Inject
    public PlayerWidgetPresenter(AuthService authService,
                                 LoadStreamLicenseTask loadStreamLicenseTask,
                                 LoadStreamUrlTask loadStreamUrlTask,
                                 RegisterDeviceTask registerDeviceTask,
                                 EpgPreferences epgPreferences,
                                 HSSLicenseAcquisitionService hssLicenseAcquisitionService,
                                 HSSAgentService hssAgentService,
                                 GetFallowUpProgramTask getFallowUpProgramTask,
                                 CurrentlyPlayedEpgCacheService currentlyPlayedEpgCacheService,
                                 GeneralConfigurationService generalConfigurationService,
                                 PlayerService playerService, StartOverService startOverService,
                                 EpgToPdsConvertTask epgToPdsConvertTask,
                                 KPITimeLoggers kpiTimeLoggers, GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask, LoadStartOverV2Task loadStartOverV2Task,
                                 LoadStreamUrlV2Task loadStreamUrlV2Task,
                                 CurrentPlayingItemService currentPlayingItemService, NetworkService networkService) {
        this.authService = authService;
        this.loadStreamLicenseTask = loadStreamLicenseTask;
        this.loadStreamUrlTask = loadStreamUrlTask;
        this.registerDeviceTask = registerDeviceTask;
        this.epgPreferences = epgPreferences;
        this.hssLicenseAcquisitionService = hssLicenseAcquisitionService;
        this.hssAgentService = hssAgentService;
        this.getFallowUpProgramTask = getFallowUpProgramTask;
        this.currentlyPlayedEpgCacheService = currentlyPlayedEpgCacheService;
        this.generalConfigurationService = generalConfigurationService;
        this.playerService = playerService;
        this.startOverService = startOverService;
        this.currentPlayingItemService = currentPlayingItemService;
        this.epgToPdsConvertTask = epgToPdsConvertTask;
        this.kpiTimeLoggers = kpiTimeLoggers;
        this.loadStreamUrlV2Task = loadStreamUrlV2Task;
        this.getEpgEntryForDefaultChannelTask = getEpgEntryForDefaultChannelTask;
        this.loadStartOverV2Task = loadStartOverV2Task;
        this.networkService = networkService;
    }

    public EpgEntry getEpgEntry() {
        return epgEntry;
    }

    public Broadcast getBroadcast() {
        return broadcast;
    }

    public void start() {
        // Subscribes to start-over button updates, which arrive through the hideStartOver,
        // showStartOver, startTimerToShowStartOver and disableStartOver callbacks below.
        startOverService.registerStartOverInterfaceListener(this);
        setLicenseAcquisitionDelegate();
    }

    private void setLicenseAcquisitionDelegate() {
        // This presenter becomes the license listener first, and then that service is installed as
        // the agent's acquisition delegate, so agent license requests end up in getLicense.
        hssLicenseAcquisitionService.setLicenseRequestListener(this);
        hssAgentService.setLicenseAcquisitionDelegate(hssLicenseAcquisitionService);
    }

    public void playEpg(EpgEntry epgEntry, boolean isFromResumeState, boolean skipStartOver) {
        // First call ever: the timestamp is recorded and playback proceeds. Later calls are
        // dropped when the last accepted call is under 200 ms old. For example, last=1000 and
        // now=1150 gives 1000 > 950, so it returns; now=1300 gives 1000 > 1100, false, so it
        // plays.
        if (timeLastRequestSend == 0) {
            timeLastRequestSend = DateTime.now().getMillis();
        } else if (timeLastRequestSend > (DateTime.now().getMillis() - 200)) {
            return;
        }
        // Stored again right before playing, so this accepted call starts the next 200 ms window.
        timeLastRequestSend = DateTime.now().getMillis();
        playEpgFlow(epgEntry, isFromResumeState, skipStartOver);
    }

    public void playBroadcast(Broadcast broadcast){
        // Running tasks are stopped before the new item plays. A null broadcast only stops running
        // tasks and leaves the previous broadcast field unchanged.
        playerWidgetView.showProgress();
        stopEverythingThatIsRunning();
        if (broadcast != null) {
            this.broadcast = broadcast;
            playerWidgetView.playRetrievedVideoUrl(broadcast);
            playerWidgetView.hideProgress();
        }
    }

    protected void playEpgFlow(EpgEntry epgEntry, boolean isFromResumeState, boolean skipStartOver) {
        // With no network nothing happens at all: no progress indicator, no task cancellation and
        // no state change.
        if (networkService.isNetworkAvailable()) {
            playerWidgetView.showProgress();
            stopEverythingThatIsRunning();

            // The guide entry is converted to a channel entry only to copy its cast-dongle flag
            // onto the guide entry. A null conversion result ends the flow here, and an
            // ApiException is logged and the flow continues without the flag.
            epgToPdsConvertTask.setEpgEntry(epgEntry);

            try {
                PdsEntry pdsEntry = epgToPdsConvertTask.executeAction();
                if (pdsEntry == null) return;
                epgEntry.setDongleTvChromecast(pdsEntry.isDongleTvChromecast());
            } catch (ApiException e) {
                Logger.error(e);
            }

            if (epgEntry != null) {
                // Marks the player as playing and saves the channel number as the default channel
                // before any stream is fetched, so both hold even if the later request fails.
                currentPlayingItemService.setState(CytavexHSSPlayerView.State.PLAYING);
                updateDefaultPickedPdsChannel(epgEntry);
                this.epgEntry = epgEntry;
                // The cached URL is reused only for a fresh play. A resume always falls through to
                // the branches below, so the URL is fetched again or the start-over or time-shift
                // stream is reloaded.
                if (currentlyPlayedEpgCacheService.isUrlAvailable(epgEntry) && !isFromResumeState) {
                    // Wraps the cached URL and delivery protocol in the same result shape the
                    // network task returns, so one handler serves both paths. The request URL is
                    // not set here.
                    StreamUrlRequestResult result = StreamUrlRequestResult.builder()
                            .pfsProxyResult(
                                    PfsProxyResult.builder()
                                            .resultBody(currentlyPlayedEpgCacheService.getUrlForEpg(epgEntry)).build())
                            .deliveryProtocol(currentlyPlayedEpgCacheService.getDeliveryProtocolForEpg(epgEntry)).build();
                    // The start-over button status is refreshed through the service only while the
                    // view shows the button; otherwise it is hidden directly.
                    if (playerWidgetView.isStartOverButtonVisible()) {
                        startOverService.updateStartOverButtonStatusViaInterfaceListeners(epgEntry);
                    } else {
                        hideStartOver();
                    }
                    // false means the entry's own start and end dates are used as the playback
                    // window.
                    handleStreamUrlResult(result, false);
                } else if (!skipStartOver && currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.START_OVER_STREAM)
                        && currentPlayingItemService.getHssPlayItem() != null
                            && currentPlayingItemService.getHssPlayItem().isEpgEntry()
                                && currentPlayingItemService.getHssPlayItem().getEpgEntry().equals(epgEntry)) {
                    // Reached only when the caller allows start-over and the item already playing
                    // is this same entry in start-over mode, so a reload keeps the start-over
                    // stream without resetting the seek bar.
                    loadStartOverStream(false);
                } else if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.EXTENDED_TIMESHIFTING_STREAM)
                        && currentPlayingItemService.getHssPlayItem() != null
                        && currentPlayingItemService.getHssPlayItem().isEpgEntry()
                        && currentPlayingItemService.getHssPlayItem().getEpgEntry().equals(epgEntry)) {
                    // Same-entry reload for a stream that is already in extended time-shift mode;
                    // skipStartOver does not affect this branch.
                    loadStreamForExtendedTimeShifting();
                } else {
                    // After a failure, a resume request stops here, so a failing stream is not
                    // requested again on every resume.
                    if (ifExceptionOccur && isFromResumeState) {
                        return;
                    }
                    // The stream type is set before the request and again in the callback, because
                    // other callbacks may change the shared type while the request runs.
                    currentPlayingItemService.setVideoStreamType(VideoStreamType.REGULAR_STREAM);
                    loadStreamUrlV2Task.setEpgEntry(epgEntry);
                    loadStreamUrlV2Task.setExtendedTimeShiftRequest(false);
                    loadStreamUrlV2Task.setCallback(new AsyncCallbackWrapper<>(result -> {
                        currentPlayingItemService.setVideoStreamType(VideoStreamType.REGULAR_STREAM);
                        handleStreamUrlResult(result, false);
                        if (playerWidgetView.isStartOverButtonVisible()) {
                            startOverService.updateStartOverButtonStatusViaInterfaceListeners(epgEntry);
                        } else {
                            hideStartOver();
                        }
                    }, (apiException) -> handleAuthApiException(epgEntry, apiException)));
                    loadStreamUrlV2Task.execute();
                }
            }
        }
    }

    private void updateDefaultPickedPdsChannel(EpgEntry epgEntry) {
        // Saves the guide channel number as the channel to pick by default.
        epgPreferences.setPdsChannelNumber(epgEntry.getEpgChannelNumber());
    }

    private void stopEverythingThatIsRunning() {
        // Calls tryKill on the license, first-version URL, device registration and follow-up
        // tasks, so a new item can start loading.
        loadStreamLicenseTask.tryKill();
        loadStreamUrlTask.tryKill();
        registerDeviceTask.tryKill();
        getFallowUpProgramTask.tryKill();
    }

    private void handleExternalTimeShiftingResult(StreamUrlRequestResult result) {
        // Any result, null included, clears the error flag before it is checked.
        ifExceptionOccur = false;
        if (result == null) {
            playerWidgetView.handleApiException(ApiException.builder().apiError(ApiError.GENERAL_ERROR).build());
            return;
        }
        // The URL is the proxy's response body. It is cached with the delivery protocol and
        // request URL so a later same-entry play can reuse it.
        String url = result.getPfsProxyResult().getResultBody();
        currentlyPlayedEpgCacheService.setCurrentUrlDeliveryProtocolAndEpg(url, epgEntry, result.getDeliveryProtocol(), result.getPfsProxyResult().getRequestUrl());
        // The play item's window is always the guide entry's own start and end; start-over dates
        // are not used in time-shift mode.
        playerWidgetView.playRetrievedVideoUrlWithExtendedTimeShift(new HssPlayItem(url, epgEntry, result.getDeliveryProtocol(), epgEntry.getStartDate(), epgEntry.getEndDate(), result.getPfsProxyResult().getRequestUrl()));
        playerWidgetView.hideProgress();
    }

    private void handleStreamUrlResult(StreamUrlRequestResult result, boolean isStartOver) {
        // Cleared before the null check, so even an empty result lets later resume calls request a
        // stream again.
        ifExceptionOccur = false;
        if (result == null) {
            playerWidgetView.handleApiException(ApiException.builder().apiError(ApiError.GENERAL_ERROR).build());
            return;
        }

        String url = result.getPfsProxyResult().getResultBody();


        // The cache is updated before playback starts, so a playEpg for this entry without resume
        // takes the cached branch.
        currentlyPlayedEpgCacheService.setCurrentUrlDeliveryProtocolAndEpg(url, epgEntry, result.getDeliveryProtocol(), result.getPfsProxyResult().getRequestUrl());
        DateTime startDate;
        DateTime endDate;
        // In start-over mode the window comes from the dates stored by
        // getInformationFromStartOver, which must run first; otherwise the entry's own dates are
        // used.
        if (isStartOver) {
            startDate = currentPlayingItemService.getStartOverStartDate();
            endDate = currentPlayingItemService.getStartOverEndDate();
        } else {
            startDate = epgEntry.getStartDate();
            endDate = epgEntry.getEndDate();
        }
        playerWidgetView.playRetrievedVideoUrl(url, epgEntry, isStartOver, result.getDeliveryProtocol(), startDate, endDate, result.getPfsProxyResult().getRequestUrl());

        playerWidgetView.hideProgress();
    }

    public void loadNext(HssPlayItem hssPlayItem, boolean goBackToLife) {
        // Guide entries go on to the follow-up programme logic. Playlist items play their
        // successor, and when there is none, playback simply stops advancing.
        if (hssPlayItem.isEpgEntry()) {
            loadNextEpgEntry(hssPlayItem.getEpgEntry(), goBackToLife);
        } else {
            HssPlayItem nextPlayListItem = hssPlayItem.getNextPlayListItem();
            if (nextPlayListItem != null) {
                playerWidgetView.playItem(nextPlayListItem);
            }
        }
    }

    private void loadNextEpgEntry(EpgEntry epgEntry, boolean goBackToLife) {
        // During start-over, or when the caller asks to return to live, a warning is shown
        // instead. Its confirm action switches back to the live programme on the same channel.
        if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.START_OVER_STREAM) || goBackToLife) {
            playerWidgetView.displayBackToLiveWarning(() -> goBackToLiveAfterStartOverFinished(epgEntry));
        } else {
            getFallowUpProgramTask.setEpgEntry(epgEntry);
            getFallowUpProgramTask.setNumberOfNextProgram(NUMBER_OF_NEXT_PROGRAM);
            // The callback's cache lookups use the parameter, which is the entry that just ended,
            // so its cached URL, protocol and request URL are stored again under the follow-up
            // entry. The view is updated only when such a URL is cached and at least one follow-up
            // came back.
            getFallowUpProgramTask.setCallback(new AsyncCallbackWrapper<>(result -> {
                ifExceptionOccur = false;
                if (result != null && !result.isEmpty() && currentlyPlayedEpgCacheService.isUrlAvailable(epgEntry)) {
                    this.epgEntry = result.get(0);
                    currentlyPlayedEpgCacheService.setCurrentUrlDeliveryProtocolAndEpg(currentlyPlayedEpgCacheService.getUrlForEpg(epgEntry),
                            this.epgEntry, currentlyPlayedEpgCacheService.getDeliveryProtocolForEpg(epgEntry), currentlyPlayedEpgCacheService.getRequestUrl(epgEntry));
                    playerWidgetView.updatePlayerView(new HssPlayItem(currentlyPlayedEpgCacheService.getUrlForEpg(this.epgEntry), this.epgEntry, currentlyPlayedEpgCacheService.getDeliveryProtocolForEpg(this.epgEntry), this.epgEntry.getStartDate(), this.epgEntry.getEndDate(), currentlyPlayedEpgCacheService.getRequestUrl(epgEntry)));
                }
            }, (apiException) -> handleApiException(apiException)));
            getFallowUpProgramTask.execute();
        }
    }

    private void goBackToLiveAfterStartOverFinished(EpgEntry epgEntry) {
        // Switching to a regular stream before the lookup keeps playEpgFlow from taking the
        // start-over branch for the entry it receives.
        currentPlayingItemService.setVideoStreamType(VideoStreamType.REGULAR_STREAM);
        getEpgEntryForDefaultChannelTask.setPdsChannelNumber(epgEntry.getEpgChannelNumber());
        getEpgEntryForDefaultChannelTask.setCallback(new AsyncCallbackWrapper<>((result) -> {
            if(result != null) {
                // The 200 ms throttle in playEpg still applies, so this play is dropped if another
                // play was accepted just before. A null lookup result plays nothing.
                playEpg(result, false, false);
            }
        }, (apiException) -> handleApiException(apiException)));
        getEpgEntryForDefaultChannelTask.execute();
    }

    /**
     * This shares timeLastRequestSend with playEpg, so it does nothing within 200 ms of the last
     * accepted play or reload; with no request sent yet (timestamp 0) it goes through.
     */
    private void loadStreamUrlAndCallLicense() {
        if (timeLastRequestSend <= (DateTime.now().getMillis() - 200)) {
            timeLastRequestSend = DateTime.now().getMillis();
            // The URL result itself is ignored; on success the stored license request from the
            // previous getLicense call is sent again.
            loadStreamUrlTask.setCallback(new AsyncCallbackWrapper<>(result -> getLicense(streamLicenseRequest),
                    apiException -> handleApiException(apiException)));
            loadStreamUrlTask.setEpgEntry(epgEntry);
            loadStreamUrlTask.execute();
        }
    }

    private void handleAuthApiException(EpgEntry pendingEpgEntry, ApiException apiException) {
        ApiError apiError = apiException.getApiError();
        // A null URL and protocol are recorded for the current entry before the error is shown.
        currentlyPlayedEpgCacheService.setCurrentUrlDeliveryProtocolAndEpg(null, epgEntry, null, null);
        // The three subscription-type errors show the subscribe prompt for the entry that failed.
        // Device limit and auth errors have their own screens. These three branches reset the
        // player state but do not set the error flag.
        if (ApiError.CHANNEL_NOT_ALLOWED.equals(apiError) || ApiError.CHANNEL_NOT_SUBSCRIBED.equals(apiError) || ApiError.CUSTOMER_NOT_ALLOWED.equals(apiError)) {
            currentPlayingItemService.setState(CytavexHSSPlayerView.State.INIT);
            playerWidgetView.showAuthErrorWithSubscribeButton(pendingEpgEntry, apiError);
            playerWidgetView.hideProgress();
        } else if (ApiError.STREAM_DEVICE_LIMIT.equals(apiError)) {
            currentPlayingItemService.setState(CytavexHSSPlayerView.State.INIT);
            playerWidgetView.showLimitDeviceError(pendingEpgEntry, apiError);
            playerWidgetView.hideProgress();
        } else if (ApiError.SHOW_OAUTH_ERROR.equals(apiError)) {
            currentPlayingItemService.setState(CytavexHSSPlayerView.State.INIT);
            playerWidgetView.showAuthError(pendingEpgEntry);
            playerWidgetView.hideProgress();
        } else if (ApiError.SHOW_PLAYER_ERROR.equals(apiError)) {
            // A player error only shows the message and hides progress; the player state and error
            // flag are left as they are.
            playerWidgetView.showPlayerError();
            playerWidgetView.hideProgress();
        } else {
            // Any other error goes to the generic handler, which also blocks resume retries
            // through the error flag.
            handleApiException(apiException);
        }
    }

    final void handleApiException(ApiException apiException) {
        // Resets the player to its initial state and sets the error flag before showing the error,
        // so the next resume in playEpgFlow does not fetch again.
        currentPlayingItemService.setState(CytavexHSSPlayerView.State.INIT);
        ifExceptionOccur = true;
        playerWidgetView.hideProgress();
        playerWidgetView.handleApiException(apiException);
    }

    public void loadStartOverStream(boolean shouldStartFromBeginning) {

        // The start-over data is loaded for the current epgEntry field, not a parameter, so an
        // entry must already be playing.
        stopEverythingThatIsRunning();
        getInformationFromStartOver(new AsyncCallbackWrapper<>(result -> {
            // The seek bar is reset only for a restart from the beginning; same-entry reloads keep
            // the position.
            if (shouldStartFromBeginning) {
                playerWidgetView.resetPlayerSeekBar();
            }
            // The type is set before the result is handled, so anything reading it during playback
            // already sees start-over mode.
            currentPlayingItemService.setVideoStreamType(VideoStreamType.START_OVER_STREAM);
            handleStreamUrlResult(result, true);
        }, apiException -> handleAuthApiException(epgEntry, apiException)));
    }

    public void loadStreamForExtendedTimeShifting(){
        stopEverythingThatIsRunning();
        // Requests the extended time-shift variant of the stream URL for the entry already
        // playing.
        loadStreamUrlV2Task.setEpgEntry(epgEntry);
        loadStreamUrlV2Task.setExtendedTimeShiftRequest(true);
        loadStreamUrlV2Task.setCallback(new AsyncCallbackWrapper<>(result -> {
            currentPlayingItemService.setVideoStreamType(VideoStreamType.EXTENDED_TIMESHIFTING_STREAM);
            handleExternalTimeShiftingResult(result);
            if (playerWidgetView.isStartOverButtonVisible()) {
                startOverService.updateStartOverButtonStatusViaInterfaceListeners(epgEntry);
            } else {
                hideStartOver();
            }
        }, (apiException) -> handleAuthApiException(epgEntry, apiException)));
        loadStreamUrlV2Task.execute();
    }

    private void getInformationFromStartOver(AsyncCallbackWrapper<StreamUrlRequestResult> callback) {
        loadStartOverV2Task.setEpgEntry(epgEntry);
        loadStartOverV2Task.setCallback(new AsyncCallbackWrapper<>(result -> {
            // The start-over window is stored before the callback runs because
            // handleStreamUrlResult in start-over mode reads these dates. The current entry is
            // then replaced with the entry the server returned.
            currentPlayingItemService.setStartOverStartDate(result.getStartDate());
            currentPlayingItemService.setStartOverEndDate(result.getEndDate());
            this.epgEntry = result.getEpgEntry();
            callback.success(result.getStreamUrlRequestResult());
        }, callback::failed));
        loadStartOverV2Task.execute();
    }

    @Override
    public void getLicense(StreamLicenseRequest streamLicenseRequest) {
        playerWidgetView.showProgress();
        // The request is kept for a possible replay after device registration, and its id is kept
        // for handing back the license.
        this.streamLicenseRequest = streamLicenseRequest;
        lastChannelId = streamLicenseRequest.getId();
        loadStreamLicenseTask.setCallback(new AsyncCallbackWrapper<>(this::licenseSuccessResult, apiEx -> {
            // A forbidden-device error triggers device registration, then a URL reload, then the
            // same license request again. All other errors go to the auth handler.
            if (ApiError.STREAM_FORBIDDEN_DEVICE.equals(apiEx.getApiError())) {
                registerDeviceAndLoadStreamAgain();
            } else {
                handleAuthApiException(epgEntry, apiEx);
            }
        }));
        loadStreamLicenseTask.setStreamLicenseRequest(streamLicenseRequest);
        loadStreamLicenseTask.execute();
    }

    final void licenseSuccessResult(StreamLicenseResponse result) {
        // Needs a non-null current entry, because it records that entry's channel as the last
        // channel played.
        epgPreferences.setLastPdsChannelNumberPlayed(epgEntry.getEpgChannelNumber());
        // The license arrives as Base64 text with no line breaks (NO_WRAP) and is decoded to raw
        // bytes for the agent.
        byte[] license = Base64.decode(result.getLicenseData(), Base64.NO_WRAP);
        playerWidgetView.hideProgress();
        // The decoded bytes go back to the agent under the id of the request that asked for them.
        HSSAgent.processLicenseResponse(lastChannelId, license);
        kpiTimeLoggers.logTimerForZappingDrm("KPI05 or KPI06 DRM");
        kpiTimeLoggers.logTimerForRotationDrm("KPI03 or KPI04 rotation for DRM");
    }

    private void registerDeviceAndLoadStreamAgain() {
        // Registration failures go to the auth handler, so registration errors are shown like
        // other playback errors for the current entry.
        registerDeviceTask.setCallback(new AsyncCallbackWrapper<>(result -> loadStreamUrlAndCallLicense(),
                apiException -> handleAuthApiException(epgEntry, apiException)));
        registerDeviceTask.execute();
    }

    public void reloadIfEpgIsChanged() {
        // Does nothing until an entry has been played. After that it plays whatever the cache
        // holds whenever that entry is not equal to the current one.
        if (epgEntry != null) {
            EpgEntry fetchedEpgEntry = currentlyPlayedEpgCacheService.getCurrentlyPlayedEpg();
            if (fetchedEpgEntry == null || !epgEntry.equals(fetchedEpgEntry)) {
                playEpg(fetchedEpgEntry, false, false);
            }
        }
    }

    public boolean shouldDisplaySubscribeButton() {
        // Defaults to true, so an authenticated user whose redirect URL on the last played channel
        // is usable always sees the button.
        boolean showButton = true;
        try {
            PdsEntry pdsEntry = playerService.getLastPlayedPds();
            if (authService.isAuthenticated()) {
                // Auth mode 6 checks the mobile redirect URL and the mobile offers URL. Other
                // modes check the fix redirect URL and the fixe offers URL. Both fall back to the
                // default offers URL.
                if (authService.getAuthMode() == 6) {
                    // A redirect is treated as unusable when empty or when it contains the
                    // hard-coded address. For example, an empty mobile redirect, an empty mobile
                    // offers URL and a non-empty default URL still give true.
                    if (TextUtils.isEmpty(pdsEntry.getMobileRedirectUrl()) || pdsEntry.getMobileRedirectUrl().contains("http://www.redirurl.com")) {
                        showButton = !TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersMobile()) || !TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersDefault());
                    }
                } else {
                    if (TextUtils.isEmpty(pdsEntry.getFixRedirectUrl()) || pdsEntry.getFixRedirectUrl().contains("http://www.redirurl.com")) {
                        showButton = !TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersFixe()) || !TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersDefault());
                    }
                }
            } else {
                // Signed-out users see the button only when a default offers URL is configured.
                showButton = !TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersDefault());
            }
        } catch (ApiException e) {
            Logger.error(e);
            // Any ApiException, including failure to read the last played channel, hides the
            // button.
            showButton = false;
        }
        return showButton;
    }

    public String getSubscribeUrl() {
        // Uses the same order as shouldDisplaySubscribeButton: a usable redirect URL from the last
        // played channel, then the mode-specific offers URL, then the default.
        String url = null;
        try {
            PdsEntry pdsEntry = playerService.getLastPlayedPds();
            if (authService.isAuthenticated()) {
                if (authService.getAuthMode() == 6) {
                    if (!TextUtils.isEmpty(pdsEntry.getMobileRedirectUrl()) && !pdsEntry.getMobileRedirectUrl().contains("http://www.redirurl.com")) {
                        url = pdsEntry.getMobileRedirectUrl();
                    } else if (!TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersMobile())) {
                        url = generalConfigurationService.getUrlLiveoffersMobile();
                    } else {
                        url = generalConfigurationService.getUrlLiveoffersDefault();
                    }

                } else {
                    if (!TextUtils.isEmpty(pdsEntry.getFixRedirectUrl()) && !pdsEntry.getFixRedirectUrl().contains("http://www.redirurl.com")) {
                        url = pdsEntry.getFixRedirectUrl();
                    } else if (!TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersFixe())) {
                        url = generalConfigurationService.getUrlLiveoffersFixe();
                    } else {
                        url = generalConfigurationService.getUrlLiveoffersDefault();
                    }
                }
            } else {
                url = generalConfigurationService.getUrlLiveoffersDefault();
            }
        } catch (ApiException e) {
            // On ApiException the error is logged and null is returned, unless a URL was already
            // assigned.
            Logger.error(e);
        }
        return url;
    }

    private DateTime parseDate(String endTime) {
        return dateTimeFormat.parseDateTime(endTime).withZone(DateTimeZone.UTC);
    }

    @Override
    public void hideStartOver() {
        // The start-over callbacks from the service only forward to the matching view method.
        playerWidgetView.hideStartOverButton();
    }

    @Override
    public void showStartOver() {
        playerWidgetView.showStartOverButton();
    }

    @Override
    public void startTimerToShowStartOver() {
        playerWidgetView.startTimerToShowStartOver();
    }

    @Override
    public void disableStartOver() {
        playerWidgetView.disableStartOverButton();
    }

    public void release() {
        // Undoes the registration from start(); the license listener set there is not removed
        // here.
        startOverService.unregisterStartOverInterfaceListener(this);
    }

}
