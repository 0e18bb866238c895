/*
 * Presenter that drives a player widget: it starts EPG playback (live, start-over and extended
 * time-shift) and replay broadcasts, gets stream URLs and DRM licenses through tasks and Rx calls,
 * and turns failures into error views, player state and tracking events. A play request goes
 * through playEpg, which throttles it, then playEpgFlow, which chooses between a cached URL, a
 * start-over reload, an extended time-shift reload and a fresh URL request. Each URL result
 * reaches the view through handleStreamUrlResult or handleExternalTimeShiftingResult. License
 * requests arrive from the HSS license service through getLicense, and the decoded key is handed
 * to HSSAgent. The fields epgEntry, broadcast and the flags are shared by callbacks that run
 * later, and setPlayerWidgetView must be called before start or any play call.
 */
package com.sollevia.bouygues.btv.player.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.cytavex.hss.HSSAgent;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.disposable.DisposableStoreImpl;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.GAChannelInformation;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.epg.task.GetNumberOfEpgForCurrentChannelAndItsType;
import com.sollevia.bouygues.btv.epgDetails.task.GetFallowUpProgramTask;
import com.sollevia.bouygues.btv.freewheel.FreeWheelService;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.hssplayer.model.PlayerState;
import com.sollevia.bouygues.btv.hssplayer.model.VideoStreamType;
import com.sollevia.bouygues.btv.evdeVio.service.EvdeVioService;
import com.sollevia.bouygues.btv.player.event.PlayerSubscriptionErrorDisplayedEvent;
import com.sollevia.bouygues.btv.player.event.ResizeChangeEvent;
import com.sollevia.bouygues.btv.player.interfaces.LicenseRequestListener;
import com.sollevia.bouygues.btv.player.model.CurrentPlayerType;
import com.sollevia.bouygues.btv.player.model.PlayerType;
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
import com.sollevia.bouygues.btv.replay.event.ShowPlayerOnFullScreenWithBroadcastEvent;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import com.sollevia.bouygues.btv.startOver.StartOverServiceInterface;
import com.sollevia.bouygues.btv.tagCommander.TagCommanderDataItem;
import com.sollevia.bouygues.btv.tagCommander.TagCommanderTracker;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import static com.sollevia.bouygues.btv.hssplayer.model.VideoStreamType.EXTENDED_TIMESHIFTING_STREAM;
import static com.sollevia.bouygues.btv.hssplayer.model.VideoStreamType.START_OVER_STREAM;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.ACTION_CLICK_REDIRECTION;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.CATEGORY_PROGRAMME;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.CATEGORY_STARTOVER;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.EPG;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.EVENT_CLICK;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.NOM_CHAINE;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.NOM_STARTOVER_FINISHED;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.PAGECATEGORIE_LIVE;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.PAGE_ERREUR;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.PAGE_LECTURE_LIVE_FULL_SCREEN;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.PAGE_LVL_8;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.UNIVERS_ERREUR;
import static com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums.UNIVERS_TV;

/**
 * Implements LicenseRequestListener so the HSS license acquisition service can call getLicense. It
 * implements StartOverServiceInterface so the start-over service can drive the start-over button
 * through the hide, show, timer and disable callbacks.
 */
public class CommonPlayerPresenter implements LicenseRequestListener, StartOverServiceInterface {

    /**
     * Parses timestamps that have milliseconds and a literal Z as UTC, for example
     * 2020-01-02T03:04:05.678Z; only parseDate uses it.
     */
    private static final DateTimeFormatter dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC();
    /**
     * Number of follow-up programs asked of getFallowUpProgramTask; loadNextEpgEntry reads only
     * the first entry of the result.
     */
    private static final long NUMBER_OF_NEXT_PROGRAM = 1;
    private final AuthService authService;
    private final LoadStreamLicenseTask loadStreamLicenseTask;
    private final LoadStreamUrlTask loadStreamUrlTask;
    private final RegisterDeviceTask registerDeviceTask;
    private final EpgPreferences epgPreferences;
    private final HSSLicenseAcquisitionService hssLicenseAcquisitionService;
    private final HSSAgentService hssAgentService;
    private final GetFallowUpProgramTask getFallowUpProgramTask;
    private final CurrentlyPlayedEpgCacheService currentlyPlayedEpgCacheService;
    private final GeneralConfigurationService generalConfigurationService;
    private final PlayerService playerService;
    private final StartOverService startOverService;
    private final CurrentPlayingItemService currentPlayingItemService;
    private final EpgToPdsConvertTask epgToPdsConvertTask;
    private final KPITimeLoggers kpiTimeLoggers;
    private final LoadStreamUrlV2Task loadStreamUrlV2Task;
    private final GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask;
    private final LoadStartOverV2Task loadStartOverV2Task;
    private final NetworkService networkService;
    private final EventBus eventBus;
    private final CurrentPlayerType currentPlayerType;
    private final TagCommanderTracker tagCommanderTracker;
    private final CommonPlayerModel commonPlayerModel;
    private final DisposableStoreImpl disposableStore;
    private final FreeWheelService freeWheelService;
    private final GetNumberOfEpgForCurrentChannelAndItsType getNumberOfEpgForCurrentChannelAndItsType;
    private final EvdeVioService evdeVioService;
    /**
     * Package-private and never null-checked: every play, error and start-over path calls into it,
     * so it must be set before start or any play request.
     */
    PlayerWidgetView playerWidgetView;
    /**
     * Timer that hides the progress indicator 3 seconds after a DRM stream starts. It is kept
     * outside disposableStore, so only stopPendingHideProgress cancels it.
     */
    private Disposable drmProgressTimeoutDisposable;
    /**
     * Entry the presenter is playing. It is replaced by the follow-up program and by the
     * start-over result, and callbacks that fire later read the latest value rather than the one
     * at request time.
     */
    private EpgEntry epgEntry;
    /**
     * Last broadcast given to playBroadcast. Nothing here resets it to null, so getLicense can
     * still see it after an EPG entry starts.
     */
    private Broadcast broadcast;
    /**
     * Kept so that, after device registration, loadStreamUrlAndCallLicense can request the same
     * license again.
     */
    private StreamLicenseRequest streamLicenseRequest;
    /**
     * Set to true only by handleApiException and cleared by both URL result handlers and by a
     * successful follow-up lookup. While it is true, playEpgFlow drops extended time-shift
     * requests that reach its last branches.
     */
    private boolean ifExceptionOccur;
    /**
     * Channel id from the last license request; it pairs the decoded key with its channel in
     * HSSAgent.processLicenseResponse.
     */
    private int lastChannelId;
    /**
     * Wall-clock milliseconds of the last accepted request, with 0 meaning none yet. playEpg and
     * loadStreamUrlAndCallLicense throttle against this same value, so a call to one can block the
     * other.
     */
    private long timeLastRequestSend = 0;
    /**
     * Blocks overlapping loadStartOverStream runs; both the success and failure callbacks set it
     * back to false.
     */
    private boolean isStartOverLoading;

