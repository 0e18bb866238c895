// Stand-in for the NexPlayer SDK (com.nexstreaming.nexplayerengine), which no registry serves: an inert
// engine that plays nothing. It keeps the player's states (closed, stopped, playing, paused) and answers
// open/start/stop with the asynchronous completions the SDK sends, on the main thread.
package com.nexstreaming.nexplayerengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class NexPlayer {

    public static final int NEXPLAYER_STATE_NONE = 0;
    public static final int NEXPLAYER_STATE_CLOSED = 1;
    public static final int NEXPLAYER_STATE_STOP = 2;
    public static final int NEXPLAYER_STATE_PLAY = 3;
    public static final int NEXPLAYER_STATE_PAUSE = 4;

    public static final int NEXPLAYER_ASYNC_CMD_OPEN_LOCAL = 1;
    public static final int NEXPLAYER_ASYNC_CMD_OPEN_STREAMING = 2;
    public static final int NEXPLAYER_ASYNC_CMD_START_LOCAL = 5;
    public static final int NEXPLAYER_ASYNC_CMD_START_STREAMING = 6;
    public static final int NEXPLAYER_ASYNC_CMD_STOP = 8;

    public enum NexProperty {
        MAX_BW, ENABLE_TRACKDOWN, TRACKDOWN_VIDEO_RATIO, PREFER_BANDWIDTH, PREFER_AV, USERAGENT_STRING
    }

    public enum NexErrorCode {
        NONE(0), HAS_NO_EFFECT(1), INVALID_PARAMETER(2), ERROR_NETWORK_PROTOCOL(0x11), UNKNOWN(-1);

        private final int mCode;

        NexErrorCode(int code) {
            mCode = code;
        }

        public int getIntegerCode() {
            return mCode;
        }

        public String getCategory() {
            return this == NONE ? "none" : "player";
        }

        public static NexErrorCode fromIntegerValue(int code) {
            for (NexErrorCode error : values()) {
                if (error.mCode == code) {
                    return error;
                }
            }
            return UNKNOWN;
        }
    }

    /** The player's events. */
    public interface IListener {
        void onEndOfContent(NexPlayer player);
        void onStartVideoTask(NexPlayer player);
        void onStartAudioTask(NexPlayer player);
        void onTime(NexPlayer player, int time);
        void onProgramTime(NexPlayer player, String tag, int offset);
        void onError(NexPlayer player, NexErrorCode error);
        void onStateChanged(NexPlayer player, int before, int after);
        void onSignalStatusChanged(NexPlayer player, int before, int after);
        void onRecordingErr(NexPlayer player, int error);
        void onRecording(NexPlayer player, int duration, int size);
        void onRecordingEnd(NexPlayer player, int flag);
        void onTimeshiftErr(NexPlayer player, int error);
        void onTimeshift(NexPlayer player, int current, int total);
        void onAudioRenderPrepared(NexPlayer player);
        void onAudioRenderCreate(NexPlayer player, int samplingRate, int channels);
        void onAudioRenderDelete(NexPlayer player);
        void onTextRenderInit(NexPlayer player, int classNum);
        void onTextRenderRender(NexPlayer player, int classNum, NexClosedCaption caption);
        void onAsyncCmdComplete(NexPlayer player, int command, int result, int param1, int param2);
        void onRTSPCommandTimeOut(NexPlayer player);
        String onModifyHttpRequest(NexPlayer player, int type, Object opaque);
        void onPauseSupervisionTimeOut(NexPlayer player);
        void onDataInactivityTimeOut(NexPlayer player);
        void onBufferingBegin(NexPlayer player);
        void onBufferingEnd(NexPlayer player);
        void onBuffering(NexPlayer player, int progressInPercent);
        void onStatusReport(NexPlayer player, int statusCode, int message);
        void onPictureTimingInfo(NexPlayer player, NexPictureTimingInfo[] infos);
        void onDownloaderError(NexPlayer player, int error, int param);
        void onDownloaderAsyncCmdComplete(NexPlayer player, int command, int result, int param);
        void onDownloaderEventProgress(NexPlayer player, int progress, int remainTime, long receivedSize, long totalSize);
        void onDownloaderEventComplete(NexPlayer player, int state);
        void onDownloaderEventState(NexPlayer player, int handle, int state);
        void onDownloaderEventBegin(NexPlayer player, int param1, int param2);
        void onTimedMetaRenderRender(NexPlayer player, NexID3TagInformation metaData);
    }

    /** The video renderer's events. */
    public interface IVideoRendererListener {
        void onVideoRenderPrepared(NexPlayer player);
        void onVideoRenderCreate(NexPlayer player, int width, int height, Object surface);
        void onVideoRenderDelete(NexPlayer player);
        void onVideoRenderCapture(NexPlayer player, int width, int height, int pixelBytes, Object bitmap);
        void onVideoRenderRender(NexPlayer player);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IListener mListener;
    private boolean mInitialized;
    private int mState = NEXPLAYER_STATE_NONE;
    private String mUrl;

    public void setNexALFactory(NexALFactory factory) {
    }

    public boolean init(Context context, int logLevel) {
        mInitialized = true;
        mState = NEXPLAYER_STATE_CLOSED;
        return true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public void setListener(IListener listener) {
        mListener = listener;
    }

    public void setProperty(NexProperty property, int value) {
    }

    public void setProperty(NexProperty property, String value) {
    }

    public int changeMaxBandWidth(int bandwidth) {
        return 0;
    }

    /** Opens the content; the completion comes later (command 1 local, 2 streaming). */
    public int open(String url, String subtitle, String dlnaUrl, int type, int transport, int bufferingTime) {
        if (mState != NEXPLAYER_STATE_CLOSED || url == null) {
            return NexErrorCode.INVALID_PARAMETER.getIntegerCode();
        }
        // Only the URL is kept here. The subtitle, DLNA URL, type, transport and buffering-time
        // arguments are ignored, whereas the SDK opens the content with them.
        mUrl = url;
        setState(NEXPLAYER_STATE_STOP);
        complete(url.startsWith("http") || url.startsWith("rtsp") ? NEXPLAYER_ASYNC_CMD_OPEN_STREAMING
                : NEXPLAYER_ASYNC_CMD_OPEN_LOCAL);
        return 0;
    }

    public int start(int msec) {
        if (mState != NEXPLAYER_STATE_STOP) {
            return NexErrorCode.INVALID_PARAMETER.getIntegerCode();
        }
        // The msec start position is ignored here. Nothing is decoded, so after this no onTime,
        // buffering or end-of-content events ever follow, unlike the SDK, which reports playback
        // time as it plays.
        setState(NEXPLAYER_STATE_PLAY);
        complete(mUrl.startsWith("http") || mUrl.startsWith("rtsp") ? NEXPLAYER_ASYNC_CMD_START_STREAMING
                : NEXPLAYER_ASYNC_CMD_START_LOCAL);
        return 0;
    }

    public int pause() {
        if (mState != NEXPLAYER_STATE_PLAY) {
            return NexErrorCode.HAS_NO_EFFECT.getIntegerCode();
        }
        setState(NEXPLAYER_STATE_PAUSE);
        return 0;
    }

    public int resume() {
        if (mState != NEXPLAYER_STATE_PAUSE) {
            return NexErrorCode.HAS_NO_EFFECT.getIntegerCode();
        }
        setState(NEXPLAYER_STATE_PLAY);
        return 0;
    }

    public int stop() {
        if (mState != NEXPLAYER_STATE_PLAY && mState != NEXPLAYER_STATE_PAUSE) {
            return NexErrorCode.HAS_NO_EFFECT.getIntegerCode();
        }
        setState(NEXPLAYER_STATE_STOP);
        complete(NEXPLAYER_ASYNC_CMD_STOP);
        return 0;
    }

    public int close() {
        if (mState == NEXPLAYER_STATE_NONE) {
            return NexErrorCode.HAS_NO_EFFECT.getIntegerCode();
        }
        mUrl = null;
        setState(NEXPLAYER_STATE_CLOSED);
        return 0;
    }

    public void release() {
        mInitialized = false;
        mState = NEXPLAYER_STATE_NONE;
    }

    public int getState() {
        return mState;
    }

    public int seek(int msec) {
        // Returns 0 in the play or pause states without moving anything. The SDK moves the
        // playback position to msec.
        return mState == NEXPLAYER_STATE_PLAY || mState == NEXPLAYER_STATE_PAUSE ? 0
                : NexErrorCode.HAS_NO_EFFECT.getIntegerCode();
    }

    public int setVolume(float volume) {
        // The volume is ignored here, whereas the SDK applies it to the audio output.
        return 0;
    }

    /** Nothing is decoded, so every content value is 0. */
    public int getContentInfoInt(int info) {
        return 0;
    }

    public NexContentInformation getContentInfo() {
        return new NexContentInformation();
    }

    public long[] getSeekableRangeInfo() {
        return new long[] { 0, 0 };
    }

    public int getBufferStatus() {
        return 0;
    }

    public int videoOnOff(boolean on) {
        return 0;
    }

    public int timePause() {
        return 0;
    }

    public int timeResume() {
        return 0;
    }

    public int DownloaderClose() {
        return 0;
    }

    /** Renders into the display surface (mode 2). */
    public int GetRenderMode() {
        return 2;
    }

    public void setRenderOption(int option) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setOutputPos(int left, int top, int width, int height) {
    }

    public void setCEA608CaptionChannel(int channel) {
    }

    private void setState(final int state) {
        final int before = mState;
        mState = state;
        if (before != state) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onStateChanged(NexPlayer.this, before, state);
                    }
                }
            });
        }
    }

    private void complete(final int command) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    // The result is always 0 here, so every open, start and stop completes as a
                    // success, even for content that does not exist. The SDK reports a failure
                    // code when a command fails.
                    mListener.onAsyncCmdComplete(NexPlayer.this, command, 0, 0, 0);
                }
            }
        });
    }
}
