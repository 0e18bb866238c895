package com.sollevia.bouygues.btv.cast.service;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.dialog.factory.BtvMediaRouteDialogFactory;
import com.sollevia.bouygues.btv.cast.presenter.CastMiniControllerStreamStatusChange;
import com.sollevia.bouygues.btv.cast.task.LoadNoDrmStreamUrlTask;
import com.sollevia.bouygues.btv.cast.utils.BtvVideoCastConsumer;
import com.sollevia.bouygues.btv.cast.view.BtvMediaRouteButton;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.player.model.StreamUrlRequestResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Casting to a TV through Google Cast: the cast buttons (with the app's chooser and disconnect
 * dialogs), the session with the chosen device, and the programme played on it. A live programme
 * is cast from its HLS stream (LoadNoDrmStreamUrlTask); a programme without one is reported as
 * not castable. Listeners hear of the connection (progress), of the session and programme
 * (state), and the mini controllers of each change of the receiver's player.
 */
@Singleton
public class CastService {

    public interface CastProgressListener {
        void onConnected();

        void onDisconnected();

        void onError();
    }

    public interface CastStateListener {
        void onConnectedToCast(HssPlayItem hssPlayItem);

        void onDisconnectedFromCast();

        void onNonCastableVideo();

        void onBeginPlayOnCast();

        void onNewVideo(HssPlayItem hssPlayItem);
    }

    public interface CastControllerRecreator {
        void recreateMiniController(HssPlayItem hssPlayItem);
    }

    private static final String HLS_CONTENT_TYPE = "application/x-mpegurl";

    private final LoadNoDrmStreamUrlTask loadNoDrmStreamUrlTask;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One progress listener at a time: the player on screen; the last one registered replaces the others.
     */
    private CastProgressListener progressListener;
    private final List<CastStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<CastControllerRecreator> recreators = new CopyOnWriteArrayList<>();

    private CastContext castContext;
    private CastSession castSession;
    private CastMiniControllerStreamStatusChange miniController;
    private HssPlayItem currentItem;
    private MediaInfo currentMedia;

    @Inject
    public CastService(PdsEntryRepository pdsEntryRepository, GeneralConfigurationService generalConfigurationService,
                       LoadNoDrmStreamUrlTask loadNoDrmStreamUrlTask) {
        this.loadNoDrmStreamUrlTask = loadNoDrmStreamUrlTask;
    }

    /**
     * Joins the cast session, if one is running (the app came back while casting, the mini
     * controllers are then recreated), and follows the next ones.
     */
    public void initialize(Activity activity) {
        if (castContext != null) {
            return;
        }
        try {
            castContext = CastContext.getSharedInstance(activity);
        } catch (IllegalStateException e) {
            Logger.error(e);
            return;
        }
        SessionManager sessionManager = castContext.getSessionManager();
        sessionManager.addSessionManagerListener(new SessionListener(), CastSession.class);
        castSession = sessionManager.getCurrentCastSession();
        if (isChromecastConnected()) {
            for (CastControllerRecreator recreator : recreators) {
                recreator.recreateMiniController(currentItem);
            }
        }
    }

    /**
     * Casting needs Google Play services: without them it logs why and the cast buttons find no
     * device.
     */
    public void checkPlayServices(Activity activity) {
        try {
            CastContext.getSharedInstance(activity);
        } catch (IllegalStateException e) {
            Logger.error(e);
        }
    }

    public boolean isChromecastConnected() {
        return castSession != null && castSession.isConnected();
    }