    /**
     * Only stores the injected dependencies; no listener or event bus registration happens until
     * start and onResume.
     */
    @Inject
    public CommonPlayerPresenter(AuthService authService,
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
                                 KPITimeLoggers kpiTimeLoggers,
                                 GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask,
                                 LoadStartOverV2Task loadStartOverV2Task,
                                 LoadStreamUrlV2Task loadStreamUrlV2Task,
                                 CurrentPlayingItemService currentPlayingItemService,
                                 NetworkService networkService,
                                 EventBus eventBus,
                                 CurrentPlayerType currentPlayerType,
                                 TagCommanderTracker tagCommanderTracker,
                                 CommonPlayerModel commonPlayerModel,
                                 DisposableStoreImpl disposableStore,
                                 FreeWheelService freeWheelService,
                                 GetNumberOfEpgForCurrentChannelAndItsType getNumberOfEpgForCurrentChannelAndItsType,
                                 EvdeVioService evdeVioService) {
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
        this.eventBus = eventBus;
        this.currentPlayerType = currentPlayerType;
        this.tagCommanderTracker = tagCommanderTracker;
        this.commonPlayerModel = commonPlayerModel;
        this.disposableStore = disposableStore;
        this.freeWheelService = freeWheelService;
        this.getNumberOfEpgForCurrentChannelAndItsType = getNumberOfEpgForCurrentChannelAndItsType;
        this.evdeVioService = evdeVioService;
    }

    public void setPlayerWidgetView(PlayerWidgetView playerWidgetView) {
        this.playerWidgetView = playerWidgetView;
    }

    public EpgEntry getEpgEntry() {
        return epgEntry;
    }

    public Broadcast getBroadcast() {
        return broadcast;
    }

    /**
     * Registers for start-over callbacks, wires the HSS agent to the license service, which calls
     * back into this presenter, and then re-shows any saved error screen. release undoes only the
     * start-over registration.
     */
    public void start() {
        startOverService.registerStartOverInterfaceListener(this);
        setLicenseAcquisitionDelegate();
        resumePlayerState();
    }

    /**
     * Pauses the ad slot and leaves the event bus, so onMessageEvent is not delivered while
     * paused.
     */
    public void onPause() {
        freeWheelService.pauseSlot();
        eventBus.unregister(this);
    }

    /**
     * EventBus rejects a second register of the same subscriber, so onResume and onPause must
     * alternate.
     */
    public void onResume() {
        eventBus.register(this);
        freeWheelService.resumeSlot();
    }

    /**
     * HSSAgentService hands license requests to the acquisition service, which forwards them to
     * getLicense on this presenter.
     */
    private void setLicenseAcquisitionDelegate() {
        hssLicenseAcquisitionService.setLicenseRequestListener(this);
        hssAgentService.setLicenseAcquisitionDelegate(hssLicenseAcquisitionService);
    }


    /**
     * Public entry for EPG playback; it drops rapid repeats, then runs the full flow.
     */
    public void playEpg(EpgEntry epgEntry, boolean extendedTimeShift, boolean isLive) {

        // ignore requests arriving within 200 ms of the previous one
        if (timeLastRequestSend == 0) {
            // The first request only records its time and always goes through.
            timeLastRequestSend = DateTime.now().getMillis();
        } else {
            // Example: last accepted at 1000 ms and now 1150 gives 1000 > 950, so the call is
            // dropped and the stored time stays 1000; at 1250 the test 1000 > 1050 fails and the
            // call proceeds.
            if (timeLastRequestSend > DateTime.now().getMillis() - 200) {
                return;
            }
        }

        timeLastRequestSend = DateTime.now().getMillis();

        playEpgFlow(epgEntry, extendedTimeShift, isLive);
    }

    /**
     * Progress is shown and running work is cancelled before the null check, so a null broadcast
     * leaves the spinner up and playback stopped.
     */
    public void playBroadcast(Broadcast broadcast) {
        playerWidgetView.showProgress();
        stopEverythingThatIsRunning();
        if (broadcast == null) {
            return;
        }

        // Stored for handleThrowable and for the channel-group test in getLicense; the ad manager
        // is prepared before the URL lookup starts.
        this.broadcast = broadcast;
        freeWheelService.setBroadcast(broadcast);
        freeWheelService.initAdManager();


        // The lookup runs on a new thread and delivers on the main thread because both handlers
        // touch the view. The disposable is stored so the next stopEverythingThatIsRunning cancels
        // it.
        Disposable disposable = commonPlayerModel.getBroadcastStreamUrl(broadcast)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::playRetrievedVideo, this::handleThrowable);

