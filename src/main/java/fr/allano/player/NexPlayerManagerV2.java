/*
 * Wraps a NexPlayer engine and an optional NexVideoRenderer behind a small playback API, and
 * forwards engine callbacks to a PlayerEventInterface listener. The constructor builds and
 * initializes the engine. startPlayer stores a URL and may resolve a server redirect on an
 * AsyncTask; readDataFlow then opens the URL, and onAsyncCmdComplete chains a completed open into
 * start and reports readiness. Stop, pause and the lifecycle hooks read the engine's integer state
 * to choose between stop, pause and close. While paused, a Timer can repeatedly GET the redirected
 * URL until resume, stop, a new start or destroy cancels it.
 */
package fr.allano.player;

import android.content.Context;
import android.graphics.Point;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nexstreaming.nexplayerengine.NexALFactory;
import com.nexstreaming.nexplayerengine.NexClosedCaption;
import com.nexstreaming.nexplayerengine.NexContentInformation;
import com.nexstreaming.nexplayerengine.NexID3TagInformation;
import com.nexstreaming.nexplayerengine.NexPictureTimingInfo;
import com.nexstreaming.nexplayerengine.NexPlayer;
import com.nexstreaming.nexplayerengine.NexVideoRenderer;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpGet;

/**
 * One instance is registered as the engine's IListener and as the renderer's post-render listener,
 * so it receives the callbacks and also exposes the control methods.
 */
public class NexPlayerManagerV2 implements NexPlayer.IListener, NexPlayer.IVideoRendererListener {

    /**
     * startPlayer matches these scheme prefixes with a case-sensitive startsWith to decide on
     * redirect resolution, while readDataFlow compares the text before "://" against them ignoring
     * case.
     */
    private static final String PROTOCOL_RTSP = "rtsp";
    private static final String PROTOCOL_FILE = "file";
    private static final String PROTOCOL_HTTP = "http";
    private static final String PROTOCOL_HTTPS = "https";
    private static final String PROTOCOL_MMS = "mms";
    private static final String SLASH_PROTOCOL = "://";
    /**
     * The first value of this response header replaces the streaming URL during redirect
     * resolution.
     */
    private static final String HEADER_LOCATION = "Location";
    private static final String LOG_TAG = NexPlayerManagerV2.class.getSimpleName();

    /**
     * Describe the different modes that the player can play.
     */
    public enum PlayMode {
        /** the Player is used to play Audio and Video streams **/
        VIDEO,
        /** The Player is used only to play audio streams **/
        AUDIO,
    }

    /**
     * Describe the different scale type.
     */
    public enum ScaleType {
        /** Just scale up the video to fit the size of the Surface/SurfaceView.**/
        STRETCH,
        /** Scale up the video  fit the size of the Surface/SurfaceView, but taking care of keeping ratio.**/
        STRETCH_KEEPING_RATIO,
    }

    /**
     * Maximum bandwidth to be used for Video
     */
    public int mMaxBandwidth = 0;

    // Frequency to be used to do a specific polling request
    private int mPollingRequestPeriod = 0;

    // User agent to be used
    private String mUserAgent;

    // Credential header if needed
    private List<Header> mHttpCredentials;

    /**
     * May stay null; every call on it in this class is guarded, so events are dropped until
     * setEventListener supplies a listener.
     */
    private PlayerEventInterface mEventListener;

    /**
     * Set only through setSpecificParams; when true and the URL starts with rtsp or http,
     * startPlayer first requests the URL and takes its Location header.
     */
    private boolean mUseRedirectedUrl;

    // Timer needed to do a specific polling request
    private Timer mPollingRequestTimer;

    /**
     * Fixed at construction: AUDIO exactly when no renderer was passed.
     */
    private PlayMode mPlayMode;
    /**
     * Starts as STRETCH; only setPlayerOutputPosition reads it, so a change through
     * setSpecificParams shows at the next renderer size callback.
     */
    private ScaleType mScaleType;

    /**
     * Created in the constructor and never reassigned, which is why the methods below call it
     * without a null check.
     */
    private NexPlayer mNexPlayer = null;
    private NexVideoRenderer mNexVideoRenderer = null;
    /**
     * Initialized before the player and handed to it through setNexALFactory; released after the
     * player in onActivityDestroyed.
     */
    private NexALFactory mNexALFactory = null;

    /**
     * Source video size, 0 until the renderer's onVideoSizeChanged fills it from getVideoSize.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    /** Current STB streaming url. Can be a catchup TV/replay TV/lifeTV ** */
    protected String mCurrentChannelStreamingUrl = null;

    /** Current STB streaming url, redirected by server. Can be a catchup TV/replay TV/lifeTV ** */
    protected String mCurrentChannelStreamingUrlRedirected = null;