    /**
     * The session changes on the main thread; a background task waits (at most a second) for the
     * answer read there.
     */
    public boolean isChromecastConnectedOnMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return isChromecastConnected();
        }
        final boolean[] connected = new boolean[1];
        final CountDownLatch latch = new CountDownLatch(1);
        mainHandler.post(() -> {
            connected[0] = isChromecastConnected();
            latch.countDown();
        });
        try {
            latch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return connected[0];
    }

    public String getDeviceName() {
        return isChromecastConnected() ? castSession.getCastDevice().getFriendlyName() : null;
    }

    /**
     * The programme to cast: its HLS stream is asked, and once known the state listeners hear of
     * the new video (they then call play()); without one they hear it is not castable.
     */
    public void setVideoDetails(HssPlayItem hssPlayItem) {
        currentItem = hssPlayItem;
        if (!isChromecastConnected() || hssPlayItem == null) {
            return;
        }
        if (!hssPlayItem.isEpgEntry()) {
            notifyNonCastable();
            return;
        }
        loadNoDrmStreamUrlTask.setEpgEntry(hssPlayItem.getEpgEntry());
        loadNoDrmStreamUrlTask.setCallback(new AsyncCallback<StreamUrlRequestResult>() {
            @Override
            public void success(StreamUrlRequestResult result) {
                if (result == null) {
                    notifyNonCastable();
                    return;
                }
                MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                metadata.putString(MediaMetadata.KEY_TITLE, hssPlayItem.getTitle());
                currentMedia = new MediaInfo.Builder(result.getPfsProxyResult().getResultBody())
                        .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                        .setContentType(HLS_CONTENT_TYPE)
                        .setMetadata(metadata)
                        .build();
                for (CastStateListener listener : stateListeners) {
                    listener.onNewVideo(hssPlayItem);
                }
            }

            @Override
            public void failed(ApiException apiException) {
                Logger.error(apiException);
                notifyNonCastable();
            }
        });
        loadNoDrmStreamUrlTask.execute();
    }

    private void notifyNonCastable() {
        currentMedia = null;
        for (CastStateListener listener : stateListeners) {
            listener.onNonCastableVideo();
        }
    }

    /**
     * Loads the programme set by setVideoDetails on the receiver and starts it.
     */
    public void play() {
        RemoteMediaClient client = remoteMediaClient();
        if (client == null || currentMedia == null) {
            return;
        }
        client.load(currentMedia, true, 0);
        for (CastStateListener listener : stateListeners) {
            listener.onBeginPlayOnCast();
        }
        onStatusChange();
    }

    public void pause() {
        RemoteMediaClient client = remoteMediaClient();
        if (client != null) {
            client.pause();
            onStatusChange();
        }
    }

    public void resume() {
        RemoteMediaClient client = remoteMediaClient();
        if (client != null) {
            client.play();
            onStatusChange();
        }
    }

    public boolean isPlaying() {
        RemoteMediaClient client = remoteMediaClient();
        return client != null && client.isPlaying();
    }

    public void toggleMute() {
        if (isChromecastConnected()) {
            castSession.setMute(!castSession.isMute());
        }
    }

    /**
     * Position in milliseconds in the receiver's live window.
     */
    public void moveVideoPositionAt(int position) {
        RemoteMediaClient client = remoteMediaClient();
        if (client != null) {
            client.seek(position);
        }
    }

    /**
     * The receiver player's state (MediaStatus.PLAYER_STATE_*), 0 when nothing is cast.
     */
    public int getStreamStatus() {
        RemoteMediaClient client = remoteMediaClient();
        return client == null ? 0 : client.getPlayerState();
    }

    public int getIdleReasonStatus() {
        RemoteMediaClient client = remoteMediaClient();
        return client == null ? 0 : client.getIdleReason();
    }

    /**
     * Ends the session; the device goes back to playing on the phone.
     */
    public void deselectCurrentlySelectedRoute() {
        if (castContext != null) {
            castContext.getSessionManager().endCurrentSession(true);
        }
    }

    /**
     * Tells the user that the channel can be watched on the TV with the cast button.
     */
    public void showOverlay(Activity activity) {
        Toast.makeText(activity, R.string.cast_overlay_dongle_channel, Toast.LENGTH_LONG).show();
    }

    /**
     * Sets a cast button up for the receiver's devices, with the app's chooser and disconnect
     * dialogs.
     */
    public void addMediaRouteButton(BtvMediaRouteButton button, Context context) {
        try {
            CastButtonFactory.setUpMediaRouteButton(context, button);
            button.setDialogFactory(new BtvMediaRouteDialogFactory());
        } catch (IllegalStateException e) {
            Logger.error(e);
        }
    }

    public void addMiniController(CastMiniControllerStreamStatusChange miniController) {
        this.miniController = miniController;
    }

    public void removeMiniController() {
        this.miniController = null;
    }

    public void registerCastProgressListener(CastProgressListener listener) {
        progressListener = listener;
    }

    public void unRegisterCastProgressListener() {
        progressListener = null;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeCastStateListener(CastStateListener listener) {
        stateListeners.remove(listener);
    }

    public void addCastControllerRecreator(CastControllerRecreator recreator) {
        if (!recreators.contains(recreator)) {
            recreators.add(recreator);
        }
    }

    public void removeCastControllerRecreator(CastControllerRecreator recreator) {
        recreators.remove(recreator);
    }

    private RemoteMediaClient remoteMediaClient() {
        return isChromecastConnected() ? castSession.getRemoteMediaClient() : null;
    }

    private void onStatusChange() {
        if (miniController != null) {
            miniController.onStreamStatusChange();
        }
    }

    private final class SessionListener extends BtvVideoCastConsumer {

        @Override
        public void onAnyFail() {
            castSession = null;
            if (progressListener != null) {
                progressListener.onError();
            }
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            castSession = session;
            if (progressListener != null) {
                progressListener.onConnected();
            }
            for (CastStateListener listener : stateListeners) {
                listener.onConnectedToCast(currentItem);
            }
            setVideoDetails(currentItem);
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
            onAnyFail();
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            castSession = null;
            currentMedia = null;
            if (progressListener != null) {
                progressListener.onDisconnected();
            }
            for (CastStateListener listener : stateListeners) {
                listener.onDisconnectedFromCast();
            }
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            onSessionStarted(session, null);
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
            onAnyFail();
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    }
}