        disposableStore.store(disposable);
    }

    private void playRetrievedVideo(Broadcast retrievedBroadcast) {
        playerWidgetView.playRetrievedVideoUrl(retrievedBroadcast);
        playerWidgetView.hideProgress();
    }

    /**
     * On failure the view still receives the broadcast, but with an empty stream URL. Only an
     * ApiException goes on to the shared error handling; any other throwable is only logged.
     */
    private void handleThrowable(Throwable throwable) {
        playerWidgetView.hideProgress();
        broadcast.setStreamUrl("");
        playerWidgetView.playRetrievedVideoUrl(broadcast);
        Logger.error(throwable);
        if (throwable instanceof ApiException) {
            handleApiException((ApiException) throwable);
        }
    }

    /**
     * Refreshes the start-over button only when the globally playing item is this presenter's EPG
     * entry and is not already a start-over stream.
     */
    public void reloadStartOverButtonState() {
        HssPlayItem currentlyPlayingItem = currentPlayingItemService.getHssPlayItem();
        if (currentlyPlayingItem != null && currentlyPlayingItem.isEpgEntry()) {
            EpgEntry currentlyPlayingEpg = currentlyPlayingItem.getEpgEntry();
            if (currentlyPlayingEpg.equals(epgEntry)) {
                if(!currentPlayingItemService.getVideoStreamType().equals(START_OVER_STREAM)) {
                    startOverService.updateStartOverButtonStatusViaInterfaceListeners(epgEntry);
                }
            }
        }
    }

    /**
     * Branch order matters. A cached URL wins unless extended time-shift was asked for. Next comes
     * a non-live request for the event already playing as start-over, then an active extended
     * time-shift of an equal entry. An earlier error combined with an extended request stops the
     * flow. Everything else requests a fresh URL.
     */
    protected void playEpgFlow(EpgEntry epgEntry, boolean extendedTimeShift, boolean isLive) {
        // Cancels a pending DRM hide timer so it cannot hide the progress indicator of this new
        // request.
        stopPendingHideProgress();

        boolean networkAvailable = networkService.isNetworkAvailable();

        // Offline requests return before the spinner is shown or anything is stopped, so the
        // current playback continues and no error is displayed.
        if (!networkAvailable) {
            return;
        }

        playerWidgetView.showProgress();
        stopEverythingThatIsRunning();

        // A null conversion aborts after progress is shown and the tasks are stopped. An
        // ApiException is only logged and the flow goes on with pdsEntry null, which makes isDrm
        // false in the cached branch.
        epgToPdsConvertTask.setEpgEntry(epgEntry);
        PdsEntry pdsEntry = null;

        try {
            pdsEntry = epgToPdsConvertTask.executeAction();
            if (pdsEntry == null) {
                return;
            }
            epgEntry.setDongleTvChromecast(pdsEntry.isDongleTvChromecast());
        } catch (ApiException apiException) {
            Logger.error(apiException);
        }

        if (epgEntry == null) {
            return;
        }


        // The state is set to PLAYING before any URL is known; the failure handlers later change
        // it to an error state.
        currentPlayingItemService.setState(PlayerState.PLAYING);

        // Saves the channel number as the default PDS channel in preferences, even if loading the
        // stream fails afterwards.
        updateDefaultPickedPdsChannel(epgEntry);

        this.epgEntry = epgEntry;

        // Rebuilds a result from the cache without a network call; the request URL is not set on
        // this proxy result.
        if (currentlyPlayedEpgCacheService.isUrlAvailable(epgEntry) && !extendedTimeShift) {
            StreamUrlRequestResult streamUrlRequestResult = StreamUrlRequestResult.builder()
                    .pfsProxyResult(PfsProxyResult.builder().resultBody(currentlyPlayedEpgCacheService.getUrlForEpg(epgEntry)).build())
                    .deliveryProtocol(currentlyPlayedEpgCacheService.getDeliveryProtocolForEpg(epgEntry))
                    .isDrm(pdsEntry != null && pdsEntry.isDrmChannel())
                    .build();

            if(playerWidgetView.isStartOverButtonVisible()) {
                startOverService.updateStartOverButtonStatusViaInterfaceListeners(epgEntry);
            }else {
                hideStartOver();
            }

            // Passing false makes the start and end times come from the EPG entry rather than from
            // the start-over dates.
            handleStreamUrlResult(streamUrlRequestResult, false);
        } else if (!isLive && currentPlayingItemService.getVideoStreamType().equals(START_OVER_STREAM)
                && currentPlayingItemService.getHssPlayItem() != null
                && currentPlayingItemService.getHssPlayItem().isEpgEntry() && currentPlayingItemService.getHssPlayItem().getEpgEntry().getEventId() == epgEntry.getEventId()) {
            // The event ids match and start-over is playing, so start-over is reloaded; false
            // means the seek bar is not reset.
            loadStartOverStream(false);
        } else if (currentPlayingItemService.getVideoStreamType().equals(EXTENDED_TIMESHIFTING_STREAM)&& currentPlayingItemService.getHssPlayItem() != null
                && currentPlayingItemService.getHssPlayItem().isEpgEntry() && currentPlayingItemService.getHssPlayItem().getEpgEntry().equals(epgEntry)) {
            // Reached when an extended time-shift stream of an equal entry is already active; that
            // stream is requested again.
            loadStreamForExtendedTimeShifting();
        } else if (ifExceptionOccur && extendedTimeShift) {
            return;
        } else {

            // Leaving start-over for a regular stream is tracked only while a player type other
            // than NONE is active.
            if (currentPlayingItemService.getVideoStreamType().equals(START_OVER_STREAM) && !currentPlayerType.getPlayerType().equals(PlayerType.NONE)) {
                tagCommanderTracker.sendEvent(EVENT_CLICK, ACTION_CLICK_REDIRECTION, CATEGORY_STARTOVER, NOM_STARTOVER_FINISHED);
            }
            // Set before the request, so the stream type reads REGULAR_STREAM even if the request
            // fails.
            currentPlayingItemService.setVideoStreamType(VideoStreamType.REGULAR_STREAM);

            loadStreamUrlV2Task.setEpgEntry(epgEntry);
            // false requests a regular URL; loadStreamForExtendedTimeShifting passes true.
            loadStreamUrlV2Task.setExtendedTimeShiftRequest(false);
            // The success path sets the regular type again and then lets the start-over button's
            // visibility decide between a status update and hiding it.
            loadStreamUrlV2Task.setCallback(new AsyncCallbackWrapper<>(success -> {

                currentPlayingItemService.setVideoStreamType(VideoStreamType.REGULAR_STREAM);
                handleStreamUrlResult(success, false);

                if(playerWidgetView.isStartOverButtonVisible()) {
                    startOverService.updateStartOverButtonStatusViaInterfaceListeners(epgEntry);
                }else {
                    hideStartOver();
                }

            }, failed -> handleAuthApiException(epgEntry, failed)));
            // Success and failure both run later on the task's callback. Failures go through
            // handleAuthApiException with this call's entry.
            loadStreamUrlV2Task.execute();
        }
    }

    /**
     * The preferred PDS channel takes the EPG channel number; goBackToLiveAfterStartOverFinished
     * uses the same number to find the default entry.
     */
    private void updateDefaultPickedPdsChannel(EpgEntry epg) {
        epgPreferences.setPdsChannelNumber(epg.getEpgChannelNumber());
    }

    /**
     * Kills the license, URL, device registration and follow-up tasks and disposes every stored Rx
     * subscription. loadStreamUrlV2Task, loadStartOverV2Task, getEpgEntryForDefaultChannelTask and
     * the DRM hide timer are not stopped here.
     */
    private void stopEverythingThatIsRunning() {
        loadStreamLicenseTask.tryKill();
        loadStreamUrlTask.tryKill();
        registerDeviceTask.tryKill();
        getFallowUpProgramTask.tryKill();
        disposableStore.dispose();
    }

    /**
     * Same steps as handleStreamUrlResult, but the item goes to the extended time-shift play
     * method and progress is hidden at once, whatever the DRM flag.
     */
    private void handleExternalTimeShiftingResult(StreamUrlRequestResult streamUrlRequestResult) {
        ifExceptionOccur = false;

        // A null result shows a general error but leaves the player state and ifExceptionOccur as
        // they were set above.
        if (streamUrlRequestResult == null) {
            playerWidgetView.handleApiException(ApiException.builder().apiError(ApiError.GENERAL_ERROR).build());
            return;
        }

        String url = streamUrlRequestResult.getPfsProxyResult().getResultBody();
        currentlyPlayedEpgCacheService.setCurrentUrlDeliveryProtocolAndEpg(url,
                epgEntry,
                streamUrlRequestResult.getDeliveryProtocol(),
                streamUrlRequestResult.getPfsProxyResult().getRequestUrl());
        playerWidgetView.playRetrievedVideoUrlWithExtendedTimeShift(new HssPlayItem(url, epgEntry, streamUrlRequestResult.getDeliveryProtocol(),
                epgEntry.getStartDate(), epgEntry.getEndDate(), streamUrlRequestResult.getPfsProxyResult().getRequestUrl()));
        playerWidgetView.hideProgress();
    }

    /**
     * Caches the URL for the current entry, then plays it with regular or start-over timing. For
     * DRM streams the spinner is kept until the license arrives or the timer fires.
     */
    private void handleStreamUrlResult(StreamUrlRequestResult streamUrlRequestResult, boolean isStartOver) {
        ifExceptionOccur = false;

        if (streamUrlRequestResult == null) {
            playerWidgetView.handleApiException(ApiException.builder().apiError(ApiError.GENERAL_ERROR).build());
            return;
        }

        // The stream URL is the body of the proxy result. The proxy request URL is cached with it
        // so a later follow-up program can reuse both.
        String url = streamUrlRequestResult.getPfsProxyResult().getResultBody();

        currentlyPlayedEpgCacheService.setCurrentUrlDeliveryProtocolAndEpg(url,
                epgEntry,
                streamUrlRequestResult.getDeliveryProtocol(),
                streamUrlRequestResult.getPfsProxyResult().getRequestUrl());

        // Start-over timing comes from the dates that getInformationFromStartOver stored before
        // calling back.
        DateTime startTime = isStartOver ? currentPlayingItemService.getStartOverStartDate() : epgEntry.getStartDate();
        DateTime endTime = isStartOver ? currentPlayingItemService.getStartOverEndDate() : epgEntry.getEndDate();

        playerWidgetView.playRetrievedVideoUrl(url, epgEntry, isStartOver, streamUrlRequestResult.getDeliveryProtocol(), startTime, endTime, streamUrlRequestResult.getPfsProxyResult().getRequestUrl());
        // DRM streams keep the spinner until licenseSuccessResult hides it, or until the 3-second
        // timer does.
        if (!streamUrlRequestResult.isDrm()) {
            playerWidgetView.hideProgress();
        } else {
            postponeHideProgress();
        }
    }

    /**
     * Hides progress on the main thread after 3 seconds; a timer error is only logged.
     */
    private void postponeHideProgress() {
        drmProgressTimeoutDisposable = Single.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> playerWidgetView.hideProgress(), Logger::error);
    }

    /**
     * EPG items go through the follow-up program lookup. Playlist items play their linked next
     * item, or nothing when there is none.
     */
    public void loadNext(HssPlayItem hssPlayItem, boolean forceReload) {
        if (hssPlayItem.isEpgEntry()) {
            EpgEntry currentEpg = hssPlayItem.getEpgEntry();
            loadNextEpgEntry(currentEpg, forceReload);
        } else {
            final HssPlayItem nextPlayListItem = hssPlayItem.getNextPlayListItem();
            if (nextPlayListItem == null) {
                return;
            }
            playerWidgetView.playItem(nextPlayListItem);
        }
    }

    /**
     * On a regular stream without forceReload, the next program reuses the stream URL cached for
     * the finished entry, so only the displayed entry changes. During start-over, or when forced,
     * the user gets a back-to-live warning instead.
     */
    private void loadNextEpgEntry(EpgEntry currentEpg, boolean forceReload) {
        if (!currentPlayingItemService.getVideoStreamType().equals(START_OVER_STREAM) && !forceReload) {
            getFallowUpProgramTask.setEpgEntry(currentEpg);
            getFallowUpProgramTask.setNumberOfNextProgram(NUMBER_OF_NEXT_PROGRAM);
            getFallowUpProgramTask.setCallback(new AsyncCallbackWrapper<>(nextEpgs -> {
                ifExceptionOccur = false;
                // An empty or null result leaves the presenter on the current entry.
                if (nextEpgs == null || nextEpgs.isEmpty()) {
                    return;
                }
                // Without a cached URL for the finished entry there is nothing to carry over, so
                // the view is not updated.
                if (!currentlyPlayedEpgCacheService.isUrlAvailable(currentEpg)) {
                    return;
                }
                epgEntry = nextEpgs.get(0);
                // Copies the old entry's URL, protocol and request URL under the new entry.
                // Because of this, getUrlForEpg(epgEntry) in the next statement finds the URL.
                currentlyPlayedEpgCacheService.setCurrentUrlDeliveryProtocolAndEpg(currentlyPlayedEpgCacheService.getUrlForEpg(currentEpg),
                        epgEntry,
                        currentlyPlayedEpgCacheService.getDeliveryProtocolForEpg(currentEpg),
                        currentlyPlayedEpgCacheService.getRequestUrl(currentEpg));
                playerWidgetView.updatePlayerView(new HssPlayItem(currentlyPlayedEpgCacheService.getUrlForEpg(epgEntry),
                        epgEntry,
                        currentlyPlayedEpgCacheService.getDeliveryProtocolForEpg(epgEntry),
                        epgEntry.getStartDate(),
                        epgEntry.getEndDate(), currentlyPlayedEpgCacheService.getRequestUrl(currentEpg)));
            }, this::handleApiException));
            getFallowUpProgramTask.execute();
        } else {
            playerWidgetView.displayBackToLiveWarning(() -> goBackToLiveAfterStartOverFinished(currentEpg));
        }
    }

    /**
     * Switches back to a regular stream, looks up the current program of the same channel and
     * plays it through playEpg. This means the 200 ms throttle applies and the call can be
     * dropped.
     */
    private void goBackToLiveAfterStartOverFinished(EpgEntry currentEpg) {
        currentPlayingItemService.setVideoStreamType(VideoStreamType.REGULAR_STREAM);

        getEpgEntryForDefaultChannelTask.setPdsChannelNumber(currentEpg.getEpgChannelNumber());
        getEpgEntryForDefaultChannelTask.setCallback(new AsyncCallbackWrapper<>(entry -> {
            if (entry == null) {
                return;
            }
            playEpg(entry, false, false);

        }, this::handleApiException));
        getEpgEntryForDefaultChannelTask.execute();
        // The tracking event is sent right away, without waiting for the lookup to finish.
        tagCommanderTracker.sendEvent(EVENT_CLICK, ACTION_CLICK_REDIRECTION, CATEGORY_STARTOVER, NOM_STARTOVER_FINISHED);
    }

    /**
     * Re-requests the stream URL and then asks for the license again with the stored request. It
     * throttles against the same timestamp as playEpg.
     */
    private void loadStreamUrlAndCallLicense() {

        if (timeLastRequestSend == 0) {
            timeLastRequestSend = DateTime.now().getMillis();
        }

        // Returns when the last accepted request is less than 200 ms old.
        if (timeLastRequestSend > DateTime.now().getMillis() - 200) {
            return;
        }

        timeLastRequestSend = DateTime.now().getMillis();

        // The URL result itself is ignored; its success only triggers getLicense with the stored
        // request.
        loadStreamUrlTask.setCallback(new AsyncCallbackWrapper<>(success -> getLicense(streamLicenseRequest),
                this::handleApiException));
        loadStreamUrlTask.setEpgEntry(epgEntry);
        loadStreamUrlTask.execute();
    }

    /**
     * Records ERROR with the failure code, closes a GUOS player, sends an error page and clears
     * the cached URL of the current entry. It then picks a view for the error. The error views use
     * the epgEntry argument, while the cache is cleared for the field.
     */
    private void handleAuthApiException(EpgEntry epgEntry, ApiException apiException) {

        currentPlayingItemService.setState(PlayerState.ERROR);
        currentPlayingItemService.setLastError(apiException.getApiError());

        if (currentPlayerType.getPlayerType().equals(PlayerType.GUOS)) {
            playerWidgetView.onCloseGuos();
        }

        ApiError apiError = apiException.getApiError();

        List<TagCommanderDataItem> dataItems = new ArrayList<>();
        dataItems.add(new TagCommanderDataItem(PAGE_ERREUR, apiError.name()));
        tagCommanderTracker.sendPage(PAGE_LVL_8, UNIVERS_ERREUR, UNIVERS_ERREUR, UNIVERS_ERREUR, PAGE_ERREUR, dataItems);

        // With the URL cleared, the next playEpgFlow skips the cached branch and requests a new
        // URL.
        currentlyPlayedEpgCacheService.setCurrentUrlDeliveryProtocolAndEpg(null, this.epgEntry, null, null);

        // These three codes are saved as ERROR_SUBSCRIPTION, which resumePlayerState uses to show
        // the subscribe view again after start.
        if (ApiError.CHANNEL_NOT_ALLOWED.equals(apiError) || ApiError.CHANNEL_NOT_SUBSCRIBED.equals(apiError) || ApiError.CUSTOMER_NOT_ALLOWED.equals(apiError)) {
            currentPlayingItemService.setState(PlayerState.ERROR_SUBSCRIPTION);
            showSubscriptionError(epgEntry, apiError);
            eventBus.post(new ResizeChangeEvent());
        } else if (ApiError.STREAM_DEVICE_LIMIT.equals(apiError)) {
            // The device-limit case keeps the plain ERROR state, so resumePlayerState does not
            // show it again.
            playerWidgetView.showLimitDeviceError(epgEntry, apiError);
            playerWidgetView.hideProgress();
            if (currentPlayerType.isFullScreenButtonClick()) {
                playerWidgetView.showFullScreenErrorButton();
            }
            eventBus.post(new ResizeChangeEvent());
        } else if (ApiError.SHOW_OAUTH_ERROR.equals(apiError) || ApiError.NON_AUTHENTICATE.equals(apiError)) {
            // ERROR_AUTH is saved so resumePlayerState can show the auth view again after start.
            currentPlayingItemService.setState(PlayerState.ERROR_AUTH);
            eventBus.post(new ResizeChangeEvent());
            showAuthError(epgEntry);
        } else if (ApiError.SHOW_PLAYER_ERROR.equals(apiError)) {
            // The player error view is shown without changing the ERROR state set above.
            playerWidgetView.showPlayerError();
            playerWidgetView.hideProgress();
            eventBus.post(new ResizeChangeEvent());
        } else {
            // Any other code goes to the generic handler, which also sets ifExceptionOccur.
            handleApiException(apiException);
        }
    }

    private void showAuthError(EpgEntry epgEntryLocal) {
        playerWidgetView.showAuthError(epgEntryLocal);
        playerWidgetView.hideProgress();
    }

    /**
     * Besides the view change, it posts an event announcing that the subscription error is
     * displayed, and it adds a full-screen error button when full screen was opened by its button.
     */
    private void showSubscriptionError(EpgEntry epgEntryLocal, ApiError apiError) {
        playerWidgetView.showAuthErrorWithSubscribeButton(epgEntryLocal, apiError);
        playerWidgetView.hideProgress();
        eventBus.post(new PlayerSubscriptionErrorDisplayedEvent());
        if (currentPlayerType.isFullScreenButtonClick()) {
            playerWidgetView.showFullScreenErrorButton();
        }
    }

    /**
     * Shared error path: it saves the error and ERROR state, sets ifExceptionOccur, hides progress
     * and passes the exception to the view.
     */
    private void handleApiException(ApiException apiException) {


        currentPlayingItemService.setLastError(apiException.getApiError());
        currentPlayingItemService.setState(PlayerState.ERROR);
        ifExceptionOccur = true;
        playerWidgetView.hideProgress();
        playerWidgetView.handleApiException(apiException);
    }

    /**
     * Runs at most one start-over load at a time; calls made while one is pending return without
     * doing anything. A load started by the user also resets the seek bar on success.
     */
    public void loadStartOverStream(boolean isStartOverManualByUser) {
        if (!isStartOverLoading) {
            isStartOverLoading = true;
            stopEverythingThatIsRunning();

            getInformationFromStartOver(new AsyncCallbackWrapper<>(
                    startOverStreamUrlRequestResult -> {
                        if (isStartOverManualByUser) {
                            playerWidgetView.resetPlayerSeekBar();
                        }
                        // The stream type is set before the result is handled, so the view and
                        // later checks see start-over.
                        currentPlayingItemService.setVideoStreamType(START_OVER_STREAM);
                        handleStreamUrlResult(startOverStreamUrlRequestResult, true);
                        isStartOverLoading = false;
                    }, failed -> {
                handleAuthApiException(this.epgEntry, failed);
                isStartOverLoading = false;
            }));
        }
    }

    /**
     * Requests an extended time-shift URL for the field epgEntry. Unlike playEpgFlow, it shows no
     * progress and does not check the network.
     */
    public void loadStreamForExtendedTimeShifting() {
        stopEverythingThatIsRunning();
        loadStreamUrlV2Task.setEpgEntry(this.epgEntry);
        loadStreamUrlV2Task.setExtendedTimeShiftRequest(true);
        loadStreamUrlV2Task.setCallback(new AsyncCallbackWrapper<>(success -> {
            currentPlayingItemService.setVideoStreamType(EXTENDED_TIMESHIFTING_STREAM);
            handleExternalTimeShiftingResult(success);
            if(playerWidgetView.isStartOverButtonVisible()) {
                startOverService.updateStartOverButtonStatusViaInterfaceListeners(epgEntry);
            }else {
                hideStartOver();
            }
        }, failed -> handleAuthApiException(epgEntry, failed)));
        loadStreamUrlV2Task.execute();
    }

    /**
     * Stores the start-over start and end dates and replaces the field epgEntry with the task's
     * entry before handing the inner URL result to the callback. handleStreamUrlResult(..., true)
     * depends on that order.
     */
    private void getInformationFromStartOver(AsyncCallbackWrapper<StreamUrlRequestResult> callback) {
        this.loadStartOverV2Task.setEpgEntry(this.epgEntry);
        this.loadStartOverV2Task.setCallback(new AsyncCallbackWrapper<>(startOverStreamUrlRequestResult -> {
            currentPlayingItemService.setStartOverStartDate(startOverStreamUrlRequestResult.getStartDate());
            currentPlayingItemService.setStartOverEndDate(startOverStreamUrlRequestResult.getEndDate());
            epgEntry = startOverStreamUrlRequestResult.getEpgEntry();
            callback.success(startOverStreamUrlRequestResult.getStreamUrlRequestResult());
        }, callback::failed));
        this.loadStartOverV2Task.execute();
    }

    @Override
    public void getLicense(StreamLicenseRequest streamLicenseRequest) {
        stopPendingHideProgress();

        this.streamLicenseRequest = streamLicenseRequest;
        // Kept so that the key received later is matched to this request's channel.
        lastChannelId = streamLicenseRequest.getId();
        if (broadcast != null && broadcast.getEpgChannelGroup() != null && broadcast.getEpgChannelGroup().equals("M6") && currentPlayingItemService.getHssPlayItem() != null
                && !currentPlayingItemService.getHssPlayItem().isEpgEntry()) {

            // This subscription is not put in disposableStore, so stopEverythingThatIsRunning does
            // not cancel it.
            commonPlayerModel.getBroadcastStreamUrll(broadcast, streamLicenseRequest.getPayload())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::streamM6Drm, this::handleSixPlayThrowable);
        } else {
            loadStreamLicenseTask.setCallback(new AsyncCallbackWrapper<>(this::licenseSuccessResult, failed -> {
                // A STREAM_FORBIDDEN_DEVICE failure registers the device and then retries both the
                // URL and the license; other failures go to handleAuthApiException.
                if (ApiError.STREAM_FORBIDDEN_DEVICE.equals(failed.getApiError())) {
                    registerDeviceAndLoadStreamAgain();
                } else {
                    handleAuthApiException(epgEntry, failed);
                }
            }));
            loadStreamLicenseTask.setStreamLicenseRequest(streamLicenseRequest);
            loadStreamLicenseTask.execute();
        }
    }

    /**
     * Reads the key from the stored broadcast's license URL field, decoded from Base64 without
     * line wrapping, and passes it to HSSAgent under lastChannelId.
     */
    private void streamM6Drm(Broadcast broadcast) {
        byte[] drmKey = Base64.decode(this.broadcast.getLicenseUrl(), Base64.NO_WRAP);
        playerWidgetView.hideProgress();
        HSSAgent.processLicenseResponse(lastChannelId, drmKey);
        kpiTimeLoggers.logTimerForZappingDrm("KPI05 or KPI06 DRM");
        kpiTimeLoggers.logTimerForRotationDrm("KPI03 or KPI04 rotation for DRM");
    }

    /**
     * Shows the player error view and logs the throwable; an ApiException also goes through the
     * shared error handler, which records the error state.
     */
    private void handleSixPlayThrowable(Throwable throwable) {
        playerWidgetView.hideProgress();
        playerWidgetView.showPlayerError();
        Logger.error(throwable);
        if (throwable instanceof ApiException) {
            handleApiException((ApiException) throwable);
        }
    }

    /**
     * Cancels the pending 3-second hide; after it has been disposed, calling this again has no
     * effect.
     */
    private void stopPendingHideProgress() {
        if (drmProgressTimeoutDisposable != null) {
            drmProgressTimeoutDisposable.dispose();
        }
    }

    /**
     * Decodes the Base64 license data without line wrapping, hides progress early, ahead of the
     * DRM timer, gives the key to HSSAgent under lastChannelId and logs the DRM KPI timers.
     */
    private void licenseSuccessResult(StreamLicenseResponse success) {
        byte[] drmKey = Base64.decode(success.getLicenseData(), Base64.NO_WRAP);
        playerWidgetView.hideProgress();
        HSSAgent.processLicenseResponse(lastChannelId, drmKey);
        kpiTimeLoggers.logTimerForZappingDrm("KPI05 or KPI06 DRM");
        kpiTimeLoggers.logTimerForRotationDrm("KPI03 or KPI04 rotation for DRM");
    }

    /**
     * After a successful registration, the URL and license are requested again; a failed
     * registration is shown through handleAuthApiException.
     */
    private void registerDeviceAndLoadStreamAgain() {
        registerDeviceTask.setCallback(new AsyncCallbackWrapper<>(success -> loadStreamUrlAndCallLicense(),
                failed -> handleAuthApiException(epgEntry, failed)));
        registerDeviceTask.execute();
    }

    /**
     * Plays the entry the cache marks as currently played when it differs from this presenter's
     * entry. It does nothing when either entry is missing.
     */
    public void reloadIfEpgIsChanged() {
        if (epgEntry == null) {
            return;
        }
        EpgEntry currentlyPlayedEpg = currentlyPlayedEpgCacheService.getCurrentlyPlayedEpg();
        if (currentlyPlayedEpg == null) {
            return;
        }
        if (epgEntry.equals(currentlyPlayedEpg)) {
            return;
        }
        playEpg(currentlyPlayedEpg, false, false);
    }

    /**
     * Gives the same result as a non-empty getSubscribeUrl: a usable PDS redirect, then the
     * configured URL for the auth mode, then the default URL. When not authenticated, only the
     * default URL counts.
     */
    public boolean shouldDisplaySubscribeButton() {
        PdsEntry pdsEntry = playerService.getLastPlayedPds();

        if (authService.isAuthenticated()) {
            if (authService.getAuthMode() == 6) {
                // A PDS redirect counts only when it is non-empty and does not contain the fixed
                // address string written in this condition.
                if (!TextUtils.isEmpty(pdsEntry.getMobileRedirectUrl()) && !pdsEntry.getMobileRedirectUrl().contains("http://www.redirurl.com")) {
                    return true;
                }
                return !(TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersMobile())
                        && TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersDefault()));
            } else {
                if (!TextUtils.isEmpty(pdsEntry.getFixRedirectUrl()) && !pdsEntry.getFixRedirectUrl().contains("http://www.redirurl.com")) {
                    return true;
                }
                return !(TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersFixe())
                        && TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersDefault()));
            }
        } else {
            return !TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersDefault());
        }
    }

    /**
     * Priority when authenticated: the PDS redirect (mobile for auth mode 6, fixed otherwise),
     * then the configured URL for that mode, then the default URL. The result can be empty when
     * nothing is configured.
     */
    public String getSubscribeUrl() {
        PdsEntry pdsEntry = playerService.getLastPlayedPds();

        if (authService.isAuthenticated()) {
            if (authService.getAuthMode() == 6) {
                if (!TextUtils.isEmpty(pdsEntry.getMobileRedirectUrl()) && !pdsEntry.getMobileRedirectUrl().contains("http://www.redirurl.com")) {
                    return pdsEntry.getMobileRedirectUrl();
                } else if (!TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersMobile())) {
                    return generalConfigurationService.getUrlLiveoffersMobile();
                } else {
                    return generalConfigurationService.getUrlLiveoffersDefault();
                }
            } else {
                if (!TextUtils.isEmpty(pdsEntry.getFixRedirectUrl()) && !pdsEntry.getFixRedirectUrl().contains("http://www.redirurl.com")) {
                    return pdsEntry.getFixRedirectUrl();
                } else if (!TextUtils.isEmpty(generalConfigurationService.getUrlLiveoffersFixe())) {
                    return generalConfigurationService.getUrlLiveoffersFixe();
                } else {
                    return generalConfigurationService.getUrlLiveoffersDefault();
                }
            }
        } else {
            return generalConfigurationService.getUrlLiveoffersDefault();
        }
    }

    /**
     * Delivered on the main thread while registered between onResume and onPause. If the URL task
     * is running or the start-over task is pending, only the URL task is killed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowPlayerOnFullScreenWithBroadcastEvent event) {
        if(loadStreamUrlV2Task.isRunning() || loadStartOverV2Task.isPending()) {
                loadStreamUrlV2Task.tryKill();
        }
    }

    /**
     * Parses with the UTC pattern above and returns the result in UTC.
     */
    private DateTime parseDate(String strDate) {
        return dateTimeFormat.parseDateTime(strDate).withZone(DateTimeZone.UTC);
    }

    @Override
    public void hideStartOver() {
        // These four overrides forward the start-over service's button commands straight to the
        // view.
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

    /**
     * Removes only the start-over registration made in start; the event bus registration is
     * handled by onPause.
     */
    public void release() {
        startOverService.unregisterStartOverInterfaceListener(this);
    }

    /**
     * Shows a saved error again only for ERROR_SUBSCRIPTION and ERROR_AUTH. It needs a current
     * item with an EPG entry, a saved error and an error state; other error states leave the view
     * unchanged.
     */
    private void resumePlayerState() {
        if (currentPlayingItemService.getHssPlayItem() != null && currentPlayingItemService.getLastError() != null) {
            EpgEntry epgEntry = currentPlayingItemService.getHssPlayItem().getEpgEntry();
            ApiError apiError = currentPlayingItemService.getLastError();
            if (currentPlayingItemService.getState() != null && currentPlayingItemService.getState().isError() && epgEntry != null && apiError != null) {
                switch (currentPlayingItemService.getState()) {
                    case ERROR_SUBSCRIPTION:
                        showSubscriptionError(epgEntry, apiError);
                        break;
                    case ERROR_AUTH:
                        showAuthError(epgEntry);
                        break;
                }
            }
        }
    }

    /**
     * For an EPG item, counts EPG entries for its channel and sends a live full-screen tracking
     * page. The channel name comes from the field epgEntry, not from the playing item, and
     * failures are ignored.
     */
    public void getChannelInformationForGa(){
        if(currentPlayingItemService.getHssPlayItem() != null && currentPlayingItemService.getHssPlayItem().isEpgEntry()) {
            getNumberOfEpgForCurrentChannelAndItsType.setEpgEntry(currentPlayingItemService.getHssPlayItem().getEpgEntry());
            getNumberOfEpgForCurrentChannelAndItsType.setCallback(new GetNumberOfEpgForCurrentChannelAndItsType.GetNumberOfEpgForCurrentChannelAndItsTypeInterface() {
                @Override
                public void success(GAChannelInformation gaChannelInformation) {
                    List<TagCommanderDataItem> dataItems = new ArrayList<>();
                    // Spaces in the name and the genre become underscores, for example "My
                    // Channel" becomes "My_Channel"; a missing value is sent as an empty string.
                    dataItems.add(new TagCommanderDataItem(NOM_CHAINE, epgEntry.getChannelName() != null ? epgEntry.getChannelName().replace(" ", "_") : ""));
                    dataItems.add(new TagCommanderDataItem(CATEGORY_PROGRAMME, gaChannelInformation.getChannelGenre() != null ? gaChannelInformation.getChannelGenre().replace(" ", "_") : ""));
                    dataItems.add(new TagCommanderDataItem(EPG, "" + gaChannelInformation.getEpgNumber()));
                    tagCommanderTracker.sendPage("", UNIVERS_TV, UNIVERS_TV, PAGECATEGORIE_LIVE, PAGE_LECTURE_LIVE_FULL_SCREEN, dataItems);
                }

                @Override
                public void failed(ApiException apiException) {

                }
            });
            getNumberOfEpgForCurrentChannelAndItsType.execute();
        }
    }

    /**
     * Hands the ad service the layouts, info views, jingle player and activity it draws into; call
     * it before ads are started.
     */
    public void setFreeWheelData(LinearLayout linearLayout, TextView fwInfoText, ImageView fwInfoButton, FrameLayout videoFrameLayout, VideoView vastPlayer, Activity activity){
        freeWheelService.setPlayerLayout(linearLayout);
        freeWheelService.setFwInfoText(fwInfoText);
        freeWheelService.setFwBackButton(fwInfoButton);
        freeWheelService.setVideoFrameLayout(videoFrameLayout);
        freeWheelService.setJingleView(vastPlayer);
        freeWheelService.setActivity(activity);
    }

    /**
     * Resets the ad service and sets the replay position back to 0.
     */
    public void resetReplay(){
        freeWheelService.resetFreeWheel();
        currentPlayingItemService.setCurrentReplayTime(0);
    }
}
