/*
 * Wraps one NexPlayer engine instance and its drawing surfaces, gives the app calls to start,
 * stop, pause, resume and seek, and passes engine callbacks on to a PlayerEventInterface listener.
 * The constructor chooses video or audio mode from whether a SurfaceView and container are given,
 * then initPlayer sets up the factory and engine and picks GL or SurfaceView rendering. A start
 * request stores the URL, can resolve a redirect on an AsyncTask, and hands the result to
 * readDataFlow, which closes any earlier session and opens the new one. When the engine reports
 * the open as complete, onAsyncCmdComplete calls start(0), and when the start completes it reports
 * onPrepared. Pausing starts a timer that sends a GET to the redirected URL at a fixed period;
 * starts, stops, resumes and release cancel it, while surface size changes feed setPlayerSize.
 */
package fr.allano.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nexstreaming.nexplayerengine.GLRenderer;
import com.nexstreaming.nexplayerengine.NexALFactory;
import com.nexstreaming.nexplayerengine.NexClosedCaption;
import com.nexstreaming.nexplayerengine.NexContentInformation;
import com.nexstreaming.nexplayerengine.NexID3TagInformation;
import com.nexstreaming.nexplayerengine.NexPictureTimingInfo;
import com.nexstreaming.nexplayerengine.NexPlayer;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class NexPlayerManager implements NexPlayer.IListener, GLRenderer.IListener {

    private static final String LOG_TAG = NexPlayerManager.class.getSimpleName();
    private Context mContext;
    private NexPlayer mNexPlayer;
    private NexALFactory mNexALFactory;
    /**
     * Last URL requested through startPlayer(String) or startPlayerForced. startPlayer(String)
     * compares against it to skip restarting the same stream, and resetPlayer clears it so the
     * next request for that URL is not skipped.
     */
    protected String mCurrentChannelStreamingUrl = null;
    /**
     * URL actually opened: the first Location header returned by a GET on the requested URL, or
     * the requested URL itself. It is written on the AsyncTask background thread and read on the
     * polling Timer thread.
     */
    protected String mCurrentChannelStreamingUrlRedirected = null;
    /**
     * Set true by onGLChangeSurfaceSize; onVideoRenderCreate polls it in render mode 32, and
     * onVideoRenderPrepared uses it to pick the re-initialise branch.
     */
    private boolean mInitGLRenderer;
    /**
     * Set true in surfaceCreated and cleared in surfaceDestroyed unless the render mode is 16;
     * onVideoRenderCreate spins on it for render modes other than 16 and 32.
     */
    protected boolean mCreateSurface;
    private SurfaceView mTvViewLayout = null;
    private SurfaceHolder mTvHolder;
    /**
     * Surface size in pixels, taken from the view's measured size, from surfaceChanged and from
     * onGLChangeSurfaceSize; setPlayerSize fits the output inside it.
     */
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;
    /**
     * Video size from onVideoRenderCreate; both stay 0 until then, which keeps setPlayerSize
     * inactive.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * First set from the Android release string, then overwritten from the engine render mode
     * after init and again in onVideoRenderPrepared. It selects GL or canvas clearing in
     * clearCanvas.
     */
    private boolean mUseOpenGL = false;
    private boolean mPlayStarted = false;
    private GLRenderer mGlRenderer;
    private SurfaceHolder.Callback mHolderCallback;
    /**
     * Holds 1 or 4 after initPlayer and drives the screen format given to the factory and
     * GLRenderer.
     */
    private int mScreenPixelFormat = 0;
    private PlayerEventInterface mEventListener;
    private FrameLayout mGlContainer;
    /**
     * VIDEO only when setNewDisplayContainer got both a view and a container; in AUDIO,
     * clearCanvas and surfaceDestroyed do nothing.
     */
    private PlayMode mPlayMode;
    private String mUserAgent;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the manager; engine callbacks use it to run view work there.
     */
    private Handler mHandler = new Handler();
    /**
     * Used by Timer.schedule as both delay and period, so it is in milliseconds; 0 or a negative
     * value disables polling.
     */
    private int mPollingRequestPeriod = 0;
    private Timer mPollingRequestTimer;
    /**
     * When true, startPlayer resolves a redirect with a GET before opening; when false the
     * requested URL is opened as is.
     */
    private boolean mUseRedirectedUrl;

    enum PlayMode {
        VIDEO, AUDIO
    }


    /**
     * setNewDisplayContainer runs before initPlayer. mUseOpenGL is then still false and
     * mGlRenderer null, so initPlayer adds the GL view to the container once it has built it.
     */
    public NexPlayerManager(Context context, SurfaceView view, FrameLayout container) {
        mContext = context;
        setNewDisplayContainer(view, container);
        initPlayer();
    }

    /**
     * May be null; every dispatch site checks for null before calling it.
     */
    public void setEventListener(PlayerEventInterface playerEventListener) {
        this.mEventListener = playerEventListener;
    }

    /**
     * The period is read at the next pausePlayer and the flag at the next startPlayer, so neither
     * affects a session already running.
     */
    public void setSpecificParams(int pollingRequestPeriod, boolean useRedirectedUrl) {
        Log.e(LOG_TAG, "PollingRequest: setPollingRequestPeriod: " + pollingRequestPeriod);
        mPollingRequestPeriod = pollingRequestPeriod;
        mUseRedirectedUrl = useRedirectedUrl;
    }

    /**
     * Cancels any running timer first, so at most one timer exists. It schedules only when the
     * period is positive and a redirected URL is known. Example: period 30000 gives the first GET
     * 30 s after the pause, then one every 30 s until resume, stop, a start or release cancels it.
     * Each run builds its own client, ignores the response and closes the client, all on the Timer
     * thread.
     */
    private void startPollingRequest() {
        Log.e(LOG_TAG, "PollingRequest: startPollingRequest period: " + mPollingRequestPeriod);
        stopPollingRequest();

        if (mPollingRequestPeriod > 0 && mCurrentChannelStreamingUrlRedirected != null && mCurrentChannelStreamingUrlRedirected.length() > 0) {
            mPollingRequestTimer = new Timer();
            mPollingRequestTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // The field is read on each run, so a URL changed by a later redirect
                    // resolution is used by the next request.
                    Log.e(LOG_TAG, "PollingRequest: Get the url: " + mCurrentChannelStreamingUrlRedirected);
                    HttpGet getRequest = new HttpGet(mCurrentChannelStreamingUrlRedirected);
                    AndroidHttpClient androidClient = AndroidHttpClient.newInstance(mUserAgent);
                    try {
                        // The response is discarded; an IOException is printed and the close below
                        // is still reached.
                        androidClient.execute(getRequest);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    androidClient.close();
                }
            }, mPollingRequestPeriod, mPollingRequestPeriod);
        }
    }

    /**
     * Safe to call repeatedly: with no timer it only logs, and the field is nulled after cancel so
     * a later start schedules a fresh Timer.
     */
    private void stopPollingRequest() {
        Log.e(LOG_TAG, "PollingRequest: stopPollingRequest timer: " + mPollingRequestTimer);
        if (mPollingRequestTimer != null) {
            mPollingRequestTimer.cancel();
            mPollingRequestTimer = null;
        }
    }

    /**
     * Picks a screen format from the display and device model, initialises the factory and engine
     * with it, then decides GL or SurfaceView rendering from the engine render mode. If either
     * init returns false it returns early, so no GLRenderer is built and the listener is never
     * registered.
     */
    private void initPlayer() {
        WindowManager clsWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display clsDisplay = clsWindowManager.getDefaultDisplay();
        int mDevicePixelFormat = clsDisplay.getPixelFormat();
        // Display formats other than 1, 2, 3 and 5 map to 4; those four map to 1.
        if (mDevicePixelFormat != 1 && mDevicePixelFormat != 2 && mDevicePixelFormat != 3 && mDevicePixelFormat != 5) {
            mScreenPixelFormat = 4;
            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(LOG_TAG, "565 : DevicePixelFormat:" + mDevicePixelFormat + "  ScreenPixelFormat:" + mScreenPixelFormat);
            }
        } else {
            mScreenPixelFormat = 1;
            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(LOG_TAG, "888 : DevicePixelFormat:" + mDevicePixelFormat + "  ScreenPixelFormat:" + mScreenPixelFormat);
            }
        }

        // The model string "Milestone" forces 4 whatever the display reported.
        boolean isMilestone = android.os.Build.MODEL.equals("Milestone");
        if (isMilestone) {
            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(LOG_TAG, "THIS IS Motorola DROID.");
            }
            mScreenPixelFormat = 4;
        }

        // screenFormat mirrors mScreenPixelFormat and is the value passed to the factory and to
        // GLRenderer.
        int screenFormat = 0;

        if (mScreenPixelFormat == 1) {
            screenFormat = 1;
        } else {
            screenFormat = 4;
        }

        int renderSDK;
        String strVersion = android.os.Build.VERSION.RELEASE;
        // Only a first guess: releases starting with "1.", "2." or "3." give false, so "4.4.2"
        // gives true, and the engine render mode below overrides it.
        if (strVersion.startsWith("1.") || strVersion.startsWith("2.") || strVersion.startsWith("3.")) {
            mUseOpenGL = false;
        } else {
            mUseOpenGL = true;
        }

        mNexPlayer = new NexPlayer();
        mNexALFactory = new NexALFactory();

        int nLogLevel = -1;

        boolean bResult;
        // API level 11 and above asks the factory for the "OPENGL" renderer name, older levels for
        // "Android".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            bResult = mNexALFactory.init(mContext, android.os.Build.MODEL, "OPENGL", nLogLevel, screenFormat);
        } else {
            bResult = mNexALFactory.init(mContext, android.os.Build.MODEL, "Android", nLogLevel, screenFormat);
        }

        if (!bResult) // failed to initialize
        {
            Log.d(LOG_TAG, "NexPlayerSDK Initiaize Fail.");
            return;
        }

        // The factory is attached before mNexPlayer.init, which runs with the same log level of
        // -1.
        mNexPlayer.setNexALFactory(mNexALFactory);

        // check NexPlayerSDK initiaize
        if (!mNexPlayer.init(mContext, nLogLevel)) {
            Log.d(LOG_TAG, "NexPlayerSDK Initiaize Fail.");
            return;
        }

        // render mode 32 is OpenGL
        renderSDK = mNexPlayer.GetRenderMode();
        if (renderSDK == 32) {
            mUseOpenGL = true;
        } else {
            mUseOpenGL = false;
        }

        mNexPlayer.setProperty(NexPlayer.NexProperty.PREFER_BANDWIDTH, 100);
        mNexPlayer.setProperty(NexPlayer.NexProperty.PREFER_AV, 1);

        // The GL view starts hidden and is added to the container given earlier;
        // onVideoRenderPrepared makes it visible once the engine is ready to draw.
        if (mUseOpenGL) {
            mGlRenderer = new GLRenderer(mContext, mNexPlayer, this, screenFormat);
            mGlRenderer.setVisibility(View.INVISIBLE);
            if (mGlContainer != null) {
                mGlContainer.addView(mGlRenderer);
            }
        }
        // The SurfaceView also starts hidden; the non-GL path of onVideoRenderPrepared shows it.
        if (mTvViewLayout != null) {
            mTvViewLayout.setVisibility(View.INVISIBLE);
        }

        mNexPlayer.setCEA608CaptionChannel(1);
        // The listener is registered last, so callbacks only arrive once both inits succeeded.
        mNexPlayer.setListener(this);

        if (Config.DEBUG_LOGS_ENABLED) {
            if (mUseOpenGL) {
                Log.d(LOG_TAG, "use openGL");
            } else {
                Log.d(LOG_TAG, "don't use openGL");
            }
        }
    }

    public long[] getSeekableRangeInfo() {
        return mNexPlayer.getSeekableRangeInfo();
    }

    /**
     * Passes the target time straight to the engine and returns its result code; polling is not
     * touched.
     */
    public int seek(int timeInMillis) {
        return mNexPlayer.seek(timeInMillis);
    }

    /**
     * With a null view or container it switches to AUDIO and leaves the current surface and
     * container as they were. With both it re-targets: the old surface callback is removed and the
     * GL view moves to the new container.
     */
    public void setNewDisplayContainer(SurfaceView view, FrameLayout container) {
        if (view != null && container != null) {
            mPlayMode = PlayMode.VIDEO;
            setSurfaceView(view);
            setGlContainer(container);
        } else {
            mPlayMode = PlayMode.AUDIO;
        }
    }

    /**
     * Removes the GL view from the previous container before switching, then adds it to the new
     * one only if GL is in use and it is not already a child.
     */
    private void setGlContainer(FrameLayout container) {
        if (mGlContainer != null) {
            mGlContainer.removeView(mGlRenderer);
        }
        mGlContainer = container;
        if (mGlContainer.indexOfChild(mGlRenderer) == -1 && mUseOpenGL) {
            mGlContainer.addView(mGlRenderer);
        }
    }

    /**
     * Kept as well for the AndroidHttpClient used by redirect resolution and polling.
     */
    public void setUserAgent(String userAgent) {
        mUserAgent = userAgent;
        mNexPlayer.setProperty(NexPlayer.NexProperty.USERAGENT_STRING, userAgent);
    }

    private void setSurfaceView(SurfaceView view) {
        // Detaches the previous callback, so surface events from an earlier view no longer change
        // this manager's state.
        if (mTvHolder != null && mHolderCallback != null) {
            mTvHolder.removeCallback(mHolderCallback);
        }
        mTvViewLayout = view;
        mTvHolder = mTvViewLayout.getHolder();
        mHolderCallback = new SurfaceHolder.Callback() {
            // Sets a full-surface output first; setPlayerSize then replaces it with a 16:9
            // rectangle once the video size is known.
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "surfaceChanged: width= " + width + ", height= " + height);
                }
                mSurfaceWidth = width;
                mSurfaceHeight = height;
                mNexPlayer.setOutputPos(0, 0, mSurfaceWidth, mSurfaceHeight);
                setPlayerSize();
            }

            // Marks the surface ready, which ends the wait in onVideoRenderCreate, and hands the
            // holder to the engine only when the render mode is neither 16 nor 32.
            public void surfaceCreated(SurfaceHolder holder) {
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "surfaceCreated");
                }
                mCreateSurface = true;
                if (mNexPlayer.GetRenderMode() == 32) {
                    Log.d(LOG_TAG, "RendererMode is Changed to OpenGL!");
                } else {
                    if (mPlayStarted && mPlayMode == PlayMode.VIDEO) {
                        Log.d(LOG_TAG, "Surface register again!");
                    }
                    if (mNexPlayer.GetRenderMode() != 16 && mNexPlayer.GetRenderMode() != 32) {
                        mNexPlayer.setDisplay(mTvHolder);
                    }
                }
            }

            // Only acts in VIDEO mode. Clearing mCreateSurface makes the next onVideoRenderCreate
            // wait for a new surface, and the engine's display is detached.
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mPlayMode == PlayMode.VIDEO) {
                    if (Config.DEBUG_LOGS_ENABLED) {
                        Log.d(LOG_TAG, "surfaceDestroyed");
                    }

                    if (mNexPlayer != null && mNexPlayer.GetRenderMode() != 16) {
                        mCreateSurface = false;
                    }

                    mNexPlayer.setDisplay(null);
                }
            }
        };

        mTvViewLayout.getHolder().addCallback(mHolderCallback);

        // Measured sizes are 0 before layout; that is harmless because setPlayerSize waits for a
        // video size anyway.
        mSurfaceWidth = mTvViewLayout.getMeasuredWidth();
        mSurfaceHeight = mTvViewLayout.getMeasuredHeight();

        setPlayerSize();
    }

    /**
     * Order matters: polling stops, the engine stops unless its state is 1, engine and factory are
     * released, then the listener, context and views are dropped. No method in this class calls
     * initPlayer again, so later calls reach a released engine.
     */
    public void releasePlayer() {
        stopPollingRequest();
        if (mNexPlayer.getState() != 1) {
            stopPlayer();
        }
        mNexPlayer.release();
        mNexALFactory.release();
        mNexPlayer.setListener(null);
        mContext = null;
        Log.i(LOG_TAG, "releasePlayer() called");
        Log.d(LOG_TAG, "evens: setting mGlContainer  mGlRenderer mTvViewLayout mTvHolder to null");
        if (mTvHolder != null && mHolderCallback != null) {
            mTvHolder.removeCallback(mHolderCallback);
        }
        mGlContainer = null;
        mGlRenderer = null;
        mTvViewLayout = null;
        mTvHolder = null;
    }

    public void stopPlayer() {
        stopPollingRequest();
        mNexPlayer.stop();
    }

    /**
     * Opens mCurrentChannelStreamingUrl. With mUseRedirectedUrl the GET runs in doInBackground and
     * readDataFlow runs in onPostExecute on the main thread; without it, readDataFlow runs at once
     * on the calling thread. Only the first Location header is used.
     */
    public void startPlayer() {
        stopPollingRequest();
        if (Config.INFO_LOGS_ENABLED) {
            Log.v(LOG_TAG, "Start player at URL: " + mCurrentChannelStreamingUrl);
        }
        if (mUseRedirectedUrl) {
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    HttpGet getRequest = new HttpGet(mCurrentChannelStreamingUrl);
                    AndroidHttpClient androidClient = AndroidHttpClient.newInstance(mUserAgent);
                    try {
                        // Preset to the requested URL, so an IOException or a response without a
                        // Location header falls back to opening the original URL.
                        mCurrentChannelStreamingUrlRedirected = mCurrentChannelStreamingUrl;
                        HttpResponse response = androidClient.execute(getRequest);
                        Header[] locations = response.getHeaders("Location");
                        if (locations != null && locations.length > 0) {
                            String value = locations[0].getValue();
                            if (value != null && value.length() > 0) {
                                mCurrentChannelStreamingUrlRedirected = value;
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e(LOG_TAG, "Url redirected: " + mCurrentChannelStreamingUrlRedirected);
                    androidClient.close();
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    readDataFlow(mCurrentChannelStreamingUrlRedirected);
                }
            }.execute();
        } else {
            // No network step: both fields hold the same URL, so polling targets the requested
            // URL.
            mCurrentChannelStreamingUrlRedirected = mCurrentChannelStreamingUrl;
            readDataFlow(mCurrentChannelStreamingUrlRedirected);
        }

    }

    /**
     * Starts the already opened content at the given time straight on the engine and returns its
     * result code; no URL is opened.
     */
    public int startPlayer(int nTimeStart) {
        stopPollingRequest();
        return mNexPlayer.start(nTimeStart);
    }

    /**
     * Pass-throughs to the engine; the returned values are whatever NexPlayer reports.
     */
    public int getContentInfoInt(int INFO) {
        return mNexPlayer.getContentInfoInt(INFO);
    }

    public int getBufferStatus() {
        return mNexPlayer.getBufferStatus();
    }

    public NexContentInformation getContentInfo() {
        return mNexPlayer.getContentInfo();
    }

    /**
     * Clears only the remembered URL; playback is not stopped, but the next startPlayer(String)
     * with the same URL will no longer be skipped.
     */
    public void resetPlayer() {
        mCurrentChannelStreamingUrl = null;
    }

    /**
     * Null or empty URLs are ignored. A request for the URL already stored while the engine state
     * is 3 is also skipped; any other request stores the URL and opens it through startPlayer().
     */
    public void startPlayer(String currentChannelStreamingUrl) {
        if (currentChannelStreamingUrl == null || currentChannelStreamingUrl.equals("")) {
            if (Config.ERROR_LOGS_ENABLED) {
                Log.e(LOG_TAG, "url is null or empty, ignoring request");
            }
            return;
        }

        // nothing to do if the player is already playing this url
        if (mNexPlayer.getState() == 3 && currentChannelStreamingUrl.equals(mCurrentChannelStreamingUrl)) {
            if (Config.WARNING_LOGS_ENABLED) {
                Log.w(LOG_TAG, "Player is already started with this url, nothing to do");
            }
        } else {
            mCurrentChannelStreamingUrl = currentChannelStreamingUrl;
            startPlayer();
        }
    }

    /**
     * Only null is rejected: an empty string gets through and readDataFlow reports NoData. The
     * player is stopped before reopening whatever its state.
     */
    public void startPlayerForced(String currentChannelStreamingUrl) {
        if (currentChannelStreamingUrl == null) {
            if (Config.ERROR_LOGS_ENABLED) {
                Log.e(LOG_TAG, "url is null, ignoring request");
            }
            return;
        }
        mCurrentChannelStreamingUrl = currentChannelStreamingUrl;
        stopPlayer();
        startPlayer();
    }

    public void setVolume(float volume) {
        mNexPlayer.setVolume(volume);
    }

    /**
     * Polling starts before the engine is paused, using the period and redirected URL already
     * stored.
     */
    public int pausePlayer() {
        startPollingRequest();
        return mNexPlayer.pause();
    }

    public int resumePlayer() {
        stopPollingRequest();
        return mNexPlayer.resume();
    }

    private final void readDataFlow(String streamUrl) {
        if ((mPlayMode != PlayMode.AUDIO && mTvViewLayout == null) || streamUrl == null || streamUrl.equals("")) {
            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(LOG_TAG, "readDataFlow no data available");
            }
            dispatchErrorEvent(PlayerEventInterface.PlayerEvent.NoData);
            return;
        }
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "readDataFlow: " + streamUrl);
        }

        clearCanvas();
        int nState = mNexPlayer.getState();
        if (nState > 1) {
            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(LOG_TAG, "readDataFlow stop player");
            }
            if (nState == 3 || nState == 4) {
                mNexPlayer.stop();
            }
            mNexPlayer.close();
        }

        int nIdx = streamUrl.indexOf("://");
        if (nIdx >= 0) {
            // The scheme is the text before the first "://".
            String strType = new String(streamUrl.getBytes(), 0, nIdx);
            if (strType.equalsIgnoreCase("rtsp") || strType.equalsIgnoreCase("http") || strType.equalsIgnoreCase("https") || strType.equalsIgnoreCase("mms")) {
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "url to read:" + streamUrl);
                }
                if (mNexPlayer.open(streamUrl, null, null, 1, 0, 0) != 0) {
                    if (Config.DEBUG_LOGS_ENABLED) {
                        Log.d(LOG_TAG, "readDataFlow error when launching reading");
                    }
                    dispatchErrorEvent(PlayerEventInterface.PlayerEvent.InvalidUrl);
                }
            } else {
                dispatchErrorEvent(PlayerEventInterface.PlayerEvent.InvalidUrl);
            }
        } else {
            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(LOG_TAG, "url to read:" + streamUrl);
            }
            if (mNexPlayer.open(streamUrl, null, null, 0, 0, 0) != 0) {
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "readDataFlow error when launching reading");
                }
                dispatchErrorEvent(PlayerEventInterface.PlayerEvent.InvalidUrl);
            }
        }
    }

    public void onDebugInfo(NexPlayer player, int nLevel, String strDbg) {

    }

    /**
     * The listener hears about the end before the engine is stopped.
     */
    public void onEndOfContent(NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "onEndOfContent");
        }
        if (mEventListener != null) {
            mEventListener.onEndOfContent();
        }
        mNexPlayer.stop();
    }

    /**
     * Empty bodies such as this one only satisfy NexPlayer.IListener.
     */
    public void onStartVideoTask(NexPlayer player) {

    }

    public void onStartAudioTask(NexPlayer player) {

    }

    public void onTime(NexPlayer player, int nTime) {
        if (mEventListener != null) {
            mEventListener.onTime(nTime);
        }
    }

    public void onProgramTime(NexPlayer player, String strTime, int nTime) {

    }

    /**
     * Stop and close are posted to mHandler, while the PlayError dispatch below runs at once, so
     * the listener sees the error before the session is closed.
     */
    public void onError(final NexPlayer player, NexPlayer.NexErrorCode nErrorCode) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "onError: " + nErrorCode);
        }
        mHandler.post(new Runnable() {

            public void run() {
                int st = mNexPlayer.getState();
                if (st == 3 || st == 4) {
                    mNexPlayer.stop();
                }
                mNexPlayer.close();
            }
        });

        dispatchErrorEvent(PlayerEventInterface.PlayerEvent.PlayError);

    }

    /**
     * The black clear is posted to mHandler, but the listener is called right away on the calling
     * thread, which can be an engine callback thread or the thread that ran readDataFlow.
     */
    private void dispatchErrorEvent(PlayerEventInterface.PlayerEvent playError) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "dispatchErrorEvent: " + playError);
        }
        mHandler.post(new Runnable() {

            public void run() {
                clearCanvas();
            }
        });
        if (mEventListener != null) {
            mEventListener.onError(mNexPlayer, playError);
        }
    }

    /**
     * Only logs; no state is derived from engine state changes.
     */
    public void onStateChanged(NexPlayer player, int nPreState, int nCurState) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "onStateChanged: pre " + nPreState + "; now: " + nCurState);
        }
    }

    public void onSignalStatusChanged(NexPlayer player, int nPreState, int nCurState) {

    }

    public void onRecordingErr(NexPlayer player, int nMessage) {

    }

    public void onRecording(NexPlayer player, int nTime, int nSize) {

    }

    public void onRecordingEnd(NexPlayer player, int nResult) {

    }

    public void onTimeshiftErr(NexPlayer player, int nMessage) {

    }

    public void onTimeshift(NexPlayer player, int nState, int progress) {

    }

    public void onAudioRenderPrepared(NexPlayer player) {

    }

    public void onAudioRenderCreate(NexPlayer player, int nSamplingRate, int nChannels) {

    }

    public void onAudioRenderDelete(NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "onAudioRenderDelete");
        }
    }

    /**
     * Reads the render mode again once video is about to draw. For 32 it builds a GLRenderer with
     * format 4 if none exists, forces re-initialisation if the GL surface was already sized, or
     * else just shows it. For any other mode it sets the holder type, NORMAL for mode 2 and
     * PUSH_BUFFERS otherwise, shows the SurfaceView and hides and drops the GL view. mPlayStarted
     * is set before the posted work runs.
     */
    public void onVideoRenderPrepared(NexPlayer player) {
        int renderSDK = mNexPlayer.GetRenderMode();
        if (renderSDK == 32) {
            mUseOpenGL = true;
            Log.d(LOG_TAG, "UseOpenGL! ChangeViewToOpenGLView start");
            mHandler.post(new Runnable() {

                public void run() {
                    if(mGlRenderer == null) {
                        int nScreenPixelFormat = 4;
                        mGlRenderer = new GLRenderer(mContext, mNexPlayer, NexPlayerManager.this, nScreenPixelFormat);
                    } else if(mInitGLRenderer) {
                        mGlRenderer.mReInitRenderer = true;
                        mGlRenderer.requestRender();
                    } else {
                        mGlRenderer.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else {
            mUseOpenGL = false;
            Log.d(LOG_TAG, "Not UseOpenGL! ChangeViewToNomalSurfaceView start");
            mHandler.post(new Runnable() {

                public void run() {
                    if (mTvHolder != null && mTvViewLayout != null) {
                        if (mNexPlayer.GetRenderMode() == 2) {
                            mTvHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
                        } else {
                            mTvHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                        }
                        mTvViewLayout.setVisibility(View.VISIBLE);
                    }
                    if (mGlRenderer != null) {
                        mGlRenderer.setVisibility(View.INVISIBLE);
                        mGlRenderer = null;
                    }
                }
            });
        }
        mPlayStarted = true;
    }

    /**
     * Stores the video size, then blocks the calling thread, checking every 10 ms, until the
     * matching surface is ready: the SurfaceView for modes other than 16 and 32, the GL surface
     * for 32. An interrupt ends the wait early and setPlayerSize still runs.
     */
    public void onVideoRenderCreate(NexPlayer player, int nWidth, int nHeight, Object object) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "onVideoRenderCreate called - width:" + nWidth + " height : " + nHeight);
        }

        int nRenderMode = mNexPlayer.GetRenderMode();
        mVideoWidth = nWidth;
        mVideoHeight = nHeight;

        if (nRenderMode != 16 && nRenderMode != 32) {
            try {
                while (mCreateSurface == false) {
                    if (Config.DEBUG_LOGS_ENABLED) {
                        Log.d(LOG_TAG, "WAIT for surface creation!");
                    }
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "ERROR THREAD! VideoRenderCreate.");
                }
            }
        }

        if (nRenderMode == 32) {
            try {
                while (mInitGLRenderer == false) {
                    if (Config.DEBUG_LOGS_ENABLED) {
                        Log.d(LOG_TAG, "WAIT for GLRenderer Initialization!");
                    }
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "ERROR THREAD! VideoRenderCreate.");
                }
            }
        }

        setPlayerSize();
    }

    /**
     * Only resets mPlayStarted; sizes and surfaces are kept for the next stream.
     */
    public void onVideoRenderDelete(NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "onVideoRenderDelete");
        }
        mPlayStarted = false;
    }

    public void onVideoRenderCapture(NexPlayer player, int nWidth, int nHeight, int nPixelByte, Object object) {

    }

    /**
     * In GL video mode each decoded frame triggers one requestRender; otherwise the engine draws
     * to the holder itself.
     */
    public void onVideoRenderRender(NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "onVideoRenderRender");
        }
        if (mUseOpenGL && mGlRenderer != null && mPlayMode == PlayMode.VIDEO) {
            mGlRenderer.requestRender();
        }
    }

    public void onTextRenderInit(NexPlayer player, int nNumTrack) {
    }

    /**
     * Commands 1 and 2, logged as open, start playback at 0 on success, and a failed open or a
     * failed start reports PlayError directly to the listener, with no canvas clear unlike
     * dispatchErrorEvent. Commands 5 and 6 report onPrepared, 8 clears the screen, and any other
     * command is ignored.
     */
    public void onAsyncCmdComplete(NexPlayer player, int nCommand, int nResult, int nParam1, int nParam2) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "onAsyncCmdComplete start: " + nCommand);
        }
        switch (nCommand) {
            case 1:
            case 2:
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "onAsyncCmdComplete: open streaming");
                }
                if (nResult == 0) {
                    int nRet = mNexPlayer.start(0);
                    if (nRet != 0) {
                        if (Config.DEBUG_LOGS_ENABLED) {
                            Log.d(LOG_TAG, "onAsyncCmdComplete: erreur lors du lancement de la lecture.");
                        }
                        if (mEventListener != null) {
                            mEventListener.onError(player, PlayerEventInterface.PlayerEvent.PlayError);
                        }
                    }
                } else {
                    if (Config.DEBUG_LOGS_ENABLED) {
                        Log.d(LOG_TAG, "onAsyncCmdComplete: can't start player");
                    }
                    if (mEventListener != null) {
                        mEventListener.onError(player, PlayerEventInterface.PlayerEvent.PlayError);
                    }
                }
                break;
            case 5:
            case 6:
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "onAsyncCmdComplete: start streaming");
                }
                if (mEventListener != null) {
                    mEventListener.onPrepared(player);
                }
                break;
            case 8:
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "onAsyncCmdComplete : stop");
                }
                clearCanvas();
                break;
        }
    }

    /**
     * Stops only in state 3 and does not close the session, then reports TimeOut.
     */
    public void onRTSPCommandTimeOut(NexPlayer player) {
        // stop the player if needed
        if (player.getState() == 3) {
            player.stop();
        }
        dispatchErrorEvent(PlayerEventInterface.PlayerEvent.TimeOut);
    }

    public String onModifyHttpRequest(NexPlayer player, int nHttpRequestLength, Object obj) {
        return "";
    }

    /**
     * Same handling as the RTSP timeout: stop in state 3 only, then TimeOut.
     */
    public void onPauseSupervisionTimeOut(NexPlayer player) {
        // stop the player if needed
        if (player.getState() == 3) {
            player.stop();
        }
        dispatchErrorEvent(PlayerEventInterface.PlayerEvent.TimeOut);
    }

    /**
     * Unlike the other two timeouts it also closes the session, but only when the state is 3.
     */
    public void onDataInactivityTimeOut(NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "onDataInactivityTimeOut");
        }
        // stop the player if needed
        if (player.getState() == 3) {
            player.stop();
            player.close();
        }
        dispatchErrorEvent(PlayerEventInterface.PlayerEvent.TimeOut);
    }

    public void onDownloaderError(NexPlayer player, int msg, int param1) {
    }

    public void onDownloaderAsyncCmdComplete(NexPlayer player, int msg, int param1, int param2) {
    }

    public void onDownloaderEventBegin(NexPlayer player, int param1, int param2) {
    }

    public void onDownloaderEventProgress(NexPlayer player, int param1, int param2, long param3, long param4) {
    }

    public void onDownloaderEventComplete(NexPlayer player, int param1) {
    }

    public void onDownloaderEventState(NexPlayer player, int param1, int param2) {
    }

    /**
     * Buffering start and end are forwarded; progress percentages below are only logged.
     */
    public void onBufferingBegin(NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "start Buffering ");
        }
        if (mEventListener != null) {
            mEventListener.onBufferingStart();
        }
    }

    public void onBufferingEnd(NexPlayer player) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "end Buffering ");
        }
        if (mEventListener != null) {
            mEventListener.onBufferingEnd();
        }
    }

    public void onBuffering(NexPlayer player, int progressInPercent) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "Buffering " + progressInPercent + " %");
        }
    }

    public void onTimedMetaRenderRender(NexPlayer player, NexID3TagInformation timedMeta) {

    }

    public void onPictureTimingInfo(NexPlayer player, NexPictureTimingInfo[] pictureTimingInfos) {

    }

    public void onStatusReport(NexPlayer player, int nMessage, int param1) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "onStatusReport: " + "msg=" + nMessage + ", param=" + param1);
        }
    }

    /**
     * Does nothing until both video dimensions are positive, so calls from setSurfaceView before
     * any video is created are no-ops. The target ratio is fixed at 16:9 whatever mVideoWidth and
     * mVideoHeight hold. A surface narrower than 16:9 keeps the full width: 1280x800 gives height
     * 1280/1.777 = 720, top 40; 1080x1920 gives height 607, top 656. A surface wider than 16:9
     * keeps the full height: 2560x1080 gives width 1920, left 320.
     */
    private void setPlayerSize() {
        if (mVideoHeight > 0 && mVideoWidth > 0) {  

            // A zero surface height is not guarded; the outer check only tests the video size.
            float surfaceVideoRatio = (float) mSurfaceWidth / (float) mSurfaceHeight;
            // video is always laid out as 16:9
            float videoRatio = 16.0f / 9.0f;

            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(LOG_TAG, "onVideoRenderCreate called - ratio screen:" + surfaceVideoRatio + ", ratio video: " + videoRatio);
            }

            // if ratios are not equal, we have to use black bars
            if (surfaceVideoRatio != videoRatio) {

                int newWidth = mSurfaceWidth;
                int newHeight = mSurfaceHeight;
                if (surfaceVideoRatio < videoRatio) {
                    newHeight = (int) (mSurfaceWidth / videoRatio);
                } else {
                    newWidth = (int) (mSurfaceHeight * videoRatio);
                }
                // The spare space is split evenly: shifting right by one halves it, so 1280x800
                // gives (800 - 720) >> 1 = 40.
                int top = (mSurfaceHeight - newHeight) >> 1;
                int left = (mSurfaceWidth - newWidth) >> 1;

                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "onVideoRenderCreate called - fullscreen: w: " + newWidth + " h : " + newHeight + ", ratio: " + (float) newWidth / (float) newHeight);
                }

                mNexPlayer.setOutputPos(left, top, newWidth, newHeight);

            } else {
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "onVideoRenderCreate called - fullscreen: w: " + mSurfaceWidth + " h : " + mSurfaceHeight);
                }

                mNexPlayer.setOutputPos(0, 0, mSurfaceWidth, mSurfaceHeight);
            }
            mNexPlayer.setRenderOption(0);
            mPlayStarted = true;

            // Paints the whole surface black, so the bars outside the new output rectangle start
            // black.
            clearCanvas();
        }
    }

    /**
     * Only acts in VIDEO mode. Without GL, and unless the render mode is 64, it locks, fills with
     * opaque black and posts twice so both buffers are cleared; a null lockCanvas, as when no
     * surface exists, skips that pass. With GL it sets mClearScreen and asks GLRenderer to redraw,
     * leaving the clearing to the renderer.
     */
    private final void clearCanvas()
    {
        if (mPlayMode == PlayMode.VIDEO) {
            Canvas clsCanvas = null;
            Paint clsPaint = new Paint();
            Rect rctDst;

            if (mUseOpenGL == false) {
                if (mNexPlayer.GetRenderMode() != 64) {
                    clsCanvas = mTvHolder.lockCanvas();
                    if (clsCanvas != null) {
                        rctDst = new Rect(0, 0, clsCanvas.getWidth(), clsCanvas.getHeight());

                        clsPaint.setColor(0xFF000000);
                        clsCanvas.drawRect(rctDst, clsPaint);
                        mTvHolder.unlockCanvasAndPost(clsCanvas);
                    }

                    // Double buffer
                    clsCanvas = mTvHolder.lockCanvas();
                    if (clsCanvas != null) {
                        rctDst = new Rect(0, 0, clsCanvas.getWidth(), clsCanvas.getHeight());

                        clsPaint.setColor(0xFF000000);
                        clsCanvas.drawRect(rctDst, clsPaint);
                        mTvHolder.unlockCanvasAndPost(clsCanvas);
                    }
                }
            } else {
                mGlRenderer.mClearScreen = true;
                mGlRenderer.requestRender();
            }
        }
    }

    public void onTextRenderRender(NexPlayer player, int nPTS, Object strText) {
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "onTextRenderRender");
        }
    }

    /**
     * Called by GLRenderer when its surface is sized; in VIDEO mode the GL size replaces the
     * SurfaceView size for the next setPlayerSize, and setting mInitGLRenderer ends the wait in
     * onVideoRenderCreate.
     */
    public void onGLChangeSurfaceSize(int width, int height) {

        if (mPlayMode == PlayMode.VIDEO) {
            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(LOG_TAG, "onGLChangeSurfaceSize: w=" + width + ", h" + height);
            }

            mSurfaceWidth = width;
            mSurfaceHeight = height;
            mInitGLRenderer = true;
        }
    }

    public void onTextRenderRender(NexPlayer player, int nPTS, NexClosedCaption caption) {

    }
}