    /**
     * Constructor
     * @param oNexVideoRenderer NexVideoRenderer to be used to display the video. can be null if audio player is needed
     * @param maxBandwidth Maximum bandwidth to be used
     */
    public NexPlayerManagerV2(final Context ctx, final NexVideoRenderer oNexVideoRenderer, int maxBandwidth) {

        // Default scaling until setSpecificParams changes it.
        mScaleType = ScaleType.STRETCH;

        // A value of 0 or less leaves the MAX_BW property unset further down.
        mMaxBandwidth = maxBandwidth;

        boolean isRGBA32 = false;
        mNexPlayer = new NexPlayer();

        mNexALFactory = new NexALFactory();
        mNexVideoRenderer = oNexVideoRenderer;
        // A null renderer selects audio-only mode, which also changes the color depth given to the
        // factory below.
        if (mNexVideoRenderer == null) {
            mPlayMode = PlayMode.AUDIO;
        } else {
            mPlayMode = PlayMode.VIDEO;

            if (isRGBA32) {
                mNexVideoRenderer.setScreenPixelFormat(4);
            }
            // Each geometry callback recomputes the output rectangle, so the picture follows both
            // the view size and the decoded video size.
            mNexVideoRenderer.setListener(new NexVideoRenderer.IListener() {

                @Override
                public void onFirstVideoRenderCreate() {
                    if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onFirstVideoRenderCreate 1");
                    setPlayerOutputPosition();
                    if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onFirstVideoRenderCreate 2");
                }

                @Override
                public void onVideoSizeChanged() {
                    // The new source size is stored before recomputing, because
                    // setPlayerOutputPosition reads mVideoWidth and mVideoHeight.
                    Point dim = new Point();
                    mNexVideoRenderer.getVideoSize(dim);
                    mVideoWidth = dim.x;
                    mVideoHeight = dim.y;
                    setPlayerOutputPosition();
                    if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onVideoSizeChanged 1");
                }

                @Override
                public void onDisplayedRectChanged() {
                    if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onDisplayedRectChanged 1");
                }

                @Override
                public void onSizeChanged() {
                    if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onSizeChanged 1");
                    setPlayerOutputPosition();
                }
            });

            // Registers this instance for the renderer-side engine callbacks it implements through
            // IVideoRendererListener.
            mNexVideoRenderer.setPostNexPlayerVideoRendererListener(this);
        }

        // The factory gets a color depth of 1 in audio-only mode and the renderer's color depth
        // otherwise; on failure the constructor returns, so the engine is neither given the
        // factory nor initialized.
        if (mNexVideoRenderer == null) {
            if (!mNexALFactory.init(ctx, Build.MODEL, Build.MODEL, -1, 1)) {
                if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "NexPlayerSDK Initialize Fail.");
                return; // Fail
            }
        } else {
            if (!mNexALFactory.init(ctx, Build.MODEL, Build.MODEL, -1, mNexVideoRenderer.getColorDepth())) {
                if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "NexPlayerSDK Initialize Fail.");
                return; // Fail
            }
        }
        // The factory is attached before mNexPlayer.init; a failed init also returns here, leaving
        // the properties, listener registration and renderer setup undone.
        mNexPlayer.setNexALFactory(mNexALFactory);
        if (!mNexPlayer.init(ctx, -1)) {
            if (Config.DEBUG_LOGS_ENABLED) Log.e(LOG_TAG, "NexPlayerSDK Initialize Fail.");
            return; // Fail
        } else {

            // The bandwidth cap is applied only when a positive value was given.
            if (mMaxBandwidth > 0) {
                mNexPlayer.setProperty(NexPlayer.NexProperty.MAX_BW, mMaxBandwidth);
            }

            // Engine tuning is set once after a successful init; setNewMaxBandwidth revisits only
            // the bandwidth cap.
            mNexPlayer.setProperty(NexPlayer.NexProperty.ENABLE_TRACKDOWN, 1);
            mNexPlayer.setProperty(NexPlayer.NexProperty.TRACKDOWN_VIDEO_RATIO, 90);
            mNexPlayer.setProperty(NexPlayer.NexProperty.PREFER_BANDWIDTH, 100);
            mNexPlayer.setProperty(NexPlayer.NexProperty.PREFER_AV, 1);

            // Engine events reach this class only from this point on; the renderer is bound to the
            // already initialized engine last.
            mNexPlayer.setListener(this);

            if (mNexVideoRenderer != null) {
                mNexVideoRenderer.init(mNexPlayer);
                mNexVideoRenderer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Change the BW of the player.
     * @param bandWidth
     */
    public void setNewMaxBandwidth(final int bandWidth) {
        // Unlike the constructor, any value including 0 is applied, both as the MAX_BW property
        // and through changeMaxBandWidth on the running engine.
        mMaxBandwidth = bandWidth;
        if(mNexPlayer != null) {
            mNexPlayer.setProperty(NexPlayer.NexProperty.MAX_BW, mMaxBandwidth);
            mNexPlayer.changeMaxBandWidth(bandWidth);
        }
    }

    /**
     * Constructor without maximum bandwidth
     * @param oNexVideoRenderer NexVideoRenderer to be used to display the video. can be null if audio player is needed
     */
    public NexPlayerManagerV2(final Context ctx, final NexVideoRenderer oNexVideoRenderer) {
        // Passing 0 skips the MAX_BW property in the main constructor.
        this(ctx, oNexVideoRenderer, 0);
    }

    /**
     * Blocks the calling thread while tearing down; any exception, including an interrupted sleep,
     * is caught and only logged.
     */
    public void onActivityStopped() {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onActivityStopped() is called");
        try {
            if (mNexPlayer.isInitialized()) {
                if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onStop start " + mNexPlayer.getState());
                // From state 3 the player is stopped and then polled every 100 ms until it reaches
                // state 1; an initialized player in any other state is closed directly.
                if (mNexPlayer.getState() == 3) {
                    /* STOP -> CLOSE */
                    mNexPlayer.stop();
                    while (mNexPlayer.getState() != 1) {

                        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "NexPlayer Thread sleep cs=" + mNexPlayer.getState());
                        // close is issued again on each pass while the state is 2, 3 or 4, and
                        // states 0 and -1 end the wait early.
                        if (mNexPlayer.getState() == 2 || mNexPlayer.getState() == 3 || mNexPlayer.getState() == 4) {
                            mNexPlayer.close();
                        }
                        if (mNexPlayer.getState() == 0 || mNexPlayer.getState() == -1) {
                            break;
                        }
                        Thread.sleep(100);
                    }
                } else {
                    mNexPlayer.close();
                }
            }
        } catch (Exception e) {
            if (Config.DEBUG_LOGS_ENABLED) Log.e(LOG_TAG, "error: " + e.getMessage(), e);
        }
    }

    /**
     * Returns the raw integer engine state, the same codes the lifecycle methods compare against.
     */
    public int getState() {
        return mNexPlayer.getState();
    }

    public void onActivityPaused() {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onActivityPaused() is called");

        // State 3 is paused so it can be resumed later, state 0 is left alone, and every other
        // state is stopped; unlike pausePlayer, no polling is started.
        if (mNexPlayer.getState() == 3) {
            mNexPlayer.pause();
        } else if (mNexPlayer.getState() != 0) {
            mNexPlayer.stop();
        }
    }

    public void onActivityDestroyed() {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onDestroy() is called");

        // Polling is cancelled first so the Timer thread stops; the player is released before the
        // factory it was given.
        stopPollingRequest();
        mNexPlayer.release();
        mNexALFactory.release();
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onDestroy end ");
    }

    /**
     * The listener hears about end of content before the engine is stopped.
     */
    public void onEndOfContent(final NexPlayer player) {
         if (mEventListener != null) {
            mEventListener.onEndOfContent();
        }

        mNexPlayer.stop();
    }

    public void onStartVideoTask(NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onStartVideoTask called");
    }

    public void onStartAudioTask(final NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "void onStartAudioTask called");
    }

    public void onTime(final NexPlayer player, final int sec) {
        if (mEventListener != null) {
            mEventListener.onTime(sec);
        }
    }

    public void onProgramTime(final NexPlayer player, final String strTag, final int offset) {

    }

    public void onError(final NexPlayer player, final NexPlayer.NexErrorCode nexErr) {
        if (Config.DEBUG_LOGS_ENABLED) {
            if (nexErr != null) {
                Log.d(LOG_TAG, "onError: " + "0x" + Integer.toHexString(nexErr.getIntegerCode()) + " " + "(" + nexErr.getCategory() + "/" + nexErr.name() + ")");
            } else {
                Log.d(LOG_TAG, "onError: " + "Unknown");
            }
        }

        // States 3 and 4 are stopped, state 1 is left as is, and any other state is closed; the
        // listener then gets PlayError whatever the error code was.
        int state = mNexPlayer.getState();
        if (3 == state || 4 == state) {
            mNexPlayer.stop();
        } else if (1 != state) {
            mNexPlayer.close();
        }

        dispatchErrorEvent(PlayerEventInterface.PlayerEvent.PlayError);
    }

    public void setVolume(final float vol) {
        mNexPlayer.setVolume(vol);
    }

    public void onStateChanged(final NexPlayer player, int before, final int after) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onStateChanged called (" + before + "->" + after + ")");
    }

    public void onSignalStatusChanged(NexPlayer player, int before, int after) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onSignalStatusChanged called before: " + before + ", after : " + after);
    }

    public void onRecordingErr(final NexPlayer player, int error) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onRecordingErr called " + error);
    }

    public void onRecording(final NexPlayer player, int curDuration, int curSize) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onRecording called Duratoin: " + curDuration + ", Size: " + curSize);
    }

    public void onRecordingEnd(final NexPlayer player, int flag) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onRecordingEnd called " + flag);
    }

    public void onTimeshiftErr(final NexPlayer player, int error) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onTimeshiftErr called " + error);
    }

    public void onTimeshift(final NexPlayer player, int curTime, int TotalTime) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onTimeshift called curTime: " + curTime + ", TotalTime: " + TotalTime);
    }

    public void onAudioRenderPrepared(final NexPlayer player) {

    }

    public void onAudioRenderCreate(final NexPlayer player, int nSamplingRate, int nChannelNum) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onAudioRenderCreate called (SamplingRate:" + nSamplingRate + " ChannelNum : " + nChannelNum);
    }

    public void onAudioRenderDelete(final NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "mAudioTrack.release() Done");
    }

    public void onVideoRenderPrepared(final NexPlayer player) {

    }

    public void onVideoRenderCreate(final NexPlayer player, int nWidth, int nHeight, Object in_obj) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onVideoRenderCreate called ( Width:" + nWidth + " Height : " + nHeight + ")");

    }

    public void onVideoRenderDelete(final NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onVideoRenderDelete called");

    }

    public void onVideoRenderCapture(final NexPlayer player, int nWidth, int nHeight, int nbpp, Object in_obj) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onVideoRenderCapture called " + nWidth + nHeight + in_obj);

    }

    public void onVideoRenderRender(final NexPlayer player) {

    }

    public void onTextRenderInit(final NexPlayer player, int nClassNum) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onTextRenderInit ClassNum : " + nClassNum);

    }

    public void onTextRenderRender(final NexPlayer player, int nClassNum, NexClosedCaption CC) {
    }

    /**
     * Drives playback forward after asynchronous engine commands; command codes not listed fall to
     * the default branch and are ignored.
     */
    public void onAsyncCmdComplete(final NexPlayer player, int cmd, int result, int nParam1, int nParam2) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onAsyncCmdComplete playerID: " + player + ", called " + cmd + " " + result);

        switch (cmd) {
        case 1:
        case 2:
            if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onAsyncCmdComplete called mp: " + player + " cmd: " + cmd + " result: " + result);
            // A successful completion of command 1 or 2 is followed by start(0); if start returns
            // non-zero the listener gets PlayError directly, without the state-based teardown that
            // onError performs.
            if (result == 0) {
                int duration = mNexPlayer.getContentInfoInt(1);
                if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "Content Info duration is" + duration);
                if (mNexPlayer.start(0) != 0) {
                    if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onAsyncCmdComplete: erreur lors du lancement de la lecture.");
                    if (mEventListener != null) {
                        mEventListener.onError(player, PlayerEventInterface.PlayerEvent.PlayError);
                    }
                }
            } else {
                // A non-zero result is turned into an error code and handled exactly like an
                // engine error.
                onError(player, NexPlayer.NexErrorCode.fromIntegerValue(result));
            }
            break;

        case 5:
        case 6:
            // Commands 5 and 6 report readiness through onPrepared only when the result is 0;
            // otherwise they go through onError.
            if (result != 0) {
                if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onAsyncCmdComplete Start Fail : " + result);
                onError(player, NexPlayer.NexErrorCode.fromIntegerValue(result));
            } else if (mEventListener != null) {
                mEventListener.onPrepared(player);
            }
            break;
        case 8:
            if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "[MAIN] onAsyncCmdComplete STOP. mp:" + player);
            // Command 8 clears the renderer canvas, which does nothing in audio-only mode.
            clearCanvas();
            break;
        case 26:
            if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "[MAIN] onAsyncCmdComplete RecordingStart :" + result);
            break;
        case 33:
            if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "[MAIN] onAsyncCmdComplete Timeshift start:" + result);
            // The timeshift commands 33, 34, 37 and 38 call timePause, resume and timeResume as
            // shown regardless of their result value.
            mNexPlayer.timePause();
            break;
        case 34:
            if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "[MAIN] onAsyncCmdComplete Timeshift Destroy:" + result);
            mNexPlayer.resume();
            break;
        case 37:
            if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "[MAIN] onAsyncCmdComplete Timeshift Forward:" + result);
            mNexPlayer.timeResume();
            mNexPlayer.resume();
            break;
        case 38:
            if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "[MAIN] onAsyncCmdComplete Timeshift Backward:" + result);
            mNexPlayer.timeResume();
            mNexPlayer.resume();
            break;

        default:
            break;
        }
    }

    /**
     * The three timeout callbacks share one policy: stop the player only if it is in state 3, then
     * report TimeOut.
     */
    public void onRTSPCommandTimeOut(NexPlayer player) {
        if (player.getState() == 3) {
            player.stop();
        }
        dispatchErrorEvent(PlayerEventInterface.PlayerEvent.TimeOut);
    }

    public String onModifyHttpRequest(NexPlayer player, int type, Object opaque) {
        return "";
    }

    public void onPauseSupervisionTimeOut(NexPlayer player) {
        if (player.getState() == 3) {
            player.stop();
        }

        dispatchErrorEvent(PlayerEventInterface.PlayerEvent.TimeOut);
    }

    public void onDataInactivityTimeOut(NexPlayer player) {

        if (player.getState() == 3) {
            player.stop();
        }

        dispatchErrorEvent(PlayerEventInterface.PlayerEvent.TimeOut);
    }

    @Override
    public void onBufferingBegin(NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "Buffering begin");
        if (mEventListener != null) {
            mEventListener.onBufferingStart();
        }
    }

    @Override
    public void onBufferingEnd(NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "Buffering end");
        if (mEventListener != null) {
            mEventListener.onBufferingEnd();
        }
    }

    @Override
    public void onBuffering(NexPlayer player, int progress_in_percent) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "Buffering " + progress_in_percent + " %");
    }

    @Override
    public void onStatusReport(NexPlayer player, int statusCode, int message) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onStatusReport  msg:" + statusCode + "  param1:" + message);
        // Message values 400 through 404 inclusive map to Unauthorized; for example 403 dispatches
        // it while 405 dispatches nothing.
        if (message >= 400 && message <= 404) {
            dispatchErrorEvent(PlayerEventInterface.PlayerEvent.Unauthorized);
        }
    }

    /**
     * Does nothing when there is no renderer, so callers need no mode check.
     */
    private void clearCanvas() {
        if (mNexVideoRenderer != null) {
            mNexVideoRenderer.clearCanvas();
        }
    }

    /**
     * Called only from the renderer listener set up in the constructor, so mNexVideoRenderer is
     * non-null here.
     */
    private void setPlayerOutputPosition(){

        float ratio = 0;

        int x = 0;
        int y = 0;
        int newWidth = 0;
        int newHeight = 0;

        int backWidth = mNexVideoRenderer.getWidth();
        int backHeight = mNexVideoRenderer.getHeight();

        switch (mScaleType) {
        case STRETCH_KEEPING_RATIO:
            // The smaller ratio makes the video fit inside the view with centred bars; for a
            // 1920x1200 view and 1280x720 video the ratios are 1.5 and about 1.67, so 1.5 gives
            // 1920x1080 at x 0, y 60.
            ratio = Math.min( (float) backWidth / mVideoWidth, (float) backHeight / mVideoHeight);

            newWidth = (int) (mVideoWidth * ratio);
            newHeight = (int) (mVideoHeight * ratio);
            x = (backWidth - newWidth) / 2;
            y = (backHeight - newHeight) / 2;
            break;

        // STRETCH fills the whole view and ignores the video aspect.
        case STRETCH:
            newWidth = backWidth;
            newHeight = backHeight;
            x = 0;
            y = 0;
            break;
        default:
            break;
        }

        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "Touch Event - Fit to Screen : [x" + ratio + "] " + x + " " + y + " " + newWidth + " " + newHeight + " ");
            Log.d(LOG_TAG, "screen Width : " + backWidth + "  screen Height : " + backHeight);
            Log.d(LOG_TAG, "video Width : " + mVideoWidth + "  video Height : " + mVideoHeight);
        }

        // Applies the computed rectangle in the renderer's view coordinates.
        mNexVideoRenderer.setOutputPos(x, y, newWidth, newHeight);
    }

    @Override
    public void onPictureTimingInfo(NexPlayer player, NexPictureTimingInfo[] pictTimingInfo) {

    }

    /**
     * Treated as a player error first, with the state-based teardown and PlayError event, then the
     * downloader is closed.
     */
    public void onDownloaderError(NexPlayer player, int arg1, int arg2) {

        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onDownloaderError MSG : " + arg1 + " param1 : " + arg2);
        onError(player, NexPlayer.NexErrorCode.fromIntegerValue(arg1));
        mNexPlayer.DownloaderClose();

    }

    public void onDownloaderAsyncCmdComplete(NexPlayer player, int arg1, int arg2, int arg3) {

        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onDownloaderAsyncCmdComplete");
    }

    public void onDownloaderEventProgress(NexPlayer player, int progress, int remainTime, long receivedSize, long totalSize) {

        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onDownloaderEventProgress  now : " + progress + " Elapsed Time : " + remainTime + " ReceivedSize : " + receivedSize + " TotalSize : " + totalSize);

    }

    public void onDownloaderEventComplete(NexPlayer player, int newstate) {

        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onDownloaderEventComplete ");
        // The downloader is closed once it reports completion.
        mNexPlayer.DownloaderClose();
    }

    public void onDownloaderEventState(NexPlayer player, int handle, int state) {

        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onDownloaderEventState  [p1 : " + handle + "]  [State : " + state + "]");

    }

    public void onDownloaderEventBegin(NexPlayer player, int arg1, int arg2) {

        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onDownloaderEventComplete ");

    }

    public void onTimedMetaRenderRender(NexPlayer player, NexID3TagInformation TimedMetaData) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "---->> onTimedMetaRenderRender()");
            Log.d(LOG_TAG, "---->> onTimedMetaRenderRender() END!");
        }
    }

    /**
     * Return the current play mode to know if we are playing or on video or audio
     * @return
     */
    public PlayMode getPlayerMode() {
        return mPlayMode;
    }

    /**
     * Set the user agent and add it on the player properties
     * @param userAgent
     */
    public void setUserAgent(String userAgent) {

        // Kept for the redirect and polling requests built with AndroidHttpClient, and also set on
        // the engine for its own requests.
        mUserAgent = userAgent;

        mNexPlayer.setProperty(NexPlayer.NexProperty.USERAGENT_STRING, userAgent);
    }

    /**
     * Set the header needed to do a request on the Streaming server.
     * @param headers
     */
    public void setHttpCredentialHeaders(List<Header> headers) {
        // The list reference is stored; its headers are added only to the redirect-resolution
        // request in startPlayer, not to polling requests or to the engine.
        mHttpCredentials = headers;
    }

    /**
     * Set the player event's listener
     * @param listener
     */
    public void setEventListener(PlayerEventInterface listener) {
        // Replaces any earlier listener; passing null stops event delivery.
        mEventListener = listener;
    }

    /**
     * Some specific parameters.
     * @param newPollingRequestPeriod
     * @param useRedirectedUrl
     */
    public void setSpecificParams(int newPollingRequestPeriod, boolean useRedirectedUrl, ScaleType oScaleType) {

        if (Config.DEBUG_LOGS_ENABLED) { Log.v(LOG_TAG, "PollingRequest: setPollingRequestPeriod: " + newPollingRequestPeriod); }

        // The period is in milliseconds, as passed to Timer.schedule, and 0 or less disables
        // polling; a timer already running keeps its old period until the next
        // startPollingRequest.
        mPollingRequestPeriod = newPollingRequestPeriod;
        mUseRedirectedUrl = useRedirectedUrl;
        mScaleType = oScaleType;

    }

    /**
     * This method start/re-start the polling request. Start/re-start the timer.
     */
    private void startPollingRequest() {

        if (Config.DEBUG_LOGS_ENABLED) { Log.v(LOG_TAG, "PollingRequest: startPollingRequest period: " + mPollingRequestPeriod); }

        // Any earlier timer is cancelled first, so repeated pauses do not stack timers.
        stopPollingRequest();

        // Polling needs both a positive period and a redirected URL, which startPlayer fills
        // before opening.
        if (mPollingRequestPeriod > 0 && !TextUtils.isEmpty(mCurrentChannelStreamingUrlRedirected)) {
            mPollingRequestTimer = new Timer();
            // The first request fires one period after scheduling and then every period on the
            // Timer's thread; with 30000 the GETs go out at 30 s, 60 s and so on.
            mPollingRequestTimer.schedule(
                    new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            if (Config.DEBUG_LOGS_ENABLED) {
                                Log.v(LOG_TAG, "PollingRequest: Get the url: " + mCurrentChannelStreamingUrlRedirected);
                            }

                            final HttpGet hg = new HttpGet(mCurrentChannelStreamingUrlRedirected);
                            // A new client is created per tick and closed in finally even when
                            // execute throws; the response itself is discarded.
                            final AndroidHttpClient x = AndroidHttpClient.newInstance(mUserAgent);

                            try {
                                x.execute(hg);
                            } catch (final IOException e) {
                                if (Config.DEBUG_LOGS_ENABLED) {
                                    Log.v(LOG_TAG, "PollingRequest: Get the url ", e);
                                }
                            } finally {
                                x.close();
                            }
                        }

                    }, mPollingRequestPeriod, mPollingRequestPeriod);
        }
    }

    /**
     * Stop the polling request. Kill the timer.
     */
    private void stopPollingRequest() {

        if (Config.DEBUG_LOGS_ENABLED) { Log.v(LOG_TAG, "PollingRequest: stopPollingRequest timer: " + mPollingRequestTimer); }

        // With no timer present this only logs, so it can be called repeatedly.
        if (mPollingRequestTimer != null) {
            mPollingRequestTimer.cancel();
            mPollingRequestTimer = null;
        }
    }

    /**
     * Start the content streamed at the give URL
     * @param url URL of the content stream
     */
    public void startPlayer(String url) {
        // Null or empty URLs are ignored without any event, unlike readDataFlow which dispatches
        // NoData.
        if (TextUtils.isEmpty(url)) {
            if (Config.ERROR_LOGS_ENABLED) {
                Log.v(LOG_TAG, "url is null or empty, ignoring request");
            }
        } else {
            // A repeated URL while in state 3 is skipped; the comparison uses the requested URL,
            // not the redirected one.
            if (mNexPlayer.getState() == 3 && url.equals(mCurrentChannelStreamingUrl)) {
                if (Config.WARNING_LOGS_ENABLED) {
                    Log.w(LOG_TAG, "Player is already started with this url, nothing to do");
                }
            } else {
                mCurrentChannelStreamingUrl = url;
                startPlayer();
            }
        }
    }

    /**
     * Start the content streamed at the current URL
     */
    public void startPlayer() {

        // Polling left over from a pause is cancelled before the new stream starts.
        stopPollingRequest();
        if (Config.INFO_LOGS_ENABLED) {
            Log.v(LOG_TAG, "Start player at URL: " + mCurrentChannelStreamingUrl);
        }

        // The prefix test is case-sensitive and an https URL also matches the http prefix.
        if(mUseRedirectedUrl
                && (mCurrentChannelStreamingUrl.startsWith(PROTOCOL_RTSP)
                        || mCurrentChannelStreamingUrl.startsWith(PROTOCOL_HTTP)
                        || mCurrentChannelStreamingUrl.startsWith(PROTOCOL_HTTPS))) {

            // The redirect request runs off the main thread, and onPostExecute opens the result on
            // the main thread, so readDataFlow runs only after the request finishes or fails.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    final HttpGet hg = new HttpGet(mCurrentChannelStreamingUrl);
                    final AndroidHttpClient x = AndroidHttpClient.newInstance(mUserAgent);

                    if(mHttpCredentials != null) {
                        for (Header head : mHttpCredentials) {
                            hg.addHeader(head);
                        }
                    }

                    try {
                        // The original URL is stored first as the fallback, so a failed request or
                        // a response with no Location header still opens the original address;
                        // otherwise the first Location value is used.
                        mCurrentChannelStreamingUrlRedirected = mCurrentChannelStreamingUrl;
                        final Header[] h = x.execute(hg).getHeaders(HEADER_LOCATION);
                        if (h != null && h.length > 0) {
                            mCurrentChannelStreamingUrlRedirected = h[0].getValue();
                        }
                        Log.v(LOG_TAG, "Url redirected: " + mCurrentChannelStreamingUrlRedirected);
                    } catch (final Exception e) {
                        Log.e(LOG_TAG, "Url redirected error", e);
                    } finally {
                        x.close();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    readDataFlow(mCurrentChannelStreamingUrlRedirected);
                }

            }.execute();

        } else {
            // Without redirect resolution the URL is used as is and opened synchronously on the
            // calling thread.
            mCurrentChannelStreamingUrlRedirected = mCurrentChannelStreamingUrl;
            readDataFlow(mCurrentChannelStreamingUrlRedirected);
        }
    }

    /**
     * Unlike startPlayer(String), this always restarts, even for the same URL: the blocking
     * stopPlayer runs first, then startPlayer.
     */
    public void startPlayerForced(String url) {

        if (TextUtils.isEmpty(url)) {
            if (Config.ERROR_LOGS_ENABLED) {
                Log.e(LOG_TAG, "url is null, ignoring request");
            }
            return;
        }

        mCurrentChannelStreamingUrl = url;

        stopPlayer();
        startPlayer();
    }

    /**
     * Stop the player and release the content
     */
    public void stopPlayer() {

        // Cancels polling, then runs the same blocking stop-then-close loop as onActivityStopped;
        // an uninitialized engine is left untouched.
        stopPollingRequest();

        try {
            if (mNexPlayer.isInitialized()) {
                if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "onDestroy start " + mNexPlayer.getState());
                if ((mNexPlayer.getState()) == 3) {
                	// STOP -> CLOSE
                	mNexPlayer.stop();
                	mNexPlayer.getState();
                	while (mNexPlayer.getState() != 1) {
                		Log.i(LOG_TAG, "The player state is " + mNexPlayer.getState());
                		if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "NexPlayer Thread sleep cs=" + mNexPlayer.getState());
                		if (mNexPlayer.getState() == 2 || mNexPlayer.getState() == 3 || mNexPlayer.getState() == 4) {
                			mNexPlayer.close();
                		}
                		if (mNexPlayer.getState() == 0 || mNexPlayer.getState() == -1) {
                			break;
                		}
                		Thread.sleep(100);
                	}
                } else {
                    mNexPlayer.close();
                }
            }
        } catch (Exception e) {
            if (Config.ERROR_LOGS_ENABLED) Log.e(LOG_TAG, "error: " + e.getMessage(), e);
        }

    }

    /**
     * Opens the URL asynchronously and reports failures as events, not exceptions. A state-2
     * player is closed and a state-3 or state-4 player is stopped and closed before the new open.
     * An empty URL dispatches NoData.
     */
    private final void readDataFlow(final String url) {

        // A state-2 player is closed before the checks below, so it is closed even when no open
        // follows.
        if (mNexPlayer.getState() == 2) {
            mNexPlayer.close();
        }

        // An empty URL dispatches NoData and nothing is opened.
        if ((mPlayMode != PlayMode.AUDIO && mNexVideoRenderer == null) || TextUtils.isEmpty(url)) {
            if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "readDataFlow no data available");
            dispatchErrorEvent(PlayerEventInterface.PlayerEvent.NoData);
        } else {

            if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "readDataFlow: " + url);

            clearCanvas();

            if (mNexPlayer.getState() == 3 || mNexPlayer.getState() == 4) {
                if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "readDataFlow stop player");
                mNexPlayer.stop();
                mNexPlayer.close();
            }

            if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "url to read:" + url);

            /* Asynchronious Open.. */
            int nIdx = url.indexOf(SLASH_PROTOCOL);

            if (nIdx >= 0) {
                String strType = new String(url.getBytes(), 0, nIdx);
                if (strType.equalsIgnoreCase(PROTOCOL_RTSP)
                        || strType.equalsIgnoreCase(PROTOCOL_HTTP)
                        || strType.equalsIgnoreCase(PROTOCOL_HTTPS)
                        || strType.equalsIgnoreCase(PROTOCOL_MMS)) {
                    int res = mNexPlayer.open(url, null, null, 1, 0, 0);
                    // A non-zero synchronous return reports InvalidUrl; failures after the open
                    // starts arrive through onAsyncCmdComplete.
                    if (res != 0) {
                        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "readDataFlow error when launching reading: " + res);
                        dispatchErrorEvent(PlayerEventInterface.PlayerEvent.InvalidUrl);
                    }
                } else if (strType.equalsIgnoreCase(PROTOCOL_FILE)) {

                    int res = mNexPlayer.open(url, null, null, 0, 0, 0);
                    if (res != 0) {
                        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "readDataFlow error when launching reading: " + res);
                        dispatchErrorEvent(PlayerEventInterface.PlayerEvent.InvalidUrl);
                    }
                } else {
                    // A scheme outside the five constants, such as "ftp", reports InvalidUrl
                    // without calling open.
                    dispatchErrorEvent(PlayerEventInterface.PlayerEvent.InvalidUrl);
                }
            } else {
                int res = mNexPlayer.open(url, null, null, 0, 0, 0);
                if (res != 0) {
                    if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "readDataFlow error when launching reading" + res);
                    dispatchErrorEvent(PlayerEventInterface.PlayerEvent.InvalidUrl);
                }
            }
        }
    }

    /**
     * Every error event from this class passes through here, handing the listener the managed
     * engine instance.
     */
    private void dispatchErrorEvent(final PlayerEventInterface.PlayerEvent event) {
        if (Config.DEBUG_LOGS_ENABLED) Log.d(LOG_TAG, "dispatchErrorEvent: " + event);
        if (mEventListener != null) {
            mEventListener.onError(mNexPlayer, event);
        }
    }

    /**
     * Return the integer content information for the given index
     */
    public int getContentInfoInt(int type) {
        return mNexPlayer.getContentInfoInt(type);
    }

    public long[] getSeekableRangeInfo() {
        return mNexPlayer.getSeekableRangeInfo();
    }

    public int getBufferStatus() {
        return mNexPlayer.getBufferStatus();
    }

    public NexContentInformation getContentInfo() {
        return mNexPlayer.getContentInfo();
    }

    /**
     * Pause the player and start the polling request if needed
     * @return
     */
    public int pausePlayer() {

        // Polling is started before the pause call and only runs when a positive period and a
        // redirected URL exist.
        startPollingRequest();

        return mNexPlayer.pause();
    }

    /**
     * Resume the player and stop the polling request if needed
     * @return
     */
    public int resumePlayer() {
        // Polling is cancelled before the engine resumes.
        stopPollingRequest();

        return mNexPlayer.resume();
    }

    public int seek(int offset) {
        return mNexPlayer.seek(offset);
    }

    public void videoOnOff(boolean bOn) {
        mNexPlayer.videoOnOff(bOn);
    }

    /**
     * Returns the last requested URL, not the redirected one.
     */
    public String getCurrentUrl() {
        return mCurrentChannelStreamingUrl;
    }

}
